package vn.quaratra.binh;

import vn.quaratra.models.PlayerModel;
import vn.me.a.screen.ActionCallback;

/**
 * Holds a seat and a PlayerModel so the callback later calls showPlayerJoin with them. The
 * callback argument is ignored.
 */
class SelectOptionCallback implements ActionCallback {
    final BinhScreen screen;
    final int seat;
    final PlayerModel player;

    SelectOptionCallback(BinhScreen screen, int seat, PlayerModel player) {
        this.screen = screen;
        this.seat = seat;
        this.player = player;
    }

    @Override
    public void actionPerformed(Object object) {
        screen.showPlayerJoin(seat, player);
    }
}
