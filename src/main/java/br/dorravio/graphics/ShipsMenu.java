/*
 * Offers the ships still to be deployed as an implicit list, showing how many of each kind remain
 * according to the model reached through the GraphicInterface singleton. Picking an entry with
 * ships left decrements the local count, reports the kind to GraphicInterface and returns to the
 * game screen. atualizaOpcoes, also reached through notifica, re-reads the counts so the labels
 * match the model again.
 */
package br.dorravio.graphics;

import br.dorravio.core.KindOfShip;
import br.dorravio.core.Model;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ShipsMenu extends List implements CommandListener {

	private int numSubs;
	private int numEncs;
	private int numPAs; // Porta Aviao

	private Model model;

	/**
	 * Counts start at zero, so every choice is refused until atualizaOpcoes runs.
	 */
	public ShipsMenu() {
		super("Escolha um Navio:", Choice.IMPLICIT);
		this.append("Porta Avioes",null);
		this.append("Encouracado",null);
		this.append("Submarino",null);
		this.addCommand(new Command("OK", Command.OK, 2));
		this.setCommandListener(this);

		this.model = null;
		this.numPAs = 0;
		this.numEncs = 0;
		this.numSubs = 0;
	}

	/**
	 * An entry with no ships left returns without leaving the menu; with no selection, index -1
	 * matches no case and the game screen is still shown.
	 */
	public void commandAction(Command c, Displayable d) {
		// Tipos de navio: 4 = porta avioes, 3 = encouracado, 2 = submarino
		switch (this.getSelectedIndex()) {
		case 0:
			if (this.numPAs <= 0)
				return;
			this.numPAs--;
			GraphicInterface.getInstance().navioEscolhido(KindOfShip.AIRCRAFT_CARRIER);
			break;
		case 1:
			if (this.numEncs <= 0)
				return;
			this.numEncs--;
			GraphicInterface.getInstance().navioEscolhido(KindOfShip.BATTLESHIP);
			break;
		case 2:
			if (this.numSubs <= 0)
				return;
			this.numSubs--;
			GraphicInterface.getInstance().navioEscolhido(KindOfShip.SUBMARINE);
			break;
		}
		GraphicInterface.getInstance().mostraJogo();
	}

	public void atualizaOpcoes() {

		getQuantNavios();

		this.set(0, "(" + Integer.toString(this.numPAs) + ") Porta Avioes", null);
		this.set(1, "(" + Integer.toString(this.numEncs) + ") Encouracado", null);
		this.set(2, "(" + Integer.toString(this.numSubs) + ") Submarino", null);
	}

	private void getQuantNavios() {
		this.model = GraphicInterface.getInstance().getControlador().getModel();
		System.out.println("IGMenuNavios: obtendo quantidade de Navios...");
		// Without a model the previous counts are kept.
		if (this.model != null ) {
			this.numPAs = this.model.howManyShipsHaventBeenDeployed(KindOfShip.AIRCRAFT_CARRIER);
			this.numEncs = this.model.howManyShipsHaventBeenDeployed(KindOfShip.BATTLESHIP);
			this.numSubs = this.model.howManyShipsHaventBeenDeployed(KindOfShip.SUBMARINE);
		}
	}

	public void notifica() {
		this.atualizaOpcoes();
	}

}
