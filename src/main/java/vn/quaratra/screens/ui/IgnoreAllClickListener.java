/*
 * Ignore-all button handler that acts like a tap on the close image. It sends a close-table
 * message for the inviter, saves and sends the inverse of the "don't show" checkbox as the banner
 * setting, then slides the banner out.
 */
package vn.quaratra.screens.ui;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class IgnoreAllClickListener implements ActionCallback {
    IgnoreAllClickListener(final InviteBanner this0) {
        owner = this0;
    }

    final InviteBanner owner;

    @Override
    public void actionPerformed(Object data) {
        AppLog.info(InviteBanner.logTag, "click button btnIgnoreAll");
        BoardCommands.sendCloseTable(owner.inviterId);
        IWinGame.settings.setInviteBannerEnabled(!owner.dontShowCheckBox.isChecked());
        NetworkService.sendStaticInvite(!owner.dontShowCheckBox.isChecked());
        owner.slide(false);
    }
}
