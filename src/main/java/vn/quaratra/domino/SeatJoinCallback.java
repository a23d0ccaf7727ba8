/*
 * Confirm callback for JoinRequestHandler's dialog. It keeps the tiles and seat so that the
 * placement sent after confirmation uses the original request's arguments.
 */
package vn.quaratra.domino;

import vn.me.a.screen.ActionCallback;

class SeatJoinCallback implements ActionCallback {
    final JoinRequestHandler owner;
    final Domino card1;
    final Domino card2;
    final int seat;

    SeatJoinCallback(JoinRequestHandler owner, Domino card1, Domino card2, int seat) {
        this.owner = owner;
        this.card1 = card1;
        this.card2 = card2;
        this.seat = seat;
    }

    @Override
    public void actionPerformed(Object data) {
        owner.placeCard(card1, card2, seat);
    }
}
