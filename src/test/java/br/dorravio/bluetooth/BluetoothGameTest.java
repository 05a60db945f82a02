/*
 * Plays Bluetooth games between two RemotePhone processes. The radio emulator starts once for the
 * whole class; every test gets two fresh phones on the welcome menu and destroys them afterwards.
 * Each step is a call to one phone that waits for screen text, selects an item, presses a command
 * or fires, and any failed call fails the test. One test plays a whole game from creation to the
 * end, and the other covers a search that finds no game, a cancelled game, and a game created
 * after it.
 */
package br.dorravio.bluetooth;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Two phones, each a game in MicroEmulator in its own JVM, over BlueCove's emulated radio. */
public class BluetoothGameTest
{

	/**
	 * These are the cells Phone.FLEET covers when every ship goes downwards, which is how
	 * deployFleet places both fleets, so firing at all of them sinks the searcher's fleet. The
	 * last cell, (6,4), is kept for the winning shot.
	 */
	private static final int[][] SHIP_CELLS = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 3, 0 }, { 0, 2 }, { 1, 2 }, { 2, 2 },
			{ 0, 4 }, { 1, 4 }, { 2, 4 }, { 0, 6 }, { 1, 6 }, { 2, 6 }, { 0, 8 }, { 1, 8 }, { 5, 0 }, { 6, 0 },
			{ 5, 2 }, { 6, 2 }, { 5, 4 }, { 6, 4 } };

	private RemotePhone creator;
	private RemotePhone searcher;

	@BeforeClass
	public static void startRadio() throws Exception
	{
		RemotePhone.startRadio();
	}

	@AfterClass
	public static void stopRadio()
	{
		RemotePhone.stopRadio();
	}

	@Before
	public void startPhones() throws Exception
	{
		creator = new RemotePhone();
		searcher = new RemotePhone();
		creator.call("waitFor Bem Vindo!");
		searcher.call("waitFor Bem Vindo!");
	}

	@After
	public void endPhones()
	{
		creator.end();
		searcher.end();
	}

	private static void toBluetoothMenu(RemotePhone phone) throws Exception
	{
		phone.call("select Novo Jogo");
		phone.call("waitFor Escolha o adversario:");
		phone.call("select Bluetooth");
		phone.call("waitFor Escolha uma opcao:|Procurar jogo|Criar jogo|Cancela");
	}

	/** Searches, and selects the phone at 'address' once the search has ended. */
	private static void join(RemotePhone phone, String address) throws Exception
	{
		phone.call("select Procurar jogo");
		phone.call("waitFor Buscando...");
		phone.call("waitFor encontrados");
		phone.call("select " + address);
	}

	@Test
	public void createdAndFoundGamesArePlayedToTheEnd() throws Exception
	{
		toBluetoothMenu(creator);
		creator.call("select Criar jogo");
		creator.call("waitFor Esperando...|[Cancelar]");
		toBluetoothMenu(searcher);
		// Any call that Phone.main does not know answers with the phone's Bluetooth address, which
		// join then selects among the devices found.
		join(searcher, creator.call("address"));

		creator.call("waitFor Posicione seus Navios!");
		searcher.call("waitFor Posicione seus Navios!");
		creator.call("deployFleet");
		searcher.call("deployFleet");
		creator.call("waitFor state 6|Sua vez!");
		searcher.call("waitFor state 9|");

		assertTrue(creator.call("shoot 4 4").indexOf("Agua!") >= 0);
		searcher.call("waitFor state 6|Sua vez!");
		// A hit keeps the turn with the searcher, so it fires again, and its miss passes the turn
		// back.
		assertTrue(searcher.call("shoot 0 0").indexOf("acertou um Navio!") >= 0);
		creator.call("waitFor Fomos atingidos!");
		assertTrue(searcher.call("shoot 9 9").indexOf("Agua!") >= 0);
		// Every one of the creator's shots hits, so it keeps the turn through the whole loop.
		for (int n = 0; n < SHIP_CELLS.length - 1; n++)
		{
			creator.call("shoot " + SHIP_CELLS[n][0] + " " + SHIP_CELLS[n][1]);
		}
		assertTrue(creator.call("shoot 6 4").indexOf("afundou um Submarino!  Partida finalizada!  Parabens, voce foi o vencedor!") >= 0);
		searcher.call("waitFor Que pena, voce foi derrotado!");
		searcher.call("command OK");

		creator.call("waitFor state 10|Vencemos!");
		creator.call("command OK");
		creator.call("waitFor Bem Vindo!");
		searcher.call("waitFor state 10|Perdemos...");
		searcher.call("command OK");
		searcher.call("waitFor Bem Vindo!");
	}

	@Test
	public void aPhoneWithoutAGameGivesAnAlertAndACancelledGameIgnoresItsClientButNotTheNextGame() throws Exception
	{
		toBluetoothMenu(searcher);
		searcher.call("select Procurar jogo");
		searcher.call("waitFor Buscando...|[Parar]");
		// Stopping the search leaves the searcher with no game to offer, so the creator's attempt
		// to join it ends in an alert.
		searcher.call("command Parar");
		searcher.call("waitFor [Voltar]");

		toBluetoothMenu(creator);
		join(creator, searcher.call("address"));
		creator.call("waitFor Service search error");
		creator.call("command OK");
		creator.call("command Voltar");
		creator.call("select Criar jogo");
		creator.call("waitFor Esperando...");
		creator.call("command Cancelar");
		creator.call("waitFor Escolha uma opcao:");

		searcher.call("command Voltar");
		searcher.call("waitFor Escolha uma opcao:");
		join(searcher, creator.call("address"));
		searcher.call("waitFor Posicione seus Navios!");
		// The searcher has reached deployment against the cancelled game, yet two seconds later
		// the creator still shows its menu, so it ignored that client.
		Thread.sleep(2000);
		creator.call("waitFor Escolha uma opcao:");

		// A new searcher then joins a new game from the same creator, and both phones reach
		// deployment.
		searcher.end();
		searcher = new RemotePhone();
		searcher.call("waitFor Bem Vindo!");
		creator.call("select Criar jogo");
		creator.call("waitFor Esperando...");
		toBluetoothMenu(searcher);
		join(searcher, creator.call("address"));
		searcher.call("waitFor Posicione seus Navios!");
		creator.call("waitFor Posicione seus Navios!");
	}

}
