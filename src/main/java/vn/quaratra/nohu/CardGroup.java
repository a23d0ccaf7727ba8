/*
 * Animates a stream of random cards falling through a clipped group and ends it with one discard
 * card. deal drops two cards, and each finished fall queues an action that calls checkAndMove.
 * While dealing, checkAndMove sends down a card with no running actions, starting just above the
 * highest card in view. A positive pendingMoves counts those drops down and slows each one. When
 * dealing stops, the next check drops the discard card showing cardValue, and FinishTurnAction
 * then runs the finish callback and sets idle.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.util.AppLog;

public class CardGroup extends ClipGroup {
	// width height default
	private static float cardWidth = Card.baseWidth;
	private static float cardHeight = Card.baseHeight * cardWidth / Card.baseWidth;

	private Card discardCard;
	private float groupWidth, groupHeight;
	private byte cardValue;
	private float moveDuration = 0.2f;
	private float dealDuration = 0.2f;
	private float stepDuration = 0.10f;
	private Card[] cards;

	private boolean dealing = false;
	public boolean idle = false;
	private boolean discardDropping = false;
	private float centerX = 0;

	/**
	 * Drops still allowed before dealing ends; -1 means no limit, so the stream runs until
	 * setCardValue stops it.
	 */
	private int pendingMoves = -1;
	private float gap = ScreenMetrics.margin / 2;

	Action finishAction;

	public CardGroup() {

		idle = true;
		init();
	}

	public void setFinishAction(Action finishAction) {
		this.finishAction = finishAction;
	}

	public void init() {
		cards = new Card[4];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new Card((byte) 0, 1);
			cards[i].setFaceUp(false);
			addActor(cards[i]);
		}
		Random random = new Random();
		discardCard = new Card((byte) random.nextInt(52), 1);
		addActor(discardCard);

		setClipping(true);

		layoutCards();

		resize(getCardSize().x, getCardSize().y);

	}

	public void resize(float w, float h) {
		groupWidth = w;
		groupHeight = h;
		setSize(w, h);

		cardWidth = w;
		cardHeight = h;

		layoutCards();
	}

	public void layoutCards() {
		for (int i = 0; i < cards.length; i++) {
			cards[i].setPosition(0, getTop());
			cards[i].setSize(cardWidth, cardHeight);
		}
		discardCard.setPosition(0, 0);
		discardCard.setSize(cardWidth, cardHeight);
	}

	public void dealAfter(float delay) {
		DealAction dealAction = new DealAction(this);
		addAction(Actions.sequence(Actions.delay(delay), dealAction));
	}

	public void deal() {

		// Cancels moves still in flight and their pending check actions, so an earlier chain
		// cannot keep running into this deal.
		clearAllActions();
		this.dealing = true;
		this.idle = false;
		this.pendingMoves = -1;
		this.discardDropping = false;

		moveDuration = this.dealDuration;

		for (int i = 0; i < 2; i++) {
			Random random = new Random();
			cards[i].setCard((byte) random.nextInt(52), 1);
			CheckMoveAction checkMoveAction = new CheckMoveAction(this);
			cards[i].setPosition(centerX, groupHeight);
			// Card 0 falls at once and card 1 after half of dealDuration, so their landings and
			// the checks they trigger are staggered.
			if (i != 1) {
				cards[i].addAction(Actions.sequence(Actions.moveTo(centerX, -cards[i].getHeight(), dealDuration),
						checkMoveAction));
			} else {
				cards[i].addAction(Actions.sequence(Actions.delay(dealDuration / 2),

						Actions.moveTo(centerX, -cards[i].getHeight(), dealDuration), checkMoveAction));

			}

		}
		discardCard.setPosition(centerX, groupHeight);

	}

	/**
	 * Stops dealing and sets the value the discard card shows when it drops in
	 * on the next check.
	 */
	public void setCardValue(byte val) {

		this.dealing = false;
		cardValue = val;

	}

	/**
	 * Unlike setCardValue, this leaves dealing on, and it stops after pendingMoves more drops;
	 * with 3, the third drop clears dealing and the check after it drops the discard card.
	 */
	public void setPendingCard(byte val, int pendingMoves) {
		cardValue = val;
		this.pendingMoves = pendingMoves;
	}

	public void checkAndMove() {

		AppLog.info("CardGroupTurn", "checkAndMove");
		if (dealing) {
			// Null when all four cards are still moving; this check then does nothing, and the
			// next landing retries.
			Card topCard = findIdleCard();
			if (topCard != null) {
				Random random = new Random();
				topCard.setCard((byte) random.nextInt(52), 1);
				CheckMoveAfterAction checkMoveAfterAction = new CheckMoveAfterAction(this);
				if (findTopCard() != null) {
					topCard.setPosition(centerX, findTopCard().getTop() + gap);
				} else {
					topCard.setPosition(centerX, groupHeight);
				}
				topCard.addAction(Actions.sequence(
						Actions.moveTo(centerX, -topCard.getHeight(), calcMoveTime(topCard.getY())), checkMoveAfterAction));
				if (pendingMoves > 0) {
					pendingMoves--;
					// Each counted drop lengthens the next full fall by stepDuration, so 0.2 s
					// becomes 0.3 s.
					moveDuration += stepDuration;

					if (pendingMoves <= 0) {
						dealing = false;
					}
				}

			}

		} else if (!idle && !discardDropping) {
			// Runs once per turn: discardDropping blocks the checks from other landings, and idle
			// blocks any checks after the turn finishes.
			discardDropping = true;

			discardCard.setCard(cardValue, 1);
			FinishTurnAction finishTurnAction = new FinishTurnAction(this);
			if (findTopCard() != null) {
				discardCard.setPosition(centerX, findTopCard().getTop() + gap);
			} else {
				discardCard.setPosition(centerX, groupHeight);
			}
			discardCard.addAction(Actions.sequence(
					Actions.moveTo(centerX, centerX, calcMoveTime(discardCard.getY())), finishTurnAction));
		}
	}

	public Card findIdleCard() {
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getActions().size == 0) {

				return cards[i];
			}
		}
		return null;
	}

	/**
	 * Returns the card with the greatest y strictly between 0 and groupHeight, which is the
	 * highest one inside the group, or null when there is none.
	 */
	public Card findTopCard() {
		float minY = -1;
		Card foundCard = null;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getY() > minY) {
				if (cards[i].getY() > 0 && cards[i].getY() < groupHeight) {
					foundCard = cards[i];
					minY = cards[i].getY();
				}

			}
		}
		return foundCard;
	}

	/**
	 * Scales moveDuration by the share of the full fall that is left, from startY down to
	 * -cardHeight. With groupHeight and cardHeight both 122 and moveDuration 0.2, startY 122 gives
	 * 0.2 s and startY 0 gives 0.1 s.
	 */
	public float calcMoveTime(float startY) {
		float totalDis = groupHeight + cardHeight;
		float currDis = cardHeight + startY;
		return moveDuration * currDis / totalDis;
	}

	// card size depends on the screen resolution
	public Vector2 getCardSize() {
		Vector2 cardSize = new Vector2();
		if (GameController.game.assets.screenSize.equals("240320")) {
			cardSize.set(35, 46);
		} else if (GameController.game.assets.screenSize.equals("320480")) {
			cardSize.set(46, 61);
		} else if (GameController.game.assets.screenSize.equals("480800")) {
			cardSize.set(69, 92);
		} else {
			cardSize.set(92, 122);
		}
		return cardSize;
	}

	private void clearAllActions() {
		for (int i = 0; i < cards.length; i++) {
			cards[i].clearActions();
		}
		discardCard.clearActions();
	}

}
