/*
 * Click handler on each side's text label. It clears both checkboxes and checks the one matching
 * its index, sets side 1 for index 0 or side 2 otherwise, then refreshes the form through
 * refreshSide.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SideRowClickListener extends ClickListener {

	final BetDialog owner;
	final int index;

	SideRowClickListener(BetDialog owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.sideGroup.uncheckAll();
		owner.checkButtons[index].setChecked(true);
		if (index == 0) {
			owner.side = 1;
		} else {
			owner.side = 2;
		}

		owner.refreshSide();

	}
}
