/*
 * Renders a friend row with an avatar icon, a name, a subtitle with thumbnail and a right-aligned
 * action button driven by a small state machine. setItem binds a FriendItem, computeButtonState
 * picks a state from the friend's data, updateButtonState restyles the button and
 * layoutActionButton places it. refresh then fits the labels into the space left of the button.
 * Taps reach handleButtonAction through ItemButtonListener, and queued Facebook invites go out in
 * batches through sendPendingInvites and InviteSendListener.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;

import vn.quaririx.iwin.GameController;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.models.FriendItem;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ListItem;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

/**
 * A friend row whose one action button changes meaning with buttonState: 0 invites to play, 1
 * toggles a Facebook invite, 2 calls GameController.openChat, 4 is already invited and disabled,
 * and any other value hides it. The invite queue and the sent list are static and shared by every
 * row.
 */
public class FriendListItem extends ListItem {

	/**
	 * Shared by every row and rewritten by each constructor; every layoutActionButton call sizes
	 * the button with it.
	 */
	protected static float buttonWidth;
	protected TextButton actionButton;
	protected int buttonState;
	/**
	 * True once the loaded avatar has been applied, so act swaps the icon region at most once per
	 * bound item.
	 */
	protected boolean avatarRequested;

	/**
	 * Holds unique, non-empty Facebook ids, since addPendingInvite refuses duplicates and empty
	 * ids.
	 */
	protected static Array<String> pendingInvites = new Array<String>(0);
	public static ActionCallback countListener;

	/**
	 * User ids that were sent an add-friend request; computeButtonState shows those rows as state
	 * 4 until clearSentFriends empties the list.
	 */
	protected static Array<Integer> sentFriendIds = new Array<Integer>(0);

	public static void clearSentFriends() {
		sentFriendIds.clear();
	}

	public static void sendPendingInvites() {
		final Array<String> invites = new Array<String>(0);
		// Sends at most 45 ids per call. With 30 queued, all 30 are copied and the queue emptied;
		// with 50 queued, 45 are popped from the end and 5 stay for a later call.
		if (pendingInvites.size <= 45) {
			invites.addAll(pendingInvites);
			pendingInvites.clear();
			// The queue is already empty here; this call only reports the count of 0 to
			// countListener.
			clearPendingInvites();
		} else {
			for (int i = 0; i < 45; i++) {
				invites.add(pendingInvites.pop());
			}
			if (countListener != null)
				countListener.actionPerformed(invites.size);
		}
		// An empty batch sends nothing. InviteSendListener's onShow calls this method again, so
		// any remaining ids go out in later batches.
		if (invites.size > 0)
			FacebookUtils.inviteFriendsList(new ArrayList<String>(Arrays.asList(invites.toArray())), new InviteSendListener());
	}

	public static void clearPendingInvites() {
		pendingInvites.clear();
		if (countListener != null)
			countListener.actionPerformed(pendingInvites.size);
	}

	public static void addPendingInvite(final String facebookId) {
		// countListener hears of the new size only when the queue actually grew.
		if (!Utils.isEmpty(facebookId) && !isPendingInvite(facebookId)) {
			pendingInvites.add(facebookId);
			if (countListener != null)
				countListener.actionPerformed(pendingInvites.size);
		}
	}

	public static void removePendingInvite(final String facebookId) {
		// Only an id that is queued is removed, and only then is the count reported.
		if (!Utils.isEmpty(facebookId) && isPendingInvite(facebookId)) {
			pendingInvites.removeValue(facebookId, false);
			if (countListener != null)
				countListener.actionPerformed(pendingInvites.size);
		}
	}

	/**
	 * Empty or null ids are never pending. Matching compares ids by equals, so any equal String
	 * counts as queued, here and in removal.
	 */
	public static boolean isPendingInvite(final String friendFacebookId) {
		if (!Utils.isEmpty(friendFacebookId)) {
			return pendingInvites.contains(friendFacebookId, false);
		}
		return false;
	}

	public static int pendingInviteCount() {
		return pendingInvites.size;
	}

	public FriendListItem(DisplayItem item, float x, float y, float w, float h) {
		super(item, x, y, w, h);
		detailLabel.setVisible(false);
		// Wide enough for the larger of two sample labels, one followed by a margin and the check
		// icon, plus the background's side insets, and never narrower than a button height plus
		// two margins.
		buttonWidth = Math.max(ScreenMetrics.buttonHeight + ScreenMetrics.margin * 2,	Math.max(TextUtils2.textWidth(GameController.game.assets.font, "moi choi") + ScreenMetrics.margin + GameController.game.assets.checkIcon.getRegion().getRegionWidth(), TextUtils2.textWidth(GameController.game.assets.font, "Tro chuyen")) + GameController.game.assets.inviteBackground.getLeftWidth() + GameController.game.assets.inviteBackground.getRightWidth());
		titleLabel.setAlignment(Align.left);
		titleLabel.getStyle().fontColor = ScreenMetrics.colorDarkGray;
		subtitleLabel.setAlignment(Align.left);
		subtitleLabel.getStyle().fontColor = ScreenMetrics.colorDarkGray;
		detailLabel.setAlignment(Align.left);
		detailLabel.getStyle().fontColor = ScreenMetrics.colorDarkRed;
		actionButton = UiFactory.createTextButton(GameController.game.assets.inviteBackground, GameController.game.assets.font, Color.WHITE, "", new ItemButtonListener(this));
		// Clipping hides the check icon while it slides in from beyond the right edge.
		actionButton.setClip(true);
		// Scaled to cellGap height keeping the frame's aspect ratio; a 40x20 minimum frame with
		// cellGap 10 gives 20x10.
		thumbnail.setSize(GameController.game.assets.thumbnailFrame.getMinWidth() * ScreenMetrics.cellGap / GameController.game.assets.thumbnailFrame.getMinHeight(), ScreenMetrics.cellGap);
		thumbnail.setVisible(false);
		avatarImage = new Image(GameController.game.assets.checkIcon);
		addActor(icon);
		addActor(titleLabel);
		addActor(actionButton);
		// Runs last because updateButtonState and layoutActionButton need actionButton and
		// avatarImage to exist.
		setItem(item);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Polled every frame until the friend's avatar has loaded; the region check skips the swap
		// when the icon already shows it.
		if (item != null && ((FriendItem) item).isLoaded() && !avatarRequested && icon.getRegion() != item.getIcon()) {
			Gdx.app.log("FriendFacebookListItem", "đã lấy xong avatar , set lại avatar");
			icon.setRegion(item.getIcon());
			avatarRequested = true;
		}
	}

	/**
	 * Acts on the state at tap time; a missing item or friend, state 4 and state -1 do nothing.
	 */
	protected void handleButtonAction() {
		FriendItem i = (FriendItem) item;
		if (i != null && i.getFriend() != null) {
			switch (buttonState) {
			// moi choi
			case 0:
				NetworkService.addFriend(i.getFriend().getUserId(), i.getFriend().username);
				// Recording the id keeps the row in state 4 if it is rebound, since
				// computeButtonState checks sentFriendIds.
				sentFriendIds.add(i.getFriend().getUserId());
				updateButtonState(4);
				break;
			// moi ban mang iwin
			case 1:
				// The checked flag decides whether the id is queued or dequeued;
				// updateButtonState(1) then resets the flag from the queue and redraws the check
				// icon.
				if (actionButton.isChecked()) {
					addPendingInvite(i.getFriend().getFacebookId());
					Gdx.app.log("addFriendToInvite", "Name : " + i.getFriend().facebookName + ", facebook ID : " + i.getFriend().getFacebookId());
				} else {
					removePendingInvite(i.getFriend().getFacebookId());
					Gdx.app.log("removeFriendToInvite", "Name : " + i.getFriend().facebookName + ", facebook ID : " + i.getFriend().getFacebookId());
				}
				updateButtonState(1);
				break;
			// ban be
			case 2:
				GameController.openChat(i.getFriend().getUsername(), i.getFriend().getUserId(), i.getFriend().getAvatarId());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The order of tests sets priority: a username GameController knows gives 2 even when ids
	 * exist; otherwise a user id gives 0, or 4 once a request was sent; only a Facebook id gives
	 * 1; anything else, including a null item or friend, gives -1.
	 */
	protected int computeButtonState() {
		if (item != null) {
			FriendItem fItem = (FriendItem) item;
			if (fItem.getFriend() != null) {
				if (fItem.getFriend().getUsername() != null && GameController.hasPlayerNamed(fItem.getFriend().getUsername())) {
					return 2;
				} else if (fItem.getFriend().getUserId() != null) {
					if (!sentFriendIds.contains(fItem.getFriend().getUserId(), false)) {
						return 0;
					} else {
						return 4;
					}
				} else if (fItem.getFriend().getFacebookId() != null) {
					return 1;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Each listed state edits the button's style in place and sets text, visibility, disabled and
	 * checked explicitly; the default branch only hides the button.
	 */
	protected void updateButtonState(int state) {
		this.buttonState = state;
		if (actionButton != null) {
			switch (buttonState) {
			case 0:
				actionButton.getStyle().down = actionButton.getStyle().up = GameController.game.assets.addBackground;
				actionButton.getStyle().fontColor = Color.WHITE;
				actionButton.setText(MessageText.getText(7));
				actionButton.setVisible(true);
				actionButton.setDisabled(false);
				actionButton.setChecked(false);
				break;
			case 1:
				actionButton.getStyle().down = actionButton.getStyle().up = GameController.game.assets.inviteBackground;
				actionButton.getStyle().fontColor = Color.WHITE;
				actionButton.setText(MessageText.getText(757));
				actionButton.setVisible(true);
				actionButton.setDisabled(false);
				// Checked mirrors queue membership, so a row rebound to a queued friend shows as
				// checked.
				actionButton.setChecked(isPendingInvite(((FriendItem) getItem()).getFriend().facebookId));
				break;
			case 2:
				actionButton.getStyle().down = actionButton.getStyle().up = GameController.game.assets.unlockBackground;
				actionButton.getStyle().fontColor = ScreenMetrics.colorDarkGray;
				actionButton.setText(MessageText.getText(752));
				actionButton.setVisible(true);
				actionButton.setDisabled(false);
				actionButton.setChecked(false);
				break;
			case 4:
				actionButton.getStyle().down = actionButton.getStyle().up = GameController.game.assets.disabledBackground;
				actionButton.getStyle().fontColor = Color.WHITE;
				actionButton.setText(MessageText.getText(885));
				actionButton.setVisible(true);
				actionButton.setDisabled(true);
				actionButton.setChecked(false);
				break;
			default:
				actionButton.setVisible(false);
				break;
			}
			layoutActionButton();
		}
	}

	protected Image avatarImage;

	/**
	 * Rebuilds the button's cells each time, dropping any running slide and any check image added
	 * earlier.
	 */
	private void layoutActionButton() {
		avatarImage.clearActions();
		actionButton.clearChildren();
		actionButton.setSize(buttonWidth, ScreenMetrics.cellSize);
		// For a queued invite a cell the size of the check icon is reserved beside the label, and
		// the icon starts at the button's right edge, then moves to just inside the right padding
		// over 0.30 s.
		if (buttonState == 1 && actionButton.isChecked()) {
			actionButton.add(actionButton.getLabel()).expand().fill();
			actionButton.add().size(avatarImage.getWidth(), avatarImage.getHeight());
			actionButton.addActor(avatarImage);
			avatarImage.setPosition(actionButton.getWidth(), (actionButton.getHeight() - avatarImage.getHeight()) / 2);
			avatarImage.addAction(Actions.moveTo(actionButton.getWidth() - actionButton.getPadRight() - avatarImage.getWidth(), avatarImage.getY(), 0.30f, Interpolation.fade));
		} else {
			actionButton.add(actionButton.getLabel()).expand().fill();
			avatarImage.addAction(Actions.moveTo(actionButton.getWidth() - actionButton.getPadRight() - avatarImage.getWidth(), avatarImage.getY(), 0.30f, Interpolation.fade));
		}
		actionButton.layout();
		// Right-aligned in the row with the button's own right padding as inset, and centred
		// vertically.
		actionButton.setPosition(getWidth() - actionButton.getPadRight() - actionButton.getWidth(), (getHeight() - actionButton.getHeight()) / 2);
	}

	@Override
	public void setItem(DisplayItem item) {
		super.setItem(item);
		// Runs after super.setItem so the state comes from the new item.
		updateButtonState(computeButtonState());
		if (item != null && !Utils.isEmpty(item.getSubtitle())) {
			thumbnail.setVisible(true);
		} else {
			thumbnail.setVisible(false);
		}
		// An item already loaded at bind time counts as applied, so act leaves its icon alone.
		avatarRequested = ((FriendItem) this.item).isLoaded();
	}

	@Override
	protected void refresh() {
		final int margin = ScreenMetrics.margin;
		icon.setBounds(margin, margin, getHeight() - margin * 2, getHeight() - margin * 2);
		// Placed first because both text widths are measured up to the button's left edge.
		layoutActionButton();
		// name
		setName(TextUtils2.truncateText(titleLabel.getStyle().font, item.getTitle(), actionButton.getX() - margin - icon.getRight() - margin));
		titleLabel.setPosition(icon.getRight() + margin, icon.getTop() - titleLabel.getHeight());
		// desc
		setSubtitle(TextUtils2.truncateText(subtitleLabel.getStyle().font, item.getSubtitle(), actionButton.getX() - margin - icon.getRight() - margin - margin - detailLabel.getWidth()));
		thumbnail.setPosition(titleLabel.getX(), icon.getY() - margin);
		subtitleLabel.setPosition(margin + thumbnail.getRight(), icon.getY());
	}

}
