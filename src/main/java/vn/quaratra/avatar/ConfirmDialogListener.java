/*
 * Callback that bets the current user's whole balance, narrowed to int, and then hides the money
 * dialog.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ConfirmDialogListener implements ActionCallback {
    final GameScreen gameScreen;

    ConfirmDialogListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        gameScreen.sendBetAmount((int)GameController.currentUser.getMoney());
        gameScreen.moneyDialog.hide();
    }
}
