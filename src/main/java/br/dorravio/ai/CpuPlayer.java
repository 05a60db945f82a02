/*
 * Drives an AI as a computer opponent: it is a Controller that serves as its own communication
 * interface and its own user interface, and it links to the controller of the other side. Events
 * arrive through sendEvent into its own queue, and the run loop takes them one at a time into
 * treatEvent. After the Controller's own handling of an event, the new state decides the action:
 * SHOOTING asks the AI for a shot, and DEPLOYING asks it to place the fleet. Outgoing messages go
 * through receiveEvent into the other controller's queue, and printShotAnswer passes each shot
 * result back to the AI.
 */
package br.dorravio.ai;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Board;
import br.dorravio.core.CellContent;
import br.dorravio.core.CommunicationInterface;
import br.dorravio.core.Controller;
import br.dorravio.core.ControllerState;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Fleet;
import br.dorravio.core.KindOfOpponent;
import br.dorravio.core.Model;
import br.dorravio.core.UserInterface;
import br.dorravio.core.event.CommandExit;
import br.dorravio.core.event.CommandInvalid;
import br.dorravio.core.event.CommandShoot;
import br.dorravio.core.event.Event;
import br.dorravio.core.event.KindOfEvent;
import br.dorravio.core.event.OpponentReady;
import br.dorravio.core.event.ShotAnswer;
import br.dorravio.core.event.TakeHit;

import java.util.Random;

public class CpuPlayer extends Controller implements CommunicationInterface, UserInterface {
	
	/**
	 * Symbols printBoard uses for each cell, chosen by testValue, with PRINT_SEPARADOR between
	 * columns.
	 */
	private static final String PRINT_SEPARADOR = "   ";
	private static final char PRINT_DESCONHECIDO = '.';
	private static final char PRINT_AGUA = '~';
	private static final char PRINT_NAVIO = 'x';
	private static final char PRINT_AGUA_ATINGIDA = '^';
	private static final char PRINT_NAVIO_ATINGIDO = 'X';
	
	//############
	
	private AI ia;
	/**
	 * The opposing controller; receiveEvent puts every filtered outgoing event into its queue.
	 */
	private Controller controller;

	/**
	 * The last copy of the own board received through notifyModelChange; printPlayerBoard prints
	 * it.
	 */
	private Board tabJog;
	
	//############
	
	public CpuPlayer(Controller controller, AI ia) {
		super(null); //da Controller
		
		this.controller = controller;
		this.ia = ia;
		
		// Because communicationInterface is this object, notifyFinishedDeployment, sendShotAnswer
		// and sendShot all go through receiveEvent and reach the other controller.
		communicationInterface = this; //da Controller
		userInterface = this; //da Controller
		
		setModel(new Model(this));
		// Only sets the state; the fleet is placed later, when treatEvent handles an event and
		// still finds DEPLOYING.
		setState(ControllerState.DEPLOYING);
	}

	// ##########################################

	private void deployFleet() {
		ia.deployFleet();
		// Runs after the AI has placed every ship, so the Controller sees a full deployment.
		playerHasFinishedDeployment();
	}
	
	//chama o atira da Controller via queueEvent
	private void shoot() {
		Coordinate coordTiro = ia.getNextShot();
		// The shot is queued as a command on this controller's own queue, so the Controller's
		// handling sends it in a later treatEvent call rather than here.
		queueEvent(new CommandShoot(coordTiro.geti(), coordTiro.getj())); 
	}

	//sobrecarga por ser comm
	public boolean playerBeginsShooting() {
		return false;
	}
	
//####################
// Thread
//####################

	protected void treatEvent(Event event) {
		
		// Waits before every event, so each move, including deployment, comes after a pause.
		timeDelay();
		
		// chama o tratamento do evento da Controller
		super.treatEvent(event);

		// atira se mudou para o estado atirando
		if ((getState() == ControllerState.SHOOTING)) {
			shoot();
		}
		// posiciona navios se mudou para o estado posicionando navios
		if ((getState() == ControllerState.DEPLOYING)) {
			deployFleet();
		}
	}

	// espera antes de jogar: fixo para o Poseidon, aleatório para os demais
	private void timeDelay() {
		// Poseidon waits a fixed 500 ms; for the others, nextFloat in [0, 1) plus 0.5 times 1000
		// gives 500 to 1499 ms, e.g. 0.25 gives 750 ms. An interrupt prints the trace and the
		// event is handled at once.
		int intervalo;
		if (ia.getKindOfOpponent() == KindOfOpponent.AI_POSEIDON) {
			intervalo = 500;
		} else {
			Random random = new Random();
			intervalo = (int) (1000.0 * (random.nextFloat() + 0.5));
		}
		try {
			Thread.sleep(intervalo);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
//############### Communication
	
	private Event validateReceivedEvent(Event eventoRecebido) {
		
		// Only board display, opponent ready, take hit and shot answer events pass; any other kind
		// becomes a CommandInvalid.
		int tipoDoEvento = eventoRecebido.getKindOfEvent();

		switch(tipoDoEvento) {
		case KindOfEvent.SHOW_MY_BOARD_COMMAND:
		case KindOfEvent.OPPONENT_READY:
		case KindOfEvent.TAKE_HIT:
		case KindOfEvent.SHOT_ANSWER:
			return eventoRecebido;
		default:
			return new CommandInvalid();
		}
	}
	
	/**
	 * Incoming side: the filtered event goes into this controller's own queue.
	 */
	public void sendEvent(Event recebido) {
		Event event = validateReceivedEvent(recebido);

		queueEvent(event);
	}
	
	/**
	 * Outgoing side: the filtered event goes into the other controller's queue.
	 */
	public void receiveEvent(Event recebido) {
		Event event = validateReceivedEvent(recebido);

		controller.queueEvent(event);
	}
	
	public void notifyFinishedDeployment() {
		communicationInterface.receiveEvent(new OpponentReady());
	}

	public void sendShotAnswer(ShotAnswer respostaTiro) {
		communicationInterface.receiveEvent(respostaTiro);
	}
	
	public void sendShot(TakeHit tiro) {
		communicationInterface.receiveEvent(tiro);
	}
	
//# User Interface
	
	public void help() {
	}
	
	public void printOppHasFinishedDeployment() {
	}
	
	public void printOppHasNotFinishedDeployment() {
	}
	
	public void printWaitingForAnswer() {
	}
	
	public void imprimeComandoEmHoraErrada() {
	}
	
	public void printPlayerFleet() {
	}
	
	public void printPlayerFinishedDeployment() {
	}
	
	public void printPossibilitiesList(ArrayListInt possibilidades) {
	}
	
	public void printGameCreated() {
	}
	
	public void imprimePartidaFinalizada(boolean jogadorVenceu) {
	}
	
	public void printShipDeployed(boolean posicionou) {
	}
	
	public void printShotAnswer(int linha, int coluna, int resultado, boolean isFimDeJogo) {
		// This is the only place the AI learns shot results, so Pablo and Berenice depend on it to
		// update their state.
		ia.saveShotAnswer(linha, coluna, resultado);
	}
	
	public void printOppBoard() {
	}
	
	public void printPlayerBoard() {
		printBoard(tabJog);
	}
	
	private void printBoard(Board t) {
		
		// The header row shows the column indexes, and each board row starts with its row index.
		System.out.print(" ");
		for(int j=0; j<Board.BOARD_SIZE; j++) {
			System.out.print(PRINT_SEPARADOR + j);
		}
		System.out.println();
		
		for (int i=0; i<Board.BOARD_SIZE; i++) {
			System.out.print(i + PRINT_SEPARADOR);
			for(int j=0; j<Board.BOARD_SIZE; j++) {
				int valor = t.get(i,j);
				char c = testValue(valor);
				
				System.out.print(c + PRINT_SEPARADOR);
			}
			System.out.println();
		}
	}
	
	private char testValue(int valor) {
		char c;
		switch (valor) {
			case CellContent.UNKNOWN:
				c = PRINT_DESCONHECIDO;
				break;
			case CellContent.WATER:
				c = PRINT_AGUA;
				break;
			case CellContent.CANOE:
			case CellContent.SUBMARINE:
			case CellContent.BATTLESHIP:
			case CellContent.AIRCRAFT_CARRIER:
			case CellContent.SHIP:
				c = PRINT_NAVIO;
				break;
			case CellContent.HIT_WATER:
				c = PRINT_AGUA_ATINGIDA;
				break;
			// Every value not listed above, such as HIT_SHIP or a sunk-ship value, prints as a hit
			// ship.
			default:
				c = PRINT_NAVIO_ATINGIDO;
		}
		return c;
	}
	
	public void printOppShot(int linha, int coluna, int resultado, boolean isFimDeJogo) {
	}
	
	public void printInvalidShot(int linha, int coluna) {
	}
	
	public void printOppTurn() {
	}
	
	public void printPlayerTurn() {
	}
	
	
//##########

	public boolean isProgramaFinalizado() {
		return false;
	}

	public void setPlayerFleet(Fleet fleet) {
	}
	
	public void run() {
		// The thread ends only when programFinished is set; killThread queues a CommandExit that
		// is handled like any other event.
		while (!programFinished) {
			//if there's no event to process
			if (eventQueue.isEmpty()) {
				//wait
				synchronized(eventQueue) {
					try {
						// Tested again under the lock so that an event queued after the first test
						// does not leave the thread waiting.
						if (eventQueue.isEmpty())
							eventQueue.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				//treat the next event
				treatEvent(eventQueue.remove(0));
			}
		}
		System.out.println("\nIA: finalizando...");
	}
	
	public void killThread() {
		queueEvent(new CommandExit());
	}	

//#######################
// Interface ModelListener
//##	

	public void notifyModelChange() {
		// Keeps printPlayerBoard in step with the model after each change.
		tabJog = getModel().getMyBoard();
	}
	
	public void notifyStateChange() {
	}
	
}
