/*
 * Shows one HistoryItem as a row of six centred, wrapping labels: id, time, service, value, money
 * and note. The constructor builds and adds the labels once and attaches a tap listener. setItem
 * fills the texts and then calls layoutColumns, which sets every label to the shared row height
 * and places the columns left to right at fixed fractions of the current width. The width must
 * therefore be set before setItem, as the adapter does when it creates a cell.
 */
package vn.quaratra.screens.history;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;

public class HistoryItemView extends ClipGroup {
    private static float rowHeight = 0;
    public HistoryItem item;

    Label idLabel;
    private Label nameLabel;
    Label playerLabel;
    Label valueLabel;
    Label amountLabel;
    private Label noteLabel;

    @Override
    public void setWidth(float width) {
        super.setWidth(width);

    }

    public HistoryItemView() {
        // The first view computes the height and all later views share it: two lines of font text
        // plus one margin above and one below, which leaves room for two wrapped lines.
        if (rowHeight == 0) {
            rowHeight = TextUtils2.textHeight(GameController.game.assets.font, "A\nA") + 2 * ScreenMetrics.margin;
        }

        idLabel = UiFactory.createLabel(GameController.game.assets.font, "A");

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameController.game.assets.font;
        labelStyle.fontColor = Color.WHITE;
        nameLabel = new Label("A", labelStyle);

        playerLabel = UiFactory.createLabel(GameController.game.assets.font, "A");
        valueLabel = UiFactory.createLabel(GameController.game.assets.font, "A");
        amountLabel = UiFactory.createLabel(GameController.game.assets.font, "A");
        noteLabel = UiFactory.createLabel(GameController.game.assets.font, "A");
        nameLabel.setColor(Color.valueOf("#ffc472"));
        amountLabel.setColor(Color.valueOf("#ffc472"));
        idLabel.setAlignment(Align.center);
        nameLabel.setAlignment(Align.center);
        playerLabel.setAlignment(Align.center);
        valueLabel.setAlignment(Align.center);
        amountLabel.setAlignment(Align.center);
        noteLabel.setAlignment(Align.center);

        idLabel.setWrap(true);
        nameLabel.setWrap(true);
        playerLabel.setWrap(true);
        valueLabel.setWrap(true);
        amountLabel.setWrap(true);
        noteLabel.setWrap(true);
        // Only the note column gets an ellipsis; the other labels just wrap.
        noteLabel.setEllipsis(true);

        addActor(idLabel);
        addActor(nameLabel);
        addActor(playerLabel);
        addActor(valueLabel);
        addActor(amountLabel);
        addActor(noteLabel);

        // The listener reads this view's labels and item when the tap happens, so it reflects
        // whatever setItem last stored.
        addListener(new HistoryItemTapListener(this));
    }

    public void setItem(HistoryItem item) {
        this.item = item;
        // A null id is shown as the text "null" by string concatenation.
        idLabel.setText("" + item.id);
        // nameLabel shows the time and playerLabel the service; the tap listener reads
        // playerLabel, so it passes on the service name.
        nameLabel.setText(item.time);
        playerLabel.setText(item.service);
        // Only positive values get a leading "+"; zero and negative values are shown as
        // formatted.
        if (item.value > 0) {
            valueLabel.setText("+" + TextUtils2.formatWithDots(item.value));
        } else
            valueLabel.setText("" + TextUtils2.formatWithDots(item.value));
        amountLabel.setText("" + TextUtils2.formatWithDots(item.money));
        // Long notes are cut to their first 20 characters, and to the first line within them
        if (item.desc.length() >= 20) {
            // A note of exactly 20 characters with no newline still gets "..." appended.
            String s = item.desc.substring(0, 20);
            if (s.contains("\n")) {
                // With limit -1, element 0 is the text before the first newline. For example,
                // "Bonus\nreward for the" becomes "Bonus...".
                s = s.split("\n", -1)[0];
                noteLabel.setText(s + "...");
            } else {
                noteLabel.setText(s + "...");
            }
        } else {
            noteLabel.setText(item.desc);
        }

        layoutColumns();
    }

    public void layoutColumns() {
        setHeight(rowHeight);

        // The fractions add up to 1.0. For a width of 1000 the columns are 130, 150, 160, 160, 200
        // and 200, so the last one ends at 1000.
        idLabel.setWidth(getWidth() * 0.13f);
        nameLabel.setWidth(getWidth() * 0.15f);
        playerLabel.setWidth(getWidth() * 0.16f);
        valueLabel.setWidth(getWidth() * 0.16f);
        amountLabel.setWidth(getWidth() * 0.2f);
        noteLabel.setWidth(getWidth() * 0.20f);

        idLabel.setHeight(rowHeight);
        nameLabel.setHeight(rowHeight);
        playerLabel.setHeight(rowHeight);
        valueLabel.setHeight(rowHeight);
        amountLabel.setHeight(rowHeight);
        noteLabel.setHeight(rowHeight);

        // Each label is as tall as the row, so the y offset is 0. Each later column starts at the
        // right edge of the one before and shares idLabel's y.
        idLabel.setPosition(0, (rowHeight - idLabel.getHeight()) / 2);
        nameLabel.setPosition(idLabel.getRight(), idLabel.getY());
        playerLabel.setPosition(nameLabel.getRight(), idLabel.getY());
        valueLabel.setPosition(playerLabel.getRight(), idLabel.getY());
        amountLabel.setPosition(valueLabel.getRight(), idLabel.getY());
        noteLabel.setPosition(amountLabel.getRight(), idLabel.getY());
    }
}
