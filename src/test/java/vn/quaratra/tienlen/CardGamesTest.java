package vn.quaratra.tienlen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import vn.me.a.crypto.Message;
import vn.me.a.crypto.OtherPlayer;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.TableJobsHost;
import vn.quaratra.dialog.actions.ChipWidget;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;

/**
 * Tien Len (also solo), Xam, Tu Xi, Bai Cao and Blackjack from the phone's start against the server stand-in:
 * log in, pick the game, sit at a table with a second player, start, get dealt, play by the rules
 * (once with a move the client's rules refuse), see the result and the money change.
 */
public class CardGamesTest extends TableJobsHost {
	@Test
	public void tienLen() throws Exception {
		TienLenScreen table = (TienLenScreen) sitWithOther(GameId.GAMEID_TIENLEN_MB, "TienLen1");
		long money = GameController.currentUser.getMoney();
		Message deal = dealThirteen(table);
		CardHand mine = (CardHand) table.myPlayerInfo;

		// back in the middle of the hand asks about leaving the table (text 88), not the program (110)
		table.back();
		assertTrue("asks about the table", host.frameUntil(() -> asks(vn.quaratra.screens.MessageText.getText(88)), WAIT));
		((vn.quaratra.screens.ui.BaseDialog) vn.me.a.screen.AbstractScreen.dialogs.peek()).hide();
		frames(30);
		assertSame("still at the table", table, GameController.currentScreen);

		// sort: the hand as dealt, then in value order
		tap(table.sortButton);
		for (int i = 1; i < 13; i++) {
			assertTrue("sorted", mine.cards.get(i - 1).cardIndex < mine.cards.get(i).cardIndex);
		}

		// a harmless mistake: two cards two ranks apart are no combination; nothing goes out
		Card low = lowest(mine, 0);
		tap(low);
		tap(lowest(mine, low.cardIndex / 4 + 2));
		tap(table.fireButton);
		frames(30);
		assertEquals(13, mine.cards.size);
		assertEquals(mine.seat, table.currentPlayerId);

		// select the lowest card alone and play it: the turn goes to the other player
		tap(low);
		tap(table.fireButton);
		assertTrue("played", host.frameUntil(() -> mine.cards.size == 12 && table.currentPlayerId == otherId, WAIT));
		// the turn timer runs on the seat whose turn it is
		assertTrue(get(get(table.getSeatByPlayerId(otherId), "effect", Object.class), "running", Boolean.class));
		assertFalse(get(get(table.getSeatByPlayerId(mine.seat), "effect", Object.class), "running", Boolean.class));
		// and moves: its pulse ring grows and shrinks as time passes
		Actor pulse = get(get(table.getSeatByPlayerId(otherId), "effect", Object.class), "pulseRing", Actor.class);
		float scale = pulse.getScaleX();
		assertTrue("the timer pulses", playFor(() -> pulse.getScaleX() != scale, 1));
		// the other passes: the round is mine again
		other.send(49, (byte) 0, (byte) 0);
		assertTrue("my lead again", host.frameUntil(() -> table.currentPlayerId == mine.seat, WAIT));
		tap(lowest(mine, 0));
		tap(table.fireButton);
		assertTrue("played again", host.frameUntil(() -> table.currentPlayerId == otherId, WAIT));
		// the other plays one card; I pass (skip, then skip again to confirm); he leads and plays out
		heOutplaysMe(table, deal, money, 21, (byte) 0, (byte) 0);
		// the result stays up for the table's turn time; then the table is cleared for the next hand
		assertTrue("he gets ready again for the next hand", playFor(() -> !table.getPlayerById(otherId).isVip, 21));
	}

	@Test
	public void tienLenSolo() throws Exception {
		TienLenScreen table = (TienLenScreen) sitWithOther(GameId.GAMEID_TIENLEN_SOLO, "Solo1");
		long money = GameController.currentUser.getMoney();
		Message deal = dealThirteen(table);
		CardHand mine = (CardHand) table.myPlayerInfo;

		// a harmless mistake: two cards two ranks apart are no combination; no 107 goes out
		Card low = lowest(mine, 0);
		tap(low);
		tap(lowest(mine, low.cardIndex / 4 + 2));
		tap(table.fireButton);
		assertNull(other.take(107, 1000));
		assertEquals(13, mine.cards.size);

		// the lowest card alone: 107 sub 2 to the table, the turn goes to the other player
		tap(low);
		tap(table.fireButton);
		assertNotNull("played", other.take(107, WAIT));
		assertTrue("his turn", host.frameUntil(() -> mine.cards.size == 12 && table.currentPlayerId == otherId, WAIT));
		// he plays one card (107 sub 2); I pass (skip, then skip again to confirm: 107 sub 3); he leads and plays out
		heOutplaysMe(table, deal, money, 107, (byte) 0, (byte) 0, (byte) 2);
		// the next hand, dealt while the result is up: the result's refresh is dropped, the hand stays
		vn.quaratra.screens.dialog.DialogUtil.closeAllDialogs();
		while (other.take(16, 0) != null) {
			// what the table said of readiness before
		}
		other.send(16, (byte) 0, (byte) 0, true);
		assertNotNull("he is ready", other.take(16, WAIT));
		tap(table.startButton);
		assertNotNull("dealt again", other.take(20, WAIT));
		assertTrue("my 13 cards", host.frameUntil(() -> mine.cards != null && mine.cards.size == 13 && !table.animating, WAIT));
		assertFalse("the hand stays", playFor(() -> !table.isBuzzEnabled || mine.cards == null, 21));
		// his not-ready in the hand brings no start
		other.send(16, (byte) 0, (byte) 0, false);
		assertTrue("his not-ready in the hand", host.frameUntil(() -> !table.getPlayerById(otherId).isVip, WAIT));
		assertFalse("no start in the hand", table.startButton.hasParent());
	}

	@Test
	public void xam() throws Exception {
		GameScreen table = sitWithOther(GameId.GAMEID_XAM, "Xam1");
		long money = GameController.currentUser.getMoney();
		Message deal = readyAndDeal(table);
		CardHand mine = (CardHand) table.myPlayerInfo;
		// the Sam prompt: I declare Sam (its first button), the other declines (108/3); I lead
		assertTrue("Sam prompt", host.frameUntil(() -> mine.cards.size == 10 && !get(table, "animating", Boolean.class)
				&& get(table, "dialog", Dialog.class) != null, WAIT));
		tap(get(table, "dialog", Dialog.class).getButtonTable().getChildren().first());
		other.send(108, (byte) 0, (byte) 0, (byte) 3, otherId);
		TextButton fire = get(table, "fireButton", TextButton.class);
		assertTrue("my lead", host.frameUntil(() -> get(table, "currentTurnPlayer", Integer.class) == mine.seat
				&& fire.isVisible() && !fire.isDisabled(), WAIT));
		assertTrue("the menu's handle after the deal", table.emoteBar.getStage() != null && reachable(table.emoteBar.toggleHandle));
		assertTrue("the invite button after the deal", reachable(table.sideButton));

		// a harmless mistake: two cards two ranks apart; nothing goes out
		Card low = lowest(mine, 0);
		tap(low);
		tap(lowest(mine, low.cardIndex / 4 + 2));
		tap(fire);
		frames(30);
		assertEquals(10, mine.cards.size);
		// the lowest card alone is played; the other passes (108/5); I lead again and play
		tap(low);
		tap(fire);
		assertTrue("played", host.frameUntil(() -> mine.cards.size == 9
				&& get(table, "currentTurnPlayer", Integer.class) == otherId, WAIT));
		other.send(108, (byte) 0, (byte) 0, (byte) 5);
		assertTrue("my lead again", host.frameUntil(() -> get(table, "currentTurnPlayer", Integer.class) == mine.seat
				&& fire.isVisible(), WAIT));
		tap(lowest(mine, 0));
		tap(fire);
		assertTrue("played again", host.frameUntil(() -> get(table, "currentTurnPlayer", Integer.class) == otherId, WAIT));
		// he plays one card, I pass (skip, then skip again to confirm), he leads and plays out
		byte[] his = hisCards(deal, 10);
		other.send(108, (byte) 0, (byte) 0, (byte) 2, (byte) 1, his[0]);
		TextButton skip = get(table, "skipButton", TextButton.class);
		assertTrue("my turn", host.frameUntil(() -> get(table, "currentTurnPlayer", Integer.class) == mine.seat
				&& skip.isVisible() && !skip.isDisabled(), WAIT));
		skipQuestionLapsesInFrames(skip);
		tap(skip);
		tap(skip);
		assertTrue("passed", host.frameUntil(() -> get(table, "currentTurnPlayer", Integer.class) == otherId, WAIT));
		Object[] rest = new Object[13];
		rest[0] = (byte) 0;
		rest[1] = (byte) 0;
		rest[2] = (byte) 2;
		rest[3] = (byte) 9;
		for (int i = 1; i < 10; i++) {
			rest[i + 3] = his[i];
		}
		// the table menu's "leave after the hand" (1369), then the other plays out
		table.emoteBar.actionPerformed(field(table.emoteBar, "expandButton", Actor.class));
		other.send(108, rest);
		assertTrue("result", host.frameUntil(() -> table.isRoundOver, WAIT));
		assertEquals(money - table.currentBet, GameController.currentUser.getMoney());
		// the hand's end tells the time before the next (261): a tap then clears the result, else over his ready
		assertTrue(host.frameUntil(() -> get(table, "roundEndCallback") == null && table.topLayer.hasChildren(), WAIT));
		tap(table.tableImage);
		assertFalse("a tap clears the result", table.topLayer.hasChildren());
		playFor(() -> GameController.currentScreen != table, 21);
		assertTrue("left after the hand", host.frameUntil(() -> GameController.currentScreen != table, WAIT));
		// and sits at it again: the table opens without the last hand's result over my ready button
		vn.quaratra.board.command.BoardCommands.joinBoard((byte) 0, (byte) 0, "", 0);
		assertTrue("at the table again", host.frameUntil(() -> game.getCurrentScreen() == table && table.getPlayerCount() == 2, WAIT));
		assertTrue("a finger reaches ready", host.frameUntil(() -> reachable(table.mainActionButton), WAIT));
		// the owner leaves between hands: I own the table alone and am told to wait; he sits again: I can start
		other.send(15, (byte) 0, (byte) 0);
		assertTrue("waiting for another", host.frameUntil(() -> table.getPlayerCount() == 1 && table.getLoadingLabel().getStage() != null, WAIT));
		other.send(8, (byte) 0, (byte) 0, "");
		assertTrue("a finger reaches start", host.frameUntil(() -> table.startButton.getStage() != null && reachable(table.startButton), WAIT));
		// the next hand: I decline Sam, he declares it (his hint) and leads, then leaves mid-hand; back
		// from the shop the table shows again without his hint or turn
		readyAndDeal(table);
		CardHand me = (CardHand) table.myPlayerInfo;
		assertTrue("Sam prompt again", host.frameUntil(() -> me.cards != null && me.cards.size == 10
				&& !get(table, "animating", Boolean.class) && get(table, "dialog", Dialog.class) != null, WAIT));
		tap(get(table, "dialog", Dialog.class).getButtonTable().getChildren().get(1));
		other.send(108, (byte) 0, (byte) 0, (byte) 4, otherId);
		assertTrue("his lead", host.frameUntil(() -> get(table, "currentTurnPlayer", Integer.class) == otherId, WAIT));
		other.send(15, (byte) 0, (byte) 0);
		assertTrue("he left", host.frameUntil(() -> table.getPlayerCount() == 1, WAIT));
		GameController.screens.showCurrencyScreen(vn.quaririx.iwin.SlideDirection.fromRight, "win");
		assertTrue(game.popScreen());
		assertSame(table, game.getCurrentScreen());
	}

	@Test
	public void tuXi() throws Exception {
		// the other sits first and owns the table: I get ready, he starts
		logIn("TuXi1");
		otherLogsIn("TuXi1x", GameId.GAMEID_TUXI.getId());
		other.send(8, (byte) 0, (byte) 0, "");
		assertNotNull("other sat", other.take(8, WAIT));
		GameScreen table = pickAndSit(GameId.GAMEID_TUXI);
		long money = GameController.currentUser.getMoney();
		assertTrue("ready shows", host.frameUntil(() -> table.getPlayerCount() == 2 && reachable(table.mainActionButton), WAIT));
		tap(table.mainActionButton);
		assertNotNull("I am ready", other.take(16, WAIT));
		other.send(20, (byte) 0, (byte) 0);
		assertTrue("round open", host.frameUntil(() -> get(table, "choosing", Boolean.class), WAIT));
		// my pick: a tap on the middle chip of the top row (no ready button over it); the stand-in tells only me what I picked
		Array<?> row = get(table, "topRow", Array.class);
		Group mine = (Group) row.get(1);
		assertTrue("a finger reaches my middle chip", host.frameUntil(() -> reachable(mine), WAIT));
		tap(mine.getChildren().first());
		Message made = other.take(21, WAIT);
		assertNotNull(made);
		// a harmless mistake: a second pick in the same round; the client sends nothing
		tap(((Group) row.get(0)).getChildren().first());
		assertNull(other.take(21, 1000));
		// the other picks the one that beats mine: I lose the bet
		other.send(21, (byte) 0, (byte) 0, (byte) ((((ChipWidget) mine).getType() + 1) % 3));
		assertTrue("result", host.frameUntil(() -> get(table, "resumable", Boolean.class)
				&& GameController.currentUser.getMoney() == money - table.currentBet, WAIT));
		assertFalse("no pick between rounds", get(table, "choosing", Boolean.class));
		// with the result my ready button is back and reads 'ready': one tap readies me for the next hand
		assertTrue("ready again", host.frameUntil(() -> reachable(table.mainActionButton), WAIT));
		assertEquals(vn.quaratra.screens.MessageText.getText(271), table.mainActionButton.getText().toString());
		tap(table.mainActionButton);
		Message ready = other.take(16, WAIT);
		assertNotNull(ready);
		ready.readInt();
		assertTrue("ready for the next hand", ready.readBoolean());
		other.send(20, (byte) 0, (byte) 0);
		assertTrue("next round open", host.frameUntil(() -> get(table, "choosing", Boolean.class) && !get(table, "resumable", Boolean.class), WAIT));
		assertTrue("my middle chip again", host.frameUntil(() -> reachable(mine), WAIT));
	}

	@Test
	public void baiCao() throws Exception {
		GameScreen table = sitWithOther(GameId.GAMEID_BAICAO, "BaiCao1");
		long money = GameController.currentUser.getMoney();
		// my stake: the range the table answers (GET_MIN_MAX_BOARD), the slider moved up, sent (24) and shown to the other (80)
		assertTrue("stake range", host.frameUntil(() -> get(table, "maxBet", Long.class) > 0, WAIT));
		TextButton settle = get(table, "settleButton", TextButton.class);
		tap(settle);
		Object stake = get(table, "betTimer");
		com.badlogic.gdx.scenes.scene2d.ui.Slider slider = get(stake, "slider");
		slider.setValue(slider.getMaxValue());
		long chosen = (Long) stake.getClass().getMethod("getCurrentBet").invoke(stake);
		assertTrue(chosen > table.currentBet);
		tap(settle);
		Message staked = other.take(80, WAIT);
		assertNotNull("stake sent", staked);
		staked.readByte();
		staked.readByte();
		assertEquals(GameController.currentUser.seat, staked.readInt());
		assertEquals(chosen, staked.readInt());
		// the other bets 300 for the hand (24); his seat shows it (80)
		other.send(24, (byte) 0, (byte) 0, 300);
		int[] bets = get(table, "seatBets", int[].class);
		assertTrue("bet shown", host.frameUntil(() -> bets[table.getSeatIndex(otherId)] == 300, WAIT));
		// his chip label counts up to it, blinking green (its highlight) on the way
		vn.quaratra.screens.ui.AnimatedNumberLabel chip = get(table, "chipLabels", vn.quaratra.screens.ui.AnimatedNumberLabel[].class)[table.getSeatIndex(otherId)];
		assertTrue("blinks", host.frameUntil(() -> vn.quaratra.screens.ScreenMetrics.colorGreen.equals(chip.getStyle().fontColor), WAIT));
		assertTrue("counted", host.frameUntil(() -> chip.getText().toString().equals("300"), WAIT));
		assertTrue("a finger reaches start", reachable(table.startButton));
		tap(table.startButton);
		Message deal = other.take(20, WAIT);
		assertNotNull("dealt", deal);
		byte[] his = hisCards(deal, 3);
		Card[] slots = get(table, "cardActors", Card[].class);
		int own = get(table, "ownSeatIndex", Integer.class);
		int stride = get(table, "seatCount", Integer.class);
		assertTrue("my three cards", host.frameUntil(() -> !get(table, "dealing", Boolean.class) && slots[own].hasParent(), WAIT));
		assertTrue("no start in the hand", !table.startButton.hasParent());
		// rub: a tap on each of my face-down cards turns it up; the last turn sends all three
		for (int i = 0; i < 3; i++) {
			Card slot = slots[stride * i + own];
			tap(slot);
			assertTrue("card up", host.frameUntil(() -> slot.cardIndex >= 0 && slot.getActions().size == 0, WAIT));
			assertTrue("its face shows", get(slot, "faceUp", Boolean.class));
		}
		// a harmless mistake: a card already up is tapped again; nothing moves
		byte up = slots[own].cardIndex;
		tap(slots[own]);
		assertEquals(0, slots[own].getActions().size);
		assertEquals(up, slots[own].cardIndex);
		// the other turns his cards: all hands are shown, the best points take the loser's bet
		other.send(21, (byte) 0, (byte) 0, his[0], his[1], his[2]);
		byte[] mine = get(table, "cardValues", byte[].class);
		int sign = Integer.signum(points(mine) - points(his));
		long change = sign > 0 ? 300 : sign * chosen;
		// the other's result bubble (his money change, 52, before the hands, 50; it shows for 3 s) stands
		// over his picture, off his name and money; a tie moves no money and shows none
		if (sign != 0) {
			vn.quaratra.avatar.AvatarView seat = table.getSeatByPlayerId(otherId);
			Actor[] shown = new Actor[1];
			assertTrue("his bubble", host.frameUntil(() -> {
				for (Actor actor : table.topLayer.getChildren()) {
					if (actor instanceof vn.quaratra.screens.ui.SeatBubble && ((vn.quaratra.screens.ui.SeatBubble) actor).seatIndex == otherId) {
						shown[0] = actor;
					}
				}
				return shown[0] != null;
			}, WAIT));
			Actor bubble = shown[0];
			for (Actor label : new Actor[] {seat.getNameLabel(), seat.getMoneyLabel()}) {
				com.badlogic.gdx.math.Vector2 at = label.localToStageCoordinates(new com.badlogic.gdx.math.Vector2());
				assertFalse("bubble over his " + label.getClass().getSimpleName(), new com.badlogic.gdx.math.Rectangle(bubble.getX(), bubble.getY(), bubble.getWidth(), bubble.getHeight())
						.overlaps(new com.badlogic.gdx.math.Rectangle(at.x, at.y, label.getWidth(), label.getHeight())));
			}
		}
		assertTrue("result", host.frameUntil(() -> get(table, "waiting", Boolean.class)
				&& GameController.currentUser.getMoney() == money + change, WAIT));
		// the next hand: the other's ready, then his 'Chơi Nhanh' (not ready), leave my start up at the result
		for (boolean ready : new boolean[] {true, false, true}) {
			other.send(16, (byte) 0, (byte) 0, ready);
			assertTrue("his ready", host.frameUntil(() -> table.getPlayerById(otherId).isVip == ready, WAIT));
			assertTrue("start at the result", table.startButton.hasParent());
		}
		tap(table.startButton);
		assertNotNull("dealt again", other.take(20, WAIT));
		assertTrue("next hand", host.frameUntil(() -> !get(table, "dealing", Boolean.class) && slots[own].hasParent(), WAIT));
		// his ready during the hand brings no start
		other.send(16, (byte) 0, (byte) 0, true);
		assertTrue("his ready in the hand", host.frameUntil(() -> table.getPlayerById(otherId).isVip, WAIT));
		assertFalse("no start in the next hand", table.startButton.hasParent());
	}

	@Test
	public void blackjack() throws Exception {
		GameScreen table = sitWithOther(GameId.GAMEID_BLACKJACK, "Black1");
		long money = GameController.currentUser.getMoney();
		// I own the table and deal: the other draws first, I come last
		tap(table.startButton);
		assertNotNull("dealt", other.take(20, WAIT));
		int[] counts = get(table, "cardCounts", int[].class);
		assertTrue("two cards", host.frameUntil(() -> counts[0] == 2, WAIT));
		assertTrue("my card's face shows", get(get(table, "cards", Card[].class)[0], "faceUp", Boolean.class));
		other.send(21, (byte) 0, (byte) 0, (byte) 0);
		other.send(21, (byte) 0, (byte) 0, (byte) 1);
		assertTrue("my turn", host.frameUntil(() -> get(table, "myTurn", Boolean.class), WAIT));
		// hit: a tap on the deck; a second tap before the turn comes back (a harmless mistake) sends nothing
		Actor deck = get(table, "pickCardButton", Actor.class);
		tap(deck);
		tap(deck);
		assertTrue("third card", host.frameUntil(() -> counts[0] == 3 && get(table, "myTurn", Boolean.class), WAIT));
		assertTrue("no start in the hand", !table.startButton.hasParent());
		frames(30);
		assertEquals(3, counts[0]);
		// stand: every hand is shown; the money follows what the stand-in told both players (52)
		tap(get(table, "doneButton", Actor.class));
		assertNotNull("hands shown", other.take(50, WAIT));
		long expected = money;
		for (Message paid; (paid = other.take(52, 100)) != null;) {
			paid.readByte();
			paid.readByte();
			if (paid.readInt() == GameController.currentUser.seat) {
				expected = money + paid.readInt();
			}
		}
		long mine = expected;
		assertTrue("result", host.frameUntil(() -> get(table, "roundStarted", Boolean.class)
				&& GameController.currentUser.getMoney() == mine, WAIT));
		// his ready at the result leaves my start up
		other.send(16, (byte) 0, (byte) 0, true);
		assertTrue("his ready", host.frameUntil(() -> table.getPlayerById(otherId).isVip, WAIT));
		assertTrue("start at the result", table.startButton.hasParent());
	}

	@Test
	public void seatMenuAndSettings() throws Exception {
		GameScreen table = sitWithOther(GameId.GAMEID_TIENLEN, "Seat1");
		// a harmless mistake: a tap on my own avatar opens no menu
		tap(table.getSeatByPlayerId(GameController.currentUser.seat).getAvatarImage());
		assertNull(get(table, "infoTable", Table.class));
		// the other's avatar: his seat menu (profile, add friend, gift, and kick for the owner)
		Actor his = table.getSeatByPlayerId(otherId).getAvatarImage();
		tap(his);
		Table menu = get(table, "infoTable", Table.class);
		assertEquals(4, menu.getChildren().size);
		tap(menu.getChildren().get(1));
		assertNotNull("friend request", other.take(104, WAIT));
		// invite: a third player waits in the lobby; a tap on an empty seat lists him (ticked), invite (74)
		OtherPlayer third = new OtherPlayer(server.getPort());
		try {
			assertTrue(host.frameUntil(third::isReady, WAIT));
			third.send(1, "Seat1y", "secret3");
			assertNotNull(third.take(3, WAIT));
			int empty = 1;
			while (table.getSeat(empty).getPlayer() != null && table.getSeat(empty).getPlayer().seat != -1) {
				empty++;
			}
			tap(table.getSeat(empty).getAvatarImage());
			assertTrue("invitation list", host.frameUntil(() -> GameScreen.infoPanel != null
					&& GameScreen.infoPanel.hasParent()
					&& get(get(GameScreen.infoPanel, "adapter", Object.class), "users", java.util.List.class).size() == 1, WAIT));
			// his row names the currency once: formatCurrency writes the amount with it
			iwin.vn.json.message.friend.InviteUser user = (iwin.vn.json.message.friend.InviteUser)
					get(get(GameScreen.infoPanel, "adapter", Object.class), "users", java.util.List.class).get(0);
			Actor row = get(get(GameScreen.infoPanel, "inviteList", Object.class), "container", Group.class).getChildren().get(0);
			assertEquals(vn.quaratra.screens.TextUtils2.formatCurrency(user.getMoney()),
					get(row, "moneyLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class).getText().toString());
			tap(get(GameScreen.infoPanel, "inviteButton", Actor.class));
			assertNotNull("invited", third.take(74, WAIT));
			// invited again: one invitation for this tap, none again for the last one
			java.util.List<?> users = get(get(GameScreen.infoPanel, "adapter", Object.class), "users", java.util.List.class);
			Object listed = users.get(0);
			tap(table.getSeat(empty).getAvatarImage());
			assertTrue(host.frameUntil(() -> GameScreen.infoPanel.hasParent() && users.size() == 1 && users.get(0) != listed, WAIT));
			tap(get(GameScreen.infoPanel, "inviteButton", Actor.class));
			assertNotNull("invited again", third.take(74, WAIT));
			// the list asked at the next opening comes once the stand-in has sent that tap's invitations
			Object relisted = users.get(0);
			tap(table.getSeat(empty).getAvatarImage());
			assertTrue(host.frameUntil(() -> users.size() == 1 && users.get(0) != relisted, WAIT));
			assertNull("one invitation a tap", third.take(74, 500));
			GameScreen.infoPanel.tryClose();
		} finally {
			third.close();
		}
		// the table settings layer from the in-game menu
		table.emoteBar.actionPerformed(table.emoteBar.optionsButton);
		assertTrue("settings", GameScreen.helpDialog.isOpened());
		GameScreen.helpDialog.tryClose();
		assertTrue(host.frameUntil(() -> !GameScreen.helpDialog.isOpened(), WAIT));
		// kick: the other is told (11) and leaves the table
		tap(his);
		tap(get(table, "infoTable", Table.class).getChildren().get(3));
		assertNotNull("kicked", other.take(11, WAIT));
		assertTrue("one left", host.frameUntil(() -> table.getPlayerCount() == 1, WAIT));
	}

	/** Bai Cao points: the cards' sum mod 10 (value / 4: A, 2 .. 9 count 1 .. 9; 10, J, Q, K count 0). */
	/** The other says he is ready and I start: the deal (20) he gets. */
	private Message readyAndDeal(GameScreen table) throws Exception {
		other.send(16, (byte) 0, (byte) 0, true);
		assertTrue("other ready", host.frameUntil(() -> table.getPlayerById(otherId).isVip, WAIT));
		assertTrue("a finger reaches start", reachable(table.startButton));
		tap(table.startButton);
		Message deal = other.take(20, WAIT);
		assertNotNull("dealt", deal);
		return deal;
	}

	/** The Tien Len deal: ready, start, my 13 cards in hand and the lead mine. */
	private Message dealThirteen(TienLenScreen table) throws Exception {
		Message deal = readyAndDeal(table);
		CardHand mine = (CardHand) table.myPlayerInfo;
		assertTrue("my 13 cards", host.frameUntil(() -> mine.cards.size == 13 && !table.animating && table.currentPlayerId == mine.seat, WAIT));
		return deal;
	}

	/**
	 * The other's cards in his deal (20), after its three leading bytes, lowest first: a hand can beat
	 * his lowest, so my turn on it is no automatic pass.
	 */
	private static byte[] hisCards(Message deal, int count) throws java.io.IOException {
		byte[] his = new byte[count];
		deal.readByte();
		deal.readByte();
		deal.readByte();
		deal.readBytes(his);
		java.util.Arrays.sort(his);
		return his;
	}

	/**
	 * The end of a Tien Len round on my turn's pass: the other plays his lowest card, I pass
	 * (skip twice), he leads and plays his other 12; the result and my money. command and head: his
	 * play message and the fields before its card count.
	 */
	private void heOutplaysMe(TienLenScreen table, Message deal, long money, int command, Object... head) throws Exception {
		CardHand mine = (CardHand) table.myPlayerInfo;
		byte[] his = hisCards(deal, 13);
		other.send(command, play(head, his, 0, 1));
		assertTrue("my turn", host.frameUntil(() -> table.currentPlayerId == mine.seat && table.handCards.size == 1, WAIT));
		skipQuestionLapsesInFrames(table.skipButton);
		tap(table.skipButton);
		tap(table.skipButton);
		assertTrue("passed", host.frameUntil(() -> table.currentPlayerId == otherId, WAIT));
		other.send(command, play(head, his, 1, 13));
		assertTrue("result", host.frameUntil(() -> table.isRoundOver, WAIT));
		assertEquals(money - table.currentBet, GameController.currentUser.getMoney());
		// the play that ended the hand gave me no turn: nothing passes by itself after the result
		assertTrue("no turn after the result", table.currentPlayerId != mine.seat);
	}

	/** One tap on skip asks "skip?"; five seconds on (a timer's ticks) the question lapses, in a frame only. */
	private void skipQuestionLapsesInFrames(TextButton skip) throws Exception {
		tap(skip);
		String asked = skip.getText().toString();
		Thread.sleep(6000);
		assertEquals("no change between frames", asked, skip.getText().toString());
		assertTrue("the question lapses", host.frameUntil(() -> !skip.getText().toString().equals(asked), WAIT));
	}

	/** A play message's fields: the head, the card count, the cards from..to-1. */
	private static Object[] play(Object[] head, byte[] cards, int from, int to) {
		Object[] fields = java.util.Arrays.copyOf(head, head.length + 1 + to - from);
		fields[head.length] = (byte) (to - from);
		for (int i = from; i < to; i++) {
			fields[head.length + 1 + i - from] = cards[i];
		}
		return fields;
	}

	private static int points(byte[] cards) {
		int sum = 0;
		for (byte card : cards) {
			sum += card / 4 < 9 ? card / 4 + 1 : 0;
		}
		return sum % 10;
	}

	/** The lowest card of the hand of at least the given rank (value / 4). */
	private static Card lowest(CardHand hand, int minRank) {
		Card low = null;
		for (Card card : hand.cards) {
			if (card.cardIndex / 4 >= minRank && (low == null || card.cardIndex < low.cardIndex)) {
				low = card;
			}
		}
		return low;
	}

	/** Whether the top dialog shows the text. */
	private static boolean asks(String text) {
		if (vn.me.a.screen.AbstractScreen.dialogs.size == 0) {
			return false;
		}
		for (Actor actor : ((Group) vn.me.a.screen.AbstractScreen.dialogs.peek()).getChildren()) {
			if (actor instanceof Table) {
				for (Actor cell : ((Table) actor).getChildren()) {
					if (cell instanceof com.badlogic.gdx.scenes.scene2d.ui.Label
							&& ((com.badlogic.gdx.scenes.scene2d.ui.Label) cell).getText().toString().contains(text)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Whether a finger on the actor's centre reaches it (the stage's hit: nothing lies over it). */
	private static boolean reachable(Actor actor) {
		com.badlogic.gdx.math.Vector2 at = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Actor hit = actor.getStage().hit(at.x, at.y, true);
		return hit != null && hit.isDescendantOf(actor);
	}

	private final java.util.Map<Actor, Long> tapped = new java.util.HashMap<Actor, Long>();

	/** A finger's tap on the actor: down and up at its centre (a second tap on it waits out the double-tap time). */
	private void tap(Actor actor) throws InterruptedException {
		Long last = tapped.put(actor, System.currentTimeMillis() + 450);
		if (last != null && last > System.currentTimeMillis()) {
			Thread.sleep(last - System.currentTimeMillis());
			tapped.put(actor, System.currentTimeMillis() + 450);
		}
		touch(actor);
		host.frame();
	}
}
