package br.dorravio.ai;

import br.dorravio.core.Board;
import br.dorravio.core.CellContent;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Direction;
import br.dorravio.core.KindOfOpponent;

/*
 * Joga como Pablo, mas ao afundar um navio marca como água as células
 * desconhecidas ao redor dele.
 */
public class Berenice extends Pablo {
	
	public int getKindOfOpponent() {
		return KindOfOpponent.AI_BERENICE;
	}

	/**
	 * After Pablo records the answer, a sinking result also marks the unknown cells around the
	 * sunk ship as water.
	 */
	public void saveShotAnswer(int linha, int coluna, int conteudo) {
		super.saveShotAnswer(linha, coluna, conteudo);
		if (afundou(conteudo)) {
			cancelaNavios(linha, coluna);
		}
	}

	private boolean afundou(int conteudo) {
		switch (conteudo) {
		case CellContent.HIT_CANOE:
		case CellContent.HIT_SUBMARINE:
		case CellContent.HIT_BATTLESHIP:
		case CellContent.HIT_AIRCRAFT_CARRIER:
			return true;

		default:
			return false;
		}
	}

	/**
	 * Walks from the sinking shot to the cell past the far end of the ship, then back over the
	 * ship, marking unknown cells beside it and beyond both ends as water.
	 */
	private void cancelaNavios(int linha, int coluna) {
		Coordinate ultimoTiro = new Coordinate(linha,coluna);

		Coordinate coord = ultimoTiro.copy();
		Board tab = model.getOppBoard();
		
		// Points from the shot toward an already hit cell of the same ship, which is where the far
		// end lies.
		int direcao = descobreDirecao(tab, ultimoTiro);

		// procura a célula logo após a outra ponta do navio
		do {
			coord.sumDirection(direcao);
		} while ((tab.get(coord) != CellContent.HIT_WATER) &&
				(tab.get(coord) != CellContent.UNKNOWN));
		
		// Reversed so the walk goes back toward the shot.
		direcao = Direction.opposite(direcao);

		// coloca água além da ponta do navio
		cancelaCelula(tab, coord);
		do {
			// cancela as posições ao lado da posição atual
			cancelaTransversal(tab, coord, direcao);
			// avança para a direção do navio
			coord.sumDirection(direcao);
		// enquanto não estiver na posição do tiro
		} while (!coord.isEqualTo(ultimoTiro));

		// cancela as posições ao lado da posição do tiro
		cancelaTransversal(tab, coord, direcao);
		// cancelaCelula only changes UNKNOWN cells, so stepping past the shot leaves a hit ship
		// cell there untouched.
		coord.sumDirection(direcao);
		// coloca água no final do navio
		cancelaCelula(tab, coord);
		// cancela as posições ao lado dessa ponta
		cancelaTransversal(tab, coord, direcao);
	}

	/**
	 * Steps to one side, then two steps to the other, then back. This assumes 0 and 1 are opposite
	 * steps, as are 2 and 3, so coord ends where it began and the caller can keep walking from it.
	 */
	private void cancelaTransversal(Board tab, Coordinate coord, int direcao) {
		if (Direction.isHorizontal(direcao)) {
			coord.sumDirection(0);
			cancelaCelula(tab, coord);
			coord.sumDirection(1);
			coord.sumDirection(1);
			cancelaCelula(tab, coord);
			coord.sumDirection(0);
		} else if (Direction.isVertical(direcao)) {
			coord.sumDirection(2);
			cancelaCelula(tab, coord);
			coord.sumDirection(3);
			coord.sumDirection(3);
			cancelaCelula(tab, coord);
			coord.sumDirection(2);
		}
	}

	/**
	 * Only UNKNOWN becomes HIT_WATER, so cells that are already known, hit ships included, are
	 * never overwritten.
	 */
	private void cancelaCelula(Board tab, Coordinate coord) {
		//se for célula desconhecida, marca como agua
		if (tab.get(coord) == CellContent.UNKNOWN) {
			tab.set(coord, CellContent.HIT_WATER);
		}
	}

	// procura a célula vizinha já atingida do mesmo navio
	private int descobreDirecao(Board tab, Coordinate ultimoTiro) {
		Coordinate coord = ultimoTiro.copy();

		coord.sumDirection(0);
		if (tab.get(coord) == CellContent.HIT_SHIP) {
			return 0;
		}

		coord = ultimoTiro.copy();
		coord.sumDirection(1);
		if (tab.get(coord) == CellContent.HIT_SHIP) {
			return 1;
		}

		coord = ultimoTiro.copy();
		coord.sumDirection(2);
		if (tab.get(coord) == CellContent.HIT_SHIP) {
			return 2;
		}

		coord = ultimoTiro.copy();
		coord.sumDirection(3);
		if (tab.get(coord) == CellContent.HIT_SHIP) {
			return 3;
		}

		return -1;
	}
}
