/*
 * Acts as the MIDlet entry point and the game's user interface: it owns the Display, the
 * Controller running on its own thread, and one GraphicsDrawer board screen. Menus reach it
 * through getInstance. Controller state changes arrive in notifyStateChange and are translated
 * into drawer states. notificaMudancaEstadoIGDesenha rebuilds the board's soft-key commands for
 * the drawer's current state, and those commands come back to commandAction, which drives the
 * drawer or queues events on the controller. Several print methods are left empty; results reach
 * the player through the board message, alerts and vibration.
 */
package br.dorravio.graphics;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.CellContent;
import br.dorravio.core.Controller;
import br.dorravio.core.ControllerState;
import br.dorravio.core.Fleet;
import br.dorravio.core.UserInterface;
import br.dorravio.core.event.CommandEndGame;
import br.dorravio.core.event.CommandExit;
import br.dorravio.core.event.CommandNewGame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class GraphicInterface extends MIDlet implements CommandListener,
		UserInterface {

	/**
	 * Assigned in the constructor, so getInstance returns null until the MIDlet has been
	 * constructed.
	 */
	private static GraphicInterface instancia;
	
	private Display display;	
	private Controller controller;
	/**
	 * Non-null once startApp has run, which is how a resume after a pause is told apart from the
	 * first start.
	 */
	private Thread threadControlador;

	private int estadoControlador;

	/**
	 * Created once and compared by identity in commandAction and removeComandos, so recreating any
	 * of them would break both.
	 */
	private Command commandOK;
	private Command commandAtira;
	private Command commandTrocaTabuleiro;

	private Command commandIniciaPosicionamento;
	private Command commandConfirmaPosicionamento;
	private Command commandCancelaPosicionamento;
	
	private ShipsMenu menuNavios;
	private GraphicsDrawer desenhaTab;
	
	public GraphicInterface() {
		super();
		
		instancia = this;
		
		display = Display.getDisplay(this);
		// The Controller is given this object, which implements UserInterface.
		controller = new Controller(this);
				
		inicializaComandos();
		menuNavios = new ShipsMenu();
		// Must come after the controller and commands exist, because the drawer is built with the
		// controller.
		inicializaDesenhaTab();
	}
	
	public static GraphicInterface getInstance() {
		return instancia;
	}
	
	private void inicializaComandos() {
		commandOK = new Command("OK", Command.OK, 2);
		commandAtira = new Command("Atirar", Command.SCREEN, 2);
		commandTrocaTabuleiro = new Command("Outro Tabuleiro", Command.BACK, 1);

		commandIniciaPosicionamento = new Command("Posicionar", Command.ITEM, 1);
		commandConfirmaPosicionamento = new Command("Confirmar", Command.OK, 2);
		commandCancelaPosicionamento = new Command("Cancelar", Command.CANCEL, 1);
	}

	private void inicializaDesenhaTab() {
		desenhaTab = new GraphicsDrawer(controller, this);
		desenhaTab.setCommandListener(this);
	} 

	protected void startApp() {
		// ao retomar de uma pausa, o jogo continua onde estava
		if (threadControlador != null)
			return;
		// The Controller runs as a Runnable on its own thread, and this UI only talks to it by
		// queueing events or calling its setters.
		threadControlador = new Thread(controller);
		threadControlador.start();
		
		display.setCurrent(new StartMenu());
	}

	protected void destroyApp(boolean unconditional) {
		// The exit event is queued before notifyDestroyed so the controller thread is told to
		// stop.
		controller.queueEvent(new CommandExit());
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	/**
	 * The OK command is shared, so its meaning depends on the drawer's current state: position
	 * choice, shot, or end of game.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == commandAtira) {
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_ESCOLHENDO_TIRO);
		} else if (c == commandTrocaTabuleiro) {
			desenhaTab.trocaTabuleiro();
		} else if (c == commandIniciaPosicionamento) {
			menuNavios.notifica();
			mudaTela(menuNavios);
		} else if (c == commandConfirmaPosicionamento) {
			desenhaTab.posicionaNavio();
		} else if (c == commandCancelaPosicionamento) {
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_AGUARDANDO_NAVIO);
		} else if (c == commandOK) {
			switch (desenhaTab.getEstadoPosicionamento()) {

			case GraphicsDrawer.ESTADO_ESCOLHENDO_POSICAO:
				desenhaTab.obterListaDeDirecoes();
				break;

			case GraphicsDrawer.ESTADO_ESCOLHENDO_TIRO:
				desenhaTab.atira();
				break;

			case GraphicsDrawer.ESTADO_FINALIZADO:
				controller.queueEvent(new CommandEndGame());
				mudaTela(new StartMenu());
				// A fresh drawer is built after a finished game, so the next match starts from a
				// new board object.
				inicializaDesenhaTab();
				break;
			}
		}
	}

	public void notificaMudancaEstadoIGDesenha() {
		// All six shared commands are removed first, so only those for the new state remain. In
		// MIDP, removing a command that is not present has no effect.
		removeComandos(desenhaTab);

		switch (desenhaTab.getEstadoPosicionamento()) {

		case GraphicsDrawer.ESTADO_AGUARDANDO_NAVIO:
			desenhaTab.addCommand(commandIniciaPosicionamento);
			break;

		case GraphicsDrawer.ESTADO_ESCOLHENDO_POSICAO:
			desenhaTab.addCommand(commandCancelaPosicionamento);
			desenhaTab.addCommand(commandOK);
			break;

		case GraphicsDrawer.ESTADO_ESCOLHENDO_DIRECAO:
			desenhaTab.addCommand(commandCancelaPosicionamento);
			break;

		case GraphicsDrawer.ESTADO_AGUARDANDO_CONFIRMACAO:
			desenhaTab.addCommand(commandCancelaPosicionamento);
			desenhaTab.addCommand(commandConfirmaPosicionamento);
			break;

		case GraphicsDrawer.ESTADO_FROTA_POSICIONADA:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			break;

		case GraphicsDrawer.ESTADO_VEZ_JOGADOR:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			desenhaTab.addCommand(commandAtira);
			break;

		case GraphicsDrawer.ESTADO_ESCOLHENDO_TIRO:
			desenhaTab.addCommand(commandOK);
			// Choosing a shot also switches the view to the opponent's board.
			desenhaTab.mostraTabAdversario();
			break;

		case GraphicsDrawer.ESTADO_AG_RESPOSTA:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			break;

		case GraphicsDrawer.ESTADO_VEZ_ADV:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			break;

		case GraphicsDrawer.ESTADO_FINALIZADO:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			desenhaTab.addCommand(commandOK);
			break;
		}
	}
	
	/**
	 * For example, SHOOTING sets the message "Sua vez!" and the drawer state ESTADO_VEZ_JOGADOR,
	 * and WAITING_ANSWER clears the message. Controller states not listed leave the drawer
	 * unchanged.
	 */
	public void notifyStateChange() {
		estadoControlador = controller.getState();

		// traduz o estado do controlador para o estado de desenho
		switch (estadoControlador) {

		case ControllerState.INITIAL:
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_INICIAL);
			break;

		case ControllerState.DEPLOYING:
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_AGUARDANDO_NAVIO);
			break;

		case ControllerState.FINISHED_DEPLOYMENT:
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_FROTA_POSICIONADA);
			break;

		case ControllerState.SHOOTING:
			desenhaTab.setMessage("Sua vez!");
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_VEZ_JOGADOR);
			break;

		case ControllerState.WAITING_ANSWER:
			desenhaTab.setMessage("");
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_AG_RESPOSTA);
			break;

		case ControllerState.WAITING_SHOT:
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_VEZ_ADV);
			break;

		case ControllerState.FINISHED:
			desenhaTab.setEstadoIGDesenha(GraphicsDrawer.ESTADO_FINALIZADO);
			break;
		}	
	}

	private void removeComandos(Displayable tela) {
		tela.removeCommand(commandAtira);
		tela.removeCommand(commandCancelaPosicionamento);
		tela.removeCommand(commandConfirmaPosicionamento);
		tela.removeCommand(commandIniciaPosicionamento);
		tela.removeCommand(commandOK);
		tela.removeCommand(commandTrocaTabuleiro);
	}

	public void mudaTela(Displayable proximaTela) {
		display.setCurrent(proximaTela);
	}

	/**
	 * The alert is shown first; once it is dismissed, the display moves to proximaTela.
	 */
	public void mudaTela(Alert alert, Displayable proximaTela) {
		display.setCurrent(alert, proximaTela);
	}

	public void exibeAlert(Alert alert) {
		// Uses setCurrent with only the alert, so after dismissal the display returns to whichever
		// screen was current before.
		mudaTela(alert);
	}
	
	public void exibeAlert(String texto) {
		mudaTela(criaAlert(texto));
	}

	public Alert criaAlert(String titulo, String texto, AlertType tipo) {
		Alert alert = new Alert(titulo, texto, null, tipo);
		// A FOREVER timeout keeps the alert up until the user dismisses it.
		alert.setTimeout(Alert.FOREVER);
		return alert;
	}

	public Alert criaAlert(String texto) {
		return criaAlert("Atencao!", texto, AlertType.INFO);
	}

	public void help() {}
	public void printOppHasFinishedDeployment() {}
	public void printOppHasNotFinishedDeployment() {}
	public void printWaitingForAnswer() {}
	public void imprimeComandoEmHoraErrada() {}
	
	public void printPlayerFleet() {
		mostraJogo();
	}
	
	public void printPlayerFinishedDeployment() {
		desenhaTab.setMessage("");
	}
	
	public void printPossibilitiesList(ArrayListInt possibilidades) {
		desenhaTab.setListaDeDirecoes(possibilidades);
	}
	
	public void printGameCreated() {
		desenhaTab.setMessage("Posicione seus Navios!");
	}
	
	public void printShipDeployed(boolean posicionou) {}
	
	public void printShotAnswer(int posicaoX, int posicaoY, int tipoSquare,
			boolean eFimDeJogo) {
		String msg = "Seu tiro ";
		
		// The intact and hit variants of each cell type give the same text. Any other value leaves
		// only "Seu tiro " in the message.
		switch(tipoSquare) {
		case CellContent.SHIP: case CellContent.HIT_SHIP:
			msg += "acertou um Navio!";
			break;
		case CellContent.CANOE: case CellContent.HIT_CANOE:
			msg += "afundou uma Canoa!";
			break;
		case CellContent.SUBMARINE: case CellContent.HIT_SUBMARINE:
			msg += "afundou um Submarino!";			
			break;
		case CellContent.BATTLESHIP: case CellContent.HIT_BATTLESHIP:
			msg += "afundou um Encouracado!";			
			break;
		case CellContent.AIRCRAFT_CARRIER: case CellContent.HIT_AIRCRAFT_CARRIER: 
			msg += "afundou um Porta Avioes!";						
			break;
		case CellContent.WATER: case CellContent.HIT_WATER:  
			msg += "errou o alvo...\n\n Agua!";			
			break;			
		}
		
		if (eFimDeJogo) {
			msg += "\n\nPartida finalizada!\n\nParabens, voce foi o vencedor!";
			desenhaTab.setMessage("Vencemos!");
			// Vibration lengths are in milliseconds, so a win vibrates for one second.
			display.vibrate(1000);
		}
		
		exibeAlert(criaAlert(msg));
	}
	
	public void printOppBoard() {}
	public void printPlayerBoard() {}	  
		
	public void printOppShot(int coordX, int coordY, int content,
			boolean fimDeJogo) {
		desenhaTab.setUltimoTiroAdv(coordX, coordY);
		
		// A miss gives a short 200 ms vibration, and any other content gives 500 ms plus a board
		// message.
		if (content == CellContent.HIT_WATER) {
			display.vibrate(200);
		} else {
			display.vibrate(500);
			desenhaTab.setMessage("Fomos atingidos!");
		}

		// At game end the alert is shown, the board message changes and the phone vibrates again
		// for 1000 ms.
		if (fimDeJogo) {
			exibeAlert(criaAlert("Partida finalizada!\n\n" + 
					"Que pena, voce foi derrotado!"));
			desenhaTab.setMessage("Perdemos...");
			display.vibrate(1000);
		}
	}
	
	public void printInvalidShot(int coordX, int coordY) {}
	public void printOppTurn() {}
	public void printPlayerTurn() {}
	public void setPlayerFleet(Fleet f) {}
	
	public void notifyModelChange() {
		desenhaTab.notificaMudancaModelo();
	}

	public void criaPartida(int tipoDoAdversario) {
		// The game is only queued as an event, so it is created later on the controller thread,
		// not inside this call.
		controller.queueEvent(new CommandNewGame(tipoDoAdversario));
	}
	
	public void mostraJogo() {
		mudaTela(desenhaTab);
	}
	
	public void navioEscolhido(int tipoDoNavio) {
		desenhaTab.setTipoDoNavio(tipoDoNavio);
	}
	
	/**
	 * BluetoothMenu calls this right after criaPartida, passing true on the hosting side and false
	 * on the joining side.
	 */
	public void setJogadorComeca(boolean b) {
		controller.setPlayerBeginsShooting(b);
	}
	
	public Controller getControlador() {
		return controller;
	}
}
