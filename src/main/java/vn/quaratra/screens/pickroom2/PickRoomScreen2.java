/*
 * Runs the room-picking lobby for the current game: a left panel with the user's avatar, name,
 * money and four ranking numbers, a search row with an amount field, a bet slider over the
 * moneyLevels ladder and a search button, a three-column header, and a ListView that shows one of
 * two list adapters at a time. The constructor builds everything once through buildLayout. The
 * order matters because the header is placed from the search row's Y and the list is sized from
 * both. show and refreshLobby then fill the screen and ask the server for data, and the network
 * callbacks onReceiveBoardList, onGameEventList and onReceiveFriendList fill the adapters and
 * restore touch. Two shared flags steer most methods: showingFriends picks the adapter, header
 * texts and whether the search row takes space, and event (a non-null game event) makes the banner
 * take the top strip.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.game.BoardOwner;
import iwin.vn.json.message.game.GameEvent;
import iwin.vn.json.message.game.GameEventList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.board.CoPhoData;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.leaderboard.LeaderboardLayer;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.screens.ui.AsyncRegionImage;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.InviteBanner;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.ImageService;
import vn.quaratra.services.MusicManager;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;

/**
 * contentGroup, topBar, titleLabel, closeButton, marginSize, background and the viewport sizes are
 * not declared here and come from the SlidingPanelScreen and AbstractScreen chain.
 */
public class PickRoomScreen2 extends SlidingPanelScreen {
    /**
     * Holds a pixel length, not a count: the header size plus one and a half margins, cut to an
     * int. It sets the banner height, each list row's height, the list edge height and the row
     * sizes given to SeatPanel and PlayerSeat.
     */
    private static final int cardSlotCount = (int) (ScreenMetrics.minHeaderSize + ScreenMetrics.margin * 1.5f);

    /**
     * An ascending bet ladder of 37 entries, index 0 to 36, from 0 to 1,000,000,000.
     * findLevelIndex stops at the first entry above the money, so the array must stay sorted. The
     * bet slider moves over these indices, not over money values.
     */
    public static final int[] moneyLevels = {
             0,       1_000,     2_000,     3_000,       5_000,       7_000,
         10_000,      15_000,    20_000,    30_000,      50_000,      70_000,
        100_000,     150_000,   200_000,   300_000,     500_000,     700_000,
      1_000_000,   1_500_000,  2_000_000, 3_000_000,   5_000_000,   7_000_000,
     10_000_000,  15_000_000, 20_000_000,30_000_000,  50_000_000,  70_000_000,
    100_000_000, 150_000_000,200_000_000,300_000_000, 500_000_000, 700_000_000, 1_000_000_000
    };

    /**
     * The two panel widths add up to the whole viewport. Items in the right panel are 10 narrower
     * and start 5 in, which leaves a 5-pixel gap on each side.
     */
    private static final float leftPanelWidth   = VIEWPORT_WIDTH * 0.28f;
    private static final float rightPanelWidth  = VIEWPORT_WIDTH * 0.72f;

    /**
     * Read only by showOwnerDialog for its summary line; both start at 0.
     */
    static byte wins = 0, losses = 0;
    /**
     * One-shot room id that refreshLobby reads and resets; -1 means none.
     */
    public static int pendingRoomId = -1;
    /**
     * Board and room of the table last opened from the list; QuickJoinListener sets them before
     * the open-table request.
     */
    static Byte maxLevel, minLevel;

    /**
     * The whole array is handed to playSoundChain in playBackgroundMusic, so its order is the
     * order passed on.
     */
    private static final MusicManager.MusicTrack[] musicTracks = {
        MusicManager.MusicTrack.MUSIC_04,
        MusicManager.MusicTrack.MUSIC_05,
        MusicManager.MusicTrack.MUSIC_01,
        MusicManager.MusicTrack.MUSIC_02,
        MusicManager.MusicTrack.MUSIC_03,
    };

    /**
     * Holds the amount field, bet slider and search button. Its Y is the anchor from which the
     * header and list positions are worked out.
     */
    Table searchTable;

    private Table sidePanel;

    /**
     * After refreshLobby its range is 0 to the level index of the user's money, so a slider value
     * is an index into moneyLevels.
     */
    SliderEx betSlider;
    /**
     * Kept in a field so refreshLobby can call it by hand when setValue reports no change.
     */
    private ChangeListener sliderListener;

    private Button.ButtonStyle normalStyle;
    /**
     * Shares normalStyle's up drawable but has no down drawable, so a press shows no change.
     */
    private Button.ButtonStyle plainStyle;

    FilteredTextField amountField;

    private TextButton autoJoinButton;
    private ImageButton searchButton;
    private TextButton createButton;

    private TextButton leftActionButton;
    private TextButton rightActionButton;

    /**
     * The one list on screen. Its adapter is swapped between boardList and ownerList by
     * buildRoomList, toggleFriendMode and setReplayButtonsVisible.
     */
    ListView roomList;
    /**
     * Filled from the server's board list in onReceiveBoardList when not in friend mode.
     */
    private PlayerListAdapter boardList;
    /**
     * Filled from the locally saved JSON read by show, loadOwnerList and the friend branch of
     * onReceiveBoardList.
     */
    private PlayerListAdapter ownerList;
    /**
     * Filled by onReceiveFriendList with the players that pass its badge filter.
     */
    private RoomListAdapter friendList;

    private Label leftLabel;
    private Label middleLabel;
    private Label rightLabel;

    private Label nameLabel;
    private Label moneyLabel;

    private Label statLabel1;
    private Label statLabel2;
    private Label statLabel3;
    private Label statLabel4;

    private ImageTextButton infoButton1;
    private ImageTextButton infoButton2;
    private ImageTextButton infoButton3;
    private ImageTextButton infoButton4;

    private CircularAvatarActor avatarWidget;
    /**
     * replayIcon and playIcon sit at the same spot inside buttonGroup, and updateReplayButton
     * fades one in and the other out.
     */
    Image replayIcon;
    Image playIcon;
    private ClipGroup buttonGroup;
    private ImageButton toggleButton;

    /**
     * Hidden until updateLayout finds a game event. While it is visible, its Y is the top edge
     * below which the search row, header and list are placed.
     */
    private AsyncRegionImage bannerWidget;

    /**
     * Set by updateLayout. A non-null value switches the slide methods and updateLayout to the
     * layout that leaves room for the banner.
     */
    GameEvent event;

    private PlayerModel player;
    private CloseableDialog dialog;

    public LeaderboardLayer leaderboard;
    public InviteBanner inviteBanner;

    /**
     * Taken from pendingRoomId in refreshLobby and returned by getSelectedRoom.
     */
    int selectedRoomId;
    private Table headerTable;
    /**
     * When true, the next show clears the board list once, then the flag is set back to false.
     */
    public boolean needsReload;

    /**
     * Makes loadOwnerList read the saved file only on its first call for this screen instance.
     */
    private boolean boardsLoaded = false;
    float unitSize = ScreenMetrics.margin;

    /**
     * Each listener object gets this screen in its constructor. They are created during field
     * setup, which runs before the constructor body, so the build methods can already hand them to
     * buttons.
     */
    final ActionCallback refreshListener = new SearchInputListener(this);
    final ActionCallback joinListener = new JoinBoardListener(this);
    private final ActionCallback quickJoinListener = new QuickJoinListener(this);
    final ActionCallback createListener = new ShowMenuListener(this);
    final ActionCallback autoJoinListener = new AutoJoinListener(this);
    final ActionCallback replayListener = new RichestWinListener(this);
    final ActionCallback exitListener = new StrongestListener(this);
    /**
     * The loading spinner. The constructor gives it an endless rotation, and showLoading and
     * hideLoading add and remove it.
     */
    private Image loadingImage = new Image(GameController.game.assets.blankRegion);
    /**
     * Read by the build methods, so it must be set before buildLayout runs.
     */
    boolean showingFriends;

    public PickRoomScreen2(IWinGame game, boolean friendMode, AbstractScreen.Orientation orientation){
        // Viewports 480 wide or less get the shortened server name in the title. refreshLobby builds
        // the same title again.
        super(game, AbstractScreen.VIEWPORT_WIDTH > 480 ?NetworkService.currentServer.name + " - "+GameController.getGameTitle((int) GameController.currentGameId):
        PickRoomScreen2.shortenName(NetworkService.currentServer.name)+ " - "+GameController.getGameTitle((int) GameController.currentGameId),
            true, orientation);
        this.needsReload = false;
        // The origin goes to the centre so the endless rotateBy action spins the image in place
        // instead of around its corner.
        loadingImage.setOrigin(loadingImage.getWidth() / 2, loadingImage.getHeight() / 2);
        loadingImage.addAction(Actions.forever(Actions.rotateBy(10)));
        // Assigned before buildLayout because buildTopBar, buildHeader and buildRoomList branch on
        // it.
        this.showingFriends = friendMode;

        buildLayout();
        // Friend mode only changes the header texts here; the layout branches were already taken
        // inside buildLayout.
        if(friendMode)
            showFriendPlaceholder();
    }

    @Override
    public String getScreenName() {
        // The name joins the current game's name, so each game has its own screen name in the
        // logs.
        return "PickRoomScreen " + GameController.getGameName((int) GameController.currentGameId);
    }

    private void buildLayout() {
        // background is set again further down after the banner is added, and that later drawable
        // is the one that stays.
        background = new TextureRegionDrawable(GameController.game.assets.backgroundRegion);

        normalStyle = new Button.ButtonStyle();
        normalStyle.up = new NinePatchDrawable(GameController.game.assets.buttonUpPatch);
        normalStyle.down = new NinePatchDrawable(GameController.game.assets.buttonDownPatch);

        plainStyle = new Button.ButtonStyle();
        plainStyle.up = normalStyle.up;
        
        bannerWidget = new AsyncRegionImage();
        bannerWidget.clickListener = new OpenScreenListener(this);
        bannerWidget.setScaling(Scaling.stretch);

        // The banner spans the whole content width at cardSlotCount height and is pinned to the
        // top edge of contentGroup just below.
        bannerWidget.setSize(contentGroup.getWidth(), cardSlotCount);
        bannerWidget.setVisible(false);

        contentGroup.addActor(bannerWidget);
        bannerWidget.setY(contentGroup.getHeight() - bannerWidget.getHeight());
        background = GameController.game.assets.screenBackground;
        // Order is required: buildHeader reads searchTable's Y, buildRoomList reads the header's
        // size and position, and buildBottomBar takes its button width from autoJoinButton, which
        // buildSidePanel creates.
        buildTopBar();
        buildSidePanel();
        buildHeader();
        buildRoomList();
        buildBottomBar();
        inviteBanner = new InviteBanner();
    }

    private void buildTopBar() {
        SliderEx.SliderStyleEx sliderStyle = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
        // The 0..1 range in 0.01 steps only holds until refreshLobby resets it to level indices.
        betSlider = new SliderEx(0, 1, 1 / 100f, false, sliderStyle, 2);
        float temp = betSlider.getWidth();
        // Shrinks the slider to 70% of its default width before the search row's table measures
        // it.
        betSlider.setWidth(temp*0.7f);
        // The listener is kept in a field so refreshLobby can call it directly.
        betSlider.addListener(sliderListener = new BetSliderListener(this));
        // Starts at the minimum; refreshLobby later sets the real range and value.
        betSlider.setValue(betSlider.getMinValue());

        searchButton = UiFactory.createImageButton(GameController.game.assets.searchIcon, refreshListener);
        searchButton.setHeight(GameController.game.assets.searchIcon.getMinHeight());
        searchButton.setWidth(GameController.game.assets.searchIcon.getMinWidth());
        searchButton.setName("Button Search Board");
        // The field accepts only the numberanddot input type, so only digits and dots can be
        // typed.
        amountField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.normalFont,
            FilteredTextField.InputType.numberanddot, "", "0");

        // The width fits the nine-digit string "100000000" plus the background's left and right
        // insets. The height is 70% of a row. Viewports taller than 240 widen it by half again.
        amountField.setSize( TextUtils2.textWidth(GameController.game.assets.normalFont, "100000000")
                + amountField.getStyle().background.getLeftWidth()
                + amountField.getStyle().background.getRightWidth(),
                ScreenMetrics.rowHeight * 0.7f) ;
        if(VIEWPORT_HEIGHT > 240)
            amountField.setWidth(amountField.getWidth() * 1.5f);

        // Forces a layout so the width and height read just below for the table cell are current.
        amountField.invalidate();
        amountField.layout();

        searchTable = new Table();
        // The row is 9% of the viewport high and sits 7 pixels below the top of contentGroup, 5
        // pixels right of the left panel.
        searchTable.setSize(rightPanelWidth - 10f, VIEWPORT_HEIGHT * 0.09f );
        searchTable.setPosition(leftPanelWidth + 5, contentGroup.getHeight() - searchTable.getHeight() - 7);

        int margin = ScreenMetrics.margin / 2;
        searchTable.add(amountField).size(amountField.getWidth() , amountField.getHeight())
                .padRight(margin);

        // On taller viewports the slider fills the space left in the row. At 240 or less it only
        // expands, with no fill and no right pad.
        if(VIEWPORT_HEIGHT > 240 )
            searchTable.add(betSlider).fillX().expandX().padRight(margin);
        else
            searchTable.add(betSlider).expandX().padRight(0);

        searchTable.add(searchButton)
                .size(searchButton.getWidth(), searchButton.getHeight());

        // In friend mode the search row is built but never added to contentGroup.
        if (!showingFriends) {
            contentGroup.addActor(searchTable);
        }
    }

    private void buildSidePanel() {
        avatarWidget = new CircularAvatarActor(GameController.game.assets.defaultAvatar.getRegion());
        avatarWidget.clickListener = this;
        // The avatar border is 2 pixels on viewports at least 640 high and 1 pixel below that.
        int borderWidth = (VIEWPORT_HEIGHT >= 640) ? 2 : 1;

        // Shrinks the avatar to about 91% of its default size (divided by 1.1) before the side
        // panel table measures it.
        avatarWidget.setSize(avatarWidget.getWidth()/1.1f,  avatarWidget.getHeight()/1.1f);
        avatarWidget.setBorderWidth((float) borderWidth);
        avatarWidget.setRegion(ImageService.getDefaultAvatar());
        avatarWidget.setPosition(VIEWPORT_WIDTH * 0.1f, VIEWPORT_HEIGHT * 0.5f);

        // The avatar takes no touch input at all.
        avatarWidget.setTouchable(Touchable.disabled);

        // "name" and the money text below are placeholders; onLoadFinished writes the user's real
        // name and money.
        nameLabel = UiFactory.createLabel(GameController.game.assets.normalFont, "name", Align.left);

        nameLabel.setAlignment(Align.center);
        nameLabel.setEllipsis(true);
        nameLabel.invalidate();
        nameLabel.layout();


        moneyLabel = UiFactory.createLabel(GameController.game.assets.normalFont, Color.YELLOW,"100.000.000", Align.left);

        moneyLabel.setAlignment(Align.center);
        moneyLabel.setEllipsis(true);
        moneyLabel.invalidate();
        moneyLabel.layout();


        // Each info button pairs an icon with a MessageText caption and has a stat label in the
        // next column. setStats fills the four labels in the same top-to-bottom order.
        infoButton1 = createMenuButton(GameController.game.assets.infoIcon1);
        infoButton1.setText(MessageText.getText(543));
        infoButton1.invalidate();
        infoButton1.layout();
        statLabel1 = UiFactory.createLabel(GameController.game.assets.accentFont, Color.YELLOW, "0", Align.left);

        infoButton2 = createMenuButton(GameController.game.assets.infoIcon2);
        infoButton2.setText(MessageText.getText(544));
        infoButton2.invalidate();
        infoButton2.layout();
        statLabel2 = UiFactory.createLabel(GameController.game.assets.accentFont, Color.YELLOW, "0", Align.right);

        infoButton3 = createMenuButton(GameController.game.assets.infoIcon3);
        infoButton3.setText(MessageText.getText(1010));
        infoButton3.invalidate();
        infoButton3.layout();
        statLabel3 = UiFactory.createLabel(GameController.game.assets.accentFont, Color.YELLOW, "0", Align.right);

        infoButton4 = createMenuButton(GameController.game.assets.infoIcon4);
        infoButton4.setText(MessageText.getText(150));
        infoButton4.invalidate();
        infoButton4.layout();
        statLabel4 = UiFactory.createLabel(GameController.game.assets.accentFont, Color.YELLOW, "0", Align.right);

        // The auto-join button is 90% of the left panel's width, and the create button below
        // copies its size.
        autoJoinButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(814), autoJoinListener);
        autoJoinButton.setWidth(leftPanelWidth * 0.9f);
        autoJoinButton.getStyle().font = (GameController.game.assets.smallFont);
        autoJoinButton.invalidate();
        autoJoinButton.layout();
        autoJoinButton.setName("Button Auto Join Board");

        createButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(801), createListener);
        createButton.setSize(autoJoinButton.getWidth(), autoJoinButton.getHeight());
        createButton.getStyle().font = (GameController.game.assets.normalFont);
        createButton.invalidate();
        createButton.layout();
        createButton.setName("Button Create Board");

        sidePanel = new Table();
        sidePanel.setBackground(GameController.game.assets.sidePanelBackground);
        sidePanel.setBounds (0, 0, leftPanelWidth, contentGroup.getHeight());

        sidePanel.left();

        float buttonHeight;
        float SLANT;
        float ROW_HEIGHT;
        // Buttons take 11% of the viewport height, or 12% on viewports 240 high or less.
        if (VIEWPORT_HEIGHT > 240) {
            buttonHeight = VIEWPORT_HEIGHT * 0.11f;
        } else {
            buttonHeight = VIEWPORT_HEIGHT * 0.12f;
        }

        // SLANT is the horizontal inset for the info rows: 10% of the panel width, or 5% on
        // viewports 320 wide or less.
        if (VIEWPORT_WIDTH > 320) {
            SLANT = sidePanel.getWidth() * 0.1f;
        } else {
            SLANT = sidePanel.getWidth() * 0.05f;
        }


        if (VIEWPORT_HEIGHT > 320) {
            // ROW_HEIGHT is used only as a top padding, 1% of the panel height.
            ROW_HEIGHT = sidePanel.getHeight() * 0.01f;
        } else {
            ROW_HEIGHT = sidePanel.getHeight() * 0.01f;
        }

        // Measured while every stat label still holds its "0" placeholder. The widest of the four,
        // in normalFont, becomes the width of all four labels.
        float width1 = TextUtils2.textWidth(GameController.game.assets.normalFont, statLabel1.getText().toString());
        float width2 = TextUtils2.textWidth(GameController.game.assets.normalFont, statLabel2.getText().toString());
        float width3 = TextUtils2.textWidth(GameController.game.assets.normalFont, statLabel3.getText().toString());
        float width4 = TextUtils2.textWidth(GameController.game.assets.normalFont, statLabel4.getText().toString());
        float max = Math.max(Math.max(width1, width2),Math.max(width3,width4));

        BitmapFont font;
        if(VIEWPORT_WIDTH > 480)
            font = GameController.game.assets.normalFont;
        else
            font = GameController.game.assets.smallFont;

        // All four info buttons get one width, the fourth button's caption width plus infoIcon4's
        // width, so their icons and captions start in line.
        float offset = GameController.game.assets.infoIcon4.getMinWidth();
        float width = TextUtils2.textWidth(font,infoButton4.getText().toString()) + offset;

        infoButton1.setWidth(width);
        infoButton2.setWidth(width);
        infoButton3.setWidth(width);
        infoButton4.setWidth(width);

        statLabel1.setWidth(max);
        statLabel2.setWidth(max);
        statLabel3.setWidth(max);
        statLabel4.setWidth(max);

        sidePanel.left().top();
        // The panel has two columns. Avatar, name and money span both; each info row puts the
        // button on the left and its number on the right.
        sidePanel.add(avatarWidget).padTop(ROW_HEIGHT).colspan(2);
        sidePanel.row();

        // Name and money rows each take 6% of the panel height and the full panel width, so long
        // text is cut with an ellipsis and centred.
        sidePanel.add(nameLabel).width(sidePanel.getWidth())
                .height(sidePanel.getHeight()*0.06f).colspan(2).padTop(ROW_HEIGHT).center();
        sidePanel.row();

        sidePanel.add(moneyLabel).center()
                .width(sidePanel.getWidth()).height(sidePanel.getHeight()*0.06f).colspan(2);

        sidePanel.row();
        sidePanel.add(infoButton1).expand().left().padLeft(SLANT).padTop(ROW_HEIGHT);
        sidePanel.add(statLabel1).right().padTop(ROW_HEIGHT).padRight(SLANT).height(sidePanel.getHeight()*0.05f);
        sidePanel.row();

        sidePanel.add(infoButton2).expand().left().padLeft(SLANT);
        sidePanel.add(statLabel2).right().padRight(SLANT).height(sidePanel.getHeight()*0.05f) ;
        sidePanel.row();
        sidePanel.add(infoButton3).expand().left().padLeft(SLANT) ;
        sidePanel.add(statLabel3).right().padRight(SLANT).height(sidePanel.getHeight()*0.05f);
        sidePanel.row();
        sidePanel.add(infoButton4).expand().left().padLeft(SLANT) ;
        sidePanel.add(statLabel4).right().padRight(SLANT).height(sidePanel.getHeight()*0.05f);
        sidePanel.row();

        // Bottom padding for the two lower buttons is 3% of the panel height on viewports taller
        // than 320, else 0.5%.
        float padButton ;
        if (VIEWPORT_HEIGHT > 320) {
            padButton = sidePanel.getHeight() * 0.03f;
        } else {
            padButton = sidePanel.getHeight() * 0.005f;
        }

        // expand().bottom() pushes the create button and the auto-join row below it to the bottom
        // of the panel. The auto-join button is one and a half button heights tall.
        sidePanel.add(createButton).size(createButton.getWidth(), buttonHeight)
                .colspan(2).expand().bottom().padBottom(padButton/2);

        sidePanel.row();
        sidePanel.add(autoJoinButton).size(autoJoinButton.getWidth(), buttonHeight*1.5f)
                .colspan(2).padTop(sidePanel.getHeight()*0.01f).padBottom(padButton).bottom();

        // The decoration rectangle is built from the auto-join button's current position and size.
        // Stages 320 high or less use their own offsets and paddings.
        if (GameController.game.getStage().getHeight() <= 320f) {
            DecorBanner decorBanner = new DecorBanner(GameController.game.assets.decorImage,
                    new Rectangle(autoJoinButton.getX()+ROW_HEIGHT*0.6f, autoJoinButton.getY()-3,
                    autoJoinButton.getWidth()+7*padButton,buttonHeight*1.5f+7*padButton), false, 0);

            sidePanel.addActor(decorBanner);
        } else {
            DecorBanner decorBanner = new DecorBanner(GameController.game.assets.decorImage,
                    new Rectangle(autoJoinButton.getX()+ROW_HEIGHT*0.9f, autoJoinButton.getOriginY()+padButton*0.5f,
                            autoJoinButton.getWidth()+ SLANT*0.6f,buttonHeight*1.5f+padButton*1.1f), false, 0);

            sidePanel.addActor(decorBanner);
        }

        contentGroup.addActor(sidePanel);
    }

    private void buildHeader() {
        // The header is 7% of the viewport high and starts 5 pixels below the search row, with the
        // same width and left edge.
        headerTable = new Table();
        headerTable.setBackground(new NinePatchDrawable(GameController.game.assets.headerBackground));
        headerTable.setSize(rightPanelWidth - 10f, VIEWPORT_HEIGHT * 0.07f );
        headerTable.setPosition(leftPanelWidth + 5, searchTable.getY() - headerTable.getHeight() - 5);
        headerTable.right().top();

        BitmapFont font;
        font = GameController.game.assets.normalFont;
        leftLabel = UiFactory.createLabel(font, MessageText.getText(1119));
        middleLabel = UiFactory.createLabel(font, MessageText.getText(366));
        rightLabel = UiFactory.createLabel(GameController.game.assets.normalFont, MessageText.getText(3));
        headerTable.defaults().expandY().fillY();
        // The three columns take 1/2, 2/5 and 1/5 of the header width.
        headerTable.add(leftLabel).width(headerTable.getWidth() / 2);
        headerTable.add(middleLabel).width(headerTable.getWidth() * 1 / 2.5f);
        headerTable.add(rightLabel).width(headerTable.getWidth() * 1 / 5f);
        contentGroup.addActor(headerTable);

        // Sets static sizes for the board rows from the header's finished width, so it has to run
        // after setSize. For a header width W, the arguments include W, W/2 plus 5% of the
        // viewport width, W/8 twice and W/2.5, each rounded.
        SeatPanel.setSizes(ScreenMetrics.margin, Math.round(headerTable.getWidth()), cardSlotCount,
                Math.round(headerTable.getWidth()/2 + VIEWPORT_WIDTH*0.05f),
                Math.round(cardSlotCount * 0.8f), Math.round(headerTable.getWidth()/8),
                Math.round(headerTable.getWidth()/8), Math.round(headerTable.getWidth()/2.5f));
        // the friend rows (PlayerSeat) sit in the same list, at the same width, row height and avatar size
        PlayerSeat.setSizes(ScreenMetrics.margin, Math.round(headerTable.getWidth()), cardSlotCount,
                Math.round(cardSlotCount * 0.8f));

        // In friend mode the header moves up to the search row's Y and takes its place.
        if(showingFriends)
            headerTable.setPosition(headerTable.getX(), searchTable.getY());
    }

    private void buildRoomList() {
        ListView.Style style = new ListView.Style();
        // Integer division: a cardSlotCount of 50 gives an edge height of 33.
        style.edgeHeight = cardSlotCount *2/3;
        style.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.listBackground);
        style.itemStyle.font = GameController.game.assets.accentFont;
        style.itemStyle.fontColor = Color.WHITE;
        style.itemStyle.pressedBackground = new TextureRegionDrawable(GameController.game.assets.blankRegion);
        style.itemStyle.padding = ScreenMetrics.margin;

        // The second argument is the header's Y divided by the row size plus three, rounded: a
        // header at Y 300 with 60-pixel rows gives 8. The third argument is the row size.
        roomList = new ListView(style, Math.round(headerTable.getY() /cardSlotCount+3), cardSlotCount );
        roomList.setHeaders(new String[]{MessageText.getText(920), MessageText.getText(675),
                MessageText.getText(188)});
        // Pulling the list down from the top fires the pull listener set on the next line.
        roomList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_TOP);
        roomList.setPullListener(new DialogActionListener(this));
        roomList.setItemListener(new LobbyItemTapListener(this));

        // Outside friend mode the list fills the height left under the search row and header, less
        // 12. In friend mode only the header is taken off.
        if(!showingFriends){
            roomList.setSize(rightPanelWidth - 10, contentGroup.getHeight()
                    - searchTable.getHeight() - headerTable.getHeight() - 12);
        }
        else{
            roomList.setSize(rightPanelWidth - 10, contentGroup.getHeight() - headerTable.getHeight() - 12);
        }
        roomList.setY(0);
        // The list starts 5 pixels left of the panel edge; slideInPanels moves it to
        // leftPanelWidth.
        roomList.setX(leftPanelWidth - 5);
        contentGroup.addActor(roomList);

        if (showingFriends) {
            // Adding the header again moves it after the list in draw order, so in friend mode,
            // where it sits over the search row's spot, it draws on top.
            contentGroup.addActor(headerTable);
        }

        roomList.setFlingListener(new FlingListener(this));

        boardList = new PlayerListAdapter(false, true);
        ownerList = new PlayerListAdapter( false, true);
        friendList = new RoomListAdapter();

        // The list starts on the owner adapter in friend mode, else on the board adapter.
        // toggleFriendMode and setReplayButtonsVisible switch it.
        roomList.setAdapter(showingFriends ? ownerList : boardList);
        
    }

    private void buildBottomBar() {


        /* Creates two buttons, play and replay, include them in a ClipGroup to show one at a time
        with an alpha transition */
        new IconButton.IconButtonStyle();
        new RefreshListener(this);


        // The toggle button's up drawable starts as the replay image; toggleFriendMode swaps it to
        // the play image and back.
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = GameController.game.assets.replayRegion;



        toggleButton = new ImageButton(style);

        buttonGroup = new ClipGroup();
        toggleButton.addListener(new PanelTapListener(this));

        replayIcon = new Image(GameController.game.assets.replayRegion);
        playIcon = new Image(GameController.game.assets.playRegion);

        replayIcon.addListener(new ListTapListener(this));
        playIcon.addListener(new ButtonTapListener(this));
        // The toggle sits at the top bar's right edge, resting on the bottom inset of the top
        // bar's background.
        toggleButton.setPosition(topBar.getWidth() - marginSize - toggleButton.getWidth(), topBar.getBackground().getBottomHeight());

        buttonGroup.addActor(replayIcon);
        buttonGroup.addActor(playIcon);
        // The group is centred vertically in the top bar at its right end; the table cell added
        // below then sizes and places it.
        buttonGroup.setPosition(topBar.getWidth() - marginSize - replayIcon.getWidth(),
                topBar.getHeight()/2 - buttonGroup.getHeight()/2);

        AlphaAction in = Actions.fadeIn(0.5f), out = Actions.fadeOut(0.5f);
        Actions.forever(new SequenceAction(in, out));

        // All three stay hidden until setReplayButtonsVisible(true) is called.
        toggleButton.setVisible(false);
        replayIcon.setVisible(false);
        playIcon.setVisible(false);

        // Both action buttons are laid out first so their natural width is known when they are
        // placed at the bar's right edge. The table cells below then give each one 60% of the
        // auto-join button's width and 80% of the bar height.
        leftActionButton = UiFactory.createTextButton(GameController.game.assets.skin,
                MessageText.getText(1184), replayListener);
        leftActionButton.invalidate();
        leftActionButton.layout();

        leftActionButton.setPosition(topBar.getWidth() - marginSize
                - leftActionButton.getWidth(), topBar.getBackground().getBottomHeight());
        leftActionButton.getStyle().font = (GameController.game.assets.accentFont);

        rightActionButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(1183),
                exitListener);
        rightActionButton.invalidate();
        rightActionButton.layout();
        rightActionButton.setPosition(topBar.getWidth() - marginSize
                - rightActionButton.getWidth(), topBar.getBackground().getBottomHeight());
        rightActionButton.getStyle().font = (GameController.game.assets.normalFont);

        float width = autoJoinButton.getWidth()*0.6f;

        // expand().right() takes the spare bar width and pushes the group and the two action
        // buttons after it to the right end.
        topBar.add(buttonGroup).size(topBar.getHeight(), topBar.getHeight() * 0.8f).expand().right();

       // Both icons share one position at the group's right edge, so only their alpha decides
       // which one shows.
       playIcon.setPosition(topBar.getHeight()-playIcon.getWidth(),0);
       replayIcon.setPosition(playIcon.getX(),0);

        topBar.add(leftActionButton).size(width, topBar.getHeight() * 0.8f)
                .padLeft(4).padRight(2).right();
        topBar.add(rightActionButton).size(width, topBar.getHeight() * 0.8f)
                .padLeft(2).padRight(2).right();
    }

    /**
     * The caption font is accentFont on viewports wider than 480, else smallFont; the caption
     * starts as "0" until setText replaces it.
     */
    private static ImageTextButton createMenuButton(TextureRegionDrawable icon) {
        BitmapFont font;
        if(VIEWPORT_WIDTH > 480)
            font = GameController.game.assets.accentFont;
        else
            font = GameController.game.assets.smallFont;

        ImageTextButton result = UiFactory.createImageTextButton(icon, font,
                Color.WHITE, "0", null);
        // The icon cell width is the widest of the four info icons, so every caption starts at the
        // same offset whatever its own icon's width.
        float iconWidth = Math.max(GameController.game.assets.infoIcon3.getMinWidth(),
                Math.max(GameController.game.assets.infoIcon1.getMinWidth(),
                        Math.max(GameController.game.assets.infoIcon2.getMinWidth(),
                                GameController.game.assets.infoIcon4.getMinWidth())));

        // Viewports exactly 240 high get no gap between icon and caption.
        float padRight = AbstractScreen.VIEWPORT_HEIGHT == 240 ? 0 : 10;
        result.getImageCell().size(iconWidth).padRight(padRight);
        // Scaling.none keeps each icon at its own size inside the wider cell.
        result.getImage().setScaling(Scaling.none);
        result.layout();
        return result;
    }

    /**
     * Reveals the header and list, sliding them into place over 0.2 seconds with touch off during
     * the move so taps in mid-slide are ignored.
     */
    final void slideInPanels() {
        float leftOffset = leftPanelWidth;

        if (!showingFriends)
            searchTable.setVisible(true);
        headerTable.setVisible(true);

        // With a game event the content's top is the banner's bottom edge; without one it is the
        // content height less the search row.
        float contentHeight = (event != null)
            ? bannerWidget.getY() : contentGroup.getHeight() - this.searchTable.getHeight();

        // Leaves a 2-pixel gap above and below the header.
        float contentTop = contentHeight - 2 - headerTable.getHeight() - 2;

        if (!showingFriends)
            headerTable.addAction(Actions.sequence(
                    Actions.touchable(Touchable.disabled),
                    Actions.moveTo(5 + leftOffset, contentTop, 0.2f),
                    Actions.touchable(Touchable.enabled)
            ));
        float contentBottom = contentTop - roomList.getHeight();

        // Outside friend mode the list height leaves room for the search row and header plus 4; in
        // friend mode it leaves room for the header plus 16.
        if (!showingFriends)
            roomList.setHeight(contentGroup.getHeight() - searchTable.getHeight() -
                    headerTable.getHeight()-4);
        else
            roomList.setHeight(contentGroup.getHeight() - headerTable.getHeight() - 4 - 12);

        // Built with x at leftPanelWidth - 5, the list moves 5 pixels right to the panel's edge
        // and ends at y 0.
        roomList.addAction(Actions.sequence(
            Actions.touchable(Touchable.disabled),
            Actions.moveTo(leftOffset, 0, 0.2f),
            Actions.touchable(Touchable.enabled)
        ));
    }

    /**
     * Works like slideInPanels but measures without the search row and gives the list the full
     * height under the header. HideVisibleAction runs once the list's slide ends.
     */
    final void slideOutPanels() {
        float leftOffset = leftPanelWidth;

        float contentHeight = (event != null)
            ? bannerWidget.getY() : contentGroup.getHeight();

        float contentTop = contentHeight  - headerTable.getHeight() - 2;

        if (!showingFriends)
            headerTable.addAction(Actions.sequence(
                    Actions.touchable(Touchable.disabled),
                    Actions.moveTo(5 + leftOffset, contentTop, 0.2f),
                    Actions.touchable(Touchable.enabled)
            ));
        // The list grows to the whole content height less the header and 2.
        roomList.setHeight(contentGroup.getHeight() -headerTable.getHeight() - 2);
        roomList.addAction(Actions.sequence(
            Actions.touchable(Touchable.disabled),
            Actions.moveTo(leftOffset, 0, 0.2f),
            Actions.touchable(Touchable.enabled),
            new HideVisibleAction(this)
        ));
    }

    @Override public void show() {
        super.show();

        DialogUtil.hideWaitDialog();
        // Reports the screen id to the server each time the screen is shown.
        NetworkService.sendScreenId(26);

        // Must come first: it sets player, which the friend branch below reads for player.seat.
        onLoadFinished();

        slideInPanels();

        if (needsReload) { // Just clear the list
            onReceiveBoardList(new Array<BoardOwner>(), 0, 0, 0, 0);
        }
        // Reset even when it was already false, so one request clears the list only once.
        needsReload = false;

        if (refreshListener != null) {
            // Runs the search action with a null argument each time the screen is shown.
            refreshListener.actionPerformed(null);
        }

            // Rebuilds the owner list from the saved JSON keyed by the user's seat. An empty
            // string keeps an empty CoPhoData, so the list ends up empty.
            if(showingFriends) {
                CoPhoData ListCoPho = new CoPhoData();
                FileImageCache fileImageCache = GameController.game.getUserSettings();
                AppLog.info("PickRoomScreen", "list co pho data ");

                String str = fileImageCache.loadCoPhoJson(player.seat);
                if(!str.equalsIgnoreCase("")) {
                    ListCoPho = GameController.game.json.fromJson(CoPhoData.class, str);
                }


                Array<BoardOwner> listGame = new Array<BoardOwner>();
                // Items are walked from last to first, so the list shows them in reverse of stored
                // order. roomId is the item's stored index cast to a byte, and boardLevel is the
                // stored level plus 4: index 2 with level 1 gives roomId 2 and boardLevel 5.
                for (int i = ListCoPho.items.size - 1; i >= 0; --i) {
                    BoardOwner boardOwner = new BoardOwner();
                    boardOwner.roomId = (byte) i;
                    boardOwner.boardMoney = ListCoPho.items.get(i).boardMoney;
                    if(ListCoPho.items.get(i).username != null)
                        boardOwner.username = ListCoPho.items.get(i).username;
                    else
                        boardOwner.username = "";
                    boardOwner.money = ListCoPho.items.get(i).money;
                    boardOwner.avatar = ListCoPho.items.get(i).avatar;
                    boardOwner.boardLevel = (byte) (ListCoPho.items.get(i).level + 4);

                    listGame.add(boardOwner);
                }
                ownerList.setItems(listGame);
                ownerList.notifyListeners();
            }


        // Tells the list its data changed after the adapter content may have been replaced above.
        roomList.onDataChanged();

        if (inviteBanner != null) {
            // Calls slide(false) on the invite banner on every show.
            inviteBanner.slide(false);
        }

    }

    public void refreshLobby() {
        // Rebuilds the same two title forms as the constructor, so the server name is current
        // after the lobby refreshes.
        showLoadingCircle(false, contentGroup);
        setTitle(AbstractScreen.VIEWPORT_WIDTH > 480 ?NetworkService.currentServer.name + " - "+GameController.getGameTitle((int) GameController.currentGameId):
            PickRoomScreen2.shortenName(NetworkService.currentServer.name)+ " - "+GameController.getGameTitle((int) GameController.currentGameId)
        );
        GameController.transitioning = false;
        GameController.refreshHeadActors();
        requestExit();
        long bet = GameController.currentUser.getMoney();
        // The slider's top is the level of the user's own money. For 25,000 the loop stops at
        // 30,000 (index 9) and steps back to 20,000 at index 8, so the slider runs 0 to 8.
        betSlider.setRange(0, (float) PickRoomScreen2.findLevelIndex(bet));

        int roomId = -1;
        if (PickRoomScreen2.pendingRoomId > -1) {
            roomId = PickRoomScreen2.pendingRoomId;
        }
        PickRoomScreen2.pendingRoomId = -1;

        // The pending id is read as a money amount: it picks the slider's level and fills the
        // amount field. For 150,000 the first larger entry is 200,000 at index 14, so the slider
        // goes to 13.
        if (roomId > -1) {
            selectedRoomId = roomId;
            int levelIndex = PickRoomScreen2.findLevelIndex(roomId);
            betSlider.setValue(levelIndex);
            amountField.setText("" + TextUtils2.formatWithDots(roomId));
            // Puts the cursor at the start so the beginning of the number shows in the narrow
            // field.
            amountField.setCursorPosition(0);
        }
        else {
            // Without a pending id the slider starts at a third of its range, rounded: a maximum
            // of 8 gives 2.67, so 3.
            int defLevel = Math.round(betSlider.getMaxValue()/3f);

            // When setValue reports false no change event fired, so the listener is called by hand
            // with a pooled event. The event goes back to the pool right after.
            if (!betSlider.setValue(defLevel)) {
                ChangeListener.ChangeEvent event = Pools.obtain(ChangeListener.ChangeEvent.class);
                sliderListener.changed(event, betSlider);
                Pools.free(event);
            }
        }

        roomList.onDataChanged();
        // Without the event list the screen waits: a request goes out, the spinner shows and the
        // content takes no touches. onGameEventList later runs updateLayout, and
        // onReceiveBoardList turns touch back on.
        if (GameController.getGameEventList() == null) {
            NetworkService.requestGameEvents();
            showLoading();
            contentGroup.setTouchable(Touchable.disabled);
        }
        else {
            updateLayout();
        }
    }

    @Override public void back() {
        if (orientation == AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT) {
        }
        // Sets the current game to -1 before leaving, then clears the screen stack and shows the
        // main screen sliding in from the left.
        GameController.setCurrentGameId((byte)-1);
        game.clearScreenStack();
        GameController.screens.showMainScreen(SlideDirection.fromLeft);
        // Sends game type 0 to the server; ExitRoomListener2 gets this screen for the reply.
        NetworkService.setGameType(0, new ExitRoomListener2(this));
    }

    /**
     * Shows a dialog with a one-line summary and the given players in a scroll list. The dialog is
     * made once and reused: on reuse the skin and title are set again and both tables are cleared
     * so old rows do not pile up.
     */
    public void showOwnerDialog(int id, byte level, Array<PlayerModel> players) {
        if (dialog == null) {
            dialog = new CloseableDialog(MessageText.getText(441), true);
            dialog.padLeft(0).padRight(0);
            dialog.getContentTable().pad(0);
            dialog.getButtonTable().pad(0).sizeBy(0);
        }
        else {
            dialog.setSkin(GameController.game.assets.skin);
            dialog.setTitle(MessageText.getText(441));
            dialog.getContentTable().clearChildren();
            dialog.getButtonTable().clearChildren();
        }

        Table content = dialog.getContentTable();
        // The summary joins the static wins and losses with the given level, each after its
        // MessageText caption.
        String label1 = MessageText.getText(290) + " " + wins + " - "
            + MessageText.getText(22) + " " + losses + " - " + MessageText.getText(805)
            + " " + level + " " + MessageText.getText(569);
        Image divider = new Image(GameController.game.assets.divider);
        Label label = UiFactory.createLabel(null, GameController.game.assets.normalFont,
            Color.WHITE, label1);

        // The negative top and bottom pads pull the label closer to the title and the divider.
        content.add(label).fillX().height(label.getPrefHeight() + ScreenMetrics.margin)
            .padTop(-1).padBottom(-6);
        content.row();

        content.add(divider).fill(1, 1);  
        content.row();
        // With players, the rows go in a scroll pane that scrolls only up and down, 2/3 of the
        // screen wide and at most half its height. With none, one message label shows, inset by
        // the dialog background's side widths.
        if (players.size > 0) {
            float minWidth = getWidth() * 2 / 3;
            Table list = new Table();
            list.top().defaults().fillX().expandX().height(ScreenMetrics.cellSize);

            ScrollPane pane = new ScrollPane(list);
            pane.setScrollingDisabled(true, false);

            for (int i = 0; i < players.size; ++i) {
               list.add(createOwnerRow(players.get(i)));
               list.row();
            }
            content.add(pane).width(minWidth).maxHeight(getHeight() / 2);

        }
        else {

                Label NotOwnerRow = UiFactory.createLabel(GameController.game.assets.normalFont, MessageText.getText(518));
                content.add(NotOwnerRow).fillX()
                    .padLeft(dialog.getStyle().background.getLeftWidth())
                    .padRight(dialog.getStyle().background.getRightWidth());

        }
        dialog.show(this);
    }

    /**
     * Each row is a two-column button: name on the left and level on the right, then the money in
     * yellow across both columns, then a divider.
     */
    private Button createOwnerRow(PlayerModel player) {
        Button row = new Button(new Button.ButtonStyle());
        Image divider = new Image(GameController.game.assets.divider);
        Label name = UiFactory.createLabel(GameController.game.assets.normalFont, player.getTitle());
        name.setAlignment(Align.left);
        Label money = UiFactory.createLabel(GameController.game.assets.normalFont, Color.YELLOW, TextUtils2.formatCurrency(player.getMoney()));
        money.setAlignment(Align.left);

        Label level = UiFactory.createLabel(GameController.game.assets.normalFont, player.getLevelText());
        level.setAlignment(Align.right);
        row.defaults().left().fillX();
        int padding = ScreenMetrics.margin*2;
        row.add(name).padLeft(padding).expandX();
        row.add(level).padRight(padding);
        row.row();
        row.add(money).padLeft(padding).colspan(2);
        row.row();

        row.add(divider).colspan(2) ;

        return row;
    }

    /* Private helper methods. */

    private void setStats( int rankLevel, int rankMoney, int rankPrevious, int rankBestWeek) {
        // The arguments fill the four stat labels in side-panel order, top to bottom.
        statLabel1.setText(Integer.toString(rankLevel));
        statLabel2.setText(Integer.toString(rankMoney));
        statLabel3.setText(Integer.toString(rankPrevious));
        statLabel4.setText(Integer.toString(rankBestWeek));
    }

    /* Callbacks */

    @Override public void onLanguageChanged(Language language) {
        // Sets every fixed text again from MessageText after the language changes, using the same
        // ids as the build methods.
        super.onLanguageChanged(language);

        roomList.setHeaders(new String[]{MessageText.getText(920),
                MessageText.getText(675), MessageText.getText(188)});
        infoButton1.setText(MessageText.getText(543));
        infoButton2.setText(MessageText.getText(544));
        infoButton3.setText(MessageText.getText(1010));
        infoButton4.setText(MessageText.getText(150));
        autoJoinButton.setText(MessageText.getText(814));
        createButton.setText(MessageText.getText(801));
        rightActionButton.setText(MessageText.getText(1183));
        leftActionButton.setText(MessageText.getText(1184));
        leftLabel.setText(MessageText.getText(1119));
        rightLabel.setText(MessageText.getText(3));
        middleLabel.setText(MessageText.getText(366));
    }

    public void onReceiveFriendList(Array<PlayerModel> players) {
        AppLog.info(getScreenName(), "onReceiveFriendList : " + players);
        Array<PlayerModel> list = new Array<PlayerModel>();

        // Keeps only non-null players with a badge of 0 or more. A null or empty input gives an
        // empty list, which still replaces the adapter's items.
        if(players!=null && players.size>0){
            for(int i=0;i<players.size;++i){
                if(players.get(i) != null && players.get(i).badge > -1 )
                    list.add(players.get(i));
            }
        }

        friendList.setItems(list);
        friendList.notifyListeners();
    }

    /**
     * Returns the index of the largest moneyLevels entry not above money. Money of 1,000,000,000
     * or more finds no larger entry, so the loop ends at 37 and the result is 36. A negative
     * amount breaks at index 0, and Math.max lifts the -1 to 0.
     */
    public static int findLevelIndex(long money) {
        int i = 0;
        for (; i < PickRoomScreen2.moneyLevels.length; i++) {
            if (PickRoomScreen2.moneyLevels[i] > money) {
                break;
            }
        }
        i--;
        i = Math.max(0, i);

       if (i >= moneyLevels.length)
           i--;

        return i;
    }

    /**
     * With a game chosen, it starts the list's loading state and the spinner and asks the server
     * for the room's owner boards. Otherwise it only shows the empty state, which does nothing
     * unless a message was set.
     */
    public void requestRoom(int roomId) {
        Gdx.app.log("PickRoomScreen", "doRequestRoom: " + roomId);

        if (GameController.currentGameId > -1) {
            roomList.startLoading();
            showLoading();
            NetworkService.requestOwnerBoardList(roomId);
        }
        else {
            showEmptyState();
        }
    }

    public int getSelectedRoom() {
        return selectedRoomId;
    }

    public void onReceiveBoardList(Array<BoardOwner> boards, int level, int money,
                                   int previous, int weekBest) {
        // Outside friend mode the server's boards fill boardList. An empty array shows the
        // no-boards message, and a non-empty one removes any message left from before.
        if(!showingFriends) {
            AppLog.info(getScreenName(), "onReceiveBoardList : " + boards);
            boardList.setItems(boards);

            if (boards.size == 0) {
                setEmptyMessage(MessageText.getText(1125));
                showEmptyState();
            }
            else if (emptyLabel != null) {
                emptyLabel.remove();
            }

            setStats(level, money, previous, weekBest);
            boardList.notifyListeners();
            hideLoading();
            // Re-enables the touch that refreshLobby turned off while waiting for game events.
            contentGroup.setTouchable(Touchable.enabled);
        }
        else{
            // In friend mode the server's boards are not shown: only the stats are used, and
            // ownerList is rebuilt from the saved file the same way show does.
            setStats(level, money, previous, weekBest);
            hideLoading();
            contentGroup.setTouchable(Touchable.enabled);
            CoPhoData ListCoPho = new CoPhoData();
            FileImageCache fileImageCache = GameController.game.getUserSettings();
            AppLog.info("PickRoomScreen", "list co pho data ");

            String str = fileImageCache.loadCoPhoJson(player.seat);
            if(!str.equalsIgnoreCase("")) {
                 ListCoPho = GameController.game.json.fromJson(CoPhoData.class, str);
            }


            Array<BoardOwner> listGame = new Array<BoardOwner>();
            // Same mapping as in show: reverse stored order, roomId from the stored index,
            // boardLevel as the stored level plus 4.
            for (int i = ListCoPho.items.size - 1; i >= 0; --i) {
                BoardOwner boardOwner = new BoardOwner();
                boardOwner.roomId = (byte) i;
                boardOwner.boardMoney = ListCoPho.items.get(i).boardMoney;
                if(ListCoPho.items.get(i).username != null)
                    boardOwner.username = ListCoPho.items.get(i).username;
                else
                    boardOwner.username = "";
                boardOwner.money = ListCoPho.items.get(i).money;
                boardOwner.avatar = ListCoPho.items.get(i).avatar;
                boardOwner.boardLevel = (byte) (ListCoPho.items.get(i).level + 4);

                listGame.add(boardOwner);
            }
            ownerList.setItems(listGame);
            ownerList.notifyListeners();


        }

    }

    @Override public void setTitle(String title) {
        super.setTitle(title);
        // Places the title two margins right of the close button each time the title changes.
        titleLabel.setX(closeButton.getRight() + marginSize * 2);
    }

    @Override public void playBackgroundMusic() {
        // Passes the track list with the numbers 0, 3 and 5 to playSoundChain, along with this
        // screen's root.
        GameController.playSoundChain(musicTracks, 0, 3, 5, getRoot());
    }

    /**
     * Places the search row, header and list for whether the current game has an event, and loads
     * the banner image when it does. Actions.after holds each move until the actions already
     * queued on that actor finish, so it does not fight a slide in progress.
     */
    private void updateLayout() {
        event = GameController.getGameEvent(GameController.currentGameId);
        float leftOffset = leftPanelWidth;

        if (event != null) {
            bannerWidget.setVisible(true);
            bannerWidget.loadTexture(event.bannerImg);

            // With a banner the search row sits under it, the header under the search row, each
            // with a 2-pixel gap, and the list loses the banner's height too.
            float contentTop = bannerWidget.getY() - searchTable.getHeight() - 2;
            searchTable.addAction(Actions.after(Actions.moveTo(leftOffset, contentTop, 0.2f)));

            contentTop = contentTop - headerTable.getHeight() - 2;
            if (!showingFriends)
                headerTable.addAction(Actions.after(Actions.moveTo(5 + leftOffset, contentTop, 0.2f)));

            roomList.setHeight(contentGroup.getHeight()
                - bannerWidget.getHeight() - searchTable.getHeight() - headerTable.getHeight()-4 );
            // Both adapters are notified so their rows redraw at the new list height.
            boardList.notifyListeners();
            ownerList.notifyListeners();
        }
        else {
            bannerWidget.setVisible(false);

            // Without a banner the same stack starts from the top of contentGroup.
            float contentTop = contentGroup.getHeight() - searchTable.getHeight()- 2;
            searchTable.addAction(Actions.after(Actions.moveTo(leftOffset + 5, contentTop, 0.2f)));

            contentTop = contentTop - headerTable.getHeight() - 2;
            if (!showingFriends)
                headerTable.addAction(Actions.after(Actions.moveTo(leftOffset +5, contentTop, 0.2f)));

            roomList.setHeight(contentGroup.getHeight()
                - searchTable.getHeight() - headerTable.getHeight()-4 );
            boardList.notifyListeners();
            ownerList.notifyListeners();
        }

        roomList.addAction(Actions.after(Actions.sequence(
            Actions.touchable(Touchable.disabled),
            Actions.moveTo(leftOffset, 0, 0.2f),
            Actions.touchable(Touchable.enabled)
        )));
    }

    public void onGameEventList(GameEventList gameEvents) {
        // The given list is not read here; updateLayout looks the event up again through
        // GameController.
        updateLayout();
    }

    @Override public void onLoadFinished() {
        super.onLoadFinished();

        // Sets player from the current user; show, the friend branch of onReceiveBoardList and
        // loadOwnerList read player.seat and need this to have run.
        player = GameController.currentUser;

        avatarWidget.setAvatar(player.getTitle(), player.rank);
        nameLabel.setText(player.name);
        // Money is shown with dot grouping and the currency name after it.
        moneyLabel.setText( TextUtils2.formatWithDots(player.getMoney()) + " "+ GameController.getCurrencyName());
    }

    /**
     * Text shown over the room list when it has nothing to show; set it with setEmptyMessage and
     * show it with showEmptyState. An empty text takes it off the screen.
     */
    private Label emptyLabel;

    void setEmptyMessage(String text) {
        // The label is created on first use. An empty or null text removes it from the screen, and
        // showEmptyState then does nothing.
        if (emptyLabel == null) {
            emptyLabel = UiFactory.createLabel(GameController.game.assets.normalFont, Color.WHITE, "", Align.center);
        }
        emptyLabel.setText(text);
        if (text == null || text.length() == 0) {
            emptyLabel.remove();
        }
    }

    void showEmptyState() {
        // Nothing shows until a non-empty message was set.
        if (emptyLabel == null || emptyLabel.getText().length == 0) {
            return;
        }
        // pack sizes the label to its text before centring, so a new message is centred by its own
        // width.
        emptyLabel.pack();
        // Centred over the list the same way as the loading spinner.
        emptyLabel.setPosition((roomList.getWidth() - emptyLabel.getWidth()) / 2 + roomList.getX(),
            (roomList.getHeight() - emptyLabel.getHeight()) / 2);
        addActor(emptyLabel);
    }

    public void showLoading() {
        // Centred over the list. Adding an actor that already has a parent moves it, so repeated
        // calls do not stack spinners.
        loadingImage.setPosition((roomList.getWidth() - loadingImage.getWidth()) / 2 + roomList.getX(),
            (roomList.getHeight() - loadingImage.getHeight()) / 2 );
        addActor(loadingImage);
    }

    public void hideLoading() {
        loadingImage.remove();
    }

    @Override public void clear() {
        // When the stage is no longer the current screen and a return listener is set, the
        // listener runs once and is dropped, so later clears do not run it again.
        if (GameController.game.getStage() != GameController.currentScreen && returnListener != null) {
            returnListener.actionPerformed(null);
            Gdx.app.log(getScreenName(), "Destroy resource in game");
            returnListener = null;
        }

        super.clear();
    }

    /**
     * Several words become initials with dots and the last word kept whole: "Green Valley North"
     * gives "G.V.North". A single word comes back unchanged.
     */
    public static String shortenName(String name){
        String shortenName = "";
        String[] words = name.split(" ");
        if(words.length >1 ){
            for( int i =0;i<words.length-1;++i){
                if(words.length>0) {
                    shortenName += words[i].substring(0, 1)+".";
                }
            }
            shortenName += words[words.length-1];
            return shortenName;
        }
        else
            return  name;
    }


    /**
     * showingActions is set before updateReplayButton reads it. Hiding the buttons also forces
     * board mode: the board adapter goes back on the list and restoreLayout puts the search row
     * back.
     */
    public void setReplayButtonsVisible(boolean visible) {
        if (toggleButton != null) {
            toggleButton.setVisible(visible);
        }
        showingActions = visible;
        if(visible)
            updateReplayButton();
        else {
            if (replayIcon != null)
                replayIcon.setVisible(visible);
            if (playIcon != null)
                playIcon.setVisible(visible);
        }

        if (!visible && roomList != null && boardList != null) {
            showingFriends = false;
            roomList.setAdapter(boardList);
            boardList.notifyListeners();
            restoreLayout();
        }
    }


    /**
     * Puts the search row back, moves the header 5 below it and sizes the list under both, then
     * sets the board-mode texts. It does the same layout work as the board branch of
     * toggleFriendMode.
     */
    public void restoreLayout() {
        searchTable.setVisible(true);
        headerTable.setPosition(leftPanelWidth + 5, searchTable.getY() - headerTable.getHeight() - 5);
        roomList.setSize(rightPanelWidth - 10, contentGroup.getHeight()
                - searchTable.getHeight() - headerTable.getHeight() - 12);

        leftActionButton.setText(MessageText.getText(1184));
        rightActionButton.setText(MessageText.getText(1183));
        leftLabel.setText(MessageText.getText(1119));
        middleLabel.setText(MessageText.getText(366));
        rightLabel.setText(MessageText.getText(3));

    }

    /**
     * Read by updateReplayButton; set only by setReplayButtonsVisible.
     */
    private boolean showingActions = false;

    /**
     * Flips between the board list and the saved owner list, swapping the toggle button's image,
     * the icon fades and the header texts to match. The owner list is read from file only on its
     * first load.
     */
    public void toggleFriendMode() {
        if (showingFriends) {
            roomList.setAdapter(boardList);
            roomList.onDataChanged();
            boardList.notifyListeners();
            showingFriends = false;
            toggleButton.getStyle().up = GameController.game.assets.replayRegion;
        }
        else {
            loadOwnerList();
            roomList.setAdapter(ownerList);
            roomList.onDataChanged();
            ownerList.notifyListeners();
            showingFriends = true;
            toggleButton.getStyle().up = GameController.game.assets.playRegion;
        }
        // Runs after showingFriends has flipped, so the fades match the new mode.
        updateReplayButton();
        if(showingFriends){
            // Clears the no-boards message so it does not cover the owner list.
            setEmptyMessage("");
            searchTable.setVisible(false);
            // The header takes the hidden search row's Y, and the list grows by that row's height.
            headerTable.setPosition(headerTable.getX(), searchTable.getY());
            roomList.setSize(rightPanelWidth - 10, contentGroup.getHeight() - headerTable.getHeight() - 12);

            leftActionButton.setText(MessageText.getText(1184));
            rightActionButton.setText(MessageText.getText(1183));
            leftLabel.setText(MessageText.getText(1187));
            middleLabel.setText("");
            rightLabel.setText(MessageText.getText(1182));
        }
        else{
            searchTable.setVisible(true);
            headerTable.setPosition(leftPanelWidth + 5, searchTable.getY() - headerTable.getHeight() - 5);
            roomList.setSize(rightPanelWidth - 10, contentGroup.getHeight() - searchTable.getHeight() - headerTable.getHeight() - 12);

            leftActionButton.setText(MessageText.getText(1184));
            rightActionButton.setText(MessageText.getText(1183));
            leftLabel.setText(MessageText.getText(1119));
            middleLabel.setText(MessageText.getText(366));
            rightLabel.setText(MessageText.getText(3));
        }
    }

    /**
     * Sets only the friend-mode header texts; the layout stays as built.
     */
    public void showFriendPlaceholder() {
        leftLabel.setText(MessageText.getText(1187));
        middleLabel.setText("");
        rightLabel.setText(MessageText.getText(1182));
    }

    public void loadOwnerList()  {
        if(!boardsLoaded) {
            // Removes any spinner left from a board request before the local list is shown.
            hideLoading();
            CoPhoData ListCoPho = new CoPhoData();
            FileImageCache fileImageCache = GameController.game.getUserSettings();
            AppLog.info("PickRoomScreen", "list co pho data ");

            String str = fileImageCache.loadCoPhoJson(player.seat);
            if(!str.equalsIgnoreCase("")) {
                ListCoPho = GameController.game.json.fromJson(CoPhoData.class, str);
            }


            Array<BoardOwner> listGame = new Array<BoardOwner>();
            // Same mapping as in show: reverse stored order, roomId from the stored index,
            // boardLevel as the stored level plus 4.
            for (int i = ListCoPho.items.size - 1; i >= 0; --i) {
                BoardOwner boardOwner = new BoardOwner();
                boardOwner.roomId = (byte) i;
                boardOwner.boardMoney = ListCoPho.items.get(i).boardMoney;
                if (ListCoPho.items.get(i).username != null)
                    boardOwner.username = ListCoPho.items.get(i).username;
                else
                    boardOwner.username = "";
                boardOwner.money = ListCoPho.items.get(i).money;
                boardOwner.avatar = ListCoPho.items.get(i).avatar;
                boardOwner.boardLevel = (byte) (ListCoPho.items.get(i).level + 4);

                listGame.add(boardOwner);
            }
            ownerList.setItems(listGame);
            ownerList.notifyListeners();
            boardsLoaded = true;
        }

    }
    public void updateReplayButton(){
        // Clears the running fades first so quick repeated calls do not stack actions on the
        // icons.
        if (replayIcon != null) {
            replayIcon.clearActions();playIcon.clearActions();
        }

        if(showingActions){
            // In friend mode the replay icon fades out, then ShowAltButtonAction runs, while the
            // play icon fades in. Outside friend mode the two fades swap and HideAltButtonAction
            // runs after the replay icon's fade.
            if (showingFriends) {
                ShowAltButtonAction visibleAction =new ShowAltButtonAction(this);
                replayIcon.addAction(Actions.sequence(
                        Actions.fadeOut(0.1f),
                        visibleAction)
                );
                playIcon.addAction(Actions.fadeIn(0.1f));
                AppLog.info("PickRoomScreen", "changeButtonRePlay"+ showingFriends);
            }
            else {

                HideAltButtonAction visibleAction =new HideAltButtonAction(this);
                replayIcon.addAction(Actions.sequence(
                        Actions.fadeIn(0.1f),
                        visibleAction)
                );
                playIcon.addAction(Actions.fadeOut(0.1f));
                AppLog.info("PickRoomScreen", "changeButtonRePlay"+ showingFriends);
            }
        }
        else{
            // With the action buttons off both icons are just hidden, whatever their alpha.
            replayIcon.setVisible(false);
            playIcon.setVisible(false);
        }

    }

    public void addChatMessage(byte type, byte id, byte mode, String name, String message,
                               byte userPlace, int userMoneyLevel, String username, int avatar, int cacheVersion) {
        // The invite data goes into the one shared banner, so a new invite replaces the one shown.
        inviteBanner.setInvite(type, id, mode, name, userMoneyLevel, message, username, avatar, cacheVersion);

        // When the shared anchor actor is on stage, the banner is added right after it in draw
        // order, so it draws on top of it. Otherwise it goes on top of everything.
        if (GameController.game.anchorActor.getParent() != null) {
            addActorAfter(GameController.game.anchorActor, inviteBanner);
        }
        else {
            addActor(inviteBanner);
        }
    }
}
