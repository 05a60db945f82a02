/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.factory;

import java.io.IOException;

import net.java.dev.marge.communication.ConnectionListener;
import net.java.dev.marge.entity.ClientDevice;
import net.java.dev.marge.entity.config.ClientConfiguration;
import net.java.dev.marge.entity.config.ServerConfiguration;

public interface CommunicationFactory
{

	/** Publishes the game's service and, without blocking, accepts clients up to the configured maximum. */
	public void waitClients(ServerConfiguration config, ConnectionListener listener);

	public ClientDevice connectToServer(ClientConfiguration config) throws IOException;

}
