/*
 * Receives the result of a Facebook friend-list fetch for InviteFriendsDialog. A non-empty list
 * fills the adapter, puts the count in the title and checks the select-all box. An empty list
 * clears the adapter and shows a message. Any other object counts as a failure and shows an info
 * dialog.
 */
package vn.quaratra.screens.dialog;

import iwin.vn.json.message.facebook.FacebookFriendList;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class FriendListHandler implements ActionCallback {
    final InviteFriendsDialog owner;

    FriendListHandler(final InviteFriendsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        if (obj instanceof FacebookFriendList) {
            final FacebookFriendList friendList = (FacebookFriendList)obj;
            // After the instanceof test, only an empty data list reaches this branch; the adapter
            // is cleared and its listeners told, so earlier friends disappear from the list.
            if (friendList == null || Utils.isEmpty(friendList.data)) {
                this.owner.adapter.clear();
                this.owner.adapter.notifyListeners();
                this.owner.setLoadingVisible(false, this.owner.adapter.allFriends.size());
                DialogUtil.showMessage(MessageText.getText(1115));
            }
            else {
                final int count = friendList.data.size();
                // The title is the fixed text followed by the count in parentheses, e.g. 25
                // friends give the text followed by "(25)".
                this.owner.setTitle(MessageText.getText(757) + "(" + count + ")");
                this.owner.adapter.setFriends(friendList.data);
                this.owner.adapter.notifyListeners();
                this.owner.setLoadingVisible(true, this.owner.adapter.allFriends.size());
                this.owner.refreshTexts();
                // setChecked fires no click, so CheckClickListener does not run here; only the
                // box's look changes.
                this.owner.selectAllBox.setChecked(true);
                if (this.owner.friendList != null) {
                    this.owner.friendList.setVisible(true);
                }
            }
        }
        else {
            // Any non-list object, null included, counts as a failure: loading is switched off,
            // passing the adapter's current friend count.
            this.owner.setLoadingVisible(false, this.owner.adapter.allFriends.size());
            DialogUtil.showInfoDialog(MessageText.getText(1111));
        }
    }
}
