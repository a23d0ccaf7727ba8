package vn.quaratra.tienlen;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

class TurnResultListener implements ActionCallback {
    final TienLenScreen screen;
    final int turnType;
    final int value;
    final String name;
    final long amount;
    final int flag;

    TurnResultListener(TienLenScreen screen, int turnType, int value, String name, long amount, int flag) {
        this.screen = screen;
        this.turnType = turnType;
        this.value = value;
        this.name = name;
        this.amount = amount;
        this.flag = flag;
    }

    @Override
    public void actionPerformed(Object data) {
        // The result is applied for every player. The effects below play only for this user.
        screen.applyMoneyBonus(turnType, value, name, amount, flag);
        if (turnType == GameController.currentUser.seat) {
            screen.turnResult = value;
            // Outside a running game nothing plays, and turnResult keeps the value.
            if (screen.isGameRunning) {
                // Positive plays the win effect and negative the loss effect, both clearing
                // turnResult. Zero keeps it and plays VOTAY.
                if (screen.turnResult > 0) {
                    screen.onWin();
                    screen.turnResult = 0;
                } else if (screen.turnResult < 0) {
                    screen.onLose();
                    screen.turnResult = 0;
                } else {
                    GameController.fetchServiceValue(SoundManager.SoundEffect.VOTAY);
                }
            }
        }
    }
}
