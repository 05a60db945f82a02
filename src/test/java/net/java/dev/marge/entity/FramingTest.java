/*
 * Connects a ServerDevice and a ClientDevice through two in-memory Link ends and has the server
 * send two messages without a pause. The client's listener must then receive exactly two messages,
 * unchanged and in order, neither merged nor split.
 */
package net.java.dev.marge.entity;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Vector;

import javax.microedition.io.StreamConnection;

import net.java.dev.marge.communication.CommunicationListener;

import org.junit.Test;

/** Messages cross a stream whole and once, however the writes fall. */
public class FramingTest
{

	/** One end of an in-memory stream link. */
	static class Link implements StreamConnection
	{
		/**
		 * The buffer holds 4096 bytes; a writer blocks once it is full.
		 */
		PipedInputStream in = new PipedInputStream(4096);
		PipedOutputStream out = new PipedOutputStream();

		void connect(Link other) throws IOException
		{
			// Each end's output feeds the other end's input, so what one end writes, the other
			// reads.
			out.connect(other.in);
			other.out.connect(in);
		}

		public InputStream openInputStream() { return in; }
		public DataInputStream openDataInputStream() { return new DataInputStream(in); }
		public OutputStream openOutputStream() { return out; }
		public DataOutputStream openDataOutputStream() { return new DataOutputStream(out); }
		/**
		 * Closing does nothing, so the pipes stay open for the whole test.
		 */
		public void close() {}
	}

	@Test
	public void twoMessagesSentBackToBackArriveAsTwo() throws Exception
	{
		// A Vector, whose methods are synchronized, because messages arrive on another thread
		// while the test thread polls it.
		final Vector received = new Vector();
		CommunicationListener listener = new CommunicationListener()
		{
			public void receiveMessage(byte[] message)
			{
				received.addElement(new String(message));
			}
			public void errorOnReceiving(IOException e) {}
			public void errorOnSending(IOException e) {}
		};
		Link serverEnd = new Link();
		Link clientEnd = new Link();
		serverEnd.connect(clientEnd);
		ServerDevice server = new ServerDevice(listener);
		server.addConnection(serverEnd);
		server.setEnableBroadcast(true);
		ClientDevice client = new ClientDevice(clientEnd, listener);
		client.startListening();

		server.send("tiro 3 7 ".getBytes());
		server.send("posicionado ".getBytes());
		// Waits up to five seconds for two messages; the exact count is checked afterwards.
		for (int t = 0; t < 50 && received.size() < 2; t++)
		{
			Thread.sleep(100);
		}
		assertEquals(2, received.size());
		assertEquals("tiro 3 7 ", received.elementAt(0));
		assertEquals("posicionado ", received.elementAt(1));
	}

}
