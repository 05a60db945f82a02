/*
 * Event that refreshes the user interface from the model and then prints the opponent's board.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandShowOppBoard implements Event{
	public boolean execute(Controller c) {
		c.getUserInterface().notifyModelChange();
		c.getUserInterface().printOppBoard();
		return true;
	}

	public int getKindOfEvent() {
		return KindOfEvent.SHOW_OPP_BOARD_COMMAND;
	}

}
