package br.dorravio.graphics;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Controller;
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

	private static GraphicInterface instancia;
	
	private Display display;	
	private Controller controller;
	private Thread threadControlador;

	private int estadoControlador;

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
		controller = new Controller(this);
				
		inicializaComandos();
		menuNavios = new ShipsMenu();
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
		threadControlador = new Thread(controller);
		threadControlador.start();
		
		display.setCurrent(new StartMenu());
	}

	protected void destroyApp(boolean unconditional) {
		controller.queueEvent(new CommandExit());
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	public void commandAction(Command c, Displayable d) {
		if (c == commandAtira) {
			desenhaTab.setEstadoIGDesenha(7);
		} else if (c == commandTrocaTabuleiro) {
			desenhaTab.trocaTabuleiro();
		} else if (c == commandIniciaPosicionamento) {
			menuNavios.notifica();
			mudaTela(menuNavios);
		} else if (c == commandConfirmaPosicionamento) {
			desenhaTab.posicionaNavio();
		} else if (c == commandCancelaPosicionamento) {
			desenhaTab.setEstadoIGDesenha(1);
		} else if (c == commandOK) {
			switch (desenhaTab.getEstadoPosicionamento()) {

			case 2:
				desenhaTab.obterListaDeDirecoes();
				break;

			case 7:
				desenhaTab.atira();
				break;

			case 10:
				controller.queueEvent(new CommandEndGame());
				mudaTela(new StartMenu());
				inicializaDesenhaTab();
				break;
			}
		}
	}

	public void notificaMudancaEstadoIGDesenha() {
		removeComandos(desenhaTab);

		switch (desenhaTab.getEstadoPosicionamento()) {

		case 1:
			desenhaTab.addCommand(commandIniciaPosicionamento);
			break;

		case 2:
			desenhaTab.addCommand(commandCancelaPosicionamento);
			desenhaTab.addCommand(commandOK);
			break;

		case 3:
			desenhaTab.addCommand(commandCancelaPosicionamento);
			break;

		case 4:
			desenhaTab.addCommand(commandCancelaPosicionamento);
			desenhaTab.addCommand(commandConfirmaPosicionamento);
			break;

		case 5:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			break;

		case 6:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			desenhaTab.addCommand(commandAtira);
			break;

		case 7:
			desenhaTab.addCommand(commandOK);
			desenhaTab.mostraTabAdversario();
			break;

		case 8:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			break;

		case 9:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			break;

		case 10:
			desenhaTab.addCommand(commandTrocaTabuleiro);
			desenhaTab.addCommand(commandOK);
			break;
		}
	}
	
	public void notifyStateChange() {
		estadoControlador = controller.getState();

		// traduz o estado do controlador para o estado de desenho
		switch (estadoControlador) {

		case 0:
			desenhaTab.setEstadoIGDesenha(0);
			break;

		case 1:
			desenhaTab.setEstadoIGDesenha(1);
			break;

		case 2:
			desenhaTab.setEstadoIGDesenha(5);
			break;

		case 3:
			desenhaTab.setMessage("Sua vez!");
			desenhaTab.setEstadoIGDesenha(6);
			break;

		case 4:
			desenhaTab.setMessage("");
			desenhaTab.setEstadoIGDesenha(8);
			break;

		case 5:
			desenhaTab.setEstadoIGDesenha(9);
			break;

		case 6:
			desenhaTab.setEstadoIGDesenha(10);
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

	public void mudaTela(Alert alert, Displayable proximaTela) {
		display.setCurrent(alert, proximaTela);
	}

	public void exibeAlert(Alert alert) {
		mudaTela(alert);
	}
	
	public void exibeAlert(String texto) {
		mudaTela(criaAlert(texto));
	}

	public Alert criaAlert(String titulo, String texto, AlertType tipo) {
		Alert alert = new Alert(titulo, texto, null, tipo);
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
		
		switch(tipoSquare) {
		case 5: case 15:
			msg += "acertou um Navio!";
			break;
		case 1: case 11:
			msg += "afundou uma Canoa!";
			break;
		case 2: case 12:
			msg += "afundou um Submarino!";			
			break;
		case 3: case 13:
			msg += "afundou um Encouracado!";			
			break;
		case 4: case 14: 
			msg += "afundou um Porta Avioes!";						
			break;
		case 0: case 10:  
			msg += "errou o alvo...\n\n Agua!";			
			break;			
		}
		
		if (eFimDeJogo) {
			msg += "\n\nPartida finalizada!\n\nParabens, voce foi o vencedor!";
			desenhaTab.setMessage("Vencemos!");
			display.vibrate(1000);
		}
		
		exibeAlert(criaAlert(msg));
	}
	
	public void printOppBoard() {}
	public void printPlayerBoard() {}	  
		
	public void printOppShot(int coordX, int coordY, int content,
			boolean effect) {
		desenhaTab.setUltimoTiroAdv(coordX, coordY);
		
		if (content == 10) {
			display.vibrate(200);
		} else {
			display.vibrate(500);
			desenhaTab.setMessage("Fomos atingidos!");
		}

		if (effect) {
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
		controller.queueEvent(new CommandNewGame(tipoDoAdversario));
	}
	
	public void mostraJogo() {
		mudaTela(desenhaTab);
	}
	
	public void navioEscolhido(int tipoDoNavio) {
		desenhaTab.setTipoDoNavio(tipoDoNavio);
	}
	
	public void setJogadorComeca(boolean b) {
		controller.setPlayerBeginsShooting(b);
	}
	
	public Controller getControlador() {
		return controller;
	}
}
