/*
 * Completion step of ScreenManager.showLoginScreen, passed to resourceManager.loadAssets or run
 * directly when skipTransition is set. On its first run it builds loginScreen and replaces any
 * cached mainScreen with a new one. It then copies the user's avatar id into
 * AvatarListView.boughtId, shows the login screen with the stored direction, hands the login
 * screen to the optional callback, and asks mainScreen to request the profile.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.screens.account.MainScreen;
import vn.quaratra.screens.avatar.AvatarListView;
import vn.me.a.screen.ActionCallback;

/**
 * Login counterpart of ScreenOpenCallbackA. mainScreen is built only together with a new
 * loginScreen, and the final requestProfileOnce call relies on mainScreen existing whenever loginScreen
 * already did.
 */
class ScreenOpenCallbackB implements ActionCallback {
    final ScreenManager screenManager;
    final SlideDirection target;
    final ActionCallback callback;

    ScreenOpenCallbackB(ScreenManager screenManager, SlideDirection target, ActionCallback callback) {
        this.screenManager = screenManager;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void actionPerformed(Object arg) {
        if (this.screenManager.loginScreen == null) {
            this.screenManager.loginScreen = new LoginScreen(this.screenManager.game);
            this.screenManager.mainScreen = new MainScreen(this.screenManager.game);
        }

        AvatarListView.boughtId = GameController.currentUser.avatarId;
        this.screenManager.game.showScreen(this.screenManager.loginScreen, this.target);

        if (this.callback != null) {
            this.callback.actionPerformed(this.screenManager.loginScreen);
        }
        this.screenManager.mainScreen.requestProfileOnce();
    }

}
