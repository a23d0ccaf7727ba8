/*
 * Visibility listener for the Facebook login flow: show and hide both close the account menu, and
 * only show also checks its Facebook row.
 */
package vn.quaratra.screens.account;

import vn.me.a.screen.VisibilityListener;

class SocialLoginCallback implements VisibilityListener {
    final AccountMenuLayer menu;

    SocialLoginCallback(AccountMenuLayer menu) {
        this.menu = menu;
    }

    @Override
    public void onShow(Object object) {
        menu.remove();
        menu.socialButtons[0].setChecked(true);
    }

    @Override
    public void onHide(Object object) {
        menu.remove();
    }
}
