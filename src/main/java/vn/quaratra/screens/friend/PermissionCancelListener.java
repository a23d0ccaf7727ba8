/*
 * Cancel handler for the permission confirm dialog; it ends the contacts list's loading state,
 * reaching the screen through the dialog listener's owner.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class PermissionCancelListener implements ActionCallback
{
    final PermissionDialogListener dialog;

    PermissionCancelListener(PermissionDialogListener dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object param)
    {
        dialog.owner.contactsList.onLoadComplete();
    }
}
