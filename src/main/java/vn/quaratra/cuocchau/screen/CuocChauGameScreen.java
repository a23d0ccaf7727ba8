/*
 * Screen for betting on matches: a header tab bar switches between a match list, with an optional
 * league panel on its left, and a paged list of the player's own bets. Construction builds every
 * view, then asks the server for the ticket price and the league list. Replies come back through
 * CuocChauResponseHandler into the set and on methods, which refill the adapters and hide the
 * loading circle. Choosing a team calls openBuyDialog, which records selectedMatch and
 * selectedTeam. BuyStockListener reads them to send the bet, and onBetResult reads them again to
 * show the outcome, so they must stay set until that reply arrives.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.BetMatch;
import iwin.vn.json.message.cuocchaua.GetMatchWinMoney;
import iwin.vn.json.message.cuocchaua.League;
import iwin.vn.json.message.cuocchaua.Match;
import iwin.vn.json.message.cuocchaua.MyMatch;
import iwin.vn.json.message.cuocchaua.Team;
import iwin.vn.json.message.cuocchaua.TicketPrice;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.dialog.popup.AmountDialog;
import vn.quaratra.dialog.popup.ImageDialog;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.BackgroundGroup;
import vn.quaratra.screens.ui.RadioGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions.RefreshMode;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.services.MusicManager.MusicTrack;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class CuocChauGameScreen extends SlidingPanelScreen {

	/**
	 * Two fifteenths of the viewport width, used as the row height of both match lists and, times
	 * two thirds, as the tab item width; e.g. a viewport 1200 wide gives 160 and items 106.
	 */
	private final static int tabWidth = AbstractScreen.VIEWPORT_WIDTH * 2 / 15;
	/**
	 * Height of the column header row given to MatchView and MyMatchView for cell sizing: one row
	 * plus a margin above and below.
	 */
	private final static int headerHeight = ScreenMetrics.rowHeight + ScreenMetrics.margin * 2;
	private final static MusicTrack[] musicTracks = new MusicTrack[] { MusicTrack.MUSIC_01, MusicTrack.MUSIC_02, MusicTrack.MUSIC_03, MusicTrack.MUSIC_04, MusicTrack.MUSIC_05 };
	private ImageButton backButton2;
	private RadioGroup tabBar;
	private ListView.Style tabStyle;
	private BackgroundGroup leftPanel;
	ListView leagueTable;
	LeagueListAdapter leagueAdapter;
	ListView matchTable;
	MatchListAdapter matchAdapter;
	ListView myMatchTable;
	MyMatchListAdapter myMatchAdapter;

	/**
	 * Shared with BuyStockListener, which closes it before sending a bet.
	 */
	AmountDialog buyDialog;
	private ImageDialog betDialog;
	/**
	 * Set by openBuyDialog and read by BuyStockListener and onBetResult; both fields stay null
	 * until the first purchase is opened.
	 */
	Team selectedTeam;
	Match selectedMatch;
	/**
	 * Stays null until the server reply reaches setTicketPrice; until then openBuyDialog does
	 * nothing.
	 */
	private TicketPrice ticketPrice;

	public CuocChauGameScreen() {

		super(GameController.game, MessageText.getText(984));

		setTitle(MessageText.getText(984));
		initViews();
	}

	/**
	 * One listener is reused for every opening of the buy dialog. Field initialisers run before
	 * the rest of the constructor body, so it already exists when initViews runs.
	 */
	private final ActionCallback buyListener = new BuyStockListener(this);

	private void initViews() {

		// The guide button sits at the right end of the header and is square, with the close
		// button's height. invalidate and layout apply that size before its width is used to place
		// it.
		backButton2 = UiFactory.createImageButton(null, new TextureRegionDrawable(GameController.game.assets.guideIcon), new BetAsiaListener(this), true);
		backButton2.setSize(closeButton.getHeight(), closeButton.getHeight());
		backButton2.invalidate();
		backButton2.layout();
		backButton2.setPosition(header.getWidth() - marginSize - backButton2.getWidth(), closeButton.getY());
		header.addActor(backButton2);

		tabStyle = new ListView.Style();
		tabStyle.itemWidth = tabWidth * 2 / 3;
		tabStyle.background = new TextureRegionDrawable(GameController.game.assets.listBackground);
		tabStyle.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.tabNormal);
		tabStyle.itemStyle.font = GameController.game.assets.defaultFont;
		tabStyle.itemStyle.fontColor = Color.WHITE;
		tabStyle.itemStyle.selectedBackground = new TextureRegionDrawable(GameController.game.assets.tabSelected);
		tabStyle.itemStyle.padding = ScreenMetrics.margin;

		// initTabs needs backButton2 already placed, since the tab bar is positioned just to its
		// left.
		initTabs();
		initLeagueView();
		initMyMatchView();

		// create stock buy dialog
		buyDialog = new AmountDialog();

		betDialog = new ImageDialog(); // info dialog after bet screen

		// The replies arrive later, at setTicketPrice and setLeagueList; only the league list
		// reply requires this screen to be the current one.
		CuocChauService.requestTicketPrice();
		CuocChauService.requestLeagueList();

	}

	private void initTabs() {

		// The tabs fill the header above its bottom border. Message texts 1000 and 1001 label
		// index 0, the match list, and index 1, the player's bets, as switchTab handles them.
		tabBar = UiFactory.createTabBar(header.getHeight() - marginSize - header.getBackground().getBottomHeight(), new String[] { MessageText.getText(1000), MessageText.getText(1001) });
		tabBar.listener = new TabListener(this);
		tabBar.setPosition(backButton2.getX() - marginSize - tabBar.getWidth(), header.getBackground().getBottomHeight());
		header.addActor(tabBar);

		// Match cells get the content width minus the left panel width, which is a fifth of the
		// screen less a margin. setLeagueList redoes this when the panel is hidden.
		MatchView.setCellWidth(ScreenMetrics.margin, Math.round(content.getWidth() - (getWidth() / 5f - ScreenMetrics.margin)), headerHeight);
		MyMatchView.setCellWidth(ScreenMetrics.margin, Math.round(content.getWidth()), headerHeight);
	}

	private void initLeagueView() {

		final float margin = ScreenMetrics.margin;

		// league
		LeagueItem.refreshSizes();
		ListView.Style leagueStyle = new ListView.Style();
		// The second argument is the visible height in rows plus two; e.g. 600 px with 100 px
		// items gives 8.
		leagueTable = new ListView(leagueStyle, (int) ((getHeight() - header.getHeight()) / LeagueItem.itemHeight + 2f), LeagueItem.itemHeight);
		leagueTable.setEdgeImages(true, true, true);
		// The width fits one league logo with two margins on each side, matching
		// LeagueItem.itemWidth.
		leagueTable.setSize(margin * 4f + GameController.game.assets.leagueLogoVi.getMinWidth(), getHeight() - header.getHeight());

		leftPanel = new BackgroundGroup();
		leftPanel.background = GameController.game.assets.leaguePanelBackground;
		leftPanel.setSize(getWidth() / 5f - ScreenMetrics.margin, getHeight() - header.getHeight());
		leftPanel.addActor(leagueTable);
		leftPanel.setY(0);
		// Hidden until setLeagueList learns whether there is more than one league.
		leftPanel.setVisible(false);
		// Centres the league list horizontally within the panel.
		leagueTable.setX((leftPanel.getWidth() - leagueTable.getWidth()) / 2f);
		leagueTable.setY(0);

		leagueAdapter = new LeagueListAdapter();
		leagueTable.setAdapter(leagueAdapter);
		// No leagues are set until setLeagueList runs; the cast selects the Array overload of
		// setItems.
		leagueAdapter.setItems((Array<League>) null);
		leagueAdapter.notifyListeners();

		leagueTable.setItemListener(new LeagueTapListener(this));

		tabStyle = new ListView.Style();
		tabStyle.itemWidth = tabWidth * 2 / 3;
		tabStyle.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.tabNormal);
		tabStyle.itemStyle.font = GameController.game.assets.defaultFont;
		tabStyle.itemStyle.fontColor = Color.WHITE;
		tabStyle.itemStyle.selectedBackground = new TextureRegionDrawable(GameController.game.assets.tabSelected);
		tabStyle.itemStyle.padding = ScreenMetrics.margin;

		// The row height is tabWidth and the capacity is the visible rows plus three. E.g. 600 px
		// with tabWidth 160 gives 3.75 + 3 = 6.75, which rounds to 7.
		matchTable = new ListView(tabStyle, Math.round((getHeight() - header.getHeight()) / tabWidth + 3),
				tabWidth);
		matchTable.setHeaders(new String[] { MessageText.getText(920),
				MessageText.getText(675), MessageText.getText(188) });
		// Pulling down at the top re-requests the whole match list through MatchRefreshListener.
		matchTable.setRefreshMode(RefreshMode.REFRESHABLE_TOP);
		matchTable.setPullListener(new MatchRefreshListener(this));

		// Fills the content to the right of the left panel; setLeagueList widens it to the full
		// viewport when there is only one league.
		matchTable.setSize(content.getWidth() - leftPanel.getWidth(), getHeight() - header.getHeight());

		matchTable.setX(leftPanel.getWidth());
		matchTable.setY(0);
		matchAdapter = new MatchListAdapter();
		matchTable.setAdapter(matchAdapter);
	}

	private void initMyMatchView() {

		tabStyle = new ListView.Style();
		tabStyle.itemWidth = tabWidth * 2 / 3;
		tabStyle.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.tabNormal);
		tabStyle.itemStyle.font = GameController.game.assets.defaultFont;
		tabStyle.itemStyle.fontColor = Color.WHITE;
		tabStyle.itemStyle.selectedBackground = new TextureRegionDrawable(GameController.game.assets.tabSelected);
		tabStyle.itemStyle.padding = ScreenMetrics.margin;

		// Capacity uses the full screen height, not the height minus the header. The int cast
		// binds before the division, so 720 / 160 gives 4, plus 2 gives 6.
		myMatchTable = new ListView(tabStyle, (int) this.getHeight() / tabWidth + 2, tabWidth);

		myMatchTable.setHeaders(new String[] { MessageText.getText(920), MessageText.getText(675), MessageText.getText(188), MessageText.getText(921), MessageText.getText(930), MessageText.getText(188) });
		// Both ends refresh: pulling down reloads page 0, and pulling past the bottom asks
		// MyMatchRefreshListener for the next page.
		myMatchTable.setRefreshMode(RefreshMode.REFRESHABLE_BOTH);
		myMatchTable.setPullListener(new MyMatchRefreshListener(this));
		myMatchTable.setSize(content.getWidth(), content.getHeight());
		myMatchTable.setY(0);

		myMatchAdapter = new MyMatchListAdapter();
		myMatchTable.setAdapter(myMatchAdapter);
	}

	/**
	 * Opens the ticket purchase dialog for one team of a match, with the price from the server and
	 * an amount argument of 1. It is silently ignored until the ticket price is known. The
	 * selection is recorded first, because BuyStockListener and onBetResult read it when the
	 * dialog confirms and the reply returns.
	 */
	public void openBuyDialog(Match match, Team team) {
		if (ticketPrice == null)
			return;

		selectedTeam = team;
		selectedMatch = match;
		buyDialog.open(match.getId(), team.getName(), team.getImgLink(), ticketPrice.getPrice(), 1, buyListener);
		buyDialog.show(this);
	}

	/**
	 * Index 1 shows the player's bets; every other index shows the league panel and the match
	 * list. The other tab's actors are removed first, so only one list sits in content.
	 */
	void switchTab(int index) {

		switch (index) {
		case 1:
			matchTable.remove();
			leftPanel.remove();
			content.addActor(myMatchTable);
			showLoadingCircle(true, myMatchTable);
			myMatchTable.finishLoading();
			// the player's bets are asked on each visit (setMyMatches hides the circle)
			myMatchTable.refresh();
			myMatchTable.scrollToTop();

			break;
		default:
			myMatchTable.remove();
			// leftPanel is re-added even when it is hidden, so the visibility chosen by
			// setLeagueList carries over.
			content.addActor(leftPanel);
			content.addActor(matchTable);
			showLoadingCircle(true, matchTable);
			matchTable.finishLoading();
			// the matches are asked on each visit, as the bets are (setMatchList hides the circle)
			matchTable.refresh();

			matchTable.scrollToTop();
			break;
		}
	}

	/**
	 * Receives the match list from CuocChauResponseHandler, which always passes a non-null Array.
	 * A non-empty list replaces the adapter's items and hides the loading circle. An empty one
	 * keeps the old items and shows a fixed text over the list.
	 */
	public void setMatchList(Array<Match> list) {
		if (matchAdapter != null) {
			if (list.size > 0) {
				matchAdapter.setItems(list);
				matchAdapter.notifyListeners();
				showLoadingCircle(false, matchTable);
				// rows to show: the empty-list text a league tap put up (LeagueTapListener) goes
				if (matchAdapter.getCount() > 0) {
					matchTable.hideMessage();
				}
			} else {
				AppLog.info("CuocChauAGameScreen", "khong co tran dau");
				matchTable.showMessage("khong co tran dau");
			}
		}
	}

	/**
	 * With exactly one league, the left panel is hidden and the match list spans the full viewport
	 * width, with its cells resized to match. Otherwise the panel shows and the list sits to its
	 * right, as built in initLeagueView. An empty list takes that second branch, so the panel
	 * shows with no leagues in it.
	 */
	public void setLeagueList(Array<League> list) {
		if (leagueAdapter != null) {
			if (list.size == 1) {
				leftPanel.setVisible(false);
				matchTable.setX(0);
				matchTable.setWidth(AbstractScreen.VIEWPORT_WIDTH);
				MatchView.setCellWidth(ScreenMetrics.margin, Math.round(content.getWidth()), headerHeight);
				// Redraws the existing rows with the new cell widths.
				matchAdapter.notifyListeners();
			} else {
				leftPanel.setVisible(true);
				matchTable.setX(leftPanel.getWidth());
				matchTable.setWidth(content.getWidth() - leftPanel.getWidth());
				MatchView.setCellWidth(ScreenMetrics.margin, Math.round(content.getWidth() - (getWidth() / 5f - ScreenMetrics.margin)), headerHeight);
				matchAdapter.notifyListeners();
			}

			leagueAdapter.setItems(list);
			leagueAdapter.notifyListeners();
		}
	}

	/**
	 * A null reply is ignored, so a price already received is kept.
	 */
	public void setTicketPrice(TicketPrice price) {
		if (price != null)
			ticketPrice = price;
	}

	/**
	 * Page 0 replaces the bets and any later page is appended, so pages must arrive in order for
	 * the rows to stay in order. E.g. page 0 with 10 bets, then page 1 with 10, leaves 20 rows
	 * with currentPosition 1. totalCount receives the page count, not an item count.
	 */
	public void setMyMatches(int indexPage, int totalPages, Array<MyMatch> list) {
		if (myMatchAdapter != null) {
			if (indexPage == 0) {
				myMatchAdapter.setItems(list);
			} else {
				for (int i = 0; i < list.size; i++) {
					myMatchAdapter.add(list.get(i));
				}
			}

			myMatchAdapter.currentPosition = indexPage;
			myMatchAdapter.totalCount = totalPages;
			myMatchAdapter.notifyListeners();
			showLoadingCircle(false, myMatchTable);
		}
	}

	@Override
	public void show() {
		super.show();

		NetworkService.sendScreenId(28);
		if (tabBar.getSelectedIndex() == 0) {
			switchTab(0);
		} else
			tabBar.select(0);

		if (NetworkService.isConnected()) {
			NetworkService.setGameType(GameId.GAMEID_WORLDCUP_CUOCCHAUA.getId(), null);
		}
	}

	@Override
	public String getScreenName() {
		return MessageText.getText(984);
	}

	/**
	 * Handles the reply to a winnings claim: the matching bet row is marked as no longer
	 * collectable and redrawn. A reply without an id, or one for a bet outside the loaded pages,
	 * changes nothing.
	 */
	public void onWinMoney(GetMatchWinMoney msg) {
		if (msg == null || msg.getMyMatchID() == null)
			return;
		
		MyMatch mm = myMatchAdapter.findByMatchId(msg.getMyMatchID());
		if (mm != null) {
			mm.setCanGetWin(false);
			myMatchAdapter.notifyListeners();
		}
	}

	/**
	 * The wait dialog is hidden first, whatever the outcome. A failure with a text shows that
	 * text, and a success for the selected match opens the result dialog with the chosen team. A
	 * failure without text, or a success for another match, shows nothing, and a reply that comes
	 * before any team was picked is dropped.
	 */
	public void onBetResult(BetMatch msg) {

		DialogUtil.hideWaitDialog();
		if (selectedTeam == null)
			return;

		if (!msg.getIsSucceed() && !Utils.isEmpty(msg.getMessage())) {
			DialogUtil.showMessage(msg.getMessage());
		} else if (msg.getMatchID().equals(selectedMatch.getId()) && msg.getIsSucceed()) {
			betDialog.setContent(selectedMatch.getId(), selectedTeam.getName(), selectedTeam.getImgLink(), msg.getMessage(), msg.getIsSucceed());
			betDialog.show(this);
		}
	}

	@Override
	protected boolean onKeyBack() {
		if (buyDialog.remove() || betDialog.remove()) {
			return true;
		}
		return super.onKeyBack();
	}

	@Override
	public void onLanguageChanged(Language selectedLang) {
		super.onLanguageChanged(selectedLang);

		setTitle(MessageText.getText(984));
		if (tabBar != null) {
			tabBar.setLabels(new String[] { MessageText.getText(1000), MessageText.getText(1001) });
			tabBar.setPosition(backButton2.getX() - marginSize - tabBar.getWidth(), header.getBackground().getBottomHeight());
		}

		myMatchTable.setHeaders(new String[] { MessageText.getText(920), MessageText.getText(675), MessageText.getText(188), MessageText.getText(921), MessageText.getText(930), MessageText.getText(188) });
		matchTable.setHeaders(new String[] { MessageText.getText(920), MessageText.getText(675), MessageText.getText(188) });
	}

	@Override
	public void setTitle(final String title) {
		super.setTitle(title);
		titleLabel3.setX(closeButton.getRight() + marginSize * 2);
	}

	@Override
	public void playBackgroundMusic() {
		// Chains the five tracks in musicTracks through GameController.
		GameController.playSoundChain(musicTracks, 0, 3, 5f, getRoot());
	}

	@Override
	public void clear() {
		super.clear();
	}
}
