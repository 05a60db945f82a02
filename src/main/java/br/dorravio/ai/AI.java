/*
 * Declares an opponent contract: deploy a fleet, choose each next shot, and record the answer to
 * shots.
 */
package br.dorravio.ai;

import br.dorravio.core.Coordinate;
import br.dorravio.core.Model;

public interface AI {

	int getKindOfOpponent();
	
	void deployFleet();
	
	Coordinate getNextShot();
	
	void saveShotAnswer(int linha, int coluna, int conteudo);

	Model getModel();

	void setModel(Model model);

}
