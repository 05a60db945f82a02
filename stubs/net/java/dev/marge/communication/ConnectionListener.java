/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.communication;

import java.io.IOException;

import javax.bluetooth.RemoteDevice;

import net.java.dev.marge.entity.ServerDevice;

/** Told by CommunicationFactory.waitClients of the server's start and of each client that connects. */
public interface ConnectionListener
{

	public void initialisationSucessful();

	public void connectionEstablished(ServerDevice device, RemoteDevice remoteDevice);

	public void errorOnConnection(IOException e);

}
