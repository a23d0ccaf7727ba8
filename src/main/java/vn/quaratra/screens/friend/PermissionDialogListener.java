/*
 * Shows a confirm dialog only once ContactPager reports that it is finished, wired to
 * PermissionConfirmListener and PermissionCancelListener. Both handlers are built once in the
 * constructor and reused. While ContactPager is not finished, the action does nothing.
 */
package vn.quaratra.screens.friend;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class PermissionDialogListener implements ActionCallback
{
    final FriendSearchScreen owner;
    private final ActionCallback confirmListener;
    private final ActionCallback cancelListener;

    PermissionDialogListener(FriendSearchScreen owner)
    {
        this.owner = owner;
        this.confirmListener = new PermissionConfirmListener(this);
        this.cancelListener = new PermissionCancelListener(this);
    }

    @Override
    public void actionPerformed(Object param)
    {
        if (ContactPager.isFinished())
        {
            DialogUtil.showConfirm(MessageText.getText(895), confirmListener, cancelListener);
        }
    }
}
