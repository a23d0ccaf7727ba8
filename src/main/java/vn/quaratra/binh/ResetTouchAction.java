/*
 * One-shot action that re-enables touch on the root in both cases. When showingCardsLocked is off,
 * it also detaches mainLayer if attached; when on, it clears the lock and leaves mainLayer in
 * place.
 */
package vn.quaratra.binh;

final class ResetTouchAction extends com.badlogic.gdx.scenes.scene2d.Action {
    final vn.quaratra.binh.OpenPokerScreen table;

    ResetTouchAction(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public boolean act(final float delta) {
        if (!this.table.showingCardsLocked) {
            if (this.table.mainLayer != null && this.table.mainLayer.getParent() != null) {
                this.table.mainLayer.remove();
            }
            this.table.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        } else {
            this.table.showingCardsLocked = false;
            this.table.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        }
        return true;
    }
}
