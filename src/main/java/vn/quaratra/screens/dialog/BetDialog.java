/*
 * Shows a form for sending an amount to a named recipient from side 1 (Win) or side 2 (Ruby), each
 * side having its own percentage rate, minimum and maximum from setRates. show asks NetworkService
 * for transfer info, resets the form to side 1 and refreshes it. Checkbox clicks and amount edits
 * return through small callback classes into refreshSide, updateAmounts and clampAmount, which
 * keep the labels, the input cap and the layout in step. Confirming opens a MessageDialog whose
 * actions send the transfer or hide that dialog. The side flag, both fields, the checkboxes and
 * confirmDialog are package-private so those callbacks can use them.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.MessageDialog;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.FilteredTextField.InputType;

/**
 * Until setRates runs, every rate and limit is zero, so clampAmount caps any positive amount to 0
 * and maxBetAmount returns 0.
 */
public class BetDialog extends CloseableDialog {

	/**
	 * Root group holding every widget; it starts at three quarters of the viewport width and half
	 * its height, and layoutPositions only ever raises that height.
	 */
	private ClipGroup panel;

	/**
	 * Min and max check count are both 1, so exactly one of the two side checkboxes stays checked.
	 */
	ButtonGroup sideGroup;
	FilteredTextField nameField;
	FilteredTextField amountField;

	private Label titleLabel;
	private Label sideLabel;

	private Label winningsLabel;
	private Label betInfoLabel;
	private Label profitLabel;

	private Label balanceLabel;

	/**
	 * Per-side percentage rates and amount limits, all filled by setRates; the win values apply
	 * while side is 1 and the ruby values otherwise.
	 */
	private int winRate;
	private int rubyRate;
	private int winMin;
	private int winMax;
	private int rubyMin;
	private int rubyMax;
	/**
	 * 1 means Win and any other value Ruby, as sideName reads it; SendBetAction also sends this
	 * value as the side code. It is written by resetForm and by both click listeners.
	 */
	byte side = 1;

	/**
	 * Replaced by showConfirm on every confirmation, so CancelBetAction always hides the most
	 * recent one.
	 */
	MessageDialog confirmDialog;
	/**
	 * Index 0 is the Win checkbox and index 1 the Ruby one; the click listeners map index 0 to
	 * side 1 and index 1 to side 2.
	 */
	Button[] checkButtons;
	private Label[] sideLabels;
	private ClipGroup checkTable;
	private TextButton confirmButton;

	/**
	 * All widgets are built at once here, but rates and limits stay zero until setRates is called.
	 */
	public BetDialog(String title, boolean showCloseButton) {
		super(title, showCloseButton);
		setupDialog();
	}

	/**
	 * Creates and wires every widget, positions them with layoutPositions, then adds the panel to
	 * the content table at its final width. Label texts set here are rewritten by refreshSide
	 * before the form is shown, because show calls resetForm.
	 */
	public void setupDialog() {
		int pad = ScreenMetrics.margin;

		panel = new ClipGroup();
		panel.setSize(AbstractScreen.VIEWPORT_WIDTH * 3 / 4, AbstractScreen.VIEWPORT_HEIGHT * 1 / 2);

		checkTable = new ClipGroup();

		sideGroup = new ButtonGroup();
		sideGroup.setMaxCheckCount(1);
		sideGroup.setMinCheckCount(1);

		checkButtons = new Button[2];
		sideLabels = new Label[2];
		Button.ButtonStyle buttonStyle;
		for (int i = 0; i < checkButtons.length; i++) {
			buttonStyle = new Button.ButtonStyle();
			buttonStyle.up = new TextureRegionDrawable(GameController.game.assets.checkboxUp);
			buttonStyle.checked = new TextureRegionDrawable(GameController.game.assets.checkboxChecked);
			checkButtons[i] = new Button(buttonStyle);
			checkButtons[i].setName("Check");
			checkButtons[i].setChecked(false);
			checkButtons[i].align(Align.left);
			sideGroup.add(checkButtons[i]);
			checkButtons[i].invalidate();
			checkButtons[i].layout();

			checkTable.addActor(checkButtons[i]);

			// Clicking the box itself switches side through SideClickListener.
			checkButtons[i].addListener(new SideClickListener(this, i));

			if (i == 0) {
				sideLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "Win", Align.left);

			} else {
				sideLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "Ruby", Align.left);
			}
			checkTable.addActor(sideLabels[i]);
			// The label reuses the checkbox's own ClickListener, so tapping the word acts like
			// tapping the box, and SideRowClickListener then forces the matching box checked and
			// updates side.
			sideLabels[i].addListener(checkButtons[i].getClickListener());
			sideLabels[i].addListener(new SideRowClickListener(this, i));
		}

		nameField = UiFactory.createTextField(Color.BLUE, GameController.game.assets.defaultFont, InputType.any, MessageText.getText(211), "");
		// Submitting from the name field goes to ConfirmAction, which opens the confirmation only
		// when both fields have text.
		nameField.listener = new ConfirmAction(this);

		amountField = UiFactory.createTextField(Color.BLUE, GameController.game.assets.defaultFont, InputType.numberanddot, "", "");
		// On iOS the field uses numbersAndPunctuation and on every other platform numberanddot;
		// dots typed here are thousands separators that all parsing strips first.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			amountField.setInputType(InputType.numbersAndPunctuation);
		} else {
			amountField.setInputType(InputType.numberanddot);
		}
		// Each edit is recomputed, reformatted and clamped by AmountChangedAction; submitting from
		// this field goes to ConfirmAction2.
		amountField.textChangeListener = new AmountChangedAction(this);
		amountField.listener = new ConfirmAction2(this);

		titleLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, "");
		titleLabel.setText(MessageText.getText(211) + ":");

		titleLabel.setAlignment(Align.right);
		sideLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, "");
		sideLabel.setText(sideText());

		sideLabel.setAlignment(Align.right);
		winningsLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, String.format(MessageText.getText(1320), "1.000") + sideName());

		winningsLabel.setAlignment(Align.left);
		winningsLabel.getStyle().fontColor = Color.valueOf("#dfaa67");
		
		betInfoLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, String.format(MessageText.getText(1321), sideName()));
		betInfoLabel.setAlignment(Align.left);
		betInfoLabel.getStyle().fontColor = Color.valueOf("#dfaa67");
		
		profitLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, String.format(MessageText.getText(1325), "1.000", sideName()));

		profitLabel.setAlignment(Align.left);
		profitLabel.getStyle().fontColor = Color.WHITE;
		
		balanceLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, String.format(MessageText.getText(1322), "1.000", "1.000", sideName()));
		balanceLabel.setAlignment(Align.left);

		// The button runs ConfirmButtonAction, which applies the same empty-field check before
		// showConfirm.
		confirmButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(1333), new ConfirmButtonAction(this));

		Label style = UiFactory.createLabel(GameController.game.assets.defaultFont, "Xac Nhan  ");
		confirmButton.getStyle().fontColor = Color.WHITE;
		// This width comes from a measured label; layoutPositions later resets it to the width of
		// the button's own text plus one margin.
		confirmButton.setWidth(style.getWidth());

		checkTable.setWidth(panel.getWidth());
		panel.addActor(checkTable);
		panel.addActor(titleLabel);
		panel.addActor(sideLabel);

		panel.addActor(nameField);
		panel.addActor(amountField);
		panel.addActor(winningsLabel);
		panel.addActor(profitLabel);
		panel.addActor(betInfoLabel);
		panel.addActor(confirmButton);
		panel.addActor(balanceLabel);
		// The label stays hidden but its text is kept current, because refreshSide copies it into
		// the amount field's hint.
		balanceLabel.setVisible(false);
		// Layout must run after every widget exists, since it measures their heights and text
		// widths, and before the panel is added to the content table.
		layoutPositions();
		Table contentTable = getContentTable();
		contentTable.defaults();
		contentTable.add(panel).width(panel.getWidth());
	}

	/**
	 * Places widgets top-down from the panel's top edge. When GameController.isFirstLoad is set,
	 * the side checkbox row is shown and takes the top row; otherwise it is hidden and the name
	 * row starts at the top. Text-dependent positions are measured from fresh labels, so
	 * refreshSide calls this after changing texts.
	 */
	private void layoutPositions() {
		confirmButton.setWidth(UiFactory.createLabel(GameController.game.assets.defaultFont, MessageText.getText(1333)).getWidth() + ScreenMetrics.margin);
		if (GameController.isFirstLoad) {
			checkTable.setVisible(true);
			int paddingHeight = ScreenMetrics.margin;
			// Required height is six widget heights plus a net five margins (nine added, four
			// taken off); for example, with a margin of 10 and every height 40 it is 240 + 50 =
			// 290.
			final float y = checkButtons[0].getHeight() + paddingHeight * 2 + nameField.getHeight() + paddingHeight * 2
					+ amountField.getHeight() + paddingHeight + winningsLabel.getHeight() + paddingHeight * 2
					+ betInfoLabel.getHeight() + paddingHeight + confirmButton.getHeight() + paddingHeight
					- paddingHeight * 3 - paddingHeight;

			// The panel only grows, never shrinks, so a taller earlier layout keeps its height.
			if (y > panel.getHeight()) {
				panel.setHeight(y);
			}

			// The checkbox row sits at the very top, and its labels are centred vertically on the
			// boxes.
			float tempY = panel.getHeight() - checkButtons[0].getHeight();

			float styleWidth = UiFactory.createLabel(GameController.game.assets.defaultFont, MessageText.getText(211)).getWidth();

			// The Win box and its label end two margins left of the centre; the Ruby box starts
			// two margins right of it.
			sideLabels[0].setPosition(panel.getWidth() / 2 - sideLabels[0].getWidth() - paddingHeight * 2,
					tempY + checkButtons[0].getHeight() / 2 - sideLabels[0].getHeight() / 2);
			checkButtons[0].setPosition(sideLabels[0].getX() - paddingHeight - checkButtons[0].getWidth(), tempY);

			checkButtons[1].setPosition(panel.getWidth() / 2 + paddingHeight * 2, tempY);
			sideLabels[1].setPosition(checkButtons[1].getRight() + paddingHeight, sideLabels[0].getY());

			// styleWidth, the measured width of the name caption, is the left column; fields start
			// one margin right of it and end one margin before the panel's right edge.
			titleLabel.setPosition(styleWidth,
					tempY - nameField.getHeight() - paddingHeight + (nameField.getHeight() / 2 - titleLabel.getHeight() / 2));
			nameField.setPosition(styleWidth + paddingHeight, (tempY - nameField.getHeight() - paddingHeight));
			nameField.setWidth(panel.getWidth() - styleWidth - paddingHeight * 2);

			// Each row below sits one field height plus one margin lower, and its caption is
			// centred vertically on the field.
			sideLabel.setPosition(styleWidth,
					nameField.getY() - amountField.getHeight() - paddingHeight + (amountField.getHeight() / 2 - sideLabel.getHeight() / 2));
			amountField.setPosition(nameField.getX(), (nameField.getY() - amountField.getHeight() - paddingHeight));
			amountField.setWidth(nameField.getWidth());

			// A fresh label with the same font and text gives the text's width, which is used to
			// centre balanceLabel horizontally.
			Label balanceLabelItem = UiFactory.createLabel(balanceLabel.getStyle().font, balanceLabel.getText().toString());
			balanceLabel.setPosition(panel.getWidth() / 2 - balanceLabelItem.getWidth() / 2,
					(amountField.getY() - balanceLabel.getHeight() - paddingHeight * 2));
			winningsLabel.setPosition(nameField.getX(), amountField.getY() - winningsLabel.getHeight() - paddingHeight);
			Label betInfoLabelItem = UiFactory.createLabel(betInfoLabel.getStyle().font, betInfoLabel.getText().toString());
			Label profitLabelItem = UiFactory.createLabel(profitLabel.getStyle().font, profitLabel.getText().toString());
			betInfoLabel.setPosition(nameField.getX(), winningsLabel.getY() - betInfoLabel.getHeight() - paddingHeight);
			// profitLabel continues on betInfoLabel's row, starting right after the measured width
			// of betInfoLabel's text.
			profitLabel.setPosition(betInfoLabel.getX() + betInfoLabelItem.getWidth(), winningsLabel.getY() - betInfoLabel.getHeight() - paddingHeight);
			// The confirm button is centred horizontally, one margin below that row.
			confirmButton.setPosition(panel.getWidth() / 2 - confirmButton.getWidth() / 2,
					betInfoLabel.getY() - confirmButton.getHeight() - paddingHeight);
		} else {
			checkTable.setVisible(false);
			int paddingHeight = ScreenMetrics.margin;
			// Without the checkbox row, the height is five widget heights plus a net three margins
			// (seven added, four taken off).
			final float y = nameField.getHeight() + paddingHeight * 2 + amountField.getHeight() + paddingHeight
							+ winningsLabel.getHeight() + paddingHeight * 2 + betInfoLabel.getHeight() + paddingHeight
							+ confirmButton.getHeight() + paddingHeight - paddingHeight * 3 - paddingHeight;

			if (y > panel.getHeight()) {
				panel.setHeight(y);
			}

			// Here the name row starts directly under the panel top; the checkbox row gets
			// positions from the same top value but stays invisible.
			float tempY = panel.getHeight();

			float styleWidth = UiFactory.createLabel(GameController.game.assets.defaultFont, MessageText.getText(211)).getWidth();

			sideLabels[0].setPosition(panel.getWidth() / 2 - sideLabels[0].getWidth() - paddingHeight * 2,
					tempY + checkButtons[0].getHeight() / 2 - sideLabels[0].getHeight() / 2);
			checkButtons[0].setPosition(sideLabels[0].getX() - paddingHeight - checkButtons[0].getWidth(), tempY);

			checkButtons[1].setPosition(panel.getWidth() / 2 + paddingHeight * 2, tempY);
			sideLabels[1].setPosition(checkButtons[1].getRight() + paddingHeight, sideLabels[0].getY());

			titleLabel.setPosition(styleWidth,
					tempY - nameField.getHeight() - paddingHeight + (nameField.getHeight() / 2 - titleLabel.getHeight() / 2));
			nameField.setPosition(styleWidth + paddingHeight, (tempY - nameField.getHeight() - paddingHeight));
			nameField.setWidth(panel.getWidth() - styleWidth - paddingHeight * 2);

			sideLabel.setPosition(styleWidth,
					nameField.getY() - amountField.getHeight() - paddingHeight + (amountField.getHeight() / 2 - sideLabel.getHeight() / 2));
			amountField.setPosition(nameField.getX(), (nameField.getY() - amountField.getHeight() - paddingHeight));
			amountField.setWidth(nameField.getWidth());

			Label balanceLabelItem = UiFactory.createLabel(balanceLabel.getStyle().font, balanceLabel.getText().toString());
			balanceLabel.setPosition(panel.getWidth() / 2 - balanceLabelItem.getWidth() / 2,
					(amountField.getY() - balanceLabel.getHeight() - paddingHeight * 2));
			winningsLabel.setPosition(nameField.getX(), amountField.getY() - winningsLabel.getHeight() - paddingHeight);
			Label betInfoLabelItem = UiFactory.createLabel(betInfoLabel.getStyle().font, betInfoLabel.getText().toString());
			Label profitLabelItem = UiFactory.createLabel(profitLabel.getStyle().font, profitLabel.getText().toString());
			betInfoLabel.setPosition(nameField.getX(), winningsLabel.getY() - betInfoLabel.getHeight() - paddingHeight);
			profitLabel.setPosition(betInfoLabel.getX() + betInfoLabelItem.getWidth(), winningsLabel.getY() - betInfoLabel.getHeight() - paddingHeight);
			confirmButton.setPosition(panel.getWidth() / 2 - confirmButton.getWidth() / 2,
					betInfoLabel.getY() - confirmButton.getHeight() - paddingHeight);
		}

	}

	/**
	 * Fills the side caption template with the side's name, Win for side 1 and Ruby otherwise.
	 */
	private String sideText() {
		return side == 1 ? String.format(MessageText.getText(1319), "Win") : String.format(MessageText.getText(1319), "Ruby");
	}

	/**
	 * Rebuilds the three preview labels from the amount text: dots are stripped, the rest is
	 * parsed, and the side's rate is added on top. Text that fails to parse (empty, letters,
	 * beyond int range) shows 0 both as the added part and as the total.
	 */
	final void updateAmounts() {
		int profit = 0, winning = 0, amount = 0;
		try {
			amount = Integer.parseInt(amountField.getText().toString().replace(".", ""));
			// the rate is a percentage, applied per full hundred
			profit = amount / 100;
			int rate = side == 1 ? winRate : rubyRate;
			// Example: 12345 gives profit 123, and at rate 5 the winning is 615 and the total
			// 12960. Amounts below 100 add nothing.
			winning = profit * rate;
			amount += winning;
		} catch (Exception e) {
			winning = 0;
		}
		// All three labels are rewritten on every call, so they follow side changes even when the
		// amount is empty.
		betInfoLabel.setText(String.format(MessageText.getText(1321), sideName()));
		profitLabel.setText(String.format(MessageText.getText(1325), TextUtils2.formatWithDots(amount), sideName()));
		winningsLabel.setText(String.format(MessageText.getText(1320), TextUtils2.formatWithDots(winning)) + sideName());

	}

	private String sideName() {
		return side == 1 ? "Win" : "Ruby";
	}

	/**
	 * The argument order differs from the fields: minBet and minBet2 are the Win and Ruby
	 * minimums, and winBet and rubyBet the maximums. Ending with refreshSide applies the new
	 * values to labels, cap and layout at once.
	 */
	public void setRates(int winRate, int rubyRate, int minBet, int minBet2, int winBet, int rubyBet) {
		this.winRate = winRate;
		this.rubyRate = rubyRate;
		this.rubyMin = minBet2;
		this.winMin = minBet;
		this.rubyMax = rubyBet;
		this.winMax = winBet;
		this.refreshSide();
	}

	/**
	 * Reapplies everything that depends on side: the limits text, the label colours (the selected
	 * side is white), the amount field's keyboard cap and hint, the captions, totals and title. It
	 * then clamps the amount and relays out; layout comes last because it measures label texts
	 * changed above.
	 */
	final void refreshSide() {

		if (side == 1) {
			balanceLabel.setText(String.format(MessageText.getText(1322), TextUtils2.formatWithDots(winMin), TextUtils2.formatWithDots(winMax), sideName()));
			winningsLabel.setText(String.format(MessageText.getText(1320), winRate) + sideName());
			sideLabels[0].getStyle().fontColor = Color.WHITE;
			sideLabels[1].getStyle().fontColor = Color.valueOf("#885f5f");
		} else {
			balanceLabel.setText(String.format(MessageText.getText(1322), TextUtils2.formatWithDots(rubyMin), TextUtils2.formatWithDots(rubyMax), sideName()));

			winningsLabel.setText(String.format(MessageText.getText(1320), rubyRate) + sideName());
			sideLabels[1].getStyle().fontColor = Color.WHITE;
			sideLabels[0].getStyle().fontColor = Color.valueOf("#885f5f");
		}
		// maxBetAmount reads both side and rates, so this must run after any change to either.
		amountField.setKeyboardState(true, this.maxBetAmount());
		amountField.setMessageText(balanceLabel.getText().toString());
		sideLabel.setText(sideText());
		this.updateAmounts();
		setTitle(String.format(MessageText.getText(1323), sideName()));
		// Clamping follows updateAmounts; if it lowers the amount, it recomputes the totals
		// itself.
		this.clampAmount();
		this.layoutPositions();
	}

	/**
	 * Each opening requests fresh transfer info, clears the form back to side 1 and reapplies the
	 * message texts before the dialog appears.
	 */
	@Override
	public Dialog show(Stage stage) {

		NetworkService.requestTransferInfo();

		resetForm();

		updateTexts();

		return super.show(stage);
	}

	/**
	 * Text that fails to parse after stripping dots (empty, letters, beyond int range) opens
	 * nothing. Otherwise a new MessageDialog gets SendBetAction and CancelBetAction and is stored
	 * in confirmDialog so the cancel path can hide it.
	 */
	public void showConfirm() {
		int amount;
		try {
			amount = Integer.parseInt(amountField.getText().replace(".", ""));
		} catch (NumberFormatException e) {
			return;
		}
		SendBetAction bet = new SendBetAction(this);

		CancelBetAction bet2 = new CancelBetAction(this);

		String message = String.format(MessageText.getText(1212), TextUtils2.formatWithDots(amount) + " " + sideName(),
				nameField.getText().toString());
		confirmDialog = new MessageDialog(String.format(MessageText.getText(1323), sideName()), message, bet, bet2, GameController.game.assets.buttonStyle);
		confirmDialog.show(GameController.game.getStage());
	}

	/**
	 * side must be set to 1 before refreshSide, which reads it to choose limits, rates and
	 * colours.
	 */
	private void resetForm() {
		nameField.setText("");
		amountField.setText("");
		sideGroup.uncheckAll();
		checkButtons[0].setChecked(true);
		side = 1;
		refreshSide();
	}

	/**
	 * Caps the typed amount at the current side's maximum. Parsing uses long, so values past int
	 * range are still compared; for example, with winMax 1000000 the text 2.500.000 becomes
	 * formatNumber("1000000") and the totals are recomputed. Empty or non-numeric text leaves the
	 * field unchanged.
	 */
	final void clampAmount() {
		int value = 0;
		if (side == 1) {
			value = this.winMax;
		} else {
			value = this.rubyMax;
		}

		try {
			long amount = Long.valueOf(amountField.getText().toString().replace(".", ""));
			if (amount > value) {
				amountField.setText(amountField.formatNumber(value + ""));
				updateAmounts();
			}
		} catch (Exception e) {
		}
	}

	// largest amount the balance covers once the rate is added, capped at the side's maximum
	private int maxBetAmount() {
		// Example: a Win balance of 10500 at rate 5 gives 10500 / 1.05 = 10000. A negative result
		// also falls back to the maximum, and the final cast drops any fraction.
		float amount = 0.0f;
		if (side == 1) {
			amount = (float) GameController.Dictionary.getWinBalance() / (1.0f + (winRate / 100f));
			if (amount > winMax || amount < 0) {
				amount = winMax;
			}
		} else {
			amount = (float) GameController.Dictionary.getRubyBalance() / (1.0f + (rubyRate / 100f));
			if (amount > rubyMax || amount < 0) {
				amount = rubyMax;
			}
		}

		return (int) amount;
	}

	/**
	 * Reapplies the message texts for the name caption, the name hint and the confirm button; show
	 * calls this on every opening.
	 */
	public void updateTexts() {
		titleLabel.setText(MessageText.getText(211) + ":");
		nameField.setMessageText(MessageText.getText(211));
		confirmButton.setText(MessageText.getText(1333));
	}
}
