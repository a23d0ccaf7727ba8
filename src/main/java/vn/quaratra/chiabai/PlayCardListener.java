package vn.quaratra.chiabai;

import vn.me.a.screen.ActionCallback;

/**
 * Keeps one played move so onCardsPlayed can run later with the same turn, cards and next player. The
 * card array is held by reference.
 */
class PlayCardListener implements ActionCallback {
    final XamScreen screen;
    final int turn;
    final byte[] cardsPlayed;
    final int nextPlayerId;

    PlayCardListener(XamScreen screen, int turn, byte[] cardsPlayed, int nextPlayerId) {
        this.screen = screen;
        this.turn = turn;
        this.cardsPlayed = cardsPlayed;
        this.nextPlayerId = nextPlayerId;
    }

    @Override
    public void actionPerformed(Object object) {
        this.screen.onCardsPlayed(this.turn, this.cardsPlayed, this.nextPlayerId);
    }
}
