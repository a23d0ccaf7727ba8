/*
 * Lets the player rearrange cards among BinhScreen's three rows by dragging. onDrag moves the
 * touched card and highlights the first nearby card found in the top, middle or bottom row.
 * onTouchUp then swaps the two cards, moves the card to another row with room, or asks the screen
 * for a row highlight, and always relays out every row.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import vn.quaratra.avatar.Card;

class CardDragListener implements Card.CardListener {
    final BinhScreen table;
    /**
     * Highlighted swap target from the latest onDrag; a release with it set performs a swap and
     * then clears it.
     */
    Card selectedCard;
    /**
     * Running sum of drag amounts, zeroed on each release.
     */
    Vector2 dragOffset;

    CardDragListener(BinhScreen screen) {
        table = screen;
        selectedCard = null;
        dragOffset = new Vector2(0f, 0f);
    }

    @Override
    public void onTouchUp(Card card, Card originCard) {
        Gdx.app.log("BinhScreen", "cardGestureListener - onTouchupAction");
        dragOffset.set(0f, 0f);
        if (selectedCard != null)
            selectedCard.setSelected(false);

        BinhScreen.CardRow sourceRow = (BinhScreen.CardRow) card.getParent();
        BinhScreen.CardRow targetRow = table.findEnclosingRow(card);

        if (selectedCard != null) {
            Gdx.app.log("BinhScreen", "Đổi vị trí 2 cards.");
            Card cardDrop = selectedCard;
            BinhScreen.CardRow cardDropRow = (BinhScreen.CardRow) cardDrop.getParent();
            // Each card is reinserted at the other's old index, which works within one row too:
            // [a,X,b,Y,c] with X at 1 and Y at 3 becomes [a,Y,b,X,c].
            int indexCardOrigin = sourceRow.cards.indexOf(card, true);
            int indexCardDrop = cardDropRow.cards.indexOf(cardDrop, true);
            sourceRow.cards.removeValue(card, true);
            cardDropRow.cards.removeValue(cardDrop, true);
            // The lower index goes back in first so the higher one is still in range.
            if (indexCardOrigin < indexCardDrop)
                sourceRow.cards.insert(indexCardOrigin, cardDrop);
            cardDropRow.cards.insert(indexCardDrop, card);
            if (indexCardOrigin >= indexCardDrop)
                sourceRow.cards.insert(indexCardOrigin, cardDrop);
            selectedCard = null;
        } else if (targetRow != null && targetRow != sourceRow
                && (targetRow.capacity - targetRow.cards.size) > 0) {
            // Reached only with no swap target, when the drop lands in another row that has at
            // least one free slot.
            Gdx.app.log("BinhScreen", "Move card vào chi mới");
            // Move the card into the row it was dropped on.
            sourceRow.removeCard(card);
            targetRow.addCard(card);
        } else {
            Gdx.app.log("BinhScreen", "Tap 2 lá bài để đổi chỗ !");
            table.showHighlightChi(card);
        }
        table.topRow.layoutCards();
        table.middleRow.layoutCards();
        table.bottomRow.layoutCards();
        table.refreshLayout();
        table.refreshCardInfo();
    }

    @Override
    public void onTouchDown(Card card) {
        Gdx.app.log("BinhScreen", "cardGestureListener - onTouchDownAction");

    }

    @Override
    public void onTap(Card card) {
        Gdx.app.log("BinhScreen", "cardGestureListener - onTapAction");
    }

    @Override
    public void onFling(Card card, float velX, float velY) {
    }

    @Override
    public void onDrag(Card card, float dragAmountX, float dragAmountY) {
        // Trường hợp đang swap.
        if (!table.dragLocked) {
            dragOffset.set(dragOffset.x + dragAmountX, dragOffset.y + dragAmountY);
            card.moveBy(dragOffset.x, dragOffset.y);
            if (selectedCard != null)
                selectedCard.setSelected(false);

            // The old target was deselected above, so at most one card stays highlighted; rows are
            // tried from top to bottom.
            selectedCard = table.topRow.findNearbyCard(card);
            if (selectedCard == null)
                selectedCard = table.middleRow.findNearbyCard(card);
            if (selectedCard == null)
                selectedCard = table.bottomRow.findNearbyCard(card);

            if (selectedCard != null) {
                table.boardLayer.addActor(card.getParent());
                selectedCard.setSelected(true);
            }
            card.toFront();
            table.dragLocked = false;
        }

    }

}
