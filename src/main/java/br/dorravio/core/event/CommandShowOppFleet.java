/*
 * Event that prints nothing locally; executing it sends a CommandShowMyBoard event through the
 * controller's communication interface.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandShowOppFleet implements Event {

	@Override
	public boolean execute(Controller c) {
		c.getCommunicationInterface().sendEvent(new CommandShowMyBoard());
		return true;
	}

	@Override
	public int getKindOfEvent() {
		return KindOfEvent.SHOW_OPP_FLEET_COMMAND;
	}

}
