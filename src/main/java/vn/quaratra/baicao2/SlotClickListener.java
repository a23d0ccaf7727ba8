/*
 * Click listener tied to one slot index. A click plays the click sound and passes the index to the
 * table. A negative index makes the listener do nothing.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;

class SlotClickListener extends ClickListener {
	private final int index;
	private final BaiCaoTable table;

	SlotClickListener(BaiCaoTable table, int index) {
		this.table = table;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (index > -1) {
			GameController.playSound(SoundEffect.CLICK);
			table.onSlotClicked(index);
		}
	}
}
