/*
 * Receiving side of a shot, mirroring ShotAnswer: applies the opponent's shot to the local model,
 * declares game over when no ship is left unsunk, sets the next turn and sends the answer back.
 */
package br.dorravio.core.event;

import br.dorravio.core.CellContent;
import br.dorravio.core.Controller;
import br.dorravio.core.ControllerState;
import br.dorravio.core.Coordinate;

public class TakeHit implements Event {
	private Coordinate coord;

	public TakeHit(Coordinate coord) {
		this.coord = coord;
	}

	@Override
	public boolean execute(Controller c) {
		int conteudo = c.getModel().takeShot(coord);
		boolean fimDeJogo = c.getModel()
				.howManyShipsHaventBeenSunk() == 0;
		ShotAnswer respostaTiro = new ShotAnswer(coord, conteudo, fimDeJogo);
		c.getUserInterface().printOppShot(coord.geti(),
				coord.getj(), conteudo, fimDeJogo);
		if (fimDeJogo)
			c.setState(ControllerState.FINISHED);
		else {
			//conteudo 10: tiro na água, a vez passa para o jogador
			if (conteudo == CellContent.HIT_WATER) {
				c.setState(ControllerState.SHOOTING);
				c.getUserInterface().printPlayerTurn();
			} else {
				c.setState(ControllerState.WAITING_SHOT);
				c.getUserInterface().printOppTurn();
			}
		}
		c.getUserInterface().notifyModelChange();
		// The answer goes out only after the local state and display are updated, carrying the
		// same content and game-over flag shown locally.
		c.sendShotAnswer(respostaTiro);
		return true;
	}

	@Override
	public int getKindOfEvent() {
		return KindOfEvent.TAKE_HIT;
	}

	public Coordinate getCoord() {
		return coord;
	}

	public void setCoord(Coordinate coord) {
		this.coord = coord;
	}
}
