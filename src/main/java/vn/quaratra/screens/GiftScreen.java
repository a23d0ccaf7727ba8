/*
 * Lists received gift requests as rows with checkboxes, and has a footer with open, ignore and
 * select-all controls. showGifts rebuilds the rows from incoming requests and keeps the loading
 * circle up for one second. onGiftsOpened applies opened results by updating values and disabling
 * the matching rows. Row clicks and the select-all box keep each item's selected flag and the
 * select-all state in step through syncSelectAll.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.friend.FacebookRequest;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.base.BaseItem;
import vn.quaratra.models.FriendRequestItem;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ListItem;
import vn.quaratra.screens.ui.ListView;
import vn.me.a.screen.Language;

public class GiftScreen extends SlidingPanelScreen {

	/**
	 * Package-private so the footer listeners and the delayed hide action can reach its items and
	 * rows.
	 */
	ListView giftListView;

	/**
	 * Holds one FriendRequestItem per request from the latest showGifts; the casts below rely on
	 * that.
	 */
	private Array<BaseItem> gifts;

	private ImageTextButton openButton;

	private ImageTextButton ignoreButton;

	private ClipGroup footer;

	CheckBox selectAllCheckBox;

	private ClipGroup header3;

	private Label titleLabel6;

	public GiftScreen(IWinGame iwinGame, String title) {
		super(iwinGame, title);
		background = new TextureRegionDrawable(
				GameController.game.assets.backgroundRegion);

		buildScreen();

		// Order matters: buildGiftList reads both the footer and header heights, so the footer
		// must be built before the list.
		buildBottomBar();
		buildGiftList();
		gifts = new Array<BaseItem>();
	}

	private void buildScreen() {

		header3 = new ClipGroup();
		header3.background = new NinePatchDrawable(
				GameController.game.assets.panelPatch);

		titleLabel6 = UiFactory.createLabel(
				GameController.game.assets.defaultFont, Color.BLACK, "",
				Align.left);
		// The header is one text line tall, plus a margin above and below, and it is pinned to the
		// top of the content area.
		header3.setSize(getWidth(), titleLabel6.getHeight()
				+ ScreenMetrics.margin * 2);
		header3.setPosition(0, content.getHeight() - header3.getHeight());

		titleLabel6.setPosition(20, (header3.getHeight() - titleLabel6
				.getHeight()) / 2);

		header3.addActor(titleLabel6);
		content.addActor(header3);

	}

	private void buildGiftList() {
		giftListView = new ListView(9, (int) getWidth(),
				ScreenMetrics.minHeaderSize + ScreenMetrics.margin * 2);
		giftListView.setPosition(0, (int) footer.getHeight());
		giftListView.setOddBackground(GameController.game.assets.rowRegion);
		giftListView
				.setEvenBackground(GameController.game.assets.rowRegion);
		giftListView
				.setItemBackground(GameController.game.assets.itemRegion);
		// The list starts at the footer's top edge and fills the space up to the header: content
		// height minus header and footer.
		giftListView.setSize(getWidth(), content.getHeight() - header3.getHeight() - footer
				.getHeight());
		giftListView.setItemClickListener(new GiftSelectListener(this));
		content.addActor(giftListView);
	}

	/**
	 * Lays out the footer one cell tall. The open and ignore buttons sit left to right, are at
	 * least buttonHeight wide and are inset vertically. The select-all box is aligned to the right
	 * edge.
	 */
	private void buildBottomBar() {
		footer = new ClipGroup();
		footer.background = GameController.game.assets.footerBackground;
		openButton = UiFactory.createImageTextButton(
				GameController.game.assets.openIcon,
				MessageText.getText(894),
				GameController.game.assets.defaultFont, true,
				new OpenGiftListener(this));
		openButton.setName("OPEN GIFT");
		ignoreButton = UiFactory.createImageTextButton(
				GameController.game.assets.ignoreIcon,
				MessageText.getText(883),
				GameController.game.assets.defaultFont, true,
				new IgnoreGiftListener(this));
		ignoreButton.setName("BUTTON IGNORE GIFT");
		selectAllCheckBox = UiFactory.createCheckBox(
				new TextureRegionDrawable(
						GameController.game.assets.checkOnIcon),
				new TextureRegionDrawable(
						GameController.game.assets.checkOffIcon),
				GameController.game.assets.defaultFont,
				MessageText.getText(775), new SelectAllListener(this));
		// Integer division, so an odd screen margin such as 7 gives 3.
		float margin = ScreenMetrics.margin / 2;
		footer.setSize(getWidth(), ScreenMetrics.cellSize);
		openButton.setSize(
				Math.max(ScreenMetrics.buttonHeight, openButton.getWidth()),
				footer.getHeight() - margin * 2);
		openButton.setPosition(margin * 2, (footer.getHeight() - openButton
				.getHeight()) / 2);
		ignoreButton.setSize(
				Math.max(ScreenMetrics.buttonHeight, ignoreButton.getWidth()),
				openButton.getHeight());
		ignoreButton.setPosition(openButton.getRight() + margin,
				(footer.getHeight() - ignoreButton.getHeight()) / 2);
		selectAllCheckBox.setPosition(getWidth() - selectAllCheckBox.getWidth() - margin * 2,
				(footer.getHeight() - selectAllCheckBox.getHeight()) / 2);
		footer.addActor(openButton);
		footer.addActor(ignoreButton);
		footer.addActor(selectAllCheckBox);

		content.addActor(footer);
	}

	@Override
	public String getScreenName() {
		return "MyGiftScreen";
	}

	/**
	 * Wraps each request in a FriendRequestItem and pushes the items into the list. It then clears
	 * the item pool, refreshes the list and shows every row's checkbox.
	 */
	public void showGifts(Array<FacebookRequest> request) {
		showLoadingCircle(true, giftListView);

		Gdx.app.log(this.getScreenName(), "Hiển thị các hộp quà");
		gifts.clear();
		int numRequest = request.size;
		// An empty request array disables select-all and open; the ignore button is not changed.
		selectAllCheckBox.setDisabled(numRequest > 0 ? false : true);
		openButton.setDisabled(numRequest > 0 ? false : true);
		for (FacebookRequest req : request) {
			BaseItem item = new FriendRequestItem(req);
			gifts.add(item);
			Gdx.app.log("Hộp quà ID : " + req.getId(),
					"Type : " + req.getType() + " ,FromFbId : "
							+ req.getFromFbId() + " ,RequestId : "
							+ req.getRequestId() + " ,Value : " + req.getValue());
		}
		giftListView.setItems(gifts.toArray(FriendRequestItem.class));
		giftListView.clearItemPool();
		giftListView.refreshItems();
		showCheckBoxes();
		giftListView.layout();
		giftListView.updateContentHeight();

		// clearActions drops any pending hide from an earlier call, so only the latest one-second
		// delay runs.
		giftListView.clearActions();
		giftListView.addAction(Actions.delay(1, new DelayedHideAction(this)));
	}

	@Override
	public void showLoadingCircle(boolean show, Actor actor) {
		super.showLoadingCircle(show, actor);

		// Blocks the footer buttons while loading is shown.
		footer.setTouchable(show ? Touchable.disabled : Touchable.enabled);
	}

	/**
	 * Only requests of type 5 are applied; other types add nothing. Values are cut to int before
	 * being summed, e.g. two results worth 100 and 50 show 150.
	 */
	public void onGiftsOpened(List<FacebookRequest> request) {
		long rewardValue = 0;
		for (FacebookRequest req : request) {
			switch (req.getType()) {
			case 5:
				markGiftOpened(req);
				removeGiftRequest(req);

				Gdx.app.log("==> Đã Mở Hộp quà ID : " + req.getId(), "Type : "
						+ req.getType() + " ,FromFbId : " + req.getFromFbId()
						+ " ,RequestId : " + req.getRequestId() + " ,Value : "
						+ req.getValue());
				rewardValue += req.getValue().intValue();
				break;
			}
		}
		// Relayout list
		giftListView.layout();
		showRewardAtBottom(rewardValue);
	}

	/**
	 * Copies the new value into the first gift with the same id; an unmatched id changes nothing.
	 */
	private void markGiftOpened(FacebookRequest req) {
		for (BaseItem g : gifts) {

			if (((FriendRequestItem) g).getRequest().getId().equals(req.getId())) {
				((FriendRequestItem) g).getRequest().setValue(req.getValue());
				break;
			}
		}

	}

	/**
	 * The row is kept, not removed: its item is deselected, its checkbox hidden and its listeners
	 * cleared. SelectAllListener skips rows whose checkbox is hidden.
	 */
	@SuppressWarnings("unchecked")
	private void removeGiftRequest(FacebookRequest req) {
		Array<Actor> contentActor = giftListView.getContentActors();

		for (Actor i : contentActor) {
			FriendRequestItem curItem = (FriendRequestItem) ((ListItem) i).getItem();
			if (curItem.getRequest().getId().equals(req.getId())) {
				curItem.setSelected(false);

				CheckBox cb = ((Group) i).findActor("cbSelected");
				cb.setVisible(false);

				// Xóa sự kiện lắng nghe
				((Group) i).clearListeners();
				break;
			}
		}

		giftListView.layout();
	}

	/**
	 * Undoes the checkbox hiding that removeGiftRequest applies to opened rows.
	 */
	@SuppressWarnings("unchecked")
	private void showCheckBoxes() {
		Array<Actor> contentActor = giftListView.getContentActors();

		for (Actor i : contentActor) {
			CheckBox cb = ((Group) i).findActor("cbSelected");
			cb.setVisible(true);

		}
		giftListView.layout();

	}

	/**
	 * Changes the select-all box only when all items agree: all selected checks it, none selected
	 * unchecks it. A mix, e.g. [true, true, false], breaks out with all = 0 and leaves it
	 * unchanged, and so does an empty list.
	 */
	@SuppressWarnings("unchecked")
	final void syncSelectAll() {
		int all = 0;
		boolean firstValue = false;
		for (int i = 0; i < gifts.size; i++) {
			if (i == 0) {
				firstValue = ((FriendRequestItem) gifts.get(i)).isSelected();
				all = firstValue ? 1 : -1;
			} else {
				if (firstValue != ((FriendRequestItem) gifts.get(i)).isSelected()) {
					all = 0;
					break;
				}
			}
		}

		if (all == -1) {
			selectAllCheckBox.setChecked(false);
		} else if (all == 1) {
			selectAllCheckBox.setChecked(true);
		}
	}

	public void setTitle2(String text) {
		if (titleLabel6 != null) {
			titleLabel6.setText(text);
		}
	}

	/**
	 * Back always returns to the friend screen, sliding in from the left.
	 */
	@Override
	public void back() {
		GameController.screens.showFriendScreen(SlideDirection.fromLeft);
	}

	@Override
	public void onLanguageChanged(Language newLanguage) {
		super.onLanguageChanged(newLanguage);
		openButton.setText(MessageText.getText(894));
		ignoreButton.setText(MessageText.getText(883));
		selectAllCheckBox.setText(MessageText.getText(775));
	}

	/**
	 * Select-all starts unchecked on each show; item selections are not reset here.
	 */
	@Override
	public void show() {
		if (selectAllCheckBox != null)
			selectAllCheckBox.setChecked(false);
		super.show();
	}
}
