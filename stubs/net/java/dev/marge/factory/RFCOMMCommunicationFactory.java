/* Stand-in for the Marge Bluetooth library (net.java.dev.marge), which no registry serves: written from Batalha Naval's callers. */
package net.java.dev.marge.factory;

import java.io.IOException;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

import net.java.dev.marge.communication.ConnectionListener;
import net.java.dev.marge.entity.ClientDevice;
import net.java.dev.marge.entity.ServerDevice;
import net.java.dev.marge.entity.config.ClientConfiguration;
import net.java.dev.marge.entity.config.ServerConfiguration;

/** The game's links over RFCOMM (btspp). */
public class RFCOMMCommunicationFactory implements CommunicationFactory
{

	/** The game's service, published by waitClients and searched by ServiceDiscoverer. */
	public static final UUID SERVICE_UUID = new UUID("42a7a1b0e2c511e0bd1a0800200c9a66", false);

	public void waitClients(final ServerConfiguration config, final ConnectionListener listener)
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
					StreamConnectionNotifier notifier = (StreamConnectionNotifier) Connector
							.open("btspp://localhost:" + SERVICE_UUID + ";name=BatalhaNaval");
					listener.initialisationSucessful();
					ServerDevice device = new ServerDevice(config.getCommunicationListener());
					for (int i = 0; i < config.getMaxNumberOfConnections(); i++)
					{
						StreamConnection connection = notifier.acceptAndOpen();
						device.addConnection(connection);
						listener.connectionEstablished(device, RemoteDevice.getRemoteDevice(connection));
					}
					notifier.close();
				} catch (IOException e)
				{
					listener.errorOnConnection(e);
				}
			}
		}.start();
	}

	public ClientDevice connectToServer(ClientConfiguration config) throws IOException
	{
		String url = config.getServiceRecord().getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
		return new ClientDevice((StreamConnection) Connector.open(url), config.getCommunicationListener());
	}

}
