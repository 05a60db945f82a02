/*
 * Checks the welcome menu as Phone.screen renders it (title, items and command) and that OK on the
 * credits leads back to it, on one phone shared by both tests.
 */
package br.dorravio.graphics;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest
{

	@BeforeClass
	public static void startPhone() throws Exception
	{
		Phone.start();
	}

	@Test
	public void startsOnTheWelcomeMenu() throws Exception
	{
		assertEquals("Bem Vindo!|Novo Jogo|Creditos|Sair|[OK]", Phone.screen());
	}

	@Test
	public void creditsShowTheTextAndOkReturns() throws Exception
	{
		Phone.select("Creditos");
		Phone.waitFor("Creditos|Batalha Naval");
		Phone.command("OK");
		Phone.waitFor("Bem Vindo!");
	}

}
