/*
 * Deploy command: asks the model to place the chosen kind of ship from a coordinate in one
 * direction, reports the outcome to the interface, and hands control to the controller once the
 * model says deployment is finished.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Model;

public class CommandDeployShip implements Event{
	private Coordinate coord;
	private int kindOfShip;
	private int direction;
	
	public CommandDeployShip(int line, int column, int kindOfShip,
			int direction){
		this.coord = new Coordinate(line, column);
		this.kindOfShip = kindOfShip;
		this.direction = direction;
	}
	
	public boolean execute(Controller c) {
		Model j = c.getModel();
		// Execute still returns true when placement fails; the failure only reaches the user
		// through printShipDeployed.
		boolean posicionou = j.deployShip(kindOfShip, coord, direction);
		c.getUserInterface().printShipDeployed(posicionou);
		if(j.finishedDeployment()){
			c.getUserInterface().printPlayerFinishedDeployment();
			c.playerHasFinishedDeployment();
		}
		c.getUserInterface().notifyModelChange();
		return true;
	}
	public int getKindOfEvent() {
		return KindOfEvent.DEPLOY_SHIP_COMMAND;
	}
}
