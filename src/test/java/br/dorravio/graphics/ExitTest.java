package br.dorravio.graphics;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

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
		for (Iterator threads = Thread.getAllStackTraces().values().iterator(); threads.hasNext();)
		{
			StackTraceElement[] stack = (StackTraceElement[]) threads.next();
			for (int i = 0; i < stack.length; i++)
			{
				assertTrue(stack[i].toString(), stack[i].toString().indexOf("Controller.run") < 0);
			}
		}
	}

}
