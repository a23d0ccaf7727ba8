/*
 * Presents phone contacts as a pull-to-refresh scrolling list of FriendContactItem rows, built
 * twenty at a time. addContacts appends to two lists. contacts feeds loadNextBatch for the normal
 * view. The inner FilteredContactList keeps its own list, which it searches while a filter is set.
 * Scrolling past the bottom loads the next batch, and clear empties both lists and all rows
 * together.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.friend.Friend;
import iwin.vn.json.message.friend.FriendContact;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.FilterableList;
import vn.quaratra.screens.ui.PullToRefreshScrollPane;

public class FriendContactList extends PullToRefreshScrollPane {

	private ArrayList<FriendContact> contacts = new ArrayList<FriendContact>(0);
	/**
	 * Contacts already handled; the next batch starts at this index, and null contacts are counted
	 * too.
	 */
	private int shownCount = 0;
	private FilteredContactList filteredList;

	public FriendContactList() {
		super(null);
		filteredList = new FilteredContactList();
		setWidget(filteredList);
		filteredList.getEmptyLabel().getStyle().fontColor = ScreenMetrics.colorDarkGray;
		filteredList.setPlaceholder(MessageText.getText(896));
	}

	public void clear() {
		filteredList.clearItems();
		shownCount = 0;
		contacts.clear();
		filteredList.contacts.clear();
	}

	public void search(String input) {
		filteredList.setFilter(input);
	}
	
	public void setTitle(String str){
		filteredList.setPlaceholder(str);
	}

	//them du lieu
	public void addContacts(List<FriendContact> loadedContacts) {
		if (loadedContacts != null) {

			contacts.addAll(loadedContacts);
			filteredList.contacts.addAll(loadedContacts);
			loadNextBatch();
		}
	}

	private void loadNextBatch() {
		if (contacts.size() > shownCount) {

			// A batch holds at most 20: with 45 contacts and 40 handled, 5 are added.
			int size = Math.min(20, contacts.size() - shownCount);
			Gdx.app.log("addNext20FriendContacts", "size : " + size + " , numContactItem : " + shownCount
					+ " , list size : " + contacts.size());
			FriendContactItem contactItem = null;
			if (size > 0) {
				for (int i = shownCount; i < shownCount + size; i++) {
					FriendContact contact = contacts.get(i);
					if (contact != null) {
						contactItem = new FriendContactItem();
						contactItem.setContact(contact);
						filteredList.addItem(contactItem);
					}
				}

				shownCount += size;
				// Refreshes and relays out so the new rows appear and the scroll range grows.
				filteredList.refresh();
				layout();
			}
		}
	}

	public void setEmptyMessage(String msg) {
		filteredList.setEmptyText(msg);
		layout();
	}

	public int getCount() {
		return contacts.size();
	}

	
	//ham co the scroll xuong de tiep tuc load toi
	@Override
	protected void scrollY(float pixelsY) {
		// Loads more only when the scroll goes over 35 pixels past the end, not during a fling,
		// and not while filtered results are shown.
		if (!isFlinging() && !filteredList.isFiltering() && pixelsY > getMaxY() + 35) {
			loadNextBatch();
		}
		super.scrollY(pixelsY);
	}

	private static class FilteredContactList extends FilterableList {
		private ArrayList<FriendContact> contacts = new ArrayList<FriendContact>(0);

		public FilteredContactList() {
			super(true);
		}

		@Override
		protected void applyFilter() {
			for (FriendContact contact : contacts) {
				if (contact == null || contact.getName() == null || contact.getPhoneNumber() == null)
					continue;

				// Skips contacts that already have a row, judged by the row title.
				if (containsContact(contact.getName(), contact.getPhoneNumber()))
					continue;

				if (contact.getName().toLowerCase().contains(filter) || contact.getPhoneNumber().toLowerCase().contains(filter)) {
					FriendContactItem item = new FriendContactItem();
					item.setContact(contact);
					filteredItems.add(item);
				} else if(contact.getFriends() != null){
					for (Friend friend : contact.getFriends()) {
						if (friend == null)
							continue;

						// After one friend match has added the contact, the next pass stops here,
						// so each contact yields at most one row.
						if (containsContact(contact.getName(), contact.getPhoneNumber()))
							break;

						if(friend.username != null && 
								friend.username.toLowerCase().contains(filter)) {
							FriendContactItem item = new FriendContactItem();
							item.setContact(contact);
							filteredItems.add(item);
						}
					}
				}

				// Each contact adds at most one row, so the search stops at 51 rows.
				if (filteredItems.size > 50)
					break;
			}
		}

		/**
		 * True when some row title contains both the name and the phone, matching titles that
		 * setContact builds as "name - phone".
		 */
		private boolean containsContact(String name, String phoneNumber) {
			for (ListItem category : filteredItems) {
				if (category == null)
					continue;
				Gdx.app.debug("checkHaveInListCheck", "title = " + category.getText() + " [name = " + name + ",phone = " + phoneNumber + "]");
				if (category.getText().contains(name) && category.getText().contains(phoneNumber)) {
					return true;
				}
			}
			return false;
		}

	}

}
