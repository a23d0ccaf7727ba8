/*
 * Shows a confirm dialog only when FacebookFriends reports ready, wired to InviteConfirmListener
 * and InviteCancelListener. Both handlers are built once in the constructor and reused for every
 * dialog. When FacebookFriends is not ready the action does nothing, and no loading state is
 * ended.
 */
package vn.quaratra.screens.friend;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class InviteDialogListener implements ActionCallback
{
    final FriendSearchScreen owner;
    private final ActionCallback confirmListener;
    private final ActionCallback cancelListener;

    InviteDialogListener(FriendSearchScreen owner)
    {
        this.owner = owner;
        this.confirmListener = new InviteConfirmListener(this);
        this.cancelListener = new InviteCancelListener(this);
    }

    @Override
    public void actionPerformed(Object param)
    {
        if (FacebookFriends.isReady())
        {
            DialogUtil.showConfirm(MessageText.getText(895), confirmListener, cancelListener);
        }
    }
}
