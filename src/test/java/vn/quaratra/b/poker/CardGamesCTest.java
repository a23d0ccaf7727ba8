package vn.quaratra.b.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

import vn.me.a.crypto.Message;
import vn.me.a.screen.ModalLayer;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.TableJobsHost;
import vn.quaratra.binh.BinhRequests;
import vn.quaratra.binh.BinhScreen;
import vn.quaratra.binh.OpenPokerScreen;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;

/**
 * The card games Poker, Mau Binh, Xi To and Open Face Poker from the phone's start against the
 * server stand-in: log in, pick the game, sit at a table, a second player sits too, get dealt,
 * act through the table's own buttons, try one action the client refuses, see the result and the
 * money change.
 */
public class CardGamesCTest extends TableJobsHost {
	/** Texas hold'em: buy chips, get two cards, the pot of both blinds, the first raise offered up to the chips, call, a raise above the chips (kept to them), raise, win, stand up. */
	@Test
	public void poker() throws Exception {
		GameScreen screen = sit(GameId.GAMEID_POKER, "Poker1");
		assertTrue(screen instanceof PokerTable);
		PokerTable table = (PokerTable) screen;
		// the buy-in popup: buy the least the slider offers
		assertTrue("buy-in offered", host.frameUntil(() -> table.popupGroup.hasParent(), WAIT));
		tap(field(table, "betButton3", Actor.class));
		assertTrue("chips bought", host.frameUntil(() -> chips(table, GameController.currentUser.seat) == 2000, WAIT));
		assertEquals(100000 - 2000, table.getPlayerById(GameController.currentUser.seat).getMoney());

		int otherId = otherSits(GameId.GAMEID_POKER, "Poker1x", 1900);
		assertTrue(host.frameUntil(() -> table.getPlayerById(otherId) != null, WAIT));
		assertNotNull(takeSub(82, 36));
		other.send(82, (byte) 0, (byte) 0, (byte) 36, 2000);
		// two players hold chips: the hand is dealt; I am the dealer and small blind and act first
		assertTrue("dealt", host.frameUntil(() -> table.dealtCards[0] >= 0 && table.dealtCards[1] >= 0, WAIT));
		// my two cards (slots 4 and 10) show their faces once dealt
		assertTrue("my cards", host.frameUntil(() -> table.handCards[4].cardIndex >= 0 && table.handCards[10].cardIndex >= 0, WAIT));
		assertTrue("my cards face up", faceUp(table.handCards[4]) && faceUp(table.handCards[10]));
		Button call = field(table, "btnFold", Button.class);
		assertTrue("my turn", host.frameUntil(() -> !call.isDisabled() && call.hasParent(), WAIT));
		// the pot holds both blinds (50 and 100)
		assertEquals(TextUtils2.formatWithDots(150L), field(table, "potLabel", Label.class).getText().toString());
		// the first to act may raise up to the chips he holds after the blind
		Button raise = field(table, "foldButton", Button.class);
		tap(raise);
		SliderEx top = table.dialog.findActor("slidermoney");
		assertEquals(chips(table, GameController.currentUser.seat), Math.round(top.getMaxValue()));
		table.dialog.hide();
		tap(call);
		assertTrue("called the big blind", host.frameUntil(() -> chips(table, GameController.currentUser.seat) == 1900, WAIT));
		other.send(82, (byte) 0, (byte) 0, (byte) 4);
		assertNotNull("flop", takeSub(82, 7));
		assertTrue("the flop shows", host.frameUntil(() -> table.communityCards[2].cardIndex >= 0, WAIT));
		assertTrue("the flop face up", faceUp(table.communityCards[2]));
		other.send(82, (byte) 0, (byte) 0, (byte) 1, 200);
		assertTrue("the other bet", host.frameUntil(() -> chips(table, otherId) == 1700, WAIT));
		assertEquals(1900, chips(table, GameController.currentUser.seat));
		// raise through the raise dialog by the least it offers (200 to call + 200), the other folds
		assertTrue(host.frameUntil(() -> !raise.isDisabled() && raise.hasParent(), WAIT));
		tap(raise);
		assertTrue("raise dialog", host.frameUntil(() -> table.dialog != null && table.dialog.getStage() != null, WAIT));
		SliderEx slider = table.dialog.findActor("slidermoney");
		assertEquals(400, Math.round(slider.getValue()));
		// a bet above the chips held: the dialog keeps to them
		slider.setValue(1000000);
		assertEquals(1900, Math.round(slider.getValue()));
		slider.setValue(400);
		for (Actor actor : table.dialog.getContentTable().getChildren()) {
			if (actor instanceof ImageTextButton) {
				tap(actor);
			}
		}
		assertTrue("raised", host.frameUntil(() -> chips(table, GameController.currentUser.seat) == 1500, WAIT));
		other.send(82, (byte) 0, (byte) 0, (byte) 5);
		assertTrue("pot won", host.frameUntil(() -> chips(table, GameController.currentUser.seat) == 2300, WAIT));
		// the seat's money counts up to them, blinking green meanwhile
		Label money = table.getSeatByPlayerId(GameController.currentUser.seat).getMoneyLabel();
		assertTrue("blinks", host.frameUntil(() -> vn.quaratra.screens.ScreenMetrics.colorGreen.equals(money.getStyle().fontColor), WAIT));
		assertEquals(1700, chips(table, otherId));
		// stand up: the chips go back and the table is watched
		tap(field(table, "sitButton", Actor.class));
		assertTrue("stood up", host.frameUntil(() -> table.myPlayerInfo == null, WAIT));
	}

	/** Mau Binh: 13 cards, too many cards for the front row (refused), auto-arrange, submit, results; a second hand in the rows, left to the clock. */
	@Test
	public void mauBinh() throws Exception {
		GameScreen screen = sit(GameId.GAMEID_BINH, "Binh1");
		assertTrue(screen instanceof BinhScreen);
		BinhScreen table = (BinhScreen) screen;
		int otherId = otherSits(GameId.GAMEID_BINH, "Binh1x", 8);
		assertTrue(host.frameUntil(() -> table.getPlayerById(otherId) != null, WAIT));
		other.send(16, (byte) 0, (byte) 0, true);
		assertTrue(host.frameUntil(() -> table.getPlayerById(otherId).isVip, WAIT));
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		CardHand me = table.getMyPlayer();
		assertTrue("dealt", host.frameUntil(() -> me.cards.size == 13 && me.cards.first().getParent() != null, WAIT));
		// a harmless mistake: four cards for the three-card front row; they stay in the hand
		for (int i = 0; i < 4; i++) {
			me.cards.get(i).listener.onTap(me.cards.get(i));
		}
		Object topRow = field(table, "topRow", Object.class);
		tap((Actor) topRow);
		assertEquals(13, me.cards.size);
		assertEquals(0, field(topRow, "cards", Array.class).size);
		// auto-arrange: the table sends rows that keep their order; then submit them
		tap(field(table, "autoButton", Actor.class));
		assertTrue("arranged", host.frameUntil(() -> me.cards.size == 0, WAIT));
		// the back row's last card dropped on its first: the two change places
		Array<Card> backRow = field(field(table, "bottomRow", Object.class), "cards", Array.class);
		Card first = backRow.first(), last = backRow.peek();
		last.listener.onDrag(last, first.getX() - last.getX(), first.getY() - last.getY());
		last.listener.onTouchUp(last, null);
		assertTrue("swapped", backRow.first() == last && backRow.peek() == first);
		tap(field(table, "arrangeButton", Actor.class));
		// the other asks the table for rows; the proposal with its middle and back rows swapped
		// breaks the order and is refused (47/52), the proposal itself is taken
		other.send(47, (byte) 0, (byte) 0, (byte) 25);
		Message auto = takeSub(47, 25);
		assertNotNull(auto);
		byte[] rows = new byte[13];
		auto.readBytes(rows);
		other.send(47, arrangement(rows, 0, 1, 2, 8, 9, 10, 11, 12, 3, 4, 5, 6, 7));
		assertNotNull("refused", takeSub(47, 52));
		other.send(47, arrangement(rows, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12));
		assertTrue("results", host.frameUntil(() -> flag(table, "resultShown"), WAIT));
		// the other's rows were compared face up, front and middle rows too
		for (Card card : ((CardHand) table.getPlayerById(otherId)).cards) {
			assertTrue("his card face up", flag(card, "faceUp"));
		}
		// the other's result: his id, then his money change, which is mine negated
		Message result = takeSub(47, 40);
		assertNotNull(result);
		assertEquals(otherId, result.readInt());
		long expected = 100000 - result.readInt();
		assertTrue("money moved", host.frameUntil(() -> me.getMoney() == expected, WAIT));
		// a tap on the results clears the table for the next hand
		assertTrue(host.frameUntil(() -> flag(table, "roundFinished"), WAIT));
		ModalLayer results = field(table, "resultLayer", ModalLayer.class);
		Actor hit = table.hit(table.getWidth() / 2, table.getHeight() / 2, true);
		assertTrue("the results take the tap", hit == results.background);
		tap(hit);
		assertTrue("results cleared", !results.hasParent() && !flag(table, "roundFinished"));
		assertTrue("he gets ready again for the next hand", !table.getPlayerById(otherId).isVip);
		// the next hand, left to the clock (10 s): the front row takes a tap again; the rows the
		// clock chose are the rows shown and scored
		BinhRequests.sendPlayingTime(table.zoneId, table.tableId, (byte) 10);
		for (Message old = other.take(16, 0); old != null; old = other.take(16, 0)) {
			// the last hand's ready marks
		}
		other.send(16, (byte) 0, (byte) 0, true);
		assertNotNull(other.take(16, WAIT));
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		assertTrue("dealt again", host.frameUntil(() -> me.cards.size == 13 && me.cards.first().getParent() != null, WAIT));
		Actor front = (Actor) topRow;
		Vector2 centre = front.localToStageCoordinates(new Vector2(front.getWidth() / 2, front.getHeight() / 2));
		assertTrue("the front row takes the tap", host.frameUntil(() -> table.hit(centre.x, centre.y, true) == front, WAIT));
		tap(front);
		assertEquals(3, field(topRow, "cards", Array.class).size);
		Message scored = takeSub(47, 40);
		assertNotNull(scored);
		scored.readInt();
		scored.readInt();
		scored.readInt();
		scored.readByte();
		assertEquals(GameController.currentUser.seat, scored.readInt());
		scored.readInt();
		scored.readInt();
		assertTrue("results", host.frameUntil(() -> flag(table, "resultShown"), WAIT));
		assertEquals(13, me.cards.size);
		for (int i = 0; i < 13; i++) {
			assertEquals("card " + i, scored.readByte(), me.cards.get(i).cardIndex);
		}
	}

	/** Xi To: buy a stack (asking above the range is cut to it), the ante off the stacks, two cards, show one, a fold ends the hand; a folded seat keeps one mark; at a table of another bet the stack is asked anew. */
	@Test
	public void xiTo() throws Exception {
		GameScreen screen = sit(GameId.GAMEID_POKER_HK, "XiTo1");
		assertTrue(screen instanceof PokerHkScreen);
		PokerHkScreen table = (PokerHkScreen) screen;
		assertTrue("buy-in offered", host.frameUntil(() -> table.buyInDialog.hasParent(), WAIT));
		// an offer above 2,000,000,000 runs the slider in hundreds; the next, plain offer runs in units
		table.autoBuyCheckBox.setChecked(false);
		GameController.currentUser.setMoney(5000000000L);
		table.onDealtCards(300000000, "", (byte) 0, new int[0], new Array<Array<Byte>>());
		GameController.currentUser.setMoney(100000);
		table.onDealtCards(2000, "", (byte) 0, new int[0], new Array<Array<Byte>>());
		assertEquals(2000, table.selectedBuyIn);
		// a harmless mistake: ask for far more than the table allows; the slider keeps to its range
		table.buyInSlider.setValue(1000000);
		assertEquals(20000, table.selectedBuyIn);
		tap(field(table, "buyChipsButton", Actor.class));
		int me = GameController.currentUser.seat;
		assertTrue("stack bought", host.frameUntil(() -> stack(table, me) == 20000, WAIT));

		int otherId = otherSits(GameId.GAMEID_POKER_HK, "XiTo1x", 1900);
		assertTrue(host.frameUntil(() -> table.getPlayerById(otherId) != null, WAIT));
		assertNotNull(takeSub(82, 36));
		other.send(82, (byte) 0, (byte) 0, (byte) 36, 2000);
		// the hand starts: both ante 100, I get two cards and choose the first to show
		assertTrue("dealt", host.frameUntil(() -> table.myCards[0] >= 0 && table.choiceCards[0].hasParent(), WAIT));
		assertTrue("stacks after the ante", host.frameUntil(() -> stack(table, me) == 19900
				&& stack(table, otherId) == 1900, WAIT));
		assertTrue("the cards to choose from face up", faceUp(table.choiceCards[0]) && faceUp(table.choiceCards[1]));
		tap(table.choiceCards[0]);
		Message dealt = takeSub(82, 38);
		assertNotNull(dealt);
		dealt.readByte();
		dealt.readByte();
		other.send(82, (byte) 0, (byte) 0, (byte) 43, (int) dealt.readByte());
		Message turn = takeSub(82, 37);
		assertNotNull("betting opens", turn);
		turn.readByte();
		turn.readByte();
		int first = turn.readInt();
		Card[] cards = field(table, "cards", Card[].class);
		assertTrue("my shown card", host.frameUntil(() -> cards[2 + 5].cardIndex == table.myCards[0], WAIT));
		assertTrue("my cards face up", faceUp(cards[2]) && faceUp(cards[2 + 5]));
		// back on my turn (a reconnect) offered only call and all-in: the bar holds fold, call and all-in
		table.restoreTableState(false, false, "", new int[] {3, 6}, Array.with(table.myCards[0], table.myCards[1]),
				0, 0L, new Array<SeatInfo>(), (byte) 20, true, me, (byte) 0);
		assertTrue("turn bar", table.foldButton.hasParent() && table.callButton.hasParent() && table.allInButton.hasParent());
		// whoever speaks first folds; the other takes both antes
		if (first == me) {
			assertTrue(host.frameUntil(() -> table.foldButton.hasParent() && table.actionTaken, WAIT));
			tap(table.foldButton);
		} else {
			other.send(82, (byte) 0, (byte) 0, (byte) 5);
		}
		int winner = first == me ? otherId : me;
		int loser = first == me ? me : otherId;
		long winnerStart = winner == me ? 20000 : 2000;
		long loserStart = loser == me ? 20000 : 2000;
		assertTrue("result and stacks", host.frameUntil(() -> stack(table, winner) == winnerStart + 100
				&& stack(table, loser) == loserStart - 100, WAIT));
		// Stand Up in the server's watcher note stands up at the server: the stack goes back (1902)
		new StandUpListener(table).actionPerformed(null);
		assertTrue("stood up", host.frameUntil(() -> stack(table, me) == -1, WAIT));
		// back at the table as a watcher (a list without me) while a hand runs: the seats are restored
		table.setupBoard(table.zoneId, table.tableId, table.currentTurnPlayerId, 100, table.playerList);
		SeatInfo back = new SeatInfo();
		back.seat = otherId;
		back.chips = 1500;
		table.restoreTableState(false, false, "", null, null, 0, 0L, Array.with(back), (byte) 0, true, -1, (byte) 0);
		assertEquals(1500, stack(table, otherId));
		// the watcher's updates of the hand (82/12) mark his seat folded each time: the second adds no check image
		java.util.function.IntSupplier checks = () -> {
			int count = 0;
			for (Actor actor : table.tableLayer.getChildren()) {
				if (actor instanceof Image && ((Image) actor).getDrawable() == GameController.game.assets.checkImage) {
					count++;
				}
			}
			return count;
		};
		table.updatePlayerHands(new int[] {otherId}, new boolean[] {true}, new byte[][] {{-1, -1}});
		int marked = checks.getAsInt();
		table.updatePlayerHands(new int[] {otherId}, new boolean[] {true}, new byte[][] {{-1, -1}});
		assertEquals(marked, checks.getAsInt());
		// at a table of another bet (5,000: stacks from 100,000) the dialog asks, auto-buy ticked or
		// not: the stack bought at the last one (20,000) is none of its choices
		table.autoBuyCheckBox.setChecked(true);
		BoardCommands.joinBoard((byte) 3, (byte) 0, "", 0);
		assertTrue("asked at the new table", host.frameUntil(() -> table.buyInDialog.hasParent()
				&& table.selectedBuyIn == 100000, WAIT));
	}

	/** Open Face Poker: five cards then one at a time into three rows; sending with a card unplaced is refused; the first deal, two of its cards put in the front row and not sent, is left to the clock: my rows follow where the table placed it; the result shows, with no start over it, and a tap clears it; the next hand is dealt onto empty rows. */
	@Test
	public void openFacePoker() throws Exception {
		GameScreen table = sit(GameId.GAMEID_OPENPOKER, "Ofc1");
		assertTrue(table instanceof OpenPokerScreen);
		int otherId = otherSits(GameId.GAMEID_OPENPOKER, "Ofc1x", 8);
		assertTrue(host.frameUntil(() -> table.getPlayerById(otherId) != null, WAIT));
		other.send(16, (byte) 0, (byte) 0, true);
		assertTrue(host.frameUntil(() -> table.getPlayerById(otherId).isVip, WAIT));
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		Array<?> dealt = field(field(table, "commonGroup", Object.class), "cards", Array.class);
		assertTrue("five cards", host.frameUntil(() -> dealt.size == 5, WAIT));
		// a harmless mistake: send with the cards still unplaced; nothing goes and they stay
		Button send = field(table, "autoButton", Button.class);
		tap(send);
		assertEquals(5, dealt.size);
		String[] rows = {"groupThree", "groupTwo", "groupOne"};
		Array<?> front = field(field(table, "groupOne", Object.class), "cards", Array.class);
		Array<?> back = field(field(table, "groupThree", Object.class), "cards", Array.class);
		int[] room = {5, 5, 3};
		int[] otherRoom = {3, 5, 5};
		int placed = 0;
		while (placed < 13) {
			int count = placed == 0 ? 5 : 1;
			assertTrue("deal " + placed, host.frameUntil(() -> dealt.size == count, WAIT));
			if (placed == 0) {
				// two cards put in the front row, not sent: the clock places the deal, back row first
				for (int i = 0; i < 2; i++) {
					((Card) dealt.get(i)).listener.onTap((Card) dealt.get(i));
				}
				tap(field(table, "groupOne", Actor.class));
				assertEquals(2, front.size);
				room[0] -= count;
			} else {
				Card sent = (Card) dealt.first();
				for (Object card : new Array<Object>(dealt)) {
					((Card) card).listener.onTap((Card) card);
				}
				int row = room[0] > 0 ? 0 : room[1] > 0 ? 1 : 2;
				room[row] -= count;
				tap(field(table, rows[row], Actor.class));
				assertEquals(0, dealt.size);
				tap(send);
				assertEquals("sent card stays put", Touchable.disabled, sent.getTouchable());
			}
			// the other puts his cards in the back row, then the middle, then the front
			Message deal = takeSub(111, 1);
			assertNotNull(deal);
			deal.readInt();
			deal.readInt();
			Object[] fields = new Object[4 + 2 * count];
			fields[0] = (byte) 0;
			fields[1] = (byte) 0;
			fields[2] = (byte) 2;
			fields[3] = (byte) deal.readByte();
			for (int i = 0; i < count; i++) {
				int to = otherRoom[2] > 0 ? 2 : otherRoom[1] > 0 ? 1 : 0;
				otherRoom[to]--;
				fields[4 + 2 * i] = (byte) to;
				fields[5 + 2 * i] = deal.readByte();
			}
			other.send(111, fields);
			if (placed == 0) {
				assertTrue("placed by the clock as the table placed it", host.frameUntil(
						() -> back.size == 5 && front.size == 0 && dealt.size == 0, 40000));
			}
			placed += count;
		}
		// the other's result: his money change first, which is mine negated
		Message result = takeSub(111, 3);
		assertNotNull("results", result);
		long expected = 100000 - result.readLong();
		assertTrue("results shown", host.frameUntil(() -> flag(table, "gameEnded"), WAIT));
		assertTrue("money moved", host.frameUntil(
				() -> table.getPlayerById(GameController.currentUser.seat).getMoney() == expected, WAIT));
		// no start over the results: a tap clears them, then the next hand is dealt onto empty rows
		assertTrue("no start over the results", !table.startButton.hasParent());
		ModalLayer results = field(table, "overlayLayer2", ModalLayer.class);
		Actor hit = table.hit(table.getWidth() / 2, table.getHeight() / 2, true);
		assertTrue("the results take the tap", hit == results.background);
		tap(hit);
		assertTrue("results cleared", !results.hasParent() && front.size + back.size == 0);
		assertTrue("start after the results", table.startButton.hasParent());
		for (Message old = other.take(16, 0); old != null; old = other.take(16, 0)) {
			// the last hand's ready marks
		}
		other.send(16, (byte) 0, (byte) 0, true);
		assertNotNull(other.take(16, WAIT));
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		assertTrue("dealt again", host.frameUntil(() -> dealt.size == 5, WAIT));
		assertEquals(0, front.size + field(field(table, "groupTwo", Object.class), "cards", Array.class).size + back.size);
	}

	/** The fields of a 47/30 arrangement: the cards at the given places of rows, in that order. */
	private static Object[] arrangement(byte[] rows, int... order) {
		Object[] fields = new Object[3 + order.length];
		fields[0] = (byte) 0;
		fields[1] = (byte) 0;
		fields[2] = (byte) 30;
		for (int i = 0; i < order.length; i++) {
			fields[3 + i] = rows[order[i]];
		}
		return fields;
	}

	/** Logs in, picks the game and sits at table 0/0. */
	private GameScreen sit(GameId id, String name) throws Exception {
		logIn(name);
		return pickAndSit(id);
	}

	/** A second player logs in and sits at the same table; his user id. */
	private int otherSits(GameId id, String name, int joinCommand) throws Exception {
		otherLogsIn(name, id.getId());
		other.send(joinCommand, (byte) 0, (byte) 0, "");
		Message joined = other.take(joinCommand, WAIT);
		assertNotNull("other sat", joined);
		return otherId;
	}

	/** The next message of the command whose first byte is sub (those before it are dropped). */
	private Message takeSub(int command, int sub) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end) {
			Message message = other.take(command, 500);
			if (message != null && message.readByte() == sub) {
				return message;
			}
			host.frame();
		}
		return null;
	}

	/** Whether the card draws its face (Card.draw: its back while it has no value). */
	private static boolean faceUp(Card card) throws Exception {
		return field(card, "faceUp", Boolean.class);
	}

	private static int stack(GameScreen table, int id) {
		SeatInfo seat = (SeatInfo) table.getPlayerById(id);
		return seat == null ? -1 : seat.chips;
	}

	private static int chips(PokerTable table, int id) {
		SeatInfo seat = (SeatInfo) table.getPlayerById(id);
		return seat == null ? -1 : seat.chips;
	}

	/** A tap as the player gives it: every gesture listener of the actor gets one tap. */
	private static void tap(Actor actor) {
		for (EventListener listener : actor.getListeners()) {
			if (listener instanceof ActorGestureListener) {
				((ActorGestureListener) listener).tap(new InputEvent(), 1, 1, 1, 0);
			}
		}
	}
}
