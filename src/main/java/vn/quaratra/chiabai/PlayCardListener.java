package vn.quaratra.chiabai;

import vn.me.a.screen.ActionCallback;

/**
 * Keeps one played move so onCardsPlayed can run later with the same turn, cards and points. The
 * card array is held by reference.
 */
class PlayCardListener implements ActionCallback {
    final XamScreen screen;
    final int turn;
    final byte[] cardsPlayed;
    final int point;

    PlayCardListener(XamScreen tienLenScreen, int turn, byte[] cardsPlayed, int point) {
        this.screen = tienLenScreen;
        this.turn = turn;
        this.cardsPlayed = cardsPlayed;
        this.point = point;
    }

    @Override
    public void actionPerformed(Object object) {
        this.screen.onCardsPlayed(this.turn, this.cardsPlayed, this.point);
    }
}
