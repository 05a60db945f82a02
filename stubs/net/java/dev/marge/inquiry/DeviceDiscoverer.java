/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.inquiry;

import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;

/** Finds the devices nearby by a general inquiry. */
public class DeviceDiscoverer implements DiscoveryListener
{

	private static DeviceDiscoverer instance = null;

	private InquiryListener listener;
	private Vector devices = new Vector();

	public static synchronized DeviceDiscoverer getInstance()
	{
		if (instance == null)
		{
			instance = new DeviceDiscoverer();
		}
		return instance;
	}

	public void startInquiryGIAC(InquiryListener listener) throws BluetoothStateException
	{
		this.listener = listener;
		this.devices.removeAllElements();
		LocalDevice.getLocalDevice().getDiscoveryAgent().startInquiry(DiscoveryAgent.GIAC, this);
	}

	public void cancelInquiry() throws BluetoothStateException
	{
		LocalDevice.getLocalDevice().getDiscoveryAgent().cancelInquiry(this);
	}

	public void deviceDiscovered(RemoteDevice device, DeviceClass deviceClass)
	{
		this.devices.addElement(device);
		this.listener.deviceDiscovered(device, deviceClass);
	}

	public void inquiryCompleted(int discType)
	{
		if (discType == DiscoveryListener.INQUIRY_ERROR)
		{
			this.listener.inquiryError();
			return;
		}
		RemoteDevice[] found = new RemoteDevice[this.devices.size()];
		this.devices.copyInto(found);
		this.listener.inquiryCompleted(found);
	}

	public void servicesDiscovered(int transID, ServiceRecord[] records)
	{
	}

	public void serviceSearchCompleted(int transID, int respCode)
	{
	}

}
