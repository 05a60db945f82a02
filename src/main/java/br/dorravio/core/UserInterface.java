/*
 * Declares the output operations that the game core calls to show the player boards, fleets,
 * deployment options and progress, turns, shots and state changes. The shown event classes call
 * notifyModelChange before printing either board, and call setPlayerFleet before printPlayerFleet
 * so the printed fleet is the model's current one.
 */
package br.dorravio.core;

public interface UserInterface {
	public void help();
	
	public void notifyModelChange();
	
	public void printPlayerBoard();
	
	public void printOppBoard();
	
	public void setPlayerFleet(Fleet myFleet);
	
	public void printPlayerFleet();
	
	public void printPossibilitiesList(ArrayListInt possibilities);
	
	public void printShipDeployed(boolean posicionou);
	
	public void printGameCreated();

	public void printOppShot(int linha, int coluna, int conteudo,
			boolean fimDeJogo);
	public void printShotAnswer(int linha, int coluna, int conteudo,
			boolean fimDeJogo);

	public void printInvalidShot(int linha, int coluna);

	public void printOppTurn();

	public void printPlayerTurn();

	public void printPlayerFinishedDeployment();

	public void printOppHasNotFinishedDeployment();

	public void printOppHasFinishedDeployment();

	public void printWaitingForAnswer();
	
	public void notifyStateChange();
}
