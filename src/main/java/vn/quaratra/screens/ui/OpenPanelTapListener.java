/*
 * Handles a tap on the countdown panel's left icon: when NohuLayer2's shared instance has no
 * parent, it shows it animated and collapses the panel; otherwise the tap does nothing.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.nohu.NohuLayer2;

class OpenPanelTapListener extends ActorGestureListener {

	final CountdownPanel panel;

	OpenPanelTapListener(CountdownPanel panel) {
		this.panel = panel;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (NohuLayer2.getInstance().getParent() == null) {
			NohuLayer2.getInstance().setShowing(true, true);
			panel.setOpen(false, true);
		}
	}
}
