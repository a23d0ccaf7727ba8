/*
 * Builds and fills a player profile popup. A left panel holds the avatar, name, two labelled
 * values, fame and gold rows and one visible action button, and a right scroll pane lists per-game
 * stats. The constructor builds everything once. setProfile fills it for one player, lays it out,
 * shows it and requests stats, and populateList rebuilds the right-hand list from a stats array.
 * The fields profile, isFriend and pending are shared with ActionHandler and FavoriteHandler,
 * which the two stacked buttons call.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.GameStats;
import vn.quaratra.models.PlayerData;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.services.ImageService;
import vn.quaratra.taixiu.MoneyLabelRow;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ChatRecord;
import vn.me.util.Utils;

public class ProfileDialog extends CloseableDialog {
    /**
     * Spacing unit for every padding and offset in the dialog, set once in the static block from
     * the viewport width.
     */
    private static final float gap;
    /**
     * Player currently shown; it is null until setProfile runs, and both button handlers do
     * nothing while it is null.
     */
    PlayerData profile;
    private FilterableList friendsList;
    private ScrollPane friendsScroll;
    /**
     * Style shared by all list items, created on the first populateList call and reused
     * afterwards.
     */
    private FilterableList.ListItem.ListItemStyle listStyle;
    private ClipGroup leftPanel;
    private ClipGroup rightPanel;
    private ClipGroup nameBox;
    private ClipGroup levelBox;
    private ClipGroup statusBox;
    private MoneyLabelRow fameLabel;
    private MoneyLabelRow goldLabel;
    private CircularAvatarActor avatar;
    private Label nameLabel;
    private Label titleLabel;
    private Label subtitleLabel;
    private Label numberLabel;
    private Label valueLabel;
    private TextButton actionButton;
    private TextButton secondButton;
    /**
     * Chat target that FavoriteHandler overwrites each time it opens a chat.
     */
    ChatRecord pending;
    /**
     * Set by setProfile from the controller's player lookup; layoutAll uses it to pick which of
     * the two stacked buttons shows.
     */
    boolean isFriend;
    private BitmapFont font;

    public ProfileDialog(final int defaultIndex) {
        super("", true);
        this.pending = new ChatRecord();
        this.isFriend = false;
        this.font = GameController.game.assets.labelFont;
        // The dialog takes five-sixths of the viewport width and two-thirds of its height, e.g. a
        // 960x540 viewport gives 800x360.
        this.setSize((float)(AbstractScreen.VIEWPORT_WIDTH * 5 / 6), (float)(AbstractScreen.VIEWPORT_HEIGHT * 2 / 3));
        // setupDialog must run first, because buildRightPanel takes its size and place from
        // leftPanel's width and right edge and from the action button's Y.
        this.setupDialog();
        this.buildRightPanel();
    }

    private void setupDialog() {
        this.leftPanel = new ClipGroup();
        // The left column is a third of the dialog width, about 266.7 for an 800-wide dialog, and
        // the avatar below is a square half that wide.
        this.leftPanel.setSize(this.getWidth() * 1.0f / 3.0f, this.getHeight());
        this.leftPanel.setPosition(0.0f, 0.0f);
        this.addActor(this.leftPanel);
        (this.avatar = new CircularAvatarActor(GameController.game.assets.avatarFrame.getRegion())).setBorderWidth(2.0f);
        this.avatar.setRegion(ImageService.getDefaultAvatar());
        this.avatar.setTouchable(Touchable.disabled);
        this.avatar.setSize(this.leftPanel.getWidth() / 2.0f, this.leftPanel.getWidth() / 2.0f);
        (this.nameLabel = UiFactory.createLabel(GameController.game.assets.normalFont, Color.WHITE, "PlayerName", Align.center)).setWidth(this.leftPanel.getWidth() - ProfileDialog.gap * 2.0f);
        // The name is cut with an ellipsis to fit the column less a gap on each side.
        this.nameLabel.setEllipsis(true);
        (this.nameBox = new ClipGroup()).background = GameController.game.assets.nameBarBackground;
        this.nameBox.setSize(this.leftPanel.getWidth(), this.nameLabel.getHeight() + ProfileDialog.gap);
        this.nameBox.addActor(this.nameLabel);
        this.titleLabel = UiFactory.createLabel(this.font, Color.YELLOW, MessageText.getText(185) + ":", Align.left);
        this.subtitleLabel = UiFactory.createLabel(this.font, Color.YELLOW, MessageText.getText(508) + ":", Align.left);
        this.numberLabel = UiFactory.createLabel(this.font, Color.WHITE, "1", Align.left);
        this.valueLabel = UiFactory.createLabel(this.font, Color.WHITE, "0", Align.left);
        // The fame and gold rows get the column width less two gaps, which also sizes the boxes
        // that hold them.
        this.fameLabel = new MoneyLabelRow(GameController.game.assets.fameIcon, "0", GameController.game.assets.normalFont, Color.WHITE, this.leftPanel.getWidth() - ProfileDialog.gap * 2.0f, (byte)1, false);
        this.goldLabel = new MoneyLabelRow(GameController.game.assets.goldIcon, "0", GameController.game.assets.normalFont, Color.WHITE, this.leftPanel.getWidth() - ProfileDialog.gap * 2.0f, (byte)1, false);
        (this.levelBox = new ClipGroup()).background = GameController.game.assets.valueBoxBackground;
        this.levelBox.setSize(this.leftPanel.getWidth() - ProfileDialog.gap * 2.0f, this.fameLabel.getHeight());
        this.levelBox.addActor(this.fameLabel);
        (this.statusBox = new ClipGroup()).background = GameController.game.assets.valueBoxBackground;
        this.statusBox.setSize(this.leftPanel.getWidth() - ProfileDialog.gap * 2.0f, this.levelBox.getHeight());
        this.statusBox.addActor(this.goldLabel);
        // The gold box shows only when GameController.isFirstLoad is set, and layoutAll checks the
        // same flag to place the buttons below it or below the fame box.
        this.statusBox.setVisible(GameController.isFirstLoad);
        (this.actionButton = UiFactory.createTextButton(GameController.game.assets.dialogButtonStyle, MessageText.getText(6), new ActionHandler(this))).setWidth(this.leftPanel.getWidth() - ProfileDialog.gap * 2.0f);
        (this.secondButton = UiFactory.createTextButton(GameController.game.assets.dialogButtonStyle, MessageText.getText(752), new FavoriteHandler(this))).setWidth(this.leftPanel.getWidth() - ProfileDialog.gap * 2.0f);
        this.leftPanel.addActor(this.avatar);
        this.leftPanel.addActor(this.nameBox);
        this.leftPanel.addActor(this.titleLabel);
        this.leftPanel.addActor(this.numberLabel);
        this.leftPanel.addActor(this.subtitleLabel);
        this.leftPanel.addActor(this.valueLabel);
        this.leftPanel.addActor(this.levelBox);
        this.leftPanel.addActor(this.statusBox);
        this.leftPanel.addActor(this.actionButton);
        this.leftPanel.addActor(this.secondButton);
    }

    private void buildRightPanel() {
        (this.rightPanel = new ClipGroup()).setSize(this.getWidth() - this.leftPanel.getWidth(), this.getHeight());
        this.rightPanel.setPosition(this.leftPanel.getRight(), 0.0f);
        this.addActor(this.rightPanel);
        this.friendsList = new FilterableList(false);
        this.friendsScroll = new ScrollPane(null);
        // The scroll pane's bottom comes from actionButton's Y at build time, before layoutAll
        // moves the button, and its height fills the rest of the right panel.
        this.friendsScroll.setPosition(0.0f, this.actionButton.getY());
        this.friendsScroll.setSize(this.rightPanel.getWidth(), this.rightPanel.getHeight() - this.friendsScroll.getY());
        this.friendsScroll.setWidget(this.friendsList);
        this.rightPanel.addActor(this.friendsScroll);
    }

    /**
     * Positions the left-panel children from the top down, each below the previous one with a gap,
     * then rebuilds the content table. It reads sizes set in setupDialog and the isFriend flag, so
     * setProfile calls it after both are set.
     */
    private void layoutAll() {
        this.avatar.setPosition(this.leftPanel.getWidth() / 2.0f - this.avatar.getWidth() / 2.0f, this.leftPanel.getHeight() - this.avatar.getHeight() - ProfileDialog.gap);
        this.nameLabel.setPosition(ProfileDialog.gap, ProfileDialog.gap / 2.0f);
        this.nameBox.setPosition(0.0f, this.avatar.getY() - this.nameBox.getHeight() - ProfileDialog.gap);
        // Centres the subtitle-value pair and reuses that x for the title row; e.g. a 300-wide
        // column, a 100-wide subtitle, a 40-wide value and a gap of 10 give x = (300 − 150) / 2 =
        // 75.
        final float titleX = (this.leftPanel.getWidth() - (this.subtitleLabel.getWidth() + this.valueLabel.getWidth() + ProfileDialog.gap)) / 2.0f;
        this.titleLabel.setPosition(titleX, this.nameBox.getY() - ProfileDialog.gap - this.titleLabel.getHeight());
        this.numberLabel.setPosition(this.titleLabel.getRight() + ProfileDialog.gap, this.titleLabel.getY());
        this.subtitleLabel.setPosition(this.titleLabel.getX(), this.titleLabel.getY() - ProfileDialog.gap - this.subtitleLabel.getHeight());
        this.valueLabel.setPosition(this.subtitleLabel.getRight() + ProfileDialog.gap, this.subtitleLabel.getY());
        // The fame and gold rows are centred vertically inside their boxes, in box coordinates.
        this.fameLabel.setPosition(0.0f, this.levelBox.getHeight() / 2.0f - this.fameLabel.getHeight() / 2.0f);
        this.goldLabel.setPosition(0.0f, this.statusBox.getHeight() / 2.0f - this.goldLabel.getHeight() / 2.0f);
        this.levelBox.setPosition(ProfileDialog.gap, this.subtitleLabel.getY() - this.levelBox.getHeight() - ProfileDialog.gap);
        this.statusBox.setPosition(ProfileDialog.gap, this.levelBox.getY() - this.statusBox.getHeight() - ProfileDialog.gap);
        if (GameController.isFirstLoad) {
            this.actionButton.setPosition(ProfileDialog.gap, this.statusBox.getY() - this.actionButton.getHeight() - ProfileDialog.gap);
        }
        else {
            // Without the gold box the buttons sit below the fame box with a double gap.
            this.actionButton.setPosition(ProfileDialog.gap, this.levelBox.getY() - this.actionButton.getHeight() - ProfileDialog.gap * 2.0f);
        }
        // Both buttons share this spot, and the visibility switch below leaves only one of them
        // visible.
        this.secondButton.setPosition(this.actionButton.getX(), this.actionButton.getY());
        if (this.isFriend) {
            this.secondButton.setVisible(true);
            this.actionButton.setVisible(false);
        }
        else {
            this.secondButton.setVisible(false);
            this.actionButton.setVisible(true);
        }
        final Table content = this.getContentTable();
        // The table is cleared first so that repeated setProfile calls do not add the panels
        // again.
        content.clearChildren();
        content.add(this.leftPanel).width(this.leftPanel.getWidth());
        content.add(this.rightPanel).width(this.rightPanel.getWidth());
    }

    /**
     * Needs a non-null profile whose code is non-null, since code is trimmed; isFriend must be set
     * before layoutAll reads it.
     */
    public void setProfile(final PlayerData profile) {
    	Gdx.app.log("FullArchieProfileDialog", profile.toString());
        this.profile = profile;
        this.isFriend = GameController.hasPlayerWithId(profile.id);
        // The title is the code when it is not blank after trimming, and the name otherwise.
        if (!Utils.isEmpty(profile.code.trim())) {
            this.setTitle(profile.code);
        }
        else {
            this.setTitle(profile.name);
        }
        this.avatar.setAvatar(profile.name, profile.count);
        this.nameLabel.setText(profile.name);
        // Fame and gold come from createdTime and updatedTime, shortened to fit each row's text
        // width in the normal font.
        this.fameLabel.setText(TextUtils2.formatShortNumberFitting(profile.createdTime, this.fameLabel.getTextWidth(), GameController.game.assets.normalFont));
        this.goldLabel.setText(TextUtils2.formatShortNumberFitting(profile.updatedTime, this.goldLabel.getTextWidth(), GameController.game.assets.normalFont));
        // The words "hour" and "giờ" are removed from the suffix, and the rest becomes the label
        // text.
        this.valueLabel.setText(profile.suffix.replace("hour", "").replace("giờ", ""));
        this.layoutAll();
        // On one's own profile both buttons are hidden. This has to follow layoutAll, which would
        // otherwise make one of them visible again.
        if (profile.id == GameController.currentUser.seat) {
            this.secondButton.setVisible(false);
            this.actionButton.setVisible(false);
        }
        this.show(GameController.game.getStage());
        // Stats are only requested here; the right-hand list keeps its old content until
        // populateList is called.
        NetworkService.requestPlayerStats(profile.id);
    }

    public void onStatusChanged(final byte newStatus) {
    }

    /**
     * Moves the current game's entry to the front, then rebuilds the list with one expanded item
     * per game, each holding a single stats row; the caller's array is reordered in place.
     */
    public void populateList(final int playerId, final Array<GameStats> response) {
        // Move the entry of the current game to the front
        for (int i = 0; i < response.size; ++i) {
            if (GameController.currentGameId == response.get(i).gameId) {
                // This is a swap, not a shift: with [A,B,C,D] and D current the result is
                // [D,B,C,A], and if several entries match, the last one ends up first.
                response.swap(i, 0);
            }
        }
        this.friendsList.clearItems();
        // Every item is pinned to the top left and stretched to the list width.
        this.friendsList.defaults().top().left().fillX();
        if (this.listStyle == null) {
            this.listStyle = new FilterableList.ListItem.ListItemStyle();
            // The row height is cellGap plus gap; the header height is the height of the sample
            // text "AAA" plus two gaps, e.g. 20 + 2 × 10 = 40.
            this.listStyle.rowHeight = (int)(ScreenMetrics.cellGap + ProfileDialog.gap);
            final float fontWidth = TextUtils2.textHeight(GameController.game.assets.normalFont, "AAA");
            this.listStyle.headerBackground = GameController.game.assets.listHeaderBackground;
            this.listStyle.font = GameController.game.assets.normalFont;
            this.listStyle.fontColor = Color.WHITE;
            this.listStyle.headerHeight = (int)(fontWidth + ProfileDialog.gap * 2.0f);
            this.listStyle.background = GameController.game.assets.listItemBackground;
        }
        for (int j = 0; j < response.size; ++j) {
            final GameStats game = response.get(j);
            // The header shows the game's title in upper case, with the count hidden and the extra
            // part shown.
            final FilterableList.ListItem gameItem = new FilterableList.ListItem(GameController.getGameTitle((int)game.gameId).toUpperCase(), false, this.listStyle);
            gameItem.setShowCount(false);
            gameItem.setShowExtra(true);
            gameItem.addSubItem(this.buildRow(game));
            gameItem.setExpanded(true);
            gameItem.setArrowIcon(GameController.game.assets.listArrowIcon);
            gameItem.padBottom(ProfileDialog.gap);
            this.friendsList.addItem(gameItem);
        }
        // Lays the scroll pane out again so it measures the new list content.
        this.friendsScroll.layout();
    }

    /**
     * Builds one stats row of three blocks whose widths are 1.2, 1.8 and 2 fifths of the row, each
     * less one gap; a 500-wide row gives 120, 180 and 200, each minus a gap.
     */
    private Table buildRow(final GameStats game) {
        final Table row = new Table();
        row.setWidth(this.rightPanel.getWidth());
        final Table cashBox = new Table();
        cashBox.setBackground(new NinePatchDrawable(GameController.game.assets.statsBoxPatch));
        cashBox.defaults().fill().expand().pad(ProfileDialog.gap / 2.0f);
        // The main value is shown in a fixed hex colour above a caption, on a nine-patch
        // background.
        cashBox.add(UiFactory.createLabel(GameController.game.assets.normalFont, Color.valueOf("03a9f4"), game.mainValue + ""));
        cashBox.row();
        cashBox.add(UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE, MessageText.getText(113)));
        final Table rightTotal = new Table();
        rightTotal.defaults().fill().expand().pad(0.0f);
        rightTotal.add(UiFactory.createLabel(GameController.game.assets.smallFont, Color.YELLOW, MessageText.getText(539) + ":", Align.left)).left();
        rightTotal.add(UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE, game.topInfoValue + "", Align.left)).left();
        rightTotal.row();
        rightTotal.add(UiFactory.createLabel(GameController.game.assets.smallFont, Color.YELLOW, MessageText.getText(747) + ":", Align.left)).left();
        rightTotal.add(UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE, game.bottomInfoValue + "", Align.left)).left();
        final Table stats = new Table();
        // Each stat cell is a fifth of the row, two per line, so the grid fills the two-fifths
        // block; the text width subtracts the top-right icon's minimum width, which is used for
        // all four cells.
        final float flexWidth = row.getWidth() * 1.0f / 5.0f - GameController.game.assets.statIconTopRight.getMinWidth();
        stats.add(new MoneyLabelRow(GameController.game.assets.statIconTopLeft, game.statTopLeft + "", GameController.game.assets.smallFont, Color.WHITE, flexWidth, (byte)1, true)).width(row.getWidth() * 1.0f / 5.0f);
        stats.add(new MoneyLabelRow(GameController.game.assets.statIconTopRight, game.statTopRight + "", GameController.game.assets.smallFont, Color.WHITE, flexWidth, (byte)1, true)).width(row.getWidth() * 1.0f / 5.0f);
        stats.row();
        stats.add(new MoneyLabelRow(GameController.game.assets.statIconBottomLeft, game.statBottomLeft + "", GameController.game.assets.smallFont, Color.WHITE, flexWidth, (byte)1, true)).width(row.getWidth() * 1.0f / 5.0f);
        stats.add(new MoneyLabelRow(GameController.game.assets.statIconBottomRight, game.statBottomRight + "", GameController.game.assets.smallFont, Color.WHITE, flexWidth, (byte)1, true)).width(row.getWidth() * 1.0f / 5.0f);
        row.add(cashBox).width(row.getWidth() * 1.2f / 5.0f - ProfileDialog.gap).fill(false).center().left().padLeft(ProfileDialog.gap / 2.0f);
        row.add(rightTotal).width(row.getWidth() * 1.8f / 5.0f - ProfileDialog.gap).fill(false).center().left().padLeft(ProfileDialog.gap / 2.0f);
        row.add(stats).width(row.getWidth() * 2.0f / 5.0f - ProfileDialog.gap).fill(false).center().left().padLeft(ProfileDialog.gap / 2.0f);
        return row;
    }

    static {
        // A viewport up to 480 wide gets a quarter of the margin and a wider one gets half, so a
        // margin of 40 gives 10 or 20.
        gap = ((AbstractScreen.VIEWPORT_WIDTH <= 480) ? (ScreenMetrics.margin / 4) : (ScreenMetrics.margin / 2));
    }
}
