/*
 * A mutable (i, j) board position with helpers to step in one of four directions and to find the
 * unit direction toward another position. set, sumCoordinate and sumDirection change the object in
 * place, so callers needing a stable value use copy.
 */
package br.dorravio.core;

public class Coordinate
{
	
	private int i,j;
	
	public Coordinate(int i, int j)
	{
		this.i = i;
		this.j = j;
	}
	
	public Coordinate()
	{
		this(0, 0);
	}
	
	public int geti()
	{
		return this.i;
	}
	
	public int getj()
	{
		return this.j;
	}
	
	public void set(int i, int j)
	{
		this.i = i;
		this.j = j;
	}
	
	public Coordinate copy()
	{
		Coordinate c = new Coordinate(this.i, this.j);
		return c;
	}
	
	public boolean isEqualTo(Coordinate c)
	{
		if(c.geti() == this.i && c.getj() == this.j)
		{
			return true;
		}
		return false;
	}
	
	public void sumCoordinate(Coordinate c)
	{
		this.set(this.i + c.geti(), this.j + c.getj());
	}
	
	/**
	 * Codes: 0 decreases i, 1 increases i, 2 decreases j, 3 increases j; any other value leaves
	 * the coordinate unchanged.
	 */
	public void sumDirection(int d)
	{
		switch(d)
		{
			case 0:
				sumCoordinate(new Coordinate(-1, 0));
				break;
			case 1:
				sumCoordinate(new Coordinate(1, 0));
				break;
			case 2:
				sumCoordinate(new Coordinate(0, -1));
				break;
			case 3:
				sumCoordinate(new Coordinate(0, 1));
				break;
			default:
				break;
		}
	}
	
	public void print()
	{
		System.out.print("(" + this.i + ", " + this.j + ")");
	}
	
	/**
	 * Clamps each axis difference to -1, 0 or 1, e.g. from (2,3) to (5,3) gives (1,0). A diagonal
	 * offset returns null, and equal positions give (0,0).
	 */
	public Coordinate getDirection(Coordinate c)
	{
		Coordinate direcao = new Coordinate();
		
		int i,j;
		
		i = c.geti() - this.i;
		
		if(i != 0)
		{
			if(i > 0)
			{
				i = 1;
			}
			else
			{
				i = -1;
			}
		}
		
		j = c.getj() - this.j;
		
		if(j != 0)
		{
			if(j > 0)
			{
				j = 1;
			}
			else
			{
				j = -1;
			}
		}
		
		if(i != 0 && j != 0)
		{
			return null;
		}
		
		direcao.set(i, j);
		
		return direcao;
	}

	/**
	 * Valid indexes run from 0 to Board.BOARD_SIZE - 1 on both axes.
	 */
	public boolean isOutOfBounds()
	{
		if(
				i >= 0 &&
				i < Board.BOARD_SIZE &&
				j >= 0 &&
				j < Board.BOARD_SIZE
		)
		{
			return false;
		}
		else
		{
			return true;
		}
		
	}
	
}
