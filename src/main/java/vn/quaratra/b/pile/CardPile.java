/*
 * Keeps a row of cards in which each card sits one spacing to the right of the previous one. Cards
 * arrive through addCard or addCards, either animated (optional flip, then a 0.32 s move and
 * resize) or placed at once. Either way, a one-shot Action from this package finishes by adding
 * the card as a child and appending it to cards, and the next card reads that list for its
 * position. fadeOutCards staggers a slide and fade over all cards and then empties the pile.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.Card;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.ClipGroup;

public class CardPile extends ClipGroup {
	/**
	 * Size of a single card, not of the whole group.
	 */
	private float pileWidth, pileHeight;
	float spacing;
	Array<Card> cards = new Array<Card>(6);
    public CardPile() {
        setTouchable(Touchable.disabled);
        // By default a card is one board cell wide, minus a margin on each side.
        layoutPile(ScreenMetrics.cellSize-ScreenMetrics.margin*2);
    }
	
	/**
	 * Cards keep Card's base aspect ratio, and spacing is the first card texture's region width at
	 * the same scale. The group is one card plus three spacings wide: cw 60 with a base width of
	 * 120 gives scale 0.5.
	 */
	public void layoutPile(float cw) {
		final float scale = cw/Card.baseWidth ;
		pileWidth = cw;
		pileHeight = cw*Card.baseHeight/Card.baseWidth;
		spacing = scale*GameController.game.assets.cardTextures[0].getRegionWidth();
		setSize(pileWidth + spacing*3, pileHeight);
	}

	public float getPileWidth() {
		return pileWidth;
	}
	public float getPileHeight() {
		return pileHeight;
	}
	public float getSpacing() {
		return spacing;
	}

	/**
	 * i picks how the card ends up: 1 or 2 stacks it after the last card with PlaceCardAction, and
	 * any other value pushes it in at the right end with PushCardAction, which shifts every card
	 * left.
	 */
	public void addCard(boolean byDealer, Card card, boolean doAction, int i) {
		card.setTouchable(Touchable.disabled);
		final Action setPositionAndSizeAction = new PushCardAction(this, card);
		final Action stackAction = new PlaceCardAction(this, card);
		
        if (doAction) {
			final Action showAction = ActionEffects.cardFlipAction(card);
			final Vector2 v = new Vector2();
			// The move target comes from the last card's position run through its coordinate
			// transforms, plus one spacing. With an empty pile it is the pile's own position.
			if (cards.size > 0) {
				final Card der = cards.peek();
				v.set(-der.getX(), -der.getY());
				der.localToStageCoordinates(der.localToParentCoordinates(v));
				v.add(spacing,0);
			} else {
				v.set(getX(),getY());
			}
			{
				final SequenceAction sa = Actions.action(SequenceAction.class);
				// A card dealt by the dealer with a known index (cardIndex above -1) flips before
				// it moves.
				if (byDealer && card.cardIndex >-1) sa.addAction(showAction);
				// i of 1 or 2 places the card after the last one, otherwise it is pushed in from the right
				sa.addAction(Actions.parallel(
						Actions.moveTo(i == 1 || i == 2 ? v.x : getX()+getWidth()-getPileWidth()/2, v.y, 0.32f,Interpolation.exp10Out),
						Actions.sizeTo(pileWidth, pileHeight, 0.32f) 
						));
				
				if (i == 1) sa.addAction(stackAction);
				else if (i == 2) sa.addAction(stackAction);
				else sa.addAction(setPositionAndSizeAction);
				card.addAction(sa);
			}
        } else {
			if (byDealer && card.cardIndex >-1) {
				// With no animation there is no flip, so a dealer card with a known index is set
				// straight to card value -1, keeping its layout.
				card.setCard((byte) -1,card.layout);
			}
            card.setSize(pileWidth, pileHeight);
            // act(0) runs the finishing action once, right away, so the card joins the pile
            // without moving.
            if (i == 1 ) stackAction.act(0);
            else if (i == 2) stackAction.act(0);
			else setPositionAndSizeAction.act(0);
        }
	}
	
	/**
	 * Like addCard, but every card is stacked after the previous one. In the animated path the
	 * move target is read before earlier cards in this batch have joined, and each card's final
	 * position is set by StackCardAction when its move ends.
	 */
	public void addCards(boolean byDealer, Array<Card> cardToAdd, boolean doAction) {
		for (int i=0;i<cardToAdd.size;i++) {
			final Card card = cardToAdd.get(i);
			card.setTouchable(Touchable.disabled);
			
			final Action stackAction = new StackCardAction(this, card);
        if (doAction) {
			final Action showAction = ActionEffects.cardFlipAction(card);
			final Vector2 v = new Vector2();
			if (cards.size > 0) {
				final Card der = cards.peek();
				v.set(-der.getX(), -der.getY());
				der.localToStageCoordinates(der.localToParentCoordinates(v));
				v.add(spacing,0);
			} else {
				v.set(getX(),getY());
			}
			{
				final SequenceAction sa = Actions.action(SequenceAction.class);
				if (byDealer && card.cardIndex >-1) sa.addAction(showAction);
				sa.addAction(Actions.parallel(
						Actions.moveTo(v.x, v.y, 0.32f,Interpolation.exp10Out),
						Actions.sizeTo(pileWidth, pileHeight, 0.32f) 
						));
				
				sa.addAction(stackAction);
				card.addAction(sa);
			}
        } else {
			if (byDealer && card.cardIndex >-1) {
				card.setCard((byte) -1,card.layout);
			}
            card.setSize(pileWidth, pileHeight);
			stackAction.act(0);
        }
		}
	}
	
	/**
	 * Each card starts 0.03 s after the one before it and slides to x 0 while fading over 0.234 s:
	 * with 5 cards the last starts at 0.12 s. Its sequence ends with ClearPileAction, so the pile
	 * empties after the final fade. Without animation the pile is cleared at once.
	 */
	public void fadeOutCards(final boolean doAction) {
		final Action clearPileAction = new ClearPileAction(this);
		if (doAction) {
			for (int i = 0; i < cards.size; i++) {
				final Card child = cards.get(i);
				if (child != null) {
					final SequenceAction sa = Actions.sequence(
							Actions.delay(i * 0.03f),
							Actions.parallel(Actions.moveTo(0, child.getY(), 0.18f), Actions.fadeOut(0.234f)));
					if (i == cards.size - 1) sa.addAction(clearPileAction);
					child.addAction(sa);
				}
			}
		} else clearPileAction.act(0);
		
	}
	
}
