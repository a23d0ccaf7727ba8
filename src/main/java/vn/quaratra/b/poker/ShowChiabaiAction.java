/*
 * Scene2d action that only plays the CHIABAI sound effect and completes in one step, so it can act
 * as a timed cue in a sequence.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ShowChiabaiAction extends Action {
	final PokerTable table;

	ShowChiabaiAction(PokerTable _table) {
		this.table = _table;
	}

	@Override
	public boolean act(float delta) {
		GameController.playSound(SoundManager.SoundEffect.CHIABAI);
		return true;
	}
}
