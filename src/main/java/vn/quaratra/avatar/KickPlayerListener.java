/*
 * Seat menu callback that logs and sends BoardCommands.setBetLevel with the current screen's zone,
 * table and the seat's player seat, then closes that seat's menu.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class KickPlayerListener implements ActionCallback {
    final GameScreen gameScreen;
    final AvatarView playerSeat;

    KickPlayerListener(GameScreen gameScreen, AvatarView playerSeat) {
        this.gameScreen = gameScreen;
        this.playerSeat = playerSeat;
    }

    @Override
    public void actionPerformed(final Object i) {
        Gdx.app.log("Game Screen", "kick");
        // Zone and table come from GameController.currentScreen, not from the gameScreen this
        // listener holds.
        BoardCommands.setBetLevel(GameController.currentScreen.zoneId, GameController.currentScreen.tableId, playerSeat.getPlayer().seat);
        gameScreen.hideSeatMenu(playerSeat);

    }
}
