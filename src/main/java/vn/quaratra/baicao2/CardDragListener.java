/*
 * Handles rubbing a card with gestures. Panning slides the cover card (rubCardBack) over the face,
 * and once it is dragged far enough the card is set to its real value. Releasing the touch removes
 * the rub layer and reveals seat 0's next hidden card. When none are left, it hides the rub button
 * and shows the bid result.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.avatar.Card;
import vn.quaratra.screens.MessageText;

class CardDragListener extends ActorGestureListener {
	private final byte cardValue;
	private final Card card;
	private final BaiCaoTable table;

	CardDragListener(BaiCaoTable table, float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay,
			Card card, byte cardValue) {
		super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay);
		this.table = table;
		this.card = card;
		this.cardValue = cardValue;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		table.rubLayer.remove();
		int i;
		// i outlives the loop, so the check below can tell whether a hidden card was found.
		for (i = 0; i < table.cardCounts[0]; i++) {
			if (table.cards[BaiCaoTable.seatCount * i].cardIndex < 0) {
				table.rubCardButton.setText(MessageText.getText(648));
				table.revealCard(i);
				break;
			}
		}
		if (i >= table.cardCounts[0]) {
			table.rubCardButton.setVisible(false);
			table.showBidResult(0);
		}
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		super.pan(event, x, y, deltaX, deltaY);
		table.rubCardBack.moveBy(deltaX, deltaY);
		// The card flips once only: it must not already show cardValue, and the cover's offset
		// from the face must pass a limit. The cover must be more than a quarter of the face past
		// it to the right or downward, or at least four fifths off it to the left or upward. With
		// a face width of 100, an offset of over 25 to the right or 80 or more to the left
		// triggers it.
		if (card.cardIndex != cardValue
				&& (table.rubCardBack.getX() - table.rubCardFace.getX() > table.rubCardFace.getWidth() / 4
				|| table.rubCardFace.getY() - table.rubCardBack.getY() > table.rubCardFace.getHeight() / 4
				|| table.rubCardFace.getX() - table.rubCardBack.getX() >= table.rubCardFace.getWidth() - table.rubCardFace.getWidth() / 5
				|| table.rubCardBack.getY() - table.rubCardFace.getY() >= table.rubCardFace.getHeight() - table.rubCardFace.getHeight() / 5)) {
			card.setCard(cardValue, 2);
		}
	}
}
