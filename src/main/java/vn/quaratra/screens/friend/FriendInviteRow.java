/*
 * Draws one Facebook friend row, replacing the footer and thumbnail with an invite icon placed
 * beside the subtitle. The action button has a numeric state worked out from the friend model. A
 * username that names a known player allows chat, and an id with no request sent yet allows adding
 * the friend. setItem fills the avatar and recomputes that state, handleButtonAction acts on it,
 * and refresh places the children after the base layout.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.models.FacebookFriendItem;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ScreenMetrics;

public class FriendInviteRow extends FriendListItem {

	/**
	 * Built once when the class is first initialised, so the game assets must already be loaded by
	 * then.
	 */
	private static final TextureRegionDrawable INVITE_ICON = new TextureRegionDrawable(GameController.game.assets.inviteIcon);
	
	private Image iconImage;

	public FriendInviteRow(DisplayItem friend, float startX, float top, float w, float h) {
		super(friend, startX, top, w, h);
		setTitleColor(ScreenMetrics.colorDarkGray);
		this.footerLabel.remove();
		this.thumbnail.remove();
		this.subtitleLabel.setAlignment(Align.left);
		this.iconImage = new Image(INVITE_ICON);
		this.iconImage.setScaling(Scaling.none);
		addActor(this.iconImage);
		addActor(this.subtitleLabel);
		setItem(friend);
	}

	/**
	 * Returns 2 when the username names a known player, which takes priority over the id checks.
	 * It returns 0 when a user id exists and no request was sent, 4 when one already was, and -1
	 * otherwise.
	 */
	@Override
	protected int computeButtonState() {
		if (this.item != null) {
			FacebookFriendItem friend = (FacebookFriendItem)this.item;
			if (friend.getFriend() != null)
				if ((friend.getFriend().getUsername() != null) && (GameController.hasPlayerNamed(friend.getFriend().getUsername()))) {
					return 2;
				} else if (friend.getFriend().getUserId() != null) {
					if (!sentFriendIds.contains(friend.getFriend().getUserId(), false)) {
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
			// Any state other than 0 or 2 simply hides the button.
			default:
				this.actionButton.setVisible(false);
				break;
			case 0: 
				NetworkService.addFriend(friend.getFriend().getUserId().intValue(), friend.getFriend().getUsername());
				// The id is stored in the shared sentFriendIds, so any row showing this same id
				// computes state 4 the next time its state is recomputed.
				sentFriendIds.add(friend.getFriend().getUserId());
				updateButtonState(4);
				break;
			case 2: 
				// Opens chat only when the username, id and avatar are all present.
				if ((friend.getFriend().getUsername() != null) && (friend.getFriend().getUserId() != null) && (friend.getFriend().getAvatarId() != null)) {
					GameController.openChat(friend.getFriend().getUsername(), friend.getFriend().getUserId().intValue(), friend.getFriend().getAvatarId().intValue());
				}
				break;
			}
	}

	@Override
	public void setItem(DisplayItem model) {
		super.setItem(model);
		FacebookFriendItem friendItem = (FacebookFriendItem)model;
		if ((friendItem != null) && (friendItem.getFriend() != null)) {
			// A missing avatar id is written back into the model as -1, so the intValue call below
			// and later reads cannot hit null.
			if (friendItem.getFriend().getAvatarId() == null) {
				friendItem.getFriend().setAvatarId(Integer.valueOf(-1));
			}
			this.icon.setAvatar(friendItem.getFriend().getUsername(), friendItem.getFriend().getAvatarId().intValue());
			updateButtonState(computeButtonState());
		}
	}

	@Override
	protected void refresh() {
		super.refresh();
		int margin = ScreenMetrics.margin;
		this.titleLabel.setPosition(this.icon.getRight() + margin, getHeight() - margin - this.titleLabel.getHeight());
		// The invite icon fills the gap from the avatar's bottom up to half a margin below the
		// title. With the title at y 50, a margin of 10 and the avatar at y 10, that gives 50 - 5
		// - 10 = 35. The margin is an int, so halving it drops any remainder.
		float iconSize = this.titleLabel.getY() - margin / 2 - this.icon.getY();
		this.iconImage.setSize(iconSize, iconSize);
		this.iconImage.layout();
		this.iconImage.setPosition(this.titleLabel.getX(), this.icon.getY());
		// The subtitle sits right of the invite icon on the avatar's baseline, and the detail
		// label follows the title on the same line.
		this.subtitleLabel.setPosition(this.iconImage.getRight() + margin / 2, this.icon.getY());
		this.detailLabel.setPosition(margin + this.titleLabel.getRight(), this.titleLabel.getY());
	}
}
