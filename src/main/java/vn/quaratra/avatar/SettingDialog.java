/*
 * Popup dialog for the current game's event: a background image with the event picture centred on
 * it, the event icon drawn over its top edge, a checkbox that switches the file image cache off
 * when checked, a message and a blinking action label. The constructor places every child by
 * absolute position instead of through the dialog's tables. show reads the event for
 * GameController.currentGameId and loads its images, or removes the dialog when there is none.
 * Clicking the action label goes through CloseClickListener to ConfirmListener, which opens the
 * event's screen; toggling the checkbox goes through CheckChangeListener, CheckToggleListener and
 * setupDialog.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.game.GameEvent;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.AbstractScreen;

public class SettingDialog extends vn.quaratra.screens.ui.CloseableDialog {

    /**
     * Popup frame image; its size sets the dialog's preferred size and every other position is
     * measured from it.
     */
    private Image background2;
    private vn.quaratra.screens.ui.AsyncRegionImage popupImage;
    private vn.quaratra.screens.ui.AsyncRegionImage popupIcon;
    /**
     * Icon offset from the dialog's corner, chosen per asset resolution in the constructor and
     * applied in draw every frame.
     */
    private float iconOffsetX;
    private float iconOffsetY;
    /**
     * Package-visible fields are read by the listener classes that receive this dialog.
     */
    final vn.me.a.screen.ActionCallback onToggle = new CheckToggleListener(this);
    final vn.me.a.screen.ActionCallback onConfirm = new ConfirmListener(this);
    /**
     * Event for the current game, set by show; null before that or when the game has none.
     */
    GameEvent gameEvent;
    CheckBox checkBox;
    private Label messageLabel;
    Label actionLabel;

    public SettingDialog() {
        super("", true);

        this.closeRegion = GameController.game.assets.closeIcon.getRegion();

        // Removes the style background and all table content so every child below is placed by
        // hand with addActor.
        getStyle().background = null;
        getContentTable().clearChildren();
        getContentTable().reset();
        this.clearChildren();
        this.reset();
        pad(0);

        // disable clipping
        setClip(false);

        background2 = new Image(GameController.game.assets.popupBackground);
        addActor(background2);

        popupImage = new vn.quaratra.screens.ui.AsyncRegionImage();

        popupImage.drawBackground = false;
        popupImage.setScaling(Scaling.fit);
        // The event image is fitted into the background minus half a cell gap and centred on it.
        popupImage.setSize(background2.getWidth() - ScreenMetrics.cellGap / 2, background2.getHeight()
                - ScreenMetrics.cellGap / 2);
        vn.me.a.screen.ActorAligner.centerOn(popupImage, background2.getX() + background2.getWidth() / 2, background2.getY()
                + background2.getHeight() / 2);

        addActor(popupImage);

        popupIcon = new vn.quaratra.screens.ui.AsyncRegionImage();
        popupIcon.drawBackground = false;

        String resolution = GameController.game.assets.resolution;
        // Each asset resolution string gets its own icon size and offsets; the added value raises
        // the icon's top above the background's top, so a 31 px icon with +6 sticks out 6 px over
        // the edge.
        if (resolution.equals("240320")) {
            popupIcon.setSize(31, 31);
            iconOffsetX = 0;
            iconOffsetY = background2.getTop() - popupIcon.getHeight() + 6;

        } else if (resolution.equals("320480")) {
            popupIcon.setSize(40, 40);
            iconOffsetX = -1;
            iconOffsetY = background2.getTop() - popupIcon.getHeight() + 8;

        } else if (resolution.equals("480800")) {
            popupIcon.setSize(65, 65);
            iconOffsetX = -3;
            iconOffsetY = background2.getTop() - popupIcon.getHeight() + 12;

        } else {
            popupIcon.setSize(88, 88);
            iconOffsetX = -5;
            iconOffsetY = background2.getTop() - popupIcon.getHeight() + 18;
        }

        popupIcon.setScaling(Scaling.fit);

        // Copies the skin's checkbox style before changing it, so the shared skin style keeps its
        // own drawables and font.
        CheckBox.CheckBoxStyle dCheckBoxStyle = new CheckBox.CheckBoxStyle(GameController.game.assets.skin.get(CheckBox.CheckBoxStyle.class));
        dCheckBoxStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkboxOffRegion);
        dCheckBoxStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkboxOnRegion);
        dCheckBoxStyle.font = GameController.game.assets.font;
        dCheckBoxStyle.fontColor = Color.WHITE;
        checkBox = new CheckBox("", dCheckBoxStyle);
        checkBox.addListener(new CheckChangeListener(this));
        // Checked text is followed by three spaces and unchecked text is preceded by them.
        checkBox.setText(checkBox.isChecked() ? MessageText.getText(546) + "   " : "   " + MessageText.getText(547));

        // hack to center align checkbox texts
        CheckBox button = checkBox;
        // Width is the larger of both drawables' widest right and left padding plus the label
        // width, or the on drawable's minimum width. The label is then taken out of the table
        // layout and added as a full-size overlay, so only setupDialog decides its x.
        float prefWidth = Math.max(
                Math.max(button.getStyle().checkboxOff.getRightWidth(), button.getStyle().checkboxOn.getRightWidth())
                        + Math.max(button.getStyle().checkboxOff.getLeftWidth(), button.getStyle().checkboxOn.getLeftWidth())
                        + button.getLabel().getWidth(), button.getStyle().checkboxOn.getMinWidth());
        button.clearChildren();
        button.add(button.getImage());
        button.getLabel().setFillParent(true);
        button.getLabel().setAlignment(Align.center);
        button.setWidth(prefWidth);
        button.invalidate();
        button.addActor(button.getLabel());

        float margin = ScreenMetrics.margin;
        // Checkbox sits in the bottom-left corner, one margin in.
        checkBox.setPosition(margin, margin);

        addActor(checkBox);

        messageLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1085), Align.left);

        TextUtils2.placeRightOf(checkBox, messageLabel, margin);

        addActor(messageLabel);

        actionLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(463));
        actionLabel.addListener(new CloseClickListener(this));

        // Action label is right-aligned one margin inside the background and shares the message
        // label's y.
        actionLabel.setPosition(background2.getRight() - actionLabel.getWidth() - margin, messageLabel.getY());
        actionLabel.addAction(ActionEffects.blinkWithDelays(0.1f, 0.21f, 1.2f));

        addActor(actionLabel);

        // Preferred size equals the background image; getPrefWidth and getPrefHeight return 0
        // until these lines run.
        defaultWidth = background2.getWidth();
        defaultHeight = background2.getHeight();
    }

    private float defaultWidth, defaultHeight;

    @Override
    public float getPrefWidth() {
        return defaultWidth;
    }

    @Override
    public float getPrefHeight() {
        return defaultHeight;
    }

    /**
     * Re-reads every text and repositions what depends on label widths: the checkbox label, the
     * message right of the checkbox and the right-aligned action label.
     */
    @Override
    public void onOpen() {
        checkBox.setText(checkBox.isChecked() ? MessageText.getText(546) + "   " : "   " + MessageText.getText(547));
        setupDialog();
        messageLabel.setText(MessageText.getText(1085));
        TextUtils2.placeRightOf(checkBox, messageLabel, ScreenMetrics.margin);
        actionLabel.setText(MessageText.getText(463));
        actionLabel.setPosition(background2.getRight() - actionLabel.getWidth() - ScreenMetrics.margin, messageLabel.getY());
    }

    /**
     * Checked uses the on drawable's left width plus half the box minus half its right width;
     * unchecked adds half the off drawable's right width instead. With box width 200, label 80,
     * left 0, right 40: checked x = 100 − 20 − 40 = 40, unchecked x = 100 + 20 − 40 = 80.
     */
    final void setupDialog() {
        if (checkBox.isChecked())
            checkBox.getLabel().setX(
                    checkBox.getStyle().checkboxOn.getLeftWidth() + checkBox.getWidth() / 2
                            - checkBox.getStyle().checkboxOn.getRightWidth() / 2 - checkBox.getLabel().getWidth() / 2);

        else
            checkBox.getLabel().setX(
                    checkBox.getStyle().checkboxOff.getLeftWidth() + checkBox.getWidth() / 2 + checkBox.getStyle().checkboxOff.getRightWidth() / 2
                            - checkBox.getLabel().getWidth() / 2);
    }

    @Override
    protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
        if (background != null) {

            Color color = getColor();
            // stretch background over the whole stage
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            // Draws from (−getX(), −getY()) with the stage's size, cancelling the dialog's own
            // offset; the x and y arguments are not used.
            background.draw(batch, -getX(), -getY(), getStage().getWidth(), getStage().getHeight());

        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The icon is not a child, so it is placed relative to the dialog and drawn after it every
        // frame, keeping it above the other contents and moving with the dialog.
        popupIcon.setPosition(getX() + iconOffsetX, getY() + iconOffsetY);
        popupIcon.draw(batch, parentAlpha);
    }

    @Override
    public Dialog show(Stage stage) {
        // super.show runs first, so the event is looked up only after the dialog is on the stage,
        // and refreshFromEvent may undo that at once.
        Dialog returnValue = super.show(stage);

        this.gameEvent = GameController.getGameEvent(GameController.currentGameId);

        refreshFromEvent();
        return returnValue;
    }

    private void refreshFromEvent() {
        if (gameEvent != null) {
            popupImage.loadTexture(gameEvent.popupImg);
            popupIcon.loadTexture(gameEvent.popupIcoImg);
            // The checkbox mirrors the cache: checked when the cache is disabled.
            checkBox.setChecked(!FileImageCache.getInstance().isEnabled() ? true : false);
        } else {
            // With no event the dialog takes itself off the stage, unlocks and leaves the screen's
            // dialog list.
            this.remove();
            setLocked(false);
            AbstractScreen.dialogs.removeValue(this, true);
        }
    }
}
