/*
 * Carries the opponent's reply to one of our shots: the target coordinate, the content found there
 * and whether that shot ended the game. Executing it records the reply in the model, shows it, and
 * decides whose turn comes next.
 */
package br.dorravio.core.event;

import br.dorravio.core.CellContent;
import br.dorravio.core.Controller;
import br.dorravio.core.ControllerState;
import br.dorravio.core.Coordinate;

public class ShotAnswer implements Event {

	private Coordinate coord;
	private int conteudo;
	private boolean gameOver;

	public ShotAnswer(Coordinate coord, int content, boolean gameOver) {
		this.coord = coord;
		this.conteudo = content;
		this.gameOver = gameOver;
	}

	@Override
	public boolean execute(Controller c) {
		c.getModel().saveShotAnswer(coord, conteudo);
		c.getUserInterface().printShotAnswer(coord.geti(), coord.getj(),
				conteudo, gameOver);
		c.getUserInterface().notifyModelChange();
		// Game over takes priority over the turn rule, so the state becomes finished whatever the
		// content.
		if (gameOver)
			c.setState(ControllerState.FINISHED);
		else {
			//conteudo 10: tiro na água, a vez passa para o adversário
			if (conteudo == CellContent.HIT_WATER) {
				c.setState(ControllerState.WAITING_SHOT);
				c.getUserInterface().printOppTurn();
			} else {
				c.setState(ControllerState.SHOOTING);
				c.getUserInterface().printPlayerTurn();
			}
		}
		return true;
	}

	@Override
	public int getKindOfEvent() {
		return KindOfEvent.SHOT_ANSWER;
	}

	public Coordinate getCoord() {
		return coord;
	}

	public void setCoord(Coordinate coord) {
		this.coord = coord;
	}

	public int getContent() {
		return conteudo;
	}

	public void setContent(int conteudo) {
		this.conteudo = conteudo;
	}

	public boolean isGameOver() {
		return gameOver;
	}

	public void setGameOver(boolean fimDeJogo) {
		this.gameOver = fimDeJogo;
	}
}
