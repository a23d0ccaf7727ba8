/*
 * When the sdklib login is supported and has a manager, shows the sdklib account screen in login
 * mode and returns without calling the callback; otherwise shows the login screen and then calls
 * the callback with null.
 */
package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;
import vn.me.sdklib.CreateIWinSdklibAccountScreen;
import vn.me.sdklib.SdklibService;

final class LoginScreenCallback implements ActionCallback {
    final ActionCallback callback;

    LoginScreenCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void actionPerformed(Object param) {
        if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
            CreateIWinSdklibAccountScreen s = new CreateIWinSdklibAccountScreen(GameController.game);
            s.setUsername("");
            s.setLogin(true);
            GameController.game.setScreen(s);
            return;
        }
        // Skipped while the register screen is current, but the callback below still runs.
        if (GameController.game.getCurrentScreen() != GameController.screens.registerScreen) {
            GameController.screens.showLogin(SlideDirection.fromRight);
            GameController.showText("");
        }
        if (this.callback != null) {
            this.callback.actionPerformed(null);
        }
    }
}
