/*
 * Gathers the player's Facebook friends page by page into static lists shared by the whole app.
 * requestFriends resets the state and calls startFetch. startFetch asks the server for page 0, or
 * first logs in to Facebook, and then FriendLoadCallback asks for page 0. Each reply goes to
 * onPageReceived, which appends the friends and requests the next page until the received count
 * equals the reported total. It then hands the whole list to the stored listener once.
 * onNickFriendsReceived only adds to friendsWithNick.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.friend.Friend;

import java.util.ArrayList;
import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;

public class FacebookFriends {
	/**
	 * Callback waiting for the complete list; it is cleared right after it fires once.
	 */
	private static ActionCallback listener; 
	private static boolean ready = true;
	private static List<Friend> allFriends = new ArrayList<Friend>(0);
	private static List<Friend> friendsWithNick = new ArrayList<Friend>(0);
	/**
	 * Pages processed since the last reset. Pages are numbered from 0, so this is also the index
	 * of the next page to request.
	 */
	private static int pagesReceived = 0;
	/**
	 * Stays true until some page brings at least one friend; only reset sets it back to true.
	 */
	public static boolean noFriendsLoaded = true;
	public static boolean isReady() {
		return ready;
	}

	/**
	 * <p> Cập nhật thông tin bạn bè facebook, và tổng số trang mà list bạn bè hiện có </p>
	 */
	public static void onPageReceived(List<Friend> friends, int pages) {
		Gdx.app.log("Nhận về danh sách bạn bè Facebook", friends + (friends != null ? (" - size = " + friends.size()) : "")
				+ " ,tổng số trang : " + pages);
		
		if (friends != null && friends.size() > 0) {
			FacebookFriends.noFriendsLoaded = false;
			for (Friend f : friends) {
				if (f != null) {
					allFriends.add(f);
					String fbId = f.getFacebookId();
					String fbName = f.getFacebookName();
					String nickName = f.getUsername();
					String id = "" + f.getUserId();
					String avaId = "" + f.getAvatarId();
					String money = "" + f.getMoney();

					Gdx.app.log("Nhận về danh sách bạn bè Facebook",
							"[ " + fbId + ", " + fbName + ", " + nickName + ", " + id + ", " + avaId + ", " + money
									+ " ]");
					// Friends with a non-empty username also go into friendsWithNick.
					if (nickName != null && nickName.length() > 0)
						friendsWithNick.add(f);
				}
			}

		}
		// A total of 0 means nothing is counted or requested. With pages = 3, the first reply
		// makes pagesReceived 1 and asks for page 1, the second asks for page 2, and the third
		// reaches 3 and fires the listener.
		if (pages != 0) {
			pagesReceived ++;			
			if (pagesReceived == pages) {
				if (listener != null) {
					listener.actionPerformed(getAllFriends());
					listener = null;
					ready = true;
				}
			} else
				NetworkService.requestFriendFromFacebook(FacebookUtils.getAccessToken(), pagesReceived);
			
			if (GameController.game.getCurrentScreen() == GameController.screens.friendSearchScreen) {
				// Progress percentage, for example after page 1 of 4: (int)(1 / 4.0 * 100) = 25.
				GameController.screens.friendSearchScreen.updateFriendList((int)(pagesReceived / (double)pages * 100));
			}
		}
	}

	/**
	 * Drops all collected data and any waiting listener, and restores the initial flags.
	 */
	public static void reset() {
		pagesReceived = 0;
		allFriends.clear();
		friendsWithNick.clear();
		listener = null;
		ready = true;
		noFriendsLoaded = true;
	}
	
	public static List<Friend> getAllFriends() {
		return allFriends;
	}
	
	/**
	 * With fbLogin true a fresh fetch always starts. Otherwise a non-empty cached list goes
	 * straight to the listener, and a fetch starts only when nothing is cached.
	 */
	public static void requestFriends(boolean fbLogin, ActionCallback listener) {
		if (fbLogin) {
			reset();
			FacebookFriends.listener = listener;
			startFetch();
		} else {
			if (allFriends.size() == 0) {

				reset();
				FacebookFriends.listener = listener;
				startFetch();
			} else {
				if (listener != null) {
					listener.actionPerformed(allFriends);
				}
			}
		}
	}
	
	//Chap nhan dang nhap lay ban moi
	private static void startFetch() {
		// Does nothing while ready is false. The flag is cleared once the request or login has
		// been started.
		if (ready) {
			pagesReceived = 0;
			allFriends.clear();
			friendsWithNick.clear();
			
			if(FacebookUtils.isLoggedIn()) {
				NetworkService.requestFriendFromFacebook(FacebookUtils.getAccessToken(), 0);
			} else {
				// Without a Facebook session, log in first; FriendLoadCallback then requests page
				// 0 with the token it receives.
				FacebookUtils.loginFacebook(new FriendLoadCallback());
			}	
			
			ready = false;
		}
	}

	/**
	 * <p> Cập nhật danh sách bạn bè có nick iWin.
	 */
	public static void onNickFriendsReceived(List<Friend> friends) {
		Gdx.app.log("Nhận về danh sách bạn bè Facebook có nick iWin",
				friends + (friends != null ? (" - size = " + friends.size()) : ""));

		if (friends != null && friends.size() > 0) {
			for (Friend f : friends) {
				if (f != null) {
					String fbId = f.getFacebookId();
					String fbName = f.getFacebookName();
					String nickName = f.getUsername();
					String id = "" + f.getUserId();
					String avaId = "" + f.getAvatarId();
					String money = "" + f.getMoney();

					Gdx.app.log("Nhận về danh sách bạn bè Facebook",
							"[ " + fbId + ", " + fbName + ", " + nickName + ", " + id + ", " + avaId + ", " + money
									+ " ]");
					if (nickName != null && nickName.length() > 0)
						friendsWithNick.add(f);
				}
			}
		}
	}
}
