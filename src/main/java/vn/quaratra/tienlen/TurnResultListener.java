/*
 * A callback that applies one seat's result. The money change goes through applyMoneyBonus for
 * every seat. The rest applies only to the local seat.
 */
package vn.quaratra.tienlen;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

class TurnResultListener implements ActionCallback {
    final TienLenScreen screen;
    final int seat;
    final int win;
    final String reason;
    final long money;
    final int moneyType;

    TurnResultListener(TienLenScreen screen, int seat, int win, String reason, long money, int moneyType) {
        this.screen = screen;
        this.seat = seat;
        this.win = win;
        this.reason = reason;
        this.money = money;
        this.moneyType = moneyType;
    }

    @Override
    public void actionPerformed(Object data) {
        screen.applyMoneyBonus(seat, win, reason, money, moneyType);
        if (seat == GameController.currentUser.seat) {
            // turnResult keeps the win value when the game is not running.
            screen.turnResult = win;
            if (screen.isGameRunning) {
                // A positive win calls onWin and a negative one calls onLose, and both reset
                // turnResult to 0. Zero only plays the VOTAY sound, and turnResult is already 0
                // then.
                if (screen.turnResult > 0) {
                    screen.onWin();
                    screen.turnResult = 0;
                } else if (screen.turnResult < 0) {
                    screen.onLose();
                    screen.turnResult = 0;
                } else {
                    GameController.playSound(SoundManager.SoundEffect.VOTAY);
                }
            }
        }
    }
}
