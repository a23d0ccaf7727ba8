/*
 * Shows a two-tab leaderboard: a left panel with the current user's avatar, name, level progress
 * and money, a column header row, and two ListViews to its right that the tab bar switches between
 * with showListTab. The static page and mode are shared with PrimaryRefreshListener, which turns
 * pulls on the first list into page requests. Server replies come back through the onReceived and
 * set/add methods, which fill the adapters and end the list's loading state. show() resets the
 * tabs and refreshes both lists, while back() disposes the screen and clears the GameController
 * screen slot chosen by mode.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.RadioGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;

public class LeaderboardScreen2 extends SlidingPanelScreen {
	private static final String TAG = LeaderboardScreen2.class.getSimpleName();

	/**
	 * The left info panel and the lists' region are fixed fractions of the viewport width, and the
	 * lists start at LEFT_PANEL_WIDTH.
	 */
	private static final float LEFT_PANEL_WIDTH = VIEWPORT_WIDTH*.23f;
	private static final float RIGHT_PANEL_WIDTH = VIEWPORT_WIDTH*.72f;
	/** Current page when downloading data. */
	static int page = 0;
	/**
	 * Static, so every instance and the refresh listeners read the same mode; setMode also resets
	 * page to 0.
	 */
	static RankType mode = RankType.STRONGEST;

	public static enum RankType {
		RICHEST_WIN_RUBY,
		STRONGEST
	}

	private ListView strongestList, richestList;
	/** Page limit, set once the server returns an empty page. */
	int maxPage = 0;
	/**
	 * Shared by both tap listeners: a single tap passes the row's user object, a PlayerModel,
	 * here, and it shows a wait dialog and requests that player's profile.
	 */
	final ActionCallback itemListener = new RankItemListener(this);

	private Table infoPanel;

	private CircularAvatarActor avatar;
	private Label nameLabel;
	private Label winLabel;
	private Label rankLabel;
	private Label percentLabel;
	private Label rubyLabel;
	private RatioBar progressBar;
	private Image frameImage;
	private Table headerTable;
	float margin, sidePadding;
	private Label rankHeader;
	private Label nameHeader;
	private Label winHeader;
	private Label rubyHeader;
	private EntryAdapter strongestRows, richestRows;

	/**
	 * Sent with every strongest-page request and used to pick the strongest title text.
	 */
	byte rankType;

	public LeaderboardScreen2(final IWinGame game) {
		super(game, MessageText.getText(287));

		background = GameController.game.assets.backgroundTexture;

		initLayout();
		initInfoPanel();
		// Set before the lists are built so rows can use the content width, and after
		// initInfoPanel because the lists are sized from headerTable's height.
		RankItem.width = (int) content.getWidth();

		initStrongestList();
		initRichestList();
	}

	@Override
	public String getScreenName() {
		return "LeaderboardScreen";
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		titleLabel3.setAlignment(Align.left);
		titleLabel3.invalidate();
		titleLabel3.layout();
		// The title is re-laid out as left-aligned and placed just right of the close button, a
		// double margin away.
		titleLabel3.setX(closeButton.getRight() + marginSize *2);
	}

	@Override
	public void back() {
		super.back();
		// The lists and avatar are cleared and nulled here, so the instance cannot be shown again
		// after back().
		dispose();
	}

	// <editor-fold defaultstate="collapsed" desc="UI init">
	private RadioGroup tabBar;
	private void initLayout() {
		initTabs();
	}

	/** Create the tab bar in the header. */
	private void initTabs() {
		// The bar's height fills the header minus one margin and the header background's bottom
		// border.
		tabBar = UiFactory.createTabBar(header.getHeight() -marginSize -header.getBackground().getBottomHeight(),
			new String[]{MessageText.getText(1050), MessageText.getText(125)});
		// The selected tab index goes to showListTab.
		tabBar.listener = new PageSelectListener(this);
		tabBar.rebuild();
		// Right-aligned in the header, one margin from its edge, resting on the background's
		// bottom border.
		tabBar.setPosition(header.getWidth() - marginSize - tabBar.getWidth(), header.getBackground().getBottomHeight());
		header.addActor(tabBar);
	}

	/** Init the header row and the left panel for user information. */
	private void initInfoPanel() {
		rankHeader = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, MessageText.getText(1128));
		nameHeader = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, MessageText.getText(209));
		winHeader = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, MessageText.getText(185));
		rubyHeader = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, MessageText.getText(365));

		headerTable = new Table();
		headerTable.setBackground(GameController.game.assets.headerBackground);
		headerTable.setSize(content.getWidth(), titleLabel3.getHeight());

		// Column headers sit at fixed fractions of the screen width (8%, 35%, 60%, 80%) and are
		// vertically centred in a row as tall as the title label.
		rankHeader.setPosition(getWidth()*0.08f, (titleLabel3.getHeight() - rankHeader.getHeight()) / 2);
		headerTable.addActor(rankHeader);
		nameHeader.setPosition(getWidth()*0.35f, (titleLabel3.getHeight() - nameHeader.getHeight()) / 2);
		headerTable.addActor(nameHeader);
		headerTable.addActor(winHeader);
		winHeader.setPosition(getWidth()*0.6f, (titleLabel3.getHeight() - nameHeader.getHeight()) / 2);
		// Width is w - w/1.2, about one sixth of the screen; for a 960-wide screen that is 160.
		rubyHeader.setWidth(getWidth() - getWidth()/1.2f);
		rubyHeader.setPosition(getWidth()*0.8f, (titleLabel3.getHeight() - nameHeader.getHeight()) / 2);
		headerTable.addActor(rubyHeader);
		// Pins the header row to the top of the content area.
		headerTable.setY(content.getHeight() - headerTable.getHeight());
		avatar = new CircularAvatarActor(GameController.game.assets.avatarAtlas.getRegion());
		avatar.clickListener = this;
		// The avatar border is 2 on viewports at least 640 tall and 1 otherwise.
		int scale = (VIEWPORT_HEIGHT >= 640) ? 2 : 1;
		avatar.setBorderWidth(scale);

		avatar.setRegion(ImageService.getDefaultAvatar());

		// Centred horizontally in the left panel and placed at half the height left under the
		// header row.
		avatar.setPosition(LEFT_PANEL_WIDTH / 2 - avatar.getWidth() / 2, (content.getHeight() - headerTable.getHeight()) / 2);
		avatar.setTouchable(Touchable.disabled);

		// The panel below the avatar is stacked downward in multiples of this margin (name 1.1,
		// rank 1.4, bar 2.8, money 2.2). With a content height of 400 the margin is 16, so the
		// name sits 17.6 below the avatar.
		margin = content.getHeight() * 0.04f;
		sidePadding = content.getWidth() * 0.05f;

		// The placeholder text only gives an initial size; onLoadFinished sets the real name.
		nameLabel = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorWhite, "name namee name", Align.left);
		nameLabel.setAlignment(Align.center);
		nameLabel.setEllipsis(true);
		nameLabel.invalidate();
		nameLabel.setY(avatar.getY() - margin * 1.1f);

		rankLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
		rankLabel.setPosition(LEFT_PANEL_WIDTH / 2, nameLabel.getY() - margin * 1.4f);

		progressBar = new RatioBar();
		// A shorter stage (320 or less) gets a narrower progress bar.
		if(GameController.game.getStage().getHeight()<=320) {
			progressBar.setWidth(ScreenMetrics.buttonHeight * 1.1f);
		} else {
			progressBar.setWidth(ScreenMetrics.buttonHeight * 1.4f);
		}
		progressBar.setHeight(GameController.game.assets.progressBackground.getMinHeight() * 1.35f);
		progressBar.setPosition(LEFT_PANEL_WIDTH / 2 - progressBar.getWidth() / 2, rankLabel.getY() - margin * 2.8f);

		percentLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.BLACK, "");
		// The x is computed while the text is still empty. The label sits margin/1.7 above the
		// bar's bottom, about 9.4 for a margin of 16, so it overlaps the bar.
		percentLabel.setPosition(LEFT_PANEL_WIDTH / 2 - percentLabel.getWidth() / 2, progressBar.getY() + margin*1/1.7f);

		winLabel = UiFactory.createLabel(GameController.game.assets.font, Color.YELLOW, "100.000.000 win", Align.left);
		winLabel.setAlignment(Align.center);
		winLabel.invalidate();
		winLabel.setPosition(0,0);
		winLabel.setPosition(LEFT_PANEL_WIDTH / 2 - winLabel.getWidth() / 2, percentLabel.getY() - margin * 2.2f);

		rubyLabel = UiFactory.createLabel(GameController.game.assets.font, Color.YELLOW, "100.000.000 win", Align.left);
		rubyLabel.setAlignment(Align.center);
		rubyLabel.invalidate();
		rubyLabel.setPosition(0,0);
		// The ruby amount sits under the win amount, one label height plus half a screen margin
		// lower.
		rubyLabel.setPosition(LEFT_PANEL_WIDTH / 2 - rubyLabel.getWidth() / 2, winLabel.getY() - rubyLabel.getHeight()-ScreenMetrics.margin/2);

		infoPanel = new Table();
		// The panel fills the content height left below the header row.
		infoPanel.setSize(LEFT_PANEL_WIDTH, content.getHeight()-headerTable.getHeight());
		infoPanel.setPosition(0, 0);
		infoPanel.addActor(avatar);
		infoPanel.addActor(nameLabel);
		infoPanel.addActor(rankLabel);
		infoPanel.addActor(progressBar);
		infoPanel.addActor(percentLabel);
		infoPanel.addActor(winLabel);
		infoPanel.addActor(rubyLabel);

		frameImage = new Image(GameController.game.assets.loadingRegion);
		frameImage.setHeight(infoPanel.getHeight()/1.3f);
		// A separator image at the panel's right edge, 1/1.3 of the panel height and vertically
		// centred.
		frameImage.setPosition(LEFT_PANEL_WIDTH, infoPanel.getHeight()/2 - frameImage.getHeight()/2);

		content.addActor(infoPanel);
		content.addActor(frameImage);
		content.addActor(headerTable);
	}

	/** The list of the first tab, refreshable at both ends. */
	private void initStrongestList() {
		ListView.Style style = new ListView.Style();
		// The edge area used for pull refresh is two thirds of a row's height.
		style.edgeHeight = RankItem.height * 2 / 3;
		// design for a list item
		style.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.itemBackground);
		style.itemStyle.font = GameController.game.assets.itemFont;
		style.itemStyle.fontColor = Color.WHITE;

		style.itemStyle.pressedBackground = new TextureRegionDrawable(GameController.game.assets.selectedBackground);
		style.itemStyle.padding = ScreenMetrics.margin;

		// The second argument is the number of rows to hold: the screen height divided by row
		// height, plus 2, rounded. For example, 480/60 + 2 gives 10.
		strongestList = new ListView(style, Math.round(getHeight() / RankItem.height + 2), Math.round(RankItem.height));
		strongestList.setSize(content.getWidth(), content.getHeight()-headerTable.getHeight());
		// A pull at the top reloads page 0 and a pull at the bottom loads the next page, both
		// through PrimaryRefreshListener.
		strongestList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
		strongestList.setHeaders(
			MessageText.getText(920), MessageText.getText(675), MessageText.getText(188),//refresh texts for top position
			MessageText.getText(921), MessageText.getText(930), MessageText.getText(188)//refresh texts for bottom position
		);
		strongestList.setPullListener(new PrimaryRefreshListener(this));
		strongestList.setItemListener(new PrimaryTapListener(this));
		strongestList.setX(LEFT_PANEL_WIDTH);
		content.addActor(strongestList);

		strongestRows = new EntryAdapter(true, true);
		strongestList.setAdapter(strongestRows);
	}

	/** The list of the second tab, refreshable at the top only. */
	private void initRichestList() {
		// Copies the first list's style, so initStrongestList must run first.
		richestList = new ListView(strongestList.getStyleCopy(), Math.round(getHeight() / RankItem.height + 2), Math.round(RankItem.height));
		richestList.setSize(content.getWidth(), content.getHeight()-headerTable.getHeight());
		// Only a top pull is handled; SecondaryRefreshListener ignores load-more.
		richestList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_TOP);
		richestList.setHeaders(MessageText.getText(920), MessageText.getText(675), MessageText.getText(188));//refresh texts for top position
		richestList.setPullListener(new SecondaryRefreshListener(this));
		richestList.setItemListener(new SecondaryTapListener(this));
		richestList.setX(LEFT_PANEL_WIDTH);
		content.addActor(richestList);

		richestRows = new EntryAdapter(true, true);
		richestList.setAdapter(richestRows);
	}

	/**
	 * Index 1 shows the richest list. Any other index shows the strongest list.
	 */
	void showListTab(int i) {
		switch (i) {
			case 1:
				richestList.setVisible(true);
				strongestList.setVisible(false);
				break;
			default:
				richestList.setVisible(false);
				strongestList.setVisible(true);
				break;
		}
	}
	// </editor-fold>

	@Override
	public void onLanguageChanged(Language lang) {
		// Re-reads every localized text. The tab bar is re-anchored because new labels can change
		// its width.
		super.onLanguageChanged(lang);

		// sync texts
		tabBar.setLabels(new String[]{MessageText.getText(1050), MessageText.getText(125)});
		tabBar.setPosition(header.getWidth() - marginSize - tabBar.getWidth(), header.getBackground().getBottomHeight());
		rankHeader.setText(MessageText.getText(1128));
		nameHeader.setText(MessageText.getText(209));
		winHeader.setText(MessageText.getText(185));
		rubyHeader.setText(MessageText.getText(365));

		strongestList.setHeaders(
			MessageText.getText(920), MessageText.getText(675), MessageText.getText(188),//refresh texts for top position
			MessageText.getText(921), MessageText.getText(930), MessageText.getText(188)//refresh texts for bottom position
		);
		richestList.setHeaders(MessageText.getText(920), MessageText.getText(675), MessageText.getText(188));//refresh texts for top position
	}

	/**
	 * Set text for title label from the mode (rank type), the currency type and the rank type.
	 */
	private void updateTitle() {
		// The title depends on mode. In RICHEST_WIN_RUBY, currency type 2 appends the ruby word
		// (text 1217) and other types append "Win". In STRONGEST, a width of exactly 800 or above
		// 960 shows the game description for rankType, and other widths show the game title.
		switch (mode) {
			case RICHEST_WIN_RUBY:
				if (getWidth() == 800f || getWidth() > 960) {
					// currency type 2 is ruby
					if (GameController.currencyType == 2) {
						setTitle(MessageText.getText(287) + " " + MessageText.getText(1217));
					} else {
						setTitle(MessageText.getText(287) + " Win");
					}
				} else {
					if (GameController.currencyType == 2) {
						setTitle(MessageText.getText(287) + " " + MessageText.getText(1217));
					} else {
						setTitle(MessageText.getText(287) + " Win");
					}
				}
				break;
			case STRONGEST:
			default:
				if (getWidth() == 800f || getWidth() > 960) {
					setTitle(MessageText.getText(867) + " - " + GameController.getGameDescription(rankType));
				} else {
					setTitle(MessageText.getText(867) + " - " + GameController.getGameTitle(rankType));
				}
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Empties the richest rows on pause; show() refreshes both lists again.
		if(richestRows != null) {
			richestRows.clearItems();
			richestRows.notifyListeners();
		}
	}

	@Override
	public void show() {
		super.show();
		NetworkService.sendScreenId(9);

		// The title and the info panel are rebuilt on each show, since mode or currency may have
		// changed.
		updateTitle();
		onLoadFinished();

		strongestList.onDataChanged();
		// When tab 0 is already selected, showListTab is called directly.
		if(tabBar.getSelectedIndex() != 0) {
			tabBar.setSelectedIndex(0);
		} else {
			showListTab(0);
		}
		strongestList.scrollToTop();

		richestList.onDataChanged();
		richestList.scrollToTop();
		// the first page of each list is asked on open
		strongestList.refresh();
		// Both lists are refreshed together, so each open sends requests for both tabs.
		richestList.refresh();

		// For guests or logged-out users, the bar is shifted right so that only the first button's
		// width fits inside the header.
		if(GameController.isGuestOrLoggedOut()){
			tabBar.setX(header.getWidth() - tabBar.getButton(0).getWidth());
		} else {
			tabBar.setX(header.getWidth() - marginSize - tabBar.getWidth());
		}
	}

	/**
	 * Resetting page makes the next load start again from the first page.
	 */
	public static void setMode(RankType rankType) {
		mode = rankType;
		page = 0;
	}

	public static RankType getMode() {
		return mode;
	}

	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

	/**
	 * An empty page caps paging: if page 3 comes back empty, maxPage becomes 4, and onLoadMore
	 * stops because page+1 < maxPage (4 < 4) is false. Page 0 replaces the rows, and later
	 * non-empty pages append.
	 */
	public void onReceivedStrongestList(byte page, Array<PlayerModel> players) {
		AppLog.info(TAG, "onReceivedStrongestList: page=" + page);
		if (players.size == 0) {
			maxPage = page + 1;
		}
		DialogUtil.hideWaitDialog();
		if (page == 0) {
			strongestRows.clearItems();
			strongestRows.setItems(players);
		} else if (players.size > 0) {
			strongestRows.addItems(players);
		}
		strongestRows.notifyListeners();
		// the page came: the pull that asked for it ends (a later pull or load-more may ask again)
		strongestList.finishLoading();
	}

	/**
	 * Applies the same empty-page and page-0 rules as onReceivedStrongestList.
	 */
	public void onReceivedRichestList(byte page, Array<PlayerModel> players) {
		AppLog.info(TAG, "onReceivedRichestList: page=" + page);
		if (players.size == 0) {
			maxPage = page + 1;
		}
		DialogUtil.hideWaitDialog();
		if (page == 0) {
			strongestRows.clearItems();
			strongestRows.setItems(players);
		} else if (players.size > 0) {
			strongestRows.addItems(players);
		}
		strongestRows.notifyListeners();
		strongestList.finishLoading();
	}

	/**
	 * Same page handling with an int page, but it does not call finishLoading on any list.
	 */
	public void onReceivedRankList(int page, Array<PlayerModel> players) {
		AppLog.info(TAG, "onReceivedRichestList: page=" + page);
		if (players.size == 0) {
			maxPage = page + 1;
		}
		DialogUtil.hideWaitDialog();
		if (page == 0) {
			strongestRows.clearItems();
			strongestRows.setItems(players);
		} else if (players.size > 0) {
			strongestRows.addItems(players);
		}
		strongestRows.notifyListeners();
	}

	/**
	 * Replaces the richest rows in one step and hides the wait dialog.
	 */
	public void setRichestItems(Array<PlayerModel> players) {
		DialogUtil.hideWaitDialog();
		richestRows.setItems(players);
		richestRows.notifyListeners();
	}

	/**
	 * Appends to the richest rows without any page bookkeeping.
	 */
	public void addRichestItems(Array<PlayerModel> players) {
		DialogUtil.hideWaitDialog();
		richestRows.addItems(players);
		richestRows.notifyListeners();
	}

	@Override
	public void onLoadFinished() {
		super.onLoadFinished();

		// Fills the left panel from the current user. RICHEST_WIN_RUBY puts ruby or win into
		// winLabel and hides rubyLabel. STRONGEST shows exactly one of the two labels and moves it
		// into the money slot under the progress bar.
		PlayerModel player = GameController.currentUser;
		avatar.setAvatar(player.name, player.rank);
		nameLabel.setText(player.name);
		if (mode == RankType.RICHEST_WIN_RUBY) {
			if (GameController.currencyType == 2) {
				winLabel.setText(TextUtils2.formatWithDots(GameController.currentUser.getRuby()) + " " + MessageText.getText(1217));
				rubyLabel.setVisible(false);
			} else {
				winLabel.setText(TextUtils2.formatWithDots(player.getMoney()) + " win");
				rubyLabel.setVisible(false);
			}
		} else {
			if (GameController.currencyType == 2) {
				rubyLabel.setText(TextUtils2.formatWithDots(player.getRuby()) + " ruby");
				winLabel.setVisible(false);
				rubyLabel.setVisible(true);
				rubyLabel.setPosition(LEFT_PANEL_WIDTH / 2 - rubyLabel.getWidth() / 2, percentLabel.getY() - margin * 2.2f);
			} else {
				winLabel.setText(TextUtils2.formatWithDots(player.getMoney()) + " win");
				winLabel.setVisible(true);
				rubyLabel.setVisible(false);
				winLabel.setPosition(LEFT_PANEL_WIDTH / 2 - winLabel.getWidth() / 2, percentLabel.getY() - margin * 2.2f);
			}
		}

		rankLabel.setText(MessageText.getText(185) + " " + player.getLevelNumber());
		// Level percent 0–100 becomes a fill ratio; for example, 45 becomes 0.45.
		progressBar.fillRatio = player.getLevelPercent() / 100f;
		percentLabel.setText(player.getLevelPercent() + "%");
	}

	@Override
	public void dispose() {
		// Each field is nulled after clearing, and setItemsActive checks the lists for null.
		super.dispose();
		if(avatar != null) {
			avatar.clear();
			avatar = null;
		}
		if(strongestList != null) {
			strongestList.clear();
			strongestList = null;
		}
		if(richestList != null) {
			richestList.clear();
			richestList = null;
		}
		// release the reference to this screen
		if(mode == RankType.RICHEST_WIN_RUBY) {
			// Frees the GameController slot that matches the current mode.
			GameController.screens.richestScreen = null;
		} else {
			GameController.screens.strongestScreen = null;
		}
	}

	/**
	 * A false flag also hides the panel's ruby label. Each list child is cast to RankItem and has
	 * its ruby column shown or hidden.
	 */
	public void setItemsActive(boolean ruby) {
		if(!ruby){
			if(rubyLabel != null) {
				rubyLabel.setVisible(false);
			}
		}
		if(strongestList!=null && strongestList.getChildren2().size>0) {
			for (int i = 0; i < strongestList.getChildren2().size; i++) {
				((RankItem) strongestList.getChildren2().get(i)).setRubyVisible(ruby);
			}
		}
		if(richestList!=null && richestList.getChildren2().size>0) {
			for (int i = 0; i < richestList.getChildren2().size; i++) {
				((RankItem) richestList.getChildren2().get(i)).setRubyVisible(ruby);
			}
		}
	}

	/**
	 * Draws the background at full size, then the fill at fillRatio times the width. The fill is
	 * never narrower than the fill drawable's minimum width: with width 100, ratio 0.02 and
	 * minimum width 12, the fill is 12 wide. A ratio of 0 or less draws no fill.
	 */
	public static final class RatioBar extends Actor {
		public float fillRatio;

		public RatioBar() {
			this.setTouchable(Touchable.disabled);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The actor's colour tints both drawables.
			batch.setColor(getColor());
			GameController.game.assets.progressBackground.draw(batch, getX(), getY(), getWidth(), getHeight());
			if (fillRatio > 0f) {
				float progressWidth = Math.max(GameController.game.assets.progressFill.getMinWidth(), fillRatio * getWidth());
				GameController.game.assets.progressFill.draw(batch, getX(), getY(), progressWidth, getHeight());
			}
		}
	}

}
