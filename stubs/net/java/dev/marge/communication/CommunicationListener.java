/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.communication;

import java.io.IOException;

/** Receives the messages and the I/O failures of a Device. */
public interface CommunicationListener
{

	public void receiveMessage(byte[] message);

	public void errorOnReceiving(IOException e);

	public void errorOnSending(IOException e);

}
