package vn.quaririx.iwin;

import vn.quaratra.models.SimpleCallback;
import vn.quaratra.screens.NewFriendScreen;
import vn.me.a.screen.ActionCallback;

/**
 * Removes only the first invitation that matches every field. fromName and message use equals, so
 * they must be non-null on the model.
 */
final class RemovePaymentCallback implements ActionCallback {
    final SimpleCallback model;

    RemovePaymentCallback(SimpleCallback model) {
        this.model = model;
    }

    @Override
    public void actionPerformed(Object param) {
        for (int i = 0; i < NewFriendScreen.invitations.size; i++) {
            SimpleCallback item = NewFriendScreen.invitations.get(i);
            boolean matches = item.type == this.model.type && item.fromName.equals(this.model.fromName) && item.message.equals(this.model.message) && item.fromId == this.model.fromId && item.read == this.model.read;
            if (matches) {
                NewFriendScreen.invitations.removeIndex(i);
                // Shrinks the backing array to the new size after the removal.
                NewFriendScreen.invitations.shrink();
                return;
            }
        }
    }
}
