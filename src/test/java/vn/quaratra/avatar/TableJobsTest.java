package vn.quaratra.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import vn.me.a.crypto.Message;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.board.command.BoardCommands;

/**
 * The shared table jobs from the phone's start against the server stand-in: sit at a Tien Len
 * table (the local player is seat view 0 and the owner), try to start alone (refused, nothing
 * changes), chat (the line comes back over the own seat), get ready (the seat's ready flag), then
 * leave the table for the game's lobby.
 */
public class TableJobsTest extends TableJobsHost {
	@Before
	@Override
	public void start() throws Exception {
		// a game picked by an earlier test in this JVM: the pick must wait for its own answer
		GameController.currentGameId = -1;
		super.start();
	}

	@Test
	public void sitStartAloneChatReadyLeave() throws Exception {
		logIn("Tester8");

		// pick the game, then sit at the first table of the first room
		GameScreen table = pickAndSit(GameId.GAMEID_TIENLEN);
		assertSame(table, GameController.currentScreen);
		assertNotNull(table.myPlayerInfo);
		assertEquals("the local player is seat view 0", 0, table.getSeatIndex(GameController.currentUser.seat));
		assertEquals("the first one at the table owns it", table.myPlayerInfo.seat, table.currentTurnPlayerId);
		assertEquals(1, table.getPlayerCount());
		// alone, the owner reads that he waits for other players (1254)
		assertTrue("waiting for others", host.frameUntil(() -> {
			com.badlogic.gdx.scenes.scene2d.ui.Label waiting = get(table, "loadingLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class);
			return waiting != null && waiting.hasParent()
					&& waiting.getText().toString().equals(vn.quaratra.screens.MessageText.getText(1254));
		}, WAIT));
		// the table's felt lies under the whole text, not as a small square over its middle
		com.badlogic.gdx.scenes.scene2d.ui.Label waiting = get(table, "loadingLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class);
		assertTrue("felt under the text", table.tableImage.getX() <= waiting.getX() && table.tableImage.getRight() >= waiting.getRight()
				&& table.tableImage.getY() <= waiting.getY() && table.tableImage.getTop() >= waiting.getTop());

		// a harmless mistake: start alone; the server refuses and the table stays as it was
		int shown = vn.me.a.screen.AbstractScreen.dialogs.size;
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		assertTrue("refused", host.frameUntil(() -> vn.me.a.screen.AbstractScreen.dialogs.size > shown, WAIT));
		assertFalse(table.isGameRunning);
		assertSame(table, game.getCurrentScreen());

		// chat: the line comes back (110) and shows in a bubble over the own seat
		BoardCommands.setBoardName(table.zoneId, table.tableId, "xin chao");
		assertTrue("chat bubble", host.frameUntil(() -> hasBubble(table), WAIT));

		// ready: the server echoes 16 and the seat's ready flag follows
		table.sendToggleReady();
		assertTrue("ready", host.frameUntil(() -> table.myPlayerInfo.isVip, WAIT));

		// leave: back to the game's lobby, no current table
		table.back();
		assertTrue("left the table", host.frameUntil(() -> GameController.currentScreen == null
				&& !(game.getCurrentScreen() instanceof GameScreen), WAIT));
		assertNull(table.myPlayerInfo);
	}

	/** Phom: the owner (the other player) kicks the local player between hands: back in the game's lobby. */
	@Test
	public void kickedFromPhom() throws Exception {
		logIn("Kick1");
		otherLogsIn("Kick1x", GameId.GAMEID_PHOM_MB.getId());
		other.send(8, (byte) 0, (byte) 0, "");
		assertNotNull("the other sits first: he owns the table", other.take(8, WAIT));
		GameScreen table = pickAndSit(GameId.GAMEID_PHOM_MB);
		assertTrue(host.frameUntil(() -> table.getPlayerCount() == 2, WAIT));
		other.send(11, table.zoneId, table.tableId, GameController.currentUser.seat);
		assertTrue("back in the lobby", host.frameUntil(() -> GameController.currentScreen == null
				&& game.getCurrentScreen() != null && !(game.getCurrentScreen() instanceof GameScreen), WAIT));
	}

	/**
	 * Gifts at a Tien Len table: the kinds come as the gift layer's tabs with the first kind's gifts;
	 * a gift to the other player (accept) and one to all (decline) reach him; his gift to us shows.
	 */
	@Test
	public void giftToOneAndToAll() throws Exception {
		GameScreen table = sitWithOther(GameId.GAMEID_TIENLEN, "Gift1");
		assertTrue("tabs and gifts", host.frameUntil(() -> GameScreen.rewardDialog != null
				&& GameScreen.rewardDialog.tabs2 != null && GameScreen.rewardDialog.gifts != null
				&& GameScreen.rewardDialog.gifts.size == 3, WAIT));
		GiftLayer layer = GameScreen.rewardDialog;
		int me = GameController.currentUser.seat;
		for (int index = 0; index < 2; index++) {
			table.onSeatClicked(table.getSeatByPlayerId(otherId));
			touch(get(table, "infoTable", com.badlogic.gdx.scenes.scene2d.ui.Table.class).getChildren().get(2));
			assertTrue("the gift layer opens", layer.hasParent());
			com.badlogic.gdx.scenes.scene2d.ui.Table tiles = get(layer, "table");
			touch(tiles.getChildren().get(index));
			assertSame("the tile's gift is chosen", layer.gifts.get(index), layer.selectedGift);
			touch(get(layer, index == 0 ? "acceptButton" : "declineButton", Actor.class));
			Message gift;
			do {
				// (his own gift kinds, 101/14, came when he sat)
				gift = other.take(101, WAIT);
				assertNotNull("the gift reaches the other player", gift);
			} while (gift.readByte() != 7);
			assertEquals(0, gift.readByte());
			assertEquals(layer.gifts.get(index).avatarId, gift.readInt());
			assertEquals(me, gift.readInt());
			// to all: the table's players from the last seat to the first
			assertEquals(otherId, gift.readInt());
			if (index == 1) {
				assertEquals(me, gift.readInt());
			}
		}
		int id = layer.gifts.get(2).avatarId;
		other.send(101, (byte) 7, table.zoneId, table.tableId, id, me);
		assertTrue("his gift shows on our model", host.frameUntil(() -> table.myPlayerInfo.tableId == id, WAIT));
	}

	/** Tien Len: the in-game menu's Support row closes the menu; its Chat row (752) opens the friends screen. */
	@Test
	public void chatFromMenu() throws Exception {
		GameScreen table = sitWithOther(GameId.GAMEID_TIENLEN, "Chat1");
		// the Support row closes the menu too: no invisible backdrop is left over the table
		table.emoteBar.actionPerformed(get(table.emoteBar, "toggleHandle"));
		table.emoteBar.actionPerformed(get(table.emoteBar, "supportButton"));
		assertFalse("the menu is closed", get(table.emoteBar, "backdrop", Actor.class).isVisible());
		table.emoteBar.actionPerformed(get(table.emoteBar, "shopButton"));
		assertTrue("the friends screen", host.frameUntil(() -> GameController.screens.friendScreen != null
				&& game.getCurrentScreen() == GameController.screens.friendScreen, WAIT));
	}

	/** The invite panel opened from an empty seat, closed and opened again: its list is back in place; the empty-list text shows only while nobody is listed. */
	@Test
	public void invitePanelReopens() throws Exception {
		logIn("Invite1");
		GameScreen table = pickAndSit(GameId.GAMEID_TIENLEN);
		for (int open = 0; open < 2; open++) {
			// first nobody to invite (the empty-list text), then one player (no text over him)
			if (open == 1) {
				otherLogsIn("Invite1x", GameId.GAMEID_TIENLEN.getId());
			}
			int players = open;
			table.onSeatClicked(table.playerGroups[1]);
			InvitationLayer layer = GameScreen.infoPanel;
			Group panel = get(layer, "panel");
			Actor list = get(layer, "inviteList");
			Actor empty = get(layer, "emptyLabel");
			assertTrue("the list is in the panel", host.frameUntil(() -> list.getActions().size == 0
					&& list.getX() < panel.getWidth() && get(layer, "adapter", InvitationLayer.InviteAdapter.class).getCount() == players
					&& empty.isVisible() == (players == 0), WAIT));
			layer.tryClose();
			assertTrue("closed", host.frameUntil(() -> list.getActions().size == 0 && list.getX() >= panel.getWidth(), WAIT));
		}
	}

	/** Tien Len: a tap on the third hand card answers the table's triple, then its quad: the rest of that rank is selected. */
	@Test
	public void tapSelectsTripleAndQuad() throws Exception {
		logIn("Tap1");
		pickAndSit(GameId.GAMEID_TIENLEN);
		for (int size = 3; size <= 4; size++) {
			com.badlogic.gdx.utils.Array<Card> last = new com.badlogic.gdx.utils.Array<Card>();
			vn.quaratra.tienlen.CardHand hand = new vn.quaratra.tienlen.CardHand();
			hand.cards.add(new Card((byte) 0, 0), new Card((byte) 1, 0));
			for (int i = 0; i < size; i++) {
				last.add(new Card((byte) (4 + i), 0));
				hand.cards.add(new Card((byte) (8 + i), 0));
			}
			CardRules.selectResponse(hand.cards.get(2), last, hand, 0);
			assertTrue("size " + size, hand.cards.get(size + 1).selected);
		}
	}
}
