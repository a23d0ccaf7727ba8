/*
 * Handles a tap on the countdown panel's right icon. When countdownEnabled is set and the toast
 * widget is not busy, it calls TaiXiuLayer.setShown with the inverse of expanded, removes both
 * TaiXiu dialogs and flips expanded; the panel collapses in every case.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.taixiu.TaiXiuHistoryDialog;
import vn.quaratra.taixiu.TaiXiuLayer;
import vn.quaratra.taixiu.TaiXiuOrderDialog;

class ToggleTapListener extends ActorGestureListener {

	final CountdownPanel panel;

	ToggleTapListener(CountdownPanel panel) {
		this.panel = panel;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (GameController.game.assets.countdownEnabled && !GameController.game.getToastWidget().isBusy()) {
			TaiXiuLayer.getInstance().setShown(true, !panel.expanded);
			TaiXiuHistoryDialog.getInstance().remove();
			TaiXiuOrderDialog.getInstance().remove();

			panel.expanded = !panel.expanded;
		}

		panel.setOpen(false, true);
	}
}
