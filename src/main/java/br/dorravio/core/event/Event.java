/*
 * Contract for every command or message the controller runs: a kind code from KindOfEvent plus an
 * execute step.
 */
package br.dorravio.core.event;

import br.dorravio.core.Controller;

public interface Event{
	
	public int getKindOfEvent();
	
	public boolean execute(Controller c);
	
}
