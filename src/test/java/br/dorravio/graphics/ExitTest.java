package br.dorravio.graphics;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{

	@Test
	public void sairEndsTheMidlet() throws Exception
	{
		Phone.start();
		Phone.select("Sair");
		Phone.waitFor("Launcher");
		assertNotSame(GraphicInterface.getInstance(), MIDletBridge.getCurrentMIDlet());
	}

}
