package br.dorravio.core;

public class Canoe extends Ship
{
	public Canoe()
	{
		super(1);
		kindOfShip = KindOfShip.CANOE;
	}

	/*
	 * Ja que este barco ocupa apenas um espaco no tabuleiro, qualquer direcao e valida
	 * quando a posicao esta livre.
	 */
	@Override
	public ArrayListInt whereCanShipBeDeployed(Coordinate c, MyBoard t)
	{
		ArrayListInt possibilidades = new ArrayListInt();
		if(t.canDeployShip(c))
		{
			possibilidades.add(0);
			possibilidades.add(1);
			possibilidades.add(2);
			possibilidades.add(3);
		}
		return possibilidades;
	}

	@Override
	public boolean deployShip(Coordinate c, int direction, MyBoard t)
	{
		if(!t.canDeployShip(c))
		{
			return false;
		}
		t.deployShip(c, this);
		position[0] = c.copy();
		isDeployed = true;
		return true;
	}



}
