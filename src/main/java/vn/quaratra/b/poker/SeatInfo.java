/*
 * Per-seat player state filled from server packets: chips, bet, fold flag, display name and cards.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.PlayerModel;

public class SeatInfo extends PlayerModel {
	public int chips = 0;
	public int bet = 0;
	public boolean folded = false;
	public String displayName = "";
	public Array<Byte> cards = new Array<Byte>();

}
