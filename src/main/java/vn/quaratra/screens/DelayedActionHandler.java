/*
 * Wraps a callback so that, when triggered, it runs later on the libGDX application thread through
 * postRunnable and receives the stored text field instead of the original event argument.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class DelayedActionHandler implements ActionCallback {
    final ActionCallback callback;
    final FilteredTextField field;

    DelayedActionHandler(ActionCallback callback, FilteredTextField field) {
        this.callback = callback;
        this.field = field;
    }

    @Override
    public void actionPerformed(Object obj) {
        // A null callback makes the action do nothing, and the incoming obj is ignored either way.
        if (callback != null) {
            Gdx.app.postRunnable(new DelayedActionRunnable(this));
        }
    }
}
