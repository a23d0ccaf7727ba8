/*
 * Scene2d action that, in one step, plays the chip sound, adds a chip image to the table's chip
 * group and then resyncs the bet slider. Returning true ends it on its first frame.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class AddChipImageAction extends Action {
	final PokerTable table;
	final Image image;

	AddChipImageAction(PokerTable _table, Image _image) {
		this.table = _table;
		this.image = _image;
	}

	@Override
	public boolean act(float delta) {
		GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
		table.chipGroup.addActor(image);
		table.syncBetSlider();
		return true;
	}
}
