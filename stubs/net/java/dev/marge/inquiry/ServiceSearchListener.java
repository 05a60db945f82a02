/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.inquiry;

import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;

public interface ServiceSearchListener
{

	/** The device has the game's service: 'records' holds at least one record. */
	public void serviceSearchCompleted(RemoteDevice device, ServiceRecord[] records);

	public void serviceSearchError();

	public void deviceNotReachable();

}
