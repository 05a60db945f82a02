package br.dorravio.core;

public class Model
{
	
	private MyBoard myBoard;
	
	private Board oppBoard;
	
	private Fleet fleet;
	
	private Controller controller;
	
	public Model(Controller controller)
	{
		this.controller = controller;
		this.myBoard = new MyBoard();
		this.oppBoard = new Board();
		this.fleet = new Fleet();
	}
	
	public Controller getController()
	{
		return this.controller;
	}
	
	public Board getOppBoard()
	{
		return oppBoard;
	}
	
	public Board getMyBoard()
	{
		return this.myBoard.getBoard();
	}
	
	public Fleet getFleet()
	{
		return this.fleet;
	}
	
	public int howManyShipsHaventBeenSunk()
	{
		return fleet.howManyShipsHaventBeenSunk();
	}
	
	public int howManyShipsHaventBeenSunk(int kind)
	{
		return fleet.howManyShipsHaventBeenSunk(kind);
	}
	
	public int howManyShipsHaventBeenDeployed()
	{
		return fleet.howManyShipsHaventBeenDeployed();
	}
	
	public int howManyShipsHaventBeenDeployed(int kind)
	{
		return fleet.howManyShipsHaventBeenDeployed(kind);
	}
	
	public boolean finishedDeployment()
	{
		return fleet.finishedDeployment();
	}
	
	public int takeShot(Coordinate c)
	{
		return this.myBoard.takeShot(c);
	}
	
	public boolean canShoot(Coordinate c)
	{
		if(!oppBoard.validPosition(c))
		{
			return false;
		}
		if(oppBoard.get(c) == CellContent.UNKNOWN)
		{
			return true;
		}
		return false;
	}
	
	public void saveShotAnswer(Coordinate c, int content)
	{
		oppBoard.set(c, content);
	}
	
	public ArrayListInt whereCanShipBeDeployed(int kind, Coordinate c)
	{
		Ship n = fleet.getNotDeployed(kind);
		if(n == null)
		{
			return new ArrayListInt();
		}
		return n.whereCanShipBeDeployed(c, this.myBoard);
	}
	
	/**
	 * Inserts a ship of the selected kind on the chosen position.
	 * @param kind - Int indicating the kind of the selected ship.
	 * @param coord - Coordinate of the ship's first position.
	 * @param direction - Int specifying the ship's orientation.
	 * @return True, if the ship was deployed, and False otherwise.
	 */
	public boolean deployShip(int kind, Coordinate coord, int direction)
	{
		//We get the list of possible directions on which this ship can be deployed.
		ArrayListInt lista = whereCanShipBeDeployed(kind, coord);
		//We check if the desired direction is on the list.
		if(!lista.contains(direction))
		{
			//If it is not on the list, we cant deploy this ship there.
			return false;
		}
		
		//We get a ship of this kind that hasn't been deployed, yet.
		Ship n = this.fleet.getNotDeployed(kind);
		
		//We try to deploy it.
		return n.deployShip(coord, direction, myBoard);
	}
	
}
