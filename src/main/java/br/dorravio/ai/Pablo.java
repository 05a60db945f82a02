/*
 * Chooses shots with a small state machine. In the random state it shoots at random unshot cells;
 * a HIT_SHIP answer keeps the hit cell as origin and starts trying the cells next to it, one
 * direction at a time. A second hit switches to following that direction from the last shot. Water
 * while following returns to trying around the origin, and a sunk answer goes back to random
 * shots. Each getNextShot must be followed by saveShotAnswer for that shot, because the state
 * changes read lastShotCoord. Deployment places each ship at a random valid cell and direction.
 */
package br.dorravio.ai;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Board;
import br.dorravio.core.CellContent;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Direction;
import br.dorravio.core.Fleet;
import br.dorravio.core.KindOfOpponent;
import br.dorravio.core.Model;

import java.util.Random;

public class Pablo implements AI {

	private static final int STATE_ALEATORY = 1;
	private static final int STATE_SEARCHING_DIRECTION = 2;
	private static final int STATE_CONTINUE_DIRECTION = 3;

	/**
	 * One of the three STATE_ values; setEstado is the only place it changes.
	 */
	private int state;
	private Random random = new Random();

	private Coordinate lastShotCoord;
	/**
	 * The first hit of the current ship; searching always steps one cell from here.
	 */
	private Coordinate origin;

	/**
	 * -1 means no direction tried yet for this ship; setEstado sets it when going back to random
	 * shots.
	 */
	private int direction;
	private int lastDirection;

	protected Model model;

	public Pablo() {
		setEstado(STATE_ALEATORY);
		lastShotCoord = new Coordinate();
	}

	public int getKindOfOpponent() {
		return KindOfOpponent.AI_PABLO;
	}

	private boolean canShoot(Model model, Coordinate coord) {
		return model.canShoot(coord);
	}

	private Coordinate randomPosition() {
		return new Coordinate(random.nextInt(Board.BOARD_SIZE), random.nextInt(Board.BOARD_SIZE));
	}

	private int randomDirection(ArrayListInt listaDeDirecoes) {
		int dir;
		do {
			dir = random.nextInt(4);
		} while (!listaDeDirecoes.contains(dir));
		return dir;
	}

	private int randomDirection() {
		return random.nextInt(4);
	}

	public void deployFleet() {
		Fleet fleet = model.getFleet();
		while (!model.finishedDeployment()) {
			int tipoDoNavio = fleet.getNotDeployed().getKindOfShip();

			Coordinate coord;
			ArrayListInt listaDeDirecoes;
			do {
				coord = randomPosition();
				listaDeDirecoes = model.whereCanShipBeDeployed(tipoDoNavio,
						coord);
			} while (listaDeDirecoes.isEmpty());

			int direcao = randomDirection(listaDeDirecoes);

			model.deployShip(tipoDoNavio, coord, direcao);
		}
	}

	public void saveShotAnswer(int linha, int coluna, int conteudo) {
		if (state == STATE_ALEATORY) {
			if (conteudo == CellContent.HIT_SHIP) {
				setEstado(STATE_SEARCHING_DIRECTION);
				origin = lastShotCoord;
			}
		} else if (state == STATE_SEARCHING_DIRECTION) {
			// HIT_WATER while searching leaves the state unchanged, so the next shot tries another
			// direction around origin.
			switch (conteudo) {
			case CellContent.HIT_CANOE:
			case CellContent.HIT_SUBMARINE:
			case CellContent.HIT_BATTLESHIP:
			case CellContent.HIT_AIRCRAFT_CARRIER:
				setEstado(STATE_ALEATORY);
				break;
			case CellContent.HIT_SHIP:
				setEstado(STATE_CONTINUE_DIRECTION);
				break;
			}
		} else if (state == STATE_CONTINUE_DIRECTION) {
			// HIT_SHIP while following leaves the state unchanged, so the next shot goes one more
			// cell the same way.
			switch (conteudo) {
			case CellContent.HIT_WATER:
				setEstado(STATE_SEARCHING_DIRECTION);
				break;
			case CellContent.HIT_CANOE:
			case CellContent.HIT_SUBMARINE:
			case CellContent.HIT_BATTLESHIP:
			case CellContent.HIT_AIRCRAFT_CARRIER:
				setEstado(STATE_ALEATORY);
				break;
			}
		}
	}

	public Coordinate getNextShot() {
		if (state == STATE_ALEATORY) {
			lastShotCoord = atiraEstadoAleatorio(model);
		} else if (state == STATE_SEARCHING_DIRECTION) {
			lastShotCoord = atiraEstadoProcuraDirecao(model);
		} else if (state == STATE_CONTINUE_DIRECTION) {
			lastShotCoord = atiraEstadoContinuaDirecao(model);
		}
		return lastShotCoord;
	}

	/**
	 * Goes one more cell past the last shot; if the model refuses it, e.g. past the board edge or
	 * already shot, it falls back to searching around origin.
	 */
	private Coordinate atiraEstadoContinuaDirecao(Model model) {
		Coordinate coord = lastShotCoord.copy();
		coord.sumDirection(direction);
		if (model.canShoot(coord)) {
			return coord;
		} else {
			setEstado(STATE_SEARCHING_DIRECTION);
			return atiraEstadoProcuraDirecao(model);
		}
	}

	private Coordinate atiraEstadoProcuraDirecao(Model model) {
		Coordinate coord;
		do {
			// Each try copies origin anew, so every candidate is exactly one cell from the first
			// hit.
			coord = origin.copy();
			proximaDirecao(model);
			coord.sumDirection(direction);
		} while (!model.canShoot(coord));
		return coord;
	}

	private Coordinate atiraEstadoAleatorio(Model model) {
		Coordinate coord;
		do {
			coord = randomPosition();
		} while (!canShoot(model, coord));

		return coord;
	}

	/**
	 * With no direction yet, picks one at random; if the current and previous directions share an
	 * axis, goes to 0 or 3; otherwise turns to the opposite direction, 0 with 1 and 2 with 3, e.g.
	 * 2 becomes 3.
	 */
	private void proximaDirecao(Model model) {
		if (direction == -1) {
			setDirecao(randomDirection());
		} else {
			if (Direction.isHorizontal(direction)
					&& Direction.isHorizontal(lastDirection)) {
				setDirecao(0);
			} else if (Direction.isVertical(direction)
					&& Direction.isVertical(lastDirection)) {
				setDirecao(3);
			} else {
				switch (direction) {
				case 0:
					setDirecao(1);
					break;
				case 1:
					setDirecao(0);
					break;
				case 2:
					setDirecao(3);
					break;
				case 3:
					setDirecao(2);
					break;
				}
			}
		}
	}

	private void setDirecao(int novaDirecao) {
		// The previous direction is kept so proximaDirecao can tell whether both lie on one axis.
		this.lastDirection = direction;
		this.direction = novaDirecao;
	}

	private void setEstado(int estado) {
		this.state = estado;
		if (estado == STATE_ALEATORY) {
			direction = -1;
			lastDirection = -1;
		}
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model m) {
		model = m;
	}
}
