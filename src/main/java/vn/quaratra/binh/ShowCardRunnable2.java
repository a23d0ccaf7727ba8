/*
 * Makes the given card visible and turns touch back on for the screen's whole root group; it does
 * nothing else.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import vn.quaratra.avatar.Card;

class ShowCardRunnable2 implements Runnable {
    final BinhScreen table;
    final Card card;

    ShowCardRunnable2(BinhScreen screen, Card targetCard) {
        table = screen;
        card = targetCard;
    }

    @Override
    public void run() {
        card.setVisible(true);
        table.getRoot().setTouchable(Touchable.enabled);
    }

}
