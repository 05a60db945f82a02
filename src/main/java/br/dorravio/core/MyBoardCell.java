/*
 * A board cell that can also reference the Ship occupying it; hit turns the cell's content into
 * the matching hit code.
 */
package br.dorravio.core;

public class MyBoardCell extends Cell
{

	protected Ship ship;

	public MyBoardCell(int content)
	{
		super(content);
		this.ship = null;
	}

	public Ship getShip()
	{
		return this.ship;
	}

	public void setShip(Ship ship)
	{
		this.ship = ship;
	}

	/**
	 * Only water and the four ship kinds change. Any other content, including a code that was
	 * already hit, stays the same and is returned as is.
	 */
	public int hit()
	{
		switch (content)
		{
			case CellContent.WATER:
				this.content = CellContent.HIT_WATER;
				break;
			case CellContent.CANOE:
				this.content = CellContent.HIT_CANOE;
				break;
			case CellContent.SUBMARINE:
				this.content = CellContent.HIT_SUBMARINE;
				break;
			case CellContent.BATTLESHIP:
				this.content = CellContent.HIT_BATTLESHIP;
				break;
			case CellContent.AIRCRAFT_CARRIER:
				this.content = CellContent.HIT_AIRCRAFT_CARRIER;
				break;
		}

		return content;
	}

}
