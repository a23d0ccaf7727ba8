/*
 * Callback that always posts a KeyboardHideRunnable to the application thread, ignoring its
 * argument. The callback stored here must be non-null, because the runnable calls it without a
 * check.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class KeyboardHideHandler implements ActionCallback {
    final FilteredTextField[] fields;
    final ActionCallback callback;

    KeyboardHideHandler(FilteredTextField[] fields, ActionCallback callback) {
        this.fields = fields;
        this.callback = callback;
    }

    @Override
    public void actionPerformed(Object eventArg) {
        Gdx.app.postRunnable(new KeyboardHideRunnable(this));
    }
}
