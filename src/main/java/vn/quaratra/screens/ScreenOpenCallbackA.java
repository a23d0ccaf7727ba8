/*
 * Completion step of ScreenManager.showMainScreen, passed to resourceManager.loadAssets or run
 * directly when skipTransition is set. It hides the wait dialog, builds the main screen on first
 * use, and copies the user's avatar id into AvatarListView.boughtId. It then shows the main screen
 * with the stored direction, hands that screen to the optional callback, and asks it to request
 * the profile.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.screens.account.MainScreen;
import vn.quaratra.screens.avatar.AvatarListView;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ScreenOpenCallbackA implements ActionCallback {
    final ScreenManager screenManager;
    final SlideDirection target;
    final ActionCallback callback;

    ScreenOpenCallbackA(ScreenManager screenManager, SlideDirection target, ActionCallback callback) {
        this.screenManager = screenManager;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void actionPerformed(Object arg) {
        // resources loaded
        DialogUtil.hideWaitDialog();

        // create the main screen if needed
        if (this.screenManager.mainScreen == null) {
            this.screenManager.mainScreen = new MainScreen(this.screenManager.game);
        }

        AvatarListView.boughtId = GameController.currentUser.avatarId;
        this.screenManager.game.showScreen(this.screenManager.mainScreen, this.target);

        if (this.callback != null) {
            this.callback.actionPerformed(this.screenManager.mainScreen);
        }
        this.screenManager.mainScreen.requestProfileOnce();
    }

}
