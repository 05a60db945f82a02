/*
 * Defines the two-cell ship, tagged with the submarine kind code.
 */
package br.dorravio.core;

public class Submarine extends Ship{
	
	public Submarine(){
		super(2);
		this.kindOfShip = KindOfShip.SUBMARINE;
	}
}
