/*
 * Centers and plays the deck effect over a card-sized box at the given position, then dims cards.
 * Unless the round has ended, it places the info label under the chosen discard-row card and
 * highlights that card. The table's discardCount picks which discard-row card that is, and this
 * action may set it from index. It also sets canAct or folded, which decides whether the label
 * shows.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.ActorAligner;

class HighlightCardAction extends Action {
    private final CatteScreen table;
    private final Vector2 position;
    private final Card card;
    private final boolean reselect;
    private final Card target;
    private final int index;

    HighlightCardAction(CatteScreen table, Vector2 position, Card card, boolean reselect, Card target, int index) {
        this.table = table;
        this.position = position;
        this.card = card;
        this.reselect = reselect;
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean act(float delta) {
        ActorAligner.centerOn(this.table.deck, this.position.x + CatteScreen.cardWidth / 2f,
            this.position.y + CatteScreen.cardHeight / 2f);
        this.table.deck.play();

        // A cardIndex of -1 dims only this card. Otherwise every card in the second row of
        // flyCards is deselected and dimmed, so only the card re-highlighted below stands out.
        if (this.card.cardIndex == -1) {
            this.card.setColor(CatteScreen.dimColor);
        } else {
            for (int i = 0; i < this.table.seatPlayerIndexes.length; i++) {
                Card discardCard = this.table.flyCards[this.table.seatPlayerIndexes.length + i];
                discardCard.setSelected(false);
                discardCard.setColor(CatteScreen.dimColor);
            }
        }

        // discardCount moves to index only for a real card that is not a reselect and whose target
        // is not yet selected; otherwise the earlier choice stays. Because of short-circuiting,
        // target is read only when the first two checks pass.
        if (this.card.cardIndex != -1 && !this.reselect && !this.target.isSelected())
            this.table.discardCount = this.index;

        // The discard row starts at offset seatPlayerIndexes.length. With 4 seats and discardCount
        // 1, this reads flyCards[5].
        Card leftCard = this.table.flyCards[this.table.discardCount + this.table.seatPlayerIndexes.length];

        if (!this.table.ended) {
            this.table.infoLabel.remove();
            // The label is repacked for its current text. Its width then becomes the text width
            // plus one margin, and its height drops the background's top padding.
            this.table.infoLabel.pack();
            this.table.infoLabel.setSize(TextUtils2.textWidth(GameController.game.assets.font, this.table.infoLabel.getText().toString())
                + ScreenMetrics.margin, this.table.infoLabel.getHeight()
                - this.table.infoLabel.getStyle().background.getTopHeight());

            // The label's vertical center sits half its height below the card's bottom edge, so
            // its top touches the card.
            ActorAligner.centerOn(this.table.infoLabel, leftCard.getX() + leftCard.getWidth() / 2f,
                leftCard.getY() - this.table.infoLabel.getHeight() / 2f);

            // The label was removed above, so it is appended again and drawn after the layer's
            // other children.
            this.table.tableLayer.addActor(this.table.infoLabel);

            // The label shows and folded is set only when the player cannot act and the card is
            // real and not a reselect. Every other case hides the label and clears canAct.
            if (!this.table.canAct && this.card.cardIndex != -1 && !this.reselect) {
                this.table.infoLabel.setVisible(true);
                this.table.folded = true;
            } else {
                this.table.infoLabel.setVisible(false);
                this.table.canAct = false;
            }

            // folded is never cleared here, so once set it keeps the label visible on later runs
            // despite the hide above.
            if (this.table.folded)
                this.table.infoLabel.setVisible(true);

            leftCard.setSelected(true);
            leftCard.setColor(Color.WHITE);
        }

        return true;
    }
}
