/*
 * Shows a freshly dealt hand for the seat in eventType and starts that seat's turn timer. For the
 * current user's seat, the cards become touchable and wired to cardClickListener. They are stored
 * in summitedCards and in commonGroup, which is sized to the card count and centred. For any other
 * seat, the cards go into that seat's bonusGroup without a listener and the auto button is hidden.
 */
package vn.quaratra.binh;

final class DealCardsListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;
    final int eventType;
    final byte[] cards;
    final int time;

    DealCardsListener(final vn.quaratra.binh.OpenPokerScreen screen, final int type, final byte[] cardData, final int duration) {
        this.table = screen;
        this.eventType = type;
        this.cards = cardData;
        this.time = duration;
    }

    @Override
    public void actionPerformed(final Object obj) {
        // eventType is compared with the current user's seat, so it carries a seat number.
        if (this.eventType == vn.quaririx.iwin.GameController.currentUser.seat) {
            this.table.visibleFlag = true;
            this.table.summitedCards.clear();
            this.table.commonGroup.clearCards();
            final com.badlogic.gdx.utils.Array<vn.quaratra.avatar.Card> tableCards = new com.badlogic.gdx.utils.Array();
            for (int i = 0; i < this.cards.length; i++) {
                final vn.quaratra.avatar.Card newCard = new vn.quaratra.avatar.Card(this.cards[i], 1);
                newCard.setFaceUp(true);
                newCard.setListener(this.table.cardClickListener);
                newCard.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
                this.table.summitedCards.add(newCard);
                tableCards.add(newCard);
            }
            this.table.commonGroup.setMaxCards(this.cards.length);
            this.table.commonGroup.setCards(tableCards);

            this.table.autoButton.setVisible(true);
            this.table.commonGroup.setVisible(true);
            // Centres the group horizontally: an 800-wide screen and a 300-wide group give x =
            // 250.
            this.table.commonGroup.setX((this.table.getWidth() - this.table.commonGroup.getWidth()) / 2.0f);
            this.table.updateSummitButton();
        } else {
            this.table.visibleFlag = false;
            final vn.quaratra.binh.OpenPokerScreen.OpponentSeat seatInfo = this.table.findSeatBySlot(this.eventType);
            seatInfo.bonusGroup.setVisible(true);
            seatInfo.bonusGroup.clearCards();
            final com.badlogic.gdx.utils.Array<vn.quaratra.avatar.Card> opponentCards = new com.badlogic.gdx.utils.Array();
            for (int i = 0; i < this.cards.length; i++) {
                final vn.quaratra.avatar.Card newCard = new vn.quaratra.avatar.Card(this.cards[i], 1);
                newCard.setFaceUp(true);
                newCard.setListener(null);
                opponentCards.add(newCard);
            }
            seatInfo.bonusGroup.setMaxCards(this.cards.length);
            seatInfo.bonusGroup.setCards(opponentCards);
            seatInfo.layoutSeat();
            this.table.autoButton.setVisible(false);
        }

        // The seat may have no timer; the duration is multiplied by 1000, so 30 is passed to
        // startTurn as 30000.
        if (this.table.getSeatTimer(this.eventType) != null) {
            this.table.getSeatTimer(this.eventType).startTurn(this.time * 1000);
        }
    }
}
