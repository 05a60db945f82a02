package br.dorravio.core;

public class ControllerState
{

	/** Before doing anything: no opponent created or any other thing. */
	public static final int INITIAL = 0;

	/** The user is deploying ships. */
	public static final int DEPLOYING = 1;

	/** The user has finished deployment but the opponent hasn't. */
	public static final int FINISHED_DEPLOYMENT = 2;

	/** The user has not given a shot. */
	public static final int SHOOTING = 3;

	/** The user has given a shot and waits for an answer. */
	public static final int WAITING_ANSWER = 4;

	/** The opponent has given a shot and the user needs to answer it. */
	public static final int WAITING_SHOT = 5;

	public static final int FINISHED = 6;

}
