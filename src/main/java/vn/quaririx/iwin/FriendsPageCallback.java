/*
 * Handles one page of invitable Facebook friends, received as a JSON string. It appends the page's
 * entries to the owner's friendList. If an after cursor is present, it requests the next page with
 * the owner's invitableFriendsCallback; otherwise it posts FriendsDoneRunnable to deliver the
 * whole list.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.facebook.FacebookFriendList;

import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.me.util.Utils;

class FriendsPageCallback implements ActionCallback
{
    final FacebookSocialNetwork owner;

    FriendsPageCallback(final FacebookSocialNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object o) {
        AppLog.info("AndroidSocialNetwork", "onGetInvitableFriendsNextPage: " + o);
        // The argument must be a String, because the cast throws ClassCastException for anything
        // else.
        final FacebookFriendList facebookFriendList = GameController.game.json.fromJson(FacebookFriendList.class, (String)o);
        if (facebookFriendList != null && !Utils.isEmpty(facebookFriendList.data)) {
            // Pages are appended in arrival order, and nothing here clears friendList between
            // runs.
            this.owner.friendList.data.addAll(facebookFriendList.data);
        }
        // keep paging until there is no further cursor
        if (facebookFriendList != null && facebookFriendList.paging != null && facebookFriendList.paging.cursors != null && facebookFriendList.paging.cursors.after != null) {
            this.owner.getInvitableFriendsPage(facebookFriendList.paging.cursors.after, this.owner.invitableFriendsCallback);
        }
        else {
            Gdx.app.postRunnable(new FriendsDoneRunnable(this));
        }
    }
}
