/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.entity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.StreamConnection;

import net.java.dev.marge.communication.CommunicationListener;

/**
 * The RFCOMM links of one side of the game. Each message goes as its length
 * followed by its bytes, so that the other side reads it whole and once.
 */
public abstract class Device
{

	private CommunicationListener listener;

	private Vector connections = new Vector();
	private Vector inputs = new Vector();
	private Vector outputs = new Vector();
	private int listening = 0;
	private boolean closed = false;

	protected Device(CommunicationListener listener)
	{
		this.listener = listener;
	}

	public synchronized void addConnection(StreamConnection connection) throws IOException
	{
		this.inputs.addElement(connection.openDataInputStream());
		this.outputs.addElement(connection.openDataOutputStream());
		this.connections.addElement(connection);
	}

	/** Hands each message that arrives on the links to the listener. */
	public synchronized void startListening()
	{
		while (this.listening < this.inputs.size())
		{
			final DataInputStream input = (DataInputStream) this.inputs.elementAt(this.listening++);
			new Thread()
			{
				public void run()
				{
					receive(input);
				}
			}.start();
		}
	}

	private void receive(DataInputStream input)
	{
		try
		{
			while (true)
			{
				byte[] message = new byte[input.readInt()];
				input.readFully(message);
				this.listener.receiveMessage(message);
			}
		} catch (EOFException e)
		{
			//The other side has closed the link.
		} catch (IOException e)
		{
			if (!this.closed)
			{
				this.listener.errorOnReceiving(e);
			}
		}
	}

	public void send(byte[] message)
	{
		this.send(message, this.outputs.size());
	}

	/** Sends the message on the first 'count' links. */
	protected synchronized void send(byte[] message, int count)
	{
		try
		{
			for (int i = 0; i < count; i++)
			{
				DataOutputStream output = (DataOutputStream) this.outputs.elementAt(i);
				output.writeInt(message.length);
				output.write(message);
				output.flush();
			}
		} catch (IOException e)
		{
			this.listener.errorOnSending(e);
		}
	}

	public synchronized void close()
	{
		this.closed = true;
		for (int i = 0; i < this.connections.size(); i++)
		{
			try
			{
				((DataInputStream) this.inputs.elementAt(i)).close();
				((DataOutputStream) this.outputs.elementAt(i)).close();
				((StreamConnection) this.connections.elementAt(i)).close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

}
