/*
 * Rules button callback that opens the dialog's current rules link in the web viewer, falling back
 * to a fixed link when it is null.
 */
package vn.quaratra.luckycircle;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class RulesUrlListener implements ActionCallback {
    final LuckyCircleDialog owner;

    RulesUrlListener(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param) {
        GameController.showWebViewer(owner.rulesUrl == null ? "http://sdk.example/" : owner.rulesUrl);
    }
}
