/*
 * Scene2d action that reveals one community card in a single step. It sets the card at index to
 * the given value with display mode 2 and plays the CHIABAI_CHAM sound.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChiabaiChamAction extends Action {
	final PokerTable table;
	final int index;
	final byte value;

	ChiabaiChamAction(PokerTable _table, int _index, byte _value) {
		this.table = _table;
		this.index = _index;
		this.value = _value;
	}

	@Override
	public boolean act(float delta) {
		this.table.communityCards[index].setCard(this.value, 2);
		GameController.playSound(SoundManager.SoundEffect.CHIABAI_CHAM);
		return true;
	}
}
