/*
 * Callback passed to the Facebook logout call: it removes the account menu and unchecks its
 * Facebook row.
 */
package vn.quaratra.screens.account;

import vn.me.a.screen.ActionCallback;

class FacebookLoginCallback implements ActionCallback {
    final AccountMenuLayer menu;

    FacebookLoginCallback(AccountMenuLayer menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(Object object) {
        menu.remove();
        menu.socialButtons[0].setChecked(false);
    }
}
