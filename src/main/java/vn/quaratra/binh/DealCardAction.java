/*
 * One-shot scene2d action that turns its actor, which must be a Card, face up on its first act and
 * then reports itself finished.
 */
package vn.quaratra.binh;

final class DealCardAction extends com.badlogic.gdx.scenes.scene2d.Action {
    final vn.quaratra.binh.OpenPokerScreen table;

    DealCardAction(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public boolean act(final float delta) {
        ((vn.quaratra.avatar.Card) this.getActor()).setFaceUp(true);
        return true;
    }
}
