/*
 * Drives two computer players one shot at a time. Each answer goes both to a shared Model, whose
 * opponent board the players read, and to the player itself, as a game would send it. The tests
 * then check the next shot chosen or the cells marked on that board.
 */
package br.dorravio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.dorravio.core.Board;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Model;

import org.junit.Test;

/** How Pablo looks for the rest of a ship it has hit, and how Berenice clears the water around a sunk one. */
public class HuntingTest
{

	private Model model = new Model(null);

	private void answer(AI ai, Coordinate c, int content)
	{
		model.saveShotAnswer(c, content);
		ai.saveShotAnswer(c.geti(), c.getj(), content);
	}

	@Test
	public void pabloTriesTheOtherSideThenFollowsTheShip()
	{
		Pablo pablo = new Pablo();
		pablo.setModel(model);
		Board shots = model.getOppBoard();
		// Every cell except (5,5) is marked as shot water (10), which leaves (5,5), still -1, as
		// the only cell Pablo can choose, so the hunt starts there.
		for (int i = 0; i < 100; i++)
		{
			shots.set(new Coordinate(i / 10, i % 10), 10);
		}
		shots.set(new Coordinate(5, 5), -1);
		Coordinate origin = pablo.getNextShot().copy();
		assertTrue(origin.isEqualTo(new Coordinate(5, 5)));
		// The board is cleared back to -1, meaning not shot, before the hit at the origin is
		// answered.
		for (int i = 0; i < 100; i++)
		{
			shots.set(new Coordinate(i / 10, i % 10), -1);
		}
		answer(pablo, origin, 15);

		// Copied, so the kept coordinate stays the same whatever later calls to getNextShot do.
		Coordinate miss = pablo.getNextShot().copy();
		Coordinate step = origin.getDirection(miss);
		assertEquals(1, Math.abs(step.geti()) + Math.abs(step.getj()));
		assertTrue(miss.isEqualTo(new Coordinate(5 + step.geti(), 5 + step.getj())));
		answer(pablo, miss, 10);

		Coordinate hit = pablo.getNextShot().copy();
		// After the miss, Pablo turns to the other side of the hit. For example, a miss at (4,5)
		// gives step (-1,0), so the next shot is (6,5), and once that hits, (7,5).
		assertTrue(hit.isEqualTo(new Coordinate(5 - step.geti(), 5 - step.getj())));
		answer(pablo, hit, 15);
		assertTrue(pablo.getNextShot().isEqualTo(new Coordinate(5 - 2 * step.geti(), 5 - 2 * step.getj())));
	}

	@Test
	public void bereniceMarksWaterAroundASunkShip()
	{
		Berenice berenice = new Berenice();
		berenice.setModel(model);
		Board shots = model.getOppBoard();
		//A battleship in line 5, columns 3 to 5, sunk at column 5.
		answer(berenice, new Coordinate(5, 3), 15);
		answer(berenice, new Coordinate(5, 4), 15);
		answer(berenice, new Coordinate(5, 5), 13);
		// Content 13 sinks the ship, and every cell next to it, diagonals included, becomes water
		// (10), while cells two away stay -1.
		for (int j = 2; j <= 6; j++)
		{
			assertEquals(10, shots.get(4, j));
			assertEquals(10, shots.get(6, j));
		}
		assertEquals(10, shots.get(5, 2));
		assertEquals(10, shots.get(5, 6));
		assertEquals(-1, shots.get(5, 1));
		assertEquals(-1, shots.get(3, 4));

		//A submarine against the bottom edge, in column 9, sunk at line 8.
		answer(berenice, new Coordinate(9, 9), 15);
		answer(berenice, new Coordinate(8, 9), 12);
		// Against the board's edge the ring is cut short: only the cells above and to the left are
		// marked.
		assertEquals(10, shots.get(7, 9));
		assertEquals(10, shots.get(7, 8));
		assertEquals(10, shots.get(8, 8));
		assertEquals(10, shots.get(9, 8));
		assertEquals(-1, shots.get(6, 9));
	}

}
