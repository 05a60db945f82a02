/*
 * Plays one full game against each of the five computer opponents, all at the same time. Each
 * ScriptedPlayer is the user interface of its own Controller, which runs on its own thread and
 * receives the new-game and deployment commands through its queue. The controller calls
 * notifyStateChange back, and on each turn to shoot the player chooses a cell by reading the
 * computer's own board. The test then waits for each game to finish, checks who won and that the
 * loser's fleet is sunk, and ends the game.
 */
package br.dorravio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Board;
import br.dorravio.core.Controller;
import br.dorravio.core.ControllerState;
import br.dorravio.core.Fleet;
import br.dorravio.core.KindOfOpponent;
import br.dorravio.core.UserInterface;
import br.dorravio.core.event.CommandDeployShip;
import br.dorravio.core.event.CommandEndGame;
import br.dorravio.core.event.CommandNewGame;
import br.dorravio.core.event.CommandShoot;

import org.junit.Test;

/** Each computer player plays a whole game, through Controller and CommandNewGame, against a scripted player. */
public class ComputerPlayersTest
{

	/** Deploys a fixed fleet, then shoots a few times into the water before it sinks the computer's ships. */
	static class ScriptedPlayer implements UserInterface
	{
		static final int[][] FLEET = { { 4, 0, 0 }, { 3, 0, 2 }, { 3, 0, 4 }, { 3, 0, 6 }, { 2, 0, 8 }, { 2, 5, 0 },
				{ 2, 5, 2 }, { 2, 5, 4 } };

		Controller controller = new Controller(this);
		/**
		 * Counts the shots still to be aimed at water; once it drops to zero, later shots aim at
		 * unshot ship cells while any are left.
		 */
		int misses = 5;
		/**
		 * Volatile so the test thread sees what the controller's thread writes.
		 */
		volatile boolean won;
		volatile boolean lost;

		/**
		 * The controller's thread is started before anything is queued; the new game is queued
		 * first, then the eight deployments.
		 */
		void play(int kindOfOpponent)
		{
			new Thread(controller).start();
			controller.queueEvent(new CommandNewGame(kindOfOpponent));
			for (int n = 0; n < FLEET.length; n++)
			{
				controller.queueEvent(new CommandDeployShip(FLEET[n][1], FLEET[n][2], FLEET[n][0], 1));
			}
		}

		public void notifyStateChange()
		{
			// Only the turn to shoot matters here; every other state change is ignored.
			if (controller.getState() != ControllerState.SHOOTING)
			{
				return;
			}
			// The computer opponent is the controller's communication interface, and its own board
			// shows where its ships lie.
			Board computerBoard = ((CpuPlayer) controller.getCommunicationInterface()).getModel().getMyBoard();
			Board shots = controller.getModel().getOppBoard();
			int target = -1;
			for (int i = 0; i < 100; i++)
			{
				// -1 marks a cell the player has not shot yet; the first such cell is kept in case
				// no cell of the wanted kind is left.
				if (shots.get(i / 10, i % 10) == -1)
				{
					target = target < 0 ? i : target;
					// While misses is above zero, the wanted cell is one the computer's board
					// holds as 0; after that, it is any other value. For example, with misses at 5
					// and a non-zero value at (0,0), the scan passes cell 0 and takes the next
					// unshot cell holding 0.
					if ((misses > 0) == (computerBoard.get(i / 10, i % 10) == 0))
					{
						target = i;
						break;
					}
				}
			}
			// Drops on every shot, so the first five shots go to 0 cells and the rest go to the
			// computer's ships.
			misses--;
			controller.queueEvent(new CommandShoot(target / 10, target % 10));
		}

		public void printShotAnswer(int i, int j, int content, boolean gameOver)
		{
			// Becomes true when the answer to the player's shot reports that the game is over.
			won = gameOver;
		}

		public void printOppShot(int i, int j, int content, boolean gameOver)
		{
			lost = gameOver;
		}

		public void help() {}
		public void notifyModelChange() {}
		public void printPlayerBoard() {}
		public void printOppBoard() {}
		public void setPlayerFleet(Fleet myFleet) {}
		public void printPlayerFleet() {}
		public void printPossibilitiesList(ArrayListInt possibilities) {}
		public void printShipDeployed(boolean deployed) {}
		public void printGameCreated() {}
		public void printInvalidShot(int i, int j) {}
		public void printOppTurn() {}
		public void printPlayerTurn() {}
		public void printPlayerFinishedDeployment() {}
		public void printOppHasNotFinishedDeployment() {}
		public void printOppHasFinishedDeployment() {}
		public void printWaitingForAnswer() {}
	}

	@Test
	public void everyComputerPlayerPlaysAGameToItsEnd() throws Exception
	{
		int[] kinds = { KindOfOpponent.AI_NAUFRAGO, KindOfOpponent.AI_POSEIDON, KindOfOpponent.AI_PATRICK,
				KindOfOpponent.AI_PABLO, KindOfOpponent.AI_BERENICE };
		ScriptedPlayer[] players = new ScriptedPlayer[kinds.length];
		for (int k = 0; k < kinds.length; k++)
		{
			players[k] = new ScriptedPlayer();
			players[k].play(kinds[k]);
		}
		for (int k = 0; k < kinds.length; k++)
		{
			Controller controller = players[k].controller;
			// Each game gets up to 1800 waits of 100 ms, three minutes, while all five games keep
			// running in parallel.
			for (int t = 0; t < 1800 && controller.getState() != ControllerState.FINISHED; t++)
			{
				Thread.sleep(100);
			}
			assertEquals("kind " + kinds[k], ControllerState.FINISHED, controller.getState());
			CpuPlayer computer = (CpuPlayer) controller.getCommunicationInterface();
			// Poseidon is expected to sink the player's whole fleet first, and every other kind is
			// expected to lose to the scripted player.
			if (kinds[k] == KindOfOpponent.AI_POSEIDON)
			{
				assertTrue(players[k].lost);
				assertEquals(0, controller.getModel().howManyShipsHaventBeenSunk());
			}
			else
			{
				assertTrue("kind " + kinds[k], players[k].won);
				assertEquals(0, computer.getModel().howManyShipsHaventBeenSunk());
			}
			controller.queueEvent(new CommandEndGame());
			// Ending the game must bring the controller back to INITIAL within ten seconds.
			for (int t = 0; t < 100 && controller.getState() != ControllerState.INITIAL; t++)
			{
				Thread.sleep(100);
			}
			//killChildThreads has waited for the computer's thread to end.
			assertEquals(ControllerState.INITIAL, controller.getState());
		}
	}

}
