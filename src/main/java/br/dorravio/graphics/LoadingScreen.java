/*
 * Shows an indefinite, continuously running gauge with one cancel command; cancelling calls
 * setCancelled on the BluetoothMenu passed in, then hands that same menu to mudaTela.
 */
package br.dorravio.graphics;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public class LoadingScreen extends Form implements CommandListener {
	
	/**
	 * Kept so that cancelling returns to the menu that opened this screen.
	 */
	private BluetoothMenu ultimoMenu;

	public LoadingScreen(BluetoothMenu menu) {
		super("Esperando...");
		this.ultimoMenu = menu;
		this.append(new Gauge("Esperando conexoes", false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING));
		this.addCommand(new Command("Cancelar", Command.CANCEL, 1));
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		this.ultimoMenu.setCancelled();
		GraphicInterface.getInstance().mudaTela(this.ultimoMenu);
	}

}
