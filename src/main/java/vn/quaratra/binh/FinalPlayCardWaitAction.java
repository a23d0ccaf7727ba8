/*
 * Scene2d action that plays a sound, then runs the given callback unless showingCardsLocked is
 * set; it finishes on its first act.
 */
package vn.quaratra.binh;

// binh cuoi
final class FinalPlayCardWaitAction extends com.badlogic.gdx.scenes.scene2d.Action {
    final vn.quaratra.binh.OpenPokerScreen table;
    final vn.me.a.screen.ActionCallback callback;

    FinalPlayCardWaitAction(final vn.quaratra.binh.OpenPokerScreen screen, final vn.me.a.screen.ActionCallback actionCallback) {
        this.table = screen;
        this.callback = actionCallback;
    }

    @Override
    public boolean act(final float delta) {
        vn.quaririx.iwin.GameController.playSound(vn.quaratra.services.SoundManager.SoundEffect.POONG);
        // While cards are locked the callback is dropped: touch on the root is restored and any
        // queued animations are discarded instead.
        if (this.table.showingCardsLocked) {
            this.table.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
            vn.me.util.AppLog.info("OpenPokerScreen", "chan play card cuoi");
            if (table.animationQueue.size > 0) {
                table.animationQueue.clear();
            }
        } else {
            this.callback.actionPerformed(null);
        }
        return true;
    }
}
