/*
 * Offers three opponent choices in an implicit list and, on any command, hands a new screen
 * matching the selected index to the shared GraphicInterface's mudaTela.
 */
package br.dorravio.graphics;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OpponentMenu extends List implements CommandListener {

	public OpponentMenu() {
		super("Escolha o adversario:", Choice.IMPLICIT);
		this.append("Computador",null);
		this.append("Bluetooth",null);
		this.append("Cancela",null);
		this.addCommand(new Command("OK", Command.OK, 2));
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		// Indexes follow the append order in the constructor, so reordering the appends breaks
		// this mapping; any other index does nothing.
		switch (this.getSelectedIndex()) {
		case 0:
			// Computador
			GraphicInterface.getInstance().mudaTela(new AILevelMenu());
			break;
		case 1:
			// Bluetooth
			GraphicInterface.getInstance().mudaTela(new BluetoothMenu());
			break;
		case 2:
			// Cancela
			GraphicInterface.getInstance().mudaTela(new StartMenu());
			break;
		}
	}

}
