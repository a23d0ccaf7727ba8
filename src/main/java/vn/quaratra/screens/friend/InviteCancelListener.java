/*
 * Cancel handler for the invite confirm dialog; it ends the friend list's loading state, reaching
 * the screen through the dialog listener's owner.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class InviteCancelListener implements ActionCallback
{
    final InviteDialogListener dialog;

    InviteCancelListener(InviteDialogListener dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object param)
    {
        dialog.owner.friendList.onLoadComplete();
    }
}
