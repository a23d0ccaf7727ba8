/*
 * Callback that logs and then hands the stored TournamentInfo's smsMessage to
 * GameController.chargeSms. The MessageHandler owner and the callback argument are not used.
 */
package vn.quaratra.network;

import iwin.vn.json.message.tournament.TournamentInfo;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class TournamentInfoAction implements ActionCallback {

 final TournamentInfo info;

 final MessageHandler parent;

 TournamentInfoAction(MessageHandler owner, TournamentInfo info) {
        this.parent = owner;
        this.info = info;
    }

    @Override
    public void actionPerformed(Object object) {
        AppLog.info("JSONMessageHandler", " NAP TIEN GIAI DAU ");
        GameController.chargeSms(info.smsMessage);
    }
}
