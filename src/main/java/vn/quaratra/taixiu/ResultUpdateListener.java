/*
 * Callback that applies the TaiXiuGameInfo captured at construction. It sets the glow from the
 * user's new bet choice and writes both pot totals into their labels.
 */
package vn.quaratra.taixiu;

import iwin.vn.json.message.taixiu.TaiXiuGameInfo;

import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.ActionCallback;

class ResultUpdateListener implements ActionCallback {

    final TaiXiuLayer owner;
    final TaiXiuGameInfo info;

    ResultUpdateListener(final TaiXiuLayer owner, final TaiXiuGameInfo info) {
        this.owner = owner;
        this.info = info;
    }


    @Override
    public void actionPerformed(Object obj) {
        // true is passed only when betChoice is 0; any other value passes false.
        this.owner.highlightGlow(this.info.newUserBet.betChoice == 0 ? true : false);

        // Each total is shortened by TextUtils2 to fit the label's current text width in the
        // layer's font.
        this.owner.taiPotLabel.setText(TextUtils2.formatShortNumberFitting(this.info.totalWinTai,
            this.owner.taiPotLabel.getTextWidth(), this.owner.font));
        this.owner.xiuPotLabel.setText(TextUtils2.formatShortNumberFitting(this.info.totalWinXiu,
            this.owner.xiuPotLabel.getTextWidth(), this.owner.font));
    }

}
