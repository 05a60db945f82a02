package br.dorravio.bluetooth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

/** A phone in its own JVM (one MIDlet to a JVM), driven through Phone's main; all share BlueCove's emulator server. */
public class RemotePhone
{

	private static Process server;

	private Process process;
	private PrintStream calls;
	private BufferedReader answers;

	private static Process java(String mainClass) throws IOException
	{
		// Runs the same java and class path as the tests, on BlueCove's emulated stack with the
		// registry on localhost. Stderr joins stdout, and call skips the stray lines.
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Dbluecove.stack=emulator",
				"-Dbluecove.emu.rmiRegistryHost=localhost", mainClass).redirectErrorStream(true).start();
	}

	/** Starts BlueCove's emulator server on localhost unless one runs. */
	public static void startRadio() throws Exception
	{
		try
		{
			// A connection on port 8090 means a server already runs. In that case server stays
			// null and stopRadio leaves it alone.
			new Socket("localhost", 8090).close();
		} catch (IOException e)
		{
			server = java("com.intel.bluetooth.emu.EmuServer");
			// Gives the server 3 s to start before the phones look for it.
			Thread.sleep(3000);
		}
	}

	public static void stopRadio()
	{
		if (server != null)
		{
			server.destroy();
		}
	}

	public RemotePhone() throws Exception
	{
		process = java("br.dorravio.graphics.Phone");
		calls = new PrintStream(process.getOutputStream(), true);
		answers = new BufferedReader(new InputStreamReader(process.getInputStream()));
	}

	/** Makes a call and returns its answer; a failed call fails the test. */
	public String call(String call) throws IOException
	{
		calls.println(call);
		String line;
		while ((line = answers.readLine()) != null)
		{
			// "phone> ok " is 10 characters; the rest of the line is the answer.
			if (line.startsWith("phone> ok "))
			{
				return line.substring(10);
			}
			// Any other "phone> " line is an error answer. Lines without the prefix are the
			// phone's own output.
			if (line.startsWith("phone> "))
			{
				throw new AssertionError(call + ": " + line);
			}
		}
		throw new AssertionError(call + ": the phone has ended");
	}

	public void end()
	{
		process.destroy();
	}

}
