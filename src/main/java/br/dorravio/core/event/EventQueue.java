package br.dorravio.core.event;

import java.util.Vector;

/** The queue of events shared by threads: add wakes the thread waiting on it. */
public class EventQueue
{

	private Vector events = new Vector();

	public synchronized void add(Event event)
	{
		this.events.addElement(event);
		this.notifyAll();
	}

	public synchronized boolean isEmpty()
	{
		return this.events.isEmpty();
	}

	public synchronized Event remove(int index)
	{
		Event event = (Event) this.events.elementAt(index);
		this.events.removeElementAt(index);
		return event;
	}

}
