/*
 * Builds one reusable room-creation dialog. In it the user picks a bet level on a slider, a player
 * count and an optional password, then sends a create-board request. setupDialog creates the
 * shared instance on the first call and clears its content on later calls. It then refreshes every
 * text, recomputes the player counts and the bet range from the current game and the user's money,
 * and lays the rows out again. show preselects the maximum player count. The create button's
 * callback parses the bet, clamps the player count and issues the network request.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.screens.ui.SliderEx;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

public class CreateRoomDialog extends CloseableDialog implements ActionCallback {
	/**
	 * Shared dialog kept across setupDialog calls. Call setupDialog before each showing so the
	 * texts, ranges and rows match the current game and user.
	 */
	private static CreateRoomDialog instance;

	private Label betTitle;
	FilteredTextField betField;
	private Label minBetLabel;
	private Label maxBetLabel;
	SliderEx betSlider;
	private Label playerCountTitle;
	SelectBoxEx playerCountBox;
	private Label passwordTitle;
	private FilteredTextField passwordField;
	TextButton createButton;
	/**
	 * Replaced by a new ApplyAmountListener bound to this dialog every time the create button
	 * fires.
	 */
	public ActionCallback confirmListener;
	/**
	 * Player count sent with the request. show sets it to maxPlayers, and it is clamped to
	 * 2..maxPlayers just before sending.
	 */
	byte playerCount;
	/**
	 * Seat maximum of the current game, read in setupDialog. Any value of 2 or less produces the
	 * single choice "2".
	 */
	byte maxPlayers;

	public static CreateRoomDialog setupDialog() {
		if (instance == null) {
			instance = new CreateRoomDialog();
			// Drops the button row's cell (once: it is gone on reuse), so the only button is the
			// create button in the content table.
			instance.getCell(instance.getButtonTable()).clearActor().reset();
		} else {
			// On reuse the content table is emptied because layoutContent adds every row again;
			// without this the rows would appear twice.
			instance.getContentTable().clear();
		}
		instance.setTitle(MessageText.getText(810));
		instance.betTitle.setText(MessageText.getText(811));
		instance.playerCountTitle.setText(MessageText.getText(812));
		instance.passwordTitle.setText(MessageText.getText(813));
		instance.createButton.setText(MessageText.getText(801));
		instance.passwordField.setMessageText(MessageText.getText(813));
		instance.passwordField.setText("");

		instance.maxPlayers = GameController.getMaxPlayers(GameController.currentGameId);

		// player counts offered from the game's maximum down to 2
		String[] pc = null;
		byte count = 0;
		// For a maximum of 4 the array gets 3 slots, filled in descending order as "4", "3", "2".
		if (instance.maxPlayers > 2) {
			pc = new String[instance.maxPlayers - 1];
			for (int i = instance.maxPlayers; i >= 2; --i) {
				pc[count++] = i + "";
			}
		} else {
			pc = new String[] { "2" };
		}

		// With only one choice the select box ignores touches, so the value stays "2". Re-enabling
		// it otherwise matters because the same instance is reused across games.
		if (pc.length == 1) {
			instance.playerCountBox.setTouchable(Touchable.disabled);
		} else {
			instance.playerCountBox.setTouchable(Touchable.enabled);
		}

		instance.playerCountBox.setItems(pc);

		long money = GameController.currentUser.getMoney();
		instance.maxBetLabel.setText(TextUtils2.formatShortNumber(money));
		// The slider spans level index 0 up to the level index that findLevelIndex returns for the
		// user's money.
		instance.betSlider.setRange(0, PickRoomScreen2.findLevelIndex(money));
		
		// The default bet is a sixth of the money, truncated to int, e.g. 60000 gives 10000.
		int bet = (int) (money / 6);
		// When popupScreenA exists, its selected room value replaces the default bet.
		if(GameController.screens.popupScreenA != null)
			bet = GameController.screens.popupScreenA.getSelectedRoom();
		// A bet above the user's money falls back to money / 6 before the level lookup. The field
		// then shows that level's exact value from moneyLevels, not the raw bet.
		int index = PickRoomScreen2.findLevelIndex(bet > money ? money / 6 : bet);
		instance.betSlider.setValue(index);
		instance.betField.setText(PickRoomScreen2.moneyLevels[index] + "");
		instance.layoutContent();

		return instance;
	}

	/**
	 * Creates the widgets once. setupDialog fills in the texts, items and ranges, and
	 * layoutContent places the widgets.
	 */
	public CreateRoomDialog() {
		super(MessageText.getText(810), true);
		this.setClip(false);
		betTitle = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(811));
		betTitle.setAlignment(Align.left);

		betField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font, FilteredTextField.InputType.numberanddot, "", "");
		minBetLabel = UiFactory.createLabel(GameController.game.assets.font, Color.ORANGE, "0");
		maxBetLabel = UiFactory.createLabel(GameController.game.assets.font, Color.ORANGE, "");
		// setupDialog replaces this 0..1 range with the range of level indices the user's money
		// allows.
		betSlider = new SliderEx(0, 1, 0.01f, false, GameController.game.assets.skin.get(SliderEx.SliderStyleEx.class), 2);
		betSlider.addListener(new BetSliderListener2(this));

		SelectBoxEx.SelectBoxStyleEx style;
		playerCountTitle = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(812));
		playerCountTitle.setAlignment(Align.left);
		style = new SelectBoxEx.SelectBoxStyleEx(GameController.game.assets.skin);
		style.unusedInt = ScreenMetrics.cellGap;
		style.background.setBottomHeight(0);
		style.scrollStyle.background = GameController.game.assets.selectListBackground;
		style.listStyle.selection = GameController.game.assets.selectListSelection;
		style.unusedBackground = new NinePatchDrawable(GameController.game.assets.selectBoxPatch);
		style.font = GameController.game.assets.font;
		style.fontColor = Color.WHITE;
		style.unusedInt = ScreenMetrics.cellGap;
		// Starts with the single item "2". setupDialog replaces it with the counts for the current
		// game.
		playerCountBox = new SelectBoxEx(new String[] { "2" }, style, new AmountInputListener(this));

		passwordTitle = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(813));
		passwordTitle.setAlignment(Align.left);
		passwordField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font, FilteredTextField.InputType.password, MessageText.getText(813), "");

		createButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(801), this);
	}

	/**
	 * Adds five rows: bet title and field, the slider between the min and max labels, player
	 * count, password, and the right-aligned create button.
	 */
	private void layoutContent() {
		Table contentTable = getContentTable();
		Table temp = new Table();
		// The dialog content is two thirds of the viewport width, e.g. 480 gives 320. Each title
		// takes a third of that (106, integer division) and each input takes the rest (214).
		int width = AbstractScreen.VIEWPORT_WIDTH * 2 / 3;
		int labelWidth = width / 3;

		temp.defaults();
		temp.add(minBetLabel).left().padRight(ScreenMetrics.margin * 1.5f);
		temp.add(betSlider).width(width * 0.8f).center();
		temp.add(maxBetLabel).right().padLeft(ScreenMetrics.margin * 1.5f);

		// Rows get no bottom padding on a 240-high viewport and 5 on any other height.
		float padMultiplier = AbstractScreen.VIEWPORT_HEIGHT == 240 ? 0 : 5f;
		contentTable.defaults().fillY().center().padBottom(padMultiplier);
		contentTable.add(betTitle).width(labelWidth);
		contentTable.add(betField).colspan(2).width(width - labelWidth).height(ScreenMetrics.rowHeight).right();

		contentTable.row();
		contentTable.add(temp).colspan(3).height(ScreenMetrics.rowHeight).center();
		contentTable.row();
		contentTable.add(playerCountTitle).width(labelWidth);
		contentTable.add(playerCountBox).colspan(2).width(width - labelWidth);

		contentTable.row();
		contentTable.add(passwordTitle).width(labelWidth);
		contentTable.add(passwordField).colspan(2).width(width - labelWidth).height(ScreenMetrics.rowHeight);

		contentTable.row();
		contentTable.add(createButton).colspan(4).right().width((width - labelWidth) * 2 / 3).height(ScreenMetrics.cellSize);
	}

	/**
	 * The maximum player count is selected after the base show, so each opening starts at
	 * maxPlayers whatever was picked before.
	 */
	@Override
	public Dialog show(Stage stage) {
		Dialog dialog = super.show(stage);

		playerCountBox.selectByText(maxPlayers + "");
		playerCount = maxPlayers;

		return dialog;
	}

	/**
	 * Create-button callback: reads the bet, shows the wait dialog, sends the create request and
	 * keeps a non-empty password as the room id.
	 */
	@Override
	public void actionPerformed(Object param) {
		String amountText = betField.getText();
		// An empty field becomes "0", so the request carries 0. Text that fails to parse, such as
		// one containing a dot, keeps the default of 1000.
		amountText = amountText.length() == 0 ? "0" : amountText;
		int amount = 1000;

		try {
			amount = Integer.parseInt(amountText);
		} catch (NumberFormatException e) {
		}

		DialogUtil.showDefaultWaitDialog();
		// The clamp keeps the count within 2..maxPlayers, e.g. 7 with a maximum of 4 becomes 4,
		// and 0 becomes 2.
		playerCount = (byte) Math.max(2, Math.min(maxPlayers, playerCount));
		String password = passwordField.getText();

		NetworkService.requestCreateBoard(0, amount, playerCount, password);
		// roomId is only overwritten for a non-empty password; an empty one leaves the earlier
		// value in place.
		if (password.length() > 0)
			GameController.roomId = password;

		confirmListener = new ApplyAmountListener(this);
	}
}
