/*
 * Plays one game against Poseidon on a single phone started once for the class. The tests run in
 * name order, and each starts from the screen the previous one left: choosing the opponent,
 * deploying, a pause, one shot, then the defeat and a new game.
 */
package br.dorravio.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** One game against Poseidon, as a player plays it: each test goes on from the one before. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ComputerGameTest
{

	@BeforeClass
	public static void startPhone() throws Exception
	{
		Phone.start();
	}

	@Test
	public void job4_choosingAComputerOpensTheBoard() throws Exception
	{
		Phone.select("Novo Jogo");
		Phone.waitFor("Escolha o adversario:|Computador|Bluetooth|Cancela");
		Phone.select("Computador");
		Phone.waitFor("Escolha a dificuldade:|Patrick|Pablo|Berenice|Poseidon|Cancela");
		// Cancela on the difficulty menu leads back to the opponent menu.
		Phone.select("Cancela");
		Phone.waitFor("Escolha o adversario:");
		Phone.select("Computador");
		Phone.waitFor("Escolha a dificuldade:");
		Phone.select("Poseidon");
		Phone.waitFor("state 1|Posicione seus Navios!|[Posicionar]");
	}

	@Test
	public void job5_deployingTheFleetGivesThePlayerTheFirstTurn() throws Exception
	{
		Phone.command("Posicionar");
		Phone.waitFor("Escolha um Navio:|(1) Porta Avioes|(3) Encouracado|(4) Submarino");
		Phone.place("Porta Avioes", 0, 0, Canvas.DOWN);

		Phone.command("Posicionar");
		Phone.waitFor("(0) Porta Avioes|(3) Encouracado");
		Phone.select("Encouracado");
		Phone.waitFor("state 2|");
		Phone.moveTo(1, 1);
		Phone.command("OK");
		Phone.waitFor("Impossivel posicionar este Navio nesta position!");
		Phone.command("OK");
		Phone.waitFor("state 1|");

		// The rest of the fleet is placed from Phone.FLEET, skipping the carrier that is already
		// placed.
		Phone.deployFleet(1);
		Phone.waitFor("state 6|Sua vez!|[Outro Tabuleiro]|[Atirar]");
	}

	@Test
	public void job5b_pausingAndResumingKeepsTheGameAndItsOneController() throws Exception
	{
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		Thread.sleep(500);
		// Resuming must not start a second Controller thread, and the board must come back on the
		// same turn.
		assertEquals(1, Phone.threadsRunning("Controller.run"));
		assertTrue(Phone.screen(), Phone.screen().indexOf("state 6|Sua vez!") >= 0);
	}

	@Test
	public void job6_aShotIsAnsweredAndTheComputerShootsBack() throws Exception
	{
		assertTrue(Phone.shoot(4, 4).indexOf("Agua!") >= 0);
		Phone.waitFor("Fomos atingidos!");
	}

	@Test
	public void job7_theEndReturnsToTheMenuAndStopsTheComputer() throws Exception
	{
		// The player does not shoot again, so the test expects the computer to sink the whole
		// fleet on its own turns.
		Phone.waitFor("Partida finalizada!\n\nQue pena, voce foi derrotado!");
		Phone.command("OK");
		Phone.waitFor("state 10|Perdemos...");
		Phone.command("OK");
		Phone.waitFor("Bem Vindo!");
		// Back on the menu, the controller is in state 0 and no thread runs CpuPlayer.run;
		// starting a new game against another computer shows the menus still work.
		assertEquals(0, Phone.controller().getState());
		assertEquals(0, Phone.threadsRunning("CpuPlayer.run"));
		Phone.select("Novo Jogo");
		Phone.waitFor("Escolha o adversario:");
		Phone.select("Computador");
		Phone.waitFor("Escolha a dificuldade:");
		Phone.select("Patrick");
		Phone.waitFor("state 1|Posicione seus Navios!");
	}

}
