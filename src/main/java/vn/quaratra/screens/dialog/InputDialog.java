/*
 * Shows a timed input prompt made of a wrapped message, a yellow detail line, a countdown badge,
 * an icon, a text field and an OK button. open() stores the target values and re-adds widgets that
 * are built once and reused. setContent then fills the texts and resets the countdown, and
 * setupDialog places each widget by hand. show() starts the countdown, and each draw() advances
 * it, rewrites the badge and refits the field; message 1031 appears when it finishes. OK and the
 * field's own callback both run submitListener, which sends the withdraw request and hides the
 * dialog.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.Animator;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

public class InputDialog extends CloseableDialog {

	/**
	 * Both fields read GameController.game.assets during class initialisation, so the game and its
	 * assets must exist before InputDialog is first touched; textureHeight sets the gap below the
	 * stage's top edge.
	 */
	private static final int textureWidth = GameController.game.assets.closeButtonRegion.getRegionWidth();
	private static final int textureHeight = GameController.game.assets.closeButtonRegion.getRegionHeight();

	/**
	 * This size is computed by setupDialog and reapplied on every draw, so any resize between
	 * frames is undone.
	 */
	private float dialogWidth;

	private float dialogHeight;

	private Label messageLabel;
	
	private Label detailLabel;
	
	private Label countLabel;
	
	private Image iconImage;
	
	FilteredTextField inputField;
	
	private TextButton okButton;
	
	int targetId;
	int targetType;
	

	/**
	 * One submit action is shared by the OK button and the text field's listener, so both paths
	 * send the same request.
	 */
	final ActionCallback submitListener = new InputSubmitListener(this);
	
	private Animator countdown = new Animator();
	
	public InputDialog() {
		super("", true);
	}
	
	/**
	 * Call this before show(). clear() drops every child, and each widget is built on the first
	 * call only, then re-added, so its listener is attached once however often the dialog is
	 * reopened.
	 */
	public void open(int targetId, int targetType, int count, String message, String detail) {
		this.targetId = targetId;
		this.targetType = targetType;
		clear();

		setWidth(AbstractScreen.VIEWPORT_WIDTH - GameController.game.assets.closeButtonRegion.getRegionWidth() - ScreenMetrics.margin
				* 2);
		setBackground(new NinePatchDrawable(GameController.game.assets.dialogBackground));

		if (messageLabel == null) {
			messageLabel = UiFactory.createLabel(GameController.game.assets.font, "");
			messageLabel.setAlignment(Align.left);
			messageLabel.setWrap(true);
		}
		addActor(messageLabel);
		
		if (detailLabel == null) {
			detailLabel = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorYellow,  "");
			detailLabel.setAlignment(Align.left);
			detailLabel.setWrap(true);
		}
		addActor(detailLabel);
		
		if (countLabel == null) {
			countLabel = UiFactory.createLabel(GameController.game.assets.badgeBackground, 
					GameController.game.assets.font, Color.WHITE,  "0");
		}
		addActor(countLabel);
		
		if (iconImage == null) {
			iconImage = new Image(GameController.game.assets.headerIcon);
		}
		addActor(iconImage);
		
		if (inputField == null) {
			inputField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font, FilteredTextField.InputType.any, "", "");
			inputField.listener = new InputFieldListener(this);
		}
		addActor(inputField);
		
		if (okButton == null) {
			okButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle,  "OK", new InputOkListener(this));
		}
		addActor(okButton);
		
		setContent(count, message, detail);
	}

	private void setContent(int count, String message, String detail) {
		countdown.reset();
        countdown.total = count;
		inputField.setText("");
		messageLabel.setText(message);
		detailLabel.setText(detail);
		countLabel.setText("" + count);
		
		setupDialog();
	}

	/**
	 * Positions are absolute and their order matters. Widths are set first so that wrapped labels
	 * report a true preferred height. The icon's x must be known before the detail and field
	 * widths. The total height must be known before any y, because y is measured down from the
	 * top.
	 */
	private void setupDialog() {
		float leftWidth = 0;
		float rightWidth = 0;
		float topHeight = 0;
		float bottomHeight = 0;
		float gap = ScreenMetrics.margin;
		if (getBackground() != null) {
			leftWidth = getBackground().getLeftWidth();
			rightWidth = getBackground().getRightWidth();
			topHeight = getBackground().getTopHeight();
			bottomHeight = getBackground().getBottomHeight();
		}

		float padLeft = leftWidth + gap;
		float padRight = rightWidth + gap;
		float padTop = topHeight + gap;
		float padBottom = bottomHeight + gap;
		pad(padTop, padLeft, padBottom, padRight);

		dialogWidth = getWidth();
		messageLabel.setWidth(getWidth() - padLeft - padRight);
		messageLabel.layout();
		messageLabel.setHeight(messageLabel.getPrefHeight());
		messageLabel.setX(padLeft);
		

		// With a width of 600, insets of 10 and a margin of 8, the padding is 18 on each side. A
		// 64-pixel icon then sits at x 518, which leaves the detail 518 - 8 - 18 = 492 pixels.
		iconImage.setX(getWidth() - padRight - iconImage.getWidth());
		
		detailLabel.setWidth(iconImage.getX() - gap - padLeft);
		detailLabel.layout();
		detailLabel.setHeight(detailLabel.getPrefHeight());
		detailLabel.setX(padLeft);
		
		// The badge takes its background's minimum size rather than its text's, so its right edge
		// stays put as the number changes.
		countLabel.setSize(countLabel.getStyle().background.getMinWidth(), countLabel.getStyle().background.getMinHeight());
		countLabel.layout();
		countLabel.setX(padLeft);
		
		// The field fills the gap between the badge and the icon. A 40-pixel badge at x 18 puts
		// the field at 66 with a width of 518 - 8 - 58 - 8 = 444.
		inputField.setSize(iconImage.getX() - gap - countLabel.getRight() - gap, ScreenMetrics.rowHeight);
		inputField.invalidate();
		inputField.layout();
		inputField.setX(countLabel.getRight() + gap);
		
		okButton.setSize(ScreenMetrics.buttonHeight, ScreenMetrics.cellSize);
		okButton.invalidate();
		okButton.layout();
		
		// The right block is as tall as the icon or as the detail plus badge, whichever is taller.
		// With a 30-pixel message, a 64-pixel icon, padding of 18 each way, a 50-pixel OK button
		// and a margin of 8, the dialog is 30 + 64 + 36 + 50 + 8 = 188 high.
		float rightHeight = Math.max(iconImage.getHeight(), detailLabel.getHeight() + countLabel.getHeight());
		dialogHeight = messageLabel.getHeight() + rightHeight + padBottom + padTop + okButton.getHeight() + ScreenMetrics.margin;
		setHeight(dialogHeight);
		
		// Y runs down from the top: in the example the message sits at 188 - 18 - 30 = 140, a
		// 20-pixel detail sits at 120, and the right block's centre line is at 140 - 32 = 108.
		messageLabel.setY(getHeight() - padTop - messageLabel.getHeight());
		detailLabel.setY(messageLabel.getY() - detailLabel.getHeight());
		
		float avaY = Math.max(iconImage.getHeight(), detailLabel.getHeight() + countLabel.getHeight()) / 2;
		float rightStartY = messageLabel.getY() - avaY;
		
		iconImage.setY(rightStartY - iconImage.getHeight()/2);
		countLabel.setY(rightStartY - (countLabel.getHeight() + detailLabel.getHeight())/2);
		inputField.setY(detailLabel.getY() - Math.max(countLabel.getHeight(), inputField.getHeight())/2 - inputField.getHeight()/2);
		
		okButton.setPosition(dialogWidth /2 - okButton.getWidth()/2, padBottom);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		setSize(dialogWidth, dialogHeight);
		super.draw(batch, parentAlpha);
		// Counts down and refreshes the remaining-time badge and the field beside it
		if (countdown.isRunning()) {
            countdown.update(Gdx.graphics.getDeltaTime());
            if (countdown.isFinished()) {
            	DialogUtil.showMessage(MessageText.getText(1031));
            }
            // The badge shows the rounded remaining part of the total: a total of 30 at progress
            // 0.5 shows 15.
            countLabel.setText("" + Math.round(countdown.total * (1 - countdown.progress())));
            countLabel.setSize(countLabel.getStyle().background.getMinWidth(), countLabel.getStyle().background.getMinHeight());
            countLabel.layout();
            
            float gap = ScreenMetrics.margin;
            inputField.setWidth(iconImage.getX() - gap - countLabel.getRight() - gap);
    		inputField.invalidate();
    		inputField.layout();
    		inputField.setX(gap + countLabel.getRight());
		}
	}

	@Override
	protected void keepInsideStage() {
		if (getStage() != null) {
			setX(getStage().getWidth() / 2 - dialogWidth / 2);
			setY(getStage().getHeight() - dialogHeight - textureHeight / 2);
		}
	}

	@Override
	public void animateIn() {
		if (getStage() != null) {
			setX(getStage().getWidth() / 2 - dialogWidth / 2);
			setY(getStage().getHeight() - dialogHeight - textureHeight / 2);
		}
	}
	
	@Override
	public Dialog show(Stage stage) {
		countdown.start();
		return super.show(stage);
	}
}
