/*
 * Shoots straight at the player's ships by reading the player's own board. deployFleet places no
 * ships; once the player has finished deploying, it keeps that board, and it must run before
 * getNextShot. Each shot moves row by row to the next cell that is not WATER and then marks it
 * WATER so it is not chosen again.
 */
package br.dorravio.ai;

import br.dorravio.core.Board;
import br.dorravio.core.CellContent;
import br.dorravio.core.Coordinate;
import br.dorravio.core.KindOfOpponent;
import br.dorravio.core.Model;

public class Poseidon implements AI {

	private Model model;
	private Model playerModel;

	private Board playerBoard;
	private Coordinate coord;

	public Poseidon(Model modeloJogador) {
		playerModel = modeloJogador;
		coord = new Coordinate();
	}
	
	public int getKindOfOpponent() {
		return KindOfOpponent.AI_POSEIDON;
	}

	public void deployFleet() {
		if (!playerModel.finishedDeployment()) {
			return;
		}
		playerBoard = playerModel.getMyBoard();
	}

	// atira direto nas células ocupadas do tabuleiro do jogador
	public Coordinate getNextShot() {
		// Same sweep as Naufrago: along the row, then the next row, wrapping to (0, 0).
		while (playerBoard.get(coord) == CellContent.WATER) {
			coord.sumDirection(3);
			if (coord.isOutOfBounds()) {
				coord.set(coord.geti() + 1, 0);
				if (coord.isOutOfBounds()) {
					coord.set(0, 0);
				}
			}
		}
		playerBoard.set(coord, CellContent.WATER);
		return coord;
	}

	public void saveShotAnswer(int linha, int coluna, int conteudo) {
		// não faz nada pois é um ai que não salva o que acontece
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model m) {
		model = m;
	}
	
}
