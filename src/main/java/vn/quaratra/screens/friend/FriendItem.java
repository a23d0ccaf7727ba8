/*
 * Renders one friend as a row with avatar, name, online icon and action button, and runs that
 * button's action. setFriend fills the widgets and picks a state through computeState. State -1
 * hides the button, 0 offers adding the friend, and 1 opens a chat when
 * GameController.hasPlayerNamed accepts the username. performAction sets state 2 after an add
 * request, which disables the button. FriendItemClickListener calls performAction on clicks.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.friend.Friend;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.RemoteImage;
import vn.me.util.Utils;

public class FriendItem extends Table {
	protected final static Drawable lightButtonDrawable = GameController.game.assets.lightButton;
	protected final static Drawable darkButtonDrawable = GameController.game.assets.darkButton;
	protected final static Drawable rowBackground = GameController.game.assets.rowBackground;

	/**
	 * One of -1, 0, 1 or 2, as set by setState and read by performAction.
	 */
	protected int state;
	private Friend friend;

	private TextButton actionButton = UiFactory.createTextButton(darkButtonDrawable, GameController.game.assets.font, Color.WHITE, " ", new FriendItemClickListener(this));
	private Label nameLabel = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorDarkGray, " ", Align.left);
	private Label timeLabel = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorDarkRed, " ", Align.left);
	private RemoteImage avatar = new RemoteImage();
	private Image onlineIcon = new Image(GameController.game.assets.statusIcon);

	public FriendItem() {
		onlineIcon.setScaling(Scaling.fit);
		// info: name
		Table info = new Table();
		info.left();
		info.defaults().left();
		info.add(nameLabel);

		setBackground(rowBackground);

		int pad = ScreenMetrics.margin / 2;
		pad(pad);
		left();
		defaults().left();
		// The avatar square is the header height minus the padding on both sides.
		add(avatar).size(ScreenMetrics.headerHeight - pad * 2);
		add(info).padLeft(pad).expand().fill();
		add(onlineIcon).right().padRight(pad*3).height(ScreenMetrics.cellGap);
		add(actionButton).right().height(ScreenMetrics.cellSize).minWidth(ScreenMetrics.buttonHeight);

		// friend is still null here, so a new row starts with the online icon and the action
		// button hidden (state -1).
		setFriend(friend);
	}

	final void performAction() {
		// States -1 and 2 do nothing. State 0 sends the add request and moves to 2, so this row
		// sends it only once.
		if (friend == null)
			return;
		switch (state) {
			case 0:
				NetworkService.addFriend(friend.getUserId(), friend.getUsername());
				setState(2);
				break;
			case 1:
				GameController.openChat(friend.getUsername(), friend.getUserId(), friend.getAvatarId());
				break;
		}		
	}

	public void setFriend(Friend friend) {
		this.friend = friend;
		onlineIcon.setVisible(false);
		if (friend != null) {
			// The avatar loads only when both user id and avatar id exist, and it is keyed by
			// username.
			if (friend.getUserId() != null && friend.getAvatarId() != null) {
				avatar.loadByKey(friend.getUsername(), friend.getAvatarId());
			}
			
			// The online icon shows whenever the friend has a username.
			if (friend.getUsername() != null) {
				onlineIcon.setVisible(true);
				nameLabel.setText(friend.getUsername());
			}

			if (friend.getMoney() != null) {
				timeLabel.setText(TextUtils2.formatCurrency(friend.getMoney()));
			}
		}

		setState(computeState());
	}

	private int computeState() {
		// No username means no action. A name GameController knows leads to chat, and any other
		// name leads to add.
		if (friend == null || Utils.isEmpty(friend.getUsername())) {
			return -1;
		}
		else if (GameController.hasPlayerNamed(friend.getUsername())) {
			return 1;
		} else {
			return 0;
		}
	}

	private void setState(int state) {
		this.state = state;
		if (actionButton != null) {
			switch (this.state) {
			case 0:
				// up and down share one drawable, so the button looks the same when pressed.
				actionButton.getStyle().down = actionButton.getStyle().up = lightButtonDrawable;
				actionButton.setText(MessageText.getText(7));
				actionButton.setVisible(true);
				actionButton.setDisabled(false);
				break;
			case 1:
				actionButton.getStyle().down = actionButton.getStyle().up = darkButtonDrawable;
				actionButton.setText(MessageText.getText(752));
				actionButton.setVisible(true);
				actionButton.setDisabled(false);
				break;
			// State 2 disables the button without changing its visibility.
			case 2:
				actionButton.getStyle().down = actionButton.getStyle().up = darkButtonDrawable;
				actionButton.setText(MessageText.getText(885));
				actionButton.setDisabled(true);
				break;
			default:
				actionButton.setVisible(false);
				break;
			}
		}
	}
	
}
