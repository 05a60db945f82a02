/*
 * Integer codes that each Event returns from getKindOfEvent, one per command or message type.
 * INVALID_COMMAND is the only negative code, and the remaining codes run from 1 to 14 with no gaps
 * or repeats, so every kind has a distinct value.
 */
package br.dorravio.core.event;

//Códigos dos tipos de evento.
public class KindOfEvent {
	public final static int INVALID_COMMAND = -1;
	public final static int HELP_COMMAND = 1;
	public final static int NEW_GAME_COMMAND = 2;
	public final static int GET_DEPLOYING_POSSIBILITIES_COMMAND = 3;
	public final static int DEPLOY_SHIP_COMMAND = 4;
	public final static int SHOW_MY_BOARD_COMMAND = 5;
	public final static int SHOW_OPP_BOARD_COMMAND = 6;
	public final static int SHOW_MY_FLEET_COMMAND = 7;
	public final static int SHOW_OPP_FLEET_COMMAND = 8;
	public final static int SHOOT_COMMAND = 9;
	public final static int EXIT_COMMAND = 10;
	public static final int END_GAME_COMMAND = 11;
	public final static int OPPONENT_READY = 12;
	public static final int TAKE_HIT = 13;
	public static final int SHOT_ANSWER = 14;
}
