/*
 * Shoot command: rejects coordinates the model says cannot be shot, otherwise wraps the coordinate
 * in a hit event, sends it to the opponent and waits for the reply.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;
import br.dorravio.core.ControllerState;
import br.dorravio.core.Coordinate;

public class CommandShoot implements Event {
	
	private Coordinate coord;
	
	public CommandShoot(int linha, int coluna) {
		this.coord = new Coordinate(linha, coluna);
	}
	
	@Override
	public boolean execute(Controller c) {
		if (!c.getModel().canShoot(coord)) {
			// An invalid shot leaves the controller state as it was, so the player can pick
			// another cell.
			c.getUserInterface().printInvalidShot(coord.geti(),coord.getj());
		} else {
			TakeHit tiro = new TakeHit(this.coord);
			c.setState(ControllerState.WAITING_ANSWER);
			c.getUserInterface().printWaitingForAnswer();
			c.sendShot(tiro);
		}
		return true;
	}

	@Override
	public int getKindOfEvent() {
		return KindOfEvent.SHOOT_COMMAND;
	}

}
