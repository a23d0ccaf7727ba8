/*
 * Handles ProfileDialog's second button. For a friend it copies the id, avatar value and name into
 * the dialog's pending chat record, then opens the chat screen sliding in from the right. For
 * anyone else it asks for confirmation before sending a friend request.
 */
package vn.quaratra.screens.dialog;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class FavoriteHandler implements ActionCallback {
    final ProfileDialog owner;

    FavoriteHandler(final ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        if (this.owner.profile != null) {
            if (this.owner.isFriend) {
                // pending is one record reused across clicks, and every field is overwritten here;
                // profile.count is what gets passed on as the avatar value.
                this.owner.pending.id = this.owner.profile.id;
                this.owner.pending.avatar = this.owner.profile.count;
                this.owner.pending.name = this.owner.profile.name;
                GameController.screens.showChatScreen(SlideDirection.fromRight);
                GameController.screens.messageScreen.openChat(this.owner.pending.name, this.owner.pending.id, this.owner.pending.avatar);
            }
            else {
                // The yes listener sends the friend request, and the no listener only closes the
                // prompt.
                DialogUtil.showConfirm(MessageText.getText(743), new ConfirmYesListener2(this), new ConfirmNoListener2(this));
            }
        }
    }
}
