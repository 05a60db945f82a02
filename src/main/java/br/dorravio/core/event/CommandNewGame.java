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
import br.dorravio.core.Model;

public class CommandNewGame implements Event {

	private int tipoDoAdversario;

	public CommandNewGame(int tipoDoAdversario) {
		this.tipoDoAdversario = tipoDoAdversario;
	}

	@Override
	public boolean execute(Controller c) {
		CommunicationInterface communicationInterface = null;
		c.setModel(new Model(c));
		if (tipoDoAdversario == 1) //se o tipoDoAdversario for 1, o jogo será contra outra pessoa via bluetooth
		{
			communicationInterface = ICBluetooth.getInstancia();
			ICBluetooth.getInstancia().setControlador(c);
		}
		else //qualquer outro tipoDoAdversario: o jogo será contra o computador, com a IA escolhida pelo tipo.
		{
			c.setPlayerBeginsShooting(true);
			AI ia;
			switch(tipoDoAdversario)
			{
				case 2:
					ia = new Naufrago();
					break;
				case 4:
					ia = new Patrick();
					break;
				case 5:
					ia = new Pablo();
					break;
				case 6:
					ia = new Berenice();
					break;
				default:
					ia = new Poseidon(c.getModel());
					break;
			}
			CpuPlayer controladorIA = new CpuPlayer(c, ia);
			ia.setModel(controladorIA.getModel());
			communicationInterface = controladorIA;
		}
		c.setCommunicationInterface(communicationInterface);
		c.setState(1);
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
