/*
 * Shows the leaderboard types in a ListView. buildScreen sizes the TypeItem statics from the
 * content area, builds the list on a LeaderboardAdapter and routes taps through TapListener to
 * actionHandler, an ItemTapHandler that navigates. show and language changes re-notify the
 * adapter's listeners, and hide disposes the screen.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;

public class LeaderboardScreen extends SlidingPanelScreen {

	private ListView list;

	final ActionCallback actionHandler = new ItemTapHandler(this);

	public LeaderboardScreen() {
		super(GameController.game, MessageText.getText(525), false);
		buildScreen();
	}

	private void buildScreen() {
		background = new TextureRegionDrawable(GameController.game.assets.screenBackground);
		// These statics must be set before the adapter creates any TypeItem, because setValue
		// reads them for each row's size.
		TypeItem.maxHeight = ScreenMetrics.cellSize;
		TypeItem.width = content.getWidth();

		// create list view
		ListView.Style lvstyle = new ListView.Style();
		// Two thirds of a cell; a cell of 90 gives an edge of 60.
		lvstyle.edgeHeight = (int) (TypeItem.maxHeight * 2 / 3);
		lvstyle.itemStyle.background = new TextureRegionDrawable(GameController.game.assets.listBackground);
		lvstyle.itemStyle.font = GameController.game.assets.smallFont;
		lvstyle.itemStyle.fontColor = Color.DARK_GRAY;

		lvstyle.itemStyle.edge = new TextureRegionDrawable(GameController.game.assets.pullIndicator);
		lvstyle.itemStyle.padding = ScreenMetrics.margin;

		// Two rows beyond those that fit; content 400 high with cells of 80 gives round(5 + 2) =
		// 7.
		final int visibleCount = Math.round(content.getHeight() / TypeItem.maxHeight + 2);
		list = new ListView(lvstyle, visibleCount, Math.round(TypeItem.maxHeight));
		list.setSize(TypeItem.width, content.getHeight());
		list.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		list.setItemListener(new TapListener(this));
		list.setAdapter(new LeaderboardAdapter());

		content.addActor(list);

	}

	@Override
	public void onLanguageChanged(Language lang) {
		super.onLanguageChanged(lang);

		// Text 525 is re-read here, and the rows get new text because TypeItem.setValue reads
		// MessageText on each bind.
		setTitle(MessageText.getText(525));

		if (list != null) {
			if (list.getAdapter() != null) {
				list.getAdapter().notifyListeners();
			}
		}

	}

	@Override
	public String getScreenName() {
		return "LeaderboardGameScreen";
	}

	@Override
	public void show() {
		super.show();
		list.getAdapter().notifyListeners();
	}

	@Override
	public void hide() {
		super.hide();
		dispose();
	}

}
