/*
 * A single shared chat bar holds two tab buttons, a text field capped at 100 characters and a send
 * button, laid out left to right across the viewport width. show attaches the bar to the stage
 * root, gives the caller's callback to both the bar and its field, and opens the first tab. hide
 * closes the keyboard and both side panels, then detaches the bar. A tab tap moves the highlight
 * image onto that button and opens its panel, along with an action that lifts the bar to that
 * panel's height. A send tap pulses the button and passes the field's text to the callback.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

public class ChatInputPanel extends ClipGroup implements ActionCallback {

	/**
	 * Created lazily by getInstance and kept for the life of the program, so every show reuses the
	 * same widgets.
	 */
	static ChatInputPanel	instance;
	/**
	 * Static but assigned only inside buildLayout, so it stays null until getInstance has run
	 * once; show and hide both call getInstance before they touch it.
	 */
	public static ImageButton sendButton;

	private ChatInputPanel() { }

	public static void show(ActionCallback callback) {
		GameController.game.getStage().getRoot().addActor(getInstance());

		// The callback is stored before the first tab is opened below, because recent-chat
		// selections reach it through forwarder.
		getInstance().callback = callback;
		getInstance().inputField.listener = callback;
		// Acts as a tap on the first tab: it highlights that tab and opens RecentChatPanel, whose
		// lift action raises the bar.
		getInstance().actionPerformed(getInstance().firstTabButton);
		// Called directly so positionListener hears the current placement even when showing does
		// not move the bar.
		getInstance().positionChanged();
		sendButton.setVisible(true);
	}

	public static void hide() {
		getInstance().inputField.getOnscreenKeyboard().show(false);
		EmoticonPanel.hide();
		RecentChatPanel.close();
		getInstance().remove();
		sendButton.setVisible(false);
	}
	public static ChatInputPanel getInstance() {
		if (instance == null) {
			instance = new ChatInputPanel();
			instance.buildLayout();
		}

		return instance;
	}

	public void buildLayout() {
		setWidth(AbstractScreen.VIEWPORT_WIDTH);

		// The background is built before the indicator, so the indicator and buttons added later
		// draw on top of it.
		background26 = new Image(GameController.game.assets.chatBarBackground);
		background26.getColor().a = 1f;
		addActor(background26);

		indicator = new Image(GameController.game.assets.tabHighlight);
		shadow = new Image(GameController.game.assets.tabHighlight);

		addActor(indicator);
		addActor(shadow);
		shadow.setVisible(false);

		// The background starts half a margin below the bar and is one margin taller than the
		// indicator, so it pads it equally above and below.
		background26.setPosition(0, -ScreenMetrics.margin / 2);
		background26.setHeight(indicator.getHeight() + ScreenMetrics.margin);
		background26.setWidth(getWidth());

		inputField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.inputFont, FilteredTextField.InputType.any, MessageText.getText(481), "");
		inputField.setMaxLength(100);
		inputField.setHeight(indicator.getHeight());

		firstTabButton = UiFactory.createImageButton(GameController.game.assets.recentChatIcon, this);
		secondTabButton = UiFactory.createImageButton(GameController.game.assets.emoticonIcon, this);

		inputField.getStyle().fontColor = Color.WHITE;
		// This centres the tab button on the indicator's height and then lifts it by a quarter
		// margin, the same offset the send button and field use.
		float y = (indicator.getHeight() - firstTabButton.getHeight()) / 2 + ScreenMetrics.margin / 4;

		// This is half the width the indicator has beyond a button. For example, with indicator 60
		// and button 40 it is 10, so the first tab sits at margin+5, the second 10 to its right
		// and the field 20 past that.
		float extraSpace = (indicator.getWidth() - secondTabButton.getWidth()) / 2;
		sendButton = UiFactory.createImageButton(GameController.game.assets.sendIcon, this);
		firstTabButton.setPosition(ScreenMetrics.margin + extraSpace / 2, y);
		addActor(firstTabButton);

		secondTabButton.setPosition(firstTabButton.getRight() + extraSpace, (indicator.getHeight() - secondTabButton.getHeight()) / 2 + ScreenMetrics.margin / 4);
		addActor(secondTabButton);

		sendButton.setPosition(getWidth() - sendButton.getWidth() - ScreenMetrics.margin, (indicator.getHeight() - sendButton.getHeight()) / 2 + ScreenMetrics.margin / 4);

		inputField.setPosition(secondTabButton.getRight() + 2 * extraSpace, (background26.getHeight() - inputField.getHeight()) / 2 + ScreenMetrics.margin / 4);
		// The field fills the gap between the second tab and the send button, less two margins.
		inputField.setWidth(sendButton.getX() - secondTabButton.getRight() - ScreenMetrics.margin * 2);
		// This replaces the indicator height set at creation, so the field ends up as tall as a
		// tab button.
		inputField.setHeight(secondTabButton.getHeight());

		addActor(sendButton);
		addActor(inputField);
		highlightButton(firstTabButton);

	}


	ImageButton firstTabButton;
	ImageButton secondTabButton;
	public FilteredTextField inputField;

	ActionCallback callback;
	public ActionCallback positionListener;

	private Image indicator;
	private Image background26;
	private Image shadow;
	/**
	 * Reads owner.callback on each event, so a recent-chat pick goes to whichever callback the
	 * latest show installed.
	 */
	ActionCallback forwarder = new ForwardingListener(this);

	@Override
	public void actionPerformed(Object param) {
		if (param == firstTabButton) {
			highlightButton(firstTabButton);
			RecentChatPanel.open(forwarder, new KeyboardLiftAction(this));
		} else if (param == secondTabButton) {
			highlightButton(secondTabButton);
			EmoticonPanel.show(inputField, new PanelLiftAction(this));
		} else if (param == sendButton) {
			pulseSendButton();
			if (callback != null) {
				// Only the text is passed on; the field is not cleared here.
				callback.actionPerformed(inputField.getText());
			}
		}
	}


	@Override
	protected void positionChanged() {
		if (positionListener != null) {
			positionListener.actionPerformed(this);
		}
	}


	/**
	 * Centres the indicator on the button's centre point in both axes.
	 */
	private void highlightButton(ImageButton button) {
		indicator.setPosition(
				button.getX() + button.getWidth() / 2f  - indicator.getWidth() / 2f, 
				button.getY() + button.getHeight() / 2f - indicator.getHeight() / 2f
			);
	}

	private void pulseSendButton() {
		// Stops a pulse still running from an earlier tap, so the new sequence starts from the
		// current scale.
		if (sendButton.getActions().size > 0) {
			sendButton.clearActions();
		}

		// The origin is set to the centre so the scale shrinks toward the middle rather than the
		// bottom-left corner. Each pulse takes 0.5 s down to 40% and 0.5 s back.
		sendButton.setOrigin(sendButton.getWidth() / 2, sendButton.getHeight() / 2);

		sendButton.addAction(new SequenceAction(
			Actions.scaleTo(0.4f, 0.4f, 0.5f),
			Actions.scaleTo(1f, 1f, 0.5f)
		));
	}

}
