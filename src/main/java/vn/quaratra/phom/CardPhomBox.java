/*
 * Lays out one player's cards as three piles, each in its own clipped child group: pile 0 is
 * leftCards in leftGroup, pile 1 is rightCards in rightGroup and pile 2 is centerCards in
 * extraGroup. Callers move cards between piles with the addTo methods and sendPhom, then call
 * arrange, which picks a row, column or bottom layout from mode and positions every card, animated
 * or at once. Clicking a card in pile 0 or 1 toggles its selection by moving it between a rest y
 * and a lifted y. The selection is read back from the selected flag or from the lifted y. Phom,
 * send and frozen modes keep selections across rearranges.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardDealer;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

public class CardPhomBox extends ClipGroup {

	public float posX;
	public float posY;
	public float boxWidth;
	public float boxHeight;
	public float extraGap = 0;
	public float extraSpace = 0;
	/**
	 * Card size used for center cards in modes 0 and 4 and for their tighter first-layout spacing;
	 * it stays 0 until setScaledHeight is called.
	 */
	public int scaledWidth = 0;
	public int scaledHeight = 0;
	public int activeIndex = -1;
	/** Stage x of the neighbouring avatar's edge (PhomScreen sets it): the fired pile lies by it. */
	public float boxRight;
	/**
	 * Shift used in the layouts: half of it lowers the rows in the non-first branches of
	 * layoutSide and layoutBottom, and it moves the columns sideways in both branches of
	 * layoutVertical.
	 */
	public int offset = 0;
	/**
	 * Rest and lifted y of cards inside leftGroup (Top) and rightGroup (Bottom). They are computed
	 * only in the first branches of layoutSide and layoutBottom and otherwise keep their initial
	 * 0. Selection tests compare card y against them exactly.
	 */
	private float restTopY;
	private float restBottomY;
	private float liftedTopY;
	private float liftedBottomY;
	/**
	 * Chooses the layout in arrange. Modes 0 and 4 are the only ones whose left and right piles
	 * stay touchable and whose center cards take the scaled size. Modes 1 and 3 use columns, and
	 * modes 4 and 5 use the bottom layout.
	 */
	final int mode;
	ActionCallback listener;
	private Array<Card> centerCards = new Array<Card>(0);
	private Array<Card> rightCards = new Array<Card>(0);
	private Array<Card> leftCards = new Array<Card>(0);
	private Array<Meld> phomGroups = new Array<Meld>(0);
	private Array<Byte> phomCardIds = new Array<Byte>(0);
	/**
	 * Shared result array: getSelectedCards refills it, and every notify path clears it and hands
	 * it to listener, so a kept reference sees later changes.
	 */
	Array<Card> selectedCards = new Array<Card>();
	private ClipGroup extraGroup;
	private ClipGroup rightGroup;
	private ClipGroup leftGroup;
	private ActionCallback cardClickListener;
	private float moveDuration = 0.12f;

	/**
	 * Set just before the center pile is placed in layoutSide and layoutVertical, so that
	 * placeCards packs it at half-card spacing; placeCards clears it again at its end.
	 */
	private boolean firstLayout = false;
	private boolean sendMode = false;
	private boolean phomMode = false;
	private boolean frozen = false;
	int cardWidth;
	private int rowHeight;
	private Array<Byte> selectedIds = new Array<Byte>();
	boolean arrangeEnabled = false;
	boolean pending = false;

	public CardPhomBox(int mode, int rowHeight) {
		this.mode = mode;
		this.rowHeight = rowHeight;
		// The width keeps the card texture's aspect ratio at rowHeight; for example, a 100x140
		// region with rowHeight 70 gives 100*70/140 = 50.
		cardWidth = GameController.game.assets.cardRegion.getRegionWidth() * this.rowHeight / GameController.game.assets.cardRegion.getRegionHeight();
		extraGroup = new ClipGroup();
		rightGroup = new ClipGroup();
		leftGroup = new ClipGroup();
		// Only modes 0 and 4 let cards in the left and right piles receive touches.
		if (mode != 0 && mode != 4) {
			leftGroup.setTouchable(Touchable.disabled);
			rightGroup.setTouchable(Touchable.disabled);
		}
		// Passed to each CardClickListener that updateClickListener wires up, so it is told about
		// each card a player toggles.
		cardClickListener = new RoundResultListener(this);
	}

	public void setPlacement(float x, float y, float w, float h) {
		posX = x;
		posY = y;
		boxWidth = w;
		boxHeight = h;
	}

	public void enableArrange() {
		arrangeEnabled = true;
	}

	public void disableArrange() {
		arrangeEnabled = false;
	}

	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * Copies the entries of both arrays (the melds themselves are shared). arrangePhomGroups reads
	 * the groups on the next non-animated arrange.
	 */
	public void setPhomGroups(Array<Meld> groups, Array<Byte> cardIds) {
		phomGroups.clear();
		phomGroups.addAll(groups);
		phomCardIds.clear();
		phomCardIds.addAll(cardIds);
	}

	/**
	 * Runs notifyChanged first, which drops every selection unless phom, send or frozen mode is
	 * on. It then rebuilds the child groups for the mode and repositions each pile.
	 */
	public void arrange(boolean animated) {
		notifyChanged();

		switch (mode) {
			case 1:
				layoutVertical(true, animated);
				break;
			case 2:
				layoutSide(false, animated);
				break;
			case 3:
				layoutVertical(false, animated);
				break;
			case 4:
				layoutBottom(true, animated);
				break;
			case 5:
				layoutBottom(false, animated);
				break;
			default:
				layoutSide(true, animated);
				break;
		}
	}

	/**
	 * Horizontal rows. With first set, the center pile sits at the top left of boxRight, the right
	 * pile is centred vertically and the left pile lies along the bottom. For example, boxHeight
	 * 300 and rowHeight 80 give unfoldHeight 110, which puts the right row at posY+110.
	 */
	private final void layoutSide(boolean first, boolean animated) {
		final int maxHeight = (int) boxHeight;
		final int maxWidth = (int) boxWidth;
		final int unfoldHeight = (maxHeight - rowHeight) / 2;
		if (first) {
			float cornerWidth = 2 * scaledWidth;
			extraGroup.setBounds(boxRight - cornerWidth -2* scaledWidth,posY + maxHeight -scaledHeight, cornerWidth, scaledHeight);

			rightGroup.setBounds(posX + 0, posY + maxHeight - unfoldHeight - rowHeight, maxWidth, rowHeight);
			leftGroup.setBounds(posX + 0 + cardWidth / 2, posY + 0, maxWidth, rowHeight);

			// Adding order sets drawing order, with later groups drawing over earlier ones; adding
			// a group again moves it to the end of the child list.
			addActor(extraGroup);
			addActor(rightGroup);
			addActor(leftGroup);
			// Both groups are one row tall here, so the rest y is 0 and the lifted y is a quarter
			// row up; rowHeight 80 gives 0 and 20.
			restTopY = (leftGroup.getHeight() - rowHeight) / 2;
			restBottomY = (rightGroup.getHeight() - rowHeight) / 2;
			liftedTopY = restTopY + rowHeight / 4;
			liftedBottomY = restBottomY + rowHeight / 4;
		}
		else {
			float cornerWidth = 2 * cardWidth;
			// Without first, the left and right rows hang from the top of the box, and the center
			// pile goes two cards to the right of boxRight.
			leftGroup.setBounds(posX + 0, posY + maxHeight - rowHeight - offset / 2, maxWidth, rowHeight);
			rightGroup.setBounds(posX + 0, posY + maxHeight - unfoldHeight - rowHeight - offset / 2, maxWidth, rowHeight);
			extraGroup.setBounds(boxRight + 2* cardWidth, posY + 0 + rowHeight/2, cornerWidth, rowHeight);

			addActor(leftGroup);
			addActor(extraGroup);
			addActor(rightGroup);
		}

		placeCards(leftGroup, this.leftCards, animated);
		placeCards(rightGroup, this.rightCards, animated);

		firstLayout = true;

		placeCards(extraGroup, centerCards, animated);
	}

	/**
	 * Bottom layout: the left pile is a full-width row, and the right pile is a row above it inset
	 * by one card on each side. The center pile is stacked down a column of its own by
	 * placeCardsReversed. The first branch also fixes the rest and lifted y values, as in
	 * layoutSide.
	 */
	private final void layoutBottom(boolean first, boolean animated) {

		final int maxHeight = (int) boxHeight;
		final int maxWidth = (int) boxWidth;
		final int unfoldHeight = (maxHeight - rowHeight) / 2;
		if (first) {
			float cornerWidth = 2 * scaledWidth;
			rightGroup.setBounds(posX + 0 + cardWidth, posY + rowHeight, maxWidth - 2 * cardWidth, rowHeight);
			extraGroup.setBounds(boxWidth - cardWidth, rightGroup.getTop(), cornerWidth,boxHeight);
			leftGroup.setBounds(posX + 0, posY + 0, maxWidth, rowHeight);

			addActor(extraGroup);
			addActor(rightGroup);
			addActor(leftGroup);

			restTopY = (leftGroup.getHeight() - rowHeight) / 2;
			restBottomY = (rightGroup.getHeight() - rowHeight) / 2;
			liftedTopY = restTopY + rowHeight / 4;
			liftedBottomY = restBottomY + rowHeight / 4;
		}
		else {
			float cornerWidth = 2 *  cardWidth;
			leftGroup.setBounds(posX + 0, posY + maxHeight - unfoldHeight - 2 * rowHeight - offset / 2, maxWidth, rowHeight);
			rightGroup.setBounds(posX + 0 + cardWidth, posY + maxHeight - unfoldHeight - rowHeight - offset / 2, maxWidth - 2 * cardWidth, rowHeight);
			extraGroup.setBounds(0, leftGroup.getY(), cornerWidth, boxHeight);

			addActor(leftGroup);
			addActor(extraGroup);
			addActor(rightGroup);
		}

		placeCardsReversed(extraGroup, this.centerCards, animated);
		placeCards(leftGroup, leftCards, animated);
		placeCards(rightGroup, rightCards, animated);

	}

	/**
	 * Lays cards left to right, centred in the group, with the step between left edges capped at
	 * one card width. For example, w 400, cardWidth 60 and 5 cards give overlap min(60,
	 * 340/4=85)=60, a total span of 300 and startX 50. Cards are re-added in array order, so later
	 * cards draw on top.
	 */
	private final void placeCards(Group bounds, Array<Card> cards, boolean animated) {

		// Children are detached first; the cards are added back after they have been positioned.
		bounds.clearChildren();
		int w = (int) bounds.getWidth();
		int h = (int) bounds.getHeight();

		if (cards.size > 0) {

			Array<Group> oldParents = new Array<Group>(cards.size);
			for (int i = 0; i < oldParents.size; i++) {
				oldParents.add(cards.get(i).getParent());
			}

			if (cards.size > 1) {
				int overlap = Math.min(cardWidth, (w - cardWidth) / (cards.size - 1));
				if (firstLayout) {
					if (mode != 0 && mode != 4) {
						// In the first layout the step is capped at half a card, using scaledWidth
						// in modes 0 and 4, so center cards fan more tightly.
						overlap = Math.min(cardWidth / 2, (w - cardWidth / 2) / (cards.size - 1));
					}
					else {
						overlap = Math.min(scaledWidth / 2, (w - scaledWidth / 2) / (cards.size - 1));
					}
				}
				else {
					// Modes 2 and 5 also use half-card spacing for their left and right rows.
					if (mode == 2 || mode == 5) {
						overlap = Math.min(cardWidth / 2, (w - cardWidth / 2) / (cards.size - 1));
					}
				}

				float x = (cards.size - 1) * overlap + cardWidth;
				int startX = (int) ((w - x) / 2);

				for (int i = 0; i < cards.size; i++) {
					Card card = cards.get(i);
					card.mirrored = false;
					// Resetting clears selected and any running move, so the block below restores
					// raised cards from their current y.
					resetCardState(card);

					int newX = startX + i * overlap;
					int newY = (int) ((h - card.getHeight()) / 2);
					// cards that are already lifted keep their raised position
					if (phomMode || sendMode || frozen) {
						// This only runs in phom, send or frozen mode, where notifyChanged left
						// selections in place; outside those modes a card's old height is dropped.
						if (card.getY() == liftedTopY) {
							newY = (int) liftedTopY;
							cards.get(i).selected = true;
						}
						if (card.getY() == liftedBottomY) {
							newY = (int) liftedBottomY;
							cards.get(i).selected = true;
						}
					}

					if (card.selected) {
						if (card.getY() == restTopY) {
							newY = (int) liftedTopY;
							cards.get(i).selected = true;
						}
						if (card.getY() == restBottomY) {
							newY = (int) liftedBottomY;
							cards.get(i).selected = true;
						}
					}

					if (animated) {
						// Only the last card's move is followed by a ShowOnTickAction built with
						// this box; all moves share one duration, so it runs once the row has
						// finished moving.
						if (i == cards.size - 1) {
							ShowOnTickAction onLast = new ShowOnTickAction(this);
							card.addAction(new SequenceAction(Actions.moveTo(newX, newY, moveDuration), onLast));
						}
						else {
							moveCard(card, newX, newY, moveDuration);
						}

					}
					else {
						card.setPosition(newX, newY);
					}
					// In the first layout of modes 0 and 4, any card not at y 0 is hidden. The y
					// read here is the new one after setPosition, but the old one when the move
					// was only queued.
					if (firstLayout && card.getY() != 0 && mode == 0 || firstLayout && card.getY() != 0 && mode == 4) {
						card.setVisible(false);
					}
				}
			}
			else {
				// A single card is centred by its own size and is moved only when animated and not
				// already in place.
				Card card = cards.get(0);
				resetCardState(card);
				int newX = (w - (int) card.getWidth()) / 2;
				int newY = (h - (int) card.getHeight()) / 2;
				if (animated && (card.getX() != newX || card.getY() != newY)) {
					moveCard(card, newX, newY, moveDuration);
				}
				else {
					card.setPosition(newX, newY);
				}
			}

			for (int i = 0; i < cards.size; i++) {
				bounds.addActor(cards.get(i));
			}
		}
		// Meld highlights are added only on non-animated arranges with arrangeEnabled. This check
		// runs after every pile placed, not only the left one.
		if (arrangeEnabled && !animated) {

			arrangePhomGroups();
		}

		if (firstLayout) {
			firstLayout = false;
		}

	}

	/**
	 * Column layout: the left and right piles are full-height, one-card-wide columns filled by
	 * placeCardsReversed, and the center pile is a row. The first branch puts the columns at the
	 * box's right edge minus offset; the other branch puts them at its left edge plus offset.
	 */
	private final void layoutVertical(boolean first, boolean animated) {
		final int maxHeight = (int) boxHeight;
		final int maxWidth = (int) boxWidth;
		if (first) {
			float cornerWidth = 2*cardWidth;
			extraGroup.setBounds(boxRight - cornerWidth - 2*cardWidth, posY + maxHeight - rowHeight + rowHeight/2, cornerWidth, rowHeight);

			float cardPosX = posX + maxWidth - 3 * cardWidth / 2 - offset;
			rightGroup.setBounds(cardPosX +cardWidth/2, posY + 0, cardWidth, maxHeight);
			leftGroup.setBounds((maxWidth + posX - cardWidth) -offset + cardWidth, posY + 0, cardWidth, maxHeight);

			addActor(extraGroup);
			addActor(rightGroup);
			addActor(leftGroup);
		}
		else {
			float cornerWidth = 2 * cardWidth;
			leftGroup.setBounds(posX + offset - cardWidth, posY + 0, cardWidth, maxHeight);
			rightGroup.setBounds(posX +offset + 1, posY + 0, cardWidth, maxHeight);
			extraGroup.setBounds(boxRight + 2* cardWidth, posY + 0, cornerWidth,rowHeight);

			addActor(leftGroup);
			addActor(rightGroup);
			addActor(extraGroup);
		}

		placeCardsReversed(leftGroup, leftCards, animated);
		placeCardsReversed(rightGroup, rightCards, animated);

		firstLayout = true;
		placeCards(extraGroup, this.centerCards, animated);
	}

	/**
	 * Stacks cards down a column, first card highest, with the step capped at one row height. For
	 * example, h 300, rowHeight 80, scale 1 and 4 cards give overlap min(80, 220/3=73)=73 and
	 * startY (219+220)/2=219, so the cards land at 219, 146, 73 and 0.
	 */
	private final void placeCardsReversed(Group bounds, Array<Card> cards, boolean animated) {
		bounds.clearChildren();
		int w = (int) bounds.getWidth();
		int h = (int) bounds.getHeight();
		if (cards.size > 0) {
			Array<Group> oldParents = new Array<Group>(cards.size);
			for (int i = 0; i < oldParents.size; i++) {
				oldParents.add(cards.get(i).getParent());
			}

			if (cards.size > 1) {
				// Uses the first card's scale as it stands before the loop below resets it to 1.
				int overlap = Math.min((int) (rowHeight *cards.get(0).getScaleX()), (h - (int) (rowHeight * cards.get(0).getScaleX())) / (cards.size - 1));
				int startY = ((cards.size - 1) * overlap + h - rowHeight) / 2;
				for (int i = 0; i < cards.size; i++) {
					Card card = cards.get(i);
					// Column cards are flagged as mirrored; placeCards clears the flag for row
					// cards.
					card.mirrored = true;
					resetCardState(card);
					int newX = (int) ((w - card.getWidth()) / 2);
					int newY = startY - i * overlap;
					if (animated) {
						moveCard(card, newX, newY, moveDuration);
					}
					else {
						card.setPosition(newX, newY);
					}
				}
			}
			else {
				Card card = cards.get(0);
				resetCardState(card);
				// A single card is centred using cardWidth and rowHeight rather than its own size.
				int newX = (w - cardWidth) / 2;
				int newY = (h - rowHeight) / 2;
				if (animated && (card.getX() != newX || card.getY() != newY)) {
					moveCard(card, newX, newY, moveDuration);
				}
				else {
					card.setPosition(newX, newY);
				}
			}

			for (int i = 0; i < cards.size; i++) {
				bounds.addActor(cards.get(i));
			}
		}
	}

	public void addToFirstPile(Card card) {
		addToPile(card, 0);
	}

	public void addToSecondPile(Card card) {
		addToPile(card, 1);
	}

	public void addToThirdPile(Card card) {
		addToPile(card, 2);
	}

	/**
	 * Removes the card from all three piles by identity before appending it, so moving a card
	 * never leaves a copy in its old pile. A null card is ignored, and the new place shows on the
	 * next arrange.
	 */
	public void addToPile(Card card, int pile) {
		if (card != null) {
			resetCardState(card);
			rightCards.removeValue(card, true);
			centerCards.removeValue(card, true);
			leftCards.removeValue(card, true);
			getPile(pile).add(card);
			updateClickListener(card, pile);
		}
	}
	/**
	 * Works like addToPile for pile 0 but inserts the card at the front, so it comes first in the
	 * left pile's layout order.
	 */
	public void addToFreePile(Card card) {
		if (card != null) {
			resetCardState(card);
			rightCards.removeValue(card, true);
			centerCards.removeValue(card, true);
			leftCards.removeValue(card, true);
			getPile(0).insert(0,card);
			updateClickListener(card, 0);
			AppLog.info("CardPhomBox", "addPhomToFreeCard" + leftCards.toString());

		}
	}
	/**
	 * For any pile but 2, a card whose only listener is already a CardClickListener keeps it as
	 * is. Otherwise an existing CardClickListener is reused, or a new one is made; it is pointed
	 * at cardClickListener, all listeners are removed and it is re-added alone. Cards in pile 2
	 * lose all listeners, so center cards ignore clicks.
	 */
	private void updateClickListener(Card card, int pile) {
		CardClickListener clickListener;
		if (pile != 2) {
			Array<EventListener> listeners = card.getListeners();
			int i = 0;
			for (i = 0; i < listeners.size; i++) {
				if (listeners.get(i) instanceof CardClickListener) {
					break;
				}
			}
			if (listeners.size == 1 && i == 0) {
				clickListener = (CardClickListener) listeners.get(i);
			}
			else {
				if (i < listeners.size) {
					clickListener = (CardClickListener) listeners.get(i);
				}
				else {
					clickListener = new CardClickListener();
				}
				clickListener.listener = cardClickListener;
				card.clearListeners();
				card.addListener(clickListener);
			}
		}
		else {
			card.clearListeners();
		}
	}

	/**
	 * Acts only on arrays of more than three cards. It shrinks the caller's array, passes it to
	 * CardRules.sortCards, pulls each card out of every pile and gives it a pile-1 listener. It
	 * then appends all of them to pile 1 in array order.
	 */
	public void sendPhom(Array<Card> sendCards) {
		if (sendCards != null && sendCards.size > 3) {
			sendCards.shrink();
			CardRules.sortCards(true, sendCards);
			for (int i = 0; i < sendCards.size; i++) {
				Card card = sendCards.get(i);
				if (card != null) {
					resetCardState(card);
					rightCards.removeValue(card, true);
					centerCards.removeValue(card, true);
					leftCards.removeValue(card, true);
					updateClickListener(card, 1);

					AppLog.info("CardPhomBox", "addsendcardphom card " + leftCards.toString());

				}

			}
			rightCards.addAll(sendCards);

		}

	}

	/**
	 * Resets the card's size, selection and actions before dropping it from the array; it stays a
	 * child of the pile's group until the next arrange clears the group.
	 */
	public void removeFromPile(Card card, int pile) {
		if (card != null) {
			resetCardState(card);
			getPile(pile).removeValue(card, true);
			getPile(pile).shrink();
		}
	}

	/**
	 * Returns the id of the last card in the center pile, or -1 when that pile is empty.
	 */
	public byte getLastCardId() {
		if (centerCards.size > 0) {
			return centerCards.get(centerCards.size - 1).cardIndex;
		}
		return -1;
	}

	/**
	 * Returns a card to its resting look: unselected, no running actions, scale 1, full alpha and
	 * origin at its centre. In modes 0 and 4, a card already in the center pile (matched by
	 * cardIndex) gets the scaled size. addToPile resets before appending, so a card new to pile 2
	 * has the row size until placeCards resets it again.
	 */
	private void resetCardState(Card card) {
		card.selected = false;
		card.clearActions();
		if (mode == 0 || mode == 4) {
			if (containsCard(card)) {
				card.setSize(scaledWidth, scaledHeight);
			}
			else {
				card.setSize(cardWidth, rowHeight);
			}
		}
		else {
			card.setSize(cardWidth, rowHeight);
		}

		card.setScale(1);
		card.getColor().a = 1;

		card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
	}

	/**
	 * Any number other than 1 or 2 maps to pile 0, and the live array is returned.
	 */
	public Array<Card> getPile(int pile) {
		switch (pile) {
			case 1:
				return rightCards;
			case 2:
				return centerCards;

			case 0:
			default:
				return leftCards;
		}
	}

	public Group getPileGroup(int pile) {
		switch (pile) {
			case 1:
				return rightGroup;
			case 2:
				return extraGroup;
			case 0:
			default:
				return leftGroup;
		}
	}

	/**
	 * Gathers selected cards from piles 0 and 1 only, left first, judging by the selected flag
	 * alone.
	 */
	public Array<Card> getSelectedCards() {
		selectedCards.clear();
		for (int i = 0; i < leftCards.size; i++) {
			if (leftCards.get(i).selected) {
				selectedCards.add(leftCards.get(i));
			}
		}
		for (int i = 0; i < rightCards.size; i++) {
			if (rightCards.get(i).selected) {
				selectedCards.add(rightCards.get(i));
			}
		}
		return selectedCards;
	}

	/**
	 * notifyChanged runs while the piles still hold their cards, so outside phom, send and frozen
	 * mode lifted cards are lowered and the listener gets an empty selection before the arrays are
	 * emptied.
	 */
	public void clearAll() {
		for (int i = 0; i < leftCards.size; i++) {
			leftCards.get(i).clearListeners();
		}
		for (int i = 0; i < rightCards.size; i++) {
			rightCards.get(i).clearListeners();
		}
		for (int i = 0; i < centerCards.size; i++) {
			centerCards.get(i).clearListeners();
		}
		notifyChanged();
		leftCards.clear();
		rightCards.clear();
		centerCards.clear();

		extraGroup.clearChildren();
		rightGroup.clearChildren();
		leftGroup.clearChildren();
	}

	/**
	 * Outside phom, send and frozen mode, lowers every card and reports the emptied selectedCards
	 * to listener. Inside those modes it does nothing, so selections survive arrange.
	 */
	private void notifyChanged() {
		if (!frozen && !phomMode && !sendMode) {
			setCardsSelected(centerCards, false);
			setCardsSelected(rightCards, false);
			setCardsSelected(leftCards, false);
			selectedCards.clear();
			if (listener != null) {
				listener.actionPerformed(selectedCards);
			}
		}
	}

	/**
	 * Looks in pile 0 first; the right pile is searched only when no left card matched and the
	 * loop ran off the end. A match is marked selected and raised to its pile's lifted y, and
	 * negative ids are ignored.
	 */
	public void selectCardById(byte cardId) {
		if (cardId > -1) {
			int i = 0;
			for (i = 0; i < leftCards.size; i++) {
				Card card = leftCards.get(i);
				if (card.cardIndex == cardId) {
					card.selected = true;
					card.setY(liftedTopY);
					break;
				}
			}
			if (i == leftCards.size) {
				for (i = 0; i < rightCards.size; i++) {
					Card card = rightCards.get(i);
					if (card.cardIndex == cardId) {
						card.selected = true;
						card.setY(liftedBottomY);
						return;
					}
				}
			}
			return;
		}
		return;
	}

	/**
	 * Runs notifyChanged before emptying the array; the cards stay in the group until the next
	 * arrange.
	 */
	public void clearPile(int pile) {
		notifyChanged();
		getPile(pile).clear();

	}

	/**
	 * Counts a card by its flag or by sitting exactly at its pile's lifted y, which also catches
	 * cards raised with setY alone. The shared selectedIds array is refilled on each call, and
	 * getFreeSelectedIds refills the same array.
	 */
	public Array<Byte> getSelectedIds() {
		selectedIds.clear();
		for (int i = 0; i < leftCards.size; i++) {
			if (leftCards.get(i).selected || leftCards.get(i).getY() == liftedTopY) {
				selectedIds.add(leftCards.get(i).cardIndex);
			}
		}
		for (int i = 0; i < rightCards.size; i++) {
			if (rightCards.get(i).selected || rightCards.get(i).getY() == liftedBottomY) {
				selectedIds.add(rightCards.get(i).cardIndex);
			}
		}
		return selectedIds;
	}
	/**
	 * Same test as getSelectedIds, but over pile 0 only.
	 */
	public Array<Byte> getFreeSelectedIds() {
		selectedIds.clear();
		for (int i = 0; i < leftCards.size; i++) {
			if (leftCards.get(i).selected || leftCards.get(i).getY() == liftedTopY) {
				selectedIds.add(leftCards.get(i).cardIndex);
			}
		}
		return selectedIds;
	}

	private void setCardsSelected(Array<Card> nodes, boolean select) {
		for (int i = 0; i < nodes.size; i++) {
			Card card = nodes.get(i);
			setCardSelected(card, select);
			nodes.set(i, card);

		}
	}

	/**
	 * Only cards whose parent is leftGroup or rightGroup are moved to the rest or lifted y. Cards
	 * in the center group, or in no group, are just unmarked.
	 */
	private void setCardSelected(Card card, boolean select) {
		if (card.hasParent()) {
			if (card.getParent() == leftGroup) {
				card.setY(select ? liftedTopY : restTopY);
				card.selected = select;
			}
			else if (card.getParent() == rightGroup) {
				card.setY(select ? liftedBottomY : restBottomY);
				card.selected = select;
			}
			else {
				card.selected = false;
			}
		}
		else {
			card.selected = false;
		}
	}

	private void moveCard(Card card, int x, int y, float duration) {
		card.addAction(Actions.moveTo(x, y, duration));
	}

	/**
	 * Passing true turns touches off for the right pile; passing false lets its cards receive
	 * them.
	 */
	public void setRightTouchable(boolean touchable) {
		rightGroup.setTouchable(touchable ? Touchable.disabled : Touchable.childrenOnly);
	}

	/**
	 * Expects the melds' cards to lie at the front of pile 0 in meld order, and highlights each
	 * meld's consecutive range: the first with addHighlight, the second with addSpecialHighlight
	 * and the third with addPairHighlight. For example, melds of 3 and 4 cards cover indices 0..2
	 * and 3..6. Nothing is drawn for zero or more than three melds, or when pile 0 holds fewer
	 * cards than the melds together.
	 */
	public void arrangePhomGroups() {

		Array<Meld> groups = new Array<Meld>();
		for (int i = 0; i < phomGroups.size; i++) {
			groups.add(phomGroups.get(i));
		}
		final int numberOfGroups = groups.size;
		int numberOfHandCards = 0;
		for (int i = 0; i < groups.size; i++) {
			numberOfHandCards += groups.get(i).cards.size;
		}

		if (leftCards.size >= numberOfHandCards) {
			switch (numberOfGroups) {
				case 1:
					CardDealer.addHighlight(leftGroup, leftCards.get(0), leftCards.get(groups.get(0).cards.size - 1));
					break;
				case 2:
					CardDealer.addHighlight(leftGroup, leftCards.get(0), leftCards.get(groups.get(0).cards.size - 1));
					CardDealer.addSpecialHighlight(leftGroup, leftCards.get(groups.get(0).cards.size), leftCards.get(groups.get(0).cards.size + groups.get(1).cards.size - 1));
					break;
				case 3:
					CardDealer.addHighlight(leftGroup, leftCards.get(0), leftCards.get(groups.get(0).cards.size - 1));
					CardDealer.addSpecialHighlight(leftGroup, leftCards.get(groups.get(0).cards.size), leftCards.get(groups.get(0).cards.size + groups.get(1).cards.size - 1));
					CardDealer.addPairHighlight(leftGroup, leftCards.get(groups.get(0).cards.size + groups.get(1).cards.size), leftCards.get(groups.get(0).cards.size + groups.get(1).cards.size + groups.get(2).cards.size - 1));
					break;

			}
		}
	}

	/**
	 * Matches by cardIndex, not by identity, against the center pile only.
	 */
	private boolean containsCard(Card card) {
		boolean contains = false;
		for (int i = 0; i < centerCards.size; i++) {
			if (centerCards.get(i).cardIndex == card.cardIndex) {
				contains = true;
				break;
			}
		}

		return contains;
	}

	public void setScaledHeight(int scaledHeight) {

		this.scaledHeight = scaledHeight;
		// Keeps the region's aspect ratio with truncating integer division; a 100x140 region at
		// height 50 gives 5000/140 = 35.
		scaledWidth = GameController.game.assets.cardRegion.getRegionWidth() * this.scaledHeight / GameController.game.assets.cardRegion.getRegionHeight();

	}

	/**
	 * Drops all selection and tells listener, then raises each meld card found in pile 0 through
	 * selectCardById; cards that are only in pile 1 are skipped. phomMode is set before
	 * arrange(true), so notifyChanged leaves the raised cards alone and placeCards keeps them at
	 * the lifted y.
	 */
	public void showPhomGroups(Array<Meld> meldGroups, Array<Byte> cardIds) {

		setCardsSelected(centerCards, false);
		setCardsSelected(rightCards, false);
		setCardsSelected(leftCards, false);

		selectedCards.clear();
		if (listener != null) {
			listener.actionPerformed(selectedCards);
		}

		Array<Byte> bytes = new Array<Byte>();
		for (int i = 0; i < leftCards.size; i++) {
			bytes.add(leftCards.get(i).cardIndex);
		}

		for (int i = 0; i < meldGroups.size; i++) {
			for (int j = 0; j < meldGroups.get(i).cards.size; j++) {
				if (bytes.contains(meldGroups.get(i).cards.get(j), true)) {
					selectCardById(meldGroups.get(i).cards.get(j));
				}

			}

		}
		phomMode = true;
		arrange(true);
	}

	/**
	 * Leaves phom mode by lowering every card and reporting an empty selection; other positions
	 * change only on the next arrange.
	 */
	public void endPhomMode() {
		phomMode = false;
		setCardsSelected(centerCards, false);
		setCardsSelected(rightCards, false);
		setCardsSelected(leftCards, false);
		selectedCards.clear();
		if (listener != null) {
			listener.actionPerformed(selectedCards);
		}

	}

	/**
	 * Turning send mode off drops every selection and reports it; turning it on keeps the current
	 * selections.
	 */
	public void setSendMode(boolean sendMode) {
		this.sendMode = sendMode;

		if (!this.sendMode) {
			setCardsSelected(centerCards, false);
			setCardsSelected(rightCards, false);
			setCardsSelected(leftCards, false);
			selectedCards.clear();
			if (listener != null) {
				listener.actionPerformed(selectedCards);
			}

		}

	}

	/**
	 * Searches the center pile only, by cardIndex, and returns null when the card is absent.
	 */
	public Card findCardById(byte cardId) {
		Card card = null;
		for (int i = 0; i < centerCards.size; i++) {
			if (centerCards.get(i).cardIndex == cardId) {
				card = centerCards.get(i);
				break;
			}
		}

		return card;
	}

	/**
	 * Touches center cards only, so piles 0 and 1 keep their click listeners.
	 */
	public void clearCardListeners() {
		for (int i = 0; i < centerCards.size; i++) {
			if (centerCards.get(i).getListeners().size > 0) {
				centerCards.get(i).clearListeners();
			}
		}

	}

	public void setLocked(boolean locked) {
		this.pending = locked;
	}

	/**
	 * Lowers a card sitting at either lifted y back to the matching rest y; a card at any other
	 * height is left as it is.
	 */
	public void unselectCard(Card card) {
		if (card.getY() == liftedTopY) {
			card.selected = false;
			card.setY(restTopY);
		}
		if (card.getY() == liftedBottomY) {
			card.selected = false;
			card.setY(restBottomY);
		}
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	/**
	 * Toggles the clicked card's selection and passes the card to listener, which
	 * updateClickListener sets to the box's cardClickListener.
	 */
	private static class CardClickListener extends ClickListener {
		private Card lastCard;
		public ActionCallback listener;
		public Array<Card> cards = new Array<Card>();

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			lastCard = (Card) event.getTarget();

		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			if (event.getTarget() instanceof Card) {
				lastCard = (Card) event.getTarget();
				// Walks from the card to its pile group and then to the box; the private
				// setCardSelected is reachable here because this class is nested in CardPhomBox.
				if (lastCard != null && lastCard.getParent().getParent() instanceof CardPhomBox) {
					CardPhomBox box = (CardPhomBox) lastCard.getParent().getParent();
					box.setCardSelected(lastCard, !lastCard.selected);
					if (listener != null) {
						listener.actionPerformed(lastCard);
					}
				}
			}

		}

	}
}
