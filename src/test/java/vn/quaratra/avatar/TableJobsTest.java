package vn.quaratra.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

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

		// a harmless mistake: start alone; the server refuses and the table stays as it was
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		for (int i = 0; i < 30; i++) {
			host.frame();
		}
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
}
