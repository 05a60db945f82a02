/*
 * Starts the phone, chooses Sair, and checks that the launcher replaces the game's MIDlet and
 * that, half a second later, no thread runs Controller.run.
 */
package br.dorravio.graphics;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertEquals;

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
		assertEquals(0, Phone.threadsRunning("Controller.run"));
	}

}
