package br.dorravio.graphics;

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

	public void commandAction(Command arg0, Displayable arg1) {
		switch(getSelectedIndex()) {
		
		case 0: 
			GraphicInterface.getInstance().criaPartida(4);
			break;
		case 1: 
			GraphicInterface.getInstance().criaPartida(5);
			break;
		case 2:
			GraphicInterface.getInstance().criaPartida(6);
			break;
		case 3:
			GraphicInterface.getInstance().criaPartida(3);
			break;
		case 4:
			GraphicInterface.getInstance().mudaTela(new OpponentMenu());
			return;
		}		
		GraphicInterface.getInstance().mostraJogo();
	}
}
