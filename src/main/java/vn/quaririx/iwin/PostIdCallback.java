/*
 * Converts each received value to a string and looks for a post_id= marker. It reports only the
 * first match, through PostIdRunnable on the libGDX thread, and then dismisses the host dialog.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

class PostIdCallback implements ActionCallback
{
    final FacebookSocialNetwork owner;
    final VisibilityListener callback;
    /**
     * Set on the first match, so later values that contain post_id= are ignored.
     */
    private boolean handled;

    PostIdCallback(final FacebookSocialNetwork owner, final VisibilityListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void actionPerformed(Object o) {
        // String concatenation turns null into "null", so a null input never throws.
        o = "" + o;
        if (((String)o).contains("post_id=") && !this.handled) {
            this.handled = true;
            String substring = null;
            try {
                // Takes everything after the 8-character marker, so "x?post_id=123_456#_=_" gives
                // "123_456" once the trailing #_=_ is removed.
                substring = ((String)o).substring(((String)o).indexOf("post_id=") + 8);
                if (substring.endsWith("#_=_")) {
                    substring = substring.replace("#_=_", "");
                }
            }
            catch (Exception ex) {
                // a malformed post id is reported as null
            }
            if (this.callback != null) {
                Gdx.app.postRunnable(new PostIdRunnable(this, substring));
            }
            this.owner.host.dismissDialog();
        }
    }
}
