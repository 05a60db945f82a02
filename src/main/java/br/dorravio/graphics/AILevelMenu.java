/*
 * Presents a list of four computer opponents plus a cancel row, and turns the chosen row into a
 * new game against that opponent. Each pick queues the match through the shared GraphicInterface
 * and then shows the board.
 */
package br.dorravio.graphics;

import br.dorravio.core.KindOfOpponent;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class AILevelMenu extends List implements CommandListener {

	public AILevelMenu() {
		super("Escolha a dificuldade:", Choice.IMPLICIT);
		append("Patrick", null);
		append("Pablo", null);
		append("Berenice", null);
		append("Poseidon", null);
		append("Cancela", null);
		addCommand(new Command("OK", Command.OK, 2));
		
		setCommandListener(this);
	}

	/**
	 * The command is ignored and only the selected row decides. Row 4 returns early, so mostraJogo
	 * is skipped and the opponent menu stays on screen.
	 */
	public void commandAction(Command c, Displayable d) {
		switch(getSelectedIndex()) {
		
		case 0: 
			GraphicInterface.getInstance().criaPartida(KindOfOpponent.AI_PATRICK);
			break;
		case 1: 
			GraphicInterface.getInstance().criaPartida(KindOfOpponent.AI_PABLO);
			break;
		case 2:
			GraphicInterface.getInstance().criaPartida(KindOfOpponent.AI_BERENICE);
			break;
		case 3:
			GraphicInterface.getInstance().criaPartida(KindOfOpponent.AI_POSEIDON);
			break;
		case 4:
			GraphicInterface.getInstance().mudaTela(new OpponentMenu());
			return;
		}		
		GraphicInterface.getInstance().mostraJogo();
	}
}
