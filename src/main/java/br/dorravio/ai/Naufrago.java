/*
 * Plays by sweeping one cursor over the board row by row, with no randomness except the direction
 * each ship faces. Deployment moves the cursor to each next cell that can hold the current ship,
 * then puts it back at (0, 0), so shooting starts from the top row. getNextShot goes on from the
 * cursor to the first cell the model allows and returns the cursor itself.
 */
package br.dorravio.ai;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Fleet;
import br.dorravio.core.KindOfOpponent;
import br.dorravio.core.Model;
import br.dorravio.core.Ship;

import java.util.Random;

public class Naufrago implements AI {

	private Coordinate coord;
	private Model model;

	public Naufrago() {
		coord = new Coordinate();
	}

	public int getKindOfOpponent() {
		return KindOfOpponent.AI_NAUFRAGO;
	}

	public Coordinate getNextShot() {
		// If the current cell can still be shot it is returned again without moving.
		while (!model.canShoot(coord)) {
			incrementaCoordenada();
		}
		return coord;
	}

	// percorre o tabuleiro linha a linha, voltando ao início no final
	private void incrementaCoordenada() {
		// Steps one column along the row; past the last column it goes to column 0 of the next
		// row, and past the last row it wraps to (0, 0).
		coord.sumDirection(3);
		if (coord.isOutOfBounds()) {
			coord.set(coord.geti() + 1, 0);
			if (coord.isOutOfBounds()) {
				coord.set(0, 0);
			}
		}
	}

	public void deployFleet() {
		Fleet fleet = model.getFleet();
		while (!model.finishedDeployment()) {
			Ship n = fleet.getNotDeployed();
			ArrayListInt listaDeDirecoes;
			do {
				incrementaCoordenada();
				listaDeDirecoes = model.whereCanShipBeDeployed(n.getKindOfShip(), coord);
			} while (listaDeDirecoes.isEmpty());
			// The loop above ensures the list is not empty, so escolheDirecao's retry loop ends.
			int direcao = escolheDirecao(listaDeDirecoes);
			model.deployShip(n.getKindOfShip(), coord, direcao);
		}
		coord.set(0, 0);
	}

	private int escolheDirecao(ArrayListInt listaDeDirecoes) {
		Random random = new Random();
		int dir;
		do {
			// Draws 0 to 3 until it draws one in the list; with only 2 allowed, each draw has a
			// one in four chance.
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
