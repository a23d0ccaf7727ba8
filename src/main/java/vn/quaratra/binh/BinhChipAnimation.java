/*
 * Reveals one card group, chosen by type, and marks each hand with its result for that group.
 * mainLayer is cleared first. Each entry in players has that group's cards moved into mainLayer,
 * with a coloured banner around them and a signed score label and icon over that player's hand.
 * The same per-group scores are summed into a total, which is shown the same way on the user's own
 * hand. For the middle and back steps, the previous group's cards go back to tableGroup, so only
 * the current group sits in mainLayer.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;

class BinhChipAnimation implements ActionCallback {
    final OpenPokerScreen screen;
    final int type;
    final Array players;

    BinhChipAnimation(OpenPokerScreen screen, int type, Array players) {
        this.screen = screen;
        this.type = type;
        this.players = players;
    }

    @Override
    public void actionPerformed(Object param1) {
        screen.mainLayer.clear();

        // Apart from clearing mainLayer, nothing is drawn when the user holds no cards. Every
        // index below assumes each hand has at least toIdx cards.
        if (screen.getMyCards().cards.size > 0) {
            float margin = ScreenMetrics.margin;

            // Keep the total score
            int total = 0;

            int fromIdx, toIdx;
            // Type 0 selects the three cards at indices 0 to 2, type 1 the five cards 3 to 7, and
            // any other value the five cards 8 to 12. toIdx is exclusive, so type 1 gives fromIdx
            // 3 and toIdx 8.
            if (type == 0) {
                fromIdx = 0;
            } else if (type == 1) {
                fromIdx = 3;
            } else
                fromIdx = 8;

            if (type == 0) {
                toIdx = fromIdx + 3;
            } else {
                toIdx = fromIdx + 5;
            }
            // Each player's cards get a banner based on the score
            for (int playerIt = players.size - 1; playerIt >= 0; playerIt--) {
                // Players are handled from last to first. The score for the selected group is
                // added to total before anything is drawn for that player.
                int score = 0;
                if (type == 0) {
                    score = ((BinhAllInfo) players.get(playerIt)).frontScore;
                } else if (type == 1)
                    score = ((BinhAllInfo) players.get(playerIt)).middleScore;
                else
                    score = ((BinhAllInfo) players.get(playerIt)).backScore;
                total += score;

                // Add actors to the layer directly
                for (int i = fromIdx; i < toIdx; i++)
                    screen.mainLayer.addActor(((BinhAllInfo) players.get(playerIt)).cards.get(i));

                // Add the highlight banner
                DecorBanner highlight = screen.obtainHighlight();
                // The banner reads the stored score with the opposite sign: a positive score gets
                // loseHighlight and a negative one gets winHighlight.
                highlight.background = score > 0 ? GameController.game.assets.loseHighlight :
                        score == 0 ? GameController.game.assets.drawHighlight : GameController.game.assets.winHighlight;
                // The banner grows by margin on every side of the group's span. Example: margin 4,
                // first card at (100, 20), last card's right edge at 220 and card height 60 give a
                // banner at (96, 16) sized 128 by 68.
                highlight.setPosition(((BinhAllInfo) players.get(playerIt)).cards.get(fromIdx).getX() - margin,
                        ((BinhAllInfo) players.get(playerIt)).cards.get(fromIdx).getY() - margin);
                highlight.setSize(2 * margin + (((BinhAllInfo) players.get(playerIt)).cards.get(toIdx - 1).getRight() -
                        ((BinhAllInfo) players.get(playerIt)).cards.get(fromIdx).getX()), ((BinhAllInfo) players.get(playerIt)).cards.get(fromIdx).getHeight() + 2 * margin);
                screen.mainLayer.addActor(highlight);


                // Negating here makes the label and icon agree with the banner, so a stored score
                // of 3 becomes -3 and is shown with the lose style.
                score = score * -1;

                // The label is placed from the hand that getPlayerHand returns for the seat, not
                // from the BinhAllInfo cards used for the banner. A null hand gets no label or
                // icon.
                CardHand hand = (CardHand) screen.getPlayerHand(((BinhAllInfo) players.get(playerIt)).seat);
                if (hand != null) {
                    // A zero score shows message text 1010. Any other score shows its sign, its
                    // absolute value, a space and message text 604, so -3 gives "-3 " followed by
                    // text 604.
                    Label scoreLabel = UiFactory.createLabel(score < 0 ? GameController.game.assets.loseLabelStyle :
                            score == 0 ? GameController.game.assets.drawLabelStyle : GameController.game.assets.winLabelStyle, score == 0 ? MessageText.getText(1010) : (score < 0 ? "-" : "+") + Math.abs(score) + " " + MessageText.getText(604));
                    Image logo = new Image(score < 0 ? GameController.game.assets.loseIcon :
                            score == 0 ? GameController.game.assets.drawIcon : GameController.game.assets.winIcon);

                    float cardsWidth = hand.cards.get(toIdx - 1).getRight() - hand.cards.get(fromIdx).getX();

                    // The label is centred across the group and sits at the first card's y.
                    // Example: a group from x 100 to 220 and a label 40 wide give showX = 100 +
                    // (120 - 40) / 2 = 140. The int casts drop fractions.
                    int showX = (int) (hand.cards.get(fromIdx).getX() + (cardsWidth - scoreLabel.getWidth()) / 2);
                    int showY = (int) hand.cards.get(fromIdx).getY();

                    scoreLabel.setPosition(showX, showY);
                    // The icon is centred on the label's centre and draws under it, because the
                    // label is added after it.
                    logo.setPosition(showX + scoreLabel.getWidth() / 2 - logo.getWidth() / 2,
                            showY + scoreLabel.getHeight() / 2 - logo.getHeight() / 2);

                    screen.mainLayer.addActor(logo);
                    screen.mainLayer.addActor(scoreLabel);
                }
            }

            // Add my highlight and cards
            DecorBanner highlight = screen.obtainHighlight();
            // Unlike the per-player banners, total keeps its own sign, so a positive sum shows as
            // a win on the user's hand.
            highlight.background = total > 0 ? GameController.game.assets.winHighlight :
                    total == 0 ? GameController.game.assets.drawHighlight : GameController.game.assets.loseHighlight;

            highlight.setPosition(screen.getMyCards().cards.get(fromIdx).getX() - margin,
                    screen.getMyCards().cards.get(fromIdx).getY() - margin);
            highlight.setSize(2 * margin + (screen.getMyCards().cards.get(toIdx - 1).getRight() - screen.getMyCards().cards.get(fromIdx).getX()), screen.getMyCards().cards.get(fromIdx).getHeight() + 2 * margin);
            // Here the banner is added before the cards, so the user's cards draw over it. The
            // opponents' banners were added after their cards.
            screen.mainLayer.addActor(highlight);

            for (int i = fromIdx; i < toIdx; i++)
                screen.mainLayer.addActor(screen.getMyCards().cards.get(i));

            Label scoreLabel = UiFactory.createLabel(total < 0 ? GameController.game.assets.loseLabelStyle :
                    total == 0 ? GameController.game.assets.drawLabelStyle : GameController.game.assets.winLabelStyle, total == 0 ? MessageText.getText(1010) : (total < 0 ? "-" : "+") + Math.abs(total) + " " + MessageText.getText(604));
            Image logo = new Image(total < 0 ? GameController.game.assets.loseIcon :
                    total == 0 ? GameController.game.assets.drawIcon : GameController.game.assets.winIcon);

            float cardsWidth = screen.getMyCards().cards.get(toIdx - 1).getRight() - screen.getMyCards().cards.get(fromIdx).getX();

            int showX = (int) (screen.getMyCards().cards.get(fromIdx).getX() + (cardsWidth - scoreLabel.getWidth()) / 2);
            int showY = (int) screen.getMyCards().cards.get(fromIdx).getY();

            scoreLabel.setPosition(showX, showY);

            // clear() at the start also detached the previous step's group, and addActor moves
            // each card from its old parent. Re-adding those cards to tableGroup keeps them on the
            // table: type 1 returns indices 0 to 2, and later types return indices 3 to 7.
            if (type > 0) {
                // Move the previous group's cards back to the table group
                int otherFromIdx = 0;
                int otherToIdx = 0;

                if (type == 1)
                    otherFromIdx = 0;
                else
                    otherFromIdx = 3;

                if (type == 1) {
                    otherToIdx = otherFromIdx + 3;
                } else {
                    otherToIdx = otherFromIdx + 5;
                }
                // Other players' cards
                for (int playerIt = players.size - 1; playerIt >= 0; playerIt--) {
                    for (int i = otherFromIdx; i < otherToIdx; i++) {
                        screen.tableGroup.addActor(((BinhAllInfo) players.get(playerIt)).cards.get(i));
                    }
                }

                for (int i = otherFromIdx; i < otherToIdx; i++)
                    screen.tableGroup.addActor(screen.getMyCards().cards.get(i));
            }

            logo.setPosition(showX + scoreLabel.getWidth() / 2 - logo.getWidth() / 2,
                    showY + scoreLabel.getHeight() / 2 - logo.getHeight() / 2);

            screen.mainLayer.addActor(logo);

            screen.mainLayer.addActor(scoreLabel);

            // addLayer comes last, once mainLayer holds every card, banner, label and icon for
            // this step.
            screen.addLayer(screen.mainLayer);
        }
    }
}
