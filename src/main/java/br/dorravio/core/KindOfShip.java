/*
 * Int codes for ship kinds, 1 through 4, reused by CellContent.
 */
package br.dorravio.core;

public class KindOfShip
{
	
	public static final int CANOE = 1;
	public static final int SUBMARINE = 2;
	public static final int BATTLESHIP = 3;
	public static final int AIRCRAFT_CARRIER = 4;
	
}
