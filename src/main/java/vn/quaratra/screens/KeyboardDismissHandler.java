/*
 * Callback that, when given a non-null inner callback, posts work to the libGDX application
 * thread. That work hides the on-screen keyboard and then calls the inner callback with the stored
 * field.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class KeyboardDismissHandler implements ActionCallback {
    final ActionCallback callback;
    final FilteredTextField field;

    KeyboardDismissHandler(ActionCallback callback, FilteredTextField field) {
        this.callback = callback;
        this.field = field;
    }

    @Override
    public void actionPerformed(Object obj) {
        // With a null inner callback nothing is posted, so the keyboard is not hidden either.
        if (callback != null) {
            Gdx.app.postRunnable(new KeyboardDismissRunnable(this));
        }
    }
}
