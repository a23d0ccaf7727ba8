/*
 * When run, makes the given card visible and re-enables touch on the screen's root.
 */
package vn.quaratra.binh;

final class ShowCardRunnable implements Runnable {
    final vn.quaratra.binh.OpenPokerScreen table;
    final vn.quaratra.avatar.Card card;

    ShowCardRunnable(final vn.quaratra.binh.OpenPokerScreen screen, final vn.quaratra.avatar.Card card) {
        this.table = screen;
        this.card = card;
    }

    @Override
    public void run() {
        this.card.setVisible(true);
        this.table.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
    }
}
