/*
 * Wraps a callback so that, when it fires, the callback runs later on the application thread
 * through postRunnable and receives the host text field instead of the incoming data.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class DeferredAction implements ActionCallback {

    final ActionCallback next;
    final FilteredTextField host;

    DeferredAction(ActionCallback next, FilteredTextField host) {
        this.next = next;
        this.host = host;
    }

    @Override
    public void actionPerformed(Object data) {
        // With a null next callback, nothing is posted and the call does nothing.
        if (next != null) {
            Gdx.app.postRunnable(new DeferredActionRunnable(this));
        }
    }
}
