/*
 * Shows one player's tiles as a horizontally scrolling row, with a count label above the row and a
 * floating score label below it. update() replaces the tiles and sets the count text.
 * layoutCards() sizes the tiles to the panel height and places the row and label by alignment.
 * When intro is set, animateCards() reveals the tiles from right to left. Each reveal ends in a
 * ScoreUpdateAction that adds the tile's points to the count, and the last one notifies the
 * listener. An empty row instead waits the delay and runs HideLabelAction.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.domino.Result;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.ActionCallback;

public class CardRowPanel extends ClipGroup {
	private int alignment = 0;
	/**
	 * Holds the getIndex() value of each tile in cards, in the same order, and is rebuilt on each
	 * update.
	 */
	private Array<Integer> cardIds = new Array<>();
	private Array<Domino> cards = new Array<>();
	
	/**
	 * Upper limit on the length of each reveal step, and the wait before HideLabelAction when the
	 * row is empty.
	 */
	private final float delay = 0.15f;
	private ScrollPane scrollPane;
	private Result result;
	/**
	 * Total passed to update; ScoreUpdateAction shows this value after the last reveal if the
	 * running sum does not match it.
	 */
	int count;
	ActionCallback listener;

	Label countLabel;
	Label scoreLabel;
	private HorizontalGroup group;
	
	public CardRowPanel(int align) {
		super();
		this.alignment = align;
		
		group = new HorizontalGroup();
	
		// alignment 1 places the row on the right, anything else on the left
		switch(alignment) {
		case 1:
			group.align(Align.right);
			break;
		default:
			group.align(Align.left);
			break;		
		}

		scrollPane = new ScrollPane(group);
		scrollPane.setScrollingDisabled(false, true);
		addActor(scrollPane);

		countLabel = UiFactory.createLabel(GameController.game.assets.cardWidthScaled, Color.WHITE, "");

		addActor(countLabel);
		
		// Not added here: ScoreUpdateAction adds it when a tile is revealed, and layoutCards
		// removes it again.
		scoreLabel = UiFactory.createLabel(GameController.game.assets.cardWidthScaled, Color.YELLOW, " ");
	}
	
	public void update(Result result, int count, Array<Domino> dominoCards, boolean intro) {
		cardIds.clear();
		cards.clear();
		group.clearChildren();
		
		this.result = result;
		this.count = count;

		// A null or empty list leaves both arrays empty, which can hide the count label below.
		if(dominoCards != null && dominoCards.size > 0) {
			for(int i = 0; i < dominoCards.size; i++) {
				cardIds.add(dominoCards.get(i).getIndex());
			}
			cards.addAll(dominoCards);
		}
		
		setCount(count);
		// The count label is hidden only for an empty row whose result is WIN or FIRST.
		if(cards.size == 0 && (result == Result.WIN || result == Result.FIRST)) {
			countLabel.setVisible(false);
		} else {
			countLabel.setVisible(true);
		}
		layoutCards();
		if(intro) {
			animateCards();
		}
	}

	private void layoutCards() {
		scoreLabel.remove();
		scoreLabel.clearActions();
		UiFactory.packLayout(countLabel);
		float w = getWidth();
		float h = getHeight();
		
		float totalWidth = w;

		// The tile height is what is left after both labels, clamped at zero, and the width keeps
		// the Domino aspect ratio. For example, a panel of height 100 with labels of height 20
		// each gives tiles 60 high.
		float cardHeight = Math.max(0, h - countLabel.getHeight() - scoreLabel.getHeight());
		for(int i = 0; i < cards.size; i++) {
			Domino c = cards.get(i);
			c.clearActions();
			c.setScale(1);
			c.setRotation(0);
			// Each tile is reset to a plain face-up state, because it may still carry actions,
			// scale or tint from earlier use.
			c.setHighlighted(false);
			c.setColor(Color.WHITE);
			c.setSize(Domino.dominoWidth * cardHeight / Domino.dominoHeight, cardHeight);
			c.setOrigin(c.getWidth()/2, c.getHeight()/2);
			c.setFaceUp(true);
			c.setUseRegion(true);
			group.addActor(c);
		}

		group.invalidate();
		group.layout();
		group.pack();
		// Starts the scroll at the leftmost tile after the contents change.
		scrollPane.setScrollX(0);

		// The pane is never wider than the panel, and a short row shrinks it, which lets right
		// alignment push it against the right edge.
		scrollPane.setSize(Math.min(group.getWidth(), totalWidth), cardHeight);
		scrollPane.invalidate();
		scrollPane.layout();

		switch(alignment) {
		case 1:
			// The pane sits above the strip kept for the score label, and the count label sits on
			// top of the pane.
			scrollPane.setPosition(totalWidth - scrollPane.getWidth(), scoreLabel.getHeight());
			if(cardIds.size == 0 && result != Result.WIN && result == Result.FIRST) {
			}
			countLabel.setPosition(totalWidth - countLabel.getWidth(), scrollPane.getTop());
			break;
		default:
			scrollPane.setPosition(0, scoreLabel.getHeight());
			if(cardIds.size == 0 && result != Result.WIN && result == Result.FIRST) {
			}
			countLabel.setPosition(0, scrollPane.getTop());
			break;
		}
	}
	
	private void animateCards() {
		if(cards.size == 0) {
			addAction(Actions.delay(delay, new HideLabelAction(this)));
		} else {
			// Spreads 3 seconds over the tiles, halves that, and caps it at delay. With 4 tiles,
			// 3/4/2 = 0.375 is capped to 0.15; with 20 tiles the step is 0.075.
			float length = Math.min(3f / cards.size / 2f, delay);
			int distributeOrder = 0;
			// Every tile starts at x 0 with scale 0. At each step, every tile to the right of i
			// slides one tile width, so tile j moves j times and ends j tile widths from the left,
			// while tile i grows in place.
			for(int i = cards.size-1; i >= 0; i--) {
				for(int j = cards.size-1; j > i; j--) {
					final Domino c = cards.get(j);
					c.addAction(Actions.sequence(Actions.delay(distributeOrder * 2 * length), Actions.moveBy(c.getWidth(), 0, length)));
				}

				final Domino c = cards.get(i);
				c.setScale(0);
				c.setX(0);
				final int score = c.getPointValue();
				// Step k starts at 2k·length and runs for length, so each tile finishes growing
				// before the next one starts.
				c.addAction(Actions.sequence(Actions.delay(distributeOrder * 2 * length), Actions.scaleTo(1, 1, length), new ScoreUpdateAction(this, i, score, length)));
				distributeOrder++;
			}
			
			// Sets the count to zero so that the ScoreUpdateAction steps can build it back up tile
			// by tile.
			setCount(0);
		}
	}
	
	/**
	 * The text is the number, a space, then a message; ScoreUpdateAction reads back the part
	 * before the first space.
	 */
	void setCount(int count) {
		countLabel.setText(count + " " + MessageText.getText(1080));
	}
	
	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}
}
