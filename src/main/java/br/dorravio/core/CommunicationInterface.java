/*
 * Runnable channel exchanging Event objects, with a method to stop its thread.
 */
package br.dorravio.core;

import br.dorravio.core.event.Event;

public interface CommunicationInterface extends Runnable
{

	public abstract void killThread();

	public abstract void receiveEvent(Event evento);

	public abstract void sendEvent(Event evento);

}
