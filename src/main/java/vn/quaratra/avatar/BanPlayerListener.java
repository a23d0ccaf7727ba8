/*
 * Seat menu callback that logs, shows the wait dialog, calls NetworkService.addFriend with the
 * seat's player seat and name, then closes that seat's menu.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class BanPlayerListener implements ActionCallback {
    final GameScreen gameScreen;
    final AvatarView playerSeat;

    BanPlayerListener(GameScreen gameScreen, AvatarView playerSeat) {
        this.gameScreen = gameScreen;
        this.playerSeat = playerSeat;
    }

    @Override
    public void actionPerformed(final Object i) {
        Gdx.app.log("Game Screen", "them ban");
        DialogUtil.showDefaultWaitDialog();
        NetworkService.addFriend(playerSeat.getPlayer().seat, playerSeat.getPlayer().name);
        gameScreen.hideSeatMenu(playerSeat);
    }
}
