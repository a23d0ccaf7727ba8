/*
 * Draws the outcome of comparing one row of the Binh hands, with phase choosing the row. For each
 * opponent it moves that row's cards onto boardLayer, frames them by the sign of the opponent's
 * score, and labels that opponent's hand with the negated score. It then frames and labels the
 * local player's same row with the sum of those scores. From phase 1 on, it moves the row shown in
 * the previous phase back to tableLayer, and it adds boardLayer to the screen last.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;

class BinhAnimateCallback implements ActionCallback {
	final BinhScreen screen;
	final int phase;
	final Array opponents;

	BinhAnimateCallback(BinhScreen binhScreen, int phase, Array opponents) {
		this.screen = binhScreen;
		this.phase = phase;
		this.opponents = opponents;
	}

	@Override
	public void actionPerformed(Object data) {
		screen.boardLayer.clear();
		// boardLayer has already been cleared, so with no own cards the previous row's display
		// simply disappears and nothing new is drawn.
		if (this.screen.getMyPlayer().cards.size <= 0) {
			return;
		}

		float margin = ScreenMetrics.margin;
		// card range of the compared row: front 0-2, middle 3-7, back 8-12
		int n = 0;
		if (phase == 0) {
			n = 0;
		} else if (phase == 1) {
			n = 3;
		} else {
			n = 8;
		}

		// The end index is exclusive: phase 1 gives n = 3 and end = 8, cards 3 to 7.
		int end;
		if (phase == 0) {
			end = n + 3;
		} else {
			end = n + 5;
		}

		int n4 = 0;
		int result = 0;
		int n5;
		// Opponents are walked backwards; n5 is that opponent's score for this row and n4 sums
		// them.
		for (int i = opponents.size - 1; i >= 0; --i) {
			if (phase == 0) {
				n5 = ((PokerHandState) opponents.get(i)).front;
			} else if (phase == 1) {
				n5 = ((PokerHandState) opponents.get(i)).middle;
			} else {
				n5 = ((PokerHandState) opponents.get(i)).back;
			}

			n4 += n5;
			int n6 = 0;
			// Each opponent needs at least end cards, 13 for the back row, or get() throws.
			for (n6 = n; n6 < end; ++n6) {
				screen.boardLayer.addActor(((PokerHandState) opponents.get(i)).cards.get(n6));
			}

			DecorBanner decorBanner = screen.obtainHighlight();
			// The frame colour follows the opponent's own score: green above zero, neutral at
			// zero, red below.
			if (n5 > 0) {
				decorBanner.background = GameController.game.assets.greenFrame;
			} else if (n5 == 0) {
				decorBanner.background = GameController.game.assets.neutralFrame;
			} else {
				decorBanner.background = GameController.game.assets.redFrame;
			}

			// The frame wraps the row with margin on every side. With margin 4, card n at x 100
			// and card end-1 ending at 260, the frame sits at x 96 and is 168 wide; its height is
			// the card height plus 8.
			decorBanner.setPosition(((PokerHandState) opponents.get(i)).cards.get(n).getX() - margin, ((PokerHandState) opponents.get(i)).cards.get(n)
					.getY() - margin);
			decorBanner.setSize(((PokerHandState) opponents.get(i)).cards.get(end - 1).getRight()
					- ((PokerHandState) opponents.get(i)).cards.get(n).getX() + 2.0F * margin,
					((PokerHandState) opponents.get(i)).cards.get(n).getHeight() + 2.0F * margin);

			screen.boardLayer.addActor(decorBanner);

			// the opponent's result is the negated score
			result = n5 * -1;

			// The label goes on the hand found for the opponent's seat, not on the cards framed
			// above. If no hand exists for that seat, the frame is still drawn but no label is
			// added.
			final CardHand _hand = (CardHand) screen.getHandBySeat(((PokerHandState) opponents.get(i)).seat);

			if (_hand != null) {
				// A nonzero result reads as a sign, the magnitude, a space and message 604, so -3
				// gives "-3 " followed by that text. A draw shows message 1010 alone.
				Label label = UiFactory.createLabel(result < 0 ? GameController.game.assets.loseStyle : result == 0
						? GameController.game.assets.drawStyle : GameController.game.assets.winStyle, result == 0 ? MessageText.getText(1010)
						: (result < 0 ? "-" : "+") + Math.abs(result) + " " + MessageText.getText(604));

				Image image = new Image(result < 0 ? GameController.game.assets.loseIcon : result == 0 ? GameController.game.assets.drawIcon : GameController.game.assets.winIcon);

				float rowWidth = _hand.cards.get(end - 1).getRight() - _hand.cards.get(n).getX();

				// Centres the label over the row and truncates to int: a row 160 wide with a 60
				// wide label puts it 50 past the row's first card.
				int labelX = (int) (_hand.cards.get(n).getX() + (rowWidth - label.getWidth()) / 2.0F);
				int labelY = (int) _hand.cards.get(n).getY();

				label.setPosition(labelX, labelY);
				image.setPosition(labelX + label.getWidth() / 2.0F - image.getWidth() / 2.0F, labelY + label.getHeight() / 2.0F - image.getHeight() / 2.0F);

				screen.boardLayer.addActor(image);
				screen.boardLayer.addActor(label);
			}
		}

		DecorBanner decorBanner2 = screen.obtainHighlight();

		// The own row uses the opposite colour mapping from the opponents' rows: a positive total
		// gives red and a negative one green. The label below still styles a positive total as a
		// win.
		if (n4 > 0) {
			decorBanner2.background = GameController.game.assets.redFrame;
		} else if (n4 == 0) {
			decorBanner2.background = GameController.game.assets.neutralFrame;
		} else {
			decorBanner2.background = GameController.game.assets.greenFrame;
		}

		decorBanner2.setPosition(this.screen.getMyPlayer().cards.get(n).getX() - margin, this.screen.getMyPlayer().cards.get(n).getY() - margin);
		decorBanner2.setSize(this.screen.getMyPlayer().cards.get(end - 1).getRight()
				- this.screen.getMyPlayer().cards.get(n).getX() + 2.0F * margin, this.screen.getMyPlayer().cards.get(n).getHeight()
				+ 2.0F * margin);

		screen.boardLayer.addActor(decorBanner2);

		// Here the frame is added before the cards, so the own cards draw over it, while each
		// opponent's frame was added after its cards.
		for (n5 = n; n5 < end; ++n5) {
			screen.boardLayer.addActor(this.screen.getMyPlayer().cards.get(n5));
		}

		Label label2 = UiFactory.createLabel(n4 < 0 ? GameController.game.assets.loseStyle : n4 == 0 ? GameController.game.assets.drawStyle
				: GameController.game.assets.winStyle, n4 == 0 ? MessageText.getText(1010) : (n4 < 0 ? "-" : "+") + Math.abs(n4) + " "
				+ MessageText.getText(604));
		Image image2 = new Image(n4 < 0 ? GameController.game.assets.loseIcon : n4 == 0 ? GameController.game.assets.drawIcon
				: GameController.game.assets.winIcon);
		float rowWidth = screen.getMyPlayer().cards.get(end - 1).getRight()
				- screen.getMyPlayer().cards.get(n).getX();

		int labelX = (int) (screen.getMyPlayer().cards.get(n).getX() + (rowWidth - label2.getWidth()) / 2.0F);
		int labelY = (int) screen.getMyPlayer().cards.get(n).getY();

		label2.setPosition(labelX, labelY);

		// move the previously compared row back to the card layer
		if (phase > 0) {
			// n4 and n are reused here as the previous row's start and exclusive end. The total,
			// frame and label position must therefore be computed before this point. Phase 1
			// restores cards 0-2 and phase 2 restores cards 3-7.
			if (phase == 1) {
				n4 = 0;
			} else {
				n4 = 3;
			}

			if (phase == 1) {
				n = n4 + 3;
			} else {
				n = n4 + 5;
			}

			for (n5 = opponents.size - 1; n5 >= 0; --n5) {
				for (int n7 = n4; n7 < n; ++n7) {
					screen.tableLayer.addActor(((PokerHandState) opponents.get(n5)).cards.get(n7));
				}
			}

			for (; n4 < n; ++n4) {
				screen.tableLayer.addActor(screen.getMyPlayer().cards.get(n4));
			}
		}

		// image2 is placed from labelX and labelY, which were computed before n was reused, so it
		// stays over the current row.
		image2.setPosition(labelX + label2.getWidth() / 2.0F - image2.getWidth() / 2.0F,
				labelY + label2.getHeight() / 2.0F - image2.getHeight() / 2.0F);

		screen.boardLayer.addActor(image2);
		screen.boardLayer.addActor(label2);
		screen.addLayer(this.screen.boardLayer);
	}
}
