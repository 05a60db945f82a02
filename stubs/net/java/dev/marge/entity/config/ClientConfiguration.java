/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.entity.config;

import javax.bluetooth.ServiceRecord;

import net.java.dev.marge.communication.CommunicationListener;

public class ClientConfiguration
{

	private ServiceRecord serviceRecord;
	private CommunicationListener listener;

	public ClientConfiguration(ServiceRecord serviceRecord, CommunicationListener listener)
	{
		this.serviceRecord = serviceRecord;
		this.listener = listener;
	}

	public ServiceRecord getServiceRecord()
	{
		return this.serviceRecord;
	}

	public CommunicationListener getCommunicationListener()
	{
		return this.listener;
	}

}
