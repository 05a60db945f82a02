/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.entity;

import net.java.dev.marge.communication.CommunicationListener;

/** The server's links to its clients: send reaches every client when broadcast is on, else the first. */
public class ServerDevice extends Device
{

	private boolean enableBroadcast = false;

	public ServerDevice(CommunicationListener listener)
	{
		super(listener);
	}

	public void setEnableBroadcast(boolean enableBroadcast)
	{
		this.enableBroadcast = enableBroadcast;
	}

	public void send(byte[] message)
	{
		if (this.enableBroadcast)
		{
			super.send(message);
		}
		else
		{
			this.send(message, 1);
		}
	}

}
