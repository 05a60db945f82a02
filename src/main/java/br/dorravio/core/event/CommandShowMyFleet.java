/*
 * Event that passes the model's fleet to the user interface before asking it to print the player's
 * fleet.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandShowMyFleet implements Event{
	public boolean execute(Controller c) {
		c.getUserInterface().setPlayerFleet(c.getModel().getFleet());
		c.getUserInterface().printPlayerFleet();
		return true;
	}

	public int getKindOfEvent() {
		return KindOfEvent.SHOW_MY_FLEET_COMMAND;
	}

}
