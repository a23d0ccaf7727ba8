/*
 * Drives a tournament screen with two modes chosen from a header tab bar. One mode shows a round
 * list beside a searchable, paged match list. The other shows a paged ranking table with the
 * player's own row pinned below it. Construction builds every widget once, and setMode swaps which
 * groups sit in content. Requests go out through TournamentService, and onReceiveRoundList,
 * onReceiveMatchList and onReceiveRankingList append each reply page to matchItems or rankingItems
 * and push it to the adapters. A match reply may instead switch the right side to a notice or a
 * countdown, which update ticks each frame until it fetches the round's matches once.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.cuocchaua.League;
import iwin.vn.json.message.cuocchaua.Match;
import iwin.vn.json.message.cuocchaua.MatchList;
import iwin.vn.json.message.tournament.UserRanking;
import iwin.vn.json.message.tournament.UserRankingList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.RadioGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.Utils;

public class TournamentScreen extends SlidingPanelScreen {

	/**
	 * Row height for the round list and its LeagueItem rows; e.g. with minHeaderSize 40 and margin
	 * 10 it is 50.
	 */
	private static final int rankRowHeight = ScreenMetrics.minHeaderSize + ScreenMetrics.margin;
	/**
	 * Height of each match row slot in the ListView and the divisor for how many slots it keeps;
	 * MatchItem itself is laid out three or four margins taller.
	 */
	private static final int matchRowHeight = ScreenMetrics.minHeaderSize + ScreenMetrics.margin;
	/**
	 * Serves both as the height of the player's own ranking bar and as the row height of the
	 * ranking list; with margin 10 it is 30.
	 */
	private static final int headerHeight = ScreenMetrics.margin * 3;
	/**
	 * Initial caption of the countdown button, replaced with the formatted remaining time once a
	 * countdown starts.
	 */
	private String buttonText;

	ListView matchList;
	MatchListAdapter matchAdapter;

	/**
	 * Bottom bar showing the player's own ranking, filled by showMyRanking; it is built in
	 * initMatchHeader and must exist before initRankingList reads its height.
	 */
	private Table rankingHeader;
	private Label headerLabel1;
	private Label headerLabel2;
	private Label headerLabel3;
	private Label headerLabel4;
	private Label headerLabel5;
	private Label headerLabel6;

	ListView rankingList;
	private RankingAdapter rankingAdapter;

	private Table titleBar;
	private Label rankIndexLabel;
	private Label usernameLabel;
	private Label pointLabel;
	private Label wonLabel;
	private Label loseLabel;
	private Label drawLabel;

	/**
	 * Countdown length received with a match list, in the unit of TimeUtils.millis(); a value of
	 * zero or below never triggers the end-of-countdown fetch.
	 */
	private long countDownTarget;
	/**
	 * Start instant handed to SimpleDateFormat as epoch milliseconds when the countdown message is
	 * built.
	 */
	private long startTime;
	/**
	 * TimeUtils.millis() taken when the countdown was shown; update subtracts the time elapsed
	 * since then from countDownTarget.
	 */
	private long countDownBase;

	private ImageButton infoButton;
	/**
	 * Token from the latest ranking reply, overwritten by each one, including by a null token.
	 */
	String rankingPageToken;
	/**
	 * Token from the latest match reply; requestMatches and onReceiveRoundList reset it to null to
	 * start again from the first page.
	 */
	String matchPageToken;
	RadioGroup roundSelector;
	private ClipGroup leftPanel;
	ListView roundList;
	LeagueAdapter roundAdapter;

	private Table searchBar;
	private FilteredTextField searchField;
	private ImageButton searchButton;
	private ClipGroup filterPanel;
	private CheckBox myMatchCheckBox;

	private ClipGroup notificationPanel;
	private Label countDownLabel;
	private Label notificationLabel;
	private Label startTimeLabel;
	private ImageTextButton countDownButton;

	/**
	 * Rankings accumulated across pages; emptied only when rankingReset is set at the time a reply
	 * is handled.
	 */
	private Array<UserRanking> rankingItems = new Array<UserRanking>();
	/**
	 * Each loading flag is cleared when a reply of its kind is handled.
	 */
	boolean rankingLoading = false;
	/**
	 * When true, the next ranking reply empties rankingItems before appending its rows, and the
	 * flag is then cleared.
	 */
	boolean rankingReset = false;

	/**
	 * Matches accumulated across pages and handed whole to matchAdapter after each reply for the
	 * selected round.
	 */
	Array<Match> matchItems = new Array<Match>();
	boolean matchLoading = false;
	/**
	 * When true, the next match reply empties matchItems first, whichever league that reply is
	 * for.
	 */
	boolean matchReset = false;

	/**
	 * Set once the fetch at the end of the countdown has been sent; the constructor and
	 * showCountDown set it false.
	 */
	private boolean countDownFinished;

	/**
	 * False while the notice or countdown panel is up, which lets update run the countdown;
	 * showMatchList sets it true, which stops the countdown updates.
	 */
	private boolean showingNotification;

	public TournamentScreen(IWinGame game) {
		super(GameController.game, MessageText.getText(1126));
		setTitle(MessageText.getText(1126));
		countDownFinished = false;
		showingNotification = false;
		// initComponents runs after the superclass constructor, since the layout reads the
		// inherited header and closeButton and the screen size.
		initComponents();
	}

	@Override
	public void actionPerformed(Object actor) {
		// Only the search button is handled here; every other actor goes to the superclass
		// handler.
		if (actor == searchButton) {
			Gdx.app.log("TournamentScreen", "actionPerformed - btnSearch");
			String tmp = searchField.getText();
			League currentRound = getSelectedLeague();
			// A search needs non-empty text and a selected round, otherwise the press does
			// nothing; the list is emptied before the request, so a reply handled by
			// onReceiveMatchList starts from an empty array.
			if (!Utils.isEmpty(tmp) && currentRound != null) {
				matchItems.clear();
				TournamentService.findMatch(tmp, currentRound.getLeagueId());
				showLoadingCircle(true, matchList);
			}
		} else {
			super.actionPerformed(actor);
		}
	}

	private void initComponents() {
		initTopBar();
		initPanels();
		initTables();
	}

	private void initTopBar() {
		infoButton = UiFactory.createImageButton(null, new TextureRegionDrawable(GameController.game.assets.infoIcon), new LeagueInfoListener(this), true);
		// The info button is a square as tall as the close button, placed at the header's right
		// edge with one margin.
		infoButton.setSize(closeButton.getHeight(), closeButton.getHeight());
		infoButton.setPosition(header.getWidth() - marginSize - infoButton.getWidth(), closeButton.getY());
		header.addActor(infoButton);

		// The tab bar is as tall as the header above its background's bottom inset, less a margin;
		// its two tabs give indexes 0 and 1 to RoundSelectListener and setMode.
		roundSelector = UiFactory.createTabBar(header.getHeight() - marginSize - header.getBackground().getBottomHeight(), new String[] { MessageText.getText(529), MessageText.getText(270) });
		roundSelector.listener = new RoundSelectListener(this);
		// It sits left of the info button with two margins of gap, so the info button must be
		// sized first.
		roundSelector.setPosition(header.getWidth() - marginSize * 2 - infoButton.getWidth() - roundSelector.getWidth(), header.getBackground().getBottomHeight());
		header.addActor(roundSelector);
	}

	private void initPanels() {
		// initRoundList creates leftPanel, whose width the notice panel, search bar and match list
		// all use; initSearchBar must come before initMatchList, whose height subtracts the search
		// bar's.
		initRoundList();
		initNotification();
		initSearchBar();
		initMatchList();

	}

	private void initTables() {
		// initMatchHeader creates rankingHeader, so it has to run before initRankingList, which
		// sizes and places the list from that bar's height.
		initRankingHeader();
		initMatchHeader();
		initRankingList();
	}

	private void initNotification() {
		notificationPanel = new ClipGroup();
		// The notice panel covers the area right of leftPanel and below the header, where the
		// match list normally is.
		notificationPanel.setSize(getWidth() - leftPanel.getWidth(), getHeight() - header.getHeight());
		notificationPanel.setX(leftPanel.getWidth());

		BitmapFont bitmapFont = GameController.game.assets.defaultFont;
		countDownLabel = UiFactory.createLabel(bitmapFont, MessageText.getText(279));
		notificationLabel = UiFactory.createLabel(bitmapFont, MessageText.getText(1142));
		// startTimeLabel is never added to a group; showCountDown uses it only to hold the
		// formatted start time for the message.
		startTimeLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(164));

		ImageTextButton.ImageTextButtonStyle imageTextButtonStyle = new ImageTextButton.ImageTextButtonStyle();
		imageTextButtonStyle.font = GameController.game.assets.buttonFont;
		imageTextButtonStyle.up = GameController.game.assets.buttonBackground;
		buttonText = "";
		countDownButton = new ImageTextButton(buttonText, imageTextButtonStyle);
		// The button only displays the countdown text, so it takes no touches.
		countDownButton.setTouchable(Touchable.disabled);

		// The three widgets stack downward from two thirds of the panel height, each centred: the
		// label, then the button right under it, then the notice text under the button.
		countDownLabel.setPosition((notificationPanel.getWidth() - countDownLabel.getWidth()) / 2, notificationPanel.getHeight() - notificationPanel.getHeight() / 3);
		countDownButton.setPosition((notificationPanel.getWidth() - countDownButton.getWidth()) / 2, countDownLabel.getY() - countDownButton.getHeight());
		notificationLabel.setPosition((notificationPanel.getWidth() - notificationLabel.getWidth()) / 2, countDownButton.getY() - notificationLabel.getHeight());

		notificationPanel.addActor(countDownLabel);
		notificationPanel.addActor(countDownButton);
		notificationPanel.addActor(notificationLabel);

	}

	private void initRoundList() {

		leftPanel = new ClipGroup();
		leftPanel.background = GameController.game.assets.leftPanelBackground;

		// One fifth of the screen width plus 5; e.g. a width of 800 gives 165.
		leftPanel.setSize(getWidth() / 5 + 5, getHeight() - header.getHeight());
		leftPanel.setPosition(0, 0);

		// Round rows span the panel's full width and use rankRowHeight.
		LeagueItem.setDimensions(ScreenMetrics.margin, (int) leftPanel.getWidth(), rankRowHeight);

		ListView.Style style = new ListView.Style();
		roundList = new ListView(style, 20, rankRowHeight);
		roundList.setSize(getWidth() / 5 + 5, leftPanel.getHeight());
		roundList.setHeaders("", "", "", "", "", "");
		roundList.setPosition(0, 0);
		// The round list cannot be pulled to refresh; its rounds arrive through
		// onReceiveRoundList.
		roundList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		roundAdapter = new LeagueAdapter();

		leftPanel.addActor(roundList);

		roundList.setItemListener(new RoundListGestureListener(this));
		roundList.setAdapter(roundAdapter);
		// It starts with no leagues until onReceiveRoundList supplies them.
		roundAdapter.setLeagues(null);
		roundAdapter.notifyListeners();
	}

	private void initSearchBar() {
		searchBar = new Table();
		// The bar is as tall as the header and sits just under it, right of leftPanel.
		searchBar.setSize(getWidth() - leftPanel.getWidth(), header.getHeight());
		searchBar.setPosition(leftPanel.getWidth(), header.getY() - searchBar.getHeight());
		searchField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.defaultFont, FilteredTextField.InputType.any, MessageText.getText(768), "");
		// The field takes the bar's width less the search icon and three margins, and two thirds
		// of the bar's height.
		searchField.setSize(getWidth() - leftPanel.getWidth() - GameController.game.assets.searchIcon.getMinWidth() - ScreenMetrics.margin * 3, searchBar.getHeight() * 2 / 3);
		// Layout is forced so the size just set is settled before it is copied into the table
		// cell.
		searchField.invalidate();
		searchField.layout();
		searchBar.add(searchField).size(searchField.getWidth(), searchField.getHeight()).padRight(ScreenMetrics.margin).padLeft(5);

		searchButton = UiFactory.createImageButton(GameController.game.assets.searchIcon, this);
		searchButton.setHeight(GameController.game.assets.searchIcon.getMinHeight() * 0.8f);
		searchButton.setWidth(GameController.game.assets.searchIcon.getMinWidth() * 0.8f);
		searchButton.setName("Button Search Match");

		searchBar.add(searchButton).size(searchButton.getWidth(), searchButton.getHeight());

		filterPanel = new ClipGroup();
		filterPanel.background = GameController.game.assets.searchFieldBackground;
		// filterPanel takes the width left after the field, the button, three margins and 5 more,
		// and the bar's height less 5.
		filterPanel.setSize(searchBar.getWidth() - searchField.getWidth() - searchButton.getWidth() - ScreenMetrics.margin * 3 - 5, searchBar.getHeight() - 5);
		CheckBox.CheckBoxStyle myMatchCheckBoxStyle = new CheckBox.CheckBoxStyle(GameController.game.assets.skin.get(CheckBox.CheckBoxStyle.class));
		myMatchCheckBoxStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkOff);
		myMatchCheckBoxStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkOn);
		myMatchCheckBoxStyle.font = GameController.game.assets.defaultFont;
		myMatchCheckBoxStyle.fontColor = Color.WHITE;
		myMatchCheckBox = new CheckBox("Của Tôi", myMatchCheckBoxStyle);
		myMatchCheckBox.setSize(filterPanel.getWidth(), filterPanel.getHeight());
		myMatchCheckBox.getLabelCell().pad(ScreenMetrics.margin - 3);
		myMatchCheckBox.setPosition((filterPanel.getWidth() - myMatchCheckBox.getWidth()) / 2, (filterPanel.getHeight() - myMatchCheckBox.getHeight()) / 2);
		filterPanel.addActor(myMatchCheckBox);
	}

	private void initMatchList() {
		// Slots are the screen height over the row height, in integer division, plus two spare;
		// e.g. 480 / 50 gives 9, so 11 slots.
		int maxItemInList = (int) getHeight() / matchRowHeight + 2;
		Gdx.app.log("TournamentScreen", "initMatchList - maxItemInList: " + maxItemInList);

		ListView.Style style = new ListView.Style();
		style.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.itemBackground);
		style.itemStyle.font = GameController.game.assets.listFont;
		style.itemStyle.fontColor = Color.GRAY;
		style.itemStyle.selectedBackground = new TextureRegionDrawable(GameController.game.assets.itemPressedBackground);
		style.itemStyle.padding = ScreenMetrics.margin;
		matchList = new ListView(style, maxItemInList, matchRowHeight);

		// The first three headers are blank; the same six are set again in onLanguageChanged.
		matchList.setHeaders("", "", "", MessageText.getText(921), MessageText.getText(930), MessageText.getText(188));
		// The list fills the area right of leftPanel below both the header and the search bar;
		// showSearchBar and hideSearchBar change this height.
		matchList.setSize(getWidth() - leftPanel.getWidth(), getHeight() - header.getHeight() - searchBar.getHeight());
		matchList.setX(leftPanel.getWidth());

		// Small screens get taller match rows
		if (GameController.game.getStage().getHeight() <= 320)
			MatchItem.setDimensions(ScreenMetrics.margin, Math.round(getWidth() - leftPanel.getWidth()), matchRowHeight + ScreenMetrics.margin * 4);
		else
			MatchItem.setDimensions(ScreenMetrics.margin, Math.round(getWidth() - leftPanel.getWidth()), matchRowHeight + ScreenMetrics.margin * 3);

		matchList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
		matchList.setPullListener(new MatchListRefreshListener(this));
		matchList.setItemListener(new MatchListGestureListener(this));
		matchList.setFlingListener(new ScreenFlingListener(this));
		matchAdapter = new MatchListAdapter();
		matchList.setAdapter(matchAdapter);
	}

	private void initRankingHeader() {
		titleBar = new Table();
		titleBar.setBackground(new NinePatchDrawable(GameController.game.assets.headerPatch));
		// The title bar is 7% of the viewport height, placed 10 below the header's y;
		// showMyRanking changes it to 10% when there is no own ranking.
		titleBar.setSize(getWidth(), VIEWPORT_HEIGHT * 0.07f);
		titleBar.setPosition(0, header.getY() - titleBar.getHeight() - 10);
		titleBar.left().top();

		BitmapFont font = GameController.game.assets.defaultFont;
		headerLabel1 = UiFactory.createLabel(font, MessageText.getText(270));
		headerLabel2 = UiFactory.createLabel(font, MessageText.getText(861));
		headerLabel3 = UiFactory.createLabel(font, MessageText.getText(1127));
		headerLabel4 = UiFactory.createLabel(font, MessageText.getText(396));
		headerLabel5 = UiFactory.createLabel(font, MessageText.getText(193));
		headerLabel6 = UiFactory.createLabel(font, MessageText.getText(93));

		titleBar.defaults().expandY().fillY();
		// Rank and the last three columns each take a seventh of the bar, and the two middle ones
		// take 1/4.5 each.
		titleBar.add(headerLabel1).width(titleBar.getWidth() / 7);
		titleBar.add(headerLabel2).width(titleBar.getWidth() / 4.5f);
		titleBar.add(headerLabel3).width(titleBar.getWidth() / 4.5f);
		titleBar.add(headerLabel4).width(titleBar.getWidth() / 7);
		titleBar.add(headerLabel5).width(titleBar.getWidth() / 7);
		titleBar.add(headerLabel6).width(titleBar.getWidth() / 7);

	}

	private void initRankingList() {
		ListView.Style style = new ListView.Style();
		style.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.itemBackground);
		style.itemStyle.font = GameController.game.assets.listFont;
		style.itemStyle.fontColor = Color.GRAY;
		style.itemStyle.selectedBackground = new TextureRegionDrawable(GameController.game.assets.itemPressedBackground);
		style.itemStyle.padding = ScreenMetrics.margin;
		// Ranking rows use headerHeight, and the slot count is the height over that plus two; e.g.
		// 480 / 30 gives 16, so 18.
		rankingList = new ListView(style, (int) (getHeight() / headerHeight + 2), headerHeight);

		rankingList.setHeaders(MessageText.getText(920), MessageText.getText(675), MessageText.getText(188), MessageText.getText(921), MessageText.getText(930), MessageText.getText(188));
		// The list starts 10 above the own-ranking bar and its top meets the title bar's bottom;
		// showMyRanking redoes this when that bar is shown or hidden.
		rankingList.setSize(getWidth(), header.getY() - titleBar.getHeight() - rankingHeader.getHeight() - 20);
		rankingList.setPosition(0, rankingHeader.getHeight() + 10);
		rankingAdapter = new RankingAdapter();
		rankingList.setAdapter(rankingAdapter);
		rankingList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
		// Pulls go to TopRefreshListener; unlike the match list, this list gets no item or fling
		// listener.
		rankingList.setPullListener(new TopRefreshListener(this));
	}

	private void initMatchHeader() {

		rankingHeader = new Table();
		// This bar holds the player's own ranking row across the full viewport width at the bottom
		// of content, with rank and points in yellow.
		rankingHeader.setSize(AbstractScreen.VIEWPORT_WIDTH, headerHeight);
		rankingHeader.setPosition(0, 0);
		rankingHeader.left().top();

		rankingHeader.defaults().expandY().fillY();
		rankingHeader.setBackground(GameController.game.assets.buttonBackground);

		BitmapFont font = GameController.game.assets.defaultFont;
		rankIndexLabel = UiFactory.createLabel(font, MessageText.getText(270));
		rankIndexLabel.setColor(ScreenMetrics.colorYellow);
		usernameLabel = UiFactory.createLabel(font, MessageText.getText(861));
		pointLabel = UiFactory.createLabel(font, MessageText.getText(1127));
		pointLabel.setColor(ScreenMetrics.colorYellow);
		wonLabel = UiFactory.createLabel(font, MessageText.getText(396));
		loseLabel = UiFactory.createLabel(font, MessageText.getText(193));
		drawLabel = UiFactory.createLabel(font, MessageText.getText(93));

		rankIndexLabel.setAlignment(Align.center);
		usernameLabel.setAlignment(Align.left);
		pointLabel.setAlignment(Align.right);
		wonLabel.setAlignment(Align.right);
		loseLabel.setAlignment(Align.right);
		drawLabel.setAlignment(Align.right);
		usernameLabel.setWrap(true);
		usernameLabel.setEllipsis(true);

		rankingHeader.add(rankIndexLabel).width(rankingHeader.getWidth() / 7 - ScreenMetrics.margin);
		rankingHeader.add(usernameLabel).width(rankingHeader.getWidth() / 5 + ScreenMetrics.margin / 2);
		rankingHeader.add(pointLabel).width(rankingHeader.getWidth() / 7).padLeft(ScreenMetrics.margin / 2);
		rankingHeader.add(wonLabel).width(rankingHeader.getWidth() / 5.5f);
		rankingHeader.add(loseLabel).width(rankingHeader.getWidth() / 7);
		rankingHeader.add(drawLabel).width(rankingHeader.getWidth() / 7.3f);
	}

	// Mode 1 shows the ranking table, any other mode the round and match lists
	void setMode(int mode) {
		// Switching back to mode 0 does not re-add notificationPanel; only a later match reply
		// with status 0 or 1 brings it back.
		switch (mode) {
		case 1:
			leftPanel.remove();
			searchBar.remove();
			matchList.remove();
			notificationPanel.remove();
			content.addActor(titleBar);
			content.addActor(rankingList);
			content.addActor(rankingHeader);
			rankingList.scrollToTop();
			rankingList.onDataChanged();
			// the ranking's first page is asked each time it is shown
			rankingList.refresh();
			break;
		case 0:
		default:
			titleBar.remove();
			rankingHeader.remove();
			rankingList.remove();
			content.addActor(leftPanel);
			content.addActor(searchBar);
			content.addActor(matchList);
			// The match list is redrawn from its adapter's current data, and no request is sent
			// here.
			matchList.scrollToTop();
			matchList.onDataChanged();
			break;
		}
	}

	final void hideSearchBar() {
		float searchBarStartX = searchBar.getX();
		// The bar is made visible first, so it is seen while it slides up.
		searchBar.setVisible(true);
		// Both moves take 0.4 seconds with touch off during them; the bar keeps its x and ends one
		// bar-height above header.getY(), two heights above where showSearchBar puts it.
		searchBar.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(searchBarStartX, header.getY() + searchBar.getHeight(), 0.4f), Actions.touchable(Touchable.enabled)));
		// The list grows at once to the full height under the header while its slide to y 0 runs.
		matchList.setHeight(getHeight() - header.getHeight());
		matchList.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(leftPanel.getWidth(), 0, 0.4f), Actions.touchable(Touchable.enabled)));

	}

	final void showSearchBar() {
		float searchBarStartX = searchBar.getX();
		// Here the bar is made touchable before it moves back under the header, and visibility is
		// set at the end.
		searchBar.addAction(Actions.sequence(Actions.touchable(Touchable.enabled), Actions.moveTo(searchBarStartX, header.getY() - searchBar.getHeight(), 0.4f), Actions.visible(true)));
		// The list shrinks at once by the bar's height, matching its layout in initMatchList.
		matchList.setHeight(getHeight() - header.getHeight() - searchBar.getHeight());
		matchList.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.moveTo(leftPanel.getWidth(), 0, 0.4f), Actions.touchable(Touchable.enabled)));
	}

	@Override
	public void show() {
		super.show();
		// The round list is asked for each time the screen is shown; its reply then requests the
		// selected round's first match page.
		TournamentService.getRoundList();
		// With no tabs the match mode is set directly; otherwise the first tab is selected
		// instead.
		if (roundSelector.getCount() == 0)
			setMode(0);
		else
			roundSelector.setSelectedIndex(0);
	}

	@Override
	public String getScreenName() {
		return MessageText.getText(1126);
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		// The title text is shifted to sit two margins right of the close button; this runs in the
		// constructor and again each frame from update.
		titleLabel3.setX(closeButton.getRight() + marginSize * 2);
	}

	public void onReceiveMatchList(MatchList matchList) {
		Gdx.app.log("TournamentScreen", "onReceiveMatchList: " + matchList.leagueId);
		showLoadingCircle(false, this.matchList);
		matchLoading = false;
		// A pending reset empties the list before the reply's league is checked.
		if (matchReset) {
			matchItems.clear();
			matchReset = false;
		}
		League currentRound = getSelectedLeague();

		// Replies for any league but the selected one are dropped, and with no selected round
		// nothing more is done.
		if (currentRound != null && matchList.leagueId == currentRound.getLeagueId().intValue()) {
			if (matchList.status != null) {
				// Status 1 shows the countdown but still appends this reply's matches; status 0
				// shows the notice and returns, leaving the token and items untouched; status 2
				// hides the notice; a null or other status just appends.
				switch (matchList.status) {
				case 1:
					showCountDown(matchList.countDownTime, matchList.startTime);
					break;
				case 0:
					showNotification(matchList.info);
					return;
				case 2:
					showMatchList();
					break;
				}
			}

			// The new token replaces the old one even when it is null.
			matchPageToken = matchList.pageToken;
			ArrayList<Match> matches = matchList.getMatchList();
			if (!Utils.isEmpty(matches)) {
				// Null entries are skipped, and the adapter gets the whole accumulated array, not
				// just this page.
				for (Match match : matches) {
					if (match != null) {
						matchItems.add(match);
					}
				}
			}
			Gdx.app.log("TournamentScreen", "onReceiveMatchList - this.matchArray: " + matchItems.size);
			matchAdapter.setData(matchItems);
			matchAdapter.notifyListeners();
		}
	}

	public void onReceiveRoundList(Array<League> rounds, int activeRound) {
		Gdx.app.log("TournamentScreen", "onReceiveRoundList " + rounds.size + " - activeRound: " + activeRound);
		if (roundAdapter != null) {
			roundAdapter.setCurrentLeagueId(activeRound);
			roundAdapter.setLeagues(rounds);
			roundAdapter.notifyListeners();
			// Touch is enabled on both round controls once rounds have arrived.
			roundList.setTouchable(Touchable.enabled);
			roundSelector.setTouchable(Touchable.enabled);

			League currentRound = getSelectedLeague();
			if (currentRound != null) {
				// The token is cleared and passed as null, so requestMatches also empties
				// matchItems before asking for page one of the selected round.
				matchPageToken = null;
				requestMatches(currentRound.getLeagueId(), matchPageToken);
				showLoadingCircle(true, matchList);
			}
		}
	}

	private void showMyRanking(UserRanking myRanking) {
		if (myRanking != null) {
			// With a ranking, the bar is shown and sizes go back to the initial layout; colours
			// are reset first, so grey left over from an earlier unranked reply does not stick.
			rankingHeader.setVisible(true);
			usernameLabel.setVisible(true);
			wonLabel.setVisible(true);
			loseLabel.setVisible(true);
			drawLabel.setVisible(true);
			titleBar.setSize(getWidth(), VIEWPORT_HEIGHT * 0.07f);
			rankingList.setSize(getWidth(), header.getY() - titleBar.getHeight() - rankingHeader.getHeight() - 20);
			rankingList.setPosition(0, rankingHeader.getHeight() + 10);
			rankIndexLabel.setColor(ScreenMetrics.colorYellow);
			pointLabel.setColor(ScreenMetrics.colorYellow);
			usernameLabel.setColor(Color.WHITE);
			wonLabel.setColor(Color.WHITE);
			loseLabel.setColor(Color.WHITE);
			drawLabel.setColor(Color.WHITE);
			// An index of 1000 shows "?" with the whole row in grey, -1 shows "?" in normal
			// colours, and any other value is shown as it is.
			if (myRanking.index == 1000) {
				rankIndexLabel.setText("?");
				rankIndexLabel.setColor(Color.GRAY);
				usernameLabel.setColor(Color.GRAY);
				pointLabel.setColor(Color.GRAY);
				wonLabel.setColor(Color.GRAY);
				loseLabel.setColor(Color.GRAY);
				drawLabel.setColor(Color.GRAY);
			} else if (myRanking.index == -1) {
				rankIndexLabel.setText("?");

			} else {
				rankIndexLabel.setText(myRanking.index.toString());
			}
			// The name and the stats are filled in all three cases.
			usernameLabel.setText(myRanking.username);
			pointLabel.setText(myRanking.point.toString());
			wonLabel.setText(myRanking.won.toString());
			loseLabel.setText(myRanking.lose.toString());
			drawLabel.setText(myRanking.draw.toString());
		} else {
			// Without a ranking, the bar is hidden, the title bar grows to 10% of the viewport
			// height, and the list starts at 0 with the header's y less the title bar height.
			rankingHeader.setVisible(false);
			usernameLabel.setVisible(false);
			wonLabel.setVisible(false);
			loseLabel.setVisible(false);
			drawLabel.setVisible(false);
			titleBar.setSize(getWidth(), VIEWPORT_HEIGHT * 0.1f);
			rankingList.setSize(getWidth(), header.getY() - titleBar.getHeight());
			rankingList.setPosition(0, 0);
		}
	}

	public void onReceiveRankingList(UserRankingList list) {
		Gdx.app.log("TournamentScreen", "onReceiveRankingList");
		rankingLoading = false;

		// The reset empties the rankings before this reply's rows go in.
		if (rankingReset) {
			rankingItems.clear();
			rankingReset = false;
		}
		showLoadingCircle(false, rankingList);

		ArrayList<UserRanking> rankingList = list.getRankingList();

		// The own-ranking bar is updated from every reply, even one with no rows.
		showMyRanking(list.myRanking);

		// The token is replaced even when it is null.
		rankingPageToken = list.pageToken;
		// The adapter is given the array and notified only when this reply has rows; null rows are
		// skipped.
		if (!Utils.isEmpty(rankingList)) {
			Gdx.app.log("TournamentScreen", "onReceiveRankingList: " + rankingList.size());
			for (UserRanking userRank : rankingList) {
				if (userRank != null)
					rankingItems.add(userRank);
			}
			rankingAdapter.setRankings(rankingItems);
			rankingAdapter.notifyListeners();
		}
	}

	public void showMatchList() {
		Gdx.app.log("TournamentScreen", "showMatchList");
		// Setting this true stops update from ticking the countdown.
		showingNotification = true;
		notificationPanel.remove();
		matchList.setVisible(true);
		searchBar.setVisible(true);
	}

	public void showNotification(String content) {
		Gdx.app.log(getScreenName(), "showNotification: " + content);
		// A null notice is ignored, leaving the current view as it is.
		if (content != null) {
			showingNotification = false;
			this.content.addActor(notificationPanel);
			matchList.setVisible(false);
			searchBar.setVisible(false);

			// Only the text stays: the countdown label and button are hidden, and the notice takes
			// the button's y, wrapped to two thirds of the content width.
			countDownLabel.setVisible(false);
			countDownButton.setVisible(false);

			notificationLabel.setText(content);
			notificationLabel.setWrap(true);
			notificationLabel.setWidth(this.content.getWidth() / 1.5f);
			notificationLabel.setPosition((notificationPanel.getWidth() - notificationLabel.getWidth()) / 2, countDownButton.getY());
			showLoadingCircle(false, matchList);
		}
	}

	public void showCountDown(long countDown, long startTime) {
		Gdx.app.log("TournamentScreen", "showNotification: " + countDown + " - " + startTime);
		showingNotification = false;
		// Clearing the flag lets update send one fresh match request when this new countdown runs
		// out.
		countDownFinished = false;
		content.addActor(notificationPanel);
		matchList.setVisible(false);
		searchBar.setVisible(false);
		this.countDownTarget = countDown;
		this.startTime = startTime;

		countDownLabel.setVisible(true);
		countDownButton.setVisible(true);
		// The button first shows the full length; it is then widened to a quarter of the screen
		// width and recentred under the countdown label.
		countDownButton.setText(TextUtils2.formatDuration(countDown));
		countDownButton.setSize(getWidth() / 4, countDownButton.getHeight());
		countDownButton.setPosition((notificationPanel.getWidth() - countDownButton.getWidth()) / 2, countDownLabel.getY() - countDownButton.getHeight());
		// Remaining time is measured from this moment
		this.countDownBase = TimeUtils.millis();

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
		// The start instant is shown in the Asia/Saigon zone, with hour and minute first, then
		// day, month and year.
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Saigon"));
		startTimeLabel.setText(sdf.format(startTime));

		// The round number in the message is the selected league's id, or 1 when no league is
		// selected.
		int roundNumber = getSelectedLeague() != null ? getSelectedLeague().getLeagueId() : 1;
		String message = MessageText.getText(1140) + roundNumber + MessageText.getText(1141) + startTimeLabel.getText() + MessageText.getText(1142);

		notificationLabel.setText(message);
		notificationLabel.setWrap(true);
		notificationLabel.setWidth(this.content.getWidth() / 1.5f);
		// The notice sits two margins below the button, wrapped to two thirds of the content
		// width.
		notificationLabel.setPosition((notificationPanel.getWidth() - notificationLabel.getWidth()) / 2, countDownButton.getY() - notificationLabel.getHeight() - ScreenMetrics.margin * 2);
		showLoadingCircle(false, matchList);
	}

	public League getSelectedLeague() {
		// Selection is held by the round adapter; callers here treat a null result as no round
		// selected.
		return roundAdapter.getSelectedLeague();
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		// The countdown runs only while showingNotification is false.
		if (!showingNotification) {
			// Remaining time is the length less the time since countDownBase; e.g. length 90000,
			// base 1,000,000 and now 1,030,000 give 60000.
			long remainingTime = countDownTarget - TimeUtils.millis() + countDownBase;
			
			// Once the countdown ends, request the round's matches a single time
			if (remainingTime <= 0 && countDownTarget > 0) {
				// Once the countdown has ended, the button shows a fixed text and is packed and
				// recentred on every frame.
				Gdx.app.log("TournamentScreen", "update countDownTime finished!");
				countDownButton.setText(MessageText.getText(1005));

				countDownButton.pack();
				countDownButton.setPosition((notificationPanel.getWidth() - countDownButton.getWidth()) / 2, countDownLabel.getY() - countDownButton.getHeight());
				// countDownFinished limits the request to one per countdown, and it is only set
				// when a round is selected, so with no selection the request is retried each
				// frame.
				if (!countDownFinished) {

					League currentRound = getSelectedLeague();
					if (currentRound != null) {
						// The first page is asked for directly, without emptying matchItems the
						// way requestMatches would.
						TournamentService.getMatchList(currentRound.getLeagueId(), null);
						countDownFinished = true;
					}
				}
				// Returning here skips the text refresh below for as long as the ended countdown
				// stays up.
				return;
			} else {
				// Otherwise the button shows the remaining time and is recentred, because its text
				// width changes.
				countDownButton.setText(TextUtils2.formatDuration(remainingTime));
			}
			countDownButton.setPosition((notificationPanel.getWidth() - countDownButton.getWidth()) / 2, countDownLabel.getY() - countDownButton.getHeight());

		}

		// Tabs, title and ranking column labels are reset from MessageText each frame, so they
		// follow whatever text it gives at that moment.
		roundSelector.setItems(new String[] { MessageText.getText(529), MessageText.getText(270) });
		setTitle(MessageText.getText(1126));
		headerLabel1.setText(MessageText.getText(270));
		headerLabel2.setText(MessageText.getText(861));
		headerLabel3.setText(MessageText.getText(1127));
		headerLabel4.setText(MessageText.getText(396));
		headerLabel5.setText(MessageText.getText(193));
		headerLabel6.setText(MessageText.getText(93));
	}

	public void leaveScreen() {
		// The transition flag is cleared before the exit request.
		GameController.transitioning = false;
		requestExit();
	}

	@Override
	public void onLanguageChanged(Language language) {
		// Both lists' headers are set again in the new language; the tabs and the title follow
		// through update.
		super.onLanguageChanged(language);
		matchList.setHeaders("", "", "", MessageText.getText(921), MessageText.getText(930), MessageText.getText(188));
		rankingList.setHeaders(MessageText.getText(920), MessageText.getText(675), MessageText.getText(188), MessageText.getText(921), MessageText.getText(930), MessageText.getText(188));
	}

	@Override
	public void clear() {
		// The return listener is called once with null and then dropped, so a second clear does
		// not call it again; the superclass clear runs in both cases.
		if (returnListener != null) {
			returnListener.actionPerformed(null);
			Gdx.app.log(getScreenName(), "Destroy resource in game");
			returnListener = null;
		}
		super.clear();
	}

	/**
	 * Asks TournamentService for one page of a league's matches.
	 */
	void requestMatches(int leagueId, String pageToken) {
		Gdx.app.log("TournamentScreen", "getMatchOf: " + leagueId + " - pageToken: " + pageToken);

		// A null token starts the list over
		if (pageToken == null) {
			// Here matchItems is emptied at once, not through matchReset.
			matchPageToken = null;
			matchItems.clear();

		}
		TournamentService.getMatchList(leagueId, pageToken);

	}
}
