/*
 * Builds and drives the game lobby home screen with libGDX scene2d: a top bar with the avatar,
 * names, balance buttons and action icons, a row of category tabs, a paged list of game slots, two
 * currency tabs and an avatar panel. The constructor lays everything out once through initLayout,
 * and its init and layout helpers read actors the earlier helpers created, so their order matters.
 * Server data enters through onReceivedGameList and onGameStatsReceived. refreshGameList
 * deduplicates each category and filters it by GameController.currencyType, each tab keeps its
 * game IDs as its user object, and clicking a tab turns those IDs into slots taken from a static
 * pool shared by every instance. Currency changes go through setCurrencyType or applyCurrencyType,
 * which swap skins, rebuild the list and request fresh stats; much state is read from
 * GameController statics, and layoutTopBar does nothing while currentUser is null.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;
import iwin.vn.json.message.client.models.GameObjectData;
import iwin.vn.json.message.game.GameList;
import iwin.vn.json.message.payment.Payment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.CircularMotionAction;
import vn.quaratra.models.LoginType;
import vn.quaratra.models.PlayerData;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.avatar.AvatarDialog;
import vn.quaratra.screens.avatar.AvatarScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.topup.ShopScreen;
import vn.quaratra.screens.ui.AvatarBadge;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountdownPanel;
import vn.quaratra.screens.ui.FloatingText;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.screens.ui.IconTextButton;
import vn.quaratra.screens.ui.PagedGroup;
import vn.quaratra.screens.ui.ParticleActor;
import vn.quaratra.screens.ui.ParticleActor2;
import vn.quaratra.screens.ui.ScrollingBanner;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.ImageService;
import vn.quaratra.services.LinkService;
import vn.quaratra.services.ParticleService;
import vn.quaratra.services.ReviewService;
import vn.quaratra.services.MusicManager.MusicTrack;
import vn.quaratra.social.android.AndroidGameCenter;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.quaratra.social.ios.GameCenter;
import vn.quaratra.tracking.TrackingHolder;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;
import vn.me.util.Utils;
import vn.me.sdklib.SdklibService;

/**
 * The home screen showing the list of games.
 */
public class MainScreen extends BaseScreen {

	private static final String TAG = "MainScreen";

	/**
	 * Tint given to the avatar actor in onLoadFinished when the user is a guest or not logged in;
	 * white is set back for a real account.
	 */
	private static final Color grayColor = Color.valueOf("bfbfbf");

	// / This stores the game items to reuse between game lists.
	private static final Array<Actor> gameItems = new Array<Actor>();

	/**
	 * Divider image drawn behind the name row; layoutTopBar sends it to the back and centres it on
	 * the info table's row.
	 */
	private Image nameDivider;

	/**
	 * Main balance button in the top bar. updateMoneyLayout sets its text to the coin or ruby
	 * balance, depending on GameController.currencyType, shortened so it fits the button width
	 * minus the nine-patch padding.
	 */
	private ImageTextButton moneyButton;

	/**
	 * Balance button for getRuby(). updateMoneyDisplay sets it invisible on every call, and
	 * otherwise only sizes it and places it to the right of moneyButton.
	 */
	private ImageTextButton cashButton;

	/**
	 * Backdrop behind the two currency tabs; it is visible only while GameController.rubyEnabled.
	 * In that mode layoutGameTabs positions the category tab row against its top edge.
	 */
	private Image tabBackground;

	/**
	 * This button and addCoinButton live inside switchGroup, which layoutSwitchGroup arranges as
	 * two stacked rows, each followed by a label and an arrow.
	 */
	private TextButton topUpButton;

	private TextButton addCoinButton;

	private Label moneyLabel;

	private Label cashLabel;

	/**
	 * Both arrow buttons use the same arrow region and sit after the widest of the two switch
	 * labels in their rows.
	 */
	private ImageButton rightArrowButton;

	private ImageButton leftArrowButton;

	/**
	 * Hidden for guests in onLoadFinished. showRewardAtBottom uses its stage position as the
	 * anchor for floating reward text.
	 */
	private Label jackpotLabel;

	// / Shown instead of the account label for guest users.
	private Label promoLabel;

	// / List of game slots of the selected tab.
	private PagedGroup gameListPanel;

	// / Preference button.
	private IconButton settingsButton;

	// / Shown when there's new update.
	private Image newBadge;

	/**
	 * Info button at the right edge; each tap raises versionTapCount and replays the fading
	 * version popup in actionPerformed.
	 */
	private IconButton versionButton;

	/**
	 * Wrapped label shown at mid-screen by the version popup; its width is three quarters of the
	 * screen plus one margin, matching versionBackground.
	 */
	Label versionLabel;

	private Image versionBackground;

	/**
	 * Effect built from assets.avatarEffect when that asset exists, with touch disabled so it
	 * never takes taps.
	 */
	private ParticleActor particleActor;

	private ParticleActor2 particleActor2;

	// / Current player data.
	private PlayerData playerData;

	private ClipGroup middleRow;

	private ClipGroup topRow;

	/**
	 * Last game list received from the server; refreshGameList does nothing while it is null, so
	 * tabs stay empty until onReceivedGameList runs.
	 */
	GameList gameList;

	/**
	 * Balance panel holding the background frame, the two currency icons and their amount labels;
	 * updateCoinLabels writes the amounts.
	 */
	private ClipGroup avatarBar;

	private Image moneyIcon;

	private Image cashIcon;

	private Label moneyAmountLabel;

	private Label cashAmountLabel;

	// / Group holding the currency switch buttons inside the money group.
	private ClipGroup switchGroup;

	private TextButton leftButton;

	private TextButton rightButton;

	private Image leftCoinIcon;

	private Image rightCoinIcon;

	private Image leftBadge;

	private Image rightBadge;

	private Label leftLabel;

	private Label rightLabel;

	// / The avatar panel.
	private AvatarScreen avatarView;

	// / Details of an avatar are displayed here.
	private AvatarDialog avatarPopup;

	/**
	 * A new layer is created on each gift-button tap, so this always refers to the most recent
	 * one.
	 */
	private AccountMenuLayer accountMenu;

	/**
	 * Payment stored by setPendingPayment; resume passes it to the payment screen whenever the
	 * user is logged in. Nothing in this class clears it.
	 */
	private Payment pendingPayment;

	/**
	 * Shown only while GameController.rubyEnabled. Its x is the right limit of the money group in
	 * updateMoneyDisplay.
	 */
	public IconButton bank;

	public IconButton shopButton;

	/**
	 * Container for the balance buttons and switchGroup, placed between the avatar and the
	 * right-hand icons.
	 */
	public ClipGroup moneyGroup;

	public Image avatarFrame;

	public ClipGroup leftGroup;

	public ClipGroup rightGroup;

	/**
	 * Full-screen background effect; whether it actually has an effect depends on the particle
	 * download branch in initLayout.
	 */
	public ParticleActor backgroundEffect;

	/**
	 * Badge reading "v" plus the device version; a tap opens the help link. initLayout hides it,
	 * but layoutGameList still uses its y as the top limit of the game list.
	 */
	private AvatarBadge versionBadge;

	private Group tabGroup;

	/**
	 * Five fixed category tabs in the order popular, card, chess, other, tournaments. Each tab's
	 * user object holds the List<Byte> of game IDs it shows.
	 */
	IconTextButton[] gameTabButtons;

	/**
	 * Fully transparent images that enlarge each tab's touch area; layoutGameTabs sizes them
	 * around the tab text and underline.
	 */
	private Image[] tabClickAreas;

	/**
	 * Separator images drawn in the gap after each visible tab.
	 */
	private Image[] tabUnderlines;

	/**
	 * Tab whose list is currently shown. layoutGameTabs resets it to the first visible tab, and
	 * onTabClicked sets it to the clicked one.
	 */
	private IconTextButton selectedTabButton;

	/**
	 * Ambient effect shown or hidden by updateTableState; every use checks it for null.
	 */
	private ParticleActor ambientEffect;

	// / The top panel bar.
	private ClipGroup topBarPanel;

	// / User's avatar.
	private CircularAvatarActor avatarActor;

	private IconButton eventButton;

	private IconButton rankButton;

	private IconButton giftButton;

	// / Label showing the current user's display name.
	private Label nameLabel;

	// / Label showing the current user's account.
	private Label accountLabel;

	/**
	 * One-row table with the display name followed by the account name; its preferred height
	 * drives the vertical layout of the top bar.
	 */
	private Table infoTable;

	/**
	 * Shared callback set on every category tab button; it leads to onTabClicked.
	 */
	private final ActionCallback onTabClicked = new GamesTabListener(this);

	// / Number of game groups that are not empty.
	private int tabSelectedIndex = 0;

	/**
	 * Counts taps on versionButton. It is reset only when it reaches five at debug log level, so
	 * outside debug it keeps growing and the message never appears.
	 */
	private int versionTapCount = 0;

	// / Once the player logged in and MainScreen is shown, GetSelf request is
	// sent.
	private boolean initialized = false;

	/**
	 * Horizontal gap used around the name labels, the divider and the money group.
	 */
	private float labelPadding = ScreenMetrics.margin;

	// / List of current game statistics.
	private Array<GameObjectData> gameObjects = new Array<GameObjectData>();

	/**
	 * Slots currently shown in the pager, kept so updateTableState can re-apply their decor
	 * without rebuilding the list.
	 */
	private Array<Actor> gameActors = new Array<Actor>();

	/**
	 * Delay in seconds before the link- and share-triggered actions scheduled in show run.
	 */
	private int actionDelay = 1;

	/**
	 * Click callback given to every game slot built by buildGameItems.
	 */
	private final ActionCallback onGameClicked = new SelectGameListener(this);

	/**
	 * Left plus right padding of the coin button nine-patch, subtracted from the button width to
	 * get the room for its text. With pads of 12 and 12 this is 24, so a 200-wide button leaves
	 * 176 for the number.
	 */
	private int moneyPadLeft = (int) (GameController.game.assets.moneyButtonBg.getPatch().getPadLeft()
			+ GameController.game.assets.moneyButtonBg.getPatch().getPadRight());

	/**
	 * Same padding sum for the ruby button background; updateMoneyLayout uses it when currencyType
	 * is 2.
	 */
	private int moneyPadRight = (int) (GameController.game.assets.rubyButtonBg.getPatch().getPadLeft()
			+ GameController.game.assets.rubyButtonBg.getPatch().getPadRight());

	/**
	 * Builds the full layout first, then starts loading the lobby and extra asset groups only if
	 * they are not yet loaded, passing no completion callback.
	 */
	public MainScreen(IWinGame game) {
		super(game);

		initLayout();

		if (!GameController.game.assets.lobbyAssetsLoaded)
			game.assets.loadHome((ActionCallback) null);

		if (!GameController.game.assets.extraAssetsLoaded)
			game.assets.showOtherScreen((ActionCallback) null);
	}

	@Override
	public String getScreenName() {
		return "MainScreen";
	}

	/**
	 * Runs the init helpers in a fixed order: initInfoBar creates avatarActor and topBarPanel,
	 * initGameList reads them and versionBadge, layoutBottomButtons needs gameListPanel,
	 * initGameTabs places itself next to settingsButton, and the avatar popup takes its size from
	 * avatarView.
	 */
	private void initLayout() {

		// When the particle download flag is set, the effect is loaded from external storage only
		// if both the effect file and its image file exist. A load failure is printed and the
		// screen goes on without a background effect. Without the flag an empty actor with no
		// effect is added.
		if (ParticleService.getInstance().downloading) {
			if (Gdx.files.external(ParticleService.getInstance().effectFileName).exists()
					&& Gdx.files.external(ParticleService.getInstance().imageFileName).exists()) {
				try {
					ParticleService.getInstance().effect = new ParticleEffect();
					ParticleService.getInstance().effect.load(
							Gdx.files.external(ParticleService.getInstance().effectFileName),
							Gdx.files.external(""));
					backgroundEffect = new ParticleActor();

					backgroundEffect.setEffect(ParticleService.getInstance().effect);

					backgroundEffect.setSize(getWidth(), getHeight());

					backgroundEffect.setPosition(-getWidth() / 2, getHeight() / 2);
					backgroundEffect.startEffect();

					addContent(backgroundEffect);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {

			backgroundEffect = new ParticleActor();

			backgroundEffect.setSize(getWidth(), getHeight());

			backgroundEffect.setPosition(-getWidth() / 2, getHeight() / 2);

			addContent(backgroundEffect);
		}

		// Margin used to pin the version badge to the top-left corner.
		int bar3 = ScreenMetrics.margin;

		// Version badge
		IconTextButton.IconTextButtonStyle style = new IconTextButton.IconTextButtonStyle();
		style.up = GameController.game.assets.versionBadgeBg;
		style.font = GameController.game.assets.smallFont;
		style.fontColor = Color.WHITE;
		style.imageUp = GameController.game.assets.versionIcon;

		versionBadge = new AvatarBadge(style);
		versionBadge.clickListener = this;
		versionBadge.setText("v" + DeviceProvider.getInstance().getVersion());
		versionBadge.refresh();
		addContent((Actor) versionBadge);
		versionBadge.setPosition(bar3, getHeight() - bar3 - versionBadge.getHeight());

		{
			// Setup settings.
			IconButton.IconButtonStyle style1 = new IconButton.IconButtonStyle();
			style1.up = GameController.game.assets.settingsIcon;
			settingsButton = new IconButton(style1);
			settingsButton.clickListener = this;

			newBadge = new Image(GameController.game.assets.newBadgeImage);
			// Stays hidden until setNewBadgeVisible gets a positive count; the blink action runs
			// the whole time.
			newBadge.setVisible(false);
			newBadge.addAction(ActionEffects.blinkForever());

			// position settings.
			newBadge.setPosition(settingsButton.getWidth() - newBadge.getWidth() * 5 / 6, settingsButton.getHeight()
					- newBadge.getHeight() * 5 / 6);
			settingsButton.addActor(newBadge);
		}

		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = GameController.game.assets.smallFont;
		style1.fontColor = Color.WHITE;

		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = GameController.game.assets.smallFont;
		style2.fontColor = Color.YELLOW;

		// info panel
		avatarBar = new ClipGroup();
		topRow = new ClipGroup();
		middleRow = new ClipGroup();
		// Both rows take the info row background's minimum height; the middle row sits half a
		// margin below the top row.
		topRow.setHeight(GameController.game.assets.infoRowBg.getMinHeight());
		topRow.setPosition(ScreenMetrics.margin, getHeight() - topRow.getHeight() - ScreenMetrics.margin);

		middleRow.setHeight(GameController.game.assets.infoRowBg.getMinHeight());
		middleRow.setPosition(ScreenMetrics.margin, topRow.getY() - topRow.getHeight() - ScreenMetrics.margin / 2);

		avatarBar.setSize(GameController.game.assets.balancePanelBg.getMinWidth(),
				GameController.game.assets.balancePanelBg.getMinHeight());
		avatarFrame = new Image(GameController.game.assets.balancePanelBg);

		avatarBar.setPosition(0, getHeight() - avatarBar.getHeight() - ScreenMetrics.margin);
		cashIcon = new Image(GameController.game.assets.cashIconImage);
		moneyIcon = new Image(GameController.game.assets.moneyIconImage);

		cashAmountLabel = new Label("0", style2);

		moneyAmountLabel = new Label("0", style1);

		avatarFrame.setPosition(0, 0);
		// The money icon is centred vertically in the upper half of the balance panel and the cash
		// icon in the lower half. With a panel height of 80 and icons 30 high, money y = 40 + 5 =
		// 45 and cash y = 5.
		moneyIcon.setPosition(ScreenMetrics.margin, avatarBar.getHeight() / 2 + (avatarBar.getHeight() / 2 - moneyIcon.getHeight()) / 2);
		cashIcon.setPosition(ScreenMetrics.margin, (avatarBar.getHeight() / 2 - cashIcon.getHeight()) / 2);

		// Set text location
		moneyAmountLabel.setPosition((moneyIcon.getRight() + ScreenMetrics.margin / 2), moneyIcon.getY()
				+ (moneyIcon.getHeight() - moneyAmountLabel.getHeight()) / 2);
		cashAmountLabel.setPosition((moneyIcon.getRight() + ScreenMetrics.margin / 2), cashIcon.getY()
				+ (cashIcon.getHeight() - cashAmountLabel.getHeight()) / 2);
		avatarBar.addActor(avatarFrame);
		avatarBar.addActor(cashIcon);
		avatarBar.addActor(moneyIcon);
		avatarBar.addActor(cashAmountLabel);
		avatarBar.addActor(moneyAmountLabel);
		addContent(avatarBar);

		// Bottom currency tabs must exist before layoutBottomButtons runs below, and that layout
		// also needs gameListPanel from initGameList.
		initBottomButtons();

		// Setup info bar.
		initInfoBar();

		// Setup group view.
		initGameList();

		// Setup group tab.
		initGameTabs();

		initAvatarView();

		layoutBottomButtons();

		// Avatar display.
		avatarPopup = new AvatarDialog(avatarView.getButtonSize().x, avatarView.getButtonSize().y);

		versionButton = new IconButton(GameController.game.assets.infoButtonIcon);
		versionButton.clickListener = this;
		{
			addContent(versionButton);

			versionLabel = UiFactory.createLabel(GameController.game.assets.textFont, "");
			versionLabel.setWidth(getWidth() * 3 / 4 + ScreenMetrics.margin);
			versionLabel.setWrap(true);
			versionBackground = new Image(GameController.game.assets.popupBg);
			versionBackground.setWidth(getWidth() * 3 / 4 + ScreenMetrics.margin);
			versionBackground.setHeight(getHeight() * 1 / 8);
			// Aligned to the right screen edge, a third of a margin below the top bar's height.
			versionButton.setPosition(getWidth() - versionButton.getWidth(),
					topBarPanel.getHeight() - ScreenMetrics.margin / 3);
			versionBadge.setVisible(false);

			new DecimalFormat("00");
		}

	}

	/**
	 * Sends the profile request for the current seat only on the first call. markInitialized sets
	 * the same flag without a request, which makes later calls do nothing.
	 */
	public void requestProfileOnce() {
		if (!initialized) {
			NetworkService.requestProfile(GameController.currentUser.seat);
			initialized = true;
		}
	}

	/**
	 * Places the avatar view so its top lines up with the top bar's top, and records the same spot
	 * as its slide position.
	 */
	private void initAvatarView() {
		avatarView = new AvatarScreen();
		avatarView.setY(topBarPanel.getTop() - avatarView.getHeight());
		avatarView.setSlidePosition(0, topBarPanel.getTop() - avatarView.getHeight());
	}

	/**
	 * Builds the coin (left) and ruby (right) currency tabs. Each is a TextButton with a badge, a
	 * label and a decor image on top; those three have touch disabled, so taps reach the button's
	 * listener. It ends by loading the stored currency type into GameController.currencyType.
	 */
	private void initBottomButtons() {
		leftGroup = new ClipGroup();
		tabBackground = new Image(GameController.game.assets.currencyTabBg);
		leftBadge = new Image(GameController.game.assets.coinTabIcon);
		leftLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, GameController.getCurrencyName());

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.up = GameController.game.assets.coinTabSelected;
		style.font = GameController.game.assets.defaultFont;
		leftButton = new TextButton("", style);

		leftCoinIcon = new Image(GameController.game.assets.coinTabDecor);

		leftBadge.setTouchable(Touchable.disabled);
		leftLabel.setTouchable(Touchable.disabled);
		leftCoinIcon.setTouchable(Touchable.disabled);

		leftGroup.addActor(leftButton);
		leftGroup.addActor(leftBadge);
		leftGroup.addActor(leftLabel);
		leftGroup.addActor(leftCoinIcon);

		// Centres the decor vertically on the button and aligns its right edge with the button's
		// right edge. A 50x60 decor on a 100x40 button gets y = -10 and x = 50.
		leftCoinIcon.setY(-(leftCoinIcon.getHeight() / 2f - leftButton.getHeight() / 2f));
		leftCoinIcon.setX(-(leftCoinIcon.getWidth() - leftButton.getWidth()));

		tabBackground.setPosition(getWidth() / 2f - tabBackground.getWidth() / 2f, -ScreenMetrics.margin);

		rightGroup = new ClipGroup();
		rightBadge = new Image(GameController.game.assets.rubyTabIcon);
		rightLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, MessageText.getText(1217));
		TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
		style2.up = GameController.game.assets.rubyTabSelected;
		style2.font = GameController.game.assets.defaultFont;

		rightButton = new TextButton("", style2);

		rightCoinIcon = new Image(GameController.game.assets.rubyTabDecor);
		rightBadge.setTouchable(Touchable.disabled);
		rightLabel.setTouchable(Touchable.disabled);
		rightCoinIcon.setTouchable(Touchable.disabled);

		rightGroup.addActor(rightButton);
		rightGroup.addActor(rightBadge);
		rightGroup.addActor(rightLabel);
		rightGroup.addActor(rightCoinIcon);
		// The ruby decor is centred vertically in the same way but keeps x at 0, so it sits at the
		// group's left edge.
		rightCoinIcon.setY(-(rightCoinIcon.getHeight() / 2f - rightButton.getHeight() / 2f));

		addContent(rightGroup);

		addContent(leftGroup);

		// The backdrop is added after both groups, so scene2d draws it above them.
		addContent(tabBackground);

		rightButton.addListener(new SecondTabListener(this));

		leftButton.addListener(new FirstTabListener(this));

		// set default mode
		GameController.currencyType = FileImageCache.getInstance().getCurrencyType();
	}

	// Positions the currency tab buttons between the game list and the top.
	private void layoutBottomButtons() {
		// Sizes both tab groups to the ruby tab's minimum size. Each badge ends half a margin left
		// of the centre and each label starts half a margin right of it. With a width of 200 and a
		// half-margin of 10, the badge's right edge is at 95 and the label starts at 105.
		float margin = ScreenMetrics.margin / 2;
		float maxWidth = GameController.game.assets.rubyTabSelected.getMinWidth();
		float maxHeight = GameController.game.assets.rubyTabSelected.getMinHeight();
		rightGroup.setSize(maxWidth, maxHeight);

		leftGroup.setSize(maxWidth, maxHeight);

		leftBadge.setPosition(maxWidth / 2f - margin / 2f - leftBadge.getWidth(), maxHeight / 2f
				- leftBadge.getHeight() / 2f);

		rightBadge.setPosition(maxWidth / 2f - margin / 2f - rightBadge.getWidth(), maxHeight / 2f
				- rightBadge.getHeight() / 2f);
		rightLabel.setPosition(maxWidth / 2f + margin / 2f, maxHeight / 2f - rightLabel.getHeight() / 2f);

		leftLabel.setPosition(margin / 2f + maxWidth / 2f, maxHeight / 2f - leftLabel.getHeight() / 2f);

		// gameHeight is the space above the game list; both groups sit halfway up it and meet at
		// the screen's horizontal centre. With a screen height of 480 and a list top of 380,
		// gameHeight is 100 and the groups' y is 430.
		float gameHeight = getHeight() - gameListPanel.getTop();
		leftGroup.setPosition(getWidth() / 2f - leftGroup.getWidth(), gameListPanel.getTop() + (gameHeight / 2f));
		rightGroup.setPosition(getWidth() / 2f, gameHeight / 2f + gameListPanel.getTop());

		// Replaces the provisional backdrop position from initBottomButtons, putting it one margin
		// below the tab groups.
		tabBackground.setPosition(getWidth() / 2f - tabBackground.getWidth() / 2f, leftGroup.getY()
				- tabBackground.getHeight() - ScreenMetrics.margin);
	}

	/**
	 * Creates the top bar and its children (avatar, event, bank, shop, rank and gift icons,
	 * labels, balance buttons and switch controls), hides the main icons, then lays the bar out.
	 * The layout waits for a current user.
	 */
	private void initInfoBar() {

		topBarPanel = new ClipGroup();
		topBarPanel.background = GameController.game.assets.topBarBg;

		addContent(topBarPanel);

		{
			// Setup avatar.
			avatarActor = new CircularAvatarActor(GameController.game.assets.avatarPlaceholder.getRegion());
			avatarActor.setSize(avatarActor.getWidth() - ScreenMetrics.margin, avatarActor.getHeight()
					- ScreenMetrics.margin);
			avatarActor.clickListener = this;

			// The avatar border is 5 units on viewports at least 640 high and 3 otherwise.
			int avatarBorderSize = VIEWPORT_HEIGHT >= 640 ? 5 : 3;
			avatarActor.setBorderWidth((float) avatarBorderSize);

			avatarActor.setRegion(ImageService.getDefaultAvatar());
			topBarPanel.addActor(avatarActor);
		}

		{
			// Setup event button.
			IconButton.IconButtonStyle style = new IconButton.IconButtonStyle();
			style.imageUp = GameController.game.assets.eventIcon;
			style.up = GameController.game.assets.eventIcon;
			eventButton = new IconButton(style, true, false, null, null);
			eventButton.clickListener = this;
			eventButton.refresh();

			topBarPanel.addActor(eventButton);
		}

		// bank button
		IconButton.IconButtonStyle style2 = new IconButton.IconButtonStyle();
		style2.imageUp = GameController.game.assets.bankIcon;
		style2.up = GameController.game.assets.bankIcon;

		bank = new IconButton(style2, true, true, GameController.game.assets.bankBadge, null);
		bank.clickListener = this;
		bank.refresh();
		bank.addBadge();

		topBarPanel.addActor(bank);
		{
			// Setup shop button.
			IconButton.IconButtonStyle style1 = new IconButton.IconButtonStyle();
			style1.up = GameController.game.assets.shopIcon;
			style1.imageUp = GameController.game.assets.shopIcon;
			shopButton = new IconButton(style1, true, false, null, null);
			shopButton.clickListener = this;
			shopButton.refresh();

			topBarPanel.addActor(shopButton);
		}

		{
			// Setup rank button.
			IconButton.IconButtonStyle style1 = new IconButton.IconButtonStyle();
			style1.up = GameController.game.assets.rankIcon;
			style1.imageUp = GameController.game.assets.rankIcon;
			rankButton = new IconButton(style1, true, false, null, null);
			rankButton.clickListener = this;
			rankButton.refresh();
			topBarPanel.addActor(rankButton);
		}
		{
			// Set up gift button.
			IconButton.IconButtonStyle style1 = new IconButton.IconButtonStyle();
			style1.up = GameController.game.assets.giftIcon;
			style1.imageUp = GameController.game.assets.giftIcon;
			giftButton = new IconButton(style1, true, false, null, null);
			giftButton.clickListener = this;
			giftButton.refresh();
			topBarPanel.addActor(giftButton);
		}
		{
			new IconButton.IconButtonStyle().up = GameController.game.assets.areaIcon;

			// Each optional effect is created only when its asset is loaded; touch is disabled so
			// it never blocks the buttons underneath.
			if (GameController.game.assets.avatarEffect != null) {
				particleActor = new ParticleActor(GameController.game.assets.avatarEffect);
				particleActor.setTouchable(Touchable.disabled);
				particleActor.startEffect();
			}
			if (GameController.game.assets.shopEffect != null) {
				// The shop effect sits in its own group inside shopButton and is sent to the back,
				// so it draws beneath the icon. A forever action drives it with
				// CircularMotionAction around the computed centre, using half the button width as
				// the radius.
				Group[] bufferedGroup = new Group[2];
				ParticleActor[] particleArray = new ParticleActor[2];
				for (int i = 0; i < 1; i++) {
					particleArray[i] = new ParticleActor(GameController.game.assets.shopEffect);
					particleArray[i].setTouchable(Touchable.disabled);
					bufferedGroup[i] = new Group();
					bufferedGroup[i].addActor(particleArray[i]);
					shopButton.addActor(bufferedGroup[i]);
					// The effect circles around the shop button.
					particleArray[i].addAction(Actions.forever(CircularMotionAction.create(
							shopButton.getX() + shopButton.getWidth() / 2,
							shopButton.getY() + shopButton.getHeight() / 2, shopButton.getWidth() / 2, 1f, true, 1.8f)));
					bufferedGroup[i].toBack();
				}
			}

			if (GameController.game.assets.avatarGlowEffect != null) {
				particleActor2 = new ParticleActor2(GameController.game.assets.avatarGlowEffect);
				particleActor2.setTouchable(Touchable.disabled);
			}
		}

		{
			// Setup name label.

			nameLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, "", Align.left);
			// With ellipsis on, long display names are cut to fit the label instead of pushing the
			// account label out.
			nameLabel.setEllipsis(true);
			nameLabel.setTouchable(Touchable.disabled);

			// Placeholder text that updateNameLabels and onPause replace.
			accountLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, "My Name", Align.left);
			accountLabel.setTouchable(Touchable.disabled);

			nameDivider = new Image(GameController.game.assets.nameDividerImage);

			topBarPanel.addActor(nameDivider);
		}

		{
			infoTable = new Table();
			infoTable.left();

			infoTable.add(nameLabel).left().padRight(labelPadding);
			infoTable.add(accountLabel).left();

			topBarPanel.addActor(infoTable);
		}

		{
			// Both balance buttons pass this screen as click listener, so actionPerformed handles
			// their taps.
			moneyButton = UiFactory.createImageTextButton(GameController.game.assets.moneyButtonBg, "",
					GameController.game.assets.defaultFont, false, this);
			moneyButton.setHeight(ScreenMetrics.rowHeight);
			cashButton = UiFactory.createImageTextButton(GameController.game.assets.rubyButtonBg, "",
					GameController.game.assets.defaultFont, false, this);
			cashButton.setHeight(ScreenMetrics.rowHeight);

			moneyGroup = new ClipGroup();
			TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
			style.up = GameController.game.assets.smallButtonBg;
			style.font = GameController.game.assets.defaultFont;
			TextButton.TextButtonStyle style1 = new TextButton.TextButtonStyle();
			style1.up = GameController.game.assets.smallButtonBg;
			style1.font = GameController.game.assets.defaultFont;

			addCoinButton = new TextButton("", style1);
			topUpButton = new TextButton("", style);
			addCoinButton.addListener(new NoopChangeListener(this));
			topUpButton.addListener(new IdleChangeListener(this));

			moneyLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, GameController.getCurrencyName());
			cashLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, MessageText.getText(1217));

			leftArrowButton = UiFactory.createImageButton(null,
					new TextureRegionDrawable(GameController.game.assets.arrowRegion),
					new EmptyActionListener(this), true);
			rightArrowButton = UiFactory.createImageButton(null,
					new TextureRegionDrawable(GameController.game.assets.arrowRegion), new EmptyListener(this),
					true);

			switchGroup = new ClipGroup();

			moneyGroup.addActor(moneyButton);
			moneyGroup.addActor(cashButton);
			moneyGroup.addActor(switchGroup);
			topBarPanel.addActor(moneyGroup);
			switchGroup.addActor(addCoinButton);
			switchGroup.addActor(topUpButton);
			switchGroup.addActor(cashLabel);
			switchGroup.addActor(moneyLabel);
			switchGroup.addActor(rightArrowButton);
			switchGroup.addActor(leftArrowButton);
		}

		{
			// Setup next jackpot.

			jackpotLabel = UiFactory.createLabel(GameController.game.assets.defaultFont,
					ScreenMetrics.colorAccent, "1.000.000", Align.left);
			jackpotLabel.setTouchable(Touchable.disabled);
		}

		{
			// Uses the small font on 240-high viewports and the medium font otherwise. Spaces in
			// the text become line breaks and the text is upper-cased, so "a b" becomes "A\nB".
			promoLabel = UiFactory.createLabel(
					VIEWPORT_HEIGHT == 240 ? GameController.game.assets.smallFont
							: GameController.game.assets.mediumFont,
					Color.BLACK, MessageText.getText(1056).replaceAll(" ", "\n").toUpperCase());

			promoLabel.setTouchable(Touchable.disabled);
			topBarPanel.addActor(promoLabel);
		}

		// The main icons stay hidden until a layoutTopBar call with a current user shows them; the
		// call below returns at once if none is set yet.
		hideMainButtons();

		// Gift is always requested here; shop is left out while the review service reports a
		// review in progress.
		layoutTopBar(true, !ReviewService.getInstance().isUnderReview());
	}

	/**
	 * Layout used for users without an avatar. The gap is a third of the gift icon width, raised
	 * to 3/7 on screens wider than 1.5:1 and lowered to 1/4 on screens of at most 1.34:1, then
	 * placed bank, then event, leftwards from the rank button. With a 60-wide icon on a 16:9
	 * screen the gap is round(25.71) = 26.
	 */
	public void layoutButtonSpacing() {
		float rightWithX = giftButton.getStyle().up.getMinWidth();

		int padding = Math.round(rightWithX / 3);

		if (this.getWidth() / this.getHeight() > 1.5f) {
			padding = Math.round(rightWithX * 3 / 7);
		} else if (this.getWidth() / this.getHeight() <= 1.34f) {
			padding = Math.round(rightWithX / 4);
		}

		// Takes the larger of the shop button's extra width over the gift icon and the gap minus
		// half a margin. With both at 60 and a margin of 10 this is max(0, 26 - 5) = 21.
		padding = Math.round(Math.max(shopButton.getWidth() - rightWithX, padding - ScreenMetrics.margin / 2));

		bank.setX(eventButton.getX() - bank.getWidth() - padding);
		eventButton.setX(rankButton.getX() - shopButton.getWidth() - padding);
	}

	/**
	 * Does nothing without a current user; users without an avatar get the reduced button row.
	 * Otherwise the icons form a right-aligned row and the name row plus money group form a block
	 * centred vertically beside the avatar.
	 */
	public void layoutTopBar(boolean showGift, boolean showShop) {

		if (GameController.currentUser == null) {
			return;
		}

		if (!GameController.currentUser.hasAvatar) {
			layoutButtonSpacing();
			showReducedButtons();

			return;
		}

		showMainButtons();
		int padding = ScreenMetrics.margin * 3 / 5;

		// Top spacing is the largest of the bar's nine-patch top and bottom heights, 9 scaled
		// units and 6. At scale 1 with patch heights 4 and 5, this gives 9.
		float toppadding = Math.max(Math.max(Math.max(topBarPanel.background.getTopHeight(),
				topBarPanel.background.getBottomHeight()), 9.0f * ScreenMetrics.scaleFactor), 6.0f);

		float rightWithX = giftButton.getStyle().up.getMinWidth();

		int minPadding = Math.round(rightWithX / 3);

		if (this.getWidth() / this.getHeight() > 1.5f) {
			minPadding = Math.round(rightWithX * 3 / 7);
		} else if (this.getWidth() / this.getHeight() <= 1.34f) {
			minPadding = Math.round(rightWithX / 4);
		}

		minPadding = Math.round(Math.max(shopButton.getWidth() - rightWithX, minPadding - ScreenMetrics.margin / 2));

		int buttonmargin = minPadding / 2;

		topBarPanel.setWidth(getWidth());
		topBarPanel.setHeight(avatarActor.getHeight() - ScreenMetrics.margin);

		float topheight;

		// Viewports 320 wide or less subtract 1.5 times the avatar height when measuring the room
		// left under the toast widget.
		if (VIEWPORT_WIDTH > 320) {
			float height = topBarPanel.getHeight();
			topheight = Math.max(toppadding, game.getToastWidget().getHeight() + height - avatarActor.getHeight());
		} else {
			float height = topBarPanel.getHeight();
			topheight = Math.max(toppadding,
					game.getToastWidget().getHeight() + height - avatarActor.getHeight() * 1.5f);
		}

		avatarActor.setPosition(padding, topheight / 3f);

		{

			// The slot count is 3, or 5 when the shop is shown. buttonOriginX is the centre of the
			// first slot, and each later slot is one icon width plus one gap further right. With
			// width 800, icon 60, gap 20, edge margin 10 and 5 slots: 800 - 20 - 300 - 80 + 30 =
			// 430, giving centres 430, 510, 590, 670 and 750.
			int horizontalNum = 3;

			if (showShop) {
				horizontalNum = 5;
			}

			float buttonY = topBarPanel.getHeight() / 2 - rankButton.getHeight() / 2;
			float buttonOriginX = topBarPanel.getWidth() - buttonmargin * 2 - (horizontalNum * rightWithX)
					- ((horizontalNum - 1) * minPadding) + rightWithX / 2;

			bank.setPosition(buttonOriginX - bank.getWidth() / 2, buttonY);
			buttonOriginX = buttonOriginX + (minPadding + rightWithX);

			eventButton.setPosition(buttonOriginX - eventButton.getWidth() / 2, buttonY);
			if (showShop) {
				buttonOriginX = buttonOriginX + (minPadding + rightWithX);
				shopButton.setPosition(buttonOriginX - shopButton.getWidth() / 2, buttonY);
			}
			buttonOriginX = buttonOriginX + (minPadding + rightWithX);
			rankButton.setPosition(buttonOriginX - rankButton.getWidth() / 2, buttonY);
			if (showGift) {
				giftButton.setPosition(buttonOriginX + (minPadding + rightWithX) - giftButton.getWidth() / 2, buttonY);
			}

		}

		float leftPadding = ScreenMetrics.margin / 2;

		// The money group first spans from the avatar's right edge to the event button;
		// updateMoneyText then calls updateMoneyDisplay, which sets the width again from bank's x.
		moneyGroup.setWidth((int) (eventButton.getX() - avatarActor.getRight()));
		moneyGroup.setHeight(moneyButton.getPrefHeight());

		updateMoneyText();

		// desireHeight is the name row stacked on the money group; half the bar's spare height is
		// used as the offset. With a bar height of 100, an info height of 30, a money height of 40
		// and a half-margin of 5, the info table's y is 100 - 15 - 15 + 5 = 75.
		float desireHeight = infoTable.getPrefHeight() + moneyGroup.getHeight();

		nameDivider.setPosition(avatarActor.getRight() - labelPadding,
				(topBarPanel.getHeight() - infoTable.getPrefHeight() / 2 - (topBarPanel.getHeight() - desireHeight) / 2
						+ leftPadding) - nameDivider.getHeight() / 2);

		nameDivider.toBack();
		infoTable.setPosition(avatarActor.getRight() + labelPadding / 1.5f,
				topBarPanel.getHeight() - infoTable.getPrefHeight() / 2 - (topBarPanel.getHeight() - desireHeight) / 2
						+ leftPadding);

		// The money group sits under the info table, separated by labelPadding plus half a margin.
		moneyGroup.setPosition(avatarActor.getRight(), (infoTable.getY() - moneyGroup.getHeight()) - labelPadding
				- leftPadding);

		// The promo label is re-measured and packed before centring, because its text may have
		// changed since it was last laid out.
		promoLabel.invalidate();
		promoLabel.layout();
		promoLabel.pack();
		TextUtils2.centerOn(avatarActor, promoLabel);
		UiFactory.roundToPixels(topBarPanel);
	}

	/**
	 * Creates five sticky tab buttons with fixed normal and checked font colours, one separator
	 * and one invisible hit area per tab. Each hit area's listener gets its tab index. All of them
	 * go into tabGroup, which layoutGameTabs then arranges.
	 */
	private void initGameTabs() {
		Gdx.app.log(TAG, "initGroupTabButtonGames");

		tabGroup = new Group();
		addContent(tabGroup);
		tabGroup.setVisible(true);
		// Setup group tab.
		gameTabButtons = new IconTextButton[5];

		tabUnderlines = new Image[5];
		tabClickAreas = new Image[5];

		String[] tabNames = new String[] {
				MessageText.getText(1036),
				MessageText.getText(1037),
				MessageText.getText(1038),
				MessageText.getText(1039),
				MessageText.getText(1126) };

		for (int i = 0; i < gameTabButtons.length; i++) {
			IconTextButton.IconTextButtonStyle buttontStyle = new IconTextButton.IconTextButtonStyle();
			buttontStyle.font = GameController.game.assets.defaultFont;
			buttontStyle.fontColor = Color.valueOf("917e7e");
			buttontStyle.checkedFontColor = Color.valueOf("f4bf51");
			buttontStyle.spacing = 3 * ScreenMetrics.scaleFactor;

			gameTabButtons[i] = new IconTextButton(buttontStyle);

			gameTabButtons[i].clickListener = onTabClicked;
			gameTabButtons[i].setStickyPressed(true);
			gameTabButtons[i].setText(tabNames[i]);
			gameTabButtons[i].refresh();

			gameTabButtons[i].getIconImage().setOrigin(gameTabButtons[i].getIconImage().getWidth() / 2,
					gameTabButtons[i].getIconImage().getHeight() / 2);
			tabGroup.addActor(gameTabButtons[i]);

			gameTabButtons[i].addListener(new EmptyTouchListener(this));
		}

		for (int i = 0; i < tabUnderlines.length; i++) {
			tabUnderlines[i] = new Image(GameController.game.assets.tabSeparator);
			tabGroup.addActor(tabUnderlines[i]);
		}

		for (int j = 0; j < tabClickAreas.length; j++) {
			tabClickAreas[j] = new Image(GameController.game.assets.blankImage);
			tabClickAreas[j].setTouchable(Touchable.enabled);
			// Alpha 0 hides the hit area while it still receives touches, since scene2d hit
			// testing checks visibility and touchability, not colour.
			tabClickAreas[j].getColor().a = 0f;
			tabGroup.addActor(tabClickAreas[j]);
			tabClickAreas[j].addListener(new TabButtonListener(this, j));
		}

		layoutGameTabs();
	}

	// Positions the visible game tabs, their separators and touch areas.
	private void layoutGameTabs() {
		float itemsX = 0f;
		selectedTabButton = null;
		int countOption = 0;
		for (int i = 0; i < gameTabButtons.length; i++) {
			countOption += gameTabButtons[i].isVisible() ? 1 : 0;
			selectedTabButton = gameTabButtons[i].isVisible()
					&& selectedTabButton == null ? gameTabButtons[i] : selectedTabButton;
		}
		Gdx.app.log(TAG, "layoutGroupTabButtonGames: visibleNumber: " + countOption);
		// baseMargin is half the gap between cell spacing and the margin; the settings spacing is
		// a fifth of it on 240-high viewports and baseMargin minus two margins elsewhere.
		float baseMargin = (ScreenMetrics.cellGap - ScreenMetrics.margin) / 2;
		float itemsSpacing = 0;
		if (VIEWPORT_HEIGHT == 240) {
			itemsSpacing = baseMargin / 5f;
		} else {
			itemsSpacing = baseMargin - ScreenMetrics.margin * 2;
		}

		float totalContentWidth = 0;
		for (int i = 0; i < gameTabButtons.length; i++) {
			if (gameTabButtons[i].isVisible()) {
				totalContentWidth += TextUtils2.textWidth(gameTabButtons[i].getStyle().font,
						gameTabButtons[i].getLabel().getText().toString())
						+ baseMargin;
			}
		}

		tabGroup.setWidth(totalContentWidth);

		tabGroup.setHeight(ScreenMetrics.rowHeight);

		// The total of the visible margins is spread over the gaps between tabs. With baseMargin
		// 20 and 4 visible tabs, each gap is 80 / 3 ≈ 26.67.
		float spacingWidth = (baseMargin * countOption) / (float) (countOption - 1);

		for (int i = 0; i < gameTabButtons.length; i++) {
			if (gameTabButtons[i].isVisible()) {
				gameTabButtons[i].setX(itemsX);
				// Each separator is centred in the gap after its tab, at half the text height.
				tabUnderlines[i].setX(gameTabButtons[i].getRight() + spacingWidth / 2 - tabUnderlines[i].getWidth() / 2);
				tabUnderlines[i].setY(TextUtils2.textHeight(gameTabButtons[i].getStyle().font,
						gameTabButtons[i].getLabel().getText().toString()) / 2f);

				// Each hit area is the text width plus baseMargin wide, starting half a baseMargin
				// left of the tab. It is twice the text height plus a quarter baseMargin tall and
				// centred vertically on the separator.
				tabClickAreas[i].setWidth(TextUtils2.textWidth(gameTabButtons[i].getStyle().font,
						gameTabButtons[i].getLabel().getText().toString()) + baseMargin);

				tabClickAreas[i].setHeight(TextUtils2.textHeight(gameTabButtons[i].getStyle().font,
						gameTabButtons[i].getLabel().getText().toString()) * 2 + baseMargin / 4f);

				tabClickAreas[i].setX(gameTabButtons[i].getX() - baseMargin / 2);
				tabClickAreas[i].setY(tabUnderlines[i].getY() - (tabClickAreas[i].getHeight() - tabUnderlines[i].getHeight()) / 2);
				itemsX = gameTabButtons[i].getRight() + spacingWidth;
				tabUnderlines[i].setVisible(true);
				tabClickAreas[i].setVisible(true);

			} else {
				tabUnderlines[i].setVisible(false);
				tabClickAreas[i].setVisible(false);
			}

		}

		// tabSelectedIndex holds the count of non-empty groups from countVisibleGroups, and the
		// separator at count - 1 is hidden. Four non-empty groups hide tabUnderlines[3].
		if (tabSelectedIndex != 0) {
			tabUnderlines[tabSelectedIndex - 1].setVisible(false);
		}

		// Without ruby the tab row hugs the top of the viewport; with ruby it straddles the top
		// edge of the currency tab backdrop.
		if (tabBackground != null) {
			if (!GameController.rubyEnabled) {
				tabGroup.setPosition(
						AbstractScreen.VIEWPORT_WIDTH / 2 - tabGroup.getWidth() / 2,
						AbstractScreen.VIEWPORT_HEIGHT - tabGroup.getHeight() - ScreenMetrics.margin);
			} else {
				tabGroup.setPosition(
						AbstractScreen.VIEWPORT_WIDTH / 2 - tabGroup.getWidth() / 2,
						tabBackground.getTop() - tabGroup.getHeight() / 2 - ScreenMetrics.margin);
			}
		}

		// Settings sits just right of the tab row, top-aligned with it.
		settingsButton.setPosition(itemsSpacing + tabGroup.getRight(), tabGroup.getTop() - settingsButton.getHeight());
		UiFactory.roundToPixels(tabGroup);
	}

	private void initGameList() {

		gameListPanel = new PagedGroup(null);

		gameListPanel.setIndicatorDrawables(GameController.game.assets.pageIndicatorOn,
				GameController.game.assets.pageIndicatorOff);

		layoutGameList();
		addContent(gameListPanel);

	}

	/**
	 * Converts the avatar's local origin to stage coordinates, and the list fills the space from
	 * just above the avatar's top to the version badge's y. Viewports 240 or 320 high skip the
	 * extra margin and start 1.7 margins lower instead of half a margin.
	 */
	private void layoutGameList() {

		Vector2 result = new Vector2();

		result = avatarActor.localToStageCoordinates(result);

		if (VIEWPORT_HEIGHT == 240 || VIEWPORT_HEIGHT == 320) {
			gameListPanel.setSize(contentGroup.getWidth(), versionBadge.getY()
					- (result.y + avatarActor.getHeight()));
		} else {
			gameListPanel.setSize(contentGroup.getWidth(), versionBadge.getY() - ScreenMetrics.margin
					- (result.y + avatarActor.getHeight()));
		}

		if (VIEWPORT_HEIGHT == 240 || VIEWPORT_HEIGHT == 320) {
			gameListPanel.setY(result.y + avatarActor.getHeight() - ScreenMetrics.margin * 1.7f + 2);
		} else {
			gameListPanel.setY(result.y + avatarActor.getHeight() - ScreenMetrics.margin / 2 + 2);
		}

	}

	/**
	 * A null list is ignored. Otherwise slots are built, remembered in gameActors, and passed to
	 * the pager with 1 and the item count clamped to 1..4 (6 items give 4, none give 1). Touch is
	 * then left to the slots and the pager is laid out again.
	 */
	private void setGameList(List<Byte> gameIDs) {
		Gdx.app.log(TAG, "setGameList ! " + gameIDs);
		if (gameIDs != null) {
			Array<Actor> actors = buildGameItems(gameIDs, onGameClicked, gameObjects);
			gameActors.clear();
			gameActors.addAll(actors);
			gameListPanel.layoutItems(actors,
					1,
					Math.max(1, Math.min(4, actors.size)));
			enableScroll(false, gameListPanel);

			layoutGameList();
		}
	}

	// / Lets the pager take drags on its own area (true) or passes touches only to its slots (false).
	private void enableScroll(boolean enabled, PagedGroup pager) {
		pager.setTouchable(enabled ? Touchable.enabled : Touchable.childrenOnly);
	}

	// / Build more game slots if necessary.
	private static Array<Actor> buildGameItems(List<Byte> gameIDs,
			ActionCallback onGameClicked,
			Array<GameObjectData> gameObjects) {
		// Reuses the static gameItems pool by position: the k-th accepted ID fills the k-th pooled
		// slot, and new slots are made only when the pool is too short. Each call overwrites slots
		// that earlier lists may still show. IDs are accepted when GameController.isValidGame says
		// so or when they equal -1.
		Array<Actor> result = new Array<Actor>();
		if (gameIDs != null && gameIDs.size() > 0) {

			int index = 0;

			for (int i = 0; i < gameIDs.size(); i++) {
				byte gameID = gameIDs.get(i);
				if ((GameController.isValidGame(gameID)) || gameID == -1) {

					GameSlotPanel item;
					if (index >= gameItems.size) {
						item = new GameSlotPanel();
						gameItems.add(item);

					} else {
						item = (GameSlotPanel) gameItems.get(index);
					}
					index++;
					Gdx.app.log(TAG, "setdata 1" + gameID);
					item.setGameId(gameID);
					Gdx.app.log(TAG, "setdata 2" + gameID);

					// Room and user counts default to 0 when no stats entry matches. If several
					// entries share the ID, the last one wins. The coin fields are read here
					// whatever the currency.
					int roomCount = 0;
					int userCount = 0;
					for (int j = 0; j < gameObjects.size; j++) {
						if (gameObjects.get(j).gameId == gameID) {
							roomCount = gameObjects.get(j).room;
							userCount = gameObjects.get(j).user;
						}
					}

					item.setScores(roomCount, userCount);
					item.clickListener = onGameClicked;
					result.add(item);
				}
			}
		}

		// Decor cycles through five styles by position when effects are on, e.g. 7 slots get 0, 1,
		// 2, 3, 4, 0, 1; with effects off every slot gets -1.
		for (int i = 0; i < result.size; i++) {
			if (GameController.hasEffect) {
				((GameSlotPanel) result.get(i)).setDecor(i % 5);
			} else {
				((GameSlotPanel) result.get(i)).setDecor(-1);
			}
		}
		return result;
	}

	/**
	 * Checks the clicked tab, unchecks the rest and loads the clicked tab's user object as the
	 * game list. Every tab's up, image and checked drawables are cleared, so the checked font
	 * colour alone marks the selection.
	 */
	void onTabClicked(IconTextButton button) {
		Gdx.app.log(TAG, "setSelectedTabButtonGame: " + button);

		for (int j = 0; j < gameTabButtons.length; j++) {

			if (gameTabButtons[j] == button) {
				gameTabButtons[j].setChecked(true);
				selectedTabButton = button;
				// The user object is the List<Byte> set by onReceivedGameList or refreshGameList;
				// a tab that has none yields null, which setGameList ignores.
				setGameList((List<Byte>) button.getUserObject());

				gameTabButtons[j].getStyle().up = null;
				gameTabButtons[j].getStyle().imageUp = null;
				gameTabButtons[j].getStyle().checked = null;

			} else {
				gameTabButtons[j].setChecked(false);
				gameTabButtons[j].getStyle().up = null;
				gameTabButtons[j].getStyle().imageUp = null;
				gameTabButtons[j].getStyle().checked = null;
			}

		}

	}

	@Override
	public void back() {
		showExitConfirm();
	}

	/**
	 * The exit confirmation exists only on Android and desktop; on other platforms the back action
	 * does nothing here.
	 */
	private void showExitConfirm() {
		if (Gdx.app.getType() == Application.ApplicationType.Android
				|| Gdx.app.getType() == Application.ApplicationType.Desktop)
			DialogUtil.showConfirm(MessageText.getText(110), new ExitListener(this),
					null);
	}

	/**
	 * Closes in priority order: the avatar popup if it had a parent (scene2d remove() reports
	 * that), then an open avatar view, then whatever the base screen does.
	 */
	@Override
	protected boolean onKeyBack() {

		if (avatarPopup.remove()) {
			return true;
		} else if (avatarView.isOpen()) {
			setAvatarOpen(false);
			return true;
		} else {
			return super.onKeyBack();
		}
	}

	/**
	 * Each time the screen is shown it resets dialogs and the avatar view, reloads the user's
	 * data, re-applies effect, review and currency state, then schedules actions requested by the
	 * platform after actionDelay seconds.
	 */
	@Override
	public void show() {
		super.show();

		DialogUtil.hideAutoLoginWaitDialog();

		NetworkService.sendScreenId(1);

		updateTableState();

		// Close the avatar view if it's open.
		setAvatarOpen(false);

		onLoadFinished();

		GameController.refreshHeadActors();

		setReviewMode(ReviewService.getInstance().isUnderReview());

		TutorialLayer.getInstance().remove();

		onMoneyModeChanged(GameController.rubyEnabled);

		if (GameController.screens.accountMenuLayer != null) {
			GameController.screens.accountMenuLayer.refreshLabels();
		}

		applyCurrencyType(FileImageCache.getInstance().getCurrencyType());

		// On Android a non-empty platform title is compared, ignoring case, with two fixed link
		// values; a match schedules the matching panel action.
		if (Gdx.app.getType() == Application.ApplicationType.Android
				&& Platform.instance.title != null
				&& !Platform.instance.title.equalsIgnoreCase("")) {
			if (Platform.instance.title
					.equalsIgnoreCase("http://android.app.example/doithuong")) {
				addAction(Actions.sequence(Actions.delay(actionDelay),
						new PanelBackAction(this)));
			}

			if (Platform.instance.title
					.equalsIgnoreCase("http://android.app.example/event")) {
				addAction(Actions.sequence(Actions.delay(actionDelay),
						new PanelForwardAction(this)));
			}
		}

		if (Gdx.app.getType() == Application.ApplicationType.Android
				|| Gdx.app.getType() == Application.ApplicationType.iOS) {
			// Share values that parse as integers schedule a room join (shareUrl) or a quick join
			// (shareText); both checks apply on Android and iOS only.
			if (Platform.instance.shareUrl != null
					&& !Platform.instance.shareUrl.equalsIgnoreCase("")
					&& Utils.isInteger(Platform.instance.shareUrl)) {
				addAction(Actions.sequence(Actions.delay(actionDelay),
						new JoinRoomAction(this)));

			}

			if (Platform.instance.shareText != null
					&& !Platform.instance.shareText.equalsIgnoreCase("")
					&& Utils.isInteger(Platform.instance.shareText)) {
				addAction(Actions.sequence(Actions.delay(actionDelay),
						new QuickJoinAction(this)));

			}
		}
	}

	/**
	 * With effects off, the overlay and ambient effect are hidden. With effects on, both come back
	 * and the current slots get their cycling decor again, matching what buildGameItems does.
	 */
	public void updateTableState() {
		if (!GameController.hasEffect) {
			hideOverlay();

			if (ambientEffect != null) {
				ambientEffect.setVisible(false);
			}

		} else {
			if (ambientEffect != null) {
				ambientEffect.setVisible(true);
			}

			for (int i = 0; i < gameActors.size; i++)
				((GameSlotPanel) gameActors.get(i)).setDecor(i % 5);
		}

		if (!GameController.hasEffect) {
			hideOverlay();
		} else {
			showOverlay();
		}

	}

	/**
	 * Before each frame, if the toast banner is on this stage but outside the content group, it is
	 * moved into the content just before the top bar and placed at the right edge with its bottom
	 * on the top bar's top.
	 */
	@Override
	public void draw() {

		// / The chat bar slides just below the top panel.
		ScrollingBanner chatBar = game.getToastWidget();
		if (chatBar.getStage() == this && chatBar.getParent() != contentGroup) {
			addContentBefore(topBarPanel, chatBar);
			chatBar.setPosition(getWidth() - chatBar.getWidth(),
					topBarPanel.getTop());
		}

		super.draw();
	}

	public AvatarScreen getAvatarView() {
		return this.avatarView;
	}

	/**
	 * The event badge shows the sum of both counts, e.g. 2 and 3 give 5.
	 */
	public void setEventBadge(int guestCount, int groupCount) {
		eventButton.setCount(guestCount + groupCount);
	}

	public void setShopBadge(int total) {
		shopButton.setCount(total);
	}

	/**
	 * Resizes the money area first, fits both balances to the new widths, then lets
	 * updateMoneyLayout rewrite moneyButton for the active currency.
	 */
	public void updateMoneyText() {
		updateMoneyDisplay();

		moneyButton.setText(TextUtils2.formatShortNumberFitting(GameController.currentUser.getMoney(),
				(int) moneyButton.getWidth() - moneyPadLeft,
				GameController.game.assets.defaultFont));
		cashButton.setText(TextUtils2.formatShortNumberFitting(GameController.currentUser.getRuby(),
				(int) cashButton.getWidth() - moneyPadRight,
				GameController.game.assets.defaultFont));

		updateMoneyLayout();

	}

	/**
	 * Any positive count shows the settings badge; zero or negative hides it.
	 */
	public void setNewBadgeVisible(int badge) {
		newBadge.setVisible(badge > 0);
	}

	/**
	 * Resets the avatar, names and amounts to placeholders while paused; each actor is checked for
	 * null first.
	 */
	@Override
	public void onPause() {
		super.onPause();

		if (avatarActor != null) {
			avatarActor.setRegion(ImageService.getDefaultAvatar());
		}

		if (nameLabel != null) {
			nameLabel.setText("");
		}
		if (accountLabel != null) {
			accountLabel.setText("");
		}

		if (jackpotLabel != null) {
			jackpotLabel.setText("0");
		}
		if (moneyButton != null) {
			moneyButton.setText("0");
		}
		if (cashButton != null) {
			cashButton.setText("0");
		}

	}

	/**
	 * Refreshes everything that depends on the current user: player data comes from
	 * GameController.gameSettings, then names, balances and guest-dependent visibility, then a
	 * full top bar layout and money area.
	 */
	@Override
	public void onLoadFinished() {

		Gdx.app.log(TAG, "onMyInfoChanged");
		super.onLoadFinished();

		GameController.refreshHeadActors();

		PlayerModel myInfo = GameController.currentUser;

		playerData = GameController.gameSettings;

		updateNameLabels();

		UiFactory.validateLayout(accountLabel);

		moneyButton.setText(TextUtils2.formatShortNumberFitting(GameController.currentUser.getMoney(),
				(int) moneyButton.getWidth() - moneyPadLeft,
				GameController.game.assets.defaultFont));

		cashButton.setText(TextUtils2.formatShortNumberFitting(myInfo.getRuby(),
				(int) cashButton.getWidth() - moneyPadRight,
				GameController.game.assets.defaultFont));

		updateMoneyLayout();

		UiFactory.validateLayout((Layout) moneyButton);
		UiFactory.validateLayout((Layout) cashButton);

		// Guests and logged-out users get a greyed default avatar and the promo label instead of
		// the account and jackpot labels.
		boolean guest = !GameController.isLoggedIn() || GameController.getLoginType() == LoginType.guest;

		jackpotLabel.setVisible(!guest);
		accountLabel.setVisible(!guest);
		promoLabel.setVisible(guest);

		if (guest) {
			avatarActor.setColor(grayColor);
			avatarActor.setRegion(ImageService.getDefaultAvatar());
		} else {
			avatarActor.setColor(Color.WHITE);
			avatarActor.setAvatar(myInfo.name, myInfo.avatarId);
		}

		layoutTopBar(true, true);

		updateMoneyDisplay();
	}

	/**
	 * Currency type 2 shows the ruby balance and uses the ruby padding; any other type shows
	 * coins. A 200-wide button with 24 padding leaves 176 for the shortened number.
	 */
	private void updateMoneyLayout() {
		long money;
		if (GameController.currencyType == 2)
			money = GameController.currentUser.getRuby();
		else
			money = GameController.currentUser.getMoney();
		int size = GameController.currencyType == 2 ? moneyPadRight : moneyPadLeft;

		moneyButton.setText(TextUtils2.formatShortNumberFitting(money,
				(int) moneyButton.getWidth() - size,
				GameController.game.assets.defaultFont));
		AppLog.info(TAG, "money: " + money + " width: "
				+ moneyButton.getWidth() + " size: " + size);
		AppLog.info(TAG, "updateMoneyLayout: " + moneyButton.getText().toString());
	}

	public void setAvatarCats(Array<AvatarCat> avatarCats) {
		if (avatarView != null) {
			avatarView.setCatItems(avatarCats);
		}
	}

	public void setAvatarItems(Array<Avatar> avatars) {
		if (avatarView != null) {
			avatarView.setAvatarItems(avatars);
		}
	}

	/**
	 * Forwards the purchase to the avatar view, which initLayout always creates.
	 */
	public void onAvatarBought(BuyingAvatar buyingAvatar) {
		avatarView.onAvatarBought(buyingAvatar);
	}

	/**
	 * Fills the popup with the avatar and shows it as a layer; the back key removes it first.
	 */
	public void bindAvatar(Avatar avatar) {
		// / Display the avatar to the popup.
		avatarPopup.bind(avatar);
		addLayer(avatarPopup);
	}

	@Override
	public void playBackgroundMusic() {
		GameController.playMusic(MusicTrack.MUSIC_CHON_GAME, -1,
				null);
	}

	/**
	 * Reloads the tab captions, lays out the tabs and icons again, and redoes the top bar only for
	 * users with an avatar. It rebuilds the game list only if a tab was selected, then refreshes
	 * the promo text and the list position.
	 */
	@Override
	public void onLanguageChanged(Language lang) {
		super.onLanguageChanged(lang);

		// / Reset the texts and locations of the game tabs.

		String[] tabNames = new String[] {
				MessageText.getText(1036),
				MessageText.getText(1037),
				MessageText.getText(1038),
				MessageText.getText(1039),
				MessageText.getText(1126) };

		for (int i = 0; i < gameTabButtons.length; i++) {
			gameTabButtons[i].setText(tabNames[i]);
			gameTabButtons[i].refresh();
		}
		layoutGameTabs();
		eventButton.refresh();
		shopButton.refresh();
		rankButton.refresh();
		giftButton.refresh();

		if (GameController.currentUser.hasAvatar) {
			layoutTopBar(true, true);
		}

		if (selectedTabButton != null) {
			refreshGameList();
		}

		avatarView.refreshLabels();

		promoLabel.setText(MessageText.getText(1056).replaceAll(" ", "\n").toUpperCase());
		promoLabel.layout();

		layoutGameList();
	}

	/**
	 * Counts the non-null, non-empty categories into tabSelectedIndex; popular and card alone give
	 * 2. layoutGameTabs later uses the count to hide one separator.
	 */
	private void countVisibleGroups(GameList msg) {
		tabSelectedIndex = 0;
		if ((msg.gamePopular != null) && (!Utils.isEmpty(msg.gamePopular))) {
			tabSelectedIndex++;
		}
		if ((msg.gameCard != null) && (!Utils.isEmpty(msg.gameCard))) {
			tabSelectedIndex++;
		}
		if ((msg.gameChess != null) && (!Utils.isEmpty(msg.gameChess))) {
			tabSelectedIndex++;
		}
		if ((msg.gameOther != null) && (!Utils.isEmpty(msg.gameOther))) {
			tabSelectedIndex++;
		}

		if ((msg.gameTournaments != null) && (!Utils.isEmpty(msg.gameTournaments))) {
			tabSelectedIndex++;
		}
	}

	/**
	 * Handle the list of groups.
	 */
	public void onReceivedGameList(GameList gameList) {

		Gdx.app.log(TAG, "onReceivedGameList !");

		// Shows a tab for each non-empty category and stores the raw lists. refreshGameList then
		// replaces them with deduplicated, currency-filtered copies and already fires the tab
		// selection once; the call at the end fires it again.
		this.gameList = gameList;

		boolean noGroup = !Utils.isEmpty(this.gameList.gamePopular);
		gameTabButtons[0].setVisible(noGroup);
		gameTabButtons[0].setUserObject(this.gameList.gamePopular);

		noGroup = !Utils.isEmpty(this.gameList.gameCard);
		gameTabButtons[1].setVisible(noGroup);
		gameTabButtons[1].setUserObject(this.gameList.gameCard);

		noGroup = !Utils.isEmpty(this.gameList.gameChess);
		gameTabButtons[2].setVisible(noGroup);
		gameTabButtons[2].setUserObject(this.gameList.gameChess);

		noGroup = !Utils.isEmpty(this.gameList.gameOther);
		gameTabButtons[3].setVisible(noGroup);
		gameTabButtons[3].setUserObject(this.gameList.gameOther);

		noGroup = !Utils.isEmpty(this.gameList.gameTournaments);
		gameTabButtons[4].setVisible(noGroup);
		gameTabButtons[4].setUserObject(this.gameList.gameTournaments);
		countVisibleGroups(gameList);
		layoutGameTabs();

		// / Select the first group.
		if (!Utils.isEmpty(gameList.gamePopular)) {
			selectedTabButton = gameTabButtons[0];
		} else {
			selectedTabButton = gameTabButtons[1];
		}

		refreshGameList();

		// / Show the group list.

		if (selectedTabButton != null)
			selectedTabButton.clickListener.actionPerformed(selectedTabButton);

	}

	/**
	 * Rebuilds the tabs from the received game list, filtered by the current
	 * currency.
	 */
	/**
	 * Called once the server's effect configuration is read: the game slots are rebuilt, so their
	 * decor follows the new effect setting (GameController.hasEffect, effectConfig.image).
	 */
	public void refreshEffect() {
		refreshGameList();
	}

	/**
	 * Does nothing before a list arrives. Each category is deduplicated in order of first
	 * appearance and filtered by currency; tab visibility and user objects then follow the
	 * filtered lists. For example, [3, 5, 3, 7] becomes [3, 5, 7], and in ruby mode with ruby
	 * games {5} just [5].
	 */
	private void refreshGameList() {

		if (gameList != null) {
			Array<Byte> arrayPopular = new Array<Byte>();
			mergeGameIds(arrayPopular, gameList.gamePopular);

			Array<Byte> arrayCard = new Array<Byte>();
			mergeGameIds(arrayCard, gameList.gameCard);

			Array<Byte> arrayChess = new Array<Byte>();
			mergeGameIds(arrayChess, gameList.gameChess);

			Array<Byte> arrayOther = new Array<Byte>();
			mergeGameIds(arrayOther, gameList.gameOther);

			Array<Byte> arrayTournaments = new Array<Byte>();
			// Only tournaments are checked for null; mergeGameIds calls size() on the list, so the
			// other four categories must be non-null.
			if (gameList.gameTournaments != null)
				mergeGameIds(arrayTournaments, gameList.gameTournaments);

			GameList childGames = new GameList();
			filterGameIds(arrayPopular, childGames.gamePopular);

			filterGameIds(arrayCard, childGames.gameCard);

			filterGameIds(arrayChess, childGames.gameChess);

			filterGameIds(arrayOther, childGames.gameOther);

			// a new GameList leaves gameTournaments null
			childGames.gameTournaments = new ArrayList<Byte>();
			filterGameIds(arrayTournaments, childGames.gameTournaments);

			gameTabButtons[0].setUserObject(childGames.gamePopular);

			gameTabButtons[1].setUserObject(childGames.gameCard);
			gameTabButtons[2].setUserObject(childGames.gameChess);
			gameTabButtons[3].setUserObject(childGames.gameOther);
			gameTabButtons[4].setUserObject(childGames.gameTournaments);

			gameTabButtons[0].setVisible(!Utils.isEmpty(childGames.gamePopular));
			gameTabButtons[1].setVisible(!Utils.isEmpty(childGames.gameCard));
			gameTabButtons[2].setVisible(!Utils.isEmpty(childGames.gameChess));
			gameTabButtons[3].setVisible(!Utils.isEmpty(childGames.gameOther));
			gameTabButtons[4].setVisible(!Utils.isEmpty(childGames.gameTournaments));

			countVisibleGroups(childGames);
			layoutGameTabs();

			// / Select the first group.
			if (!Utils.isEmpty(gameList.gamePopular)) {
				selectedTabButton = gameTabButtons[0];
			} else {
				selectedTabButton = gameTabButtons[1];
			}

			if (selectedTabButton != null)
				selectedTabButton.clickListener.actionPerformed(selectedTabButton);

			// Pushes the stored stats into the pooled slots for the current currency.
			updateGameItems();
		}

	}

	/**
	 * contains with identity comparison finds duplicates of autoboxed values, because Byte.valueOf
	 * returns a cached instance for every byte value.
	 */
	private void mergeGameIds(Array<Byte> targetArray, List<Byte> list) {
		for (int i = 0; i < list.size(); i++) {
			if (!targetArray.contains(list.get(i), true)) {
				targetArray.add(list.get(i));
			}
		}
	}

	/**
	 * Coin mode (type 1) copies every ID. Any other type keeps only IDs in
	 * GameController.getRubyGames(), and a null ruby list keeps none.
	 */
	private void filterGameIds(Array<Byte> items, List<Byte> output) {
		if (GameController.currencyType == 1) {
			for (int i = 0; i < items.size; i++) {
				output.add(items.get(i));
			}
		} else {
			for (int i = 0; i < items.size; i++) {
				if (GameController.getRubyGames() != null && GameController.getRubyGames().contains(items.get(i), true)) {
					output.add(items.get(i));
				}
			}
		}
	}

	/**
	 * Opening adds the view to the content and puts the top bar one z-level above it so the bar
	 * stays on top; closing only tells the view to close.
	 */
	public void setAvatarOpen(boolean opening) {
		if (opening) {
			addContent(avatarView);
			topBarPanel.setZIndex(avatarView.getZIndex() + 1);
		}

		avatarView.setOpen(opening);
	}

	/**
	 * Runs the callback once the lobby assets are loaded, loading them first
	 * if necessary.
	 */
	private void runWithAction(final ActionCallback callback) {
		// Without lobby assets a wait dialog is shown and the wrapped callback runs once loading
		// finishes; otherwise it runs at once with a null source.
		ActionCallback internalCallback = new ChainedListener(this, callback);
		if (!GameController.game.assets.lobbyAssetsLoaded) {
			DialogUtil.showDefaultWaitDialog();
			game.assets.loadHome(internalCallback);
		} else {
			internalCallback.actionPerformed(null);
		}
	}

	/**
	 * Hides the wait dialog, requests the extra user info by account name and refreshes the
	 * screen. A logged-in user's identity is then set from the login type, the game list is
	 * requested, and non-guests also get a quest count request.
	 */
	public void onLoginCompleted() {
		DialogUtil.hideWaitDialog();
		NetworkService.requestTaiXiuUserInfo(GameController.currentUser.name);
		onLoadFinished();

		if (GameController.isLoggedIn()) {

			if (GameController.getLoginType() == LoginType.facebook) {
				Platform.instance.getSocialPlatform().fetchMyInfo(new FacebookInfoListener(this));

			} else if (GameController.getLoginType() == LoginType.google) {
				if (AndroidGameCenter.getService().isLoggedIn()) {
					if (!Utils.isEmpty(AndroidGameCenter.getService().getAccount().id)
							&& !Utils.isEmpty(AndroidGameCenter.getService().getAccount().email)) {
						Platform.setUserIdentity(GameController.currentUser.name, 3,
								AndroidGameCenter.getService().getAccount().email);
					}
				} else if (!Utils.isEmpty(GooglePlus.getAccount().id)
						&& !Utils.isEmpty(GooglePlus.getAccount().email)) {
					Platform.setUserIdentity(GameController.currentUser.name, 3, GooglePlus.getAccount().email);
				}

			} else if (GameController.getLoginType() == LoginType.appleId) {
				if (!Utils.isEmpty(GameCenter.getService().getPlayerId())) {
					Platform.setUserIdentity(GameController.currentUser.name, 1,
							GameCenter.getService().getPlayerId());
				}
			} else {
				Platform.setUserIdentity(GameController.currentUser.name, 0, "");
			}
			NetworkService.requestGameList();
			if (GameController.getLoginType() != LoginType.guest) {
				NetworkService.requestQuestCount();
			}

		}
	}

	/**
	 * Dispatches on the identity of the tapped actor. Panels for events, shop and balances open
	 * only for real accounts; guests and logged-out users trigger a profile request instead.
	 */
	@Override
	public void actionPerformed(Object source) {
		if (bank == source) {
			GameController.screens.showCardExchange(SlideDirection.fromRight);
		} else if (eventButton == source) {
			if (!GameController.isGuestOrLoggedOut()) {
				runWithAction(new ShowRightPanelListener(this));
			} else {
				NetworkService.requestProfile(GameController.currentUser.seat);
			}
		} else if (giftButton == source) {
			accountMenu = new AccountMenuLayer(this);
			accountMenu.showPanel(true);
		} else if (settingsButton == source) {
			DialogUtil.showDefaultWaitDialog();
			NetworkService.requestUserInfo(12);
		} else if (rankButton == source) {
			runWithAction(new HideRightPanelListener(this));

		} else if (shopButton == source) {
			if (Gdx.app.getType() == Application.ApplicationType.iOS
					|| Gdx.app.getType() == Application.ApplicationType.Android) {
				TrackingHolder.getInstance().trackShopClick();
			}
			if (!GameController.isGuestOrLoggedOut()) {
				runWithAction(new ClosePanelListener(this));
			} else {
				NetworkService.requestProfile(GameController.currentUser.seat);
			}
		} else if (versionBadge == source) {
			if (LinkService.getInstance().getLinks() != null) {
				LinkService.getInstance().openUrl(LinkService.getInstance().getLinks().help);
			} else {
				LinkService.getInstance().openUrl("http://site.example/news/huong-dan");
			}
		} else if (moneyButton == source) {
			if (Gdx.app.getType() == Application.ApplicationType.iOS
					|| Gdx.app.getType() == Application.ApplicationType.Android) {
				TrackingHolder.getInstance().trackTopUpClick();
			}

			if (!GameController.isGuestOrLoggedOut()) {
				runWithAction(new ShowCurrencyPanelListener(this));
			} else {
				NetworkService.requestProfile(GameController.currentUser.seat);
			}
		} else if (cashButton == source) {
			if (Gdx.app.getType() == Application.ApplicationType.iOS
					|| Gdx.app.getType() == Application.ApplicationType.Android) {
				TrackingHolder.getInstance().trackTopUpClick();
			}

			if (!GameController.isGuestOrLoggedOut()) {
				runWithAction(new ShowRubyPanelListener(this));
			} else {
				NetworkService.requestProfile(GameController.currentUser.seat);
			}
		} else if (avatarActor == source) {
			NetworkService.requestProfile(GameController.currentUser.seat);
			GameController.screens.showProfile(GameController.currentUser.seat);
		} else if (versionButton == source) {
			// Five taps at debug log level show a version message and reset the count.
			versionTapCount++;

			// Five taps show the version in debug builds.
			if (versionTapCount == 5 && Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
				DialogUtil.showMessage("Version : " + DeviceProvider.getInstance().getVersion() + "\nBuild Number : 9");
				versionTapCount = 0;
			}
			// Every tap restarts the popup: actions are cleared, opacity is restored, and label
			// and background are re-added centred. After 2.5 s both fade for 0.6 s and are
			// removed, so each tap shows the popup for about 3.1 s.
			versionBackground.clearActions();
			versionBackground.getColor().a = 0.85f;
			versionBackground.toFront();
			versionLabel.clearActions();
			versionLabel.getColor().a = 1f;
			versionLabel.toFront();
			this.addActor(versionBackground);
			this.addActor(versionLabel);
			versionLabel.setPosition(this.getWidth() / 2 - versionLabel.getWidth() / 2, this.getHeight() / 2);
			// The background's x uses the label's width, so both share a left edge.
			versionBackground.setPosition(this.getWidth() / 2 - versionLabel.getWidth() / 2, this.getHeight() / 2
					- versionBackground.getHeight() / 2);
			versionLabel.addAction(Actions.parallel(new RefreshTitleAction(this),
					Actions.sequence(Actions.delay(2.5f),
							Actions.sequence(Actions.fadeOut(0.6f), Actions.removeActor()))));
			versionBackground.addAction(Actions.parallel(new RefreshLabelAction(this),
					Actions.sequence(Actions.delay(2.5f),
							Actions.sequence(Actions.fadeOut(0.6f), Actions.removeActor()))));
		}
	}

	/**
	 * On resume, a logged-out user is sent to login; otherwise a stored payment is shown again.
	 */
	@Override
	public void resume() {
		super.resume();

		Gdx.app.log(TAG, "resume mainscreen");

		DialogUtil.hideWaitDialog();

		if (!GameController.isLoggedIn()) {
			GameController.screens.showLogin(SlideDirection.fromRight);
		} else if (pendingPayment != null) {
			GameController.screens.paymentScreen.showPayment(pendingPayment);
		}
	}

	public void setPendingPayment(Payment payment) {
		AppLog.info(TAG, "MainScreen show payment");

		this.pendingPayment = payment;

		AppLog.info(TAG, "số lượng khuyến mãi: " + ShopScreen.countWinPromotions(payment));
	}

	/**
	 * Floating reward text moves from the jackpot label's right edge to its middle. The pooled
	 * vector is the one localToStageCoordinates returns, so freeing it once at the end is enough.
	 */
	@Override
	public FloatingText showRewardAtBottom(long delta) {

		FloatingText actor = super.showRewardAtBottom(delta);
		if (actor != null) {
			Vector2 position = Pools.obtain(Vector2.class);
			position.setZero();
			position = jackpotLabel.localToStageCoordinates(position);
			actor.showAt(getRoot(), position.x + jackpotLabel.getWidth(), position.y, position.x
					+ jackpotLabel.getWidth() / 2, position.y);

			// Move the loading circle over the avatar if delta is positive.
			if (delta > 0) {
				position.setZero();
				position = avatarActor.localToStageCoordinates(position);
				loadingCircle.setPosition(
						position.x + avatarActor.getWidth() / 2 - loadingCircle.getWidth() / 2,
						position.y + avatarActor.getHeight() / 2 - loadingCircle.getHeight() / 2);
			}
			Pools.free(position);
		}

		return actor;
	}

	public void markInitialized() {
		this.initialized = true;
	}

	public void setReviewMode(boolean inReview) {
	}

	/**
	 * Amounts below 99,999,999 are written in full with dot grouping; larger ones use the short
	 * number format.
	 */
	public void updateCoinLabels(int moneyAmount, int cashAmount) {

		if (cashAmount < 99999999) {
			cashAmountLabel.setText(""
					+ TextUtils2.formatWithDots((long) cashAmount));
		} else {
			cashAmountLabel.setText("" + TextUtils2.formatShortNumber(cashAmount));
		}

		if (moneyAmount < 99999999) {
			moneyAmountLabel.setText("" + TextUtils2.formatWithDots((long) moneyAmount));
		} else {
			moneyAmountLabel.setText("" + TextUtils2.formatShortNumber(moneyAmount));
		}

	}

	// Update room and user counts of the game items.
	public void onGameStatsReceived(int cashAmount, int moneyAmount, Array<GameObjectData> gameObjects) {
		this.gameObjects.clear();
		this.gameObjects.addAll(gameObjects);
		for (int i = 0; i < gameItems.size; i++) {
			byte gameID = ((GameSlotPanel) gameItems.get(i)).getGameId();
			for (int j = 0; j < gameObjects.size; j++) {
				if (gameID == gameObjects.get(j).gameId) {

					if (GameController.currencyType == 1) {
						((GameSlotPanel) gameItems.get(i))
								.setScores(gameObjects.get(j).room,
										gameObjects.get(j).user);
					} else {
						((GameSlotPanel) gameItems.get(i))
								.setScores(gameObjects.get(j).roomRuby,
										gameObjects.get(j).userRuby);
					}
				}
			}
		}

		updateCoinLabels(moneyAmount, cashAmount);
	}

	public void refreshLobbyInfo() {
		NetworkService.requestGameStats();
	}

	/**
	 * Hides the four main icons; bank visibility is handled separately by onMoneyModeChanged.
	 */
	public void hideMainButtons() {
		eventButton.setVisible(false);
		shopButton.setVisible(false);
		rankButton.setVisible(false);
		giftButton.setVisible(false);

	}

	public void showMainButtons() {
		eventButton.setVisible(true);
		shopButton.setVisible(true);
		rankButton.setVisible(true);
		giftButton.setVisible(true);
	}

	/**
	 * Reduced row for users without an avatar: all main icons except the shop.
	 */
	public void showReducedButtons() {
		shopButton.setVisible(false);
		eventButton.setVisible(true);
		rankButton.setVisible(true);
		giftButton.setVisible(true);
	}

	/**
	 * Replaces the player data and refreshes the name labels from it.
	 */
	public void setPlayerData(PlayerData data) {
		playerData = data;
		updateNameLabels();
	}

	// Shows the social display name when available, else the stored one.
	private void updateNameLabels() {
		if (GameController.currentUser.seat == playerData.userId) {
			if (GameController.getLoginType() == LoginType.facebook) {
				if (FacebookUtils.getMyInfo() != null &&
						!Utils.isEmpty(FacebookUtils.getMyInfo().name) &&
						FacebookUtils.getMyInfo().name != null &&
						FacebookUtils.getMyInfo().name.length() > 0) {
					nameLabel.setText(FacebookUtils.getMyInfo().name);
					accountLabel.setText("(" + GameController.currentUser.name + ")");

					if (FacebookUtils.getMyInfo().name != GameController.gameSettings.code) {
						playerData.nickname = FacebookUtils.getMyInfo().name;
						NetworkService.sendUserProfileUpdate(playerData);
					}

				}
			} else if (GameController.getLoginType() == LoginType.google) {
				if (AndroidGameCenter.getService().isLoggedIn()) {
					if (AndroidGameCenter.getService().getAccount() != null &&
							!Utils.isEmpty(AndroidGameCenter.getService().getAccount().name) &&
							AndroidGameCenter.getService().getAccount().name != null &&
							AndroidGameCenter.getService().getAccount().name.length() > 0) {
						nameLabel.setText(AndroidGameCenter.getService().getAccount().name);
						accountLabel.setText("(" + GameController.currentUser.name + ")");

						if (AndroidGameCenter.getService().getAccount().name != GameController.gameSettings.code) {
							playerData.nickname = AndroidGameCenter.getService().getAccount().name;
							NetworkService.sendUserProfileUpdate(playerData);
						}
					}
				} else {
					if (GooglePlus.getAccount() != null &&
							!Utils.isEmpty(GooglePlus.getAccount().name) &&
							GooglePlus.getAccount().name != null &&
							GooglePlus.getAccount().name.length() > 0) {

						nameLabel.setText(GooglePlus.getAccount().name);
						accountLabel.setText("(" + GameController.currentUser.name + ")");

						if (GooglePlus.getAccount().name != GameController.gameSettings.code) {
							playerData.nickname = GooglePlus.getAccount().name;
							NetworkService.sendUserProfileUpdate(playerData);
						}
					}
				}

			} else if (GameController.getLoginType() == LoginType.appleId) {
				if (GameCenter.getService() != null &&
						!Utils.isEmpty(GameCenter.getService().getPlayerName()) &&
						GameCenter.getService().getPlayerName() != null &&
						GameCenter.getService().getPlayerName().length() > 0) {
					nameLabel.setText(GameCenter.getService().getPlayerName());
					accountLabel.setText("(" + GameController.currentUser.name + ")");

					if (GameCenter.getService().getPlayerName() != GameController.gameSettings.code) {
						playerData.nickname = GameCenter.getService().getPlayerName();
						NetworkService.sendUserProfileUpdate(playerData);
					}
				}
			} else if (GameController.getLoginType() == LoginType.sdklib) {
				if (!Utils.isEmpty(SdklibService.fullname) && SdklibService.fullname.length() > 0) {
					nameLabel.setText(SdklibService.fullname);
					accountLabel.setText("(" + GameController.currentUser.name + ")");

					if (SdklibService.fullname != GameController.gameSettings.code) {
						playerData.nickname = SdklibService.fullname;
						NetworkService.sendUserProfileUpdate(playerData);
					}
				}
			} else if (GameController.gameSettings.code != null
					&& GameController.gameSettings.code.length() > 0) {
				nameLabel.setText(GameController.gameSettings.code);
				accountLabel.setText("(" + GameController.currentUser.name + ")");

			} else {
				nameLabel.setText("");
				accountLabel.setText(GameController.currentUser.name);
			}
		}
	}

	public void onScreenRefresh() {
	}

	/**
	 * Bank visibility follows GameController.rubyEnabled, then the bar is laid out again and the
	 * active currency re-applied. The intro tutorial appears only when asked for and still
	 * pending, and the pending flag is cleared so it shows once.
	 */
	public void onMoneyModeChanged(boolean showIntro) {

		if (GameController.rubyEnabled) {
			bank.setVisible(true);

		} else {
			bank.setVisible(false);

		}

		layoutTopBar(true, true);

		updateMoneyDisplay();

		applyCurrencyType(GameController.currencyType);

		if (showIntro && FileImageCache.getInstance().isIntroPending()) {
			TutorialLayer.getInstance().show();
			FileImageCache.getInstance().clearIntroPending();
		}
	}

	/**
	 * Width runs from the avatar's right edge to the bank minus 2.5 label paddings, e.g. 500 - 120
	 * - 25 = 355. Ruby mode splits it in half for the two buttons and shows the currency tabs;
	 * coin mode hides them. Both branches end with moneyButton at width / 2 + 2 half-margins +
	 * labelPadding (177 + 10 + 10 = 197 with a half-margin of 5) and switchGroup hidden.
	 */
	public void updateMoneyDisplay() {

		cashButton.setVisible(false);
		int width = (int) (bank.getX() - avatarActor.getRight() - labelPadding * 2.5f);

		moneyGroup.setWidth(width);

		int leftPadding = ScreenMetrics.margin / 2;
		if (GameController.rubyEnabled) {

			moneyButton.setWidth(width / 2 - leftPadding);
			cashButton.setWidth(width / 2 - leftPadding);

			cashButton.setPosition(moneyButton.getRight() + leftPadding, 0);
			switchGroup.setVisible(true);
			switchGroup.setPosition(moneyButton.getRight() + ScreenMetrics.margin / 2, 0);
			layoutSwitchGroup(width / 2 + labelPadding * 2.5f);
			rightGroup.setVisible(true);
			leftGroup.setVisible(true);
			tabBackground.setVisible(true);

		} else {

			moneyButton.setText(TextUtils2.formatShortNumberFitting(GameController.currentUser.getMoney(),
					(int) moneyButton.getWidth() - moneyPadLeft,
					GameController.game.assets.defaultFont));

			// object in moneyGroup
			moneyButton.setWidth(width / 2 + leftPadding * 2 + labelPadding);
			cashButton.setWidth((width - leftPadding * 2) / 2);

			cashButton.setPosition(moneyButton.getRight() + leftPadding, 0f);

			switchGroup.setVisible(false);
			rightGroup.setVisible(false);
			leftGroup.setVisible(false);
			tabBackground.setVisible(false);

		}

		moneyButton.setWidth(width / 2 + leftPadding * 2 + labelPadding);
		updateMoneyLayout();
		switchGroup.setVisible(false);
	}

	/**
	 * switchGroup takes the top bar's height and cancels moneyGroup's y, so it spans the bar. Each
	 * row is centred as button, widest label and arrow with two margins. With right 300, button
	 * 40, label 80, arrow 20 and margin 5, the row starts at (300 - 150) / 2 = 75.
	 */
	public void layoutSwitchGroup(float right) {

		float margin = ScreenMetrics.margin / 2;
		float totalHeight = topBarPanel.getHeight();
		float max = Math.max(cashLabel.getWidth(), moneyLabel.getWidth());
		switchGroup.setWidth(right);
		switchGroup.setHeight(topBarPanel.getHeight());
		switchGroup.setY(-moneyGroup.getY());

		addCoinButton.setPosition((right - (addCoinButton.getWidth() + max + leftArrowButton.getWidth() + margin * 2)) / 2,
				totalHeight / 2 + margin);

		topUpButton.setPosition((right - (topUpButton.getWidth() + max + rightArrowButton.getWidth() + margin * 2)) / 2,
				totalHeight / 2 - margin - topUpButton.getHeight());

		cashLabel
				.setPosition(addCoinButton.getRight() + margin, addCoinButton.getY()
						+ (leftArrowButton.getHeight() - cashLabel.getHeight()) / 2);

		moneyLabel.setPosition(topUpButton.getRight() + margin, topUpButton.getY()
				+ (rightArrowButton.getHeight() - moneyLabel.getHeight()) / 2);
		leftArrowButton.setPosition(addCoinButton.getRight() + max + margin * 2, addCoinButton.getY());
		rightArrowButton.setPosition(margin * 2 + (max + topUpButton.getRight()), topUpButton.getY());
	}

	/**
	 * A negative type means the stored type. Type 1 applies coin skins. Any other type falls back
	 * to 1 when ruby is disabled, otherwise applies ruby skins. The type is then saved locally,
	 * reported to the server, and the list and stats are refreshed. Values other than 1 and 2 are
	 * stored as given, but updateMoneyLayout treats only 2 as ruby.
	 */
	public boolean setCurrencyType(int type) {

		if (type < 0) {
			type = FileImageCache.getInstance().getCurrencyType();

		}
		if (type == 1) {
			moneyButton.getStyle().up = GameController.game.assets.moneyButtonBg;
			moneyButton.getStyle().down = GameController.game.assets.moneyButtonBg;
			leftButton.getStyle().up = GameController.game.assets.coinTabSelected;
			rightButton.getStyle().up = GameController.game.assets.rubyTabNormal;
			setBackground(GameController.game.assets.coinBackground);
		} else {
			if (!GameController.rubyEnabled) {
				setCurrencyType(1);
				return true;
			}
			moneyButton.getStyle().up = GameController.game.assets.rubyButtonBg;
			moneyButton.getStyle().down = GameController.game.assets.rubyButtonBg;
			leftButton.getStyle().up = GameController.game.assets.coinTabNormal;
			rightButton.getStyle().up = GameController.game.assets.rubyTabSelected;
			setBackground(GameController.game.assets.rubyBackground);
		}

		GameController.currencyType = type;
		FileImageCache.getInstance().setCurrencyType(type);
		NetworkService.sendMoneyType();
		updateMoneyLayout();
		refreshGameList();
		NetworkService.requestGameStats();
		return true;
	}

	/**
	 * Applies skins like setCurrencyType without saving or reporting the type. Type 1 with ruby
	 * enabled and a stored type of 2 hands over to setCurrencyType(2). The list is rebuilt only
	 * when the type actually changed, while stats are requested every time.
	 */
	public boolean applyCurrencyType(int type) {

		if (type < 0) {
			type = FileImageCache.getInstance().getCurrencyType();

		}
		if (type == 1) {
			moneyButton.getStyle().up = GameController.game.assets.moneyButtonBg;
			moneyButton.getStyle().down = GameController.game.assets.moneyButtonBg;
			leftButton.getStyle().up = GameController.game.assets.coinTabSelected;
			rightButton.getStyle().up = GameController.game.assets.rubyTabNormal;
			setBackground(GameController.game.assets.coinBackground);

			if (GameController.rubyEnabled && FileImageCache.getInstance().getCurrencyType() == 2) {
				setCurrencyType(2);
				return true;
			}

		} else {
			if (!GameController.rubyEnabled) {
				applyCurrencyType(1);
				return true;
			}

			moneyButton.getStyle().up = GameController.game.assets.rubyButtonBg;
			moneyButton.getStyle().down = GameController.game.assets.rubyButtonBg;
			leftButton.getStyle().up = GameController.game.assets.coinTabNormal;
			rightButton.getStyle().up = GameController.game.assets.rubyTabSelected;
			setBackground(GameController.game.assets.rubyBackground);
		}

		boolean changeState = GameController.currencyType != type;

		GameController.currencyType = type;

		updateMoneyLayout();

		if (changeState)
			refreshGameList();

		NetworkService.requestGameStats();
		return true;
	}

	/**
	 * Re-attaches the currency tabs and the top-bar controls, puts the countdown panel in the
	 * current screen's head, and makes all of them touchable again.
	 */
	public void enableTopControls() {
		addContent(rightGroup);
		addContent(leftGroup);

		topBarPanel.addActor(shopButton);
		topBarPanel.addActor(moneyGroup);
		topBarPanel.addActor(bank);

		GameController.game.getCurrentScreen().setHeadActor(CountdownPanel.getInstance().asWidget());
		CountdownPanel.getInstance().addActor(
				CountdownPanel.getInstance().container);

		rightGroup.setTouchable(Touchable.enabled);
		leftGroup.setTouchable(Touchable.enabled);
		shopButton.setTouchable(Touchable.enabled);
		moneyGroup.setTouchable(Touchable.enabled);
		bank.setTouchable(Touchable.enabled);
		CountdownPanel.getInstance().asWidget().setTouchable(Touchable.enabled);
	}

	/**
	 * Turns off touch on the same controls enableTopControls turns on, without removing them.
	 */
	public void disableTopControls() {
		rightGroup.setTouchable(Touchable.disabled);
		leftGroup.setTouchable(Touchable.disabled);
		shopButton.setTouchable(Touchable.disabled);
		moneyGroup.setTouchable(Touchable.disabled);
		bank.setTouchable(Touchable.disabled);
		CountdownPanel.getInstance().asWidget().setTouchable(Touchable.disabled);
	}

	/**
	 * Matches each pooled slot's game ID against the stored stats and applies the room and user
	 * counts for the current currency, like onGameStatsReceived but without replacing the stats.
	 */
	public void updateGameItems() {
		for (int i = 0; i < gameItems.size; i++) {
			byte gameID = ((GameSlotPanel) gameItems.get(i)).getGameId();
			for (int j = 0; j < gameObjects.size; j++) {
				if (gameID == gameObjects.get(j).gameId) {

					if (GameController.currencyType == 1) {
						((GameSlotPanel) gameItems.get(i))
								.setScores(gameObjects.get(j).room,
										gameObjects.get(j).user);
					} else {
						((GameSlotPanel) gameItems.get(i))
								.setScores(gameObjects.get(j).roomRuby,
										gameObjects.get(j).userRuby);
					}

				}
			}
		}
	}
}
