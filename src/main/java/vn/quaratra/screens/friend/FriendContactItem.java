/*
 * Shows one phone contact as an expandable list row whose children are FriendItem rows for the
 * contact's friends. setContact builds the title and picks a toggle-button state through
 * applyState. Contacts with friends get an image toggle whose checked state follows expansion.
 * Contacts without friends get a request button that sends a text message through the platform.
 * addNextItems builds friend rows in groups of five, and refreshLayout appends a load-more button
 * while some friends still have no row.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.friend.Friend;
import iwin.vn.json.message.friend.FriendContact;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.FilterableList.ListItem;
import vn.me.a.platform.Platform;
import vn.me.util.Utils;

public class FriendContactItem extends ListItem {
	
	protected final static Drawable disabledDrawable = GameController.game.assets.darkButton;
	protected final static Drawable enabledDrawable = GameController.game.assets.enabledButton;
	protected final static Drawable checkedDrawable = GameController.game.assets.checkedIcon;
	protected final static Drawable normalDrawable = GameController.game.assets.normalButton;
	protected final static Drawable extraDrawable = GameController.game.assets.lightButton;
	protected final static Drawable iconDrawable = new TextureRegionDrawable(GameController.game.assets.iconRegion);
	protected final static Drawable backgroundDrawable = new TextureRegionDrawable(GameController.game.assets.backgroundRegion);
	/**
	 * Header height is the larger of cell size and minimum header size, plus one margin on each
	 * side.
	 */
	protected final static ListItemStyle itemStyle = new ListItemStyle(backgroundDrawable, iconDrawable, GameController.game.assets.font, ScreenMetrics.colorDarkGray, Math.max(ScreenMetrics.cellSize, ScreenMetrics.minHeaderSize) + ScreenMetrics.margin * 2, ScreenMetrics.cellGap + ScreenMetrics.margin);

	private FriendContact contact;
	/**
	 * Friends of the current contact; setContact replaces this list, or clears it when the contact
	 * has none.
	 */
	private ArrayList<Friend> friends = new ArrayList<Friend>();
	private ImageTextButton toggleButton;
	private TextButton moreButton;
	
	public FriendContactItem() {
		super("", false, itemStyle);
		getStyle().indent = ScreenMetrics.margin * 2;
	
		toggleButton = UiFactory.createImageTextButton(enabledDrawable, "", GameController.game.assets.font, true, new ContactOwnerClickListener(this));

		int pad = ScreenMetrics.margin / 2;
		// The toggle sits at the end of the header row at 80% of the header height.
		headerRow.add(toggleButton).pad(pad).minWidth(ScreenMetrics.buttonHeight).height(style.headerHeight * 0.8f);
		
		// Starts collapsed; setContact decides the real initial state.
		expanded = false;
		
		moreButton = UiFactory.createTextButton(MessageText.getText(751), GameController.game.assets.font, ScreenMetrics.colorDarkGray, Color.GRAY, new LoadMoreClickListener(this));
        moreButton.setHeight(moreButton.getHeight() + ScreenMetrics.margin * 2);
        // Rebuilds the more button as divider, label, divider, so the label sits between two
        // stretching lines.
        moreButton.clearChildren();
        moreButton.add(new Image(GameController.game.assets.divider)).fillX().expandX();
        moreButton.add(moreButton.getLabel()).padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin);
        moreButton.add(new Image(GameController.game.assets.divider)).fillX().expandX();
        
	}

	@Override
	public void setExpanded(boolean expanded) {
		if (expanded) {
			// Builds the first batch only when no friend rows exist yet and there are friends;
			// later batches come from the load-more button.
			if (subItems.size == 0 && subItems.size < friends.size())
				addNextItems();
		}
		super.setExpanded(expanded);
		// Keeps the toggle's checked image in step with the expanded state.
		toggleButton.setChecked(expanded);
	}
	
	public void setContact(FriendContact contact) {
		this.contact = contact;
		if (contact != null) {

			// Title is the name, then " - " and the phone number: name Lan with phone 123 gives
			// "Lan - 123", and a missing name gives " - 123".
			String text = "";
			if (!Utils.isEmpty(contact.getName())) {
				text = contact.getName();
			}

			if (!Utils.isEmpty(contact.getPhoneNumber())) {
				text += " - " + contact.getPhoneNumber();
			}

			setText(text);

			if (contact.getFriends() != null && contact.getFriends().size() > 0) {
				applyState(0);
				this.friends = (ArrayList<Friend>) contact.getFriends();
				// Five friends fit in one batch, so such a row opens showing all of them. For
				// example, 3 friends open expanded with 3 rows, while 12 start collapsed.
				if (contact.getFriends().size() <= 5) {
					expanded = true;
					addNextItems();
				}  else {
					expanded = false;
				}
				
				refreshLayout();
			} else {
				friends.clear();
				applyState(1);
				// A contact without friends is always expanded, with the request button enabled.
				setExpanded(true);
			}			
			// Setting the same style object back makes the button pick up the drawables changed in
			// applyState.
			toggleButton.setStyle(toggleButton.getStyle());
		}
	}

	/**
	 * Edits the toggle's style object in place. State 0 shows the normal and checked images with
	 * no background and ignores touches. State 1 shows an enabled request button. State 2 shows a
	 * disabled button with different text. Other values change nothing.
	 */
	void applyState(int state) {
		switch (state) {
		case 0: // contact has friends
			ImageTextButton.ImageTextButtonStyle style = this.toggleButton.getStyle();
			toggleButton.getStyle().up = null;
			style.down = null;
			toggleButton.getStyle().imageUp = normalDrawable;
			toggleButton.getStyle().imageChecked = checkedDrawable;
			toggleButton.setText("");
			toggleButton.setTouchable(Touchable.disabled);
			break;
		case 1: // no friends: show request button
			toggleButton.getStyle().down = toggleButton.getStyle().up = enabledDrawable;
			toggleButton.getStyle().imageUp = null;
			toggleButton.getStyle().imageChecked = null;
			toggleButton.setText(MessageText.getText(757));
			toggleButton.setTouchable(Touchable.enabled);
			break;
		case 2: // after a successful request
			toggleButton.getStyle().down = toggleButton.getStyle().up = disabledDrawable;
			toggleButton.getStyle().imageUp = null;
			toggleButton.getStyle().imageChecked = null;
			toggleButton.setText(MessageText.getText(872));
			toggleButton.setTouchable(Touchable.disabled);
			break;
		default:
			break;
		}
	}
	
	/**
	 * With friends, expansion follows the toggle's checked state. Without friends it texts the
	 * contact, and ContactActionCallback then sets state 2 or shows a dialog.
	 */
	protected void refresh() {
		if (this.contact.getFriends() != null && this.contact.getFriends().size() > 0) {
			setExpanded(toggleButton.isChecked());
		} else {
			Platform.instance.sendTextMessageTo(this.contact.getPhoneNumber(), MessageText.getText(949), new ContactActionCallback(this));
		}
	}
	
	/**
	 * Appends up to five FriendItem rows, continuing from the current child count. For example,
	 * with 12 friends and 10 rows it adds the last 2; once every friend has a row it does nothing.
	 */
	final void addNextItems() {
		int currentCount = subItems.size;
		if (currentCount < friends.size()) {
			int added = Math.min(5, friends.size() - currentCount);
			Gdx.app.log("ContactItem", "add " + added + " ContactUserItem");
			for (int i = currentCount; i < currentCount + added; i++) {
				FriendItem newCUI = new FriendItem();
				newCUI.setFriend(friends.get(i));
				addSubItem(newCUI);
			}
		}
	}

	@Override
	public void addSubItem(Table subItem) {
		// Identity comparison, so the same row object is never added twice.
		if (!subItems.contains(subItem, true)) {
			subItems.add(subItem);
		}
	}

	@Override
	public void refreshLayout() {
		super.refreshLayout();
		// The more button follows the children only while the row is expanded and some friends
		// still have no row.
		if (subItems.size < friends.size() && this.expanded) {
			childrenTable.add(moreButton).padLeft(style.indent).fillX().expandX().height(moreButton.getHeight());
		}
	}

	@Override
	protected void updateCount() {
		// The count covers all of the contact's friends, not just the rows built so far. It is
		// hidden when zero or when showCount is off.
		int count = friends.size();
		countLabel.setText("(" + count + ")");
		countLabel.setVisible(showCount && count > 0);
	}
}
