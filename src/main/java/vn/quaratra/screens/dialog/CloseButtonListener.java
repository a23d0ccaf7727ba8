/*
 * Handles touches on the close icon that CloseButtonDialog draws: touchDown on the icon sets
 * pressed, which dims it, and tap on it plays a click and hides the dialog. touchUp clears
 * pressed. Each handler acts only while closeEnabled is set and the dialog is the last child of
 * its parent, so a covered dialog ignores touches.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class CloseButtonListener extends ActorGestureListener {
	final CloseButtonDialog dialog;

	CloseButtonListener(final CloseButtonDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void tap(final InputEvent event, final float x, final float y,
			final int count, final int button) {

		if (onCloseIcon(x, y)) {
			GameController.playSound(SoundManager.SoundEffect.CLICK);
			dialog.hide();
		}
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int count,
			int button) {
		// This hit box is the same as the one tap accepts, around the drawn close icon.
		if (onCloseIcon(x, y)) {
			dialog.pressed = true;
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int count,
			int button) {
		// Clears pressed wherever the finger lifts, so dragging off the icon does not leave it
		// dimmed.
		if (dialog.closeEnabled && dialog.getParent() != null
				&& dialog.getZIndex() == dialog.getParent().getChildren().size - 1) {
			dialog.pressed = false;
		}
	}

	/** Whether (x, y) is on the drawn close icon of the dialog, while the dialog is topmost. */
	private boolean onCloseIcon(float x, float y) {
		// The accepted box is twice the icon's size: with a 40-wide icon, x runs from right minus
		// 60 to right plus 20, while the icon is drawn from right minus 60 to right minus 20.
		return dialog.closeEnabled && dialog.getParent() != null
				&& dialog.getZIndex() == dialog.getParent().getChildren().size - 1
				&& x > dialog.getRight() - dialog.closeRegion.getRegionWidth()
						- dialog.closeRegion.getRegionWidth() / 2
				&& x < dialog.getRight() + dialog.closeRegion.getRegionWidth()
						- dialog.closeRegion.getRegionWidth() / 2
				&& y > dialog.getTop() - dialog.closeRegion.getRegionHeight()
						- (dialog.getTitleTable().getHeight() - dialog.closeRegion
								.getRegionHeight()) / 2f
				&& y < dialog.getTop() + dialog.closeRegion.getRegionHeight()
						- (dialog.getTitleTable().getHeight() - dialog.closeRegion
								.getRegionHeight()) / 2f;
	}
}
