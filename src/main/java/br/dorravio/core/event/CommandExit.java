/*
 * Event that shuts the program down through the controller and reports the event as handled.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandExit implements Event{
	public boolean execute(Controller c) {
		c.endProgram();
		return true;
	}

	public int getKindOfEvent() {
		return KindOfEvent.EXIT_COMMAND;
	}

}
