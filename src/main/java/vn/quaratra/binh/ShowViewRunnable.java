/*
 * When run, makes the screen's firstSelectedCard visible, reading the field at that moment rather
 * than at construction, and re-enables touch on the root.
 */
package vn.quaratra.binh;

final class ShowViewRunnable implements Runnable {
    final vn.quaratra.binh.OpenPokerScreen table;

    ShowViewRunnable(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public void run() {
        this.table.firstSelectedCard.setVisible(true);
        this.table.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
    }
}
