/*
 * Tap handler that ImageTapListener attaches to the overlay group it builds; a tap anywhere on
 * that group detaches it from its parent, closing the enlarged image view.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.ClipGroup;

class RemoveImageTapListener extends ActorGestureListener {
	final ImageTapListener owner;
	final ClipGroup overlay;
	RemoveImageTapListener(ImageTapListener owner, ClipGroup overlay) {
		this.owner = owner;
		this.overlay = overlay;
	}
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		overlay.remove();
	}

}
