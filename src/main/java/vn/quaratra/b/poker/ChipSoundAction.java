/*
 * Scene2d action that only plays the chip sound and completes at once, so it can act as a timed
 * cue in a sequence.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChipSoundAction extends Action {
	final PokerTable table;

	ChipSoundAction(PokerTable _table) {
		this.table = _table;
	}

	@Override
	public boolean act(float delta) {
		GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
		return true;
	}
}
