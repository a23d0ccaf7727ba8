/*
 * Runs on the libGDX thread once paging ends and passes the accumulated friend list to the owner's
 * friendsCallback.
 */
package vn.quaririx.iwin;

class FriendsDoneRunnable implements Runnable
{
    final FriendsPageCallback owner;

    FriendsDoneRunnable(final FriendsPageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.friendsCallback.actionPerformed(this.owner.owner.friendList);
    }
}
