/*
 * Holds one mutable int content value, which subclasses can also reach through the protected
 * field.
 */
package br.dorravio.core;

public class Cell
{

	protected int content;

	public Cell(int content)
	{
		this.content = content;
	}

	public int getContent()
	{
		return this.content;
	}

	public void setContent(int content)
	{
		this.content = content;
	}

}
