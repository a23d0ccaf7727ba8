/*
 * On the libGDX thread, reports a post id through onShow, or calls onHide with null when no id
 * could be extracted.
 */
package vn.quaririx.iwin;

class PostIdRunnable implements Runnable
{
    final PostIdCallback owner;
    final String postId;

    PostIdRunnable(final PostIdCallback owner, final String postId) {
        this.owner = owner;
        this.postId = postId;
    }

    @Override
    public void run() {
        if (this.postId != null) {
            this.owner.callback.onShow(this.postId);
        }
        else {
            this.owner.callback.onHide((Object)null);
        }
    }
}
