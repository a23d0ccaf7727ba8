/*
 * Tap handler for the banner's close image. It sends a close-table message for the inviter, saves
 * and sends the inverse of the "don't show" checkbox as the banner setting, then slides the banner
 * out.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.network.NetworkService;
import vn.me.util.AppLog;

class CloseGestureListener extends ActorGestureListener {
    CloseGestureListener(final InviteBanner this0) {
        owner = this0;
    }

    final InviteBanner owner;

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        AppLog.info(InviteBanner.logTag, "click close");
        BoardCommands.sendCloseTable(owner.inviterId);
        IWinGame.settings.setInviteBannerEnabled(!owner.dontShowCheckBox.isChecked());
        NetworkService.sendStaticInvite(!owner.dontShowCheckBox.isChecked());
        owner.slide(false);
    }
}
