/*
 * Stage listener for a CloseableDialog's close button. Each handler first requires the dialog to
 * be closable, attached, and the last child of its parent. A tap inside the button area plays the
 * click sound, hides the dialog and runs closeAction. touchDown inside a similar area sets
 * closePressed so the button draws dimmed, and touchUp clears it wherever the pointer is. All
 * bounds are built from the dialog's getX, getY, getRight and getTop compared with the event's x
 * and y.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.util.AppLog;

class DialogGestureListener extends ActorGestureListener {
	final CloseableDialog owner;

	DialogGestureListener(CloseableDialog owner) {
		this.owner = owner;
	}

	public void tap(InputEvent event, float x, float y,
			int count, int button) {
		AppLog.info("IwinDialog","tap dialog");
		// only the topmost dialog reacts to a tap on its close button
		if (this.owner.closable
				&& this.owner.getParent() != null
				&& this.owner.getZIndex() == this.owner.getParent()
						.getChildren().size - 1
				&& x > this.owner.getRight()
						- this.owner.closeRegion.getRegionWidth()
						- this.owner.closeRegion.getRegionWidth()
				&& x < this.owner.getRight()
						- this.owner.closeRegion.getRegionWidth()
				&& y > this.owner.getTop()
						- this.owner.closeRegion.getRegionHeight()
						- (this.owner.getTitleTable().getHeight() - this.owner.closeRegion.getRegionHeight()) / 2 && y < this.owner.getTop()
				+ this.owner.closeRegion.getRegionHeight()
				- (this.owner.getTitleTable().getHeight() - this.owner.closeRegion.getRegionHeight()) / 2 ) {

			// The tap box matches the drawn button horizontally but reaches one region height
			// higher. With top 400, region 40 and title 60, y runs from 350 to 430 while the
			// button is drawn from 350 to 390.
			GameController.playSound(SoundManager.SoundEffect.CLICK);
			this.owner.hide();
			if(this.owner.closeAction!=null) {
				// Runs after hide; act(1) advances the given action by one second in a single
				// step, and what that does depends on the action passed to setCloseAction.
				this.owner.closeAction.act(1);
			}
		}
	}

	public void touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		AppLog.info("IwinDialog","tap dialog");
		// The press box uses the same columns but is centred on the dialog's top edge. With top
		// 400 and region 40, y must be between 380 and 420, so the lower part of the drawn button
		// does not dim.
		if (this.owner.closable
				&& this.owner.getParent() != null
				&& this.owner.getZIndex() == this.owner.getParent()
						.getChildren().size - 1
				&& x > this.owner.getX()
						+ this.owner.getWidth()
						- this.owner.closeRegion.getRegionWidth()
						* 2
				&& x < this.owner.getX() + this.owner.getWidth()
						- this.owner.closeRegion.getRegionWidth()
				&& y > this.owner.getY() + this.owner.getHeight()
						- this.owner.closeRegion.getRegionHeight() / 2
				&& y < this.owner.getY() + this.owner.getHeight()
						+ this.owner.closeRegion.getRegionHeight() / 2 ) {
			this.owner.closePressed = true;
		}
	}

	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		AppLog.info("IwinDialog","tap dialog");
		// The release is not bounds-checked, so lifting the pointer anywhere restores full alpha
		// on the top dialog.
		if (this.owner.closable
				&& this.owner.getParent() != null
				&& this.owner.getZIndex() == this.owner.getParent()
						.getChildren().size - 1) {
			this.owner.closePressed = false;
		}
	}
}
