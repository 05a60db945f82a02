/*
 * Plays entirely at random and keeps no memory of results. Each shot draws random cells until the
 * model allows one. Deployment takes each ship not yet placed, draws random cells until at least
 * one direction fits, and then draws a direction from the fitting ones.
 */
package br.dorravio.ai;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Board;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Fleet;
import br.dorravio.core.KindOfOpponent;
import br.dorravio.core.Model;

import java.util.Random;

public class Patrick implements AI {

	private Model model;
	private Random random;

	public Patrick() {
		random = new Random();
	}

	public int getKindOfOpponent() {
		return KindOfOpponent.AI_PATRICK;
	}

	public Coordinate getNextShot() {
		Coordinate coord;
		
		do {
			// Draws again for each refused cell, so as the board fills more draws are needed per
			// shot.
			coord = randomPosition();
		} while (!canShoot(coord));
		
		return coord;
	}

	private boolean canShoot(Coordinate coord) {
		return model.canShoot(coord);
	}

	private Coordinate randomPosition() {
		return new Coordinate(random.nextInt(Board.BOARD_SIZE), random.nextInt(Board.BOARD_SIZE));
	}

	public void deployFleet() {
		Fleet fleet = model.getFleet();
		while (!model.finishedDeployment()) {
			int tipoDoNavio = fleet.getNotDeployed().getKindOfShip();

			Coordinate coord;
			ArrayListInt listaDeDirecoes;
			do {
				coord = randomPosition();
				listaDeDirecoes = model.whereCanShipBeDeployed(tipoDoNavio, coord);
			} while (listaDeDirecoes.isEmpty());

			int direcao = randomDirection(listaDeDirecoes);

			model.deployShip(tipoDoNavio, coord, direcao);
		}
	}

	private int randomDirection(ArrayListInt listaDeDirecoes) {
		int dir;
		do {
			// Retries 0 to 3 until it draws a value in the list; the caller's loop ensures the
			// list is not empty.
			dir = random.nextInt(4);
		} while (!listaDeDirecoes.contains(dir));
		return dir;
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
