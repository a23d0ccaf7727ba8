/*
 * Builds one fixed-size tile of the board list, with a large money label in the top third and, in
 * the lower two thirds, a boards-waiting label, a divider image and a users-waiting label. The
 * constructor creates the children once from wide sample text and fixes each label's maximum
 * width. setItem later fills them from a LobbyItem and re-centres them, because each label's width
 * changes with its text. A BoardItemClickListener attached in the constructor reads the item field
 * when the tile is clicked.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import iwin.vn.json.message.lobby.LobbyItem;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;

public class BoardItem extends ClipGroup {

	private static float padding = ScreenMetrics.margin / 2;
	/**
	 * Width is a third of PickRoomScreen.rightPanelX minus six half-margins, and height keeps a
	 * 0.7 ratio to it.
	 */
	public static final float itemWidth = PickRoomScreen.rightPanelX / 3f
			- (padding * 6);
	public static final float itemHeight = itemWidth * 0.7f;
	private PriceLabel moneyLabel, boardsWaitingLabel, usersWaitingLabel;
	private Image icon;
	LobbyItem item;
	private Drawable background19;

	public BoardItem(Drawable background19) {
		super();

		this.background19 = background19;

		buildLayout();

		this.addListener(new BoardItemClickListener(this));

		this.setTouchable(Touchable.enabled);
	}

	private void buildLayout() {
		setSize(itemWidth, itemHeight);
		background = GameController.game.assets.boardItemBackground;

		// The sample text only sets the starting size; itemWidth * 0.8 becomes this label's
		// maxWidth, which setItem uses to fit the formatted amount.
		moneyLabel = new PriceLabel(background19, "1.000.000.000",
				GameController.game.assets.largeFont, Color.YELLOW,
				itemWidth * 0.8f);

		// Both count labels take the money label's width as their maxWidth, so all three share one
		// cap.
		boardsWaitingLabel = new PriceLabel(
                GameController.game.assets.boardsWaitingIcon, "1.234.567.890",
				GameController.game.assets.normalFont, Color.WHITE, moneyLabel.getWidth());
		usersWaitingLabel = new PriceLabel(
                GameController.game.assets.usersWaitingIcon, "1.234.567.890",
				GameController.game.assets.normalFont, Color.WHITE, moneyLabel.getWidth());

		icon = new Image(GameController.game.assets.boardItemDivider);
		// The divider is four paddings narrower than the tile and is centred in layoutChildren.
		icon.setWidth(getWidth() - padding * 4);

		addActor(moneyLabel);
		addActor(boardsWaitingLabel);
		addActor(icon);
		addActor(usersWaitingLabel);
	}

	private void layoutChildren() {
		// The int cast applies to itemHeight before the division. For example, an itemHeight of 90
		// gives sectionH 30 and sectionHSub 60, and the money label's centre lands 15 below the
		// top.
		int sectionH = (int) itemHeight * 1 / 3;
		int sectionHSub = (int) itemHeight - sectionH;

		moneyLabel.setPosition((getWidth() - moneyLabel.getWidth()) / 2.f,
				getHeight()
						- ((sectionH / 2 - moneyLabel.getHeight() / 2.f) + moneyLabel
								.getHeight()));

		// itemStep splits what is left of the lower section after both labels and the divider into
		// three gaps. For example, 60 minus labels of 15 and 15 and a divider of 3 leaves 27, so
		// itemStep is 9: the boards label ends 9 below the section top, the divider half a step
		// below it, and the users label starts 9 above the bottom.
		int itemStep = (int) ((sectionHSub - (boardsWaitingLabel.getHeight()
				+ icon.getHeight() + usersWaitingLabel.getHeight())) / 3.f);

		boardsWaitingLabel.setPosition(
				(getWidth() - boardsWaitingLabel.getWidth()) / 2.f, sectionHSub
						- boardsWaitingLabel.getHeight() - itemStep);

		icon.setPosition((getWidth() - icon.getWidth()) / 2.f,
				boardsWaitingLabel.getY() - itemStep * 0.5f - icon.getHeight());

		usersWaitingLabel.setPosition(
				(getWidth() - usersWaitingLabel.getWidth()) / 2.f, itemStep);
	}

	/**
	 * Must run before the tile can be clicked, since the click listener reads item. It also stores
	 * the item as the actor's user object, and it lays out again last because setText changes the
	 * widths that centring uses.
	 */
	public void setItem(LobbyItem data) {
		this.item = data;
		setUserObject(item);

		moneyLabel.setText(TextUtils2.formatShortNumberFitting(item.money,
				(int) moneyLabel.getMaxWidth(), GameController.game.assets.largeFont));

		boardsWaitingLabel.setText(TextUtils2.formatShortNumberFitting(
				item.boardsWaitingCount,
				(int) boardsWaitingLabel.getMaxWidth(), GameController.game.assets.normalFont));
		usersWaitingLabel.setText(TextUtils2.formatShortNumberFitting(
				item.usersWaitingCount,
				(int) usersWaitingLabel.getMaxWidth(), GameController.game.assets.normalFont));

		layoutChildren();
	}

}
