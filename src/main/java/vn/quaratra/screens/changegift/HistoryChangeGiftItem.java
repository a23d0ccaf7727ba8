/*
 * Draws one payment-history row as four cells in a line: time, item name, detail amount and an
 * action button. setWidth must be called before setItem, because setWidth computes the fixed cell
 * widths that layoutItem uses and the name cell takes whatever width is left. setItem copies the
 * row's text into the labels and keeps the status, log id, serial, pin and charge ids in fields.
 * InfoClickListener reads those fields when the button is pressed. Row height is a static value
 * shared by every instance and computed once.
 */
package vn.quaratra.screens.changegift;

import iwin.vn.json.message.cashoutruby.PaymentHistory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class HistoryChangeGiftItem extends ClipGroup
{
    static String TAG = "HistoryChangeGiftItem";
    /**
     * Zero means not yet computed; the first constructor sets it, and every later row reuses that
     * value.
     */
    private static float rowHeight;
    private Label amountLabel;
    private TextButton actionButton;
    int actionType;
    int actionId;
    /**
     * timeWidth, amountWidth and buttonWidth stay zero until setWidth runs, and layoutItem uses
     * them as the cell widths.
     */
    private int timeWidth;
    private int amountWidth;
    private int buttonWidth;
    private float padding;
    private Label timeLabel;
    private Label nameLabel;
    /**
     * Copied from the history entry by setItem so that InfoClickListener can act on the row
     * without holding the entry itself.
     */
    String message;
    String extraOne;
    String extraTwo;
    String title;
    byte flagA;
    byte flagB;
    
    static {
        HistoryChangeGiftItem.rowHeight = 0.0f;
    }
    
    @Override
    public void setWidth(final float width) {
        super.setWidth(width);
        // The time cell is sized to a sample time-and-date string in the small font, plus one
        // margin on each side.
        this.timeWidth = (int)(TextUtils2.textWidth(GameController.game.assets.smallFont, "44:44:44 44-44-4444") + ScreenMetrics.margin * 2);
        this.buttonWidth = (int)(TextUtils2.textWidth(GameController.game.assets.smallFont, "Chi Ti\u1ebft") + ScreenMetrics.margin * 2);
        // The amount cell fits ten capital M characters, a wide-glyph estimate, plus two margins.
        this.amountWidth = (int)(TextUtils2.textWidth(GameController.game.assets.smallFont, "M") * 10.0f + ScreenMetrics.margin * 2);
    }
    
    public HistoryChangeGiftItem() {
        this.actionType = -1;
        this.actionId = -1;
        this.padding = ScreenMetrics.margin / 2;
        // The height fits two lines of the normal font plus a margin above and below.
        if (HistoryChangeGiftItem.rowHeight == 0.0f) {
            HistoryChangeGiftItem.rowHeight = TextUtils2.textHeight(GameController.game.assets.normalFont, "A\nA") + ScreenMetrics.margin * 2;
        }
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameController.game.assets.smallFont;
        labelStyle.fontColor = Color.WHITE;
        this.timeLabel = new Label("A", labelStyle);
        (this.nameLabel = UiFactory.createLabel(GameController.game.assets.normalFont, "A")).setEllipsis(true);
        this.amountLabel = new Label("A", labelStyle);
        // The button starts with message text 79 and the detail skin; setItem replaces both for
        // each row.
        this.actionButton = UiFactory.createTextButton(GameController.game.assets.detailButton, GameController.game.assets.smallFont, Color.WHITE, MessageText.getText(79), new InfoClickListener(this));
        final float cellWidth = AbstractScreen.VIEWPORT_WIDTH / 5;
        final float cellHeight = ScreenMetrics.cellSize * 3 / 5;
        // These sizes are starting values: layoutItem later replaces every width, but the label
        // heights set here are kept.
        if (AbstractScreen.VIEWPORT_WIDTH > 480) {
            this.timeLabel.setSize(cellWidth, cellHeight);
            this.amountLabel.setSize(cellWidth, cellHeight);
        }
        else {
            this.timeLabel.setSize(3.0f * cellWidth / 2.0f, cellHeight);
            this.amountLabel.setSize(1.0f * cellWidth / 2.0f, cellHeight);
        }
        this.nameLabel.setSize(cellWidth - this.padding, cellHeight);
        this.actionButton.setSize(cellWidth, cellHeight);
        this.timeLabel.setAlignment(Align.center);
        this.nameLabel.setAlignment(Align.center);
        this.amountLabel.setAlignment(Align.center);
        this.addActor(this.timeLabel);
        this.addActor(this.nameLabel);
        this.addActor(this.amountLabel);
        this.addActor(this.actionButton);
    }
    
    public void setItem(final PaymentHistory historyEntry) {
        this.timeLabel.setText(historyEntry.time);
        this.nameLabel.setText(historyEntry.item);
        this.amountLabel.setText(historyEntry.detail);
        // Status 0 gives a cancel-styled button with text 1271; every other status gives the
        // detail skin with text 1272.
        if (historyEntry.status == 0) {
            this.actionButton.setText(MessageText.getText(1271));
            this.actionButton.getStyle().up = GameController.game.assets.cancelButton;
        }
        else {
            this.actionButton.setText(MessageText.getText(1272));
            this.actionButton.getStyle().up = GameController.game.assets.detailButton;
        }
        this.actionButton.pack();
        // This width fits the longer of the two possible button texts plus one margin, but
        // layoutItem, called at the end, then sets the width to buttonWidth.
        this.actionButton.setWidth(Math.max((int)TextUtils2.textWidth(this.actionButton.getStyle().font, MessageText.getText(1271)), (int)TextUtils2.textWidth(this.actionButton.getStyle().font, MessageText.getText(1272))) + ScreenMetrics.margin);
        this.title = historyEntry.item;
        this.message = historyEntry.statusDes;
        this.extraOne = historyEntry.seri;
        this.extraTwo = historyEntry.pin;
        this.flagA = historyEntry.chargeId;
        this.flagB = historyEntry.subChargeId;
        // Status picks what InfoClickListener does on click: 0 cancels the request with this log
        // id.
        this.actionType = historyEntry.status;
        this.actionId = historyEntry.logId;
        this.layoutItem();
    }
    
    /**
     * Places the cells left to right, each starting at the right edge of the one before it. The
     * name cell takes the leftover width: a row 800 wide with time 150, amount 120 and button 90
     * leaves 440 for the name.
     */
    public void layoutItem() {
        this.setHeight(HistoryChangeGiftItem.rowHeight);
        this.timeLabel.setWidth(this.timeWidth);
        this.amountLabel.setWidth(this.amountWidth);
        this.actionButton.setWidth(this.buttonWidth);
        this.nameLabel.setWidth(this.getWidth() - this.timeWidth - this.amountWidth - this.buttonWidth);
        this.timeLabel.setPosition(0.0f, 0.0f);
        this.nameLabel.setPosition(this.timeLabel.getRight(), this.timeLabel.getY());
        this.amountLabel.setPosition(this.nameLabel.getRight(), this.timeLabel.getY());
        this.actionButton.setPosition(this.amountLabel.getRight(), this.timeLabel.getY());
        // Y is set again after positioning so the labels are centred vertically in the row; the
        // zero Y used above only served as a shared baseline.
        this.timeLabel.setY(this.getHeight() / 2.0f - this.timeLabel.getHeight() / 2.0f);
        this.nameLabel.setY(this.timeLabel.getY());
        this.amountLabel.setY(this.timeLabel.getY());
        // The button height follows its current text height plus two margins, then the button is
        // centred in the row.
        this.actionButton.setHeight(TextUtils2.textHeight(this.actionButton.getStyle().font, this.actionButton.getText().toString()) + ScreenMetrics.margin * 2);
        this.actionButton.setY(this.getHeight() / 2.0f - this.actionButton.getHeight() / 2.0f);
    }
}
