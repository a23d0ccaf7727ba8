package vn.quaratra.phom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import vn.me.a.crypto.Message;
import vn.me.a.crypto.OtherPlayer;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.AbstractScreen;
import vn.quaratra.avatar.Card;
import vn.quaratra.b.pile.CardPile;
import vn.quaratra.b.pile.CatteScreen;
import vn.quaratra.b.pile.PileState;
import vn.quaratra.lieng.LiengScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.pickroom2.PlayerCard;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.TableJobsHost;
import vn.quaratra.board.command.BoardCommands;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;

/**
 * The card games Phom, Phom Solo, Catte and Lieng from the phone's start against the server
 * stand-in: log in, pick the game, sit at a table, a second player sits too, start, get dealt,
 * play a legal move, try one the client's own rules refuse, see the hand's result.
 */
public class CardGamesBTest extends TableJobsHost {
	/**
	 * Lieng: no one starts; the hand is dealt when the countdown after the second seat runs out.
	 * The owner speaks first and passes; pressing fold out of turn sends nothing (the
	 * screen's own turn check), so after the other's bet the turn comes back; a call ends the
	 * betting round and the hands are shown.
	 */
	@Test
	public void lieng() throws Exception {
		LiengScreen table = (LiengScreen) sitWithOther(GameId.GAMEID_LIENG, "Lieng1");
		Card[] hole = get(table, "holeCards");
		assertTrue("dealt, my turn", host.frameUntil(() -> hole[2].cardIndex > -1 && this.<Boolean>get(table, "myTurn"), WAIT));
		table.actionPerformed(get(table, "passButton"));
		assertTrue("the other's turn", host.frameUntil(() -> !this.<Boolean>get(table, "myTurn"), WAIT));
		// a harmless mistake: fold out of turn; nothing goes to the server
		table.actionPerformed(get(table, "foldButton"));
		other.send(106, (byte) 0, (byte) 0, (byte) 1, 2 * table.currentBet);
		assertTrue("my turn again, still in", host.frameUntil(() -> this.<Boolean>get(table, "myTurn"), WAIT));
		// a raise at the least the bet panel offers (on top of the call) is taken; the other calls
		ActionCallback raise = get(table, "betListener");
		raise.actionPerformed(null);
		raise.actionPerformed(null);
		Message raised = other.take(106, WAIT);
		while (raised != null && !(raised.readByte() == 1 && raised.readInt() == GameController.currentUser.seat)) {
			raised = other.take(106, WAIT);
		}
		assertTrue("raise taken", raised != null);
		other.send(106, (byte) 0, (byte) 0, (byte) 2);
		assertTrue("hands shown", host.frameUntil(() -> !table.isBuzzEnabled && this.<Boolean>get(table, "tableOpen"), WAIT));
		// the result (each hand's name at its seat) stays up for the table's turn time, not half a second
		com.badlogic.gdx.scenes.scene2d.ui.Label[] status = get(table, "statusLabels");
		assertTrue("the result stays", !playFor(() -> !status[table.getSeatIndex(otherId)].hasParent(), 3));
		// watching (a list without me), the next hand is dealt to the others
		Array<PlayerModel> others = new Array<PlayerModel>(table.playerList);
		PlayerModel empty = new PlayerModel();
		empty.seat = -1;
		others.set(others.indexOf(table.getPlayerById(GameController.currentUser.seat), true), empty);
		table.setupBoard(table.zoneId, table.tableId, otherId, table.currentBet, others);
		Array<Card> hidden = Array.with(new Card((byte) -1, 3), new Card((byte) -1, 3), new Card((byte) -1, 3));
		table.startHand(new int[] {otherId}, "", Array.with(hidden));
		assertTrue("dealt", table.isBuzzEnabled);
	}

	/**
	 * Phom Solo through the one-on-one waiting room: the player taps a bet in the room list, waits,
	 * leaves; the other waits for the same bet, the player taps it again and the table (the other's)
	 * opens and deals at once. Firing two selected cards is refused by the screen (nothing reaches
	 * the table); then fires and draws as in Phom, each move one command 112, until each result
	 * (112/8) is shown; then one tap on the guest's ready and the owner's start deal the next hand.
	 */
	@Test
	public void phomSolo() throws Exception {
		logIn("Solo1");
		byte gameId = GameId.GAMEID_PHOM_SOLO.getId();
		GameController.joinGame(gameId);
		assertTrue("game type set", host.frameUntil(() -> GameController.currentGameId == gameId, WAIT));
		// the one-on-one room list (ScreenManager.showPortraitRoomList): tap the room of bet 500
		assertTrue("the room list", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.portraitScreen
				&& this.<Array<?>>get(GameController.screens.portraitScreen, "items").size > 0, WAIT));
		// the room list is a portrait screen: the phone turns its activity
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, controller.get().getRequestedOrientation());
		PlayerCard room = null;
		PlayerCard hisRoom = null;
		for (Object item : this.<Array<?>>get(GameController.screens.portraitScreen, "items")) {
			if (((PlayerCard) item).seatNumber == 500) {
				room = (PlayerCard) item;
			} else if (((PlayerCard) item).seatNumber == 1000) {
				hisRoom = (PlayerCard) item;
			}
		}
		room.clickListener.actionPerformed(room);
		assertTrue("the waiting view", host.frameUntil(() -> game.getCurrentScreen() == GameController.phomSoloScreen
				&& this.<Boolean>get(GameController.phomSoloScreen, "waiting"), WAIT));
		PhomSoLoScreen table = GameController.phomSoloScreen;
		otherLogsIn("Solo1x", gameId);
		// I leave the waiting room; the other waits first, so the table is his and I am its guest
		table.back();
		assertTrue("the room list", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.portraitScreen, WAIT));
		// he waits in the room of bet 1000, which my wait at 500 can't meet should my leave come later
		other.send(2800, "{\"command\":\"JOIN_WAITING_ROOM\",\"data\":{\"moneyType\":" + GameController.currencyType
				+ ",\"money\":1000}}");
		Message waits = other.take(2800, WAIT);
		while (waits != null && !waits.readUTF().contains("JOIN_WAITING_ROOM")) {
			waits = other.take(2800, WAIT);
		}
		assertTrue("the other waits", waits != null);
		hisRoom.clickListener.actionPerformed(hisRoom);
		Message deal = other.take(20, WAIT);
		assertTrue("the other is dealt", deal != null);
		// he fires first: the first card of his ten (after room, table, turn time, first to fire and to lay down)
		deal.readByte();
		deal.readByte();
		deal.readByte();
		deal.readInt();
		deal.readInt();
		other.send(112, (byte) 0, (byte) 0, (byte) 1, deal.readByte());
		soloMessage(1, otherId);
		int me = GameController.currentUser.seat;
		Array<Byte> dealt = table.dealtCards;
		assertTrue("dealt nine, my turn", host.frameUntil(() -> !this.<Boolean>get(table, "waiting") && dealt.size == 9
				&& (int) get(table, "currentTurn") == me, WAIT));
		table.onActionPressed((byte) 1);
		assertTrue("drew", host.frameUntil(() -> dealt.size == 10, WAIT));
		assertTrue("no start in the hand", !table.startButton.hasParent());
		// the deal's setScreen of the table already shown keeps it: its slide-in goes on (not disposed, not black)
		assertTrue("table on screen", table.getRoot().getX() == 0 || table.getRoot().getActions().size > 0);
		CardPhomBox box = table.phomBoxes[0];
		ArrayMap<Byte, Card> images = get(table, "cardMap");
		byte a = dealt.get(0);
		byte b = dealt.get(1);
		box.selectCardById(a);
		box.selectCardById(b);
		table.onActionPressed((byte) 0);
		assertTrue("refused: nothing reaches the table", other.take(112, 500) == null);
		assertEquals(10, dealt.size);
		box.unselectCard(images.get(a));
		box.unselectCard(images.get(b));
		Array<Byte> free = get(table, "freeCards");
		int turn = me;
		boolean drawn = true;
		while (true) {
			Message fire = null;
			if (turn == me) {
				if (!drawn) {
					int size = dealt.size;
					table.onActionPressed((byte) 1);
					assertTrue("drew", host.frameUntil(() -> dealt.size == size + 1, WAIT));
				}
				assertTrue("a free card", host.frameUntil(() -> free.size > 0, WAIT));
				// the first free card the client's own rules let go
				for (int i = 0; fire == null && i < free.size; i++) {
					byte card = free.get(i);
					deselectAll(box, images);
					box.selectCardById(card);
					table.onActionPressed((byte) 0);
					fire = soloMessage(1, -3);
					box.unselectCard(images.get(card));
				}
				assertTrue("fired", fire != null);
			} else {
				other.send(112, (byte) 0, (byte) 0, (byte) 3);
				other.send(112, (byte) 0, (byte) 0, (byte) 1, soloMessage(3, otherId).readByte());
				fire = soloMessage(1, -1);
			}
			int fired = fire.readInt();
			turn = fire.readInt();
			drawn = false;
			assertTrue("the fire shows", host.frameUntil(() -> (int) get(table, "currentTurn") != fired, WAIT));
			if (soloMessage(8, -2) != null) {
				break;
			}
		}
		assertTrue("the results", host.frameUntil(() -> this.<Integer>get(table, "turnCount") == 2, WAIT));
		// the results stay for the turn time; then the guest's ready lies clear of his seat (a finger on its centre
		// finds it); 'Đặt để chơi' (262) puts him in the next hand: the table is told, the button hides, and the
		// owner's start deals the next hand
		assertTrue("my ready button", playFor(() -> table.mainActionButton.hasParent() && !table.isGameRunning, 30));
		Vector2 at = table.mainActionButton.localToStageCoordinates(new Vector2(table.mainActionButton.getWidth() / 2,
				table.mainActionButton.getHeight() / 2));
		assertTrue("my ready button clear of my seat", table.hit(at.x, at.y, true).isDescendantOf(table.mainActionButton));
		at = table.readyButton.localToStageCoordinates(new Vector2(table.readyButton.getWidth() / 2, table.readyButton.getHeight() / 2));
		touch(table.hit(at.x, at.y, true));
		Message ready = other.take(262, WAIT);
		assertTrue("I play the next hand", ready != null && ready.readByte() == table.zoneId && ready.readByte() == table.tableId
				&& ready.readInt() == me && ready.readBoolean());
		assertTrue("'Đặt để chơi' hides", host.frameUntil(() -> !table.readyButton.isVisible(), WAIT));
		other.send(20, (byte) 0, (byte) 0);
		assertTrue("the next hand deals", other.take(20, WAIT) != null && host.frameUntil(() -> table.isBuzzEnabled, WAIT));
		// back leaves the table for the one-on-one room list (after a question if the hand still counts)
		table.back();
		if (vn.me.a.screen.AbstractScreen.dialogs.size > 0) {
			touch(((com.badlogic.gdx.scenes.scene2d.ui.Dialog) vn.me.a.screen.AbstractScreen.dialogs.peek()).getButtonTable().getChildren().first());
		}
		assertTrue("the room list again", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.portraitScreen
				&& GameController.currentScreen == null, WAIT));
		// home is a landscape screen: the activity turns back
		GameController.screens.portraitScreen.back();
		assertTrue("home", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, controller.get().getRequestedOrientation());
	}

	/**
	 * The next 112 message of this sub the other receives, positioned after its player id when one is
	 * given (others of that sub are skipped); with player -2 (-3), null when none comes within half a
	 * second (a second).
	 */
	private Message soloMessage(int sub, int player) throws Exception {
		while (true) {
			Message message = other.take(112, player == -2 ? 500 : player == -3 ? 1000 : WAIT);
			if (player <= -2 && message == null) {
				return null;
			}
			assertTrue("the table answers", message != null);
			if (message.readByte() == sub && (player < 0 || message.readInt() == player)) {
				return message;
			}
		}
	}

	/** The other gets ready and the owner (the local player) starts. */
	private void startWithOther(GameScreen table) throws Exception {
		other.send(16, (byte) 0, (byte) 0, true);
		assertTrue("other ready", host.frameUntil(() -> table.getPlayerById(otherId).isVip, WAIT));
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
	}

	/**
	 * Catte: four tricks and a last round; on each turn of mine the auto pick chooses a card and
	 * fire plays it, the other tries his cards face up in the order dealt. A harmless mistake first: fire with no card
	 * selected is refused by the screen (a bubble, nothing sent, still my turn). A face-up card that does
	 * not beat the trick's is refused by the table (109/6), the turn staying: the refused player lays a card
	 * face down. The other answers my first lead with a card of another suit, refused, and lays it face down:
	 * my led card stays face up as the trick's. After the last round the result (109/9) ends the hand.
	 */
	@Test
	public void catte() throws Exception {
		CatteScreen table = (CatteScreen) sitWithOther(GameId.GAMEID_CATTE, "Catte1");
		startWithOther(table);
		Message deal = null;
		while (deal == null || deal.readByte() != 2) {
			deal = other.take(109, WAIT);
		}
		deal.readByte();
		deal.readByte();
		deal.readInt();
		List<Byte> hand = new ArrayList<Byte>();
		for (int i = 0; i < 6; i++) {
			hand.add(deal.readByte());
		}
		PileState mine = (PileState) table.myPlayerInfo;
		boolean mistake = false;
		boolean shown = false;
		Card[] led = new Card[1];
		Actor buttons = get(table, "buttonTable");
		// each turn as the table tells it (109/7), until the result (109/9)
		for (int turn = catteTurn(); turn != -1; turn = catteTurn()) {
			int next = turn;
			assertTrue("the turn shows", host.frameUntil(() -> (int) get(table, "turnSeat") == next, WAIT));
			if (turn == mine.seat) {
				assertEquals("no turn notice over the table", 0, AbstractScreen.dialogs.size);
				assertTrue("no start in the hand", !table.startButton.hasParent());
				int size = mine.cards.size;
				if (!mistake) {
					mistake = true;
					table.actionPerformed(get(table, "fireButton"));
					assertTrue("refused: a bubble over my seat", host.frameUntil(() -> hasBubble(table), WAIT));
					assertEquals(size, mine.cards.size);
					assertEquals(mine.seat, (int) get(table, "turnSeat"));
				}
				if (size == 5) {
					// I won the first trick (his answer laid face down): my led card stays face up, on my seat's pile
					assertTrue("the trick's card kept", host.frameUntil(() -> led[0].getParent() instanceof CardPile, WAIT));
					assertTrue("the trick's card face up", flag(led[0], "faceUp"));
				}
				assertTrue("a card is pickable", host.frameUntil(() -> mine.cards.get(0).getTouchable() == Touchable.enabled, WAIT));
				table.actionPerformed(get(table, "autoSelectButton"));
				for (int i = 0; i < mine.cards.size && size == 6; i++) {
					led[0] = mine.cards.get(i).selected ? mine.cards.get(i) : led[0];
				}
				table.actionPerformed(get(table, "fireButton"));
				// a card that does not beat the trick's is refused (109/6: a bubble, my buttons again): I lay one face down
				assertTrue(host.frameUntil(() -> mine.cards.size < size || buttons.isVisible(), WAIT));
				if (mine.cards.size == size) {
					table.actionPerformed(get(table, "autoSelectButton"));
					table.actionPerformed(get(table, "foldButton"));
				}
				assertTrue("played", host.frameUntil(() -> mine.cards.size < size, WAIT));
			} else {
				assertEquals(otherId, turn);
				Card his = ((PileState) table.getPlayerById(otherId)).cards.peek();
				byte card = hand.get(0);
				boolean up = false;
				if (hand.size() == 6) {
					// he answers my lead face up with a card of another suit: refused, his turn still; he lays it face down
					for (byte held : hand) {
						card = held % 4 != led[0].cardIndex % 4 ? held : card;
					}
					assertTrue("a card of another suit", card % 4 != led[0].cardIndex % 4);
					assertTrue("refused", !catteFaceUp(card));
				} else {
					// he tries his cards face up till one is taken, else lays the first face down
					for (int i = 0; i < hand.size() && !up; i++) {
						card = hand.get(i);
						up = catteFaceUp(card);
					}
					card = up ? card : hand.get(0);
				}
				if (!up) {
					other.send(109, (byte) 0, (byte) 0, (byte) 4, card);
				}
				hand.remove((Byte) card);
				if (up && !shown && (int) get(table, "stage") < 5) {
					// his first card taken face up shows its face to me (the last rounds' cards go to the seats)
					shown = true;
					byte face = card;
					assertTrue(host.frameUntil(() -> his.cardIndex == face, WAIT));
					assertTrue("his played card face up", flag(his, "faceUp"));
				}
			}
		}
		assertTrue("the hand's result", host.frameUntil(() -> isEnded(table), WAIT));
		// the result's cards show their faces (Card draws its back until it is given a value)
		for (Card card : (Card[]) get(table, "flyCards")) {
			assertTrue("a result card face up", flag(card, "faceUp"));
		}
		// the table is readied again when the result has been up for the turn time (not at half a second, under the result)
		assertTrue("start again", playFor(() -> table.startButton.hasParent(), 22));
		// the game tiles still lead to their lobbies: the new-lobby games and the currency are kept
		frames(60);
		assertTrue(GameController.getNewLobbyGames().size > 0);
		assertTrue(GameController.currencyType != -1);
	}

	/** The other plays the card face up: true when the table takes it (his 109/3), false when it refuses it (109/6). */
	private boolean catteFaceUp(byte card) throws Exception {
		other.send(109, (byte) 0, (byte) 0, (byte) 3, card);
		return other.take(109, WAIT).readByte() == 3;
	}

	/** The next turn the other player is told of (109/7), or -1 at the result (109/9). */
	private int catteTurn() throws Exception {
		while (true) {
			Message message = other.take(109, WAIT);
			assertTrue("the table answers", message != null);
			byte sub = message.readByte();
			if (sub == 7) {
				message.readByte();
				message.readByte();
				return message.readInt();
			}
			if (sub == 9) {
				return -1;
			}
		}
	}

	/** The draw (63) of the player with the given id, as he (its only receiver) is told it, read past that id. */
	private static Message awaitDraw(OtherPlayer seen, int drawerId) throws Exception {
		Message draw;
		do {
			draw = seen.take(63, WAIT);
			draw.readByte();
			draw.readByte();
		} while (draw.readInt() != drawerId);
		return draw;
	}

	private static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** Taps every selected card of the hand down again (the eat hints select cards). */
	private static void deselectAll(CardPhomBox box, ArrayMap<Byte, Card> images) {
		for (byte card : new Array<Byte>(box.getSelectedIds())) {
			box.unselectCard(images.get(card));
		}
	}

	private boolean isEnded(CatteScreen table) {
		return get(table, "ended");
	}

	/**
	 * Phom: the first player (the owner, ten cards) fires; then each turn draws and fires a free
	 * card, the other drawing and firing a card dealt (his drawn card stays hidden), four fires each;
	 * at the last turn both lay down nothing; the hand's end (51 a player) shows the result, the
	 * winner 'Thắng', the loser 'Cháy'. A harmless mistake first: firing two selected cards is
	 * refused by the screen (a bubble, nothing sent). A third player sits during the hand: no start
	 * shows until its result, and the next hand deals to him too.
	 */
	@Test
	public void phom() throws Exception {
		PhomScreen table = (PhomScreen) sitWithOther(GameId.GAMEID_PHOM_MB, "Phom1");
		// the owner taps his start, which the tap takes off the table
		other.send(16, (byte) 0, (byte) 0, true);
		assertTrue("other ready", host.frameUntil(() -> table.getPlayerById(otherId).isVip && table.startButton.hasParent(), WAIT));
		touch(table.startButton);
		// the other's nine cards, after zone, table, turn time, first and turn
		Message deal = other.take(20, WAIT);
		List<Byte> hand = new ArrayList<Byte>();
		for (int i = 0; i < 3 + 8 + 9; i++) {
			hand.add(deal.readByte());
		}
		hand.subList(0, 11).clear();
		int me = table.myPlayerInfo.seat;
		Array<Byte> free = get(table, "myFreeCards");
		assertTrue("dealt ten, my turn", host.frameUntil(() -> table.myDealCards.size == 10
				&& (int) get(table, "currentPlayer") == me, WAIT));
		CardPhomBox box = table.cardBoxes[0];
		ArrayMap<Byte, Card> images = get(table, "cardImages");
		byte a = table.myDealCards.get(0);
		byte b = table.myDealCards.get(1);
		box.selectCardById(a);
		box.selectCardById(b);
		PhomScreen.dispatchAction(table, (byte) 0);
		assertTrue("refused: a bubble over my seat", host.frameUntil(() -> hasBubble(table), WAIT));
		box.unselectCard(images.get(a));
		box.unselectCard(images.get(b));
		OtherPlayer third = host.otherPlayer(server, "Phom1y", "secret2");
		int thirdId = third.take(3, WAIT).readInt();
		third.send(61, GameId.GAMEID_PHOM_MB.getId());
		third.take(61, WAIT);
		third.send(8, (byte) 0, (byte) 0, "");
		assertTrue("three seats", host.frameUntil(() -> table.getPlayerCount() == 3, WAIT));
		assertTrue("the hand goes on: no start", !table.startButton.hasParent());
		int turn = me;
		boolean drawn = true;
		int otherTurns = 0;
		while (turn != -1) {
			Message fire = null;
			byte his = -1;
			if (turn == me) {
				if (!drawn) {
					int size = table.myDealCards.size;
					PhomScreen.dispatchAction(table, (byte) 1);
					assertTrue("drew", host.frameUntil(() -> table.myDealCards.size == size + 1, WAIT));
				}
				if (table.btnEat.isVisible()) {
					// the lay-down is offered (the last turn): tapped with nothing raised, it lays no meld
					deselectAll(box, images);
					PhomScreen.dispatchAction(table, (byte) 3);
					assertTrue("laid down nothing", host.frameUntil(() -> flag(table, "phomDown"), WAIT));
				}
				assertTrue("a free card", host.frameUntil(() -> free.size > 0, WAIT));
				// the first free card the client's own rules let go
				for (int i = 0; fire == null && i < free.size; i++) {
					byte card = free.get(i);
					deselectAll(box, images);
					box.selectCardById(card);
					PhomScreen.dispatchAction(table, (byte) 0);
					fire = other.take(21, 1000);
					box.unselectCard(images.get(card));
				}
			} else {
				other.send(63, (byte) 0, (byte) 0);
				awaitDraw(other, otherId);
				if (++otherTurns == 4) {
					// he too lays down nothing, before his last fire
					other.send(65, (byte) 0, (byte) 0, (byte) 0);
					assertTrue("his lay-down", other.take(65, WAIT) != null);
				}
				his = hand.remove(0);
				other.send(21, (byte) 0, (byte) 0, his);
				fire = other.take(21, WAIT);
			}
			assertTrue("the fire is passed on", fire != null);
			if (other.take(51, 500) != null) {
				break;
			}
			fire.readByte();
			fire.readByte();
			int fired = fire.readInt();
			turn = fire.readInt();
			drawn = false;
			assertTrue("the fire shows", host.frameUntil(() -> (int) get(table, "currentPlayer") != fired, WAIT));
			assertEquals("his drawn card hidden", 0, table.cardBoxes[table.getSeatIndex(otherId)].getPile(0).size);
			if (fired == otherId) {
				// his fired card lies by his avatar: nearer it than any other seat's
				Card card = images.get(his);
				assertTrue("his fire laid", host.frameUntil(() -> !card.hasActions(), WAIT));
				Vector2 at = centre(card);
				int near = 0;
				for (int v = 1; v < 4; v++) {
					if (centre(table.playerGroups[v].getAvatarImage()).dst(at) < centre(table.playerGroups[near].getAvatarImage()).dst(at)) {
						near = v;
					}
				}
				assertEquals("his fired card by his avatar", table.getSeatIndex(otherId), near);
			}
		}
		assertTrue("the hand's result", host.frameUntil(() -> table.isGameRunning, WAIT));
		// neither laid a meld: the loser is 'Cháy', not scored by his points
		Label[] scores = get(table, "scoreLabels");
		Label[] statuses = get(table, "statusLabels");
		assertTrue("Cháy", host.frameUntil(() -> Arrays.stream(statuses).anyMatch(label -> label.isVisible()
				&& MessageText.getText(83).contentEquals(label.getText())), WAIT));
		assertTrue("Thắng", host.frameUntil(() -> Arrays.stream(statuses).anyMatch(label -> label.isVisible()
				&& MessageText.getText(543).contentEquals(label.getText())), WAIT));
		assertTrue("no points", Arrays.stream(scores).noneMatch(Label::isVisible));
		// the result stays up (the table's turn time, 20 s from the deal), then the table is cleared
		// for the next hand at it: the owner's start shows again
		assertTrue("start again", !playFor(() -> !table.isGameRunning, 2)
				&& playFor(() -> !table.isGameRunning && table.startButton.hasParent(), 20));
		third.send(16, (byte) 0, (byte) 0, true);
		assertTrue("he is ready", host.frameUntil(() -> table.getPlayerById(thirdId).isVip, WAIT));
		startWithOther(table);
		assertTrue("the next hand deals to him too", third.take(20, WAIT) != null);
		third.close();
	}

	/** Phom: I sit during a hand; the card the owner fired before shows on his fired pile. */
	@Test
	public void phomSitDuringHand() throws Exception {
		logIn("Phom3");
		otherLogsIn("Phom3x", GameId.GAMEID_PHOM_MB.getId());
		other.send(8, (byte) 0, (byte) 0, "");
		assertTrue("the owner sat", other.take(8, WAIT) != null);
		OtherPlayer third = host.otherPlayer(server, "Phom3y", "secret2");
		try {
			third.take(3, WAIT);
			third.send(61, GameId.GAMEID_PHOM_MB.getId());
			third.take(61, WAIT);
			third.send(8, (byte) 0, (byte) 0, "");
			third.send(16, (byte) 0, (byte) 0, true);
			assertTrue("ready", other.take(16, WAIT) != null);
			other.send(20, (byte) 0, (byte) 0);
			Message deal = other.take(20, WAIT);
			for (int i = 0; i < 3 + 8; i++) {
				deal.readByte();
			}
			byte card = deal.readByte();
			other.send(21, (byte) 0, (byte) 0, card);
			assertTrue("fired", other.take(21, WAIT) != null);
			GameController.currentGameId = -1;
			PhomScreen table = (PhomScreen) pickAndSit(GameId.GAMEID_PHOM_MB);
			ArrayMap<Byte, Card> images = get(table, "cardImages");
			assertTrue("his fire on his pile", host.frameUntil(() -> table.getPlayerCount() == 3 && table.cardBoxes[
					table.getSeatIndex(otherId)].getPile(2).contains(images.get(card), true), WAIT));
		} finally {
			third.close();
		}
	}

	/**
	 * Phom of three, the owner leaving: he fires first, the two others draw and fire, then he draws
	 * and leaves the table. The turn comes to me with the draw offered; the hand plays on to its
	 * result, and then I, the table's owner now, get the start.
	 */
	@Test
	public void phomOwnerLeaves() throws Exception {
		logIn("Phom2");
		otherLogsIn("Phom2x", GameId.GAMEID_PHOM_MB.getId());
		other.send(8, (byte) 0, (byte) 0, "");
		assertTrue("the owner sat", other.take(8, WAIT) != null);
		// an earlier test's pick of Phom is not this one's: pickAndSit waits for the pick to be made
		GameController.currentGameId = -1;
		PhomScreen table = (PhomScreen) pickAndSit(GameId.GAMEID_PHOM_MB);
		OtherPlayer third = host.otherPlayer(server, "Phom2y", "secret2");
		try {
			int thirdId = third.take(3, WAIT).readInt();
			third.send(61, GameId.GAMEID_PHOM_MB.getId());
			third.take(61, WAIT);
			third.send(8, (byte) 0, (byte) 0, "");
			assertTrue("three seats", host.frameUntil(() -> table.getPlayerCount() == 3, WAIT));
			third.send(16, (byte) 0, (byte) 0, true);
			BoardCommands.setReady(table.zoneId, table.tableId, true);
			assertTrue("ready", host.frameUntil(() -> table.getPlayerById(thirdId).isVip && table.myPlayerInfo.isVip, WAIT));
			other.send(20, (byte) 0, (byte) 0);
			Message deal = other.take(20, WAIT);
			for (int i = 0; i < 3; i++) {
				deal.readByte();
			}
			deal.readInt();
			deal.readInt();
			other.send(21, (byte) 0, (byte) 0, deal.readByte());
			int me = table.myPlayerInfo.seat;
			Array<Byte> free = get(table, "myFreeCards");
			ArrayMap<Byte, Card> images = get(table, "cardImages");
			Message fire = third.take(21, WAIT);
			while (third.take(51, 500) == null) {
				assertTrue("the fire is passed on", fire != null);
				fire.readByte();
				fire.readByte();
				fire.readInt();
				int turn = fire.readInt();
				fire = null;
				if (turn == me) {
					assertTrue("my turn, the draw offered", host.frameUntil(() -> (int) get(table, "currentPlayer") == me
							&& table.btnPass.isVisible(), WAIT));
					int size = table.myDealCards.size;
					PhomScreen.dispatchAction(table, (byte) 1);
					assertTrue("drew", host.frameUntil(() -> table.myDealCards.size == size + 1 && free.size > 0, WAIT));
					for (int i = 0; fire == null && i < free.size; i++) {
						deselectAll(table.cardBoxes[0], images);
						table.cardBoxes[0].selectCardById(free.get(i));
						PhomScreen.dispatchAction(table, (byte) 0);
						fire = third.take(21, 1000);
					}
					continue;
				}
				(turn == otherId ? other : third).send(63, (byte) 0, (byte) 0);
				Message draw = awaitDraw(turn == otherId ? other : third, turn);
				if (turn == otherId) {
					// the owner leaves on his turn, right after drawing
					other.send(15, (byte) 0, (byte) 0);
				} else {
					third.send(21, (byte) 0, (byte) 0, draw.readByte());
				}
				fire = third.take(21, WAIT);
			}
			assertTrue("the hand's result", host.frameUntil(() -> table.isGameRunning, WAIT));
			assertTrue("my start at his table", playFor(() -> !table.isGameRunning && table.startButton.hasParent(), 25));
		} finally {
			third.close();
		}
	}

	/** Two cards eaten, the first with the other three of its rank in hand, the second with two of its rank: each lies in a meld. */
	@Test
	public void eatenCardsStayInMelds() throws Exception {
		assertTrue("cards loaded", host.frameUntil(() -> game.assets.cardFrame != null, WAIT));
		Array<Meld> melds = Meld.arrangeMelds(new Array<Byte>(new Byte[] { 21, 22, 23, 41, 42, 0, 9 }),
				new Array<Byte>(new Byte[] { 20, 40 }), new Array<Byte>(), false);
		for (byte eaten : new byte[] { 20, 40 }) {
			assertTrue("in a meld: " + eaten, Arrays.stream(melds.toArray(Meld.class)).anyMatch(m -> m.cards.contains(eaten, true)));
		}
	}
}
