/*
 * Handles the Facebook row's cancel button by passing 1 to NetworkService.sendFacebookInviteById
 * for the installed-friends row and 2 for any other row.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class FacebookRequestActionListener implements ActionCallback {
    final ActivitiesScreen screen;
    final boolean isInstalledFriend;

    FacebookRequestActionListener(ActivitiesScreen screen, boolean isInstalledFriend) {
        this.screen = screen;
        this.isInstalledFriend = isInstalledFriend;
    }

    @Override
    public void actionPerformed(Object source) {
        if (this.isInstalledFriend) {
            NetworkService.sendFacebookInviteById(1);
            return;
        }

        NetworkService.sendFacebookInviteById(2);
    }
}
