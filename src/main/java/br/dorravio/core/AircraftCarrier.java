/*
 * Aircraft-carrier ship: passes 4 to Ship and sets its kind.
 */
package br.dorravio.core;

public class AircraftCarrier extends Ship
{
	public AircraftCarrier()
	{
		super(4);
		kindOfShip = KindOfShip.AIRCRAFT_CARRIER;
	}
}
