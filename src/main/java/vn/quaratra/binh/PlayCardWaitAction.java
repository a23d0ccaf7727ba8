/*
 * Scene2d action that plays a sound on its first act and finishes at once. If showingCardsLocked
 * is set, it re-enables touch on the root and empties the animation queue without running the
 * callback; otherwise it runs the callback with null.
 */
package vn.quaratra.binh;

final class PlayCardWaitAction extends com.badlogic.gdx.scenes.scene2d.Action {
    final vn.quaratra.binh.OpenPokerScreen table;
    final vn.me.a.screen.ActionCallback callback;

    PlayCardWaitAction(final vn.quaratra.binh.OpenPokerScreen screen, final vn.me.a.screen.ActionCallback actionCallback) {
        this.table = screen;
        this.callback = actionCallback;
    }

    @Override
    public boolean act(final float delta) {
        vn.quaririx.iwin.GameController.playSound(vn.quaratra.services.SoundManager.SoundEffect.POONG);
        if (this.table.showingCardsLocked) {
            this.table.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
            vn.me.util.AppLog.info("OpenPokerScreen", "chan play card ");
            if (table.animationQueue.size > 0) {
                table.animationQueue.clear();
            }
        } else {
            this.callback.actionPerformed(null);
        }
        return true;
    }
}
