/*
 * Shows a modal dialog with three label/value rows above a scrollable message box, and up and down
 * arrow hints that show whether more of the message lies above or below. The constructor stores
 * the four strings, builds every actor in setupDialog, then places them in layoutUi. Both steps
 * read the dialog's own width, height and top, so setSize has to run before them. The two listener
 * classes in this package call updateScrollArrows on scroll and touch events, keeping the arrows
 * in step with the scroll pane.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.screen.AbstractScreen;

public class InfoDialog extends CloseableDialog {
    /**
     * Base spacing unit; the row gaps, the scroll pane's inset and messageOffset are all multiples
     * of it.
     */
    private static final float padding = ScreenMetrics.margin * 0.7f;
    private Image arrowUp, arrowDown;
    private ClipGroup panel;
    private Label fieldLabel1, fieldValue1;
    private Label fieldLabel2, fieldValue2;
    private Label fieldLabel3, fieldValue3;

    private Table infoTable;
    private Label messageLabel;
    private Table messageBackground;
    private ScrollPane messageScroll;
    /**
     * Height taken off the message box to make room for the arrows, half above and half below.
     * With padding 10 it is 100, so a 250-high box gets a 150-high scroll pane.
     */
    private float messageOffset = padding * 10;

    private String firstValue, secondValue, thirdValue;
    private String message;


    public InfoDialog(String title, String firstValue, String secondValue, String thirdValue, String message) {
        super(title, true);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.message = message;

        // Three fifths of the viewport in each direction. Later steps size and place actors from
        // this, so it must come before setupDialog and layoutUi.
        setSize(AbstractScreen.VIEWPORT_WIDTH * 3 / 5, AbstractScreen.VIEWPORT_HEIGHT * 3 / 5);

        setupDialog();

        layoutUi();
    }

    private void setupDialog() {
        // Create ui objects
        panel = new ClipGroup();
        panel.setSize(getWidth(), getHeight());
        panel.setPosition(getRight(), 0);
        addActor(panel);

        arrowUp = new Image(GameController.game.assets.arrowTexture);
        arrowDown = new Image(GameController.game.assets.arrowTexture);
        arrowDown.setRotation(180);

        // The field captions are looked up by message id and given a trailing " : ". The values
        // are shown as passed in.
        fieldLabel1 = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1311) + " : ");
        fieldValue1 = UiFactory.createLabel(GameController.game.assets.font, firstValue);
        fieldLabel2 = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1312) + " : ");
        fieldValue2 = UiFactory.createLabel(GameController.game.assets.font, secondValue);
        // The second and third values share a fixed hex tint; the first value keeps the font's
        // default colour.
        fieldValue2.setColor(Color.valueOf("ffc472"));
        fieldLabel3 = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1313) + " : ");
        fieldValue3 = UiFactory.createLabel(GameController.game.assets.font, thirdValue);
        fieldValue3.setColor(Color.valueOf("ffc472"));

        infoTable = new Table();
        infoTable.defaults();
        infoTable.setSize(panel.getWidth() - padding * 2, ScreenMetrics.headerHeight);
        infoTable.add(fieldLabel1).right().padRight(padding).padBottom(padding).padTop(padding);
        infoTable.add(fieldValue1).left().padBottom(padding).padTop(padding);
        infoTable.row();
        infoTable.add(fieldLabel2).right().padRight(padding).padBottom(padding);
        infoTable.add(fieldValue2).left().padBottom(padding);
        infoTable.row();
        infoTable.add(fieldLabel3).right().padRight(padding).padBottom(padding);
        infoTable.add(fieldValue3).left().padBottom(padding);

        //display message
        messageLabel = UiFactory.createLabel(GameController.game.assets.font, message);
        // Wrapping lets long messages flow onto several lines, which can make the label taller
        // than the pane and so scrollable.
        messageLabel.setWrap(true);
        // Short messages are centered, longer ones left-aligned
        if (message.length() <= 20) {
            // The length check means message must not be null. For example, a 20-character message
            // is centred and a 21-character one is left-aligned.
            messageLabel.setAlignment(Align.center);
        } else messageLabel.setAlignment(Align.left);
        messageBackground = new Table();
        messageBackground.defaults();
        float messageHeight = ScreenMetrics.headerHeight * 2 + padding;
        messageBackground.background(GameController.game.assets.panelBackground);
        messageBackground.setSize(getWidth(), messageHeight);
        messageScroll = new ScrollPane(messageLabel);
        // The pane is inset by padding * 10 across and by messageOffset in height, so it sits
        // inside the background panel.
        messageScroll.setSize(getWidth() - padding * 10, messageHeight - messageOffset);

        // Arrange ui objects
        panel.addActor(infoTable);
        panel.addActor(messageBackground);
        panel.addActor(messageScroll);
        panel.addActor(arrowUp);
        panel.addActor(arrowDown);
        // Both arrows start hidden. updateScrollArrows then shows the one that fits the current
        // scroll state.
        arrowUp.setVisible(false);
        arrowDown.setVisible(false);
        updateScrollArrows();
        // With false, the pane no longer cancels touch focus held by other actors when it starts
        // dragging.
        messageScroll.setCancelTouchFocus(false);

        // Add listeners
        messageScroll.addListener(new ScrollStateListener(this));
        messageScroll.addListener(new ScrollGestureListener(this));
    }

    /**
     * Picks the arrows from the pane's state. If the content is shorter than the pane, both are
     * hidden. If it is scrolled fully down (percent 1), only the up arrow shows. In every other
     * case, including the top and the middle, only the down arrow shows.
     */
    final void updateScrollArrows() {
        if (messageScroll.getPrefHeight() < messageScroll.getHeight()) {
            arrowDown.setVisible(false);
            arrowUp.setVisible(false);
        } else if (messageScroll.getScrollPercentY() == 1) {
            arrowUp.setVisible(true);
            arrowDown.setVisible(false);
        } else {
            arrowUp.setVisible(false);
            arrowDown.setVisible(true);
        }
    }

    private void layoutUi() {
        // Everything below is placed from infoTable's y, which pins the info rows to the dialog's
        // top edge.
        infoTable.setPosition(padding, getTop() - infoTable.getHeight());
        messageBackground.setPosition(padding, infoTable.getY() - messageBackground.getHeight());
        // The scroll pane is lowered by half of messageOffset, leaving the other half below it for
        // the down arrow.
        messageScroll.setPosition(padding * 3, infoTable.getY() - messageScroll.getHeight() - messageOffset / 2);
        arrowUp.setPosition(getWidth() / 2 - arrowUp.getWidth() / 2, infoTable.getY() - messageOffset / 2);
        // An actor's rotation origin is (0, 0) unless changed. Rotating 180 degrees therefore
        // swings the image left by its own width, and adding that width moves it back to the
        // centre.
        arrowDown.setPosition(getWidth() / 2 - arrowDown.getWidth() / 2 + arrowDown.getWidth(), infoTable.getY() - messageScroll.getHeight() - messageOffset / 2);

        Table contentTable = getContentTable();
        // The bottom padding is dropped when the viewport height is 240.
        contentTable.defaults().fillY().center().padBottom(AbstractScreen.VIEWPORT_HEIGHT == 240 ? 0 : 5);
        // The panel is given its own width in the content table's cell, so it keeps the width set
        // in setupDialog.
        contentTable.add(panel).width(panel.getWidth());
    }

}
