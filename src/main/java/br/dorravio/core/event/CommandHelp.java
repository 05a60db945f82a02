/*
 * Command that only asks the user interface to show its help text.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandHelp implements Event {
	public boolean execute(Controller c) {
		c.getUserInterface().help();
		return true;
	}

	public int getKindOfEvent() {
		return KindOfEvent.HELP_COMMAND;
	}
}
