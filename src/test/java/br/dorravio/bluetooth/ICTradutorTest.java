/*
 * Checks that ICTradutor turns game events into space-separated messages and parses them back,
 * with every word, the last one included, followed by a space. It also checks that text it cannot
 * parse gives null instead of an event.
 */
package br.dorravio.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.dorravio.core.Coordinate;
import br.dorravio.core.event.KindOfEvent;
import br.dorravio.core.event.OpponentReady;
import br.dorravio.core.event.ShotAnswer;
import br.dorravio.core.event.TakeHit;

import org.junit.Test;

public class ICTradutorTest
{

	private ICTradutor tradutor = new ICTradutor();

	@Test
	public void eventsBecomeMessagesAndBack()
	{
		assertEquals("posicionado ", tradutor.convertEventToString(new OpponentReady()));
		assertEquals(KindOfEvent.OPPONENT_READY, tradutor.convertStringToEvent("posicionado ").getKindOfEvent());

		assertEquals("tiro 3 7 ", tradutor.convertEventToString(new TakeHit(new Coordinate(3, 7))));
		TakeHit shot = (TakeHit) tradutor.convertStringToEvent("tiro 3 7 ");
		assertTrue(shot.getCoord().isEqualTo(new Coordinate(3, 7)));

		// A ShotAnswer carries the line, the column, a word for the content and, when the game is
		// over, one more word.
		String message = tradutor.convertEventToString(new ShotAnswer(new Coordinate(9, 0), 13, true));
		assertEquals("resp 9 0 enc_at finalizado ", message);
		ShotAnswer answer = (ShotAnswer) tradutor.convertStringToEvent(message);
		assertTrue(answer.getCoord().isEqualTo(new Coordinate(9, 0)));
		assertEquals(13, answer.getContent());
		assertTrue(answer.isGameOver());
		// Each content from 10 to 15 must come back the same after the round trip.
		for (int content = 10; content <= 15; content++)
		{
			String resp = tradutor.convertEventToString(new ShotAnswer(new Coordinate(0, 0), content, false));
			assertEquals(resp, content, ((ShotAnswer) tradutor.convertStringToEvent(resp)).getContent());
		}
	}

	@Test
	public void malformedMessagesGiveNoEvent()
	{
		// The cases are a missing column, a word that is not a number, a truncated answer and an
		// unknown keyword.
		assertNull(tradutor.convertStringToEvent("tiro 3"));
		assertNull(tradutor.convertStringToEvent("tiro x 7 "));
		assertNull(tradutor.convertStringToEvent("resp 1 2 agua_at"));
		assertNull(tradutor.convertStringToEvent("oi"));
	}

}
