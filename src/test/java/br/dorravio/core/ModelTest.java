/*
 * Checks Model's deployment rules (ships stay inside the board and do not touch, even diagonally)
 * and its answers to shots. Each test starts from a fresh Model, because JUnit builds a new
 * instance for each test method.
 */
package br.dorravio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of deployment and of shots (directions: 0 up, 1 down, 2 left, 3 right). */
public class ModelTest
{

	private Model model = new Model(null);

	@Test
	public void shipsStayInsideTheBoardAndApartFromEachOther()
	{
		// From the corner, going up or left would leave the board, so only down and right fit.
		ArrayListInt corner = model.whereCanShipBeDeployed(KindOfShip.SUBMARINE, new Coordinate(0, 0));
		assertFalse(corner.contains(0));
		assertTrue(corner.contains(1));
		assertFalse(corner.contains(2));
		assertTrue(corner.contains(3));
		// Going right from column 8, the battleship would run past column 9.
		assertFalse(model.deployShip(KindOfShip.BATTLESHIP, new Coordinate(9, 8), 3));

		assertTrue(model.deployShip(KindOfShip.AIRCRAFT_CARRIER, new Coordinate(2, 2), 3));
		assertEquals(0, model.howManyShipsHaventBeenDeployed(KindOfShip.AIRCRAFT_CARRIER));
		//A diagonal neighbour, and a ship that would end beside the carrier.
		assertTrue(model.whereCanShipBeDeployed(KindOfShip.SUBMARINE, new Coordinate(1, 1)).isEmpty());
		ArrayListInt above = model.whereCanShipBeDeployed(KindOfShip.BATTLESHIP, new Coordinate(0, 6));
		assertFalse(above.contains(1));
		assertTrue(above.contains(3));
		assertFalse(model.deployShip(KindOfShip.BATTLESHIP, new Coordinate(0, 6), 1));
		// A refused deployment leaves the count of battleships still to place unchanged.
		assertEquals(3, model.howManyShipsHaventBeenDeployed(KindOfShip.BATTLESHIP));
		assertTrue(model.deployShip(KindOfShip.BATTLESHIP, new Coordinate(0, 6), 3));
	}

	@Test
	public void shotsAnswerWaterHitAndSunk()
	{
		// Sent down from (5,5), the submarine covers (5,5) and (6,5): the first hit only damages
		// it, and the second sinks it and lowers both counts.
		model.deployShip(KindOfShip.SUBMARINE, new Coordinate(5, 5), 1);
		assertEquals(CellContent.HIT_WATER, model.takeShot(new Coordinate(0, 0)));
		assertEquals(CellContent.HIT_SHIP, model.takeShot(new Coordinate(6, 5)));
		assertEquals(Fleet.TOTAL_SHIPS, model.howManyShipsHaventBeenSunk());
		assertEquals(CellContent.HIT_SUBMARINE, model.takeShot(new Coordinate(5, 5)));
		assertEquals(Fleet.TOTAL_SHIPS - 1, model.howManyShipsHaventBeenSunk());
		assertEquals(Fleet.TOTAL_SUBMARINE - 1, model.howManyShipsHaventBeenSunk(KindOfShip.SUBMARINE));
		// A shot outside the board answers -1 instead of a cell content.
		assertEquals(-1, model.takeShot(new Coordinate(10, 0)));

		model.saveShotAnswer(new Coordinate(1, 1), CellContent.HIT_WATER);
		assertFalse(model.canShoot(new Coordinate(1, 1)));
		assertTrue(model.canShoot(new Coordinate(1, 2)));
		assertFalse(model.canShoot(new Coordinate(-1, 0)));
	}

}
