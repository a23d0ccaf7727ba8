/*
 * Handles touch on the cards in the local player's card list in BinhScreen. A level drag sweeps
 * across the cards, collecting in hoveredCards those whose uncovered strips it crosses; once the
 * touch rises above the last swept card the drag starts, and dimmed copies in draggedCards follow
 * the finger. onTouchUp places the matching cards in a nearby row, swaps a single card with a row
 * card it overlaps, or passes swept cards to moveCard. The screen's drag fields (dragStarted,
 * dragDelta, moveFlag, movingUp, disableTap) carry state between the calls, and onTouchUp resets
 * them for the next gesture.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.tienlen.CardHand;

class PlayingCardGestureListener implements Card.CardListener {
    final BinhScreen table;
    /**
     * Tint with alpha 0.7 for cards whose copies are being dragged; onTouchUp sets every hand card
     * back to white.
     */
    Color dimColor;
    /**
     * Row card overlapped by the single dragged copy, picked in onDrag and swapped into the hand
     * in onTouchUp.
     */
    Card hoverCard;
    /**
     * Set by a swap so that the same release skips row placement; cleared by onTouchDown.
     */
    boolean swapped;

    PlayingCardGestureListener(BinhScreen screen) {
        table = screen;
        dimColor = new Color(1, 1, 1, 0.7f);
        hoverCard = null;
        swapped = false;

    }

    @Override
    public void onTouchUp(Card card, Card originCard) {
        Gdx.app.log("BinhScreen", "playingCardGestureListener - onTouchupAction");
        // Single-card swap: the touched card takes hoverCard's index in its row and hoverCard
        // takes the touched card's index in the hand, e.g. a card at hand index 2 and hoverCard at
        // row index 0 end up at row index 0 and hand index 2.
        if (table.draggedCards.size == 1 && hoverCard != null) {
            hoverCard.setColor(table.normalTint);
            card.setSelected(table.normalMode);
            card.setVisible(true);
            card.getColor().a = 1;
            card.clearActions();
            card.movable = false;
            BinhScreen.CardRow targetRow = (BinhScreen.CardRow) hoverCard.getParent();

            int indexCardOrigin = table.getMyPlayer().cards.indexOf(card, true);
            int indexCardDrop = targetRow.cards.indexOf(hoverCard, true);
            table.getMyPlayer().cards.removeValue(card, true);
            targetRow.cards.removeValue(hoverCard, true);
            table.getMyPlayer().cards.insert(indexCardOrigin, hoverCard);
            targetRow.cards.insert(indexCardDrop, card);
            targetRow.layoutCards();
            hoverCard = null;
            swapped = true;

            table.hoveredCards.clear();
            table.layoutHandRow();
        }
        // Saved before dragStarted is reset below, so the sweep step after this block can tell
        // that the gesture became a drag.
        boolean dragActive = table.dragStarted;
        if (table.dragStarted) {
            Gdx.app.log("BinhScreen", "onTouchupAction - amountDrag " + table.dragDelta.toString());
            // The released card replaces originCard in the hand; if originCard is absent, nothing
            // changes.
            int idx = table.getMyPlayer().cards.indexOf(originCard, true);
            if (idx >= 0) {
                table.getMyPlayer().cards.set(idx, card);
            }
            // Row placement happens only when the first copy ends more than 10 units above
            // boardTop + CARD_TOP_OFFSET.
            if (table.draggedCards.size > 0
                    && table.draggedCards.get(0).getY() > BinhScreen.boardTop + BinhScreen.CARD_TOP_OFFSET + 10) {
                for (int i = 0; i < table.hoveredCards.size; i++) {
                    table.moveCard(table.hoveredCards.get(i), true);
                }
                BinhScreen.CardRow nearbyRow = null;
                // The first copy that finds a nearby row picks the target row for the whole group.
                for (int i = 0; i < table.draggedCards.size; i++) {
                    Card currentCard = table.draggedCards.get(i);
                    nearbyRow = table.findNearbyRow(currentCard);
                    if (nearbyRow != null)
                        break;
                }
                table.topRow.hideHighlight();
                table.middleRow.hideHighlight();
                table.bottomRow.hideHighlight();
                // Skipped after a swap. For a row of capacity 5 holding 3 cards: 2 copies fit the
                // 2 free slots and are added; 5 copies equal the capacity, so the row returns its
                // cards and then takes all 5; 3 or 4 copies add nothing.
                if (nearbyRow != null && !swapped) {
                    if (nearbyRow.capacity - nearbyRow.cards.size >= table.draggedCards.size) {
                        for (int j = 0; j < table.getMyPlayer().cards.size; j++) {
                            // Hand cards are found by matching their cardIndex against the copies
                            // with hasMatchByValue.
                            if (table.hasMatchByValue(table.draggedCards, table.getMyPlayer().cards.get(j).cardIndex)) {
                                nearbyRow.cards.add(table.getMyPlayer().cards.get(j));
                                table.getMyPlayer().cards.get(j).setSelected(table.normalMode);
                                table.getMyPlayer().cards.get(j).setVisible(true);
                                table.getMyPlayer().cards.get(j).getColor().a = 1;
                                table.getMyPlayer().cards.get(j).clearActions();
                            }
                        }
                    } else if (table.draggedCards.size == nearbyRow.capacity) {
                        nearbyRow.returnAllCards();
                        for (int j = 0; j < table.getMyPlayer().cards.size; j++) {
                            if (table.hasMatchByValue(table.draggedCards, table.getMyPlayer().cards.get(j).cardIndex)) {
                                nearbyRow.cards.add(table.getMyPlayer().cards.get(j));
                                table.getMyPlayer().cards.get(j).setSelected(table.normalMode);
                                table.getMyPlayer().cards.get(j).setVisible(true);
                                table.getMyPlayer().cards.get(j).clearActions();
                                table.getMyPlayer().cards.get(j).getColor().a = 1;
                            }
                        }
                    }
                    nearbyRow.layoutCards();
                    // Each card now in the row is removed from the hand by identity, which takes
                    // the placed cards out of the hand.
                    for (int i = 0; i < nearbyRow.cards.size; i++) {
                        table.getMyPlayer().cards.removeValue(nearbyRow.cards.get(i), true);
                    }
                }
                if (table.hasFullRow()) {
                    table.rearrangeRows();
                } else {
                    for (int i = 0; i < table.getMyPlayer().cards.size; i++) {
                        table.getMyPlayer().cards.get(i).clearActions();
                        table.getMyPlayer().cards.get(i).getColor().a = 1;
                        table.getMyPlayer().cards.get(i).movable = false;
                        table.getMyPlayer().cards.get(i).setVisible(true);
                    }
                    table.layoutHandRow();
                }

            }
            table.dragStarted = false;
        }

        // A sweep that never became a drag hands each swept card to moveCard with the inverse of
        // its movable flag, but only when the gesture moved horizontally.
        for (int i = 0; i < table.hoveredCards.size; i++) {
            if (table.dragDelta.x != 0 && !dragActive) {
                table.moveCard(table.hoveredCards.get(i), !table.hoveredCards.get(i).movable);
            }
        }
        table.hoveredCards.clear();

        // Horizontal movement makes onTap ignore one tap, so a sweep is not also handled as a tap.
        if (table.dragDelta.x != 0) {
            table.disableTap = true;
        }

        Array cards = table.getMyPlayer().cards;
        for (int i = 0; i < cards.size; i++) {

            ((Card) cards.get(i)).setColor(Color.WHITE);
            ((Card) cards.get(i)).setSelected(false);
            ((Card) cards.get(i)).setVisible(true);

        }
        // Among these resets, movingUp goes back to true so the next started drag again gets its
        // one-step 30 lift.
        table.touchDownHeld = false;
        table.dragActive = false;
        table.dragDelta.set(0f, 0f);
        table.moveFlag = false;
        table.movingUp = true;

        table.dragDirection.set(0f, 0f);
        for (int i = 0; i < table.draggedCards.size; i++) {
            table.draggedCards.get(i).remove();
        }
        table.draggedCards.clear();
        table.refreshLayout();

    }

    @Override
    public void onTouchDown(Card card) {
        Gdx.app.log("BinhScreen", "playingCardGestureListener - onTouchDownAction");
        // touchIndex is -1 when the card is not in the hand.
        table.touchIndex = table.getMyPlayer().cards.indexOf(card, true);
        // Centring the origin makes scaling and rotation pivot around the card's middle.
        card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
        card.setSelected(true);
        table.disableTap = false;
        swapped = false;
    }

    @Override
    public void onTap(Card card) {
        Gdx.app.log("BinhScreen", "playingCardGestureListener - onTapAction");
        // disableTap is set by onTouchUp after horizontal movement; such a tap is dropped and the
        // flag is cleared so the next tap is handled.
        if (!table.disableTap) {
            Gdx.app.log("BinhScreen", "playingCardGestureListener - onTapAction - handle");
            card.setScale(1f);

            table.onCardTap(card);
            card.setSelected(false);
        } else {
            Gdx.app.log("BinhScreen", "playingCardGestureListener - onTapAction - disableTapAction");

            table.disableTap = false;
        }

    }

    @Override
    public void onFling(Card card, float velX, float velY) {
    }

    @Override
    public void onDrag(Card card, float dragAmountX, float dragAmountY) {
        Gdx.app.log("BinhScreen", "playingCardGestureListener - onDragAction");

        // With one dragged copy, the rows are searched top, middle, bottom for a card it overlaps;
        // the first hit replaces the previous hoverCard as the highlighted card.
        if (table.draggedCards.size == 1) {
            Card cardftDrag = table.draggedCards.get(0);
            if (hoverCard != null)
                hoverCard.setSelected(false);

            hoverCard = table.topRow.findOverlappedCard(cardftDrag);
            if (hoverCard == null)
                hoverCard = table.middleRow.findOverlappedCard(cardftDrag);
            if (hoverCard == null)
                hoverCard = table.bottomRow.findOverlappedCard(cardftDrag);

            if (hoverCard != null) {
                hoverCard.setSelected(true);
            }
            card.toFront();
        }

        // Xử lý trường hợp drag card
        Array<Card> cards = table.getMyPlayer().cards;

        // Moving against dragDirection on an axis zeroes that axis's running total, so only
        // movement after the reversal counts.
        if (table.dragDirection.x < 0 && dragAmountX > 0 || table.dragDirection.x > 0 && dragAmountX < 0) {
            table.dragDelta.x = 0;
        }

        if (table.dragDirection.y < 0 && dragAmountY > 0 || table.dragDirection.y > 0 && dragAmountY < 0) {
            table.dragDelta.y = 0;
        }

        table.dragDelta.x += dragAmountX;
        table.dragDelta.y += dragAmountY;

        // Start test: the touch point in the card's parent coordinates must rise above the top of
        // the last swept card, e.g. a card at y 100 with height 80 needs a value above 180.
        if (!table.dragStarted) {

            // Lấy card cuối
            Card hoveredCard = null;
            if (table.hoveredCards.size > 0)
                hoveredCard = table.hoveredCards.get(table.hoveredCards.size - 1);

            // Kiem tra drag start
            if (hoveredCard != null) {

                // Nếu vị trí drag > (offset.y + card.y + height) thì bắt đầu
                // drag
                if ((card.pressPoint.y + card.getY()) > hoveredCard.getY() + hoveredCard.getHeight()) {
                    // bat dau drag
                    table.dragStarted = true;
                    // Copies are made in hoveredCards order and put on boardLayer; the originals
                    // stay in place, deselected and dimmed.
                    for (int i = 0; i < table.hoveredCards.size; i++) {
                        table.hoveredCards.get(i).setSelected(false);
                        table.hoveredCards.get(i).setColor(dimColor);
                        table.draggedCards.add(table.hoveredCards.get(i).copy());
                        table.boardLayer.addActor(table.draggedCards.get(i));
                    }

                    // A movable first swept card pulls every other movable hand card into the
                    // drag, each with a copy appended in step with hoveredCards.
                    if (table.hoveredCards.size > 0 && table.hoveredCards.get(0).movable) {
                        for (int i = 0; i < cards.size; i++) {
                            if (table.hoveredCards.indexOf(cards.get(i), true) < 0 && cards.get(i).movable) {
                                cards.get(i).setSelected(false);
                                cards.get(i).setColor(dimColor);
                                table.hoveredCards.add(cards.get(i));
                                table.draggedCards.add(cards.get(i).copy());
                            }
                        }

                        for (int i = 0; i < table.draggedCards.size; i++) {
                            table.boardLayer.addActor(table.draggedCards.get(i));
                        }
                    }

                } // end if : drag
            } // end if: hovered
        } // end if: drag start

        // xử lý tap
        if (!table.dragStarted) {

            // Before a drag starts, the sweep is rebuilt on each step from the press point and
            // dragDelta.x; at zero horizontal delta no card is collected.
            table.hoveredCards.clear();
            int leftIndex = -1;

            // A card's strip runs from the later of its own left edge and the previous card's
            // right edge to the earlier of the next card's left edge and its own right edge;
            // width-100 cards at x 0, 60 and 120 give [0,60], [100,120] and [160,220].
            for (int i = 0; i < cards.size; i++) {
                Card checkCard = cards.get(i);

                float left, right;

                // Lấy giá trị max của prev edge / start's card (if !first).
                if (i > 0) {
                    if ((cards.get(i - 1).getRight() > checkCard.getX())) {
                        left = cards.get(i - 1).getRight();
                    } else {
                        left = checkCard.getX();
                    }
                } else {
                    left = checkCard.getX();
                }

                // Lấy giá trị min của next edge / start's card (if !last).
                if (i < cards.size - 1) {
                    if (cards.get(i + 1).getX() < checkCard.getRight()) {
                        right = cards.get(i + 1).getX();
                    } else {
                        right = checkCard.getRight();
                    }
                } else {
                    right = checkCard.getRight();
                }

                // Drag sang phải
                if (table.dragDelta.x > 0) {
                    // Rightward, a strip is crossed when it overlaps the span from press x to
                    // press x plus dragDelta.x; the leftward branch uses the span from press x
                    // plus dragDelta.x to press x.
                    if (left < card.getX() + card.pressPoint.x + table.dragDelta.x
                            && right > card.getX() + card.pressPoint.x) {
                        // A movable touched card sweeps only movable cards; an unmovable one
                        // sweeps every card it crosses.
                        if (card.movable && checkCard.movable) {
                            checkCard.setSelected(true);
                            table.hoveredCards.add(checkCard);
                            leftIndex = i;
                        } else {
                            if (!card.movable) {
                                checkCard.setSelected(true);
                                table.hoveredCards.add(checkCard);
                                leftIndex = i;
                            } else {
                                leftIndex = i;
                            }
                        }
                    } else {
                        checkCard.setSelected(false);
                    }
                }
                // Drag sang trái
                else if (table.dragDelta.x < 0) {
                    if (left < card.getX() + card.pressPoint.x
                            && right > card.getX() + card.pressPoint.x + table.dragDelta.x) {
                        if (leftIndex == -1 || i < leftIndex) {
                            leftIndex = i;
                        }
                        if (card.movable && checkCard.movable) {
                            checkCard.setSelected(true);
                            table.hoveredCards.add(checkCard);
                        } else if (!card.movable) {
                            checkCard.setSelected(true);
                            table.hoveredCards.add(checkCard);
                        }

                    } else {

                        checkCard.setSelected(false);
                    }
                }

            } // end for loop

        } // end if: not drag start

        // nếu đang drag và đã start_drag
        else if (table.dragStarted) {
            int bigCheck = 0;

            // Move the dragged cards along
            for (int i = 0; i < table.draggedCards.size; i++) {
                // Copies stay still on the step that starts the drag because moveFlag is false;
                // the next step adds 30 to y because movingUp is still true, and later steps use
                // the raw amounts.
                if (table.moveFlag) {

                    table.draggedCards.get(i).moveBy(dragAmountX, table.movingUp ? dragAmountY + 30 : dragAmountY);

                    // A copy above boardTop + CARD_TOP_OFFSET whose swept card at the same index
                    // is not movable sends that card to moveCard and sets bigCheck.
                    if (table.draggedCards.get(i).getY() > BinhScreen.boardTop + BinhScreen.CARD_TOP_OFFSET
                            && !table.hoveredCards.get(i).movable) {
                        bigCheck = 1;
                        table.moveCard(table.hoveredCards.get(i), true);
                        table.hoveredCards.get(i).setSelected(false);
                        table.hoveredCards.get(i).setColor(dimColor);
                    }
                }
            }

            if (table.draggedCards.size > 0) {
                // The copies are laid out around the press point with one card width each, e.g. 3
                // copies of width 60 span 180 and layoutHand gets a start 90 left of the press x;
                // then they are sorted by rank.
                int width = (int) (card.getWidth() * table.draggedCards.size);
                int x = (int) (card.getX() + card.pressPoint.x);
                int y = (int) (card.getY() + card.pressPoint.y);
                CardRules.layoutCards(x, (int) (card.getY() + card.pressPoint.y - card.getHeight() / 2), width,
                        table.draggedCards);
                CardRules.layoutHand(table.draggedCards, x - (width / 2), y, width, false, Touchable.enabled);
                CardRules.sortByRank(table.draggedCards);
            }

            // After bigCheck, the remaining movable hand cards are dimmed and copied in too, and
            // the group is laid out again on boardLayer.
            if (bigCheck != 0) {

                for (int i = 0; i < cards.size; i++) {

                    if (table.hoveredCards.indexOf(cards.get(i), true) < 0 && cards.get(i).movable) {
                        cards.get(i).setSelected(false);
                        cards.get(i).setColor(dimColor);
                        table.hoveredCards.add(cards.get(i));
                        table.draggedCards.add(cards.get(i).copy());
                    }
                }
                if (table.hoveredCards.size > 0) {
                    // Sort [draggedCards] again
                    int width = (int) (card.getWidth() * table.draggedCards.size);
                    int x = (int) (card.getX() + card.pressPoint.x);
                    int y = (int) (card.getY() + card.pressPoint.y);
                    CardRules.layoutCards(x, (int) (card.getY() + card.pressPoint.y - card.getHeight() / 2), width,
                            table.draggedCards);
                    CardRules.layoutHand(table.draggedCards, x - (width / 2), y, width, false, Touchable.enabled);
                    CardRules.sortByRank(table.draggedCards);
                }
                for (int i = 0; i < table.draggedCards.size; i++) {
                    table.boardLayer.addActor(table.draggedCards.get(i));
                }

            }

            if (!table.moveFlag) {
                table.moveFlag = true;

            } else {
                table.movingUp = false;
            }

        }
    }

}
