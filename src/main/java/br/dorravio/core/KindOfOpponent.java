package br.dorravio.core;

public class KindOfOpponent
{
	/** Remote opponent. */
	public static final int REMOTE_OPP = 1;

	/** The AI Naufrago. */
	public static final int AI_NAUFRAGO = 2;

	/** The AI Poseidon. */
	public static final int AI_POSEIDON = 3;

	/** The AI Patrick. */
	public static final int AI_PATRICK = 4;

	/** The AI Pablo. */
	public static final int AI_PABLO = 5;

	/** The AI Berenice. */
	public static final int AI_BERENICE = 6;

}
