/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.entity.config;

import net.java.dev.marge.communication.CommunicationListener;

public class ServerConfiguration
{

	private CommunicationListener listener;
	private int maxNumberOfConnections = 1;

	public ServerConfiguration(CommunicationListener listener)
	{
		this.listener = listener;
	}

	public CommunicationListener getCommunicationListener()
	{
		return this.listener;
	}

	public int getMaxNumberOfConnections()
	{
		return this.maxNumberOfConnections;
	}

	public void setMaxNumberOfConnections(int maxNumberOfConnections)
	{
		this.maxNumberOfConnections = maxNumberOfConnections;
	}

}
