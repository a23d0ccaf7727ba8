/*
 * Confirm handler for the invite dialog; it runs the screen's facebookListener with a null
 * parameter, reaching the screen through the dialog listener's owner.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class InviteConfirmListener implements ActionCallback
{
    final InviteDialogListener dialog;

    InviteConfirmListener(InviteDialogListener dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object param)
    {
        dialog.owner.facebookListener.actionPerformed(null);
    }
}
