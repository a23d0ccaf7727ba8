/*
 * Acts only when the dialog holds a game event: hides the dialog, lets the current screen leave
 * first, then opens the event's screen sliding in from the right with the event's game id.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;

class ConfirmListener implements vn.me.a.screen.ActionCallback {
    private final SettingDialog owner;

    ConfirmListener(SettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        if (owner.gameEvent != null) {
            owner.hide();
            if (GameController.currentScreen != null) GameController.currentScreen.leave();
            GameController.screens.openScreen(this.owner.gameEvent.screenId.intValue(), SlideDirection.fromRight,
                    this.owner.gameEvent.gameId.byteValue());
        }
    }
}
