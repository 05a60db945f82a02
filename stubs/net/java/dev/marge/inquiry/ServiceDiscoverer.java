/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.inquiry;

import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;

import net.java.dev.marge.factory.RFCOMMCommunicationFactory;

/** Searches a device for the game's service. */
public class ServiceDiscoverer implements DiscoveryListener
{

	private static ServiceDiscoverer instance = null;

	private ServiceSearchListener listener;
	private RemoteDevice device;
	private Vector records = new Vector();

	public static synchronized ServiceDiscoverer getInstance()
	{
		if (instance == null)
		{
			instance = new ServiceDiscoverer();
		}
		return instance;
	}

	public void startSearch(RemoteDevice device, ServiceSearchListener listener) throws BluetoothStateException
	{
		this.listener = listener;
		this.device = device;
		this.records.removeAllElements();
		LocalDevice.getLocalDevice().getDiscoveryAgent().searchServices(null,
				new UUID[] { RFCOMMCommunicationFactory.SERVICE_UUID }, device, this);
	}

	public void servicesDiscovered(int transID, ServiceRecord[] found)
	{
		for (int i = 0; i < found.length; i++)
		{
			this.records.addElement(found[i]);
		}
	}

	public void serviceSearchCompleted(int transID, int respCode)
	{
		if (respCode == DiscoveryListener.SERVICE_SEARCH_DEVICE_NOT_REACHABLE)
		{
			this.listener.deviceNotReachable();
		}
		else if (this.records.isEmpty())
		{
			this.listener.serviceSearchError();
		}
		else
		{
			ServiceRecord[] found = new ServiceRecord[this.records.size()];
			this.records.copyInto(found);
			this.listener.serviceSearchCompleted(this.device, found);
		}
	}

	public void deviceDiscovered(RemoteDevice device, DeviceClass deviceClass)
	{
	}

	public void inquiryCompleted(int discType)
	{
	}

}
