/*
 * Draws one price row with three parts. A centred amount label reads the amount followed by "VND".
 * A description label sits to its right, and a currency icon follows the description text. The
 * constructor fixes the amount label's size, and setItem fills in the text and then calls
 * layoutItem. layoutItem places the description and icon from the measured text width, so it must
 * run after each text change.
 */
package vn.quaratra.screens.changegift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class PriceItemView extends ClipGroup
{
    private float scale;
    private Label amountLabel;
    private Label descriptionLabel;
    private Image icon;
    private Table table;
    
    public PriceItemView() {
        // The icon is drawn at 60 percent of its size. Its getWidth still returns the unscaled
        // width that layoutItem uses.
        this.scale = 0.6f;
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameController.game.assets.smallFont;
        labelStyle.fontColor = Color.WHITE;
        this.icon = new Image(GameController.game.assets.currencyIcon);
        // The origin is at the middle of the icon's left edge, so scaling shrinks it toward the
        // left instead of toward its centre.
        this.icon.setOrigin(0.0f, this.icon.getHeight() / 2.0f);
        this.icon.setScale(this.scale);
        this.amountLabel = new Label("A", labelStyle);
        // The amount cell is half of the row width: with a viewport of 800 and a margin of 10, the
        // width is (320 - 10) / 2 = 155, and the height is three fifths of a cell.
        this.amountLabel.setSize((AbstractScreen.VIEWPORT_WIDTH * 2 / 5 - ScreenMetrics.margin) / 2, ScreenMetrics.cellSize * 3 / 5);
        this.descriptionLabel = new Label("A", labelStyle);
        this.amountLabel.setAlignment(Align.center);
        this.descriptionLabel.setAlignment(Align.left);
        this.table = new Table();
        this.table.setSize(this.amountLabel.getWidth(), this.amountLabel.getHeight());
        this.addActor(this.amountLabel);
        this.addActor(this.descriptionLabel);
        this.addActor(this.icon);
    }
    
    public void setItem(final PriceItem priceItem) {
        // layoutItem, called below, replaces both the width and the height set here.
        this.setSize(AbstractScreen.VIEWPORT_WIDTH * 2 / 5 - ScreenMetrics.margin / 2, ScreenMetrics.cellSize / 2);
        this.amountLabel.setText(priceItem.amount + " " + "VND");
        this.descriptionLabel.setText(priceItem.description);
        this.layoutItem();
    }
    
    public void layoutItem() {
        // The row is half a margin taller than the amount label, and the width is two fifths of
        // the viewport minus one margin.
        this.setHeight(this.amountLabel.getHeight() + ScreenMetrics.margin / 2);
        this.setWidth(AbstractScreen.VIEWPORT_WIDTH * 2 / 5 - ScreenMetrics.margin);
        this.amountLabel.setPosition(0.0f, this.getHeight() / 2.0f - this.amountLabel.getHeight() / 2.0f);
        this.table.setPosition(this.amountLabel.getRight() + ScreenMetrics.margin / 4, this.amountLabel.getY());
        final int descriptionWidth = (int)TextUtils2.textWidth(this.descriptionLabel.getStyle().font, this.descriptionLabel.getText().toString());
        // The description is centred in the right half of the row, together with the icon width.
        // With a row 310 wide, text 60 and icon 40, the offset is (155 - 60 - 40) / 2 = 27.5, so x
        // = 155 + 27.5.
        this.descriptionLabel.setPosition(this.amountLabel.getRight() + (this.getWidth() / 2.0f - descriptionWidth - this.icon.getWidth()) / 2.0f, this.getHeight() / 2.0f - this.descriptionLabel.getHeight() / 2.0f);
        // The icon sits a quarter margin after the end of the measured description text.
        this.icon.setPosition(descriptionWidth + this.descriptionLabel.getX() + ScreenMetrics.margin / 4, this.getHeight() / 2.0f - this.icon.getHeight() / 2.0f);
    }
}
