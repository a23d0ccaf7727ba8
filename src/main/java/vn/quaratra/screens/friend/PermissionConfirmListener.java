/*
 * Confirm handler for the permission dialog; it runs the screen's listListener with a null
 * parameter, reaching the screen through the dialog listener's owner.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class PermissionConfirmListener implements ActionCallback
{
    final PermissionDialogListener dialog;

    PermissionConfirmListener(PermissionDialogListener dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object param)
    {
        dialog.owner.listListener.actionPerformed(null);
    }
}
