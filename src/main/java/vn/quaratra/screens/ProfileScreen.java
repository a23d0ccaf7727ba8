/*
 * Builds and drives a four-tab player profile screen: an editable info form beside an avatar and
 * money panel, a per-game achievement list, a paged transaction history, and a choice of security
 * method. initUi creates every widget once in the constructor. Public callbacks such as
 * setProfile, setAchievements, setTransactionHistory and setSecurityMethods later fill those
 * widgets with reply data. showTab switches tabs by toggling panels and sends that tab's request,
 * while selectTab also highlights the tab button and starts the history or OTP request. Field
 * edits are copied into the shared PlayerData and sent by saveProfile when the info tab is shown
 * again or when back() finds a change.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Calendar;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;
import iwin.vn.json.message.transactionhistory.TransactionHistory;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.models.CodeLabel;
import vn.quaratra.models.FriendStats;
import vn.quaratra.models.LoginType;
import vn.quaratra.models.PlayerData;
import vn.quaratra.models.PlayerProgress;
import vn.quaratra.models.RankItem;
import vn.quaratra.models.SecurityMethod;
import vn.quaratra.network.NetworkService;
import vn.quaratra.services.ImageService;
import vn.quaratra.screens.avatar.AvatarDialog;
import vn.quaratra.screens.avatar.AvatarScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.history.HistoryChangeGiftAdapter;
import vn.quaratra.screens.history.HistoryItem;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;
import vn.me.util.MutableCalendar;
import vn.me.util.Utils;

/**
 * Player profile screen with info, achievement, transaction history and security tabs.
 */
public class ProfileScreen extends SlidingPanelScreen {

	// ── Birth date lists ──────────────────────────────────────────────────
	private static String[] days28;
	/**
	 * The day, month and year lists are static, so all instances share them, and initUi refills
	 * them each time a screen is built. updateDays swaps dayDropdown between the four day lists by
	 * reference.
	 */
	private static String[] days29;
	private static String[] days30;
	private static String[] days31;
	private static String[] months;
	private static String[] years;
	/**
	 * The constructor sets this to the current time before initUi runs, because initUi reads its
	 * year to build the year list. Being static, it is replaced by the next screen that is
	 * constructed.
	 */
	private static MutableCalendar accountManager;

	/**
	 * initUi gives each tab button one of these names. highlightTab compares them exactly and
	 * selectTab compares them ignoring case, so a button's name must stay equal to its constant.
	 */
	public static String tabInfo = "info";
	public static String tabAchievement = "achivement";
	public static String tabHistory = "history";
	public static String tabSecurity = "security";

	// ── Display ────────────────────────────────────────────────────────────
	private static float leftPanelWidth = ProfileScreen.VIEWPORT_WIDTH * 3 / 10;
	/**
	 * These widths are computed once, when the class is first loaded, so GameController.game
	 * must already hold its assets by then. A later change of viewport size does not update them.
	 */
	private static float sideButtonWidth = GameController.game.assets.sideButtonDrawable.getMinWidth();
	/**
	 * The right panel gets what remains of the viewport width after the left panel (three tenths)
	 * and the side button. Example: a width of 800 and a side button 40 wide give a left panel of
	 * 240 and a right panel of 800 - 240 - 40 = 520.
	 */
	private static float rightPanelWidth = ProfileScreen.VIEWPORT_WIDTH - ProfileScreen.leftPanelWidth
			- ProfileScreen.sideButtonWidth;

	// ── Info fields ───────────────────────────────────────────────────────
	private FilteredTextField addressField;
	private FilteredTextField idNumberField;
	private FilteredTextField phoneField;
	/**
	 * This field carries the e-mail address. setProfile fills it from profile.email, saveProfile
	 * writes it back to profile.email, isProfileChanged compares it with profile.email, and
	 * sendEmailCode sends its text for verification.
	 */
	private FilteredTextField idCardField;
	private FilteredTextField usernameField;
	private FilteredTextField nicknameField;
	private FilteredTextField statusField;
	private ImageButton avatarButton;
	private CloseableDialog transferDialog;

	// ── Header ────────────────────────────────────────────────────────────
	TextButton tabInfoButton;
	TextButton tabAchievementButton;
	TextButton tabHistoryButton;
	TextButton tabSecurityButton;
	private Button avatarEditButton;
	/**
	 * Holds the avatar widget and the edit button as free actors rather than cells.
	 * actionPerformed uses its right and top edges to place the avatar selector popup.
	 */
	private Table avatarTable;
	private Table infoGrid;
	private Label displayNameLabel;
	private Table moneyBar;
	private Table tabBar;

	// ── History ───────────────────────────────────────────────────────────
	private Table historyPanel;
	TextButton historyFilter1;
	TextButton historyFilter2;
	TextButton historyFilter3;
	TextButton historyFilter4;
	ListView historyList;
	/**
	 * Collects rows across pages. Its count decides which page loadHistoryPage asks for next, and
	 * clearHistory empties it whenever the history tab is opened through selectTab.
	 */
	private HistoryChangeGiftAdapter historyAdapter;
	private Table historyFilterBar;
	/**
	 * Only history replies of this type are kept; setTransactionHistory ignores a reply of any
	 * other type. selectTab resets it to 0 when the history tab opens.
	 */
	int historyType;
	/**
	 * Index last passed to showTab (0 info, 1 achievements, 2 history, 3 security). setProfile
	 * runs tab 3 again while it is 3, and the empty-history label can only appear while it is 2.
	 * It is separate from currentTab, which showPage keeps.
	 */
	private int selectedTab;
	private Label emptyHistoryLabel;
	private Label historyHeader1;
	private Label historyHeader2;
	private Label historyHeader3;
	private Label historyHeader4;
	private Label historyHeader5;
	private Label historyHeader6;

	// ── Security ──────────────────────────────────────────────────────────
	ButtonGroup securityGroup;
	/**
	 * Three check boxes in securityGroup. Box 0 stands for method type 2, box 1 for type 3 and box
	 * 2 for type 1. setSecurityMethods, onSecurityMethodResult, saveSecurityMethod and back all
	 * use this same mapping.
	 */
	Button[] securityChecks;
	private Label[] securityLabels;
	/**
	 * setSecurityMethods switches its name between ACTIVE_PHONE and DEACTIVE_PHONE to match the
	 * action text it shows. googleButton follows the same rule with the Google names.
	 */
	TextButton phoneButton;

	// ── Panels ────────────────────────────────────────────────────────────
	private Table actionsTable;
	private Table birthdateTable;
	private Table[] rowTables;
	private Table leftPanel;
	private Table centerPanel;
	private Table securityPanel;
	private Table securityHintPanel;
	/**
	 * Parent of the left, center, money bar and both security panels. initUi adds it to content,
	 * and showTab adds it again for the info tab and, on taller screens, for the achievement tab.
	 */
	Table rootTable;
	private Table placeholderTable;

	// ── Avatar Panel ──────────────────────────────────────────────────────
	private ImageTextButton verifyPhoneButton;
	private ImageTextButton verifyEmailButton;
	private AccountPopup avatarSelector;
	private AvatarScreen avatarPanel;
	private ImageTextButton cashButton;
	private ImageTextButton bankButton;

	// ── Buttons ───────────────────────────────────────────────────────────
	TextButton googleButton;
	TextButton googleUnlinkButton;
	private TextButton confirmButton;
	private TextButton hintButton;

	// ── Data Display ──────────────────────────────────────────────────────
	private Label googleHintLabel;
	private Label phoneHintLabel;
	private Table securityTable;
	Label googleWarningLabel;

	// ── State ─────────────────────────────────────────────────────────────
	PlayerData profile;
	private TextButton actionButton3;
	private FilterableList infoList;
	private FilterableList achievementList;
	private FilterableList.ListItem infoItem;
	private CircularAvatarActor avatarWidget;
	private ScrollPane scrollPane;
	private Label[] infoLabels;
	private SelectBoxEx cityDropdown;
	private SelectBoxEx yearDropdown;
	private SelectBoxEx monthDropdown;
	private SelectBoxEx dayDropdown;
	private SelectBoxEx genderDropdown;
	/**
	 * Index last passed to showPage. layoutViews shows this page again, and onAvatarChanged
	 * reloads the profile only while it is 0.
	 */
	private int currentTab = 0;
	/**
	 * When true, initUi adds a ninth info row holding the city dropdown, and the constructor asks
	 * for the city list if CodeLabel has none yet.
	 */
	private boolean hasCityField = false;
	/**
	 * Labels of the info rows in row order; the index createRow receives is the index into this
	 * array. onLanguageChanged repeats the same keys in the same order.
	 */
	private String[] infoKeys = new String[] {
			MessageText.getText(209),
			MessageText.getText(128),
			MessageText.getText(302),
			MessageText.getText(482),
			MessageText.getText(1224),
			MessageText.getText(399),
			MessageText.getText(160),
			MessageText.getText(11),
			MessageText.getText(187),
	};
	private String[] avatarLabelKeys = new String[] {
			MessageText.getText(539),
			MessageText.getText(508),
	};
	private String[] rankKeys = {
			MessageText.getText(539),
			MessageText.getText(747),
			MessageText.getText(543),
			MessageText.getText(544),
			MessageText.getText(707),
			MessageText.getText(150),
	};

	private String[] rankLabelKeys = {
			MessageText.getText(539),
			MessageText.getText(747),
	};

	private String[] rankIconKeys = {
			MessageText.getText(543),
			MessageText.getText(544),
			MessageText.getText(150),
			MessageText.getText(707),
	};

	/**
	 * Sized from avatarLabelKeys: one header, one value and one colon label per entry of the left
	 * panel's info grid. valueLabels[0] shows the player's title and valueLabels[1] shows
	 * profile.levelName.
	 */
	private Label[] headerLabels = new Label[avatarLabelKeys.length];
	private Label[] valueLabels = new Label[avatarLabelKeys.length];
	private Label[] colonLabels = new Label[avatarLabelKeys.length];
	private float padding = ScreenMetrics.margin;
	/**
	 * Rows per history page. loadHistoryPage uses it to compute the next page number, and
	 * setTransactionHistory scrolls to the top only while the list holds at most one page.
	 */
	private int pageSize = 10;

	private final int modeInfo = 0;
	private final int modeAchievement = 1;
	private final int modeHistory = 2;

	private final String activePhoneTag = "ACTIVE_PHONE";
	private final String activeGoogleTag = "ACTIVE_GOOGLE";
	private final String deactivePhoneTag = "DEACTIVE_PHONE";
	private final String deactiveGoogleTag = "DEACTIVE_GOOGLE";

	/**
	 * These field initializers run before the constructor body, so initSecurityPanel finds both
	 * handlers already set when initUi builds phoneButton and googleButton.
	 */
	private ActionCallback phoneListener = new PhoneToggleListener(this);
	private ActionCallback googleListener = new GoogleToggleHandler(this);
	/**
	 * setSecurityMethods sets this from the OTP status reply, and while it is true back() sends
	 * the checked method again. A reply with no active entry and no inactive type 2 entry leaves
	 * its earlier value.
	 */
	private boolean googleLinked = false;
	/**
	 * The type of the method the server last marked as selected, or -1 until setSecurityMethods
	 * sees one. onSecurityMethodResult uses it to restore the check box after a failed change.
	 */
	private int securityMethod;
	private AvatarDialog avatarPreview;

	// Accessors used by the tab and history listeners.
	static void highlightTabOf(ProfileScreen screen, TextButton button) {
		screen.highlightTab(button);
	}

	static void loadHistoryPageOf(ProfileScreen screen, int type) {
		screen.loadHistoryPage(type);
	}

	public ProfileScreen(IWinGame game) {
		super(game, MessageText.getText(265), false);
		securityMethod = -1;
		// This must happen before initUi, which reads the year from accountManager to fill the
		// year list.
		accountManager = MutableCalendar.now();
		titleLabel3.setVisible(false);
		initUi();
		// With a city row, the request with argument 3 is sent only when CodeLabel has no entries
		// or no names yet. onCityListLoaded later fills cityDropdown from CodeLabel.names.
		if (hasCityField && (CodeLabel.entries.size == 0 || CodeLabel.names == null)) {
			NetworkService.requestRankList(3);
		}
		initAvatarPanel();
		// Created after initAvatarPanel, because its size is taken from the avatar panel's button
		// size.
		avatarPreview = new AvatarDialog( //
				avatarPanel.getButtonSize().x, //
				avatarPanel.getButtonSize().y);
	}

	public AvatarScreen getAvatarPanel() {
		return avatarPanel;
	}

	@Override
	public String getScreenName() {
		return "ProfileScreen";
	}

	@Override
	public void show() {
		super.show();
		// Each time the screen appears it returns to the info tab, which through showTab(0) saves
		// and reloads the profile. It then reports screen id 6 and shows the bank button only when
		// GameController.isFirstLoad is set.
		highlightTab(tabInfoButton);
		showTab(0);
		NetworkService.sendScreenId(6);
		setBankVisible(GameController.isFirstLoad);
		if (GameController.isGiftEnabled) {
			actionButton3.setVisible(false);
		}
	}

	private void initAvatarPanel() {
		avatarPanel = new AvatarScreen();
		avatarPanel.setDefaultTab(2);
		// The panel is placed one full panel height below the origin, so it starts outside the
		// visible content. The slide position is set to the same point.
		avatarPanel.setPosition(0.0F, -avatarPanel.getHeight());
		avatarPanel.setSlidePosition(0.0F, -avatarPanel.getHeight());
		addContent(avatarPanel);
	}

	@Override
	public void actionPerformed(Object sender) {
		super.actionPerformed(sender);
		if (avatarEditButton == sender) {
			// The selector's left edge is the avatar table's right edge. Its y is the table's top
			// minus the selector's content height minus the edit button's height. Example: a top
			// of 400, a content height of 150 and a button 30 high give y = 220.
			avatarSelector.setPosition(avatarTable.getRight(),
					avatarTable.getTop() - avatarSelector.getContentHeight() - avatarEditButton.getHeight());
			avatarSelector.show2(true);
		} else if (verifyPhoneButton == sender) {
			sendPhoneCode();
		} else if (verifyEmailButton == sender) {
			sendEmailCode();
		}
	}

	/* ------------------------------------------------------------------
	 * Phone & email section
	 * ------------------------------------------------------------------ */

	private void sendPhoneCode() {
		// An empty phone field shows a prompt message instead of sending a request. Any non-empty
		// text is sent exactly as typed, without trimming; sendEmailCode follows the same rule.
		if (phoneField.getText().length() > 0) {
			NetworkService.requestVerifyPhone(phoneField.getText());
		} else {
			DialogUtil.showMessage(MessageText.getText(1227));
		}
	}

	private void sendEmailCode() {
		if (idCardField.getText().length() > 0) {
			NetworkService.requestVerifyEmail(idCardField.getText());
		} else {
			DialogUtil.showMessage(MessageText.getText(1228));
		}
	}

	private void initUi() {
		avatarSelector = new AccountPopup(this);

		background = new TextureRegionDrawable(GameController.game.assets.profileBackground);

		tabInfoButton = UiFactory.createTextButton(GameController.game.assets.tabLeftActive,
				GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(3), new TabZeroHandler(this));
		tabInfoButton.setName(tabInfo);
		tabAchievementButton = UiFactory.createTextButton((Drawable) GameController.game.assets.tabCenterInactive,
				GameController.game.assets.defaultFont, Color.valueOf("#CCCCCC"), MessageText.getText(366),
				(ActionCallback) new TabOneHandler(this));
		tabAchievementButton.setName(tabAchievement);
		tabHistoryButton = UiFactory.createTextButton((Drawable) GameController.game.assets.tabCenterInactive,
				GameController.game.assets.defaultFont, Color.valueOf("#CCCCCC"), MessageText.getText(663),
				(ActionCallback) new TabTwoHandler(this));
		tabHistoryButton.setName(tabHistory);
		tabSecurityButton = UiFactory.createTextButton(GameController.game.assets.tabRightInactive,
				GameController.game.assets.defaultFont, Color.valueOf("#CCCCCC"), MessageText.getText(1348),
				new ResetHandler(this));
		tabSecurityButton.setName(tabSecurity);

		tabBar = new Table();
		// The bar is 1.5 times one tab button wide, and each of the four cells below asks for that
		// width divided by 1.5, which gives every tab the history button's own width. Example: a
		// button 120 wide gives a bar of 180 and cells of 120.
		tabBar.setSize(tabHistoryButton.getWidth() * 1.5F, ScreenMetrics.cellSize * 2 / 3);
		tabBar.add(tabInfoButton) //
				.width(tabBar.getWidth() / 1.5F) //
				.height(tabBar.getHeight());
		tabBar.add(tabAchievementButton) //
				.width(tabBar.getWidth() / 1.5F) //
				.height(tabBar.getHeight());
		tabBar.add(tabHistoryButton) //
				.width(tabBar.getWidth() / 1.5F) //
				.height(tabBar.getHeight());
		tabBar.add(tabSecurityButton) //
				.width(tabBar.getWidth() / 1.5F) //
				.height(tabBar.getHeight());
		// Centered horizontally on the screen and vertically inside the header.
		tabBar.setPosition( //
				getWidth() / 2.0F - tabBar.getWidth() / 2.0F, //
				header.getY() + (header.getHeight() - tabBar.getHeight()) / 2.0F //
		);
		addContent(tabBar);

		infoList = new FilterableList();
		int padding = ScreenMetrics.margin;
		FilterableList.ListItem.ListItemStyle itemStyle = new FilterableList.ListItem.ListItemStyle();
		// The header is one row plus a third of a margin high. The item stays expanded and its
		// header ignores touches, so the info rows cannot be collapsed.
		itemStyle.headerHeight = ScreenMetrics.rowHeight + ScreenMetrics.margin / 3;
		itemStyle.font = GameController.game.assets.defaultFont;
		itemStyle.fontColor = Color.WHITE;
		infoItem = new FilterableList.ListItem(MessageText.getText(780), false, itemStyle);
		infoItem.setSelectable(false);
		infoItem.setHeaderTouchable(false);
		infoItem.setExpanded(true);
		infoList.addItem(infoItem);

		avatarButton = UiFactory.createImageButton(GameController.game.assets.sideButtonDrawable, null);
		avatarButton.setTouchable(Touchable.disabled);
		// The side button is three quarters of the content height, centered vertically at the left
		// panel's right edge, and takes no touches.
		avatarButton.setHeight(content.getHeight() * 3.0F / 4.0F);
		avatarButton.setPosition( //
				leftPanelWidth, //
				content.getHeight() / 2.0F - avatarButton.getHeight() / 2.0F);

		scrollPane = new ScrollPane(infoList);
		scrollPane.setScrollingDisabled(true, false);

		centerPanel = new Table();

		avatarWidget = new CircularAvatarActor(GameController.game.assets.defaultAvatarTexture.getRegion());
		avatarWidget.clickListener = this;

		// The border is 2 wide on viewports at least 640 high and 1 wide below that.
		int avatarBorder = VIEWPORT_HEIGHT >= 640 ? 2 : 1;
		avatarWidget.setBorderWidth((float) avatarBorder);
		avatarWidget.setRegion(ImageService.getDefaultAvatar());
		avatarWidget.setTouchable(Touchable.disabled);

		avatarTable = new Table();
		avatarEditButton = UiFactory.createImageButton(GameController.game.assets.avatarEditIcon, this);
		displayNameLabel = UiFactory.createLabel(GameController.game.assets.nameFont,
				GameController.currentUser.name);
		displayNameLabel.setColor(Color.valueOf("f7e16e"));

		actionButton3 = UiFactory.createTextButton(GameController.game.assets.uiSkin, MessageText.getText(1324),
				new AnalyticsClickHandler(this));
		actionButton3.getStyle().fontColor = Color.WHITE;

		// The header, value and colon labels use the small font on viewports 480 wide or narrower.
		BitmapFont font = (VIEWPORT_WIDTH > 480) ? GameController.game.assets.defaultFont
				: GameController.game.assets.smallFont;
		for (int i = 0; i < avatarLabelKeys.length; i++) {
			headerLabels[i] = UiFactory.createLabel(font, Color.valueOf("cd5959"), avatarLabelKeys[i]);
			headerLabels[i].setAlignment(Align.left);
			valueLabels[i] = UiFactory.createLabel(font, Color.WHITE, "");
			colonLabels[i] = UiFactory.createLabel(font, Color.WHITE, ":");
		}

		statusField = UiFactory.createTextField(null, GameController.game.assets.defaultFont,
				FilteredTextField.InputType.any, MessageText.getText(422), "");

		infoGrid = new Table();
		infoGrid.center();
		infoGrid.defaults().center();
		actionsTable = new Table();
		actionsTable.center();
		actionsTable.defaults().center();

		cashButton = UiFactory.createImageTextButton(GameController.game.assets.cashIcon, "",
				GameController.game.assets.defaultFont, false, new LoginGateHandler(this));
		cashButton.setHeight(ScreenMetrics.cellSize);
		bankButton = UiFactory.createImageTextButton(GameController.game.assets.bankIcon, "",
				GameController.game.assets.defaultFont, false, new RubyLoginGateHandler(this));
		bankButton.setHeight(ScreenMetrics.cellSize);

		moneyBar = new Table();
		moneyBar.setBackground(GameController.game.assets.moneyBarBackground);
		moneyBar.setHeight(GameController.game.assets.moneyBarDrawable.getMinHeight() * 1.3F);
		moneyBar.setWidth(content.getWidth() - leftPanelWidth);

		leftPanel = new Table();
		leftPanel.top().padTop(padding * 2);
		leftPanel.setSize(leftPanelWidth, content.getHeight());
		leftPanel.setPosition(0.0F, 0.0F);

		infoLabels = new Label[infoKeys.length];
		for (int i = 0; i < infoKeys.length; i++) {
			infoLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.valueOf("ffa500"),
					infoKeys[i]);
			infoLabels[i].setAlignment(Align.left);
		}

		Color hintColor = Color.GRAY;
		BitmapFont fieldFont = GameController.game.assets.defaultFont;
		usernameField = UiFactory.createTextField(Color.valueOf("f7e16e"), fieldFont, FilteredTextField.InputType.any,
				MessageText.getText(128), "");
		// The user name field stays disabled; setProfile never enables it. Its disabled text color
		// is the same yellow as its normal text color.
		usernameField.setDisabled(true);
		usernameField.getStyle().disabledFontColor = Color.valueOf("f7e16e");
		nicknameField = UiFactory.createTextField(hintColor, fieldFont, FilteredTextField.InputType.any,
				MessageText.getText(128), "");
		// Length limits are 20 for the nickname, 11 for the phone, 9 for the ID number and 40 for
		// the address. The phone and ID number fields accept numeric input only.
		nicknameField.setMaxLength(20);
		phoneField = UiFactory.createTextField(hintColor, fieldFont, FilteredTextField.InputType.numeric,
				MessageText.getText(482), "");
		phoneField.getStyle().disabledFontColor = Color.valueOf("f7e16e");
		phoneField.setMaxLength(11);
		idCardField = UiFactory.createTextField(hintColor, fieldFont, FilteredTextField.InputType.any,
				MessageText.getText(1224), "");
		idCardField.getStyle().disabledFontColor = Color.valueOf("f7e16e");
		idNumberField = UiFactory.createTextField(hintColor, fieldFont, FilteredTextField.InputType.numeric,
				MessageText.getText(160), "");
		idNumberField.setMaxLength(9);
		addressField = UiFactory.createTextField(hintColor, fieldFont, FilteredTextField.InputType.any,
				MessageText.getText(11), "");
		addressField.setMaxLength(40);

		// All five dropdowns share this one style object, so a change here affects gender, city
		// and the three birth date lists alike.
		SelectBoxEx.SelectBoxStyleEx dropdownStyle = new SelectBoxEx.SelectBoxStyleEx(GameController.game.assets.uiSkin);
		dropdownStyle.background = new NinePatchDrawable(GameController.game.assets.dropdownPatch);
		dropdownStyle.background.setBottomHeight(0.0F);
		dropdownStyle.scrollStyle.background = GameController.game.assets.dropdownScrollBackground;
		dropdownStyle.listStyle.selection = GameController.game.assets.dropdownSelection;
		dropdownStyle.unusedBackground = new NinePatchDrawable(GameController.game.assets.dropdownArrowPatch);
		dropdownStyle.font = GameController.game.assets.defaultFont;
		dropdownStyle.fontColor = Color.WHITE;
		dropdownStyle.unusedInt = ScreenMetrics.rowHeight;

		String[] genders = {MessageText.getText(217), MessageText.getText(205), MessageText.getText(239)};
		genderDropdown = new SelectBoxEx(genders, dropdownStyle, null);
		cityDropdown = new SelectBoxEx(new String[] {MessageText.getText(217)}, dropdownStyle, null);

		// Each list holds the day numbers as text from 1 up to its length, for example "1" to
		// "28". updateDays picks the list that fits the selected month and year.
		days28 = new String[28];
		for (int i = 1; i <= 28; i++) {
			days28[i - 1] = "" + i;
		}
		days29 = new String[29];
		for (int i = 1; i <= 29; i++) {
			days29[i - 1] = "" + i;
		}
		days30 = new String[30];
		for (int i = 1; i <= 30; i++) {
			days30[i - 1] = "" + i;
		}
		days31 = new String[31];
		for (int i = 1; i <= 31; i++) {
			days31[i - 1] = "" + i;
		}
		months = new String[12];
		for (int i = 1; i <= 12; i++) {
			months[i - 1] = "" + i;
		}
		// The year list runs backwards from the current year over 100 entries, so its last entry
		// is 99 years before the current one. Year N therefore sits at index (current year - N).
		years = new String[100];
		int currentYear = accountManager.get(Calendar.YEAR);
		for (int i = 0; i < 100; i++) {
			years[i] = "" + (currentYear - i);
		}

		// The day list starts with 31 days. The month and year dropdowns get change handlers; the
		// day list gets none.
		dayDropdown = new SelectBoxEx(days31, dropdownStyle, null);
		monthDropdown = new SelectBoxEx(months, dropdownStyle, new ReloadAltHandler(this));
		yearDropdown = new SelectBoxEx(years, dropdownStyle, new ReloadTabHandler(this));

		// The verify buttons are created only once and start hidden. setProfile makes them visible
		// and styles them from the verified flags, and createRow puts them in rows 3 and 4.
		if (verifyPhoneButton == null) {
			verifyPhoneButton = UiFactory.createImageTextButton(GameController.game.assets.uiSkin,
					MessageText.getText(1225), this);
			verifyPhoneButton.setVisible(false);
		}
		if (verifyEmailButton == null) {
			verifyEmailButton = UiFactory.createImageTextButton(GameController.game.assets.uiSkin,
					MessageText.getText(1225), this);
			verifyEmailButton.setVisible(false);
		}

		// Day, month and year sit side by side, each filling an equal, expanding cell. layoutViews
		// rebuilds this row the same way.
		birthdateTable = new Table();
		birthdateTable.defaults().fill().expand();
		birthdateTable.add(dayDropdown).padRight(ScreenMetrics.margin);
		birthdateTable.add(monthDropdown).padRight(ScreenMetrics.margin);
		birthdateTable.add(yearDropdown);

		// Rows are built in infoKeys order. The index passed to createRow picks the cached row
		// table and decides whether a verify button is added to the row.
		rowTables = new Table[infoLabels.length];
		infoItem.addSubItem(createRow(infoLabels[0], usernameField, 0));
		infoItem.addSubItem(createRow(infoLabels[1], nicknameField, 1));
		infoItem.addSubItem(createRow(infoLabels[2], genderDropdown, 2));
		infoItem.addSubItem(createRow(infoLabels[3], phoneField, 3));
		infoItem.addSubItem(createRow(infoLabels[4], idCardField, 4));
		infoItem.addSubItem(createRow(infoLabels[5], birthdateTable, 5));
		infoItem.addSubItem(createRow(infoLabels[6], idNumberField, 6));
		infoItem.addSubItem(createRow(infoLabels[7], addressField, 7));
		if (hasCityField) {
			infoItem.addSubItem(createRow(infoLabels[8], cityDropdown, 8));
		}

		// Confirming input moves focus along status, user name, nickname, phone, e-mail, ID number
		// and address. The address field gets no listener, so the chain ends there.
		linkFields(statusField, usernameField);
		linkFields(usernameField, nicknameField);
		linkFields(nicknameField, phoneField);
		linkFields(phoneField, idCardField);
		linkFields(idCardField, idNumberField);
		linkFields(idNumberField, addressField);

		achievementList = new FilterableList();
		initSecurityPanel();
		initSecurityHint();

		rootTable = new Table();
		// rootTable covers the whole content area. Its children are positioned by hand with
		// setPosition rather than laid out as cells.
		rootTable.setBounds(0.0F, 0.0F, content.getWidth(), content.getHeight());
		rootTable.setBackground(GameController.game.assets.panelBackground);
		rootTable.addActor(leftPanel);
		rootTable.addActor(avatarButton);
		rootTable.addActor(centerPanel);
		rootTable.addActor(securityPanel);
		rootTable.addActor(securityHintPanel);
		rootTable.addActor(moneyBar);

		placeholderTable = new Table();
		placeholderTable.setBounds(0.0F, 0.0F, content.getWidth(), placeholderTable.getHeight());
		content.addActor(rootTable);

		// The empty-history label is added hidden. setTransactionHistory shows it and showTab
		// hides it.
		emptyHistoryLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE,
				MessageText.getText(1315));
		addContent(emptyHistoryLabel);
		emptyHistoryLabel.setVisible(false);

		// initHistory must run before layoutViews, which places the history headers using
		// historyPanel's size and background.
		initHistory();
		layoutViews();
	}

	private void initSecurityHint() {
		securityHintPanel = new Table();
		securityHintPanel.defaults().top();
		securityHintPanel.setVisible(false);
		// Same size and position as securityPanel. setSecurityMethods shows exactly one of the
		// two.
		securityHintPanel.setSize(rightPanelWidth, content.getHeight() * 0.97F);
		securityHintPanel.setPosition(leftPanelWidth, 0.0F);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = GameController.game.assets.defaultFont;
		labelStyle.fontColor = Color.WHITE;

		phoneHintLabel = new Label(MessageText.getText(1350), labelStyle);
		phoneHintLabel.setWrap(true);

		securityHintPanel.add(phoneHintLabel) //
				.width(securityHintPanel.getWidth() * 0.9F) //
				.fillX() //
				.left() //
				.top() //
				.padTop(padding * 5.0F) //
				.row();
		hintButton = UiFactory.createTextButton(GameController.game.assets.uiSkin, MessageText.getText(1337),
				new SecurityToggleHandler(this));
		// The hint text wraps within 90% of the panel width and starts five paddings below the
		// top. The button's bottom padding of a third of the panel height keeps it in the upper
		// part of the panel.
		securityHintPanel.add(hintButton) //
				.center() //
				.pad(padding) //
				.padBottom(securityHintPanel.getHeight() / 3.0F);
	}

	private void initSecurityPanel() {
		// Stays hidden until setSecurityMethods finds method type 1 with status 1.
		googleUnlinkButton = UiFactory.createTextButton(GameController.game.assets.uiSkin,
				MessageText.getText(1346), new OpenAuthenticatorHandler(this));
		phoneButton = UiFactory.createTextButton(GameController.game.assets.uiSkin,
				MessageText.getText(1355), phoneListener);
		phoneButton.setName("ACTIVE_PHONE");
		googleButton = UiFactory.createTextButton(GameController.game.assets.uiSkin,
				MessageText.getText(1355), googleListener);
		googleButton.setName("ACTIVE_GOOGLE");

		securityPanel = new Table();
		securityPanel.defaults().top();
		securityPanel.setVisible(false);
		securityPanel.setSize(rightPanelWidth, content.getHeight() * 0.97F);
		securityPanel.setPosition(leftPanelWidth, 0.0F);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = GameController.game.assets.defaultFont;
		labelStyle.fontColor = Color.WHITE;
		googleHintLabel = new Label(MessageText.getText(1350), labelStyle);
		googleHintLabel.setWrap(true);
		securityPanel.add(googleHintLabel) //
				.width(securityPanel.getWidth() * 0.9F) //
				.fillX() //
				.left() //
				.top() //
				.padTop(padding * 5.0F) //
				.row();

		securityTable = new Table();
		securityTable.defaults();
		securityGroup = new ButtonGroup<>();
		// With both the minimum and maximum check count at 1, exactly one box is checked at any
		// time, and tapping the checked box does not clear it.
		securityGroup.setMaxCheckCount(1);
		securityGroup.setMinCheckCount(1);
		securityChecks = new Button[3];
		securityLabels = new Label[3];
		// Each pass adds one table row: a check box, its label, and for rows 1 and 2 the phone or
		// Google button. The label also gets the box's click listener, so tapping the text toggles
		// the box as well.
		for (int i = 0; i < securityChecks.length; i++) {
			Button.ButtonStyle checkStyle = new Button.ButtonStyle();
			checkStyle.up = new TextureRegionDrawable(GameController.game.assets.checkOff);
			checkStyle.checked = new TextureRegionDrawable(GameController.game.assets.checkOn);
			securityChecks[i] = new Button(checkStyle);
			securityChecks[i].setName("Check");
			securityChecks[i].align(Align.left);
			securityGroup.add(securityChecks[i]);
			securityChecks[i].invalidate();
			securityChecks[i].layout();
			securityTable.add(securityChecks[i]).left().pad(padding);
			securityChecks[i].addListener(new TabSelectListener(this, i));
			switch (i) {
				case 0 :
					securityLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE,
							MessageText.getText(1224) + " ( " + MessageText.getText(1349) + " ) ", Align.left);
					break;
				case 1 :
					securityLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE,
							MessageText.getText(1249) + " ( " + MessageText.getText(1349) + " ) ", Align.left);
					break;
				case 2 :
					securityLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE,
							MessageText.getText(1351), Align.left);
					break;
				default :
					break;
			}
			securityTable.add(securityLabels[i]).left().pad(padding);
			securityLabels[i].addListener(securityChecks[i].getClickListener());
			securityLabels[i].addListener(new TabClickListener(this, i));
			switch (i) {
				case 1 :
					securityTable.add(phoneButton).padLeft(padding * 2.0F).width(ScreenMetrics.sectionWidth);
					break;
				case 2 :
					securityTable.add(googleButton).padLeft(padding * 2.0F).width(ScreenMetrics.sectionWidth);
					break;
				default :
					break;
			}
			securityTable.row();
		}
		// The warning spans the box and label columns, with the unlink button after it. Both stay
		// hidden until setSecurityMethods finds method type 1 with status 1.
		googleWarningLabel = UiFactory.createLabel(GameController.game.assets.textFont, MessageText.getText(1352));
		googleWarningLabel.setColor(Color.YELLOW);
		googleUnlinkButton.setVisible(false);
		googleWarningLabel.setVisible(false);
		securityTable.add(googleWarningLabel).padTop(padding / 2.0F).colspan(2).padLeft(padding);
		securityTable.add(googleUnlinkButton).padTop(padding / 2.0F).padLeft(padding);
		securityTable.row();
		confirmButton = UiFactory.createTextButton(GameController.game.assets.uiSkin, MessageText.getText(1359),
				new DisableOtpHandler(this));
		securityPanel.add(securityTable).left().center().padTop(padding * 2.0F).row();
		// Below the rows comes the confirm button, with a bottom padding of a third of the panel
		// height.
		securityPanel.add(confirmButton).center().padTop(padding * 2.0F).padBottom(securityPanel.getHeight() / 3.0F);
	}

	/**
	 * Switches tabs by toggling visibility and re-adding panels to content, then sends that tab's
	 * request. It does not change the tab button highlight; selectTab does that.
	 */
	protected void showTab(int index) {
		switch (index) {
			case 0 : {
				emptyHistoryLabel.setVisible(false);
				// Entering the info tab first sends whatever is in the fields, before the reload
				// below refills them from the server.
				saveProfile();
				leftPanel.setVisible(true);
				centerPanel.setVisible(true);
				avatarButton.setVisible(true);
				securityPanel.setVisible(false);
				securityHintPanel.setVisible(false);
				centerPanel.setSize(rightPanelWidth, content.getHeight() * 0.97F);
				centerPanel.setPosition(leftPanelWidth, 0.0F);
				scrollPane.setWidget(infoList);
				content.removeActor(placeholderTable);
				rootTable.addActor(leftPanel);
				content.addActor(rootTable);
				moneyBar.setVisible(true);
				// The reload is requested only when a profile exists. Its reply goes to
				// setProfile, which removes this loading circle.
				if (profile != null) {
					showLoadingCircle(true, scrollPane);
					NetworkService.requestProfile(profile.userId);
				}
				selectedTab = 0;
				break;
			}
			case 1 : {
				emptyHistoryLabel.setVisible(false);
				leftPanel.setVisible(true);
				centerPanel.setVisible(true);
				securityPanel.setVisible(false);
				securityHintPanel.setVisible(false);
				avatarButton.setVisible(true);
				// On viewports 240 high or less, the achievement list takes the full width and the
				// left panel is removed from rootTable. Otherwise rootTable is added to content
				// again.
				if (VIEWPORT_HEIGHT <= 240) {
					centerPanel.setSize(VIEWPORT_WIDTH, content.getHeight() * 0.97F);
					centerPanel.setPosition(0.0F, 0.0F);
					avatarButton.setVisible(false);
				}
				scrollPane.setWidget(achievementList);
				content.removeActor(placeholderTable);
				moneyBar.setVisible(false);
				if (VIEWPORT_HEIGHT <= 240) {
					rootTable.removeActor(leftPanel);
				} else {
					content.addActor(rootTable);
				}
				if (profile != null) {
					// The reply goes to setAchievements, which rebuilds achievementList.
					NetworkService.requestPlayerStats(profile.userId);
				}
				selectedTab = 1;
				break;
			}
			// The history tab hides the profile panels and adds the filter bar and history panel
			// to content. The data request itself is made by selectTab or by the filter handlers.
			case 2 :
				moneyBar.setVisible(false);
				avatarButton.setVisible(false);
				leftPanel.setVisible(false);
				centerPanel.setVisible(false);
				securityPanel.setVisible(false);
				securityHintPanel.setVisible(false);
				content.addActor(historyFilterBar);
				content.addActor(historyPanel);
				selectedTab = 2;
				break;
			// The security tab removes the history widgets and hides centerPanel, but leaves both
			// security panels unchanged; setSecurityMethods decides which of them shows.
			case 3 : {
				content.removeActor(historyFilterBar);
				content.removeActor(historyPanel);
				emptyHistoryLabel.setVisible(false);
				moneyBar.setVisible(false);
				avatarButton.setVisible(true);
				leftPanel.setVisible(true);
				centerPanel.setVisible(false);
				selectedTab = 3;
				break;
			}
			default :
				break;
		}
	}

	public void selectTab(String tabName) {
		if (tabName.equalsIgnoreCase(tabInfo)) {
			showTab(0);
			highlightTab(tabInfoButton);
		} else if (tabName.equalsIgnoreCase(tabAchievement)) {
			showTab(1);
			highlightTab(tabAchievementButton);
		} else if (tabName.equalsIgnoreCase(tabHistory)) {
			// Opening history always starts over: the adapter is emptied, filter 1 is highlighted,
			// and type 0 page 0 is requested. setTransactionHistory removes the loading circle.
			showTab(2);
			highlightTab(tabHistoryButton);
			clearHistory();
			showLoadingCircle(true, historyList);
			highlightHistoryFilter(historyFilter1);
			historyType = 0;
			NetworkService.requestTransactionHistory(historyType, 0);
		} else if (tabName.equalsIgnoreCase(tabSecurity)) {
			// The OTP status request is sent before the switch. setSecurityMethods removes the
			// loading circle over rootTable.
			NetworkService.requestOtpStatus();
			showTab(3);
			showLoadingCircle(true, rootTable);
			highlightTab(tabSecurityButton);
		}
	}

	private void highlightTab(TextButton selected) {
		// The selected tab is found by its button name, so only the four names set in initUi have
		// any effect. That tab gets white text and the active drawable for its position (left,
		// center or right); every other tab gets grey text and its inactive drawable.
		if (selected.getName().equals(tabInfo)) {
			tabInfoButton.getStyle().fontColor = Color.WHITE;
			tabAchievementButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabHistoryButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabSecurityButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabInfoButton.getStyle().up = GameController.game.assets.tabLeftActive;
			tabAchievementButton.getStyle().up = GameController.game.assets.tabCenterInactive;
			tabHistoryButton.getStyle().up = GameController.game.assets.tabCenterInactive;
			tabSecurityButton.getStyle().up = GameController.game.assets.tabRightInactive;
		} else if (selected.getName().equals(tabAchievement)) {
			tabInfoButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabAchievementButton.getStyle().fontColor = Color.WHITE;
			tabHistoryButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabSecurityButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabInfoButton.getStyle().up = GameController.game.assets.tabLeftInactive;
			tabAchievementButton.getStyle().up = GameController.game.assets.tabCenterActive;
			tabHistoryButton.getStyle().up = GameController.game.assets.tabCenterInactive;
			tabSecurityButton.getStyle().up = GameController.game.assets.tabRightInactive;
		} else if (selected.getName().equals(tabHistory)) {
			tabInfoButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabAchievementButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabHistoryButton.getStyle().fontColor = Color.WHITE;
			tabSecurityButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabInfoButton.getStyle().up = GameController.game.assets.tabLeftInactive;
			tabAchievementButton.getStyle().up = GameController.game.assets.tabCenterInactive;
			tabHistoryButton.getStyle().up = GameController.game.assets.tabCenterActive;
			tabSecurityButton.getStyle().up = GameController.game.assets.tabRightInactive;
		} else if (selected.getName().equals(tabSecurity)) {
			tabInfoButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabAchievementButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabHistoryButton.getStyle().fontColor = Color.valueOf("#CCCCCC");
			tabSecurityButton.getStyle().fontColor = Color.WHITE;
			tabInfoButton.getStyle().up = GameController.game.assets.tabLeftInactive;
			tabAchievementButton.getStyle().up = GameController.game.assets.tabCenterInactive;
			tabHistoryButton.getStyle().up = GameController.game.assets.tabCenterInactive;
			tabSecurityButton.getStyle().up = GameController.game.assets.tabRightActive;
		}
	}

	private void initHistory() {
		historyFilter1 = UiFactory.createTextButton((Drawable) GameController.game.assets.filterButtonUp,
				GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(1305),
				(ActionCallback) new PageZeroHandler(this));
		historyFilter2 = UiFactory.createTextButton((Drawable) GameController.game.assets.filterButtonUp,
				GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(1306),
				(ActionCallback) new PageOneHandler(this));
		historyFilter3 = UiFactory.createTextButton((Drawable) GameController.game.assets.filterButtonUp,
				GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(1307),
				(ActionCallback) new PageTwoHandler(this));
		historyFilter4 = UiFactory.createTextButton((Drawable) GameController.game.assets.filterButtonUp,
				GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(1308),
				(ActionCallback) new PageThreeHandler(this));
		historyFilterBar = new Table();
		historyFilterBar.defaults();
		// Filters 3 and 4 are laid out only when GameController.isFirstLoad is set, but they are
		// always created because highlightHistoryFilter and onLanguageChanged touch all four.
		// Every cell takes the first filter's width plus one padding.
		if (GameController.isFirstLoad) {
			historyFilterBar.add(historyFilter1).width(historyFilter1.getWidth() + padding).padRight(padding).padLeft(padding);
			historyFilterBar.add(historyFilter2).width(historyFilter1.getWidth() + padding).padRight(padding).padLeft(padding);
			historyFilterBar.add(historyFilter3).width(historyFilter1.getWidth() + padding).padRight(padding).padLeft(padding);
			historyFilterBar.add(historyFilter4).width(historyFilter1.getWidth() + padding).padRight(padding).padLeft(padding);
		} else {
			historyFilterBar.add(historyFilter1).width(historyFilter1.getWidth() + padding).padRight(padding).padLeft(padding);
			historyFilterBar.add(historyFilter2).width(historyFilter1.getWidth() + padding).padRight(padding).padLeft(padding);
		}
		historyFilterBar.setSize(content.getWidth(), historyFilter1.getHeight());
		// The bar spans the content width and sits one padding below the content's top edge.
		historyFilterBar.setPosition(0.0F, content.getHeight() - historyFilterBar.getHeight() - padding);

		historyHeader1 = UiFactory.createLabel(GameController.game.assets.textFont, Color.YELLOW, MessageText.getText(1309));
		historyHeader2 = UiFactory.createLabel(GameController.game.assets.textFont, Color.YELLOW, MessageText.getText(1310));
		historyHeader3 = UiFactory.createLabel(GameController.game.assets.textFont, Color.YELLOW, MessageText.getText(1311));
		historyHeader4 = UiFactory.createLabel(GameController.game.assets.textFont, Color.YELLOW, MessageText.getText(1312));
		historyHeader5 = UiFactory.createLabel(GameController.game.assets.textFont, Color.YELLOW, MessageText.getText(1313));
		historyHeader6 = UiFactory.createLabel(GameController.game.assets.textFont, Color.YELLOW, MessageText.getText(1314));

		historyPanel = new Table();
		historyPanel.setBackground(GameController.game.assets.historyBackground);
		historyPanel.defaults().top();
		// The panel fills the content area below the filter bar, less two paddings.
		historyPanel.setSize(content.getWidth(), content.getHeight() - historyFilterBar.getHeight() - padding * 2.0F);
		historyPanel.setPosition(0.0F, 0.0F);
		historyPanel.addActor(historyHeader1);
		historyPanel.addActor(historyHeader2);
		historyPanel.addActor(historyHeader3);
		historyPanel.addActor(historyHeader4);
		historyPanel.addActor(historyHeader5);
		historyPanel.addActor(historyHeader6);

		ListView.Style listStyle = new ListView.Style();
		listStyle.itemStyle.font = GameController.game.assets.defaultFont;
		listStyle.itemStyle.fontColor = Color.WHITE;
		Label sampleLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, "A");
		// Each row is as high as a one-letter label in the default font, plus a margin.
		historyList = new ListView(listStyle, 20, (int) (sampleLabel.getHeight() + ScreenMetrics.margin));
		historyList.setHeaders("", "", "", MessageText.getText(920), MessageText.getText(675), MessageText.getText(188));
		historyList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
		historyList.setPullListener(new PageSwitchListener(this));
		historyAdapter = new HistoryChangeGiftAdapter();
		historyList.setAdapter(historyAdapter);
		// The list is as wide as the screen and ends below the background's top border. That
		// border band holds the column headers that layoutViews positions.
		historyList.setSize(getWidth(), historyPanel.getHeight() - historyPanel.getBackground().getTopHeight());
		historyList.setPosition(0.0F, 0.0F);
		historyPanel.addActor(historyList);
	}

	private void loadHistoryPage(int type) {
		// The requested page is the adapter's row count divided by pageSize, rounded up. Example
		// with pageSize 10: 20 rows request page 2, 25 rows request page 3, and an empty adapter
		// requests page 0.
		NetworkService.requestTransactionHistory(type, historyAdapter.getCount() % pageSize != 0
				? historyAdapter.getCount() / pageSize + 1
				: historyAdapter.getCount() / pageSize);
	}

	private void saveProfile() {
		// Copies every info field into profile and sends it; nothing happens while profile is
		// null. If any step throws, for example when a dropdown's text does not parse as a number,
		// the exception is printed and no update is sent.
		try {
			if (profile != null) {
				// No request in the code carries the status (updateStatus has no command): it stays here.
				profile.statusText = statusField.getText();
				profile.status = statusField.getText();
				profile.nickname = nicknameField.getText().trim();
				profile.address = addressField.getText().trim();
				profile.identityCard = idNumberField.getText().trim();
				profile.phone = phoneField.getText().trim();
				profile.email = idCardField.getText().trim();
				// Gender is stored as the dropdown index. setProfile maps stored values 1 and 2 to
				// the same indices and any other value to index 0.
				profile.gender = (byte) genderDropdown.getSelectedIndex();
				// The city is stored as the dropdown index. onCityListLoaded also selects it by
				// index, while setProfile selects it through its code label.
				profile.city = (byte) cityDropdown.getSelectedIndex();
				profile.birthMonth = Byte.parseByte(monthDropdown.getSelectedText());
				profile.birthDay = Byte.parseByte(dayDropdown.getSelectedText());
				profile.birthYear = Short.parseShort(yearDropdown.getSelectedText());
				NetworkService.sendUserProfileUpdate(profile);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		// The title label is placed two margins to the right of the back button.
		titleLabel3.setX(backButton.getRight() + ScreenMetrics.margin * 2);
	}

	/**
	 * Works like showTab but records currentTab instead of selectedTab, and leaves the security
	 * panels and history filter bar alone. layoutViews calls it with currentTab. For page 2 it
	 * adds historyList itself to content.
	 */
	public void showPage(int pageIndex) {
		switch (pageIndex) {
			case 0 :
				saveProfile();
				break;
			default :
				break;
		}
		switch (pageIndex) {
			case 0 : {
				leftPanel.setVisible(true);
				centerPanel.setVisible(true);
				avatarButton.setVisible(true);
				centerPanel.setSize(rightPanelWidth, content.getHeight() * 0.97F);
				centerPanel.setPosition(leftPanelWidth, 0.0F);
				scrollPane.setWidget(infoList);
				content.removeActor(placeholderTable);
				rootTable.addActor(leftPanel);
				content.addActor(rootTable);
				moneyBar.setVisible(true);
				if (profile != null) {
					showLoadingCircle(true, scrollPane);
					NetworkService.requestProfile(profile.userId);
				}
				break;
			}
			case 1 : {
				leftPanel.setVisible(true);
				centerPanel.setVisible(true);
				if (VIEWPORT_HEIGHT <= 240) {
					centerPanel.setSize(VIEWPORT_WIDTH, content.getHeight() * 0.97F);
					centerPanel.setPosition(0.0F, 0.0F);
					avatarButton.setVisible(false);
				}
				scrollPane.setWidget(achievementList);
				content.removeActor(placeholderTable);
				moneyBar.setVisible(false);
				if (VIEWPORT_HEIGHT <= 240) {
					rootTable.removeActor(leftPanel);
				} else {
					content.addActor(rootTable);
				}
				if (profile != null) {
					NetworkService.requestPlayerStats(profile.userId);
				}
				break;
			}
			case 2 :
				moneyBar.setVisible(false);
				avatarButton.setVisible(false);
				leftPanel.setVisible(false);
				centerPanel.setVisible(false);
				content.addActor(historyList);
				break;
			default :
				break;
		}
		currentTab = pageIndex;
	}

	public void ensureResources(ActionCallback callback) {
		// If the extra assets are not loaded yet, a wait dialog is shown and loading starts with
		// the chained callback. Otherwise the chain runs at once with a null sender. Either way,
		// callback is reached only through the CallbackChain built here.
		ActionCallback readyCallback = new CallbackChain(this, callback);
		if (!GameController.game.assets.extraLoaded) {
			DialogUtil.showDefaultWaitDialog();
			game.resourceManager.loadAssets(readyCallback);
		} else {
			readyCallback.actionPerformed(null);
		}
	}

	/** Rebuilds the day list to match the selected month and year. */
	final void updateDays() {
		try {
			// Both parses throw on a non-numeric selection. The catch at the end is empty, so the
			// day list then stays as it was.
			int year = Integer.parseInt(yearDropdown.getSelectedText());
			int month = Integer.parseInt(monthDropdown.getSelectedText());
			String day = dayDropdown.getSelectedText();
			switch (month) {
				case 1 :
				case 3 :
				case 5 :
				case 7 :
				case 8 :
				case 10 :
				case 12 :
					dayDropdown.setItems(days31);
					break;
				case 2 :
					// February gets 28 days unless the year is divisible by 400, or by 4 but not
					// by 100. Traced: a year divisible by 100 but not by 400 gives 28, a year
					// divisible by 400 gives 29, and a year divisible by 4 but not by 100 gives
					// 29.
					if (year % 400 != 0 && (year % 4 != 0 || year % 100 == 0)) {
						dayDropdown.setItems(days28);
						break;
					}
					dayDropdown.setItems(days29);
					break;
				case 4 :
				case 6 :
				case 9 :
				case 11 :
					dayDropdown.setItems(days30);
					break;
				default :
					break;
			}
			// The previously chosen day is selected again by its text, so a month change keeps the
			// same day wherever the new list contains it.
			dayDropdown.selectByText(day);
		} catch (Exception ex) {
		}
	}

	private Table createRow(Actor label, Actor field, int index) {
		// The row table for each index is cached and its children are cleared, so calling this
		// again for the same index rebuilds the row instead of adding a second one.
		if (rowTables[index] == null) {
			rowTables[index] = new Table();
		}
		rowTables[index].clearChildren();
		BitmapFont font;
		int labelWidth;
		// The label column is as wide as the phone label's text, widened by 20% on viewports wider
		// than 320. At 320 or narrower the small font is measured and the width is not scaled.
		// Example: a text 100 wide gives a column of 120.
		if (VIEWPORT_WIDTH > 320) {
			font = GameController.game.assets.defaultFont;
			labelWidth = (int) (TextUtils2.textWidth(font, MessageText.getText(482)) * 1.2F);
		} else {
			font = GameController.game.assets.smallFont;
			labelWidth = (int) TextUtils2.textWidth(font, MessageText.getText(482));
		}
		rowTables[index].pad(ScreenMetrics.margin);
		rowTables[index].defaults().left();
		rowTables[index].add(label).width(labelWidth);
		rowTables[index].add(UiFactory.createLabel(font, Color.WHITE, ":")).padLeft(ScreenMetrics.margin)
				.padRight(ScreenMetrics.margin);
		switch (index) {
			case 3 : {
				// Rows 3 (phone) and 4 (e-mail) share their line with a verify button. On
				// viewports 320 high or less the field is fixed at half of what remains after the
				// label and one margin; example: 520, 120 and 10 give 195. Taller screens let the
				// field expand.
				if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
					rowTables[index].add(field).width((rightPanelWidth - labelWidth - ScreenMetrics.margin) / 2.0F)
							.height(ScreenMetrics.rowHeight / 1.5F).expandX().fillX();
				} else {
					rowTables[index].add(field).padRight(padding / 2.0F).height(ScreenMetrics.rowHeight / 1.5F).expandX()
							.fillX();
				}
				rowTables[index].add(verifyPhoneButton);
				break;
			}
			case 4 : {
				if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
					rowTables[index].add(field).width((rightPanelWidth - labelWidth - ScreenMetrics.margin) / 2.0F)
							.height(ScreenMetrics.rowHeight / 1.5F).expandX().fillX();
				} else {
					rowTables[index].add(field).padRight(padding / 2.0F).height(ScreenMetrics.rowHeight / 1.5F).expandX()
							.fillX();
				}
				rowTables[index].add(verifyEmailButton);
				break;
			}
			default : {
				// The other rows get a field width of the right panel less the label column and
				// six margins, with the same row height as rows 3 and 4.
				rowTables[index].add(field).width(rightPanelWidth - labelWidth - ScreenMetrics.margin * 6).expandX().fillX()
						.height(ScreenMetrics.rowHeight / 1.5F);
				break;
			}
		}
		return rowTables[index];
	}

	public void setProfile(PlayerData profile, boolean editable, boolean forceUpdate) {
		// The loading circle is removed and profile is replaced before the null check, so a null
		// argument clears the profile without touching any widget.
		showLoadingCircle(false, scrollPane);
		this.profile = profile;
		// The whole update runs inside a try with an empty catch. An exception part way through
		// leaves the remaining widgets with their earlier contents.
		try {
			if (profile != null) {
				// Only a profile for the logged-in player is written back to
				// GameController.currentUser.
				if (profile.userId == GameController.currentUser.seat) {
					GameController.gameSettings = profile;
					GameController.currentUser.avatarId = profile.avatarId;
				}
				displayNameLabel.setText(profile.username);
				avatarWidget.setAvatar(profile.username, profile.avatarId);
				statusField.setText(profile.statusText);
				usernameField.setText(profile.username);
				nicknameField.setText(profile.nickname);
				phoneField.setText(profile.phone);
				idCardField.setText(profile.email);
				idNumberField.setText(profile.identityCard);
				addressField.setText(profile.address);
				// A verified phone shows the first text in green, with no background and no touch.
				// An unverified one shows the second text on the skin's blue background and
				// accepts touches. The e-mail button below follows the same rule.
				if (profile.phoneVerified) {
					verifyPhoneButton.setVisible(true);
					verifyPhoneButton.setText(MessageText.getText(1225));
					verifyPhoneButton.getStyle().up = null;
					verifyPhoneButton.getStyle().fontColor = Color.GREEN;
					verifyPhoneButton.setTouchable(Touchable.disabled);
				} else {
					verifyPhoneButton.setVisible(true);
					verifyPhoneButton.setText(MessageText.getText(1226));
					verifyPhoneButton.getStyle().up = GameController.game.assets.uiSkin.get("blue",
							ImageTextButton.ImageTextButtonStyle.class).up;
					verifyPhoneButton.getStyle().fontColor = Color.WHITE;
					verifyPhoneButton.setTouchable(Touchable.enabled);
				}
				if (profile.emailVerified) {
					verifyEmailButton.setVisible(true);
					verifyEmailButton.setText(MessageText.getText(1225));
					verifyEmailButton.getStyle().up = null;
					verifyEmailButton.getStyle().fontColor = Color.GREEN;
					verifyEmailButton.setTouchable(Touchable.disabled);
				} else {
					verifyEmailButton.setVisible(true);
					verifyEmailButton.setText(MessageText.getText(1226));
					verifyEmailButton.getStyle().up = GameController.game.assets.uiSkin.get("blue",
							ImageTextButton.ImageTextButtonStyle.class).up;
					verifyEmailButton.getStyle().fontColor = Color.WHITE;
					verifyEmailButton.setTouchable(Touchable.enabled);
				}
				// The title and the cash amount come from the logged-in player, not from profile.
				// The bank amount comes from profile.
				valueLabels[0].setText(GameController.currentUser.getTitle());
				valueLabels[1].setText(profile.levelName);
				cashButton.setText(TextUtils2.formatWithDots(GameController.currentUser.getMoney()));
				cashButton.getStyle().fontColor = Color.YELLOW;
				bankButton.setText(TextUtils2.formatWithDots(profile.bankMoney));
				bankButton.getStyle().fontColor = Color.YELLOW;
				switch (profile.gender) {
					case 1 :
						genderDropdown.selectIndex(1);
						break;
					case 2 :
						genderDropdown.selectIndex(2);
						break;
					default :
						genderDropdown.selectIndex(0);
						break;
				}
				// The city is selected through its code label, with a negative code treated as 0.
				cityDropdown.selectByText(CodeLabel.getLabelByCode(Math.max(0, profile.city)));
				yearDropdown.selectByText("" + (int) profile.birthYear);
				monthDropdown.selectByText("" + (int) profile.birthMonth);
				dayDropdown.selectByText("" + (int) profile.birthDay);
				statusField.setDisabled(!editable);
				nicknameField.setDisabled(GameController.getLoginType() != LoginType.iwin & editable);
				nicknameField.getStyle().disabledFontColor = Color.valueOf("f7ef00");
				nicknameField.getStyle().fontColor = Color.valueOf("f7ef00");
				phoneField.setDisabled(profile.phoneVerified & editable);
				idCardField.setDisabled(profile.emailVerified & editable);
				if (phoneField.isDisabled()) {
					phoneField.setSelection(0, 1);
				}
				if (idCardField.isDisabled()) {
					idCardField.setSelection(0, 1);
				}
				// When editable is false, the ID number, address and all five dropdowns are
				// disabled.
				idNumberField.setDisabled(!editable);
				addressField.setDisabled(!editable);
				genderDropdown.setDisabled(!editable);
				cityDropdown.setDisabled(!editable);
				dayDropdown.setDisabled(!editable);
				monthDropdown.setDisabled(!editable);
				yearDropdown.setDisabled(!editable);
				// When the e-mail is verified, the label for box 0 shows it. If that text is wider
				// than two thirds of the space to the right of avatarButton, the address is
				// shortened with shortenEmail. Example: 600 of space gives a limit of 400.
				if (profile.emailVerified) {
					securityLabels[0].setText(MessageText.getText(1224) + " ( " + profile.email + " ) ");
					if (UiFactory.createLabel(securityLabels[0].getStyle().font, securityLabels[0].getText().toString())
							.getWidth() > 2.0F * (getWidth() - avatarButton.getRight()) / 3.0F) {
						securityLabels[0].setText(MessageText.getText(1224) + " ( " + shortenEmail(profile.email) + " ) ");
					}
				} else {
					securityLabels[0].setText(MessageText.getText(1224) + " ( " + MessageText.getText(1349) + " ) ");
				}
				if (profile.phoneVerified) {
					securityLabels[1].setText(MessageText.getText(482) + " ( " + profile.phone + " ) ");
				} else {
					securityLabels[1].setText(MessageText.getText(482) + " ( " + MessageText.getText(1349) + " ) ");
				}
				// While the security tab is selected, showTab(3) runs again after the update.
				if (selectedTab == 3) {
					showTab(3);
				}
			}
		} catch (Exception ex) {
		}
	}

	public void setFriendList(Array<FriendStats> array) {
	}

	public void setFriendPage(Array<FriendStats> array, int start, int total, byte type) {
	}

	public void onFriendListLoaded(Array<FriendStats> array) {
		// Only removes the loading circle over the scroll pane.
		showLoadingCircle(false, scrollPane);
	}

	public void onAvatarChanged() {
		DialogUtil.hideWaitDialog();
		if (profile != null) {
			Gdx.app.log("Profile Screen", "Doi avatar");
			// The new avatar id is read from the logged-in player and drawn, then a confirmation
			// is shown. The profile is reloaded only while showPage's currentTab is 0.
			profile.avatarId = GameController.currentUser.avatarId;
			avatarWidget.setAvatar(profile.username, profile.avatarId);
			DialogUtil.showMessage(MessageText.getText(520));
			if (currentTab == 0) {
				NetworkService.requestProfile(GameController.currentUser.seat);
			}
		}
	}

	public void onCityListLoaded() {
		// The city list is replaced with CodeLabel.names, and profile.city is then used directly
		// as an index into it.
		cityDropdown.setItems(CodeLabel.names);
		if (profile != null) {
			cityDropdown.selectIndex(profile.city);
		}
	}

	public void setAchievements(int userId, Array<PlayerProgress> array) {
		showLoadingCircle(false, scrollPane);
		achievementList.clearItems();
		FilterableList.ListItem.ListItemStyle itemStyle = new FilterableList.ListItem.ListItemStyle();
		// Each game's header is two lines plus two margins high, where a line is the larger of the
		// cap height and the line height. Example: a line height of 20 and a margin of 8 give 56.
		int lineHeight = (int) Math.max(GameController.game.assets.defaultFont.getCapHeight(),
				GameController.game.assets.defaultFont.getLineHeight());
		itemStyle.iconSize = ScreenMetrics.cellSize - ScreenMetrics.margin;
		itemStyle.headerHeight = lineHeight * 2 + ScreenMetrics.margin * 2;
		itemStyle.font = GameController.game.assets.defaultFont;
		itemStyle.fontColor = Color.WHITE;
		// The current game is listed first.
		if (GameController.isValidGame(GameController.currentGameId)) {
			// Only the first entry for the current game is placed at the top. The loop below adds
			// every entry whose game id differs from the current one.
			for (int i = 0; i < array.size; i++) {
				if (array.get(i).gameId == GameController.currentGameId) {
					FilterableList.ListItem item = new FilterableList.ListItem(
							GameController.getGameName(array.get(i).gameId), false, itemStyle);
					item.setSelectable(false);
					item.setExpanded(true);
					item.addSubItem(createAchievementTable(array.get(i), rankKeys));
					achievementList.addItem(item);
					break;
				}
			}
		}
		for (int i = 0; i < array.size; i++) {
			if (array.get(i).gameId != GameController.currentGameId) {
				FilterableList.ListItem item = new FilterableList.ListItem(
						GameController.getGameName(array.get(i).gameId), false, itemStyle);
				item.setSelectable(false);
				item.setExpanded(true);
				item.addSubItem(createAchievementTable(array.get(i), rankKeys));
				// The other games' titles are aligned bottom-left, with half a padding below them.
				item.getTextLabel().setAlignment(Align.bottomLeft);
				item.getHeaderRow().getCell(item.getTextLabel()).padBottom(padding / 2.0F);
				achievementList.addItem(item);
			}
		}
	}

	public void onRankListLoaded(Array<RankItem> array) {
		showLoadingCircle(false, scrollPane);
	}

	private Table createAchievementTable(PlayerProgress progress, String[] keys) {
		BitmapFont textFont = GameController.game.assets.textFont;
		BitmapFont largeFont = GameController.game.assets.largeFont;
		// On viewports 320 high or less, the small font is used for text and the medium font for
		// the level number.
		if (VIEWPORT_HEIGHT <= 320) {
			textFont = GameController.game.assets.smallFont;
		}
		BitmapFont levelFont = VIEWPORT_HEIGHT <= 320 ? GameController.game.assets.mediumFont : largeFont;
		Table table = new Table();
		table.left();
		table.setWidth(rightPanelWidth - padding);
		table.defaults().left();
		table.setBackground(GameController.game.assets.rowBackground);
		Table badgeTable = new Table();
		badgeTable.setBackground(new NinePatchDrawable(GameController.game.assets.levelBadgePatch));
		badgeTable.defaults().fill().expand().pad(0.0F);
		badgeTable.add(UiFactory.createLabel(levelFont, Color.YELLOW, "" + progress.getLevel()));
		badgeTable.row();
		badgeTable.add(UiFactory.createLabel(textFont, Color.WHITE, MessageText.getText(113)));
		Table labelTable = new Table();
		labelTable.left();
		labelTable.defaults().left().fill().expand().padLeft(ScreenMetrics.margin / 2);
		Table iconTable = new Table();
		iconTable.left();
		iconTable.defaults().left().fill().expand().padLeft(ScreenMetrics.margin / 2);
		// Each label is followed by its value in column 1, after which a new row starts, so the
		// title line comes first and the code line second.
		for (int i = 0; i < rankLabelKeys.length; i++) {
			String text = " :  ";
			Label label = UiFactory.createLabel(textFont, Color.WHITE, rankLabelKeys[i]);
			switch (i) {
				case 0 :
					text = " :  " + progress.title;
					break;
				case 1 :
					text = " :  " + progress.code;
					break;
				default :
					break;
			}
			label.setAlignment(Align.left);
			labelTable.add(label).padRight(padding).padTop(padding / 2.0F).padBottom(padding / 2.0F);
			Label valueLabel = UiFactory.createLabel(textFont, Color.WHITE, "");
			valueLabel.setAlignment(Align.left);
			valueLabel.setText(text);
			labelTable.add(valueLabel);
			if (labelTable.getCell(valueLabel).getColumn() == 1) {
				labelTable.row();
			}
		}
		// Four icon and count pairs follow the win, lose, draw and leave counts. A row ends after
		// the count in column 3, which gives a two-by-two grid.
		for (int i = 0; i < rankIconKeys.length; i++) {
			String text = "";
			ImageButton button = UiFactory.createImageButton(GameController.game.assets.winIcon, null);
			button.setTouchable(Touchable.disabled);
			switch (i) {
				case 0 :
					button = UiFactory.createImageButton(GameController.game.assets.winIcon, null);
					text = "" + progress.winCount;
					break;
				case 1 :
					button = UiFactory.createImageButton(GameController.game.assets.loseIcon, null);
					text = "" + progress.loseCount;
					break;
				case 2 :
					button = UiFactory.createImageButton(GameController.game.assets.drawIcon, null);
					text = "" + progress.drawCount;
					break;
				case 3 :
					button = UiFactory.createImageButton(GameController.game.assets.leaveIcon, null);
					text = "" + progress.leaveCount;
					break;
				default :
					break;
			}
			button.setWidth(button.getWidth());
			iconTable.add(button).padTop(padding / 2.0F).padBottom(padding / 4.0F).padRight(padding * 2.0F);
			Label label = UiFactory.createLabel(textFont, Color.WHITE, "");
			label.setAlignment(Align.left);
			label.setText(text);
			iconTable.add(label).padTop(padding / 2.0F).padBottom(padding / 4.0F).padRight(padding * 2.0F);
			if (iconTable.getCell(label).getColumn() == 3) {
				iconTable.row();
			}
		}
		// The two sample labels only measure a fixed text. The label and icon columns each take
		// that width plus two paddings.
		Label labelSample = UiFactory.createLabel(textFont, Color.WHITE, "\u0110\u1eb3ng c\u1ea5p : Nh\u1eadp m\u00f4n");
		Label iconSample = UiFactory.createLabel(textFont, Color.WHITE, "\u0110\u1eb3ng c\u1ea5p : Nh\u1eadp m\u00f4n");
		table.left().setWidth(rightPanelWidth);
		table.add(badgeTable).minWidth(ScreenMetrics.cellSize + ScreenMetrics.margin * 4).padLeft(padding / 2.0F)
				.padTop(padding / 2.0F).padBottom(padding / 2.0F);
		table.add(labelTable).center().width(labelSample.getPrefWidth() + padding * 2.0F).fillX().expandX();
		table.add(iconTable).center().width(iconSample.getPrefWidth() + padding * 2.0F).fillX().expandX();
		return table;
	}

	public void initMyProfile() {
		// An existing profile object is kept but pointed at the logged-in player, so a later
		// showTab(0) or showPage(0) requests that player's profile.
		if (profile == null) {
			profile = new PlayerData();
		}
		profile.userId = GameController.currentUser.seat;
	}

	public void showAvatarPreview(Avatar avatar) {
		// The same dialog is reused for every preview; it is bound to the new avatar and added as
		// a layer.
		avatarPreview.bind(avatar);
		addLayer(avatarPreview);
	}

	public void setAvatarCategories(Array<AvatarCat> array) {
		if (avatarPanel != null) {
			avatarPanel.setCatItems(array);
		}
	}

	public void setAvatars(Array<Avatar> array) {
		if (avatarPanel != null) {
			avatarPanel.setAvatarItems(array);
		}
	}

	public void onAvatarBought(BuyingAvatar avatar) {
		avatarPanel.onAvatarBought(avatar);
	}

	@Override
	public void back() {
		// Saving happens before profile is cleared, because saveProfile does nothing once profile
		// is null.
		if (isProfileChanged()) {
			saveProfile();
		}
		profile = null;
		// The main screen is shown only when no current screen is set.
		if (GameController.currentScreen == null) {
			GameController.screens.showMainScreen(SlideDirection.fromLeft);
		}
		// While OTP is on, the checked box is sent on every back. The mapping is box 0 to type 2,
		// box 1 to type 3 and box 2 to type 1, the same as saveSecurityMethod and the reverse of
		// onSecurityMethodResult.
		for (int i = 0; googleLinked && i < securityChecks.length; i++) {
			if (securityChecks[i].isChecked()) {
				if (i == 0) {
					NetworkService.setSecurityMethod(2);
				} else if (i == 1) {
					NetworkService.setSecurityMethod(3);
				} else if (i == 2) {
					NetworkService.setSecurityMethod(1);
				}
			}
		}
	}

	/** Leaves the screen as back() does, then runs next (with null). */
	public void closeAndThen(ActionCallback next) {
		back();
		if (next != null) {
			next.actionPerformed(null);
		}
	}

	private boolean isProfileChanged() {
		// The three dropdown texts are parsed first, so a non-numeric selection throws out to
		// back() even when profile is null. Field texts are compared untrimmed, so a nickname with
		// a trailing space counts as changed. Status and city are not compared.
		int day = Integer.parseInt(dayDropdown.getSelectedText());
		int month = Integer.parseInt(monthDropdown.getSelectedText());
		int year = Integer.parseInt(yearDropdown.getSelectedText());
		return profile == null || !nicknameField.getText().equals(profile.nickname)
				|| !usernameField.getText().equals(profile.username) || !phoneField.getText().equals(profile.phone)
				|| !idCardField.getText().equals(profile.email) || !idNumberField.getText().equals(profile.identityCard)
				|| !addressField.getText().equals(profile.address) || day != profile.birthDay
				|| month != profile.birthMonth || year != profile.birthYear
				|| genderDropdown.getSelectedIndex() != profile.gender;
	}

	@Override
	public void onLanguageChanged(Language language) {
		// Re-reads every translated text, then calls layoutViews, which through
		// showPage(currentTab) can save and reload the profile. The security labels go back to
		// their unverified texts until setProfile sets them again.
		super.onLanguageChanged(language);
		setTitle(MessageText.getText(265));
		infoItem.setText(MessageText.getText(780));
		String[] headerTexts = {MessageText.getText(539), MessageText.getText(508)};
		for (int i = 0; i < headerTexts.length; i++) {
			headerLabels[i].setText(headerTexts[i]);
		}
		statusField.setMessageText(MessageText.getText(422));
		String[] infoTexts = {MessageText.getText(209), MessageText.getText(128), MessageText.getText(302),
				MessageText.getText(482), MessageText.getText(1224), MessageText.getText(399), MessageText.getText(160),
				MessageText.getText(11), MessageText.getText(187)};
		for (int i = 0; i < infoTexts.length; i++) {
			infoLabels[i].setText(infoTexts[i]);
		}
		phoneField.setMessageText(MessageText.getText(482));
		idCardField.setMessageText(MessageText.getText(1224));
		idNumberField.setMessageText(MessageText.getText(160));
		addressField.setMessageText(MessageText.getText(11));
		String[] genders = {MessageText.getText(217), MessageText.getText(205), MessageText.getText(239)};
		genderDropdown.setItems(genders);
		actionButton3.setText(MessageText.getText(1324));
		historyFilter1.setText(MessageText.getText(1305));
		historyFilter2.setText(MessageText.getText(1306));
		historyFilter3.setText(MessageText.getText(1307));
		historyFilter4.setText(MessageText.getText(1308));
		tabSecurityButton.setText(MessageText.getText(1348));
		phoneHintLabel.setText(MessageText.getText(1350));
		googleHintLabel.setText(MessageText.getText(1350));
		historyHeader1.setText(MessageText.getText(1309));
		historyHeader2.setText(MessageText.getText(1310));
		historyHeader3.setText(MessageText.getText(1311));
		historyHeader4.setText(MessageText.getText(1312));
		historyHeader5.setText(MessageText.getText(1313));
		historyHeader6.setText(MessageText.getText(1314));
		tabInfoButton.setText(MessageText.getText(3));
		tabAchievementButton.setText(MessageText.getText(366));
		tabHistoryButton.setText(MessageText.getText(663));
		emptyHistoryLabel.setText(MessageText.getText(1315));
		securityLabels[1].setText(MessageText.getText(1249) + " ( " + MessageText.getText(1349) + " ) ");
		securityLabels[0].setText(MessageText.getText(1224) + " ( " + MessageText.getText(1349) + " ) ");
		securityLabels[2].setText(MessageText.getText(1351));
		phoneButton.setText(MessageText.getText(1355));
		googleButton.setText(MessageText.getText(1355));
		googleUnlinkButton.setText(MessageText.getText(1346));
		hintButton.setText(MessageText.getText(1337));
		googleWarningLabel.setText(MessageText.getText(1352));
		confirmButton.setText(MessageText.getText(1359));
		layoutViews();
	}

	public void onTransferMoney() {
		// An open transfer dialog is closed. The cash is then read from the player and the bank
		// from profile, as setProfile shows them.
		if (transferDialog != null && transferDialog.hasParent()) {
			transferDialog.hide();
		}
		AppLog.info("ProfileScreen", "onTransferMoney");
		cashButton.setText(TextUtils2.formatWithDots(GameController.currentUser.getMoney()));
		// Reads profile.bankMoney, so a profile must be set when this is called.
		bankButton.setText(TextUtils2.formatWithDots(profile.bankMoney));
	}

	/** Moves the focus from one field to the next when input is confirmed. */
	private static void linkFields(FilteredTextField field, FilteredTextField nextField) {
		// A null field is skipped, and nextField is passed on unchecked.
		if (field != null) {
			field.listener = new FieldCommitHandler(nextField);
		}
	}

	private void layoutViews() {
		// Rebuilds the avatar block, info grid, actions, money bar, birth date row and center
		// panel from scratch, so the method can be run again after a language change. It ends by
		// showing currentTab through showPage.
		int index = 0;
		leftPanel.setSize(leftPanelWidth, content.getHeight());
		leftPanel.setPosition(0.0F, 0.0F);
		centerPanel.setSize(rightPanelWidth, content.getHeight() * 0.97F);
		centerPanel.setPosition(leftPanelWidth, 0.0F);
		avatarWidget.setPosition(0.0F, 0.0F);
		// The edit button is a quarter of the avatar's width and height and sits at its lower
		// right corner.
		avatarEditButton.setSize(avatarWidget.getWidth() / 4.0F, avatarWidget.getHeight() / 4.0F);
		avatarEditButton.setPosition(avatarWidget.getRight() - avatarEditButton.getWidth(), avatarWidget.getY());
		avatarTable.setSize(avatarWidget.getWidth(), avatarWidget.getHeight());
		avatarTable.clearChildren();
		avatarTable.addActor(avatarWidget);
		avatarTable.addActor(avatarEditButton);
		for (int i = 0; i < avatarLabelKeys.length; i++) {
			headerLabels[i].setAlignment(Align.left);
			colonLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, ":");
		}
		infoGrid.clearChildren();
		infoGrid.setBackground(GameController.game.assets.rowBackground);
		for (int i = 0; i < avatarLabelKeys.length; i++) {
			infoGrid.add(headerLabels[i]).expandX().padTop(padding / 2.0F).padBottom(padding / 2.0F);
		}
		infoGrid.row();
		for (int i = 0; i < avatarLabelKeys.length; i++) {
			infoGrid.add(valueLabels[i]).expandX().padBottom(padding / 2.0F);
		}
		actionsTable.center();
		actionsTable.defaults().center();
		actionsTable.clearChildren();
		actionsTable.add(cashButton).padTop(padding).width(leftPanelWidth - padding * 2.0F);
		actionsTable.row();
		actionsTable.add(bankButton).padTop(padding).width(leftPanelWidth - padding * 2.0F);
		actionsTable.row();
		actionsTable.add(actionButton3).padTop(padding).width(leftPanelWidth - padding * 2.0F);
		moneyBar.clearChildren();
		// The status field is as high as the text "AAA" plus a margin. The money bar starts one
		// padding left of the left panel's edge, and its top sits two thirds of a padding below
		// the content's top.
		float fieldHeight = TextUtils2.textHeight(statusField.getStyle().font, "AAA") + ScreenMetrics.margin;
		moneyBar.setPosition(leftPanelWidth - padding, content.getHeight() - moneyBar.getHeight() - padding * 2.0F / 3.0F);
		moneyBar.add(statusField).padLeft(padding * 4.0F).fillX().expandX().height(fieldHeight);
		leftPanel.clearChildren();
		leftPanel.add(avatarTable).width(avatarTable.getWidth()).height(avatarTable.getHeight());
		leftPanel.row();
		leftPanel.add(displayNameLabel).width(avatarTable.getWidth()).padTop(padding / 2.0F);
		leftPanel.row();
		leftPanel.add(infoGrid).width(leftPanelWidth - padding * 2.0F).padTop(padding / 2.0F);
		leftPanel.row();
		leftPanel.add(actionsTable).width(leftPanelWidth).padTop(padding / 2.0F).padBottom(padding / 2.0F);
		leftPanel.row();
		for (; index < infoKeys.length; index++) {
			infoLabels[index].setAlignment(Align.left);
		}
		birthdateTable.clearChildren();
		birthdateTable.defaults().fill().expand();
		birthdateTable.add(dayDropdown).padRight(ScreenMetrics.margin);
		birthdateTable.add(monthDropdown).padRight(ScreenMetrics.margin);
		birthdateTable.add(yearDropdown);
		scrollPane.layout();
		centerPanel.clearChildren();
		centerPanel.add(scrollPane).expandX().fillX().padLeft(padding).padRight(padding).padTop(padding * 2.0F);
		// With currentTab 0, showPage calls saveProfile, so every relayout also sends the fields.
		showPage(currentTab);
		emptyHistoryLabel.setPosition(AbstractScreen.VIEWPORT_WIDTH / 2 - emptyHistoryLabel.getWidth() / 2.0F,
				AbstractScreen.VIEWPORT_HEIGHT / 2 - emptyHistoryLabel.getHeight() / 2.0F);
		// Each header's right edge is placed at a fixed fraction of the screen width (9, 24, 39,
		// 55, 70 and 90 percent), centered vertically in the background's top border. Example: a
		// width of 800 puts the first header's right edge at 72 and the last at 720.
		historyHeader1.setPosition(getWidth() * 0.09F - historyHeader1.getWidth(),
				historyPanel.getHeight() - historyPanel.getBackground().getTopHeight()
						+ (historyPanel.getBackground().getTopHeight() - historyHeader1.getHeight()) / 2.0F);
		historyHeader2.setPosition(getWidth() * 0.24F - historyHeader2.getWidth(), historyHeader1.getY());
		historyHeader3.setPosition(getWidth() * 0.39F - historyHeader3.getWidth(), historyHeader1.getY());
		historyHeader4.setPosition(getWidth() * 0.55F - historyHeader4.getWidth(), historyHeader1.getY());
		historyHeader5.setPosition(getWidth() * 0.7F - historyHeader5.getWidth(), historyHeader1.getY());
		historyHeader6.setPosition(getWidth() * 0.9F - historyHeader6.getWidth(), historyHeader1.getY());
	}

	public void setBankVisible(boolean visible) {
		// The actions layout below depends only on isFirstLoad, not on the flag given here.
		bankButton.setVisible(visible);
		rebuildActions();
	}

	public void rebuildActions() {
		// With isFirstLoad the actions are cash, bank and actionButton3; otherwise the bank row is
		// left out. The table is emptied first, so repeated calls do not stack rows.
		if (GameController.isFirstLoad) {
			if (actionsTable != null) {
				actionsTable.clear();
			}
			actionsTable.center();
			actionsTable.defaults().center();
			actionsTable.clearChildren();
			actionsTable.add(cashButton).padTop(padding).width(leftPanelWidth - padding * 2.0F);
			actionsTable.row();
			actionsTable.add(bankButton).padTop(padding).width(leftPanelWidth - padding * 2.0F);
			actionsTable.row();
			actionsTable.add(actionButton3).padTop(padding).width(leftPanelWidth - padding * 2.0F);
		} else {
			if (actionsTable != null) {
				actionsTable.clear();
			}
			actionsTable.center();
			actionsTable.defaults().center();
			actionsTable.clearChildren();
			actionsTable.add(cashButton).padTop(padding).width(leftPanelWidth - padding * 2.0F);
			actionsTable.row();
			actionsTable.add(actionButton3).padTop(padding).width(leftPanelWidth - padding * 2.0F);
		}
	}

	@Override
	public void updateMoney(long amount) {
		// The amount argument is ignored; the cash is read again from the logged-in player.
		updateMyMoney();
	}

	public void updateMyMoney() {
		AppLog.info("ProfileScreen", "updateMyMoney");
		cashButton.setText(TextUtils2.formatWithDots(GameController.currentUser.getMoney()));
	}

	public void onVerifyResult(int type, boolean needCode, String message) {
		// Only type 1 with needCode opens the code input dialog, whose input goes to
		// PhoneTextHandler. Every other case, including type 0 and unknown types, just shows the
		// message.
		if (type == 0) {
			DialogUtil.showMessage(message);
		} else if (type == 1) {
			if (needCode) {
				DialogUtil.showInputDialogWithExtra(new PhoneTextHandler(this), MessageText.getText(1244), MessageText.getText(31),
						MessageText.getText(223), message, MessageText.getText(1245), FilteredTextField.InputType.any);
			} else {
				DialogUtil.showMessage(message);
			}
		} else {
			DialogUtil.showMessage(message);
		}
	}

	public void onVerifyCodeResult(boolean success, String message) {
		// On success the input dialog closes and the player's own profile is requested again.
		// setProfile then restyles the verify buttons from the new flags.
		if (success) {
			DialogUtil.closeInputDialog();
			DialogUtil.showMessage(message);
			NetworkService.requestProfile(GameController.currentUser.seat);
		} else {
			DialogUtil.showMessage(message);
		}
	}

	@Override
	public void onAvatarUpdated() {
		super.onAvatarUpdated();
		if (GameController.currentUser != null && profile != null) {
			avatarWidget.setAvatar(profile.username, GameController.currentUser.avatarId);
		}
	}

	public void highlightHistoryFilter(TextButton selected) {
		// All four filters are reset to the up drawable and the muted text color, then the
		// selected one gets the down drawable and white text.
		historyFilter1.getStyle().up = GameController.game.assets.filterButtonUp;
		historyFilter2.getStyle().up = GameController.game.assets.filterButtonUp;
		historyFilter3.getStyle().up = GameController.game.assets.filterButtonUp;
		historyFilter4.getStyle().up = GameController.game.assets.filterButtonUp;
		historyFilter1.getStyle().fontColor = Color.valueOf("#d9714d");
		historyFilter2.getStyle().fontColor = Color.valueOf("#d9714d");
		historyFilter3.getStyle().fontColor = Color.valueOf("#d9714d");
		historyFilter4.getStyle().fontColor = Color.valueOf("#d9714d");
		selected.getStyle().up = GameController.game.assets.filterButtonDown;
		selected.getStyle().fontColor = Color.WHITE;
	}

	public void clearHistory() {
		historyAdapter.clear();
		// Listeners are notified after clear so the list drops the rows it already shows.
		historyAdapter.notifyListeners();
		emptyHistoryLabel.setVisible(false);
	}

	public void setTransactionHistory(TransactionHistory history) {
		showLoadingCircle(false, historyList);
		if (history.type.intValue() == historyType) {
			// The empty label appears only when this reply is empty, nothing was loaded before,
			// and the history tab is selected. An empty later page leaves the existing rows in
			// place.
			if (history.details.size() == 0 && historyAdapter.getCount() == 0 && selectedTab == 2) {
				emptyHistoryLabel.setVisible(true);
			} else {
				emptyHistoryLabel.setVisible(false);
				for (int i = 0; i < history.details.size(); i++) {
					HistoryItem item = new HistoryItem();
					item.id = history.details.get(i).id;
					item.time = history.details.get(i).time;
					item.service = history.details.get(i).service;
					item.value = history.details.get(i).value;
					item.money = history.details.get(i).money;
					item.desc = history.details.get(i).desc;
					historyAdapter.add(item);
				}
				historyAdapter.notifyListeners();
				// Example: after a first reply of 10 rows the list scrolls to the top; after a
				// second reply, at 20 rows, it keeps its position.
				if (historyAdapter.getCount() <= pageSize) {
					historyList.scrollToTop();
				}
			}
		}
	}

	public void onSecurityMethodResult(int type, boolean success, String message) {
		if (!success) {
			// Restore the check box of the previously selected method.
			if (securityMethod > 0) {
				// Types map back to boxes as 1 to box 2, 2 to box 0 and 3 to box 1, and any other
				// positive type checks box 0. With no earlier method (securityMethod still -1, or
				// 0), box 2 is checked.
				switch (securityMethod) {
					case 1 :
						securityChecks[2].setChecked(true);
						break;
					case 2 :
						securityChecks[0].setChecked(true);
						break;
					case 3 :
						securityChecks[1].setChecked(true);
						break;
					default :
						securityChecks[0].setChecked(true);
						break;
				}
			} else {
				securityChecks[2].setChecked(true);
			}
		}
		// The message is shown on success and on failure alike, but only when it is not empty.
		if (!Utils.isEmpty(message)) {
			DialogUtil.showMessage(message);
		}
	}

	public boolean containsMethod(Array<SecurityMethod> array, int type) {
		// Linear scan that stops at the first entry of the given type; an empty array gives false.
		boolean found = false;
		for (int i = 0; i < array.size; i++) {
			if (array.get(i).getType() == type) {
				found = true;
				break;
			}
		}
		return found;
	}

	public void setSecurityMethods(Array<SecurityMethod> array) {
		// The first pass decides which panel shows. Any active method sets googleLinked, but an
		// inactive type 2 entry anywhere sets it to false and stops the pass. Example: [type 1
		// active, type 2 inactive] and [type 2 inactive, type 1 active] both leave it false.
		showLoadingCircle(false, rootTable);
		if (array.size > 0) {
			for (int i = 0; i < array.size; i++) {
				if (array.get(i).getStatus() == SecurityMethod.STATUS_ACTIVE) {
					googleLinked = true;
				} else if (array.get(i).getType() == 2 && array.get(i).getStatus() == SecurityMethod.STATUS_INACTIVE) {
					securityHintPanel.setVisible(true);
					securityPanel.setVisible(false);
					googleLinked = false;
					break;
				}
			}
			if (googleLinked) {
				securityHintPanel.setVisible(false);
				securityPanel.setVisible(true);
			} else {
				securityHintPanel.setVisible(true);
				securityPanel.setVisible(false);
			}
			// The second pass checks the box of the entry marked as selected and records its type
			// in securityMethod. For types 3 and 1, status 1 turns the button into its deactivate
			// form with the default style; other statuses give the activate text on the blue
			// style.
			for (int i = 0; i < array.size; i++) {
				int status = array.get(i).getStatus();
				int type = array.get(i).getType();
				boolean selected = array.get(i).isSelected();
				if (selected) {
					securityMethod = type;
				}
				if (type == 2) {
					if (selected) {
						securityChecks[0].setChecked(true);
					}
				} else if (type == 3) {
					if (selected) {
						securityChecks[1].setChecked(true);
					}
					if (status == 1) {
						phoneButton.setText(MessageText.getText(1338));
						phoneButton.setName("DEACTIVE_PHONE");
						TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
								GameController.game.assets.uiSkin.get(TextButton.TextButtonStyle.class));
						phoneButton.setStyle(style);
					} else {
						phoneButton.setText(MessageText.getText(1355));
						phoneButton.setName("ACTIVE_PHONE");
						TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
								GameController.game.assets.uiSkin.get("blue", TextButton.TextButtonStyle.class));
						phoneButton.setStyle(style);
					}
				} else if (type == 1) {
					if (selected) {
						securityChecks[2].setChecked(true);
					}
					if (status == 1) {
						googleButton.setText(MessageText.getText(1338));
						googleButton.setName("DEACTIVE_GOOGLE");
						TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
								GameController.game.assets.uiSkin.get(TextButton.TextButtonStyle.class));
						googleButton.setStyle(style);
						googleUnlinkButton.setVisible(true);
						googleWarningLabel.setVisible(true);
					} else {
						googleButton.setText(MessageText.getText(1355));
						googleButton.setName("ACTIVE_GOOGLE");
						TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
								GameController.game.assets.uiSkin.get("blue", TextButton.TextButtonStyle.class));
						googleButton.setStyle(style);
					}
				}
			}
			// A type missing from the reply gets its button's activate text and name back, while
			// its style is left as it was.
			if (!containsMethod(array, 1)) {
				googleButton.setText(MessageText.getText(1355));
				googleButton.setName("ACTIVE_GOOGLE");
			}
			if (!containsMethod(array, 3)) {
				phoneButton.setText(MessageText.getText(1355));
				phoneButton.setName("ACTIVE_PHONE");
			}
			return;
		}
		// An empty reply shows the hint panel instead of the method list.
		securityHintPanel.setVisible(true);
		securityPanel.setVisible(false);
	}

	public void saveSecurityMethod() {
		// Sends the type of each checked box, using the same mapping as back(). The group allows
		// at most one checked box, so at most one request goes out.
		for (int i = 0; i < securityChecks.length; i++) {
			if (securityChecks[i].isChecked()) {
				if (i == 0) {
					NetworkService.setSecurityMethod(2);
				} else if (i == 1) {
					NetworkService.setSecurityMethod(3);
				} else if (i == 2) {
					NetworkService.setSecurityMethod(1);
				}
			}
		}
	}

	/** Shortens an e-mail longer than 12 characters to its first 10 characters and its domain. */
	public String shortenEmail(String email) {
		String shortened = "";
		if (email.length() > 12) {
			String[] parts = email.split("@");
			// Example: an address whose part before the @ has 15 characters keeps its first 10
			// characters, followed by "...@" and the text after the @.
			shortened = email.substring(0, 10) + "...@" + parts[1];
		}
		return shortened;
	}
}
