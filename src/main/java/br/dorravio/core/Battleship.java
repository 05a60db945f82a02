/*
 * Battleship ship: passes 3 to Ship and sets its kind.
 */
package br.dorravio.core;

public class Battleship extends Ship
{
	public Battleship()
	{
		super(3);
		kindOfShip = KindOfShip.BATTLESHIP;
	}

}
