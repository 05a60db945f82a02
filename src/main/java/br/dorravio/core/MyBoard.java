package br.dorravio.core;

/**
 * The local player's grid, BOARD_SIZE by BOARD_SIZE, indexed [i][j]. Each cell holds a content
 * code and, on ship cells, the Ship placed there.
 */
public class MyBoard
{
	
	private MyBoardCell[][] board;
	
	public MyBoard()
	{
		this.board = new MyBoardCell[Board.BOARD_SIZE][Board.BOARD_SIZE];
		
		for (int i = 0; i < Board.BOARD_SIZE; i++)
		{
			for (int j = 0; j < Board.BOARD_SIZE; j++)
			{
				this.board[i][j] = new MyBoardCell(CellContent.WATER);
			}
		}
	}
	
	/**
	 * No bounds check: an off-board coordinate throws ArrayIndexOutOfBoundsException.
	 */
	public int getContent(Coordinate c)
	{
		return this.board[c.geti()][c.getj()].getContent();
	}
	
	public Ship getShip(Coordinate c)
	{
		return this.board[c.geti()][c.getj()].getShip();
	}
	
	/**
	 * Copies 'myBoard' into a Board ('t') and returns 't'.
	 * @return 't'.
	 */
	public Board getBoard()
	{
		// Only content codes are copied; Ship references stay in this board.
		Board t = new Board();
		Coordinate c = new Coordinate();
		for (int i = 0; i < Board.BOARD_SIZE; i++)
		{
			for (int j = 0; j < Board.BOARD_SIZE; j++)
			{
				c.set(i, j);
				t.set(c, board[i][j].content);
			}
		}
		return t;
	}
	
	/**
	 * Handles a shot.
	 * If 'target' was water, its value turns into 'hitWater' (equals 'water' + 10);
	 * If 'target' was (a) ship, its value turns into the ship's content + 10, and the Ship's 'hit' method is called.
	 * @param c - Coordinate of 'target'.
	 * @return Returns -1 (if 'c' is not a valid position), 'hitWater' (if the shot passed through water),
	 * 'hitShip' (if it hit a ship that hasn't sunk), or the new content of 'target' (if a ship sunk).
	 */
	public int takeShot(Coordinate c)
	{
		if(!validPosition(c))
		{
			return -1;
		}
		
		int conteudo = board[c.geti()][c.getj()].hit();
		
		// Any result other than HIT_WATER is taken as a ship cell, so that cell must hold a Ship.
		// A hit that does not sink the ship reports HIT_SHIP, and the sinking hit returns the
		// cell's own result.
		if(conteudo != CellContent.HIT_WATER)
		{
			Ship n = this.getShip(c);
			n.hit(c);
			if(!n.isSunk())
			{
				conteudo = CellContent.HIT_SHIP;
			}
		}
		
		return conteudo;
		
	}
	
	/**
	 * Checks if it is possible to deploy a ship with part of its length on a given position.
	 * @param c - Coordinate of position to be tested.
	 * @return True, if a ship can be deployed on this position, and False otherwise.
	 */
	public boolean canDeployShip(Coordinate c)
	{
		Coordinate d = new Coordinate();
		if(!validPosition(c))
		{
			return false;
		}
		// Checks the 3x3 block around c, c included, so ships never touch, not even diagonally.
		// Off-board neighbours are skipped: for (0,0) only (0,0), (0,1), (1,0) and (1,1) are
		// checked.
		for (int m = -1; m <= 1; m++)
		{
			for (int n = -1; n <= 1; n++)
			{
				d.set(c.geti() + m, c.getj() + n);
				if(validPosition(d))
				{
					if(this.getContent(d) != CellContent.WATER)
					{
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public boolean validPosition(Coordinate c)
	{
		int i = c.geti();
		int j = c.getj();
		
		if(i < 0 || i >= Board.BOARD_SIZE)
		{
				return false;
		}
		
		if(j < 0 || j >= Board.BOARD_SIZE)
		{
			return false;
		}
		
		return true;
		
	}
	
	private int convertKindToContent(int kindOfShip)
	{
		switch(kindOfShip)
		{
		case KindOfShip.CANOE:
			return CellContent.CANOE;
		case KindOfShip.SUBMARINE:
			return CellContent.SUBMARINE;
		case KindOfShip.BATTLESHIP:
			return CellContent.BATTLESHIP;
		case KindOfShip.AIRCRAFT_CARRIER:
			return CellContent.AIRCRAFT_CARRIER;
		}
		//CellContent.SHIP is not a specific kind of ship, but a ship as a whole.
		return CellContent.UNKNOWN;
	}

	/**
	 * Places a ship on one position of the 'myBoard'.
	 * @param c - Coordinate of position to turn into ship.
	 * @param ship - The ship that occupies this position.
	 */
	public void deployShip(Coordinate c, Ship ship)
	{
		// No bounds or neighbour check is made here. A kind not listed in convertKindToContent is
		// stored as UNKNOWN.
		int content = convertKindToContent(ship.getKindOfShip());
		this.board[c.geti()][c.getj()].setShip(ship);
		this.board[c.geti()][c.getj()].setContent(content);
	}
	
}
