/*
 * Runs a friend-finding screen with tabs for phone contacts, Facebook friends and nearby players,
 * and the contacts tab is shown only on Android and iOS. Each tab has its own list under a shared
 * search bar, and a hidden placeholder list also exists. showTab makes one list visible and, when
 * that list is empty, queues a delayed refresh action. Server and Facebook results come back
 * through showContacts, addFacebookFriends and showNearby, which fill the lists and stop their
 * loading indicators. Facebook friends are shown in local batches of 20, while nearby players are
 * paged by the server using currentPage and totalPages.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.friend.Friend;
import iwin.vn.json.message.friend.FriendContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.FacebookFriendItem;
import vn.quaratra.models.FriendItem;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.NewFriendScreen;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ListView;
import vn.quaratra.screens.ui.RadioGroup;
import vn.me.a.platform.Contact2;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.Utils;

public class FriendSearchScreen extends SlidingPanelScreen {

	/**
	 * Must be set before showContacts runs, because it iterates this list without a null check.
	 */
	static ArrayList<Contact2> cachedContacts;
	/**
	 * Static and overwritten by every constructor call before buildLayout, so buildTabs sees the
	 * current platform.
	 */
	static private boolean isMobile = true;
	FriendContactList contactsList;
	ListView friendList;
	ListView nearbyList; 
	ListView placeholderList;
	private ClipGroup searchBar;
	private ClipGroup inviteBar;
	RadioGroup tabBar;
	FilteredTextField searchField;
	ImageTextButton inviteButton;
	CheckBox selectAllCheckBox;
	/**
	 * Paging state for the nearby list. The page count comes from showNearby and the current page
	 * from loadFirstPage.
	 */
	int totalPages = 1;
	int currentPage = 0;
	
	/**
	 * Field initialisers run before the constructor body, so these listeners already exist when
	 * buildLayout hands them to the lists.
	 */
	final ActionCallback nearbyListener = new FetchListener(this);
	final ActionCallback contactsListener = new FacebookFriendsListener(this);
	final ActionCallback facebookListener = new FacebookRequestListener(this);
	final ActionCallback listListener = new ContactsListener(this);
	final ActionCallback inviteListener = new FriendListListener(this);
	
	public FriendSearchScreen(IWinGame game) {
		super(game, MessageText.getText(753), true);
		this.background = new TextureRegionDrawable(GameController.game.assets.screenBackground);
		isMobile = Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS;
		buildLayout();
	}

	@Override
	public void show() { 
		super.show();
		NetworkService.sendScreenId(16);
		FacebookFriendItem.setChangeListener(new LayoutListener(this));
		// onPause empties the lists, so coming back with the Facebook tab showing goes through
		// showTab(1) and its empty-list reload.
		if(this.friendList.isVisible())
			showTab(1);
	}

	@Override
	public String getScreenName() {
		return "SearchFriendScreen";
	}

	@Override
	public void onLanguageChanged(Language language) { 
		super.onLanguageChanged(language);
		setTitle(MessageText.getText(753));
		this.searchField.setMessageText(MessageText.getText(768));
		this.tabBar.setLabels(new String[] { MessageText.getText(480), "Facebook", MessageText.getText(767) });
		// New labels can change the tab bar's width, so it is placed again to stay right-aligned
		// in the header.
		this.tabBar.setPosition(this.header.getWidth() - this.tabBar.getWidth() - this.marginSize, this.header
				.getBackground().getBottomHeight());
		contactsList.setPullText(MessageText.getText(675));
		friendList.setPullText(MessageText.getText(675));
		nearbyList.setPullText(MessageText.getText(675));
		contactsList.setEmptyMessage(MessageText.getText(891));
		friendList.setEmptyText(MessageText.getText(892));
		nearbyList.setEmptyText(MessageText.getText(893));
		contactsList.setTitle(MessageText.getText(896));
		// The button text includes the pending invite count, and its width changes with it, so
		// layoutInviteButton must run after it.
		inviteButton.setText(MessageText.getText(313) + " (" + FriendListItem.pendingInviteCount() + ")");
		layoutInviteButton();
		this.selectAllCheckBox.setText(MessageText.getText(775));
		this.selectAllCheckBox.pack();
		this.selectAllCheckBox.setPosition(this.inviteBar.getWidth() - this.selectAllCheckBox.getWidth() - ScreenMetrics.margin * 2, (this.inviteBar.getHeight() - this.selectAllCheckBox.getHeight()) / 2.0F);
		contactsList.layout();
		friendList.layout();
		nearbyList.layout();
	}

	@Override
	public void setTitle(String title) { 
		super.setTitle(title);
		this.topBar.setX(this.closeButton.getRight() + this.marginSize * 2);
	}

	private void buildLayout() {
		// Build order matters. The search bar comes first because the placeholder list's height
		// reads its y. The lists must exist before buildTabs, whose showTab(0) touches every list
		// and the search field.
		topBar.setX(closeButton.getRight() + marginSize);
		buildSearchBar();
		buildFriendList();
		buildNearbyList();
		buildContactList();
		buildContactsList();
		contactsList.setEmptyMessage(MessageText.getText(891));
		friendList.setEmptyText(MessageText.getText(892));
		nearbyList.setEmptyText(MessageText.getText(893));
		buildInviteBar();
		buildTabs();
		// Each list's top is placed at the search bar's bottom. With content 800 high, a bar 60
		// high and a list 800 high, y is 800 - 60 - 800 = -60, so the list runs the bar's height
		// below the content.
		contactsList.setY(content.getHeight() - searchBar.getHeight() - contactsList.getHeight());
		friendList.setY(content.getHeight() - searchBar.getHeight() - friendList.getHeight());
		nearbyList.setY(content.getHeight() - searchBar.getHeight() - nearbyList.getHeight());
		NewFriendScreen.addDragListener(contactsList, searchBar, content.getHeight());
		NewFriendScreen.addDragListener(friendList, searchBar, content.getHeight());
		NewFriendScreen.addDragListener(nearbyList, searchBar, content.getHeight());
	}

	private void buildContactsList() {
		contactsList = new FriendContactList();
		contactsList.topListener = new ContactItemListener(this);
		contactsList.setSize(content.getWidth(), content.getHeight());
		// The culling area matches the list's own size, so rows outside that rectangle are skipped
		// when drawing.
		contactsList.setCullingArea(new Rectangle(0.0F, 0.0F, contactsList.getWidth(), contactsList.getHeight()));
		content.addActor(contactsList);
		contactsList.setVisible(false);
	}

	private void buildContactList() { 
		placeholderList = new ListView(0, (int) content.getWidth(), ScreenMetrics.rowHeight);
		placeholderList.setItemBackground(GameController.game.assets.panelPatch);
		placeholderList.setItemBackground(GameController.game.assets.panelPatch);
		placeholderList.setItemBackground(GameController.game.assets.panelPatch);
		// Only this list is sized to end at the search bar; the others take the full content
		// height and are moved down later.
		placeholderList.setHeight(searchBar.getY());
		placeholderList.setVisible(false);
		content.addActor(placeholderList);
	}

	private void buildNearbyList() {
		nearbyList = new ListView(7, (int) content.getWidth(), ScreenMetrics.rowHeight);
		nearbyList.topListener = nearbyListener;
		nearbyList.setItemBackground(GameController.game.assets.panelPatch);
		nearbyList.setItemBackground(GameController.game.assets.panelPatch);
		nearbyList.setItemBackground(GameController.game.assets.panelPatch);
		nearbyList.setLoadMoreListener(new PageLoadListener(this));
		nearbyList.setHeight(content.getHeight());
		nearbyList.setVisible(false);
		content.addActor(nearbyList);
	}

	public void refreshNearby() { 
		showLoadingCircle(false, nearbyList);
		nearbyList.onLoadComplete();
		// The message is shown only when the nearby tab is the selected one.
		if (tabBar.getSelectedIndex() == 2)
			DialogUtil.showMessageAction(MessageText.getText(882), (ActionCallback) null);
	}

	private void buildFriendList() {
		friendList = new ListView(6, (int) content.getWidth(), ScreenMetrics.rowHeight);
		friendList.topListener = new InviteDialogListener(this);
		friendList.setItemBackground(GameController.game.assets.panelPatch);
		friendList.setItemBackground(GameController.game.assets.panelPatch);
		friendList.setItemBackground(GameController.game.assets.panelPatch);
		friendList.setLoadMoreListener(new ListStateListener(this));
		friendList.setHeight(content.getHeight());
		friendList.setVisible(false);
		content.addActor(friendList);
		// Static, so the most recently built screen receives count changes from every
		// FriendListItem.
		FriendListItem.countListener = new TabListener(this);
	}

	private void buildTabs() {
		tabBar = UiFactory.createTabBar(header.getHeight() - marginSize - header.getBackground().getBottomHeight(),
				new String[] { MessageText.getText(480), "Facebook", MessageText.getText(767) });
		tabBar.listener = new PageListener(this);
		tabBar.setPosition(header.getWidth() - tabBar.getWidth() - marginSize, header.getBackground().getBottomHeight());
		// The contacts tab only exists on phones.
		tabBar.getButton(0).setVisible(isMobile);
		if (isMobile) {
			showTab(0);
		} else {
			// On desktop the contacts button is hidden and the tab bar selects the nearby tab
			// directly instead of calling showTab.
			tabBar.select(2);
		}
		header.addActor(tabBar);
	}

	private void buildSearchBar() {
		searchField = UiFactory.createTextField(null, GameController.game.assets.defaultFont, FilteredTextField.InputType.any, MessageText.getText(768), "");
		searchField.listener = new SearchListener(this);
		searchBar = NewFriendScreen.createInputRow(content.getWidth(), GameController.game.assets.textFieldBackground.getMinHeight() + ScreenMetrics.margin, searchField,
				new TextureRegionDrawable(GameController.game.assets.searchBarBackground));
		searchBar.setY(content.getHeight() - searchBar.getHeight());
		content.addActor(searchBar);
	}

	void showTab(int tab) {
		setActiveList(tab);
		// Every tab switch clears the search text, hides the loader and puts the search bar back
		// at the top.
		this.searchField.setText("");
		showLoadingCircle(false, null);
		this.searchBar.setVisible(true);
		this.searchBar.setY(this.content.getHeight() - this.searchBar.getHeight());
		switch (tab) {
		default: 
			break;
		case 0: 
			if (this.contactsList.getCount() == 0) {
				// Refresh work is queued as an action delayed by 0.1 seconds instead of running
				// inside this call, and only when the list has nothing to show.
				this.contactsList.addAction(Actions.delay(0.1F, new ViewRefreshAction(this)));
			}
			// An empty search resets any filter left on the contacts list.
			this.contactsList.search("");
			break;
		case 1: 
			// When FacebookFriends.noFriendsLoaded is set, a full refresh is queued; otherwise an
			// update is queued only if the list is empty.
			if (FacebookFriends.noFriendsLoaded) {
				this.friendList.addAction(Actions.delay(0.1F, new ListRefreshAction(this)));
			} else if (this.friendList.getItemCount() == 0) {
				this.friendList.addAction(Actions.delay(0.1F, new FriendsUpdateAction(this)));
			}
			break;
		case 2: 
			if (this.nearbyList.getItemCount() == 0) {
				this.nearbyList.addAction(Actions.delay(0.1F, new StatusRefreshAction(this)));
			}
			break;
		}
	}

	/**
	 * Null entries are skipped. A null or empty list still ends the loading state, so an empty
	 * reply stops the spinner.
	 */
	public void addFacebookFriends(List<Friend> friends) { 
		if ((friends != null) && (friends.size() > 0)) {
			Array items = new Array(0);
			int size = friends.size();
			int i = 0;
			while (i < size) {
				Friend friend = friends.get(i);
				if (friend != null) {
					FriendItem item = new FriendItem();
					item.setFriend(friend);
					items.add(item);
				}
				i += 1;
			}
			this.friendList.addItems((FriendItem[]) items.toArray(FriendItem.class));
			this.friendList.refreshItems();
		}
		this.friendList.onLoadComplete();
		showLoadingCircle(false, this.friendList);
		this.friendList.stopLoading();
	}

	public void showNearby(Array<FacebookFriendItem> items, int pageCount) {
		this.totalPages = pageCount;
		// A page count below 1, or the first page, replaces the list; any later page appends to
		// it.
		if ((pageCount < 1) || (this.currentPage == 0)) {
			this.currentPage = 0;
			this.nearbyList.clearItems();
		}
		if ((items != null) && (items.size > 0)) {
			this.nearbyList.addItems(items
					.toArray(FacebookFriendItem.class));
			if (this.currentPage == 0) {
				this.nearbyList.setEmptyText(MessageText.getText(893));
			}
		}
		this.nearbyList.refreshItems();
		this.nearbyList.onLoadComplete();
		showLoadingCircle(false, this.nearbyList);
		this.nearbyList.stopLoading();
	}

	// 0: contacts, 1: Facebook friends, 2: nearby players, 3: placeholder.
	final void setActiveList(int tab) {
		// Every list is hidden and made touchable first, so exactly one list shows for tabs 0 to 3
		// and none for any other value.
		this.placeholderList.setVisible(false);
		this.placeholderList.setTouchable(Touchable.enabled);
		this.friendList.setVisible(false);
		this.friendList.setTouchable(Touchable.enabled);
		this.nearbyList.setVisible(false);
		this.nearbyList.setTouchable(Touchable.enabled);
		this.contactsList.setVisible(false);
		this.contactsList.setTouchable(Touchable.enabled);
		switch (tab) {
		case 0: 
			// Pending invites are cleared for every tab except the Facebook one, where they are
			// chosen.
			FriendListItem.clearPendingInvites();
			this.contactsList.setVisible(true);
			break;
		case 1: 
			this.friendList.setVisible(true);
			break;
		case 2: 
			FriendListItem.clearPendingInvites();
			this.nearbyList.setVisible(true);
			break;
		case 3: 
			FriendListItem.clearPendingInvites();
			this.placeholderList.setVisible(true);
		}
	}

	public void showContacts(List<FriendContact> contacts) {
		Gdx.app.log(getScreenName(), "Nh?n v? danh sách b?n có trong contact");
		Gdx.app.log(getScreenName() + " - Contact Friend", new StringBuilder().append("").append(contacts != null ? contacts.size() : 0).toString());
		// When the server returns matches, each cached phone number not already listed under the
		// same name is added. For example, a contact with two numbers of which the server returned
		// one gets the other appended.
		if ((contacts != null) && (contacts.size() > 0)) {
			// Add the phone-book entries that the server did not return.
			ArrayList extra = new ArrayList(0);
			Iterator contactIterator = cachedContacts.iterator();
			while (contactIterator.hasNext()) {
				Contact2 contact = (Contact2) contactIterator.next();
				if ((contact == null) || (contact.getPhones() == null) || (contact.getPhones().size() <= 0))
					continue;
				Iterator numberIterator = contact.getPhones().iterator();
				while (numberIterator.hasNext()) {
					String number = (String) numberIterator.next();
					if ((number != null) && (!containsContact(contacts, contact.getName(), number))) {
						FriendContact friendContact = new FriendContact();
						friendContact.setName(contact.getName());
						friendContact.setPhoneNumber(number);
						extra.add(friendContact);
					}
				}
			}
			// Extras are collected separately and appended only here, so the duplicate check above
			// compares against the server's entries alone.
			contacts.addAll(extra);
		} else {
			if (contacts == null) {
				// A null reply is replaced by an empty list, so every cached number becomes an
				// entry and the size check below works.
				contacts = new ArrayList(0);
			}
			Iterator contactIterator = this.cachedContacts.iterator();
			while (contactIterator.hasNext()) {
				Contact2 contact = (Contact2) contactIterator.next();
				if ((contact == null) || (contact.getPhones() == null) || (contact.getPhones().size() <= 0))
					continue;
				Iterator numberIterator = contact.getPhones().iterator();
				while (numberIterator.hasNext()) {
					String number = (String) numberIterator.next();
					FriendContact friendContact = new FriendContact();
					friendContact.setName(contact.getName());
					friendContact.setPhoneNumber(number);
					contacts.add(friendContact);
				}
			}
		}
		this.contactsList.clear();
		this.searchField.setText("");
		if (contacts.size() == 0) {
			this.contactsList.setEmptyMessage(MessageText.getText(891));
		} else {
			this.contactsList.addContacts(contacts);
		}
		showLoadingCircle(false, this.contactsList);
		this.contactsList.onLoadComplete();
	}

	/**
	 * True only for an entry whose non-empty name equals name exactly and whose non-empty phone
	 * number equals number, both compared case-sensitively.
	 */
	private static final boolean containsContact(List<FriendContact> contacts, String name, String number) {
		Iterator iterator = contacts.iterator();
		while (iterator.hasNext()) {
			FriendContact contact = (FriendContact) iterator.next();
			if ((contact == null) || (Utils.isEmpty(contact.getName())) || (!contact.getName().equals(name))
					|| (Utils.isEmpty(contact.getPhoneNumber())) || (!number.equals(contact.getPhoneNumber())))
				continue;
			return true;
		}
		return false;
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void onInviteVisibilityChanged(boolean visible) {
	}

	void loadFirstPage(Platform.GeoPoint location, int page) 
	{
		// Clamps the requested page to 0 through totalPages, so page 5 with 3 pages becomes 3 and
		// -1 becomes 0.
		this.currentPage = MathUtils.clamp(page, 0, this.totalPages);
		Gdx.app.log(getScreenName(), "request danh sách b?n quanh dây : trang hi?n t?i = " + this.currentPage + " , t?ng s? trang = " + this.totalPages);
		NetworkService.requestFriendFromLocation(location, this.currentPage);
	}

	final void loadMoreFacebookFriends() { 
		List friends = FacebookFriends.getAllFriends();
		// The number of rows already shown is used as the offset into the full friend list.
		int shown = this.friendList.getItemCount();
		int total = friends.size();
		int remaining = total - shown;
		Gdx.app.log("Facebook Friend", "currentSize = " + shown + " _ totalSize = " + total);
		Object batch;
		int i;
		int index;
		Friend friend;
		if (shown < total) {
			Gdx.app.log("Facebook Friend", "add to listview , size = " + remaining);
			// Append at most 20 friends per batch.
			remaining = Math.min(20, remaining);
			if (remaining > 0) {
				batch = new ArrayList(0);
				i = 0;
				while (i < remaining) {
					index = shown + i;
					friend = (Friend) friends.get(index);
					if (friend != null) {
						((List) batch).add(friend);
					}
					i++;
				}
				this.friendList.stopLoading();
				addFacebookFriends((List<Friend>) batch);
			}
		} 
	}

	public void updateFriendList(int progress) { 
		// Progress 0 resets the list. The first setProgress argument stays true until progress
		// reaches 100.
		if (progress == 0)
			this.friendList.resetState();
		this.friendList.setProgress(progress < 100, progress);
	}

	private void buildInviteBar() {
		this.inviteBar = new ClipGroup();
		this.inviteBar.background = GameController.game.assets.inviteBarBackground;
		this.inviteButton = UiFactory.createImageTextButton(GameController.game.assets.inviteButtonBackground, MessageText.getText(313), GameController.game.assets.defaultFont, true,
				new InvitePickListener(this));
		this.inviteButton.setName("Send Invite Facebook");
		this.selectAllCheckBox = UiFactory.createCheckBox(new TextureRegionDrawable(GameController.game.assets.checkBoxOff), new TextureRegionDrawable(
				GameController.game.assets.checkBoxOn), GameController.game.assets.defaultFont, MessageText.getText(775), new ClearContactsListener(this));
		// ScreenMetrics.margin is an int, so a margin of 9 gives padding 4.
		float padding = ScreenMetrics.margin / 2;
		this.inviteBar.setSize(getWidth(), ScreenMetrics.cellSize);
		// The button is at least buttonHeight wide and is centred vertically, with padding kept
		// above and below.
		this.inviteButton.setSize(Math.max(ScreenMetrics.buttonHeight, this.inviteButton.getWidth()), this.inviteBar.getHeight() - padding * 2.0F);
		this.inviteButton.setPosition(padding * 2.0F, (this.inviteBar.getHeight() - this.inviteButton.getHeight()) / 2.0F);
		this.selectAllCheckBox.setPosition(getWidth() - this.selectAllCheckBox.getWidth() - padding * 2.0F, (this.inviteBar.getHeight() - this.selectAllCheckBox.getHeight()) / 2.0F);
		this.inviteBar.addActor(this.inviteButton);
		this.inviteBar.addActor(this.selectAllCheckBox);
	}

	public void setInviteBarVisible(boolean visible) {
		Interpolation fade = Interpolation.fade;
		if (visible) {
			// The select-all box is checked only when every Facebook row has a pending invite.
			this.selectAllCheckBox.setChecked(FriendListItem.pendingInviteCount() == this.friendList.getItems().size);
			this.inviteButton.setText(MessageText.getText(313) + " (" + FriendListItem.pendingInviteCount() + ")");
			// The hasParent checks keep repeated calls from adding the bar twice or starting the
			// hide animation again.
			if (!this.inviteBar.hasParent()) {
				this.content.addActor(this.inviteBar);
				this.friendList.clearActions();
				this.friendList.setHeight(this.content.getHeight() - this.inviteBar.getHeight());
				this.friendList.layout();
				// Over 0.5 seconds the list shrinks and rises by the bar's height while the bar
				// slides up from below the content.
				this.friendList.addAction(Actions.moveTo(0.0F, this.inviteBar.getHeight(), 0.5F, fade));
				this.inviteBar.clearActions();
				this.inviteBar.setY(-this.inviteBar.getHeight());
				this.inviteBar.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.fade));
			}
		} else if (this.inviteBar.hasParent()) {
			this.friendList.clearActions();
			this.friendList.setHeight(this.content.getHeight());
			this.friendList.layout();
			this.friendList.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, fade));
			this.inviteBar.clearActions();
			// Hiding reverses the slide and removes the bar only after it has moved off-screen.
			this.inviteBar.addAction(Actions.sequence(
					Actions.moveTo(0.0F, -this.inviteBar.getHeight(), 0.5F, Interpolation.fade),
					Actions.removeActor()));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.friendList != null) {
			// Emptying the lists here makes the next showTab reload them through its empty-list
			// checks.
			this.friendList.clearItems();
		}
		if (this.nearbyList != null) {
			this.nearbyList.clearItems();
		}
		if (this.contactsList != null)
			this.contactsList.clear();
	}

	final void layoutInviteButton() {
		// Packing first measures the new label, so the width below reflects the current text.
		this.inviteButton.pack();
		float padding = ScreenMetrics.margin / 2;
		this.inviteButton.setSize(Math.max(ScreenMetrics.buttonHeight, this.inviteButton.getWidth()), this.inviteBar.getHeight() - padding * 2.0F);
		this.inviteButton.layout();
		this.inviteButton.setPosition(padding * 2.0F, (this.inviteBar.getHeight() - this.inviteButton.getHeight()) / 2.0F);
	}

	public void onSelectionChanged(int progress) { 
        // Receives ContactPager's progress. 0 resets the contacts list, and 100 or more turns the
        // progress display off.
        if (progress == 0)
          this.contactsList.resetState();
        this.contactsList.setProgress(progress < 100, progress);
    }

	/**
	 * Pulling the contacts list reloads it the same way opening the contacts tab does.
	 */
	static final class ContactItemListener implements ActionCallback {
		final FriendSearchScreen owner;

		ContactItemListener(FriendSearchScreen owner) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(Object param) {
			owner.listListener.actionPerformed(null);
		}
	}
}
