/*
 * Accept-button handler for InviteBanner. It saves the inverse of the banner's "don't show"
 * checkbox as the banner setting and sends it through NetworkService. It then makes the invite
 * type the current game id, shows a wait dialog and sends a join request with the banner's room
 * type, game type, room id and bet.
 */
package vn.quaratra.screens.ui;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class AcceptClickListener implements ActionCallback {
    AcceptClickListener(final InviteBanner this0) {
        owner = this0;
    }

    final InviteBanner owner;

    @Override
    public void actionPerformed(Object data) {

        IWinGame.settings.setInviteBannerEnabled(!owner.dontShowCheckBox.isChecked());
        NetworkService.sendStaticInvite(!owner.dontShowCheckBox.isChecked());

        AppLog.info(InviteBanner.logTag, "click button btnAccept");
        GameController.setCurrentGameId(owner.inviteType);
        DialogUtil.showWaitDialog(MessageText.getText(172));
        BoardCommands.joinBoard(owner.roomType, owner.gameType, owner.roomId, owner.betAmount);
    }
}
