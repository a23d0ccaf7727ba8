/*
 * Wraps an ActionCallback as a scene2d action so it can be sequenced with other actions: on its
 * first act it calls the callback with null and finishes.
 */
package vn.quaratra.binh;

final class RunCallbackAction extends com.badlogic.gdx.scenes.scene2d.Action {
    final vn.quaratra.binh.OpenPokerScreen table;
    final vn.me.a.screen.ActionCallback callback;

    RunCallbackAction(final vn.quaratra.binh.OpenPokerScreen screen, final vn.me.a.screen.ActionCallback actionCallback) {
        this.table = screen;
        this.callback = actionCallback;
    }

    @Override
    public boolean act(final float delta) {
        this.callback.actionPerformed(null);
        return true;
    }
}
