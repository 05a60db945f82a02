/*
 * Starts a match: replaces the controller's model with a fresh one, then chooses the opponent
 * link. That link is either the shared Bluetooth instance wired back to this controller, or a CPU
 * player driving an AI picked by the opponent code. Afterwards the controller enters the deploying
 * state and the interface is told to redraw.
 */
package br.dorravio.core.event;

import br.dorravio.ai.AI;
import br.dorravio.ai.Berenice;
import br.dorravio.ai.CpuPlayer;
import br.dorravio.ai.Naufrago;
import br.dorravio.ai.Pablo;
import br.dorravio.ai.Patrick;
import br.dorravio.ai.Poseidon;
import br.dorravio.bluetooth.ICBluetooth;
import br.dorravio.core.CommunicationInterface;
import br.dorravio.core.Controller;
import br.dorravio.core.ControllerState;
import br.dorravio.core.KindOfOpponent;
import br.dorravio.core.Model;

public class CommandNewGame implements Event {

	private int tipoDoAdversario;

	public CommandNewGame(int tipoDoAdversario) {
		this.tipoDoAdversario = tipoDoAdversario;
	}

	@Override
	public boolean execute(Controller c) {
		CommunicationInterface communicationInterface = null;
		// The new model is created first so that the default AI below is built around this match's
		// model, not the previous one.
		c.setModel(new Model(c));
		if (tipoDoAdversario == KindOfOpponent.REMOTE_OPP) //se o tipoDoAdversario for 1, o jogo será contra outra pessoa via bluetooth
		{
			communicationInterface = ICBluetooth.getInstancia();
			ICBluetooth.getInstancia().setControlador(c);
		}
		else //qualquer outro tipoDoAdversario: o jogo será contra o computador, com a IA escolhida pelo tipo.
		{
			// Only games against the computer set this; remote games leave it untouched here.
			c.setPlayerBeginsShooting(true);
			AI ia;
			switch(tipoDoAdversario)
			{
				case KindOfOpponent.AI_NAUFRAGO:
					ia = new Naufrago();
					break;
				case KindOfOpponent.AI_PATRICK:
					ia = new Patrick();
					break;
				case KindOfOpponent.AI_PABLO:
					ia = new Pablo();
					break;
				case KindOfOpponent.AI_BERENICE:
					ia = new Berenice();
					break;
				// Any code not matched above, including unknown values, falls back to this AI.
				default:
					ia = new Poseidon(c.getModel());
					break;
			}
			CpuPlayer controladorIA = new CpuPlayer(c, ia);
			// The AI is pointed at the model held by its CPU player wrapper, not at the
			// controller's model.
			ia.setModel(controladorIA.getModel());
			communicationInterface = controladorIA;
		}
		c.setCommunicationInterface(communicationInterface);
		c.setState(ControllerState.DEPLOYING);
		c.getUserInterface().printGameCreated();
		System.out.println("CommandNewGame: Partida Criada!");
		c.getUserInterface().notifyModelChange();
		return true;
	}

	@Override
	public int getKindOfEvent() {
		return KindOfEvent.NEW_GAME_COMMAND;
	}

}
