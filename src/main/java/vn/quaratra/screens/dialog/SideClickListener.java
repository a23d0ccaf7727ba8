/*
 * Click handler on each side checkbox: index 0 selects side 1 (Win), any other index side 2
 * (Ruby), then refreshSide updates the labels, limits and layout.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SideClickListener extends ClickListener {

	final BetDialog owner;
	final int index;

	SideClickListener(BetDialog owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (index == 0) {
			owner.side = 1;
		} else {
			owner.side = 2;
		}

		owner.refreshSide();

	}
}
