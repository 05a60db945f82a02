/*
 * Event for unrecognized input; executing it changes nothing and returns true.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandInvalid implements Event{
	public boolean execute(Controller c) {
		return true;
	}
	public int getKindOfEvent() {
		return KindOfEvent.INVALID_COMMAND;
	}

}
