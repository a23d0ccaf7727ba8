/*
 * Turns touch gestures on the player's own cards into rearrangements between the card groups of
 * the shared OpenPokerScreen. onDrag acts only on a selected card while swap mode is off. It keeps
 * an invisible copy of the card in fifthCard to find which selected cards of the same group travel
 * with it (fourthCards), and moves the real cards once the vertical drag passes half a card
 * height. It also records the card it overlaps in thirdSelectedCard. onTouchUp reads that state to
 * swap two cards, move cards to another group, or fall back to tap selection, passes the new
 * layout to PokerCardSender.sendActionCards, and clears the drag state for the next gesture.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class CardGestureListener implements vn.quaratra.avatar.Card.CardListener {
    final vn.quaratra.binh.OpenPokerScreen table;
    /**
     * Running total of drag deltas since the last release; onTouchUp zeroes it.
     */
    Vector2 dragOffset;
    /**
     * Becomes true once the running vertical drag reaches half the card height and stays true
     * until onTouchUp; while it is true no more cards join fourthCards.
     */
    boolean dragged;

    CardGestureListener(final vn.quaratra.binh.OpenPokerScreen screen) {
        this.table = screen;
        dragOffset = new Vector2(0, 0);
        dragged = false;
    }

    @Override
    public void onTap(final vn.quaratra.avatar.Card actor) {
        Gdx.app.log("OpenPokerScreen", "cardGestureListener - onTapAction");
    }

    @Override
    public void onTouchDown(final vn.quaratra.avatar.Card actor) {
        Gdx.app.log("OpenPokerScreen", "cardGestureListener - onTouchDownAction");
    }

    @Override
    public void onTouchUp(final vn.quaratra.avatar.Card sourceCard, final vn.quaratra.avatar.Card targetCard) {
        // Releases of an unselected card are ignored, matching onDrag, which also acts only on
        // selected cards.
        if (sourceCard.isSelected()) {
            Gdx.app.log("OpenPokerScreen", "cardGestureListener - onTouchupAction");
            dragOffset.set(0, 0);
            dragged = false;
            // Removes the drag copy and drops its reference so the next drag builds a new copy.
            if (table.fifthCard != null) {
                table.fifthCard.remove();
            }
            table.fifthCard = null;

            // The source group is read from the card's parent before any move, so the card must
            // still be a child of a CardGroup here or the cast fails.
            final vn.quaratra.binh.OpenPokerScreen.CardGroup sourceGroup = (vn.quaratra.binh.OpenPokerScreen.CardGroup) sourceCard
                    .getParent();
            final vn.quaratra.binh.OpenPokerScreen.CardGroup targetGroup = table.findGroupOf(sourceCard);
            // thirdSelectedCard is the card onDrag found overlapping the dragged one; when present
            // it takes precedence over a group move.
            if (this.table.thirdSelectedCard != null) {
                // onDrag only selects it during a single-card drag past the threshold, so a brief
                // overlap without a real drag swaps nothing.
                if (this.table.thirdSelectedCard.isSelected()) {
                    // doi vi tri card
                    Gdx.app.log("OpenPokerScreen", "\u0110\u1ed5i v\u1ecb tr\u00ed 2 cards.");
                    // get vi tri tu 2 cards
                    final vn.quaratra.binh.OpenPokerScreen.CardGroup nhom2 = (vn.quaratra.binh.OpenPokerScreen.CardGroup) this.table.thirdSelectedCard
                            .getParent();
                    // Both indices are taken before either removal, and each card is inserted at
                    // the other's old index; for example, source B at 1 in [A, B, C] and target Y
                    // at 1 in [X, Y] give [A, Y, C] and [X, B].
                    final int viTri1 = sourceGroup.cards.indexOf(sourceCard, true);
                    final int viTri2 = nhom2.cards.indexOf(this.table.thirdSelectedCard, true);
                    // xoa 2 cards trong 2 nhom tuong ung
                    sourceGroup.cards.removeValue(sourceCard, true);
                    nhom2.cards.removeValue(this.table.thirdSelectedCard, true);
                    // dao vi tri chen 2 cards.
                    sourceGroup.cards.insert(viTri1, this.table.thirdSelectedCard);
                    nhom2.cards.insert(viTri2, sourceCard);
                    // reset trang thai group
                    this.table.selectedCards.clear();
                    sourceCard.setSelected(false);
                    this.table.thirdSelectedCard.setSelected(false);
                    this.table.swapMode = false;
                    this.table.updateSummitButton();

                    // The new arrangement from buildSummitPayload is sent only after the local
                    // lists and selection have been updated.
                    vn.quaratra.binh.PokerCardSender.sendActionCards(this.table.zoneId, this.table.tableId,
                            this.table.buildSummitPayload());
                }
                // Whether or not a swap happened, the overlap candidate is deselected and dropped
                // so it cannot trigger a swap on a later release.
                this.table.thirdSelectedCard.setSelected(false);
                this.table.thirdSelectedCard = null;
            } else if (targetGroup != null && targetGroup != sourceGroup
                    && targetGroup.maxCards - targetGroup.cards.size > 0) {
                // del >< add vao group
                Gdx.app.log("OpenPokerScreen", "Move card v\u00e0o chi m\u1edbi");
                // This branch runs only when the group found for the card differs from its own and
                // has a free slot (maxCards minus size above zero). With at most one collected
                // card only the source moves; otherwise each collected card that is still selected
                // moves while the target has room, so a target with one free slot takes only the
                // first of three.
                if (this.table.fourthCards.size <= 1) {
                    if (sourceCard.isSelected()) {
                        this.table.selectedCards.clear();
                        sourceCard.setSelected(false);
                        this.table.swapMode = false;
                        sourceGroup.removeCard(sourceCard);
                        targetGroup.addCard(sourceCard);
                    }
                } else {
                    for (int i = 0; i < this.table.fourthCards.size; i++) {
                        if (!targetGroup.isFull()) {
                            if (this.table.fourthCards.get(i).isSelected()) {
                                this.table.selectedCards.clear();
                                this.table.fourthCards.get(i).setSelected(false);
                                this.table.swapMode = false;
                                sourceGroup.removeCard(this.table.fourthCards.get(i));
                                targetGroup.addCard(this.table.fourthCards.get(i));
                            }
                        }
                    }
                }
                // Sent after either kind of move so the groups are reported as they now stand.
                vn.quaratra.binh.PokerCardSender.sendActionCards(this.table.zoneId, this.table.tableId,
                        this.table.buildSummitPayload());
            } else {
                // With no overlap and no other group with room, the release is handled as a tap
                // and the card goes to selectCardForSwap.
                Gdx.app.log("OpenPokerScreen", "Tap 2 l\u00e1 b\u00e0i \u0111\u1ec3 \u0111\u1ed5i ch\u1ed7 !");
                this.table.selectCardForSwap(sourceCard);
            }

            // Collected cards are deselected only after a multi-card gesture; the list is emptied
            // in every case so the next drag starts collecting afresh.
            if (this.table.fourthCards.size > 1) {
                for (int i = 0; i < this.table.fourthCards.size; i++) {
                    this.table.fourthCards.get(i).setSelected(false);
                }
            }
            this.table.fourthCards.clear();

            // All four groups are laid out again whichever branch ran, because onDrag shifts card
            // actors directly with moveBy.
            this.table.groupOne.layoutCards();
            this.table.groupTwo.layoutCards();
            this.table.groupThree.layoutCards();
            this.table.commonGroup.layoutCards();
            this.table.updateCardInfo();
            this.table.updateSummitButton();
        }
    }

    @Override
    public void onFling(final vn.quaratra.avatar.Card actor, final float velX, final float velY) {

    }

    @Override
    public void onDrag(final vn.quaratra.avatar.Card sourceCard, final float deltaX, final float deltaY) {
        // Dragging does nothing for unselected cards or while swap mode is on.
        if (sourceCard.isSelected() && !this.table.swapMode) {
            // On the first drag event of a gesture, a hidden copy is placed at the card's slot in
            // its group. It follows every delta and is what findMatchingCard tests against, while
            // the real card only moves after the threshold.
            if (this.table.fifthCard == null) {
                this.table.fifthCard = sourceCard.copy();
                this.table.tableGroup.addActor(this.table.fifthCard);

                final vn.quaratra.binh.OpenPokerScreen.CardGroup sourceGroup = (vn.quaratra.binh.OpenPokerScreen.CardGroup) sourceCard
                        .getParent();
                final Vector2 pos = sourceGroup.getCardPosition(sourceCard);
                this.table.fifthCard.setPosition(pos.x, pos.y);
                this.table.fifthCard.setVisible(false);
            }

            // Cards are collected only before the threshold is crossed. A match in the same group
            // that is already selected joins fourthCards, and the source joins once any match
            // exists, so multi-card moves need the extra cards selected beforehand.
            final vn.quaratra.avatar.Card matched2Card = this.table.findMatchingCard(this.table.fifthCard);
            if (matched2Card != null && !this.dragged) {
                if (!this.table.fourthCards.contains(matched2Card, true)) {
                    if (matched2Card.getParent() == sourceCard.getParent()) {
                        if (matched2Card.isSelected()) {
                            this.table.fourthCards.add(matched2Card);
                            matched2Card.setSelected(true);
                        }
                    }
                }

                if (!this.table.fourthCards.contains(sourceCard, true)) {
                    this.table.fourthCards.add(sourceCard);
                    sourceCard.setSelected(true);
                }
            }

            // The copy moves by this event's delta, whereas the real cards below are moved by the
            // running total.
            dragOffset.set(dragOffset.x + deltaX, dragOffset.y + deltaY);
            this.table.fifthCard.addAction(Actions.moveTo(this.table.fifthCard.getX() + deltaX,
                    this.table.fifthCard.getY() + deltaY));

            final vn.quaratra.binh.OpenPokerScreen.CardGroup sourceGroup = (vn.quaratra.binh.OpenPokerScreen.CardGroup) sourceCard
                    .getParent();

            // Only vertical distance counts; with a card 100 high, events of 30 and 25 give a
            // total of 55 and set dragged on the second event.
            if (Math.abs(dragOffset.y) >= sourceCard.getHeight() / 2.0f) {
                dragged = true;
            }

            // moveBy receives the accumulated offset on every event, so in the example above the
            // card moves 55 on the second event and 65 more if the next event adds 10.
            if (dragged) {
                if (this.table.fourthCards.size <= 1) {
                    sourceCard.moveBy(dragOffset.x, dragOffset.y);
                } else {
                    for (int i = 0; i < this.table.fourthCards.size; i++) {
                        this.table.fourthCards.get(i).moveBy(dragOffset.x, dragOffset.y);
                    }
                }
            }

            // The previous overlap is deselected before searching again, so at most one overlapped
            // card stays selected.
            if (this.table.thirdSelectedCard != null) {
                this.table.thirdSelectedCard.setSelected(false);
            }

            // Groups are searched in the order one, two, three, common, and the first overlapping
            // card found is kept.
            this.table.thirdSelectedCard = this.table.groupOne.findOverlapping(sourceCard);
            if (this.table.thirdSelectedCard == null) {
                this.table.thirdSelectedCard = this.table.groupTwo.findOverlapping(sourceCard);
            }
            if (this.table.thirdSelectedCard == null) {
                this.table.thirdSelectedCard = this.table.groupThree.findOverlapping(sourceCard);
            }
            if (this.table.thirdSelectedCard == null) {
                this.table.thirdSelectedCard = this.table.commonGroup.findOverlapping(sourceCard);
            }
            // de card group 1 len truoc group khac
            if (this.table.thirdSelectedCard != null && this.dragged && this.table.fourthCards.size <= 1) {
                // Re-adding the source group makes it tableGroup's last child so it draws above
                // the others, and selecting the overlapped card marks it as the swap target
                // onTouchUp checks.
                this.table.tableGroup.addActor(sourceCard.getParent());
                this.table.thirdSelectedCard.setSelected(true);
            }
            sourceCard.toFront();
            this.table.swapMode = false;
        }
    }
}
