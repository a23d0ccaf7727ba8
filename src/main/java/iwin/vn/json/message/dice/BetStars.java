package iwin.vn.json.message.dice;

import java.util.ArrayList;

/**
 * Dice bet: the client sends numStars; the server answers with the dice, the stars won and the
 * player's stars after the bet, or isError with a message.
 */
public class BetStars {
	public Long numStars;
	public boolean isError;
	public String message;
	public long myStars;
	public long win;
	public ArrayList<Integer> dices;
}
