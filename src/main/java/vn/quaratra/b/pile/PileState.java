/*
 * A player model with an enabled flag, on by default, and a card list presized for six.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.avatar.Card;
import vn.quaratra.models.PlayerModel;

public class PileState extends PlayerModel {
	public boolean enabled = true;
	public Array<Card> cards = new Array<Card>(6);
}
