/*
 * Builds a form that shows the text of the bundled /credits.txt resource; pressing OK returns to
 * the start menu.
 */
package br.dorravio.graphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Credits extends Form implements CommandListener {

	public Credits() {
		this("Creditos");
	}
	
	public Credits(String title) {
		super(title);
		addCommand(new Command("OK", Command.OK, 2));
		setCommandListener(this);
	
		String credits = null;
		
		InputStream is = getClass().getResourceAsStream("/credits.txt");
		try {
			StringBuffer sb = new StringBuffer();
			int aux = -1;
			
			// Each byte is cast to one char, so a character stored as several bytes shows up as
			// several chars. Every byte is also printed to standard output.
			while((aux=is.read()) != -1) {			
				System.out.println("char read: " + (char)aux);
				sb.append((char)aux);
			}
			
			credits = sb.toString();
			
			append(credits);
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void commandAction(Command c, Displayable d) {
		GraphicInterface.getInstance().mudaTela(new StartMenu());
	}
}
