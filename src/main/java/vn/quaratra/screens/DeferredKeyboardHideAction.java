/*
 * Works like DeferredAction, except the posted KeyboardHideRunnable2 hides the host field's
 * onscreen keyboard before calling next with the host.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class DeferredKeyboardHideAction implements ActionCallback {

    final ActionCallback next;
    final FilteredTextField host;

    DeferredKeyboardHideAction(ActionCallback next, FilteredTextField host) {
        this.next = next;
        this.host = host;
    }

    @Override
    public void actionPerformed(Object data) {
        // With no next callback, nothing is posted, so the keyboard stays as it is.
        if (next != null) {
            Gdx.app.postRunnable(new KeyboardHideRunnable2(this));
        }
    }
}
