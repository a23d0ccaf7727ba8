/*
 * Clears the finished round when the player taps after the results are shown. The tap acts only
 * while gameEnded is set, which ShowResultsListener does last. It then removes every hand's card
 * actors, hides the cards in cardArray, empties and detaches overlayLayer2, hides the groups and
 * resets the screen.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

// ket thuc van choi khi tap man hinh
final class EndRoundTapListener extends com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener {
    final vn.quaratra.binh.OpenPokerScreen table;

    EndRoundTapListener(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
    }

    @Override
    public void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        super.tap(event, x, y, count, button);
        if (this.table.gameEnded) {
            // The flag is cleared first so further taps do nothing until the next result screen
            // sets it again.
            this.table.gameEnded = false;
            vn.me.util.AppLog.info("OpenPokerScreen", "click ket thuc van");
            for (int j = 0; j < this.table.playerList.size; ++j) {
                // Hands with a null or empty card list are skipped; the others lose their card
                // actors and are emptied.
                if (((vn.quaratra.tienlen.CardHand) this.table.playerList.get(j)).cards != null) {
                    if (((vn.quaratra.tienlen.CardHand) this.table.playerList.get(j)).cards.size != 0) {
                        for (int i = 0; i < ((vn.quaratra.tienlen.CardHand) this.table.playerList.get(j)).cards.size; ++i) {
                            ((vn.quaratra.tienlen.CardHand) this.table.playerList.get(j)).cards.get(i).remove();
                        }
                        ((vn.quaratra.tienlen.CardHand) this.table.playerList.get(j)).cards.clear();
                    }
                }
            }

            if (this.table.cardArray != null) {
                for (int i = 0; i < this.table.cardArray.length; i++) {
                    this.table.cardArray[i].setVisible(false);
                }
            }
            this.table.overlayLayer2.clear();
            this.table.overlayLayer2.remove();
            table.hideAllGroups();
            this.table.resetAfterRound();
        }
    }
}
