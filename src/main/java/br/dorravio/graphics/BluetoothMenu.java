/*
 * Offers three Bluetooth choices: search for a hosted game, host one, or go back to the opponent
 * menu. Searching hands a new RFCOMM factory to a ListaDeBuscaBT screen with this menu as its
 * owner. Hosting shows a LoadingScreen and waits for clients, with this object as the connection
 * listener. When a link comes up, comecaPartida (joining side) or connectionEstablished (hosting
 * side) stores the device in the shared ICBluetooth, queues a remote-opponent game and shows the
 * board.
 */
package br.dorravio.graphics;

import br.dorravio.bluetooth.ICBluetooth;
import br.dorravio.bluetooth.ListaDeBuscaBT;
import br.dorravio.core.KindOfOpponent;

import java.io.IOException;

import javax.bluetooth.RemoteDevice;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import net.java.dev.marge.communication.ConnectionListener;
import net.java.dev.marge.entity.ClientDevice;
import net.java.dev.marge.entity.ServerDevice;
import net.java.dev.marge.entity.config.ServerConfiguration;
import net.java.dev.marge.factory.CommunicationFactory;
import net.java.dev.marge.factory.RFCOMMCommunicationFactory;

public class BluetoothMenu extends List implements ConnectionListener,
		CommandListener {

	/**
	 * One ICBluetooth is created per menu and serves as both the server configuration's argument
	 * and the holder of whichever device gets connected.
	 */
	private ICBluetooth interfaceComunicacao;

	/**
	 * Set by setCancelled and cleared on every menu command. While it is true, both connection
	 * callbacks do nothing, so a link that completes after the user backs out does not start a
	 * game.
	 */
	private boolean cancelled;

	public BluetoothMenu() {
		super("Escolha uma opcao:", Choice.IMPLICIT);
		append("Procurar jogo", null);
		append("Criar jogo", null);
		append("Cancela", null);
		addCommand(new Command("OK", Command.OK, 2));

		setCommandListener(this);

		cancelled = false;
		interfaceComunicacao = new ICBluetooth();
	}

	public void commandAction(Command comando, Displayable alvo) {
		cancelled = false;
		switch (getSelectedIndex()) {
		case 0:
			realizaBusca(new RFCOMMCommunicationFactory());
			break;
		case 1:
			ligaServidor();
			break;
		case 2:
			GraphicInterface.getInstance().mudaTela(new OpponentMenu());
			break;
		}
	}

	private void realizaBusca(RFCOMMCommunicationFactory fabrica) {
		GraphicInterface.getInstance().mudaTela(new ListaDeBuscaBT(this, fabrica));
	}

	private void ligaServidor() {
		GraphicInterface.getInstance().mudaTela(new LoadingScreen(this));

		// The same ICBluetooth that is handed to the configuration here later receives the
		// connected device in connectionEstablished.
		ServerConfiguration config = new ServerConfiguration(
				interfaceComunicacao);
		config.setMaxNumberOfConnections(7);

		CommunicationFactory fabrica = new RFCOMMCommunicationFactory();
		fabrica.waitClients(config, this);
	}


	/**
	 * Joining side: the player does not shoot first. The game is queued before the device starts
	 * listening and is stored.
	 */
	public void comecaPartida(ClientDevice device) {
		if (!cancelled) {
			GraphicInterface.getInstance().criaPartida(KindOfOpponent.REMOTE_OPP);
			GraphicInterface.getInstance().setJogadorComeca(false);
			device.startListening();
			interfaceComunicacao.setDevice(device);
			GraphicInterface.getInstance().mostraJogo();
		}
	}

	/**
	 * Hosting side: the player shoots first, and broadcast is enabled on the server device before
	 * it is stored.
	 */
	public void connectionEstablished(ServerDevice device, RemoteDevice data) {
		if (!cancelled) {
		
			device.startListening();
			device.setEnableBroadcast(true);
			interfaceComunicacao.setDevice(device);
			GraphicInterface.getInstance().criaPartida(KindOfOpponent.REMOTE_OPP);
			GraphicInterface.getInstance().setJogadorComeca(true);
			GraphicInterface.getInstance().mostraJogo();
		}
	}

	public void initialisationSucessful() {
	}

	/**
	 * Shows the exception text in an alert. Unlike the success callbacks, this one does not check
	 * the cancelled flag.
	 */
	public void errorOnConnection(IOException exception) {
		GraphicInterface.getInstance().exibeAlert(exception.getMessage());
	}

	public void setCancelled() {
		cancelled = true;
	}
}
