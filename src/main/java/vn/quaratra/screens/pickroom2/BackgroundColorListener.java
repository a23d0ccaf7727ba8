/*
 * Tints the screen background whenever the room carousel delivers an event while it is settled and
 * not being dragged. The target color is the carousel's selected hex color or, when that is empty,
 * a random RGB color. In both cases a 0.4 s fade-in runs in parallel with a 0.8 s color change.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

import vn.me.util.Utils;

class BackgroundColorListener implements EventListener {
	final PickRoomScreen owner;

	BackgroundColorListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean handle(Event event) {
		if (owner.roomListView.settled && !owner.roomListView.dragging) {
			if (!Utils.isEmpty(owner.roomListView.getSelectedColorHex())) {
				owner.backGround.addAction(Actions.parallel(Actions.fadeIn(0.4f, Interpolation.fade),
						Actions.color(Color.valueOf(owner.roomListView.getSelectedColorHex()), 0.8f, Interpolation.sineIn)));
			} else {
				// nextInt(256 * 256 * 256) yields 0 to 0xFFFFFF, and %06x pads to six hex digits,
				// e.g. 255 becomes "#0000ff".
				String randomColorHex = String.format("#%06x", new Random().nextInt(256 * 256 * 256));
				owner.backGround.addAction(Actions.parallel(Actions.fadeIn(0.4f, Interpolation.fade),
						Actions.color(Color.valueOf(randomColorHex), 0.8f, Interpolation.sineIn)));
			}

		}

		// Returning false leaves the event unhandled, so it keeps propagating to other listeners.
		return false;
	}
}
