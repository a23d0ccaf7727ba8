package vn.quaratra.screens.friend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ChatScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;
import vn.me.a.screen.VisibilityListener;

/**
 * A row for one ChatRecord. A record with time -1 is a pending request and shows accept and
 * decline. Selection is shown by the delete button's visibility. With id -1 only layout runs.
 */
public class FriendRequestRow extends ClipGroup {

	// static fields
	public static Array<Integer> selectedIds;

	private TextureRegionDrawable avatarDrawable;
	private CircularAvatarActor avatarView;
	private Label nameLabel;
	private Label subtitleLabel;
	private Label timeLabel;
	private Label badgeLabel;
	private Image statusIconOne;
	private Image statusIconTwo;
	private Image statusIconThree;
	private Label pendingLabel;
	private NinePatchDrawable background17;

	// instance fields
	private float textWidth;
	private Color bgColor;
	ImageButton deleteButton;
	/**
	 * Must be called before accept or decline is pressed, because both handlers remove the record
	 * through this adapter.
	 */
	public void bindItem(FriendListAdapter2 adapter) {
		this.adapter = adapter;
	}

	FriendListAdapter2 adapter;

	TextButton acceptButton;
	private ImageTextButton declineButton;
	ActionCallback deleteAction = new RemoveFriendPrompt(this);

	public FriendRequestRow(float width, Button.ButtonStyle buttonStyle, Color bgColor) {
		background = buttonStyle.up;

		setWidth(width);

		pendingLabel = UiFactory.createLabel(GameController.game.assets.font, bgColor, MessageText.getText(127), Align.left);

		this.bgColor = bgColor;

		background17 = new NinePatchDrawable(GameController.game.assets.cellFrame);
		// Name and subtitle are truncated to a third of the row, so a row 480 wide gives 160.
		textWidth = width / 3;
		avatarDrawable = new TextureRegionDrawable(ImageService.getDefaultAvatar());
		avatarView = new CircularAvatarActor(GameController.game.assets.avatarRegion.getRegion());
		avatarView.setSize(ScreenMetrics.fontSizeM, ScreenMetrics.fontSizeM);
		avatarView.setBorderWidth(2);

		nameLabel = UiFactory.createLabel(GameController.game.assets.font, this.bgColor, "", Align.left);
		subtitleLabel = UiFactory.createLabel(GameController.game.assets.smallFont, this.bgColor, "", Align.left);
		timeLabel = UiFactory.createLabel(GameController.game.assets.timeFont, this.bgColor, "", Align.left);
		deleteButton = UiFactory.createImageButton(new TextureRegionDrawable(GameController.game.assets.deleteIcon), null);
		deleteButton.addListener(new DeleteClickListener(this));

		deleteButton.setName("delete");
		deleteButton.getImage().setScaling(Scaling.none);
		deleteButton.setVisible(false);
		badgeLabel = UiFactory.createLabel(background17, GameController.game.assets.timeFont, Color.WHITE, "0");

		badgeLabel.setVisible(false);
		badgeLabel.setSize(background17.getMinWidth(), background17.getMinHeight());
		// Overrides the height just set and keeps the width from the nine-patch minimum.
		badgeLabel.setHeight(GameController.game.assets.cellFrame.getMinHeight());

		acceptButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(865), new AcceptRequestHandler(this));
		declineButton = UiFactory.createImageTextButton(GameController.game.assets.buttonStyle, MessageText.getText(883), new DeclineRequestHandler(this));
		declineButton.setHeight(acceptButton.getHeight());

		statusIconOne = new Image(GameController.game.assets.statusOneIcon);
		// Viewports 320 high or less put the icon margin/2 higher instead of margin/4 lower. With
		// margin 8 that is +4 versus −2. Positions use avatarView's place at construction, and
		// layoutRow never moves these icons.
		if (GameController.game.getStage().getHeight() <= 320) {
			statusIconOne.setPosition(avatarView.getRight() - statusIconOne.getWidth() / 2 + ScreenMetrics.margin / 4, avatarView.getTop() - avatarView.getHeight() / 2 - statusIconOne.getHeight() + ScreenMetrics.margin / 2);
			statusIconOne.setVisible(false);
		} else {
			statusIconOne.setPosition(avatarView.getRight() - statusIconOne.getWidth() / 2 + ScreenMetrics.margin / 4, avatarView.getTop() - avatarView.getHeight() / 2 - statusIconOne.getHeight() - ScreenMetrics.margin / 4);
			statusIconOne.setVisible(false);
		}
		statusIconTwo = new Image(GameController.game.assets.statusTwoIcon);
		if (GameController.game.getStage().getHeight() <= 320) {
			statusIconTwo.setPosition(avatarView.getRight() - statusIconTwo.getWidth() / 2 + ScreenMetrics.margin / 4, avatarView.getTop() - avatarView.getHeight() / 2 - statusIconTwo.getHeight() + ScreenMetrics.margin / 2);
			statusIconTwo.setVisible(false);
		} else {
			statusIconTwo.setPosition(avatarView.getRight() - statusIconTwo.getWidth() / 2 + ScreenMetrics.margin / 4, avatarView.getTop() - avatarView.getHeight() / 2 - statusIconTwo.getHeight() - ScreenMetrics.margin / 4);
			statusIconTwo.setVisible(false);
		}
		statusIconThree = new Image(GameController.game.assets.statusThreeIcon);
		if (GameController.game.getStage().getHeight() <= 320) {
			statusIconThree.setPosition(avatarView.getRight() - statusIconThree.getWidth() / 2 + ScreenMetrics.margin / 4, avatarView.getTop() - avatarView.getHeight() / 2 - statusIconThree.getHeight() + ScreenMetrics.margin / 2);
			statusIconThree.setVisible(false);
		} else {
			statusIconThree.setPosition(avatarView.getRight() - statusIconThree.getWidth() / 2 + ScreenMetrics.margin / 4, avatarView.getTop() - avatarView.getHeight() / 2 - statusIconThree.getHeight() - ScreenMetrics.margin / 4);
			statusIconThree.setVisible(false);
		}

		addActor(avatarView);
		addActor(nameLabel);
		addActor(statusIconOne);
		addActor(statusIconTwo);
		addActor(statusIconThree);
		addActor(subtitleLabel);
		addActor(deleteButton);
		addActor(badgeLabel);
		addActor(pendingLabel);
		addActor(acceptButton);
		addActor(declineButton);
		// The three buttons are made touchable again afterwards so their own listeners still get
		// touches.
		TextUtils2.setGroupTouchableOnly(this);
		deleteButton.setTouchable(Touchable.enabled);
		acceptButton.setTouchable(Touchable.enabled);
		declineButton.setTouchable(Touchable.enabled);
		// Static and replaced by an empty Array in every constructor, so creating any row drops
		// all selections.
		selectedIds = new Array<Integer>();
		addListener(new RowGestureListener(this));
		// The row must be touchable for RowGestureListener, which acts only when the row itself is
		// the event target.
		setTouchable(Touchable.enabled);
	}

	public void bindRecord(final ChatRecord record) {
		setUserObject(record);
		if (record.id != -1) {
			if (record.avatar != -2) {
				setAvatarRegion(ImageService.getAvatar(record.name, record.avatar, rowListener));
				avatarView.setAvatar(record.name, record.avatar);
			}
			nameLabel.setText(TextUtils2.truncateText(GameController.game.assets.font, record.name, textWidth));
			subtitleLabel.setText(TextUtils2.truncateText(GameController.game.assets.smallFont, record.lastMessage, textWidth));
			// Status 0 and -1 pick the first two icons and any other value picks the third. One
			// icon is made visible here and none is hidden.
			int status = GameController.getPlayerStatus(record.id);
			if (status == 0)
				statusIconOne.setVisible(true);
			else if (status == -1)
				statusIconTwo.setVisible(true);
			else
				statusIconThree.setVisible(true);
			// Zero or negative times show nothing. Time -1 also marks a pending request below.
			timeLabel.setText(record.time <= 0 ? "" : ChatScreen.formatElapsed(record.time));
			int value = GameController.getUnreadCountFrom(record.id);
			badgeLabel.setText(value + "");
			badgeLabel.setVisible(value > 0);
			// Reads the badge visibility set just above: black when the count is positive, gray
			// otherwise.
			subtitleLabel.getStyle().fontColor = badgeLabel.isVisible() ? Color.BLACK : Color.GRAY;
			acceptButton.setVisible(record.time == -1);
			declineButton.setVisible(record.time == -1);
			// Selection is kept per id in selectedIds and compared with equals, so a rebound row
			// shows its own record's state.
			if (selectedIds.contains(record.id, false))
				setSelected(true);
			else
				setSelected(false);
		}
		layoutRow();
	}

	private void setAvatarRegion(TextureRegion textureRegion) {
		avatarDrawable.setRegion(textureRegion);
	}

	/**
	 * Keeps selectedIds free of duplicates. deleteButton visibility is the selection state that
	 * toggleSelected reads. Needs a ChatRecord user object.
	 */
	public void setSelected(boolean selected) {
		if (selected) {
			if (!selectedIds.contains(((ChatRecord) getUserObject()).id, false))
				selectedIds.add(((ChatRecord) getUserObject()).id);
		} else {
			selectedIds.removeValue(((ChatRecord) getUserObject()).id, false);
		}
		deleteButton.setVisible(selected);
	}

	final void layoutRow() {
		// Packing first makes every size used below current.
		nameLabel.pack();
		subtitleLabel.pack();

		statusIconOne.pack();
		statusIconTwo.pack();
		statusIconThree.pack();
		timeLabel.pack();
		badgeLabel.pack();
		pendingLabel.pack();

		final int margin = ScreenMetrics.margin;
		if (avatarView.isVisible()) {
			// Main height is max(avatar+2m, name+subtitle+2m). With avatar 40, margin 5 and labels
			// 20 and 16, that is max(50, 46) = 50. A visible pending label adds its height plus 2m
			// on top.
			int mainHeight = (int) Math.max(avatarView.getHeight() + ScreenMetrics.margin * 2, nameLabel.getHeight() + subtitleLabel.getHeight() + ScreenMetrics.margin * 2);
			setHeight(mainHeight + (pendingLabel.isVisible() ? pendingLabel.getHeight() + ScreenMetrics.margin * 2 : 0));
			pendingLabel.setPosition(margin, this.getHeight() - pendingLabel.getHeight() - ScreenMetrics.margin);

			avatarView.setPosition(ScreenMetrics.margin, mainHeight / 2 - avatarView.getHeight() / 2);
			subtitleLabel.setPosition(avatarView.getX() + avatarView.getWidth() + ScreenMetrics.margin, (mainHeight - nameLabel.getHeight() - subtitleLabel.getHeight()) / 2);
			nameLabel.setPosition(subtitleLabel.getX(), subtitleLabel.getY() + subtitleLabel.getHeight());

			declineButton.setPosition(getWidth() - declineButton.getWidth() - margin * 2, mainHeight / 2 - declineButton.getHeight() / 2);
			// Accept and decline each get a sixth of the row width.
			acceptButton.setWidth(getWidth() / 6);
			declineButton.setWidth(acceptButton.getWidth());
			acceptButton.setPosition(declineButton.getX() - acceptButton.getWidth() - ScreenMetrics.margin, mainHeight / 2 - acceptButton.getHeight() / 2);

			// When hidden, the delete button is parked at x = row width, past the right edge. The
			// badge sits to its left either way.
			deleteButton.setPosition(deleteButton.isVisible() ? getWidth() - ScreenMetrics.margin - deleteButton.getWidth() : getWidth(), mainHeight / 2 - deleteButton.getHeight() / 2);
			badgeLabel.setPosition(deleteButton.getX() - ScreenMetrics.margin / 2 - badgeLabel.getWidth(), mainHeight / 2 - badgeLabel.getHeight() / 2);
		} else {
			// In header mode the row only fits the pending label.
			setHeight(pendingLabel.getHeight() + ScreenMetrics.margin * 2);
			pendingLabel.setPosition(margin, this.getHeight() / 2 - pendingLabel.getHeight() / 2);
		}
	}

	public void toggleSelected() {
		setSelected(!deleteButton.isVisible());
	}

	/**
	 * pendingMode turns the row into a header showing the pending count. Leaving it shows every
	 * part, including delete, accept and decline, until bindRecord and setSelected reapply them.
	 * Neither branch relayouts, so call layoutRow for the height to change.
	 */
	public void showSelectionMode(boolean pendingMode, int pendingCount) {
		if (pendingMode) {
			pendingLabel.setText(MessageText.getText(127) + " (" + pendingCount + ")");
			pendingLabel.setVisible(true);
			avatarView.setVisible(false);
			statusIconOne.setVisible(false);
			statusIconTwo.setVisible(false);
			statusIconThree.setVisible(false);
			nameLabel.setVisible(false);
			subtitleLabel.setVisible(false);
			timeLabel.setVisible(false);
			deleteButton.setVisible(false);
			badgeLabel.setVisible(false);
			acceptButton.setVisible(false);
			declineButton.setVisible(false);
		} else {
			pendingLabel.setVisible(false);
			avatarView.setVisible(true);
			nameLabel.setVisible(true);
			subtitleLabel.setVisible(true);
			timeLabel.setVisible(true);
			deleteButton.setVisible(true);
			badgeLabel.setVisible(true);
			acceptButton.setVisible(true);
			declineButton.setVisible(true);
		}
	}

	/**
	 * Rebinds the current record on show and on hide.
	 */
	private final VisibilityListener rowListener = new RowRefreshListener(this);

}
