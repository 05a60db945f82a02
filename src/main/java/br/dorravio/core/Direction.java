/*
 * Sorts direction codes by axis and maps each code to its reverse.
 */
package br.dorravio.core;

/** Directions as Coordinate.sumDirection reads them: 0 up, 1 down, 2 left, 3 right. */
public class Direction
{

	public static boolean isHorizontal(int direction)
	{
		return direction == 2 || direction == 3;
	}

	public static boolean isVertical(int direction)
	{
		return direction == 0 || direction == 1;
	}

	public static int opposite(int direction)
	{
		switch (direction)
		{
		case 0:
			return 1;
		case 1:
			return 0;
		case 2:
			return 3;
		case 3:
			return 2;
		}
		// Codes outside 0 to 3 come back unchanged, so opposite(7) returns 7.
		return direction;
	}

}
