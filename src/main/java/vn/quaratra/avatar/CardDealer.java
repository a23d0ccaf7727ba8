/*
 * Keeps one shared Card actor for each of the 52 card ids plus a separate deck card, and animates
 * dealing them from a start point into each player's tray. dealCards resets every card and builds
 * a pool of ids the players do not already hold. It then gives each card a scene2d sequence of
 * delay, sound, slide-and-resize and optional flip, while the deck card pulses; per-player and
 * all-done callbacks run as timed actions. initCards must run first, because resetCards, getCard
 * and dealCards read the arrays and deckCard it fills. The highlight methods draw banners around
 * card runs and track them in one static list that clearHighlights empties.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.screens.ScreenMetrics;
import vn.me.util.AppLog;

public final class CardDealer {
	static final String TAG = CardDealer.class.getSimpleName();

	/**
	 * Banners created by the highlight methods, kept so clearHighlights can detach them all from
	 * their parents.
	 */
	private static Array<DecorBanner> highlights = new Array<DecorBanner>();

	/**
	 * One reusable actor per card id 0 to 51, filled by initCards; the same instances are dealt
	 * again every round.
	 */
	private static final Card[] cards = new Card[52];
	/**
	 * Boxed ids 0 to 51 in order, copied into the free pool at the start of each deal.
	 */
	private static final Byte[] cardIds = new Byte[52];
	private static byte cardTypeDefault = 0;

	static Card deckCard;
	/**
	 * Pending all-done delay from the last deal that had a callback; a new deal on the same parent
	 * removes it, so the earlier callback never fires.
	 */
	private static Action dealDelayAction;

	/**
	 * Card c gets id c, so getCard(id) returns the card whose id equals its array index.
	 */
	public static void initCards() {
		for (int c = 0; c < cards.length; c++) {
			cards[c] = new Card(cardIds[c] = (byte) c, cardTypeDefault);
		}

		deckCard = new Card((byte) 0, cardTypeDefault);
	}

	/**
	 * Returns every card and the deck card to the undealt state, detaching them from whatever
	 * group holds them.
	 */
	public static void resetCards() {
		for (int c = 0; c < cards.length; c++) {
			resetCard(cards[c]);
		}

		resetCard(deckCard);
	}

	/**
	 * Actions are cleared first so an unfinished move, scale or flip cannot overwrite the reset
	 * values; setCard keeps the card's own index and only restores the default type.
	 */
	public static void resetCard(Card card) {
		card.clearActions();
		card.remove();
		card.setCard(card.cardIndex, cardTypeDefault);
		card.setColor(Color.WHITE);
		card.setScale(1f);
		card.setOrigin(Align.center);
		card.setRotation(0f);
		card.setFaceUp(false);
		card.selected = false;
	}

	/**
	 * Indexes the shared array directly, so valid ids are 0 to 51 and any other value throws.
	 */
	public static Card getCard(byte cardId) {
		return cards[cardId];
	}

	public static void dealCards(Group parent, float dealDuration, Vector2 startCenterPos, float cardW,
			float cardH, CardDealConfig[] playerCardDatas, vn.me.a.screen.ActionCallback actionCallback) {
		// Runs before the argument checks, so even a rejected call leaves every card detached and
		// face down.
		resetCards();

		if (parent == null) {
			AppLog.error(TAG, "parent=null");
			return;
		}

		// Identity check: only the delay this class stored last is cancelled.
		if (parent.getActions().contains(dealDelayAction, true)) {
			AppLog.info(TAG, "có parentActionDelayForEnd");
			parent.removeAction(dealDelayAction);
		}

		if (startCenterPos == null) {
			AppLog.error(TAG, "startCenterPos=null");
			return;
		}

		if (playerCardDatas == null || playerCardDatas.length == 0) {
			AppLog.error(TAG, "playerCardDatas=null");
			return;
		}

		// pool of free card ids: drop the ids already held by the players
		Array<Byte> tmp = new Array<Byte>(cardIds);
		for (int p = 0; p < playerCardDatas.length; p++) {

			CardDealConfig it = playerCardDatas[p];
			if (it != null) {
				if (it.cards.size > 0 && it.numCards > 0) {
					for (int i = 0; i < it.cards.size; i++) {
						// Cards a player already holds come out of the pool, so a popped id never
						// repeats a known card; configs with no cards or zero numCards remove
						// nothing.
						tmp.removeValue(it.cards.get(i).cardIndex, true);
					}
				}

			}
		}

		// largest number of cards dealt to one player
		int dealNum = 0;
		for (int i = 0; i < playerCardDatas.length; i++) {
			CardDealConfig it = playerCardDatas[i];
			if (it != null) {
				dealNum = Math.max(dealNum, it.numCards);
			}
		}

		// With dealDuration 3.1 and dealNum 5, unit = 3.1 / 15.5 = 0.2 s and each card's travel
		// takes 3.5 units = 0.7 s. Card i of player p starts after (p + i) units, so players
		// interleave: player 0's second card and player 1's first both start at 0.2 s.
		float unit = dealDuration / (dealNum + 10.5f);
		float eachDealDuration = unit * 3.5f;
		Interpolation dealInterp = Interpolation.exp5Out;

		for (int p = 0; p < playerCardDatas.length; p++) {

			CardDealConfig it = playerCardDatas[p];
			if (it != null) {
				dealNum = Math.max(dealNum, it.numCards);

				// layout of the player's card tray
				float startX, startY, inc;
				// Horizontal trays spread cards over maxLayoutSize: with maxLayoutSize 300, cardW
				// 60 and 5 cards, inc = 240 / 4 = 60, so cards sit at startX, +60 up to +240 and
				// the last ends at the tray's right edge. One card gives inc 0.
				if (!it.isLayoutVertical) {
					startX = it.posCenterOfCardTray.x - it.maxLayoutSize / 2;
					startY = it.posCenterOfCardTray.y - it.cardH / 2;
					inc = it.numCards > 1 ? (it.maxLayoutSize - it.cardW) / (it.numCards - 1) : 0f;
				} else {
					// Vertical trays use the same spacing with cardH along y.
					startX = it.posCenterOfCardTray.x - it.cardW / 2;
					startY = it.posCenterOfCardTray.y - it.maxLayoutSize / 2;
					inc = it.numCards > 1 ? (it.maxLayoutSize - it.cardH) / (it.numCards - 1) : 0f;
				}

				for (int i = 0; i < it.numCards; i++) {

					Card card;

					// The supplied list is used only when its size equals numCards exactly;
					// otherwise fresh cards are popped and appended to that list.
					if (it.cards.size == it.numCards) {
						// the player's cards are already known
						card = it.cards.get(i);
						// BAICAO, BAICAORUA and BLACKJACK leave known cards in their current face
						// state; every other game deals them face down.
						if (GameController.getCurrentGameType() != GameId.GAMEID_BAICAO
								&& GameController.getCurrentGameType() != GameId.GAMEID_BAICAORUA
								&& GameController.getCurrentGameType() != GameId.GAMEID_BLACKJACK) {
							card.setFaceUp(false);
						}

					} else {
						// take a free card from the pool
						final byte cardId = tmp.pop();
						// pop takes the last id in the pool, so free ids are handed out from 51
						// downward, skipping held ones.
						card = getCard(cardId);
						card.setFaceUp(false);
						it.cards.add(card);
					}

					// Each card starts at deal size centred on startCenterPos, the same spot as
					// the deck card.
					parent.addActor(card);
					card.setSize(cardW, cardH);
					card.setOrigin(Align.center);
					card.setPosition(startCenterPos.x - cardW / 2, startCenterPos.y - cardH / 2);

					float x, y;
					if (!it.isLayoutVertical) {
						x = startX + inc * i;
						y = startY;
					} else {
						x = startX;
						// Vertical index 0 is placed at the top of the tray and later cards step
						// downward.
						y = startY + it.maxLayoutSize - it.cardH - inc * i;
					}

					Action showCardAction;

					// scaleTo(0, 1) squeezes the card to zero width while it travels;
					// CardFlipAction later shows the face and widens it again, giving a flip.
					// Cards that are not revealed get an action that finishes at once.
					if (it.showCardAfterDeal) {
						showCardAction = Actions.scaleTo(0f, 1f, eachDealDuration);
					} else {
						showCardAction = new NoOpAction();
					}

					// Order: stagger delay, deal sound, then travel (3.5 units) with resize (one
					// unit) and origin reset in parallel, then the flip step.
					SequenceAction seq = Actions.sequence(Actions.delay((p + i) * unit), new DealFinishAction(),
							Actions.parallel(showCardAction,
									Actions.moveTo(x, y, eachDealDuration, dealInterp),
									Actions.sizeTo(it.cardW, it.cardH, unit),
									new ResetOriginAction()),
							new CardFlipAction(it, eachDealDuration));

					// Only the player's last card carries the completion step, so onComplete fires
					// once, right after that card finishes its travel.
					if (i == it.numCards - 1) {
						if (it.onComplete != null) {
							seq.addAction(new DealCompleteAction(it, eachDealDuration));
						}
					}

					card.addAction(seq);
				}
			}
		}

		// Time until the all-done callback: 0.7 + 0.2 + (5 × 0.2 + 0.7) = 2.6 s in the example
		// above.
		float totalEachDealDuration = eachDealDuration + unit + (dealNum * unit + eachDealDuration);

		// Added after the dealt cards so it draws above them; it pulses in 0.1 s steps, repeated
		// round(max(1, dealNum × unit / 0.1) − 1) times, 5 × 0.2 / 0.1 − 1 = 9 in the example,
		// then ResetDealerAction detaches it.
		parent.addActor(deckCard);
		deckCard.setSize(cardW, cardH);
		deckCard.setOrigin(Align.center);
		deckCard.setPosition(startCenterPos.x - deckCard.getWidth() / 2, startCenterPos.y - deckCard.getHeight()
				/ 2);

		// the deck pulses while the cards are dealt
		deckCard.addAction(Actions.sequence(
				Actions.repeat(
						Math.round(Math.max(1f, dealNum * unit / 0.1f) - 1f),
						Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.05f), Actions.scaleTo(0.9f, 0.9f, 0.05f))),
				new ResetDealerAction()));

		// Without a callback no all-done delay is scheduled and dealDelayAction keeps its old
		// value.
		if (actionCallback != null) {
			parent.addAction(dealDelayAction = Actions.delay(totalEachDealDuration, new DealAllCallbackAction(actionCallback)));
		}

	}

	/**
	 * Banner spans from minCard's left edge to maxCard's right edge with a border of 0.8 margin on
	 * each side: margin 10 gives border 8, so minCard at (100, 50), maxCard right 300 and heights
	 * 80 give a rectangle (92, 42, 216, 96). Inserted before minCard, so it draws behind the
	 * cards.
	 */
	public static void addHighlight(Group parent, Card minCard, Card maxCard) {

		float borderSize = ScreenMetrics.margin * 0.8f;

		DecorBanner deco = new DecorBanner(GameController.game.assets.highlightTexture, new Rectangle(minCard
				.getX()
				- borderSize, minCard.getY() - borderSize, maxCard.getRight() - minCard.getX() + borderSize * 2,
				borderSize * 2 + Math.max(minCard.getHeight(), maxCard.getHeight())), false, 0);

		parent.addActorBefore(minCard, deco);
		highlights.add(deco);

	}

	/**
	 * Vertical variant: width is minCard's width, height runs from maxCard's bottom to minCard's
	 * top, both plus the border; inserted after minCard, so it draws above that card.
	 */
	public static void addHighlightAfter(Group parent, Card minCard, Card maxCard) {
		if (minCard == null)
			return;
		float borderSize = ScreenMetrics.margin * 0.8f;

		DecorBanner deco = new DecorBanner(GameController.game.assets.highlightTexture, new Rectangle(minCard
				.getX()
				- borderSize, maxCard.getY() - borderSize, minCard.getWidth() + borderSize * 2, borderSize * 2
				+ (minCard.getTop() - maxCard.getY())), false, 0);

		if (deco != null) {
			parent.addActorAfter(minCard, deco);
			highlights.add(deco);
		}

	}

	/**
	 * Same rectangle as addHighlight with the special texture; returns early on a null minCard.
	 */
	public static void addSpecialHighlight(Group parent, Card minCard, Card maxCard) {
		if (minCard == null)
			return;

		float borderSize = ScreenMetrics.margin * 0.8f;

		DecorBanner deco = new DecorBanner(GameController.game.assets.specialHighlightTexture, new Rectangle(
				minCard.getX()
						- borderSize, minCard.getY() - borderSize, maxCard.getRight() - minCard.getX()
						+ borderSize * 2,
				borderSize * 2 + Math.max(minCard.getHeight(), maxCard.getHeight())), false, 2);

		if (deco != null) {
			parent.addActorBefore(minCard, deco);
			highlights.add(deco);
		}

	}

	/**
	 * Same rectangle again with the pair texture.
	 */
	public static void addPairHighlight(Group parent, Card minCard, Card maxCard) {
		if (minCard == null)
			return;

		float borderSize = ScreenMetrics.margin * 0.8f;

		DecorBanner deco = new DecorBanner(GameController.game.assets.pairHighlightTexture, new Rectangle(
				minCard.getX()
						- borderSize, minCard.getY() - borderSize, maxCard.getRight() - minCard.getX()
						+ borderSize * 2,
				borderSize * 2 + Math.max(minCard.getHeight(), maxCard.getHeight())), false, 3);

		if (deco != null) {
			parent.addActorBefore(minCard, deco);
			highlights.add(deco);
		}

	}

	/**
	 * Called by highlightCombos first, so only the newest combos stay marked.
	 */
	public static void clearHighlights() {
		for (DecorBanner deco : highlights)
			deco.remove();
		highlights.clear();
	}

	/**
	 * Checks in priority order: a four-pair run ends the check; otherwise a quad is marked, then a
	 * three-pair run unless it shares a position with the quad. The card at a result's last
	 * position gives the left edge and the first position the right edge.
	 */
	public static void highlightCombos(Group parent, Array<Card> cards) {
		clearHighlights();

		byte[] dwpPos = CardRules.findPairRuns(-1, cards, 4);
		if(dwpPos != null && dwpPos.length > 0) {
			// TIENLEN_MB and XAM never show the four-pair-run banner, but the check still stops
			// here.
			if(GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB && GameController.getCurrentGameType() != GameId.GAMEID_XAM) {
				addHighlight(parent, cards.get(dwpPos[dwpPos.length - 1]), cards.get(dwpPos[0]));
			}
			return;
		}

		byte[] bombPos = CardRules.findQuadCards(-1, cards);
		if (bombPos != null && bombPos.length > 0) {
            // In TIENLEN_MB and XAM the quad is marked only when its first two positions are
            // adjacent.
            if(GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB && GameController.getCurrentGameType() != GameId.GAMEID_XAM)
			    addHighlight(parent, cards.get(bombPos[bombPos.length - 1]), cards.get(bombPos[0]));
			else if(Math.abs( bombPos[0] -bombPos[1] ) == 1)  addHighlight(parent, cards.get(bombPos[bombPos.length - 1]), cards.get(bombPos[0]));
        }
		
		dwpPos = CardRules.findPairRuns(-1, cards, 3);
		if (dwpPos != null && dwpPos.length > 0) {

			// check common bomb
			if (bombPos != null && bombPos.length > 0) {

				// Any shared position means the run overlaps the quad, and nothing more is drawn.
				for (int b = 0; b < dwpPos.length; b++) {
					for (int a = 0; a < bombPos.length; a++) {
						if (dwpPos[b] == bombPos[a]) {
							return;
						}
					}
				}
			}

			if(GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB && GameController.getCurrentGameType() != GameId.GAMEID_XAM)
				addHighlight(parent, cards.get(dwpPos[dwpPos.length - 1]), cards.get(dwpPos[0]));
		}

	}
}
