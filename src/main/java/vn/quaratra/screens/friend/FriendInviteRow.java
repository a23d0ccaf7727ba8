package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.data.ItemModel;
import vn.quaratra.models.FacebookFriendItem;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ScreenMetrics;

/**
 * Row for a Facebook friend. The secondary and status labels are dropped and an invite icon is
 * shown beside the subtitle.
 */
public class FriendInviteRow extends FriendListItem {

	/**
	 * Shared by every row. It is built when the class loads, so the game assets must exist by
	 * then.
	 */
	private static final TextureRegionDrawable INVITE_ICON = new TextureRegionDrawable(GameController.game.assets.inviteIcon);
	
	private Image iconImage;

	public FriendInviteRow(ItemModel friend, float startX, float top, float w, float h) {
		super(friend, startX, top, w, h);
		setTextColor(ScreenMetrics.colorDarkGray);
		this.secondaryLabel.remove();
		this.statusLabel.remove();
		// 8 is Align.left in libGDX.
		this.subtitleLabel.setAlignment(8);
		this.iconImage = new Image(INVITE_ICON);
		this.iconImage.setScaling(Scaling.none);
		addActor(this.iconImage);
		// Adding the label again moves it to the end of the children, so it draws after the icon.
		addActor(this.subtitleLabel);
		// This must come after iconImage exists, since binding sets the button state.
		bind(friend);
	}

	@Override
	protected int computeButtonState() {
		if (this.item != null) {
			FacebookFriendItem friend = (FacebookFriendItem)this.item;
			if (friend.getFriend() != null)
				if ((friend.getFriend().getUsername() != null) && (GameController.hasPlayerNamed(friend.getFriend().getUsername()))) {
					return 2;
				} else if (friend.getFriend().getUserId() != null) {
					if (!requestedIds.contains(friend.getFriend().getUserId(), true)) {
						return 0;
					}
					return 4;
				}
		}
		return -1;
	}

	@Override
	protected void handleButtonAction() {
		FacebookFriendItem friend = (FacebookFriendItem)this.item;
		if ((friend != null) && (friend.getFriend() != null)) 
			switch (this.buttonState) {
			default:
				this.actionButton.setVisible(false);
				break;
			case 0: 
				NetworkService.requestFriendFromFacebook(friend.getFriend().getUserId().intValue(), friend.getFriend().getUsername());
				requestedIds.add(friend.getFriend().getUserId());
				setButtonState(4);
				break;
			case 2: 
				if ((friend.getFriend().getUsername() != null) && (friend.getFriend().getUserId() != null) && (friend.getFriend().getAvatarId() != null)) {
					GameController.showToast(friend.getFriend().getUsername(), friend.getFriend().getUserId().intValue(), friend.getFriend().getAvatarId().intValue());
				}
				break;
			}
	}

	@Override
	public void bind(ItemModel model) {
		super.bind(model);
		FacebookFriendItem friendItem = (FacebookFriendItem)model;
		if ((friendItem != null) && (friendItem.getFriend() != null)) {
			// The model itself gets -1, so the intValue call below cannot throw on a missing
			// avatar.
			if (friendItem.getFriend().getAvatarId() == null) {
				friendItem.getFriend().setAvatarId(Integer.valueOf(-1));
			}
			this.avatarLabel.loadLocation(friendItem.getFriend().getUsername(), friendItem.getFriend().getAvatarId().intValue());
			setButtonState(computeButtonState());
		}
	}

	@Override
	protected void layoutContent() {
		super.layoutContent();
		int margin = ScreenMetrics.margin;
		this.nameLabel.setPosition(this.avatarLabel.getRight() + margin, getHeight() - margin - this.nameLabel.getHeight());
		// ScreenMetrics.margin is an int, so margin / 2 truncates. With name y 60, margin 10 and
		// avatar y 20, the icon is 60 - 5 - 20 = 35 square.
		float iconSize = this.nameLabel.getY() - margin / 2 - this.avatarLabel.getY();
		this.iconImage.setSize(iconSize, iconSize);
		this.iconImage.layout();
		this.iconImage.setPosition(this.nameLabel.getX(), this.avatarLabel.getY());
		this.subtitleLabel.setPosition(this.iconImage.getRight() + margin / 2, this.avatarLabel.getY());
		this.pendingLabel.setPosition(margin + this.nameLabel.getRight(), this.nameLabel.getY());
	}
}
