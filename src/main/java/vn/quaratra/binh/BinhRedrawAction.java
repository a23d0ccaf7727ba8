/*
 * Rebuilds the card view on mainLayer from the players list after clearing it. A first pass, from
 * last entry to first, moves each listed hand's cards into tableGroup. A second pass, in list
 * order, pulls each player's three groups (indices 0 to 2, 3 to 7 and 8 to 12) into mainLayer. It
 * lays a groupOverlay image over each group whose flag is not hidden, and adds a title with the
 * player's points above the hand.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.me.a.screen.ActionCallback;

class BinhRedrawAction implements ActionCallback {
    final OpenPokerScreen screen;
    final Array players;

    BinhRedrawAction(OpenPokerScreen screen, Array players) {
        this.screen = screen;
        this.players = players;
    }

    @Override
    public void actionPerformed(Object param1) {
        screen.mainLayer.clear();
        // Add player's cards first
        for (int comIt = players.size - 1; comIt >= 0; comIt--) {
            // A status of -2 skips the entry here and in the second pass. addActor moves a card
            // out of its previous parent, so this pass gathers the hands into tableGroup before
            // the second pass lifts the shown groups into mainLayer.
            if(((BinhAllInfo) players.get(comIt)).status==-2) continue;
            CardHand hand = (CardHand) screen.getPlayerHand(((BinhAllInfo) players.get(comIt)).seat);

            if (hand != null) {
                // Any other negative status moves only the back five cards, indices 8 to 12. A
                // status of zero or more moves all 13.
                if (((BinhAllInfo) players.get(comIt)).status < 0) {
                    // Add back cards
                    for (int i = 8; i < 13; i++)
                        screen.tableGroup.addActor(hand.cards.get(i));
                } else {
                    for (int i = 0; i < 13; i++)
                        screen.tableGroup.addActor(hand.cards.get(i));
                }
            }
        }
        for (int p = 0; p < players.size; p++) {
            if( ((BinhAllInfo) players.get(p)).status==-2) continue;
            // Add cards in order
            Image highlight;
            // The user's own seat takes its cards from getMyCards and its hidden flags from
            // groupOne, groupTwo and groupThree. Other seats use the entry's own cards and the
            // OpponentSeat found for that seat.
            if (((BinhAllInfo) players.get(p)).seat == GameController.currentUser.seat) {
                // Add cells

                for (int i = 0; i < 3; i++) {
                    screen.mainLayer.addActor(screen.getMyCards().cards.get(i));
                }

                // Each overlay is added after its group's cards, so it draws above them, and it
                // spans exactly the group with no margin. Example: card 0 at x 100 and card 2's
                // right edge at 190 give an overlay 90 wide and as tall as card 0.
                if (!screen.groupOne.hidden) {
                    highlight = new Image(GameController.game.assets.groupOverlay);
                    highlight.setSize(screen.getMyCards().cards.get(2).getRight() - screen.getMyCards().cards.get(0).getX(), screen.getMyCards().cards.get(0).getHeight());
                    highlight.setPosition(screen.getMyCards().cards.get(0).getX(), screen.getMyCards().cards.get(0).getY());
                    screen.mainLayer.addActor(highlight);
                }

                for (int i = 3; i < 8; i++)
                    screen.mainLayer.addActor(screen.getMyCards().cards.get(i));

                if (!screen.groupTwo.hidden) {
                    highlight = new Image(GameController.game.assets.groupOverlay);
                    highlight.setSize(screen.getMyCards().cards.get(7).getRight() - screen.getMyCards().cards.get(3).getX(), screen.getMyCards().cards.get(3).getHeight());
                    highlight.setPosition(screen.getMyCards().cards.get(3).getX(), screen.getMyCards().cards.get(3).getY());
                    screen.mainLayer.addActor(highlight);
                }

                for (int i = 8; i < 13; i++)
                    screen.mainLayer.addActor(screen.getMyCards().cards.get(i));

                if (!screen.groupThree.hidden) {
                    highlight = new Image(GameController.game.assets.groupOverlay);
                    highlight.setSize(screen.getMyCards().cards.get(12).getRight() - screen.getMyCards().cards.get(8).getX(), screen.getMyCards().cards.get(8).getHeight());
                    highlight.setPosition(screen.getMyCards().cards.get(8).getX(), screen.getMyCards().cards.get(8).getY());
                    screen.mainLayer.addActor(highlight);
                }
            } else {
                // The opponent's seat is looked up with the same seat number stored in the entry.
                OpenPokerScreen.OpponentSeat opponentSeat = screen.findSeatBySlot(((BinhAllInfo) players.get(p)).seat);

                // Add cells
                for (int i = 0; i < 3; i++) {
                    screen.mainLayer.addActor(((BinhAllInfo) players.get(p)).cards.get(i));
                }

                if (!opponentSeat.frontGroup.hidden) {
                    // Add front selection
                    highlight = new Image(GameController.game.assets.groupOverlay);
                    highlight.setSize(((BinhAllInfo) players.get(p)).cards.get(2).getRight() - ((BinhAllInfo) players.get(p)).cards.get(0).getX(), ((BinhAllInfo) players.get(p)).cards.get(0).getHeight());
                    highlight.setPosition(((BinhAllInfo) players.get(p)).cards.get(0).getX(), ((BinhAllInfo) players.get(p)).cards.get(0).getY());
                    screen.mainLayer.addActor(highlight);
                }

                for (int i = 3; i < 8; i++)
                    screen.mainLayer.addActor(((BinhAllInfo) players.get(p)).cards.get(i));

                if (!opponentSeat.middleGroup.hidden) {
                    // Add middle selection
                    highlight = new Image(GameController.game.assets.groupOverlay);
                    highlight.setSize(((BinhAllInfo) players.get(p)).cards.get(7).getRight() - ((BinhAllInfo) players.get(p)).cards.get(3).getX(), ((BinhAllInfo) players.get(p)).cards.get(3).getHeight());
                    highlight.setPosition(((BinhAllInfo) players.get(p)).cards.get(3).getX(), ((BinhAllInfo) players.get(p)).cards.get(3).getY());
                    screen.mainLayer.addActor(highlight);
                }

                for (int i = 8; i < 13; i++)
                    screen.mainLayer.addActor(((BinhAllInfo) players.get(p)).cards.get(i));

                if (!opponentSeat.backGroup.hidden) {
                    // Add back group
                    highlight = new Image(GameController.game.assets.groupOverlay);
                    highlight.setSize(((BinhAllInfo) players.get(p)).cards.get(12).getRight() - ((BinhAllInfo) players.get(p)).cards.get(8).getX(), ((BinhAllInfo) players.get(p)).cards.get(8).getHeight());
                    highlight.setPosition(((BinhAllInfo) players.get(p)).cards.get(8).getX(), ((BinhAllInfo) players.get(p)).cards.get(8).getY());
                    screen.mainLayer.addActor(highlight);
                }
            }

            // Add scores
            CardHand hand = (CardHand) screen.getPlayerHand(((BinhAllInfo) players.get(p)).seat);
            if (hand != null) {
                //  Add score buttons
                float realWidth = hand.cards.peek().getRight() - hand.cards.get(3).getX();
                float realY = hand.cards.peek().getY() + ScreenMetrics.margin;
                // The title's width is read for centring only after setLabels has filled it.
                CardSlot title = new CardSlot(0);
                // The first label is message text 1364. points is cast to int and always written
                // after "+ ", so 5 points give "+ 5 " followed by message text 1362.
                title.setLabels(MessageText.getText(1364), "+ " + (int) ((BinhAllInfo) players.get(p)).points + " " + MessageText.getText(1362));
                screen.mainLayer.addActor(title);
                title.setPosition(hand.cards.get(3).getX() + (realWidth - title.getWidth()) / 2, realY);
            }
        }
    }
}
