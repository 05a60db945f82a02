package br.dorravio.core;

public abstract class Ship {

	protected int size; //quantidade de quadradinhos que o barco ocupa

	protected int kindOfShip;

	protected boolean isDeployed;

	// array das coordenadas que o barco ocupa, se está deployado.
	//se deployar, array é preenchido com as coordenadas.
	//Isso é usado para saber quais partes do barco foram atingidas.
	public Coordinate[] position;

	//array das coordenadas do barco que ja foram atingidas
	protected boolean[] hasBeenHit;

	//construtor padrão
	public Ship(int tamanho) {
		this.size = tamanho;
		isDeployed = false;
		position = new Coordinate[tamanho];
		hasBeenHit = new boolean[tamanho];
		for (int i = 0; i < tamanho; i++){
			position[i] = new Coordinate();
			this.hasBeenHit[i]= false;
		}
	}

	//método para descobrir tipo do ship.
	public int getKindOfShip(){
		return this.kindOfShip;
	}

	//Método para saber se o barco está afundado
	public boolean isSunk() {
		for (int i = 0; i < size; i++)
			if(hasBeenHit[i] == false)
				return false;
		return true;
	}


	//para saber se o barco já foi deployado.
	public boolean isDeployed(){
		return this.isDeployed;
	}


	//quando o jogo notifica o barco que ele foi acertado, salva isso em um array.
	public void hit(Coordinate c) {
		int j = 0;
		for (int i = 0; i < this.position.length; i++) {
			Coordinate d = this.position[i];
			if (d.geti() == c.geti() && d.getj() == c.getj()) {
				this.hasBeenHit[j] = true;
				break;
			}
			j++;
		}

	}

	//função retorna array dos lugares onde pode deployar o barco, baseado na coordenada de origem.
	public ArrayListInt whereCanShipBeDeployed(Coordinate origin, MyBoard b){
		ArrayListInt possibilities = new ArrayListInt();

		//se não pode deployar na origem, não pode nem tentar.
		if (!b.canDeployShip(origin))
			return possibilities;
		//testando nas 4 direções
		if (testDirection(origin, 0, b))
			possibilities.add(0);
		if (testDirection(origin, 1, b))
			possibilities.add(1);
		if (testDirection(origin, 2, b))
			possibilities.add(2);
		if (testDirection(origin, 3, b))
			possibilities.add(3);

		return possibilities;
	}


	//esse método testa somente UMA direção. Checa se tem espaço para o barco
	private boolean testDirection(Coordinate c, int direction, MyBoard b) {

		Coordinate posicao =  c.copy();
		//já testamos a posicão inicial, não é necessario testar de novo.
		for (int i = 1; i < this.size; i++){
			posicao.sumDirection(direction);
			if(!b.canDeployShip(posicao))
				return false;
		}
		return true;
	}

	//deploya o barco na coordenada de acordo com a direção, se puder.
	public boolean deployShip(Coordinate origin, int direction, MyBoard b){
		Coordinate coord = origin.copy();

		//checar antes se é possivel
		if (!testDirection(coord, direction, b))
			return false;

		//deployando o barco.
		for (int i = 0; i < this.size; i++){
			b.deployShip(coord, this);
			//salva tambem nas posicoes do barco a cordenada onde ele está posicionado
			this.position[i]=coord.copy();
			coord.sumDirection(direction);
		}
		this.isDeployed = true;
		return true;
	}


	//para saber se deployou ou não.
	public boolean isShipDeployed(){
		return isDeployed;
	}
}
