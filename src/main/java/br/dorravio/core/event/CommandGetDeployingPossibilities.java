/*
 * Query command that asks the model in which directions the given kind of ship could be deployed
 * from one coordinate, and prints the resulting list through the user interface.
 */
package br.dorravio.core.event;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Controller;
import br.dorravio.core.Coordinate;

public class CommandGetDeployingPossibilities implements Event{
	private Coordinate coord;
	private int kindOfShip;
	
	public CommandGetDeployingPossibilities(int line, int column,
			int kindOfShip) {
		this.coord = new Coordinate(line, column);
		this.kindOfShip = kindOfShip;
	}
	public boolean execute(Controller c) {
		ArrayListInt possibilidades = c.getModel().whereCanShipBeDeployed(kindOfShip, coord);
		c.getUserInterface().printPossibilitiesList(possibilidades);
		return true;
	}
	public int getKindOfEvent() {
		return KindOfEvent.GET_DEPLOYING_POSSIBILITIES_COMMAND;
	}
}
