/*
 * Int codes stored in board cells. The ship codes reuse the KindOfShip values 1 to 4, and each hit
 * code adds 10 to the unhit code, so a hit battleship is 3 + 10 = 13.
 */
package br.dorravio.core;

public class CellContent
{

	public static final int UNKNOWN = -1;
	public static final int WATER = 0;
	/**
	 * 5 lies outside 1 to 4, so the generic ship code never collides with a specific kind; its hit
	 * code is 15.
	 */
	public static final int SHIP = 5;

	public static final int CANOE = KindOfShip.CANOE;
	public static final int SUBMARINE = KindOfShip.SUBMARINE;
	public static final int BATTLESHIP = KindOfShip.BATTLESHIP;
	public static final int AIRCRAFT_CARRIER = KindOfShip.AIRCRAFT_CARRIER;

	public static final int HIT_WATER = WATER + 10;
	public static final int HIT_SHIP = SHIP + HIT_WATER;//Usado qdo o barco foi atingido, porém não afundou.
	public static final int HIT_CANOE = CANOE + HIT_WATER;
	public static final int HIT_SUBMARINE = SUBMARINE + HIT_WATER;
	public static final int HIT_BATTLESHIP = BATTLESHIP + HIT_WATER;
	public static final int HIT_AIRCRAFT_CARRIER = AIRCRAFT_CARRIER + HIT_WATER;

}
