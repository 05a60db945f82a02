/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.entity;

import java.io.IOException;

import javax.microedition.io.StreamConnection;

import net.java.dev.marge.communication.CommunicationListener;

/** The searching side's link to the server. */
public class ClientDevice extends Device
{

	public ClientDevice(StreamConnection connection, CommunicationListener listener) throws IOException
	{
		super(listener);
		this.addConnection(connection);
	}

}
