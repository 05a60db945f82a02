/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.inquiry;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.RemoteDevice;

public interface InquiryListener
{

	public void deviceDiscovered(RemoteDevice device, DeviceClass deviceClass);

	public void inquiryCompleted(RemoteDevice[] devices);

	public void inquiryError();

}
