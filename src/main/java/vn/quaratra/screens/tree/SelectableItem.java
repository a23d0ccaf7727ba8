/*
 * A list row showing an item's avatar, name and detail, with a checkbox on the right that follows
 * the item's selected flag. The avatar and name are fetched by user id, with callbacks that update
 * the row once they arrive; taps and checkbox actions go through the package's listener and relay
 * classes.
 */
package vn.quaratra.screens.tree;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.base.BaseItem;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.models.FriendRequestItem;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ListItem;
import vn.quaratra.services.ImageService;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;

/**
 * The checkbox mirrors the selected flag of a FriendRequestItem; the rows are base.BaseItem (the
 * sender's Facebook id gives the avatar and name).
 */
public class SelectableItem extends ListItem {
	CheckBox checkBox;
	public ActionCallback onClick;
	
	public SelectableItem(DisplayItem item, float x, float y, float width, float height) {
		super(item, x, y, width, height);
		setTitleColor(Color.BLACK);
		setDetailColor(Color.RED);
		detailLabel.setAlignment(Align.bottomLeft);
		
		checkBox = UiFactory.createCheckBox(
				new TextureRegionDrawable(GameController.game.assets.checkedRegion), 
				new TextureRegionDrawable(GameController.game.assets.uncheckedRegion), 
				GameController.game.assets.font, 
				"", 
				new ItemActionRelay(this));
		
		checkBox.setName("cbSelected");
		// Strips the checkbox down to its image, and pack sizes it to that image.
		checkBox.clearChildren();
		checkBox.add(checkBox.getImage()).fill();
		checkBox.pack();
		addActor(checkBox);
		
		SelectableItem.this.addListener(new ItemTapListener(this));
		// Runs again now that checkBox exists, because any earlier call, made before the field was
		// assigned, skipped the checkbox.
		setItem(this.item);
	}

	@Override
	public void setItem(DisplayItem item) {
		this.item = item;
		setDetail(item.getDetail());
		if (checkBox != null) 
			checkBox.setChecked(((FriendRequestItem) item).isSelected());
		// The item must be a BaseItem here and a FriendRequestItem above, or a cast throws; the
		// returned icon and name show at once, and the callbacks replace them later.
		setIcon(ImageService.getFacebookAvatar(((BaseItem) item).getUserId(), new ItemImageCallback(this)));
		setName(FacebookUtils.fetchUserName(((BaseItem) item).getUserId(), new ItemNameCallback(this)));
	}

	@Override
	protected void refresh() {
		// The icon is centred vertically with the same padding on its left, and the checkbox gets
		// that padding on its right. Example: a height of 100 and an icon of 80 give a padding of
		// 10, with the icon at (10,10).
		float padding = (getHeight() - icon.getHeight()) / 2;
		icon.setPosition(padding, padding);
		titleLabel.setPosition(icon.getRight() + ScreenMetrics.margin, icon.getTop() - titleLabel.getHeight());
		detailLabel.setPosition(icon.getRight() + ScreenMetrics.margin, icon.getY());
		checkBox.setPosition(getWidth() - checkBox.getWidth() - padding, (getHeight() - checkBox.getHeight()) / 2);
	}
}
