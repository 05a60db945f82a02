package br.dorravio.core;

public class Fleet
{
	public static int TOTAL_CANOE = 0;
	public static int TOTAL_SUBMARINE = 4;
	public static int TOTAL_BATTLESHIP = 3;
	public static int TOTAL_AIRCRAFT_CARRIER = 1;
	
	public static int TOTAL_SHIPS = TOTAL_CANOE + TOTAL_SUBMARINE + TOTAL_BATTLESHIP + TOTAL_AIRCRAFT_CARRIER;
	
	private Ship[] ships;
	
	public Fleet()
	{
		this.ships = new Ship[TOTAL_SHIPS];
		int j = 0;
		
		for (int i = 0; i < TOTAL_CANOE; i++)
		{
			this.ships[j] = new Canoe();
			j++;
		}
		for (int i = 0; i < TOTAL_SUBMARINE; i++)
		{
			this.ships[j] = new Submarine();
			j++;
		}
		for (int i = 0; i < TOTAL_BATTLESHIP; i++)
		{
			this.ships[j] = new Battleship();
			j++;
		}
		for (int i = 0; i < TOTAL_AIRCRAFT_CARRIER; i++)
		{
			this.ships[j] = new AircraftCarrier();
			j++;
		}
	}
	
	/**
	 * Returns the first ship of a specific kind that was not deployed.
	 * @param kindOfShip - The kind of ship sought.
	 * @return the first ship not deployed or null if there is no ship of this kind not deployed.
	 */
	public Ship getNotDeployed(int kindOfShip)
	{
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			if(n.getKindOfShip() == kindOfShip)
			{
				if(!n.isDeployed())
				{
					return n;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first ship of any kind that has not been deployed, yet.
	 * @return the first ship not deployed or null if there is no ship not deployed.
	 */
	public Ship getNotDeployed()
	{
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			if(!n.isDeployed())
			{
				return n;
			}
		}
		return null;
	}
	
	/**
	 * Tells how many ships of a specific kind have not been deployed yet.
	 * @param kindOfShip - The kind of ship to consider.
	 * @return the number of ships of the given kind that have not been deployed yet.
	 */
	public int howManyShipsHaventBeenDeployed(int kindOfShip)
	{
		int cont = 0;
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			//If this ship is of the same kind as the kind to consider.
			if(n.getKindOfShip() == kindOfShip)
			{
				if(!n.isShipDeployed())
				{
					cont++;
				}
			}
		}
		return cont;
	}
	
	/**
	 * Tells how many ships have not been deployed yet.
	 * @return the number of ships that have not been deployed yet.
	 */
	public int howManyShipsHaventBeenDeployed()
	{
		int cont = 0;
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			if(!n.isShipDeployed())
			{
				cont++;
			}
		}
		return cont;
	}
	
	/**
	 * Tells how many ships of a specific kind have not been sunk yet.
	 * @param kindOfShip - The kind of ship to consider.
	 * @return the number of ships of the given kind that have not been sunk yet.
	 */
	public int howManyShipsHaventBeenSunk(int kindOfShip)
	{
		int cont = 0;
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			//If this ship is of the same kind as the kind to consider.
			if(n.getKindOfShip() == kindOfShip)
			{
				if(!n.isSunk())
				{
					cont++;
				}
			}
		}
		return cont;
	}
	
	/**
	 * Tells how many ships have not been sunk yet.
	 * @return the number of ships that have not been sunk yet.
	 */
	public int howManyShipsHaventBeenSunk()
	{
		int cont = 0;
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			if(!n.isSunk())
			{
				cont++;
			}
		}
		return cont;
	}
	
	/**
	 * Returns if the fleet has finished deployment (all the ships were deployed).
	 * @return True if all ships have been deployed, false otherwise.
	 */
	public boolean finishedDeployment()
	{
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			if(!n.isDeployed())
			{
				return false;
			}
		}
		return true;
	}
	
	
	
	/**
	 * Tells how many ships of a specific kind the fleet has.
	 * @param kindOfShip - The kind of ship to consider.
	 * @return the number that the fleet has.
	 */
	public int howManyShipsTotal(int kindOfShip)
	{
		int cont = 0;
		Ship n;
		for (int i = 0; i < this.ships.length; i++)
		{
			n = this.ships[i];
			if(n.getKindOfShip() == kindOfShip)
			{
				cont++;
			}
		}
		return cont;
	}
	
	
	
	
	
}
