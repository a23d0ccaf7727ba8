/*
 * On submit, filters the invite dialog's friend adapter by the current text of its search field;
 * which friends match is decided by the adapter's filter.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class SearchSubmitListener implements ActionCallback {
    final InviteFriendsDialog owner;

    SearchSubmitListener(final InviteFriendsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.owner.adapter.filter(this.owner.searchField.getText());
    }
}
