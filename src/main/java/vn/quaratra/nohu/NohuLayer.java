/*
 * Modal popup that lists players' bet results one page at a time. A shared instance builds its
 * actor tree once: title, column header, list and footer pager. Each show() asks NoHuNetwork for
 * page 0 and scales the panel in. The response reaches setHistoryPage, which turns each user
 * record into a history row with card labels and passes the rows to the adapter through
 * setHistory. Pager changes run PageProgressAction, which calls requestPage again, so the cycle of
 * request and callback repeats for every page.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.nohu.CardResultData;
import iwin.vn.json.message.nohu.NoHuListUser;
import iwin.vn.json.message.nohu.NoHuUserHistory;
import iwin.vn.json.message.nohu.NoHuUserHistoryList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

public class NohuLayer extends ModalLayer {

	/** The instance**/
	static NohuLayer instance;
	
	/** The root group as the frame**/
	private ClipGroup root;
	
	/** The content area**/
	private ClipGroup content;
	
	/** The top bar to place the close button**/
	private ClipGroup topBar;
	
	/** The header of the history list**/
	private Table headerTable;
	
	/** The first column**/
	private Label colFirst;
	
	/** The second column**/
	private Label colSecond;
	
	/** The third column**/
	private Label colThird;
	
	/** The fourth column**/
	private Label colFourth;
	
	/** The 5th column**/
	private Label colFifth;
	
	/** The empty label**/
	private Label emptyLabel;
	
	/** The history list**/
	private ListView historyList;
	
	/** The adapter to feed data to the history list**/
	private CardHistoryAdapter historyAdapter;
	
	/** The close button**/
	private Image closeImage;
	
	/** The title**/
	private Image titleImage;
	
	/** The pager to navigate to other pages**/
	private PagerWidget pager;
	
	/** The footer**/
	private ClipGroup footer;
	
	/** The background**/
	private Image background6;
	
	/** The footer image**/
	private Image footerImage;
	
	/** Default size/height/padding/margin**/
	private float padding = ScreenMetrics.margin * 2;
	
	/**
	 * Created on the first call and reused after that, so the layout is built once and show()
	 * always adds this same instance to the screen.
	 */
	public static NohuLayer getInstance() {
		if (instance == null) {
			instance = new NohuLayer();
		}
		return instance;
	}
	
	/**
	 * Builds the whole actor tree here; show() later only refreshes data, header text and the
	 * close image.
	 */
	public NohuLayer() {
		super();
		setBackground(GameController.game.assets.overlayBackground);
		disableClose();
		buildLayout();
	}
	
	/**
	 * Build the popup
	 */
	private void buildLayout() {
		root = new ClipGroup();
		// Root is the viewport width minus four margins and two thirds of the viewport height. The
		// spare height is divided by 1.5, which puts the root above centre. For example, a height
		// of 720 gives a root of 480 at y = 240 / 1.5 = 160, where centring would give 120.
		root.setSize(AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.margin * 4, AbstractScreen.VIEWPORT_HEIGHT * 2 / 3);
		root.setPosition((AbstractScreen.VIEWPORT_WIDTH - root.getWidth()) / 2, (AbstractScreen.VIEWPORT_HEIGHT - root.getHeight()) / 1.5f);
		
		titleImage = new Image(GameController.game.assets.historyTitle);
		titleImage.setPosition(root.getWidth() / 2 - titleImage.getWidth() / 2, root.getHeight() - titleImage.getHeight());
		
		content = new ClipGroup();
		content.setSize(root.getWidth(), root.getHeight() - titleImage.getHeight());
		
		background6 = new Image(GameController.game.assets.historyPanel);
		// The background is taller than content by padding and shifted down by it, so it also
		// covers the footer, which sits below content's origin.
		background6.setSize(content.getWidth(), content.getHeight() + padding);
		background6.setPosition(0, -padding);
		content.addActor(background6);
		
		//the top bar with the close button
		topBar = new ClipGroup();
		
		closeImage = new Image(GameController.game.assets.closeButton);
		closeImage.addListener(new ClosePanelListener(this));
		// The close image sits half outside content's right edge and a fifth of its height below
		// content's top.
		closeImage.setPosition(content.getRight() - closeImage.getWidth()/2, content.getTop() - closeImage.getHeight()/5);
		topBar.addActor(closeImage);
		
		// Order matters: the list uses the header's y and the row widths set in buildHeader, and
		// the footer uses the list's y.
		buildHeader();
		buildHistoryList();
		buildPager();
		
		// The top bar is added last so the close image draws over the content.
		root.addActor(titleImage);
		root.addActor(content);
		root.addActor(topBar);
		this.addActor(root);
	}

	/**
	 * Build the header
	 */
	private void buildHeader() {
		//init
		headerTable = new Table();
		headerTable.setBackground(GameController.game.assets.historyHeader);
		// The header is two thirds of cellGap tall and pinned to the top of content.
		headerTable.setSize(content.getWidth(), ScreenMetrics.cellGap * 2 / 3);
		headerTable.setPosition(0, content.getHeight() - headerTable.getHeight());
		headerTable.right().top();
		
		BitmapFont font = GameController.game.assets.defaultFont;
		
		colFirst = UiFactory.createLabel(font, MessageText.getText(1237), Align.center);
		colFirst.setEllipsis(true);
		colSecond = UiFactory.createLabel(font, MessageText.getText(209), Align.center);
		colSecond.setEllipsis(true);
		colThird = UiFactory.createLabel(font, MessageText.getText(1374), Align.center);
		colThird.setEllipsis(true);
		colFourth = UiFactory.createLabel(font, MessageText.getText(1376), Align.center);
		colFourth.setEllipsis(true);
		colFifth = UiFactory.createLabel(font, MessageText.getText(1375), Align.center);
		colFifth.setEllipsis(true);
		
		headerTable.defaults().expandY().fillY();
		// The fractions add up to ten tenths, so the columns fill the header. For a width of 1000
		// they are 250, 125, 125, 150 and 350.
		headerTable.add(colFirst).width(headerTable.getWidth() * 2.5f / 10f);
		headerTable.add(colSecond).width(headerTable.getWidth() * 1.25f / 10f);
		headerTable.add(colThird).width(headerTable.getWidth() * 1.25f / 10f);
		headerTable.add(colFourth).width(headerTable.getWidth() * 1.5f / 10f);
		headerTable.add(colFifth).width(headerTable.getWidth() * 3.5f / 10f);
		
		// HistoryRow gets the same five column widths as the header, so list rows line up under
		// the titles.
		HistoryRow.setColumnWidths((int)root.getWidth(), 
								   ScreenMetrics.cellGap / 2,
								   0,
								   (int)(headerTable.getWidth() * 2.5f / 10f),
								   (int)(headerTable.getWidth() * 1.25f / 10f),
								   (int)(headerTable.getWidth() * 1.25f / 10f),
								   (int)(headerTable.getWidth() * 1.5f / 10f),
								   (int)(headerTable.getWidth() * 3.5f / 10f),
								   0);
		
		emptyLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(821), Align.center);
		// Centred in content; setHistory shows it only when a page has no rows.
		emptyLabel.setPosition((content.getWidth() - emptyLabel.getWidth()) / 2, (content.getHeight() - emptyLabel.getHeight()) / 2);
		
		content.addActor(headerTable);
		content.addActor(emptyLabel);
	}
	
	/**
	 * Build the history list
	 */
	private void buildHistoryList() {
		ListView.Style style = new ListView.Style();
		style.itemStyle.font = GameController.game.assets.listFont;
		style.itemStyle.fontColor = Color.WHITE;
		style.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.listItemBackground);
		style.itemStyle.padding = ScreenMetrics.margin;
		
		// The second argument is round(header y / rowHeight + 3); a header at y 400 with rows of
		// 50 gives 11.
		historyList = new ListView(style, Math.round(headerTable.getY() / HistoryRow.rowHeight + 3), HistoryRow.rowHeight);
		historyList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		
		// The height is capped at ten rows minus half a row. When the space under the header is
		// smaller, the list fills that space minus half a row. With rows of 50 and 600 free, the
		// height is 475.
		if(content.getHeight() - headerTable.getHeight() > HistoryRow.rowHeight * 10)
			historyList.setSize(content.getWidth(), HistoryRow.rowHeight * 10 - HistoryRow.rowHeight / 2);
		else
			historyList.setSize(content.getWidth(), content.getHeight() - headerTable.getHeight() - HistoryRow.rowHeight / 2);
		
		// Starting half a row up means that, in the fill case, the list's top meets the header's
		// bottom exactly.
		historyList.setPosition(0, HistoryRow.rowHeight / 2);
		
		content.addActor(historyList);
		
		historyAdapter = new CardHistoryAdapter();
		historyList.setAdapter(historyAdapter);
	}

	@Override
	public boolean show(boolean animated) {
		// Each show starts again from the first page; the rows arrive later through
		// setHistoryPage.
		requestPage(0);
		
		// Restores root's visibility and full alpha before the entry animation starts.
		this.root.clearActions();
		this.root.setVisible(true);
		this.root.getColor().a = 1;
		
		if (animated) {
			// Each child of root (title, content and top bar) grows from 0.1 to full scale over
			// 0.5 s around its centre, with a swing-out easing of 0.45.
			Interpolation.SwingOut easing = new Interpolation.SwingOut(0.45f);
	    	for (int i = 0; i < this.root.getChildren().size; i++) {
	    		Actor actor = this.root.getChildren().get(i);
	    		actor.setOrigin(Align.center);
	    		actor.setScale(0.1f);
	    		actor.clearActions();
	    		actor.clearActions();
	    		actor.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f, easing));
	    	}
		}
    	
    	this.background.setVisible(true);
    	// This clears only root's own actions; the scale actions on its children keep running.
    	this.root.clearActions();
    	
    	// Adds the shared instance, not necessarily this one, to the current screen's layers.
    	GameController.game.getCurrentScreen().addLayer(NohuLayer.getInstance());
    	
    	// Header texts are fetched again from MessageText on every show.
    	updateTitles();
    	
    	// Mode 1 uses the other close-button drawable; every other mode uses the default one.
    	if(GameController.defaultGameMode == 1)
    	{
    		closeImage.setDrawable(GameController.game.assets.closeButtonAlt);
    	}
    	else
    	{
    		closeImage.setDrawable(GameController.game.assets.closeButton);
    	}
		
		//test: using hard code data
		NoHuUserHistoryList userHistoryList  = new NoHuUserHistoryList();
		
		for (int i = 0; i < 5; i++) {
			NoHuUserHistory history = new NoHuUserHistory();
			history.time = 12122016;
			history.HuChoice = i * 1000;
			history.resultMoney = i * 2000;
			history.result = "test" + "+" + i;
			history.userName = "name" + i;
			
			for (int j = 0; j < 5; j++) {
				Card card = new Card((byte)(i + 10), 1);
				CardResultData data = new CardResultData();
				data.dataCard = card.getLabel();
				data.type = card.suit;
				
				history.cardResult.add(data);
			}
		}
		
		return true;
	}
	
	/**
	 * Set the history data to show on the list view
	 * @param userHistoryList The list of users and their results
	 */
	public void setHistory(NoHuUserHistoryList userHistoryList) {
		// An empty page shows the centred empty message; any rows hide it.
		if (userHistoryList.userHistoryList.size > 0) {
			emptyLabel.setVisible(false);
		}
		else {
			emptyLabel.setVisible(true);
		}
		
		// The adapter takes the new items first, then notifies its listeners so the list view
		// picks them up.
		historyAdapter.setItems(userHistoryList.userHistoryList);
		historyAdapter.notifyListeners();
	}
	
	/**
	 * Update the header's text
	 */
	private void updateTitles() {
		colFirst.setText(MessageText.getText(1237));
		colSecond.setText(MessageText.getText(209));
		colThird.setText(MessageText.getText(1374));
		colFourth.setText(MessageText.getText(1376));
		colFifth.setText(MessageText.getText(1375));		
	}
	
	/**
	 * Build the pager
	 */
	public void buildPager() {
		//init
		footer = new ClipGroup();
		
		footerImage = new Image(GameController.game.assets.historyFooter);
		footer.addActor(footerImage);
		
		footer.setSize(content.getWidth(), padding);
		// The footer sits just below content's origin, inside the strip the background extends
		// into.
		footer.setPosition(0, -footer.getHeight());
		footerImage.setWidth(footer.getWidth());
		// The footer image is raised by the footer's height plus the list's y offset.
		footerImage.setPosition(0, footer.getHeight() + historyList.getY());
		
		content.addActor(footer);
		
		pager = new PagerWidget();
		footer.addActor(pager);
		// Centres the pager in the footer, then raises it by half the list's y. A footer 40 high,
		// a pager 20 high and a list y of 25 give 10 + 12.5 = 22.5.
		pager.setPosition(footer.getWidth() / 2 - pager.getWidth() / 2, footer.getHeight() / 2 - pager.getHeight() / 2 + historyList.getY() / 2);
		// Pager changes call requestPage through PageProgressAction, which takes the page index
		// from the action's delta.
		pager.setAction(new PageProgressAction(this));
		
	}
	
	/**
	 * Request to get list no hu data
	 * @param page The page index
	 */
	public void requestPage(int page) {
		// Returns nothing; the page data comes back later through setHistoryPage.
		NoHuNetwork.getInstance().requestListNoHu(page);
	}
	
	/**
	 * The callback for the network, to show this page
	 * @param user The response of the requestListNoHu
	 */
	public void setHistoryPage(NoHuListUser user) {
		// The page count is set from the response before the pager moves to the response's page.
		pager.setPageCount(user.totalPage);
		pager.goToPage(user.page);
		
		NoHuUserHistoryList userHistoryList = new NoHuUserHistoryList();
		for (int i = 0; i < user.users.size; i++) {
			NoHuUserHistory history = new NoHuUserHistory();
			history.time = user.users.get(i).time;
			history.HuChoice = user.users.get(i).betMoney;
			history.resultMoney = user.users.get(i).receivedMoney;
			history.userName = user.users.get(i).username;
			
			// Each card byte goes through Card with a second argument of 1, giving the label and
			// suit stored in the row.
			for (int j = 0; j < user.users.get(i).cards.length; j++) {		
				Card card = new Card(user.users.get(i).cards[j], 1);
				CardResultData data = new CardResultData();
				data.dataCard = card.getLabel();
				data.type = card.suit;
				
				history.cardResult.add(data);
			}

			userHistoryList.userHistoryList.add(history);
		}

		this.setHistory(userHistoryList);
		// The pager is centred again with the buildPager formula, now using its width after the
		// page update.
		pager.setPosition(footer.getWidth() / 2 - pager.getWidth() / 2, footer.getHeight() / 2 - pager.getHeight() / 2 + historyList.getY() / 2);
	}
}
