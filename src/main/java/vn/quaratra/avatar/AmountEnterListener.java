/*
 * Callback that reads the money input with dots stripped, parses it as an int, stores it on the
 * screen, sends it as the bet and hides the on-screen keyboard.
 */
package vn.quaratra.avatar;

import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.ActionCallback;

class AmountEnterListener implements ActionCallback {
    final GameScreen gameScreen;

    AmountEnterListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object data) {
        // Any exception, such as text that won't parse, ends the callback silently, so no bet is
        // sent and the keyboard stays up.
        try {
            gameScreen.enteredMoney = Integer.parseInt(TextUtils2.removeChar(gameScreen.moneyInput.getText(), '.'));
            gameScreen.sendBetAmount(gameScreen.enteredMoney);
            gameScreen.moneyInput.getOnscreenKeyboard().show(false);
        } catch (Exception e) {

        }
    }
}
