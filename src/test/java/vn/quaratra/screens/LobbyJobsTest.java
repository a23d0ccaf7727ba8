package vn.quaratra.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.game.BoardOwner;
import vn.me.a.crypto.OtherPlayer;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.pickroom.PickRoomScreen2;

/**
 * The home, lobby and room jobs from the phone's start against the server
 * stand-in, each once with a harmless mistake the code checks for.
 */
public class LobbyJobsTest extends ScreenJobsHost {
	private static final byte TIENLEN = GameId.GAMEID_TIENLEN.getId();

	/** The home list shows the server's games; a tap on Tien Len opens its bet-level lobby. */
	@Test
	public void pickAGameFromTheHomeList() throws Exception {
		logIn("Picker1");
		assertNotNull(slot(TIENLEN));
		Array<Actor> slots = field(GameController.screens.mainScreen, "gameItems", Array.class);
		assertTrue("the home screen lists games", slots.size > 5);

		// a link to a game this client does not know: only the default message, home stays
		GameController.screens.openScreen(20, SlideDirection.fromRight, (byte) 99);
		frames(5);
		assertSame(GameController.screens.mainScreen, game.getCurrentScreen());
		assertTrue(AbstractScreen.dialogs.size > 0);
		DialogUtil.closeAllDialogs();

		tap(slot(TIENLEN));
		assertTrue("the game's lobby opens", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.tableLobbyScreen
				&& GameController.currentGameId == TIENLEN, WAIT));
		PickRoomScreen2 lobby = GameController.screens.tableLobbyScreen;
		assertTrue("the server's bet levels", host.frameUntil(() -> fieldOr(lobby, "betValues").length == 6, WAIT));

		// a table at the lobby's bet: the game's tile lists it at once; another game's tile lists only its own
		int bet = field(lobby, "currentBoardMoney", Integer.class);
		OtherPlayer owner = otherPlayer("Picker1x");
		opensTable(owner, TIENLEN, bet, "");
		lobby.back();
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));
		// a second tap within the gesture's tap interval would count as a double tap
		Thread.sleep(500);
		tap(slot(TIENLEN));
		assertTrue("its table is listed", host.frameUntil(() -> game.getCurrentScreen() == lobby && row(lobby) != null, WAIT));
		lobby.back();
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));
		byte phom = GameId.GAMEID_PHOM_MB.getId();
		tap(slot(phom));
		assertTrue("Phom's lobby lists no Tien Len table", host.frameUntil(() -> game.getCurrentScreen() == lobby
				&& GameController.currentGameId == phom && row(lobby) == null, WAIT));
		owner.close();
	}

	/** A first bet list with no bets leaves the lobby waiting for the server's bets. */
	@Test
	public void aFirstBetListWithoutBets() throws Exception {
		logIn("Picker2");
		tap(slot(TIENLEN));
		assertTrue(host.frameUntil(() -> GameController.screens.tableLobbyScreen != null, WAIT));
		PickRoomScreen2 lobby = GameController.screens.tableLobbyScreen;
		lobby.onLobbyListReceived(new iwin.vn.json.message.lobby.LobbyList());
		assertTrue("the server's bet levels", host.frameUntil(() -> fieldOr(lobby, "betValues").length == 6, WAIT));
	}

	/** Search the lobby by bet; a locked table asks for its password; a wrong one is refused. */
	@Test
	public void searchTablesAndJoinALockedOne() throws Exception {
		OtherPlayer owner = otherPlayer("Owner2");
		opensTable(owner, TIENLEN, 500, "abc");
		PickRoomScreen2 lobby = enterLobby("Seeker1");

		// a bet with no tables: the list stays empty
		searchAt(lobby, 0);
		frames(20);
		assertNull(row(lobby));
		// the owner's bet: the locked table, its password asked for
		searchAt(lobby, 1);
		assertTrue("the table is listed", host.frameUntil(() -> row(lobby) != null, WAIT));
		tap(row(lobby));
		assertTrue("password asked", host.frameUntil(() -> dialogWith("txt") != null, WAIT));
		typeAndOk("abd");
		assertTrue("wrong password refused", host.frameUntil(() -> dialogSays("Wrong table password"), WAIT));
		assertTrue("the prompt closed with its entry", dialogWith("txt") == null);
		assertSame(lobby, game.getCurrentScreen());
		DialogUtil.closeAllDialogs();

		// asked again: an empty prompt, the right password seats; no prompt is left behind
		tap(row(lobby));
		assertTrue(host.frameUntil(() -> dialogWith("txt") != null, WAIT));
		assertEquals("", ((FilteredTextField) dialogWith("txt").findActor("txt")).getText());
		typeAndOk("abc");
		assertTrue("the table opens", host.frameUntil(() -> game.getCurrentScreen() instanceof GameScreen, WAIT));
		assertEquals(2, ((GameScreen) game.getCurrentScreen()).getPlayerCount());
		assertNull(dialogWith("txt"));
		owner.close();
	}

	/** Play now at the lobby's bet: with no Ruby the server refuses; in Win a table opens, whose bar shows Win sent there. */
	@Test
	public void playNow() throws Exception {
		logIn("Quick1");
		tap(field(GameController.screens.mainScreen, "rightButton", Actor.class));
		assertEquals(2, GameController.currencyType);
		tap(slot(TIENLEN));
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.tableLobbyScreen
				&& fieldOr(GameController.screens.tableLobbyScreen, "betValues").length == 6, WAIT));
		PickRoomScreen2 lobby = GameController.screens.tableLobbyScreen;
		// a Ruby bet with no Ruby: refused, the lobby stays
		tap(field(lobby, "betBox", Actor.class));
		assertTrue("refused", host.frameUntil(() -> dialogSays("Not enough money"), WAIT));
		assertSame(lobby, game.getCurrentScreen());
		DialogUtil.closeAllDialogs();

		GameController.currencyType = 1;
		tap(field(lobby, "betBox", Actor.class));
		assertTrue("seated", host.frameUntil(() -> game.getCurrentScreen() instanceof GameScreen, WAIT));
		assertEquals(1, ((GameScreen) game.getCurrentScreen()).getPlayerCount());
		// Win another player sends (1006) shows on the table's bottom bar
		OtherPlayer giver = otherPlayer("Giver1");
		long money = GameController.currentUser.getMoney();
		giver.send(17, "quick1", 2000, 1);
		Actor bar = field(((GameScreen) game.getCurrentScreen()).bottomControlBar, "moneyButton", Actor.class);
		assertTrue("the new balance", host.frameUntil(() -> ((com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton) bar).getText()
				.toString().equals(TextUtils2.formatWithDots(money + 2000)), WAIT));
		giver.close();

		// the table menu's event popup: its details leave the table for the quests, whose close goes back
		// to the game's lobby, not to the table left
		((GameScreen) game.getCurrentScreen()).showJoinPanel();
		Window popup = AbstractScreen.dialogs.peek();
		field(popup, "onConfirm", ActionCallback.class).actionPerformed(null);
		assertTrue("the quests", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.winFreeScreen, WAIT));
		GameController.screens.winFreeScreen.back();
		assertSame(lobby, game.getCurrentScreen());
	}

	/** The home's Ruby tab: the list keeps the Ruby games and the server is told (100/2). */
	@Test
	public void switchCurrency() throws Exception {
		logIn("Ruby1");
		assertEquals(1, GameController.currencyType);
		tap(field(GameController.screens.mainScreen, "rightButton", Actor.class));
		assertEquals(2, GameController.currencyType);
		assertNotNull(slot(TIENLEN));
		// the server plays this player in Ruby now: a table of a Ruby bet is refused (no Ruby)
		GameController.joinGame(TIENLEN);
		assertTrue(host.frameUntil(() -> GameController.currentGameId == TIENLEN, WAIT));
		vn.quaratra.board.command.BoardCommands.joinBoard((byte) 0, (byte) 0, "", 0);
		assertTrue("a Ruby table without Ruby", host.frameUntil(() -> dialogSays("Not enough money"), WAIT));
		DialogUtil.closeAllDialogs();
		GameController.screens.tableLobbyScreen.back();
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));
		tap(field(GameController.screens.mainScreen, "leftButton", Actor.class));
		assertEquals(1, GameController.currencyType);
	}

	/** Lobby chat: an empty line is not sent; a line comes back to the lobby's chat list. */
	@Test
	public void chatInTheLobby() throws Exception {
		PickRoomScreen2 lobby = enterLobby("Talker1");
		vn.quaratra.screens.pickroom.ChatPanel chat = lobby.sidePanel;
		vn.quaratra.screens.ui.TwoButtonRow input = field(chat, "inputField", vn.quaratra.screens.ui.TwoButtonRow.class);
		com.badlogic.gdx.scenes.scene2d.ui.ImageButton send = input.secondButton;
		chat.getInputBox().setText("");
		tap(send);
		frames(20);
		assertEquals(0, chatCount(chat));
		chat.getInputBox().setText("xin chao ca nha");
		tap(send);
		assertTrue("the line comes back", host.frameUntil(() -> chatCount(chat) == 1, WAIT));
		assertEquals("", chat.getInputBox().getText());
		vn.quaratra.screens.pickroom.ChatMessageItem line = find(chat, vn.quaratra.screens.pickroom.ChatMessageItem.class, item -> true);
		assertEquals("the name in its colour, no tags", "talker1:xinchaocanha",
				drawnText(field(line, "messageLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class)).toLowerCase());
	}

	private static int chatCount(vn.quaratra.screens.pickroom.ChatPanel chat) {
		try {
			return field(chat, "chatAdapter", vn.quaratra.screens.ui.list.ListenerList.class).getCount();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The back key leaves the lobby for home; with a dialog open it only closes the dialog. */
	@Test
	public void leaveTheLobby() throws Exception {
		PickRoomScreen2 lobby = enterLobby("Leaver1");
		DialogUtil.showMessage("a notice");
		lobby.keyDown(com.badlogic.gdx.Input.Keys.BACK);
		frames(5);
		assertSame(lobby, game.getCurrentScreen());
		assertEquals(0, AbstractScreen.dialogs.size);
		lobby.keyDown(com.badlogic.gdx.Input.Keys.BACK);
		assertTrue("home", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));
		assertEquals(-1, GameController.currentGameId);
	}

	/**
	 * Another player at a table invites this one (74); the banner shows in the lobby of that game
	 * and Accept seats the player there. An invitation to another game's table is not shown.
	 */
	@Test
	public void acceptAnInvitation() throws Exception {
		OtherPlayer host2 = otherPlayer("Host3");
		PickRoomScreen2 lobby = enterLobby("Guest3");
		int me = GameController.currentUser.seat;
		opensTable(host2, GameId.GAMEID_PHOM_MB.getId(), 500, "");
		host2.send(74, me);
		frames(30);
		assertFalse("another game's invitation is not shown", lobby.chatBox.hasParent());

		opensTable(host2, TIENLEN, 500, "");
		host2.send(74, me);
		assertTrue("the banner", host.frameUntil(() -> lobby.chatBox.hasParent(), WAIT));
		tap(field(lobby.chatBox, "acceptButton", Actor.class));
		boolean seated = host.frameUntil(() -> game.getCurrentScreen() instanceof GameScreen
				&& ((GameScreen) game.getCurrentScreen()).getPlayerCount() == 2, WAIT);
		assertTrue("seated at the inviter's table " + dialogTexts(), seated);
		host2.close();
	}

	/** A server notice (4) from another player's transfer shows in the scrolling banner, and so does the next one. */
	@Test
	public void seeServerNotices() throws Exception {
		logIn("Notice1");
		OtherPlayer sender = otherPlayer("Sender1");
		// a transfer to a name nobody has: only the sender hears of it
		sender.send(17, "nobody-here", 100, 1);
		assertNotNull(sender.take(101, WAIT));
		sender.send(17, "notice1", 1000, 1);
		assertTrue("the notice", host.frameUntil(() -> bannerSays("Sender1 sent you 1000"), WAIT));
		assertFalse(bannerSays("nobody-here"));
		// once it has scrolled by (the banner leaves the screen), the next one scrolls on this screen, and Mini opens after it
		assertTrue(host.frameUntil(() -> !game.anchorActor.hasParent(), WAIT));
		sender.send(17, "notice1", 2000, 1);
		assertTrue("the next notice", host.frameUntil(() -> bannerSays("sent you 2000") && game.anchorActor.getStage() == game.getCurrentScreen(), WAIT));
		assertTrue("Mini opens after it", host.frameUntil(() -> !game.getToastWidget().isBusy(), WAIT));
		sender.close();
	}

	/**
	 * Tien Len (north) keeps the classic room list: its home slot opens the rooms with the server's
	 * bets; the favourite button there opens the table owners' hall.
	 */
	@Test
	public void browseClassicRooms() throws Exception {
		logIn("Classic1");
		byte north = GameId.GAMEID_TIENLEN_MB.getId();
		tap(slot(north));
		assertTrue("the classic room list", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.roomLobbyScreen
				&& GameController.currentGameId == north, WAIT));
		vn.quaratra.screens.pickroom.PickRoomLobbyScreen rooms = GameController.screens.roomLobbyScreen;
		vn.quaratra.screens.pickroom.BoardListAdapter bets = field(rooms, "lobbyAdapter", vn.quaratra.screens.pickroom.BoardListAdapter.class);
		assertTrue("the server's bets", host.frameUntil(() -> bets.getCount() == 6, WAIT));
		tap(field(rooms, "favoriteButton", Actor.class));
		assertTrue("the owners' hall", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.popupScreenA
				&& GameController.currentGameId == north, WAIT));
	}

	/** The table owners' hall lists another player's table; a tap there seats the player. */
	@Test
	public void pickAnOwnersTable() throws Exception {
		OtherPlayer owner = otherPlayer("Owner6");
		opensTable(owner, TIENLEN, 1000, "");
		vn.quaratra.screens.pickroom2.PickRoomScreen2 hall = enterHall("Visitor6");
		Actor list = field(hall, "roomList", Actor.class);
		FilteredTextField amount = field(hall, "amountField", FilteredTextField.class);
		// a bet nobody's table has: the empty list
		amount.setText("5.000");
		tap(field(hall, "searchButton", Actor.class));
		frames(30);
		assertNull(find(list, Actor.class, a -> a.getUserObject() instanceof BoardOwner));
		amount.setText("1.000");
		tap(field(hall, "searchButton", Actor.class));
		assertTrue("the owner's table", host.frameUntil(() -> find(list, Actor.class,
				a -> a.getUserObject() instanceof BoardOwner && "Owner6".equals(((BoardOwner) a.getUserObject()).username)) != null, WAIT));
		tap(find(list, Actor.class, a -> a.getUserObject() instanceof BoardOwner));
		boolean seated = host.frameUntil(() -> game.getCurrentScreen() instanceof GameScreen, WAIT);
		assertTrue("seated " + dialogTexts(), seated);
		assertEquals(2, ((GameScreen) game.getCurrentScreen()).getPlayerCount());
		owner.close();
	}

	/** Create an own table in the hall: a bet above the balance is refused, then one at 500 opens. */
	@Test
	public void createOwnTable() throws Exception {
		vn.quaratra.screens.pickroom2.PickRoomScreen2 hall = enterHall("Maker7");
		tap(field(hall, "createButton", Actor.class));
		vn.quaratra.screens.pickroom2.CreateRoomDialog dialog = vn.quaratra.screens.pickroom2.CreateRoomDialog.setupDialog();
		assertTrue("the create dialog", host.frameUntil(() -> AbstractScreen.dialogs.contains(dialog, true) || dialog.hasParent(), WAIT));
		field(dialog, "betField", FilteredTextField.class).setText("500000");
		field(dialog, "passwordField", FilteredTextField.class).setText("pw7");
		tap(field(dialog, "createButton", Actor.class));
		boolean refused = host.frameUntil(() -> dialogSays("Not enough money"), WAIT);
		assertTrue("refused " + dialogTexts(), refused);
		DialogUtil.closeAllDialogs();

		tap(field(hall, "createButton", Actor.class));
		frames(5);
		field(dialog, "betField", FilteredTextField.class).setText("500");
		field(dialog, "passwordField", FilteredTextField.class).setText("pw7");
		tap(field(dialog, "createButton", Actor.class));
		boolean opened = host.frameUntil(() -> game.getCurrentScreen() instanceof GameScreen, WAIT);
		assertTrue("the own table " + dialogTexts(), opened);
		GameScreen table = (GameScreen) game.getCurrentScreen();
		assertEquals(table.myPlayerInfo.seat, table.currentTurnPlayerId);
	}

	private vn.quaratra.screens.pickroom2.PickRoomScreen2 enterHall(String name) throws Exception {
		logIn(name);
		GameController.openGameHall(TIENLEN);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.popupScreenA
				&& GameController.currentGameId == TIENLEN, WAIT));
		return GameController.screens.popupScreenA;
	}

	/** Phom Solo: its waiting-room list (GET_LOBBY_LIST) opens; a bet's card seats the player to wait. */
	@Test
	public void joinAOneOnOneWaitingRoom() throws Exception {
		logIn("Solo13");
		byte solo = GameId.GAMEID_PHOM_SOLO.getId();
		tap(slot(solo));
		assertTrue("the room list", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.portraitScreen
				&& card(500) != null, WAIT));
		// in Ruby, with no Ruby: refused, the room list stays
		GameController.currencyType = 2;
		tap(card(500));
		boolean refused = host.frameUntil(() -> dialogSays("Not enough money"), WAIT);
		assertTrue("refused " + dialogTexts(), refused);
		assertSame(GameController.screens.portraitScreen, game.getCurrentScreen());
		DialogUtil.closeAllDialogs();
		GameController.currencyType = 1;
		tap(card(500));
		boolean waiting = host.frameUntil(() -> game.getCurrentScreen() == GameController.phomSoloScreen, WAIT);
		assertTrue("the waiting view " + dialogTexts(), waiting);
	}

	/** Phom Solo's room list: a bet's card dragged left by half a page and let go brings the next bet's page. */
	@Test
	public void swipeTheOneOnOneRoomList() throws Exception {
		logIn("Solo16");
		tap(slot(GameId.GAMEID_PHOM_SOLO.getId()));
		assertTrue("the room list", host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.portraitScreen
				&& card(1000) != null, WAIT));
		AbstractScreen<?> screen = game.getCurrentScreen();
		vn.quaratra.screens.ui.CarouselGroup rooms = field(screen, "roomListView", vn.quaratra.screens.ui.CarouselGroup.class);
		assertTrue("the first page in place", host.frameUntil(() -> rooms.content.getActions().size == 0, WAIT));
		int page = rooms.index;
		Actor shown = rooms.pages.get(page).getChildren().first();
		com.badlogic.gdx.math.Vector2 from = shown.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(shown.getWidth() / 2, shown.getHeight() / 2));
		com.badlogic.gdx.math.Vector2 to = screen.stageToScreenCoordinates(new com.badlogic.gdx.math.Vector2(from.x - rooms.pageWidth / 2, from.y));
		screen.stageToScreenCoordinates(from);
		screen.touchDown((int) from.x, (int) from.y, 0, 0);
		screen.touchDragged((int) to.x, (int) to.y, 0);
		screen.touchUp((int) to.x, (int) to.y, 0, 0);
		assertTrue("the next page", host.frameUntil(() -> rooms.index == page + 1, WAIT));
	}

	private vn.quaratra.screens.pickroom2.PlayerCard card(int bet) {
		return find(GameController.screens.portraitScreen.getRoot(), vn.quaratra.screens.pickroom2.PlayerCard.class,
				c -> c.seatNumber == bet);
	}

	/** A game event (GET_GAME_EVENTS): its banner shows in the game's lobby and opens the event's screen. */
	@Test
	public void openAGameEvent() throws Exception {
		PickRoomScreen2 lobby = enterLobby("Eventer15");
		Actor banner = field(lobby, "bannerImage", Actor.class);
		assertTrue("the event banner", host.frameUntil(() -> banner.isVisible(), WAIT));
		tap(banner);
		assertTrue("the event's screen (quests)", host.frameUntil(
				() -> game.getCurrentScreen() == GameController.screens.winFreeScreen, WAIT));
	}

	/** The other player picks the game and opens a table of his own (2702) at that bet, with that password. */
	private static void opensTable(OtherPlayer owner, byte gameId, int bet, String password) throws Exception {
		owner.send(61, gameId);
		assertNotNull(owner.take(61, WAIT));
		owner.send(2702, 0, bet, (byte) 4, password);
		assertNotNull(owner.take(8, WAIT));
	}

	private PickRoomScreen2 enterLobby(String name) throws Exception {
		logIn(name);
		tap(slot(TIENLEN));
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() == GameController.screens.tableLobbyScreen
				&& fieldOr(GameController.screens.tableLobbyScreen, "betValues").length == 6, WAIT));
		return GameController.screens.tableLobbyScreen;
	}

	/** Moves the bet slider to a level and lifts the finger (the lobby then searches that bet). */
	private static void searchAt(PickRoomScreen2 lobby, int level) throws Exception {
		com.badlogic.gdx.scenes.scene2d.ui.Slider slider = field(lobby, "betSlider", com.badlogic.gdx.scenes.scene2d.ui.Slider.class);
		slider.setValue(level);
		release(slider);
	}

	private static Actor row(PickRoomScreen2 lobby) {
		try {
			return find(field(lobby, "boardList", Actor.class), Actor.class, a -> a.getUserObject() instanceof BoardOwner);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void typeAndOk(String text) throws Exception {
		Window dialog = dialogWith("txt");
		((FilteredTextField) dialog.findActor("txt")).setText(text);
		tap(dialog.findActor("btnok"));
		frames(5);
	}

	private static int[] fieldOr(Object owner, String name) {
		try {
			int[] value = field(owner, name, int[].class);
			return value == null ? new int[0] : value;
		} catch (Exception e) {
			return new int[0];
		}
	}

	private static void assertNull(Object value) {
		org.junit.Assert.assertNull(value);
	}
}
