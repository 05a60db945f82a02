/*
 * Builds the implicit start list and routes each command by selected index: new game opens
 * OpponentMenu, credits opens Credits, and exit calls destroyApp(true) on the shared
 * GraphicInterface.
 */
package br.dorravio.graphics;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class StartMenu extends List implements CommandListener {

	public StartMenu() {
		super("Bem Vindo!", Choice.IMPLICIT);
		this.append("Novo Jogo", null);
		this.append("Creditos", null);
		this.append("Sair", null);
		this.addCommand(new Command("OK", Command.OK, 2));
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		// Cases match the append order above; the selection is read whichever command fired.
		switch (this.getSelectedIndex()) {
		case 0:
			// Novo Jogo
			GraphicInterface.getInstance().mudaTela(new OpponentMenu());
			break;
		case 1:
			// Creditos
			GraphicInterface.getInstance().mudaTela(new Credits());
			break;
		case 2:
			// Sair
			GraphicInterface.getInstance().destroyApp(true);
			break;
		}
	}

}
