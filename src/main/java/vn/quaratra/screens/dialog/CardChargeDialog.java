/*
 * Shows a card's serial and pin in read-only fields, each with a copy button and a copied marker,
 * and two buttons that send the card for charging. The constructor builds the widgets, positions
 * them and then marks whichever value already matches the clipboard. The copy, clipboard and
 * submit callbacks in this package hold the dialog and call back into showPinCopied, setupDialog
 * and sendCardData. The serial, pin and two id bytes given to the constructor are what both submit
 * buttons send.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

public class CardChargeDialog extends CloseableDialog {

	/**
	 * Gap used around and between widgets: a quarter of ScreenMetrics.margin on viewports 480 wide
	 * or less, half otherwise, so a margin of 20 gives 5 or 10.
	 */
	private static final float MARGIN = (AbstractScreen.VIEWPORT_WIDTH <= 480) ? ScreenMetrics.margin / 4
			: ScreenMetrics.margin / 2;

	private Image serialCopiedIcon;
	private Image pinCopiedIcon;
	private ClipGroup infoPanel;
	private ClipGroup titlePanel;
	private Label titleLabel;
	private Label serialLabel;
	private Label pinLabel;
	/**
	 * Package-visible so the copy and clipboard callbacks can read the displayed text.
	 */
	FilteredTextField serialField;
	FilteredTextField pinField;
	private Table fieldTable;
	private TextButton winButton;
	private TextButton rubyButton;
	private ImageButton serialCopyButton;
	private ImageButton pinCopyButton;
	private Label serialCopiedLabel;
	private Label pinCopiedLabel;
	private final String logTag = "CopyPasteDialogWithCloseButton";
	private ActionCallback serialCopyAction;
	private ActionCallback pinCopyAction;
	private ActionCallback winAction;
	private ActionCallback rubyAction;
	/**
	 * Package-visible so the submit callbacks can pass these values to sendCardData.
	 */
	byte chargeById;
	byte chargeBySubId;
	String serialNumber;
	String pinCode;

	public CardChargeDialog(String title, String content, String serial,
			String pin, byte byId, byte bySubId) {

		super(title, true);
		// The callbacks must exist before buildContent, which hands them to the buttons. Serial
		// and pin must be stored before it too, because the text fields start with those values.
		serialCopyAction = new CopySerialAction(this);
		pinCopyAction = new CopyPinAction(this);
		winAction = new WinSubmitAction(this);
		rubyAction = new RubySubmitAction(this);
		this.chargeById = byId;
		this.chargeBySubId = bySubId;
		serialNumber = serial;
		pinCode = pin;
		// Sized before building, since the panel, title, fields and buttons take their sizes from
		// getWidth and getHeight; an 800 by 480 viewport gives a 480 by 192 dialog.
		setSize(AbstractScreen.VIEWPORT_WIDTH * 3 / 5, AbstractScreen.VIEWPORT_HEIGHT * 2 / 5);
		// The content string, not the title, becomes the centred heading label. Layout needs the
		// built actors and the clipboard check reads the field texts, so these three calls must
		// run in this order.
		buildContent(content);
		layoutComponents();
		checkClipboardContents();

	}

	private void buildContent(String title) {

		infoPanel = new ClipGroup();
		infoPanel.setSize(getWidth(), getHeight());
		infoPanel.setPosition(getRight(), 0);
		addActor(infoPanel);
		titleLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, title, Align.center);
		titleLabel.setWidth(infoPanel.getWidth() - 2 * MARGIN);
		titleLabel.setHeight(ScreenMetrics.rowHeight);
		titlePanel = new ClipGroup();
		titlePanel.background = GameController.game.assets.titleBackground;
		titlePanel.setSize(infoPanel.getWidth() - 2 * MARGIN, titleLabel.getHeight() + MARGIN);
		titlePanel.addActor(titleLabel);

		serialLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE,
				MessageText.getText(1327) + ":", Align.left); //$NON-NLS-1$

		pinLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "Pin:", Align.left); //$NON-NLS-1$
		serialField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font,
				FilteredTextField.InputType.any, MessageText.getText(210), serialNumber);
		pinField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font,
				FilteredTextField.InputType.any, MessageText.getText(210), pinCode);
		// Disabled fields cannot be edited, and their text draws in yellow through the disabled
		// font colour.
		serialField.setDisabled(true);
		pinField.setDisabled(true);
		serialField.getStyle().disabledFontColor = Color.YELLOW;
		pinField.getStyle().disabledFontColor = Color.YELLOW;

		serialCopyButton = UiFactory.createImageButton(
				GameController.game.assets.imageButtonStyle, serialCopyAction);

		pinCopyButton = UiFactory.createImageButton(
				GameController.game.assets.imageButtonStyle, pinCopyAction);

		serialCopiedLabel = UiFactory.createLabel(GameController.game.assets.labelStyle,
				Color.WHITE, MessageText.getText(1326));

		pinCopiedLabel = UiFactory.createLabel(GameController.game.assets.labelStyle,
				Color.WHITE, MessageText.getText(1326));

		serialCopiedIcon = new Image(GameController.game.assets.copiedIcon);
		// Each check icon is scaled to 40% about a point two thirds across and halfway up its own
		// bounds.
		serialCopiedIcon.setOrigin(serialCopiedIcon.getWidth() * 2 / 3,
				serialCopiedIcon.getHeight() / 2);
		serialCopiedIcon.setScale(0.4f);
		pinCopiedIcon = new Image(GameController.game.assets.copiedIcon);
		pinCopiedIcon.setOrigin(pinCopiedIcon.getWidth() * 2 / 3,
				pinCopiedIcon.getHeight() / 2);
		pinCopiedIcon.setScale(0.4f);
		// Both copied markers start hidden; setupDialog and showPinCopied later show one pair and
		// hide the other.
		serialCopiedLabel.setVisible(false);
		serialCopiedIcon.setVisible(false);
		pinCopiedLabel.setVisible(false);
		pinCopiedIcon.setVisible(false);

		// Two rows of five cells each: label, field at half the dialog width, copy button, check
		// icon and copied text.
		fieldTable = new Table();
		fieldTable.setSize(infoPanel.getWidth() - 2 * MARGIN, ScreenMetrics.headerHeight);
		fieldTable.add(serialLabel).left();
		fieldTable.add(serialField).width(getWidth() / 2).padLeft(MARGIN).left();
		fieldTable.add(serialCopyButton).padLeft(MARGIN);
		fieldTable.add(serialCopiedIcon).padLeft(ScreenMetrics.margin / 4);
		fieldTable.add(serialCopiedLabel);
		fieldTable.row().padTop(MARGIN / 2);
		fieldTable.add(pinLabel).left();
		fieldTable.add(pinField).width(getWidth() / 2).padLeft(MARGIN).left();
		fieldTable.add(pinCopyButton).padLeft(MARGIN);
		fieldTable.add(pinCopiedIcon).padLeft(ScreenMetrics.margin / 4);
		fieldTable.add(pinCopiedLabel);

		winButton = UiFactory.createTextButton(GameController.game.assets.skin,
				MessageText.getText(1316), winAction);
		// Each button is half the panel less two margins, leaving room for the left margin and the
		// two-margin gap set in layoutComponents. With a 480 panel and MARGIN 10, the buttons span
		// 10 to 230 and 250 to 470.
		winButton.setWidth(infoPanel.getWidth() / 2 - 2 * MARGIN);

		rubyButton = UiFactory.createTextButton(GameController.game.assets.skin,
				MessageText.getText(1317), rubyAction);
		rubyButton.setWidth(infoPanel.getWidth() / 2 - 2 * MARGIN);

		infoPanel.addActor(titlePanel);
		infoPanel.addActor(fieldTable);
		infoPanel.addActor(winButton);
		infoPanel.addActor(rubyButton);

	}

	/**
	 * Shows the serial's copied marker and hides the pin's, so after this call or showPinCopied
	 * only one pair is visible.
	 */
	final void setupDialog() {

		serialCopiedLabel.setVisible(true);
		serialCopiedIcon.setVisible(true);
		pinCopiedLabel.setVisible(false);
		pinCopiedIcon.setVisible(false);

	}

	final void showPinCopied() {

		pinCopiedLabel.setVisible(true);
		pinCopiedIcon.setVisible(true);
		serialCopiedLabel.setVisible(false);
		serialCopiedIcon.setVisible(false);

	}

	/**
	 * Marks whichever field matches the clipboard text, testing the pin first, so if both fields
	 * hold the same text only the pin is marked. A null clipboard or a text matching neither field
	 * leaves the markers unchanged.
	 */
	public void checkClipboardContents() {
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			if (Gdx.app.getClipboard().getContents() != null) {
				if (Gdx.app.getClipboard().getContents().equals(pinField.getText().toString())) {
					showPinCopied();
				} else if (Gdx.app.getClipboard().getContents().equals(serialField.getText()
						.toString())) {
					setupDialog();
				}

			}
		}

		else {
			// On Android the clipboard text arrives asynchronously
			ClipboardResultAction action = new ClipboardResultAction(this);
			// The listener runs the same pin-then-serial comparison once the platform delivers the
			// text.
			Platform.instance.setListener(action);

		}

	}

	private void layoutComponents() {

		// Positions run top-down: the title panel sits flush with the dialog top and the field
		// table one margin below it. Both buttons sit at the dialog's y less half a margin, and
		// the title label is centred vertically inside its panel.
		titleLabel.setPosition(MARGIN / 2, titlePanel.getHeight() / 2 - titleLabel.getHeight() / 2);
		titlePanel.setPosition(MARGIN, getTop() - titlePanel.getHeight());
		fieldTable.setPosition(MARGIN, titlePanel.getY() - MARGIN - fieldTable.getHeight());
		winButton.setPosition(MARGIN, getY() - MARGIN / 2);
		rubyButton.setPosition(winButton.getRight() + 2 * MARGIN, getY() - MARGIN / 2);
		final Table contentTable = getContentTable();
		// No bottom padding when the viewport is 240 high, 5 otherwise.
		contentTable.defaults().fillY().center()
				.padBottom(AbstractScreen.VIEWPORT_HEIGHT == 240 ? 0 : 5);
		contentTable.add(infoPanel).width(infoPanel.getWidth());
	}

	/**
	 * Logs the request with the pin replaced by ***, then passes the two id bytes, serial, pin and
	 * type to the payment request; the fifth argument is always null here.
	 */
	public void sendCardData(String serial, String pin, byte byId, byte bySubId, String type) {
		Gdx.app.log(logTag,
				"doSendCardDataToServer : serial = " + serial + ", pin = ***" +
						", charge_by_id = " + byId + ", charge_by_subid = " + bySubId);
		NetworkService.sendPaymentRequest(byId, bySubId, serial, pin, null, type);

	}

}
