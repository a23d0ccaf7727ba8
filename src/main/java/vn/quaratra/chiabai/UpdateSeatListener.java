/*
 * Callback holding one seat update; it passes every field to applyMoneyBonus for any seat, and
 * only for the local seat also records win in balanceDelta.
 */
package vn.quaratra.chiabai;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

/**
 * Applies a seat update. For the local user, win is taken as a change whose sign decides
 * win or loss.
 */
class UpdateSeatListener implements ActionCallback {
    final XamScreen screen;
    final int seatId;
    final int win;
    final String reason;
    final long money;
    final int moneyType;

    UpdateSeatListener(XamScreen screen, int seatId, int win, String reason, long money, int moneyType) {
        this.screen = screen;
        this.seatId = seatId;
        this.win = win;
        this.reason = reason;
        this.money = money;
        this.moneyType = moneyType;
    }

    @Override
    public void actionPerformed(Object object) {
        this.screen.applyMoneyBonus(this.seatId, this.win, this.reason, this.money, this.moneyType);
        if (this.seatId == GameController.currentUser.seat) {
            this.screen.balanceDelta = this.win;
            // Outside a running game the delta is kept for RoundEndListener to settle after it
            // sets isGameRunning; inside one it is settled here, e.g. win -200 resets it to 0 and
            // calls onLose.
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
