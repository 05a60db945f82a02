/*
 * Event that refreshes the user interface from the model and then prints the player's own board.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandShowMyBoard implements Event{
	public boolean execute(Controller c) {
		c.getUserInterface().notifyModelChange();
		c.getUserInterface().printPlayerBoard();
		return true;
	}

	public int getKindOfEvent() {
		return KindOfEvent.SHOW_MY_BOARD_COMMAND;
	}

}
