/*
 * Handles ProfileDialog's action button. For a non-friend it sends a friend request with the
 * profile's id and name. For a friend it opens a confirmation whose yes listener removes the
 * friend and whose no listener only closes it.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class ActionHandler implements ActionCallback {
    final ProfileDialog owner;

    ActionHandler(final ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        // Does nothing until setProfile has stored a profile.
        if (this.owner.profile != null) {
            if (!this.owner.isFriend) {
                NetworkService.addFriend(this.owner.profile.id, this.owner.profile.name);
            }
            else {
                DialogUtil.showConfirm(MessageText.getText(358), new ConfirmYesListener(this), new ConfirmNoListener(this));
            }
        }
    }
}
