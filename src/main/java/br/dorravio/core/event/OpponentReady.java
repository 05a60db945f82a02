/*
 * Event that marks in the controller that the opponent has finished deploying its ships, then
 * returns true.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public class OpponentReady implements Event{

	@Override
	public boolean execute(Controller c) {
		c.setOppHasFinishedDeployment();
		return true;
	}

	@Override
	public int getKindOfEvent() {
		return KindOfEvent.OPPONENT_READY;
	}

}
