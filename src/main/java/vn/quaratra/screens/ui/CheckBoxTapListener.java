/*
 * On each tap of the banner's don't-show checkbox, stores the inverse of its checked state as the
 * show-popup setting and sends that same value through NetworkService, so the local setting and
 * the sent value always match.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.network.NetworkService;
import vn.me.util.AppLog;

class CheckBoxTapListener extends ActorGestureListener {
    final InviteBanner popup;

    CheckBoxTapListener(InviteBanner popup) {
        this.popup = popup;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        AppLog.info(InviteBanner.logTag, "click checkBox " + popup.dontShowCheckBox.isChecked());
        IWinGame.settings.setShowPopup(!popup.dontShowCheckBox.isChecked());
        NetworkService.sendStaticInvite(!popup.dontShowCheckBox.isChecked());
    }

}
