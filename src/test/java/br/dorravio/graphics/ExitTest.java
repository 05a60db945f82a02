package br.dorravio.graphics;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{

	@Test
	public void sairEndsTheMidletAndItsController() throws Exception
	{
		Phone.start();
		Phone.select("Sair");
		Phone.waitFor("Launcher");
		assertNotSame(GraphicInterface.getInstance(), MIDletBridge.getCurrentMIDlet());
		Thread.sleep(500);
		assertNull(Phone.frameRunning("Controller.run"));
	}

}
