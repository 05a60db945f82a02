package br.dorravio.ai;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Board;
import br.dorravio.core.CommunicationInterface;
import br.dorravio.core.Controller;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Fleet;
import br.dorravio.core.Model;
import br.dorravio.core.UserInterface;
import br.dorravio.core.event.CommandExit;
import br.dorravio.core.event.CommandInvalid;
import br.dorravio.core.event.CommandShoot;
import br.dorravio.core.event.Event;
import br.dorravio.core.event.OpponentReady;
import br.dorravio.core.event.ShotAnswer;
import br.dorravio.core.event.TakeHit;

import java.util.Random;

public class CpuPlayer extends Controller implements CommunicationInterface, UserInterface {
	
	private static final String PRINT_SEPARADOR = "   ";
	private static final char PRINT_DESCONHECIDO = '.';
	private static final char PRINT_AGUA = '~';
	private static final char PRINT_NAVIO = 'x';
	private static final char PRINT_AGUA_ATINGIDA = '^';
	private static final char PRINT_NAVIO_ATINGIDO = 'X';
	
	//############
	
	private AI ia;
	private Controller controller;

	private Board tabJog;
	
	//############
	
	public CpuPlayer(Controller controller, AI ia) {
		super(null); //da Controller
		
		this.controller = controller;
		this.ia = ia;
		
		communicationInterface = this; //da Controller
		userInterface = this; //da Controller
		
		setModel(new Model(this));
		setState(1);
	}

	// ##########################################

	private void deployFleet() {
		ia.deployFleet();
		playerHasFinishedDeployment();
	}
	
	//chama o atira da Controller via queueEvent
	private void shoot() {
		Coordinate coordTiro = ia.getNextShot();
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
		
		timeDelay();
		
		// chama o tratamento do evento da Controller
		super.treatEvent(event);

		// atira se mudou para o estado atirando
		if ((getState() == 3)) {
			shoot();
		}
		// posiciona navios se mudou para o estado posicionando navios
		if ((getState() == 1)) {
			deployFleet();
		}
	}

	// espera antes de jogar: fixo para o Poseidon, aleatório para os demais
	private void timeDelay() {
		int intervalo;
		if (ia.getKindOfOpponent() == 3) {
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
		
		int tipoDoEvento = eventoRecebido.getKindOfEvent();

		switch(tipoDoEvento) {
		case 5:
		case 12:
		case 13:
		case 14:
			return eventoRecebido;
		default:
			return new CommandInvalid();
		}
	}
	
	public void sendEvent(Event recebido) {
		Event event = validateReceivedEvent(recebido);

		queueEvent(event);
	}
	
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
		ia.saveShotAnswer(linha, coluna, resultado);
	}
	
	public void printOppBoard() {
	}
	
	public void printPlayerBoard() {
		printBoard(tabJog);
	}
	
	private void printBoard(Board t) {
		
		System.out.print(" ");
		for(int j=0; j<10; j++) {
			System.out.print((new StringBuffer(PRINT_SEPARADOR).append(j).toString()));
		}
		System.out.println();
		
		for (int i=0; i<10; i++) {
			System.out.print((new StringBuffer(String.valueOf(i)).append(PRINT_SEPARADOR).toString()));
			for(int j=0; j<10; j++) {
				int valor = t.get(i,j);
				char c = testValue(valor);
				
				System.out.print((new StringBuffer(String.valueOf(c)).append(PRINT_SEPARADOR).toString()));
			}
			System.out.println();
		}
	}
	
	private char testValue(int valor) {
		char c;
		switch (valor) {
			case -1: 
				c = PRINT_DESCONHECIDO;
				break;
			case 0:
				c = PRINT_AGUA;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				c = PRINT_NAVIO;
				break;
			case 10:
				c = PRINT_AGUA_ATINGIDA;
				break;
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
		while (!programFinished) {
			//if there's no event to process
			if (eventQueue.isEmpty()) {
				//wait
				synchronized(eventQueue) {
					try {
						if (eventQueue.isEmpty())
							eventQueue.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				//treat the next event
				treatEvent((Event) eventQueue.remove(0));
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
		tabJog = getModel().getMyBoard();
	}
	
	public void notifyStateChange() {
	}
	
}
