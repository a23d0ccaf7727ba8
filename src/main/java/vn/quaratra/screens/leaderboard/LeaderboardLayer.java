/*
 * Builds a clipped side panel on the right of the screen with a three-column header and a paged
 * ListView of player rankings, choosing the header icon and adapter flags from the Mode. Pull
 * gestures on the list go to PageChangeListener, which sends page requests and updates currentPage
 * and pageLimit here. The network replies come back through the receive methods, which replace the
 * list on page 0 and append on later pages. Row taps go through RowTapListener to clickListener,
 * which requests the tapped player's profile.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.RotatingImage;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

/**
 * Side panel that lists leaderboard entries for one {@link Mode}, with
 * pull-to-refresh and load-more paging.
 */
public class LeaderboardLayer extends ModalLayer {
	/**
	 * Selects the header icon or text, the adapter flags and which network request
	 * PageChangeListener sends.
	 */
	public static enum Mode {
		RICHEST_WIN, RICHEST_RUBY, STRONGEST
	};

	private RotatingImage spinner;
	private ListView scrollList;
	private EntryAdapter adapter;
	private ClipGroup panel;
	/**
	 * Shared with RowTapListener, which passes each single-tapped row's user object here.
	 */
	final ActionCallback clickListener = new RankClickListener(this);;
	private Table header;
	private Label nameLabel, scoreLabel;
	private ImageTextButton tabButton;

	Mode mode = Mode.RICHEST_WIN;
	/**
	 * Exclusive bound on page indexes: onLoadMore asks for currentPage + 1 only when it is below
	 * this value. At 0 no further pages load until onRefresh raises it to Integer.MAX_VALUE, and
	 * an empty reply for page p sets it to p + 1.
	 */
	int pageLimit = 0;
	int currentPage = 0;
	/**
	 * Read once at construction from GameController.currentGameId and sent with each
	 * strongest-list request.
	 */
	byte listType = GameController.currentGameId;

	public LeaderboardLayer(Mode mode) {
		super();

		enableClose();
		// RankItem.width is static, so each new layer resets the row width for all rows: half the
		// viewport, e.g. 480 gives 240, or two thirds at 320 or narrower, about 213.
		RankItem.width = AbstractScreen.VIEWPORT_WIDTH / 2;
		if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
			RankItem.width = AbstractScreen.VIEWPORT_WIDTH * 2 / 3;
		}
		setup(mode);
	}

	private void setup(Mode mode) {
		final float margin = ScreenMetrics.margin;
		this.mode = mode;

		panel = new ClipGroup();
		panel.setClipping(true);
		panel.setSize(RankItem.width, AbstractScreen.VIEWPORT_HEIGHT);
		// Anchors the panel to the layer's right edge so it covers the rightmost RankItem.width.
		panel.setPosition(getWidth() - RankItem.width, 0);
		addActor(panel);

		header = new Table();
		header.setBackground(new NinePatchDrawable(GameController.game.assets.headerBackground));
		header.setSize(panel.getWidth() - 3 * margin, panel.getHeight() * 0.07f);
		// The header sits one margin below the layer's top and is inset three margins from the
		// panel's left, which is why it is three margins narrower than the panel.
		header.setPosition(3 * margin, getTop() - header.getHeight() - margin);
		header.right().top();
		panel.addActor(header);

		nameLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(270));
		scoreLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(209));
		// There is no default branch, so a Mode constant without a case here leaves tabButton null
		// when setTouchable is called on it.
		switch (this.mode) {
		case RICHEST_WIN:
			tabButton = UiFactory.createImageTextButton(GameController.game.assets.richestWinIcon, GameController.game.assets.font, Color.WHITE,"", null);
			break;
		case RICHEST_RUBY:
			tabButton = UiFactory.createImageTextButton(GameController.game.assets.richestRubyIcon, GameController.game.assets.font, Color.WHITE,"", null);
			break;
		case STRONGEST:
			tabButton = UiFactory.createImageTextButton(null, GameController.game.assets.font, Color.WHITE,
					MessageText.getText(185), null);
			break;
		}
		// The tab button only labels its column; with touch disabled it takes no taps.
		tabButton.setTouchable(Touchable.disabled);

		header.defaults().expandY().fillY();
		// Each column gets a third of the header width, which is only valid because setSize ran
		// above.
		header.add(nameLabel).width(header.getWidth() / 3);
		header.add(scoreLabel).width(header.getWidth() / 3);
		header.add(tabButton).width(header.getWidth() / 3);

		// setupList sizes the list from header.getHeight(), so it has to run after the header is
		// sized.
		setupList();

		spinner = new RotatingImage();
		spinner.invalidate();
		spinner.layout();
		spinner.setPosition((panel.getWidth() - spinner.getWidth()) / 2, (panel.getHeight() - spinner.getHeight()) / 2);
	}

	private void setupList() {
		ListView.Style style = new ListView.Style();
		style.edgeHeight = RankItem.height * 2 / 3;
		style.itemStyle.background = GameController.game.assets.rowBackground;
		style.itemStyle.edge = GameController.game.assets.edgeImage;
		style.itemStyle.fontColor = Color.WHITE;
		style.itemStyle.divider = new TextureRegionDrawable(GameController.game.assets.edgeDrawable);
		style.itemStyle.padding = ScreenMetrics.margin;

		// Row pool size is the number of rows fitting the layer height plus 2, rounded; e.g. a
		// height of 480 with rows 60 high gives 10.
		scrollList = new ListView(style, Math.round(getHeight() / RankItem.height + 2), Math.round(RankItem.height));
		// The list fills the panel below the header, leaving two margins for the header's top gap
		// and spacing.
		scrollList.setSize(panel.getWidth(), panel.getHeight() - header.getHeight() - ScreenMetrics.margin * 2);
		scrollList.setPosition(0, 0);
		scrollList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
		scrollList.setHeaders(MessageText.getText(920),
				MessageText.getText(675),
				MessageText.getText(188),
				MessageText.getText(921),
				MessageText.getText(930),
				MessageText.getText(188));
		scrollList.setAutoScroll(true);
		// Pull gestures are reported here: onRefresh reloads page 0 and onLoadMore asks for the
		// next page.
		scrollList.setPullListener(new PageChangeListener(this));
		scrollList.setItemListener(new RowTapListener(this));
		scrollList.setX(0);
		panel.addActor(scrollList);

		// The two richest modes build the adapter with (true, false); STRONGEST falls to the
		// default branch and gets (false, true).
		switch (mode) {
		case RICHEST_WIN:
			adapter = new EntryAdapter(true, false);
			break;
		case RICHEST_RUBY:
			adapter = new EntryAdapter(true, false);
			break;
		default:
			adapter = new EntryAdapter(false, true);
			break;
		}
		scrollList.setAdapter(adapter);
	}

	public boolean show(boolean animate, boolean immediate) {
		panel.clearActions();
		setOverlay(true);
		panel.setVisible(true);
		panel.getColor().a = 1;
		// Each child is moved to the viewport's right edge and slides back to its saved position,
		// the i-th one delayed 0.02 s times i, so the rows cascade in.
		if (animate) {
			Interpolation s = new Interpolation.SwingOut(0.05f);
			for (int i = 0; i < panel.getChildren().size; i++) {
				Actor e = panel.getChildren().get(i);
				float X = e.getX(), Y = e.getY();

				e.setX(AbstractScreen.VIEWPORT_WIDTH);
				e.clearActions();
				e.addAction(Actions.delay(0.02f * i, Actions.moveTo(X, Y, 0.2f, s)));
			}
		}
		background.setVisible(true);
		// Clears only the panel's own actions; the children's slide-in actions added above keep
		// running.
		panel.clearActions();
		GameController.game.getCurrentScreen().addLayer(this);

		// reset all components
		scrollList.finishLoading();
		scrollList.scrollToTop();
		scrollList.scrollToTop();
		adapter.notifyListeners();
		return true;
	}

	@Override
	public void tryClose() {
		// Every child slides to x equal to the panel width, just past the clipped edge, over 0.1
		// s; this method does not remove the layer itself.
		background.setVisible(false);
		Interpolation s = new Interpolation.SwingOut(0.2f);

		for (int i = 0; i < panel.getChildren().size; i++) {
			Actor e = panel.getChildren().get(i);
			float X = panel.getWidth(), Y = e.getY();
			e.clearActions();
			e.addAction(Actions.delay(0 * i, Actions.moveTo(X, Y, 0.1f, s)));
		}
		setOverlay(false);

	}

	/**
	 * The overlay drawable is set while the panel is shown and cleared when it closes.
	 */
	public void setOverlay(boolean value) {
		if (value) {
			panel.background = GameController.game.assets.overlayBackground;
		} else {
			panel.background = null;
		}
	}

	/**
	 * An empty page p sets pageLimit to p + 1, so loading more stops; e.g. an empty page 3 gives
	 * limit 4, and currentPage 3 + 1 is not below it. Page 0 replaces the items, later non-empty
	 * pages append and empty later pages change nothing.
	 */
	public void receiveStrongestList(byte pageIndex, Array<PlayerModel> items) {
		AppLog.info("LeaderboardLayer", "onReceivedStrongestList: page=" + pageIndex);
		if (items.size == 0) {
			pageLimit = pageIndex + 1;
		}
		DialogUtil.hideWaitDialog();
		if (pageIndex == 0) {
			adapter.clearItems();
			adapter.setItems(items);
		} else if (items.size > 0) {
			adapter.addItems(items);
		}
		adapter.notifyListeners();
		scrollList.scrollToTop();
		// the page came: the pull that asked for it ends
		scrollList.finishLoading();
	}

	/**
	 * Handles the richest lists with the same paging rules as receiveStrongestList.
	 */
	public void receiveRichestList(byte pageIndex, Array<PlayerModel> items) {
		AppLog.info("LeaderboardLayer", "onReceivedRichestList: page=" + pageIndex);
		if (items.size == 0) {
			pageLimit = pageIndex + 1;
		}
		DialogUtil.hideWaitDialog();
		if (pageIndex == 0) {
			adapter.clearItems();
			adapter.setItems(items);
		} else if (items.size > 0) {
			adapter.addItems(items);
		}
		adapter.notifyListeners();
		scrollList.scrollToTop();
		scrollList.finishLoading();
	}

	/**
	 * Same paging rules as receiveRichestList with an int page index, but the scroll position and
	 * pull state are left as they are.
	 */
	public void receiveRichestPage(int pageIndex, Array<PlayerModel> items) {
		AppLog.info("LeaderboardLayer", "onReceivedRichestList: page=" + pageIndex);
		if (items.size == 0) {
			pageLimit = pageIndex + 1;
		}
		DialogUtil.hideWaitDialog();
		if (pageIndex == 0) {
			adapter.clearItems();
			adapter.setItems(items);
		} else if (items.size > 0) {
			adapter.addItems(items);
		}
		adapter.notifyListeners();
	}

	/**
	 * Casts each row child to RankItem and toggles its ruby display; does nothing before the list
	 * exists or when it has no rows.
	 */
	public void setRowsEnabled(boolean state) {
		if (scrollList != null && scrollList.getChildren2().size > 0) {
			for (int i = 0; i < scrollList.getChildren2().size; i++) {
				RankItem item = (RankItem) scrollList.getChildren2().get(i);
				item.setRubyVisible(state);
			}
		}
	}

}
