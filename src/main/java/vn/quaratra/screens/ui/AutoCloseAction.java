/*
 * Scene2d action that slides the invite banner closed and logs it; act returns true, so it
 * finishes after its first run.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.util.AppLog;

class AutoCloseAction extends Action {
    final InviteBanner popup;

    AutoCloseAction(InviteBanner popup) {
        this.popup = popup;
    }

    @Override
    public boolean act(float delta) {
        popup.slide(false);
        AppLog.info(InviteBanner.logTag, "auto close");
        return true;
    }
}
