/*
 * Builds the end-of-round result display from a list of per-seat results. It first moves every
 * seated opponent's card actors and the player's own cards onto overlayLayer2, then clears the
 * main layer and round state. For each result, it shows a badge and money text on that seat's
 * hand, the seat's message and any pending balance. It ends by showing a waiting last message, if
 * any, and setting gameEnded, which lets EndRoundTapListener clear the table on the next tap.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;

final class ShowResultsListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;
    /**
     * Raw Array whose elements are cast to PokerHandStateExt in both loops below; any other
     * element type fails with a ClassCastException.
     */
    final com.badlogic.gdx.utils.Array results;

    ShowResultsListener(vn.quaratra.binh.OpenPokerScreen screen, com.badlogic.gdx.utils.Array results) {
        this.table = screen;
        this.results = results;
    }

    @Override
    public void actionPerformed(final Object o) {
        // Adding card actors to overlayLayer2 takes them out of their current parent, as scene2d's
        // addActor does, so all result cards are drawn on the overlay that EndRoundTapListener
        // later clears.
        this.table.addLayer(this.table.overlayLayer2);
        for (int i = table.playerList.size - 1; i >= 0; i--) {
            // Empty seats (-1) and the player's own seat are skipped here; the player's own cards
            // are moved by the loop that follows.
            if (table.playerList.get(i).seat != -1
                    && table.playerList.get(i).seat != table.myPlayerInfo.seat) {
                if (((vn.quaratra.tienlen.CardHand) table.playerList.get(i)).cards != null) {
                    for (int j = 0; j < ((vn.quaratra.tienlen.CardHand) table.playerList.get(i)).cards.size; j++) {
                        table.overlayLayer2.addActor(((vn.quaratra.tienlen.CardHand) table.playerList.get(i)).cards
                                .get(j));
                    }
                }
            }
        }

        for (final vn.quaratra.avatar.Card card : this.table.getMyCards().cards) {
            table.overlayLayer2.addActor(card);
        }

        if (this.table.mainLayer != null && this.table.mainLayer.getParent() != null) {
            this.table.mainLayer.remove();
        }
        // The pending actor is put back on tableGroup once, and the field is cleared so a later
        // pass does not add it again.
        if (this.table.pendingActor != null) {
            this.table.tableGroup.addActor(this.table.pendingActor);
            this.table.pendingActor = null;
        }
        this.table.resetRoundState();

        boolean isScorcher = false;
        // The text is reset for each entry. An entry that sets no text passes an empty message
        // to showSeatResult.
        String mesaageTText = "";

        // isScorcher becomes true when at least one result for a seat other than the current user
        // is foul; the search stops at the first.
        for (final vn.quaratra.binh.PokerHandStateExt entry0 : (Array<vn.quaratra.binh.PokerHandStateExt>) this.results) {
            if (entry0.seat != vn.quaririx.iwin.GameController.currentUser.seat) {
                if (entry0.isFoul()) {
                    isScorcher = true;
                    break;
                }
            }
        }
        for (final vn.quaratra.binh.PokerHandStateExt entry : (Array<vn.quaratra.binh.PokerHandStateExt>) this.results) {
            mesaageTText = "";
            // A non-negative kind gets the MAU_BINH badge; negative kinds go by the sign of bet,
            // with kind -2 choosing LUNG instead of THUA for a loss. Seats not found by
            // findSeatIndex get no badge.
            if (entry.kind >= 0) {
                if (table.findSeatIndex(entry.seat) >= 0) {
                    final vn.quaratra.tienlen.CardHand cardHand = (vn.quaratra.tienlen.CardHand) table
                            .getPlayerHand(entry.seat);
                    final float padding = vn.quaratra.screens.ScreenMetrics.margin;
                    // The hand must hold at least nine cards. The rectangle runs from card 8 to
                    // the right and top edges of card 7, grown by padding on every side: with
                    // padding 5, card 8 at (100, 200) and card 7 ending at right 300, top 280, it
                    // is (95, 195, 210, 90).
                    final com.badlogic.gdx.math.Rectangle matchRect = new com.badlogic.gdx.math.Rectangle(cardHand.cards
                            .get(8).getX() - padding, cardHand.cards.get(8).getY() - padding, padding * 2.0f
                            + (cardHand.cards.get(7).getRight() - cardHand.cards.get(8).getX()), cardHand.cards.get(7)
                            .getTop() - cardHand.cards.get(8).getY() + padding * 2.0f);
                    // Covers cards 0 to 2 in width and one card's height, with the same padding
                    // around it.
                    final com.badlogic.gdx.math.Rectangle pairRect = new com.badlogic.gdx.math.Rectangle(cardHand.cards
                            .get(0).getX() - padding, cardHand.cards.get(0).getY() - padding, padding * 2.0f
                            + (cardHand.cards.get(2).getRight() - cardHand.cards.get(0).getX()), cardHand.cards.get(0)
                            .getHeight() + padding * 2.0f);
                    table.highlightCardPair(cardHand.cards.get(0).getParent(), cardHand.cards.get(0),
                            vn.quaririx.iwin.GameController.game.assets.resultFrame, matchRect, pairRect);
                    // A plus sign is added only for gains; a loss already prints its minus sign
                    // and zero prints as 0.
                    final String prefix = entry.bet > 0 ? "+" : "";
                    table.opponentHands.get(table.findSeatIndex(entry.seat))
                            .showResult((vn.quaratra.tienlen.CardHand) table.getPlayerHand(entry.seat),
                                    vn.quaratra.binh.ResultBadge.ResultType.MAU_BINH,
                                    vn.quaratra.screens.MessageText.getText(1089).toUpperCase(), prefix + entry.bet + " "
                                            + vn.quaratra.screens.MessageText.getText(604).toUpperCase(), 0);
                }
            } else {
                if (entry.bet > 0) {
                    if (table.findSeatIndex(entry.seat) >= 0) {
                        table.opponentHands.get(table.findSeatIndex(entry.seat))
                                .showResult(
                                        (vn.quaratra.tienlen.CardHand) table.getPlayerHand(entry.seat),
                                        vn.quaratra.binh.ResultBadge.ResultType.THANG,
                                        vn.quaratra.screens.MessageText.getText(396).toUpperCase(), "+" + entry.bet + " "
                                                + vn.quaratra.screens.MessageText.getText(604).toUpperCase(), 0);

                        // Only a win whose seat is found sets the message; a non-negative kind
                        // leaves it empty.
                        mesaageTText = vn.quaratra.screens.MessageText.getText(396) + " " + entry.bet + " "
                                + vn.quaratra.screens.MessageText.getText(604);
                    }
                } else if (entry.bet == 0) {
                    if (table.findSeatIndex(entry.seat) >= 0) {
                        table.opponentHands.get(table.findSeatIndex(entry.seat))
                                .showResult(
                                        (vn.quaratra.tienlen.CardHand) table.getPlayerHand(entry.seat),
                                        vn.quaratra.binh.ResultBadge.ResultType.HOA,
                                        vn.quaratra.screens.MessageText.getText(93).toUpperCase(), "+0 "
                                                + vn.quaratra.screens.MessageText.getText(604).toUpperCase(), 0);
                    }
                    // The draw message is set even when the seat is not found, unlike the win
                    // case.
                    mesaageTText = vn.quaratra.screens.MessageText.getText(93);
                } else {
                    if (entry.kind == -2) {
                        if (table.findSeatIndex(entry.seat) >= 0) {
                            table.opponentHands.get(table.findSeatIndex(entry.seat))
                                    .showResult(
                                            (vn.quaratra.tienlen.CardHand) table.getPlayerHand(entry.seat),
                                            vn.quaratra.binh.ResultBadge.ResultType.LUNG,
                                            vn.quaratra.screens.MessageText.getText(625).toUpperCase(), "" + entry.bet
                                                    + " " + vn.quaratra.screens.MessageText.getText(604).toUpperCase(), 0);
                        }
                    } else if (table.findSeatIndex(entry.seat) >= 0) {
                        table.opponentHands.get(table.findSeatIndex(entry.seat))
                                .showResult((vn.quaratra.tienlen.CardHand) table.getPlayerHand(entry.seat),
                                        vn.quaratra.binh.ResultBadge.ResultType.THUA,
                                        vn.quaratra.screens.MessageText.getText(193).toUpperCase(),
                                        entry.bet + " " + vn.quaratra.screens.MessageText.getText(604).toUpperCase(), 0);
                    }
                    // The loss message negates bet to show the amount lost, so a bet of -20 prints
                    // as 20; kind -2 gets the same message.
                    mesaageTText = vn.quaratra.screens.MessageText.getText(193) + " " + (-entry.bet) + " "
                            + vn.quaratra.screens.MessageText.getText(604);
                }
            }
            // When some opponent fouled, showResult is called again for the player's own seat.
            // Zero or a loss gets THUA and a gain gets THANG, and the message is rebuilt from bet
            // as is, so a bet of -20 prints as -20 here.
            if (isScorcher && entry.seat == table.myPlayerInfo.seat) {
                final String scorchMessage = vn.quaratra.screens.MessageText.getText(355) + "! " + mesaageTText;
                if (entry.bet <= 0) {
                    table.opponentHands.get(table.findSeatIndex(entry.seat))
                            .showResult(
                                    (vn.quaratra.tienlen.CardHand) table.getPlayerHand(entry.seat),
                                    vn.quaratra.binh.ResultBadge.ResultType.THUA,
                                    vn.quaratra.screens.MessageText.getText(193).toUpperCase(), " " + entry.bet + " "
                                            + vn.quaratra.screens.MessageText.getText(604).toUpperCase(), 0);
                    mesaageTText = vn.quaratra.screens.MessageText.getText(193) + " " + entry.bet + " "
                            + vn.quaratra.screens.MessageText.getText(604);
                } else {
                    table.opponentHands.get(table.findSeatIndex(entry.seat))
                            .showResult(
                                    (vn.quaratra.tienlen.CardHand) table.getPlayerHand(entry.seat),
                                    vn.quaratra.binh.ResultBadge.ResultType.THANG,
                                    vn.quaratra.screens.MessageText.getText(396).toUpperCase(), "+" + entry.bet + " "
                                            + vn.quaratra.screens.MessageText.getText(604).toUpperCase(), 0);
                    mesaageTText = vn.quaratra.screens.MessageText.getText(396) + " " + entry.bet + " "
                            + vn.quaratra.screens.MessageText.getText(604);
                }
            }
            // Runs for every entry, including seats that got no badge, so each seat receives its
            // timestamp and message.
            table.showSeatResult(entry.seat, entry.timestamp, mesaageTText);
            // Each pending update for this seat is applied in list order; updateMode 2 selects the
            // ruby balance and any other mode the money balance.
            for (int j = 0; j < table.pendingUpdates.size(); j++) {
                if (entry.seat == table.pendingUpdates.get(j).seat) {
                    if (table.updateMode == 2) {
                        this.table.setPlayerMoney(table.pendingUpdates.get(j).seat, table.pendingUpdates.get(j).getRuby());

                    } else {
                        this.table.setPlayerMoney(table.pendingUpdates.get(j).seat, table.pendingUpdates.get(j).getMoney());
                    }

                }
            }
        }

        // Runs once, after all results have been placed.
        table.initLayers();

        vn.me.util.AppLog.info("OpenPokerScreen", "textSapHam " + table.lastMessage);
        // A waiting last message is shown twice: as a text panel at the player's seat and as a
        // System chat entry carrying the player's rank, name and seat.
        if (!table.lastMessage.equalsIgnoreCase("")) {
            final vn.quaratra.screens.ui.FramedTable panel = table.showTextPanel(table.myPlayerInfo.seat,
                    table.buildChatText(table.lastMessage), true);
            table.addActor(panel);
            final vn.quaratra.chat.ChatData chatData = new vn.quaratra.chat.ChatData();
            chatData.avatarId = table.myPlayerInfo.rank;
            chatData.type = vn.quaratra.chat.ChatData.ChatType.System;
            chatData.message = table.buildChatText(table.lastMessage);
            chatData.name = table.myPlayerInfo.name;
            chatData.userId = table.myPlayerInfo.seat;
            table.chatPanel.showChat(chatData);
        }

        // Set last so the tap listener can clear the table only after everything above is shown.
        table.gameEnded = true;
    }
}
