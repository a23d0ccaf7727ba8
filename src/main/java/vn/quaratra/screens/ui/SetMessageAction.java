/*
 * Action that relays out a SeatBubble with new text and parks the label just below the bubble for
 * its slide-in. It completes in a single frame.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class SetMessageAction extends Action {
	final SeatBubble owner;
	final String message;

	SetMessageAction(SeatBubble owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public boolean act(float delta) {
		owner.setMessage(message);
		owner.label.setY(-owner.label.getHeight());// start below the bubble
		return true;
	}
}
