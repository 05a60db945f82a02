/*
 * A 10x10 grid of Cell objects, each holding an int code from CellContent and addressed by
 * Coordinate. The Coordinate-based set ignores out-of-bounds positions, and the Coordinate-based
 * get reports UNKNOWN for them. get(int, int) indexes the array directly without a check.
 */
package br.dorravio.core;

public class Board
{

	public static final int BOARD_SIZE = 10;

	private Cell[][] board;

	public Board()
	{
		this(CellContent.UNKNOWN);
	}

	public Board(int conteudo)
	{
		this.board = new Cell[BOARD_SIZE][BOARD_SIZE];

		for (int i = 0; i < BOARD_SIZE; i++)
		{
			for (int j = 0; j < BOARD_SIZE; j++)
			{
				this.board[i][j] = new Cell(conteudo);
			}
		}
	}

	public void set(Coordinate c, int conteudo)
	{
		if(c.isOutOfBounds())
		{
			return;
		}

		// Changes the existing Cell's content rather than replacing the Cell.
		this.board[c.geti()][c.getj()].content = conteudo;
	}

	public int get(Coordinate c)
	{
		if(c.isOutOfBounds())
		{
			return CellContent.UNKNOWN;
		}

		return this.board[c.geti()][c.getj()].content;
	}

	public int get(int i, int j)
	{
		return this.board[i][j].content;
	}

	/**
	 * Builds a new Board holding the same content codes, reusing one Coordinate for every cell.
	 */
	public Board getBoard()
	{
		Board t = new Board();
		Coordinate c = new Coordinate();
		for (int i = 0; i < BOARD_SIZE; i++)
		{
			for (int j = 0; j < BOARD_SIZE; j++)
			{
				c.set(i, j);
				t.set(c, board[i][j].content);
			}
		}
		return t;
	}

	public boolean validPosition(Coordinate c)
	{
		int i = c.geti();
		int j = c.getj();

		if(i < 0 || i >= BOARD_SIZE)
		{
			return false;
		}

		if(j < 0 || j >= BOARD_SIZE)
		{
			return false;
		}

		return true;
	}

}
