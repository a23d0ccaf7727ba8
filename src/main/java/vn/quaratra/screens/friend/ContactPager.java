/*
 * Splits a contact list into pages of PAGE_SIZE entries, sends them to the server one page at a
 * time, and gathers the FriendContact replies. load sends the first page, and each call to
 * onPageLoaded appends that page's results and sends the next page. After the last page it passes
 * the whole result list to the stored callback. All state is static and shared, so calling load
 * again discards any paging still in progress.
 */
package vn.quaratra.screens.friend;

import iwin.vn.json.message.friend.FriendContact;

import java.util.ArrayList;

import vn.quaratra.network.NetworkService;
import vn.me.a.platform.Contact2;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.me.util.Utils;
import vn.quaririx.iwin.GameController;

public class ContactPager {

	private static boolean loading;
	private static int totalPages, currentPage;
	private static ArrayList<Contact2> allEntries = new ArrayList();
	private static ArrayList<FriendContact> resultContacts = new ArrayList();
	private static ActionCallback callback;
	private static int PAGE_SIZE = 30;
	private static final String TAG = ContactPager.class.getSimpleName();

	public static void load(ArrayList<Contact2> contacts, ActionCallback listener) {
		loading = true;
		allEntries.clear();
		resultContacts.clear();
		if (!Utils.isEmpty(contacts)) {
			allEntries.addAll(contacts);
			callback = listener;
			int size = allEntries.size();
			if (size <= PAGE_SIZE) {
				AppLog.info(TAG, "danh sách ít hơn " + PAGE_SIZE + " load 1 lần.");
				currentPage = 0;
				totalPages = 1;
				NetworkService.requestFriendFromContacts(allEntries);
			} else {
				AppLog.info(TAG, "danh sách " + size + " load trang lần đầu.");
				currentPage = 0;
				// Rounds the page count up: 65 entries give 65 / 30 = 2 full pages, and the
				// remainder of 5 adds a third.
				totalPages = size / PAGE_SIZE;
				if (size % PAGE_SIZE > 0) {
					totalPages += 1;
				}
				ArrayList<Contact2> page = new ArrayList<Contact2>();
				for (int i = 0; i < PAGE_SIZE; i++) {
					page.add(allEntries.get(i));
				}
				NetworkService.requestFriendFromContacts(page);
			}
		} else {
			// For a null or empty list the listener gets null rather than an empty list, and the
			// stored callback field is left unchanged.
			loading = false;
			if (listener != null) {
				listener.actionPerformed(null);
			}
		}
	}

	public static void onPageLoaded(ArrayList<FriendContact> contacts) {
		resultContacts.addAll(contacts);
		// Progress is the share of pages already answered. With 3 pages, the first reply reports 0
		// percent and the second reports 33 percent.
		if (currentPage < -1 + totalPages) {
			if (GameController.screens.friendSearchScreen != null) {
				GameController.screens.friendSearchScreen.onSelectionChanged((int) (100 * (currentPage / Double.valueOf(totalPages))));
			}
			AppLog.info(TAG, "load tiếp lần " + (1 + currentPage));
			ArrayList page = new ArrayList();
			int size = allEntries.size();
			// The next page starts right after the pages already requested.
			int start = (currentPage + 1) * PAGE_SIZE;
			int i = 0;
			// The last page can be short: with 65 entries the third page starts at 60 and takes
			// only 5.
			while ((i < PAGE_SIZE) && (start + i < size)) {
				page.add(allEntries.get(start + i));
				i++;
			}
			NetworkService.requestFriendFromContacts(page);
			currentPage += 1;
		} else {
			AppLog.info(TAG, "Đã load hết danh sách contacts.");
			loading = false;
			if (callback != null) {
				callback.actionPerformed(resultContacts);
			}
		}
	}

	public static boolean isFinished() {
		return !loading;
	}
}
