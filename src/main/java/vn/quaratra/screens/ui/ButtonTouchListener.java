/*
 * Brightens the countdown toggle button while touched and drags the whole countdown container with
 * it, fading the button again five seconds after release.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.Timer;

class ButtonTouchListener extends InputListener {

	final CountdownPanel panel;

	ButtonTouchListener(CountdownPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		panel.toggleButton.getColor().a = 1;

		// Only a left press within the panel bounds starts a drag; returning true claims the touch
		// so later drag events arrive.
		if (button == Buttons.LEFT) {
			panel.dragging = panel.draggable
					&& panel.getHeight() - y <= panel.getTop() && y < panel.getHeight()
					&& x > 0 && x < panel.getWidth();
			panel.dragOffset.set(x, y);
		} else {
			panel.dragging = false;
		}

		return panel.dragging;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		new Timer().schedule(new AlphaResetTask(this), 5000);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (panel.dragging) {
			// The grab point stays fixed in the button's own coordinates as the container moves,
			// so this delta is the finger's travel.
			panel.container.moveBy(x - panel.dragOffset.x, y - panel.dragOffset.y);
			panel.clampPosition();
		}
	}

}
