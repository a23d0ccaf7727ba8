/*
 * Like RefreshListener, forwards any action to refresh on the SocialShareAction's callback,
 * ignoring the source.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ResetListener implements ActionCallback {
    final SocialShareAction shareAction;

    ResetListener(SocialShareAction shareAction) {
        this.shareAction = shareAction;
    }

    @Override
    public void actionPerformed(Object source) {
        this.shareAction.callback.refresh();
    }
}
