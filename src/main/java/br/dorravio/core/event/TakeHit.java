package br.dorravio.core.event;

import br.dorravio.core.Controller;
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
			c.setState(6);
		else {
			//conteudo 10: tiro na água, a vez passa para o jogador
			if (conteudo == 10) {
				c.setState(3);
				c.getUserInterface().printPlayerTurn();
			} else {
				c.setState(5);
				c.getUserInterface().printOppTurn();
			}
		}
		c.getUserInterface().notifyModelChange();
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
