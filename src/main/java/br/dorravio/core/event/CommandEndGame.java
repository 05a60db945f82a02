/*
 * Event that ends the current game by stopping the controller's child threads and then
 * reinitializing the controller.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class CommandEndGame implements Event {

	@Override
	public int getKindOfEvent() {
		return KindOfEvent.END_GAME_COMMAND;
	}

	@Override
	public boolean execute(Controller c) {
		c.killChildThreads();
		c.initialize();
		return true;
	}

}
