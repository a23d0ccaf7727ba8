/*
 * Shows a scrollable grid of apps and categories, grouped under headers. The constructor wraps a
 * FilterableList in a pane that scrolls only vertically. loadCategories later clears the list and
 * adds one header per non-empty group. Each header holds a table of image buttons whose icons load
 * from the web and whose clicks go to AppClickListener. setLoading and loadCategories share the
 * loading circle over the scroll pane.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.AppList;
import vn.quaratra.models.AppOrCategory;
import vn.quaratra.models.CategoryList;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.ImageLabelButton;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.Language;

public class MoreAppsScreen extends SlidingPanelScreen {

	private ScrollPane scrollPane;

	private FilterableList appList;

	public MoreAppsScreen(IWinGame iwinGame) {
		super(iwinGame, MessageText.getText(203));
		background = new TextureRegionDrawable(
				GameController.game.assets.backgroundRegion);
		buildScreen();
	}

	@Override
	public String getScreenName() {
		return "MoreScreen";
	}

	private void buildScreen() {
		appList = new FilterableList(false);
		scrollPane = new ScrollPane(appList);
		// Horizontal scrolling is off and vertical scrolling is on; the pane fills the content
		// area.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(content.getWidth(), content.getHeight());
		content.addActor(scrollPane);
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void onLanguageChanged(Language newLanguage) {
		super.onLanguageChanged(newLanguage);
		// Re-reads message 203, the same title the constructor passes in.
		setTitle(MessageText.getText(203));
	}

	public void loadCategories(CategoryList categories) {
		// The circle is hidden first, so a null result still clears it and leaves the current
		// items in place.
		showLoadingCircle(false, scrollPane);
		if (categories == null || categories.cat == null)
			return;
		int margin = ScreenMetrics.margin;
		TextureRegionDrawable cellDrawable = new TextureRegionDrawable(
				GameController.game.assets.cellRegion);
		// Six square cells per row when the viewport is taller than 320, otherwise four; each cell
		// is the screen width divided by that count.
		int numPerRow = VIEWPORT_HEIGHT > 320 ? 6 : 4;
		float width_height = getWidth() / numPerRow;
		float height_width = width_height;
		// The icon side is the cell size minus a margin on each side, minus the label's taller
		// font metric, minus 1. E.g. a 480-wide screen with 6 per row gives 80; with a margin of 5
		// and a line height of 20, the icon is 80 - 10 - 20 - 1 = 49.
		float imgSize = height_width
				- margin
				* 2
				- Math.max(GameController.game.assets.defaultFont
						.getLineHeight(),
						GameController.game.assets.defaultFont
								.getCapHeight()) - 1;
		cellDrawable.setMinWidth(imgSize);
		cellDrawable.setMinHeight(imgSize);
		appList.clearItems();

		int numGroup = categories.cat.size;
		// One placeholder background drawable is shared by every cell button.
		TextureRegionDrawable imgBackground = new TextureRegionDrawable(GameController.game.assets.placeholderRegion);
		for (int i = 0; i < numGroup; ++i) {
			AppList app = categories.cat.get(i);
			// Null groups and groups with no entries produce no header.
			if (app != null) {
				int numSub = app.list.size;
				if (numSub > 0) {
					Table subTable = new Table();
					subTable.top();
					subTable.defaults().center().expandX().fillX()
							.padLeft(-1).padTop(-1);
					FilterableList.ListItem.ListItemStyle headerStyle = new FilterableList.ListItem.ListItemStyle();
					headerStyle.headerBackground = new NinePatchDrawable(
							GameController.game.assets.panelPatch);
					headerStyle.fontColor = ScreenMetrics.colorDarkGray;
					// number of rows, rounded up
					int rows = numSub / numPerRow;
					if (numSub % numPerRow > 0)
						rows += 1;
					// E.g. 7 entries at 6 per row need 2 rows, so the group body is two cells
					// tall.
					headerStyle.rowHeight = (int) (rows * height_width);
					FilterableList.ListItem header = new FilterableList.ListItem(app.title,
							false, headerStyle);
					
					header.setSelectable(false);
					for (int j = 0; j < numSub; ++j) {
						AppOrCategory item = app.list.get(j);

						ImageLabelButton.ImageLabelButtonStyle style = new ImageLabelButton.ImageLabelButtonStyle();
						style.labelStyle.font = GameController.game.assets.defaultFont;
						style.labelStyle.fontColor = ScreenMetrics.colorGray;
						style.background = imgBackground;
						style.normalDrawable = cellDrawable;
						ImageLabelButton itemButton = new ImageLabelButton(
								style,
								(byte) -1,
								TextUtils2.truncateText(
										style.labelStyle.font, item.title,
										width_height - margin * 4), new AppClickListener(
										this, item));
						itemButton.padLeft(margin).padRight(margin);

						// The region returned now is used as the first icon; IconLoadListener
						// swaps it if a TextureRegion is delivered later.
						TextureRegion region = ImageService.getWebImage(
								item.img, new IconLoadListener(this,itemButton));
						TextureRegionDrawable icon = new TextureRegionDrawable(
								region);
						itemButton.setDrawables(icon, null, null);
						itemButton.setImageSize(imgSize, imgSize);
						// A new row starts after the last column, e.g. after column 5 when six
						// cells fit per row.
						if (subTable.add(itemButton).height(height_width)
								.getColumn() == numPerRow - 1) subTable.row();
					}
					header.setShowCount(false);
					header.addSubItem(subTable);
					appList.addItem(header);
				}
			}
		}
		// The list is refreshed once, after all groups have been added.
		appList.refresh();

	}

	public void setLoading(boolean show) {
		showLoadingCircle(show, scrollPane);
	}

	@Override
	public void show() {
		super.show();
	}

}
