package vn.quaratra.chiabai;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

/**
 * Applies a seat update. For the local user, newBalance is taken as a change whose sign decides
 * win or loss.
 */
class UpdateSeatListener implements ActionCallback {
    final XamScreen screen;
    final int seatId;
    final int newBalance;
    final String playerName;
    final long avatarId;
    final int seatState;

    UpdateSeatListener(XamScreen tienLenScreen, int seatId, int newBalance, String playerName, long avatarId, int seatState) {
        this.screen = tienLenScreen;
        this.seatId = seatId;
        this.newBalance = newBalance;
        this.playerName = playerName;
        this.avatarId = avatarId;
        this.seatState = seatState;
    }

    @Override
    public void actionPerformed(Object object) {
        this.screen.applyMoneyBonus(this.seatId, this.newBalance, this.playerName, this.avatarId, this.seatState);
        if (this.seatId == GameController.currentUser.seat) {
            // While a game runs, a nonzero value is reported at once and cleared. Otherwise it is
            // kept for RoundEndListener to report. Zero triggers neither.
            this.screen.balanceDelta = this.newBalance;
            if (this.screen.isGameRunning) {
                if (this.screen.balanceDelta > 0) {
                    this.screen.balanceDelta = 0;
                    this.screen.onWin();
                } else if (this.screen.balanceDelta < 0) {
                    this.screen.balanceDelta = 0;
                    this.screen.onLose();
                }
            }
        }
    }
}
