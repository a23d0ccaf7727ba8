/*
 * Login listener for refreshFriends: onShow calls refreshFriends again to open the invite dialog,
 * and onHide closes the wait dialog and shows info text 1111.
 */
package vn.quaratra.social.facebook;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

final class LogoutListener implements VisibilityListener{

    @Override
    public void onShow(Object result) {
        FacebookUtils.refreshFriends();
    }

    @Override
    public void onHide(Object result) {
        DialogUtil.hideWaitDialog();
        DialogUtil.showInfoDialog(MessageText.getText(1111));
    }

}
