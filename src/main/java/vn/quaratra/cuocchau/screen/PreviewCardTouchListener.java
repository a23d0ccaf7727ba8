/*
 * Gives a MatchPreviewCard press feedback: touch down sets the card's alpha to 0.5, and touch up
 * or any pan gesture sets it back to 1. Restoring alpha on pan means a press that turns into a
 * drag does not leave the card dimmed while the user scrolls.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PreviewCardTouchListener extends ActorGestureListener {

	final MatchPreviewCard card;

	PreviewCardTouchListener(MatchPreviewCard card) {
		this.card = card;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		card.getColor().a = .5f;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		card.getColor().a = 1;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		card.getColor().a = 1;
	}

}
