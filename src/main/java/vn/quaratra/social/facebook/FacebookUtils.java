/*
 * Static entry points for social features: invites, friend posts, profile names and pictures, and
 * logging in to the game through the social account. Most calls check isLoggedIn and, if it is
 * false, start a social login with a retry listener whose onShow repeats the same call and whose
 * onHide reports to the caller. Login to the game runs loginAndLoadInfo, loadInfoAndRun,
 * GameController.logoutIWin, then FacebookLoginFlow. myInfo and nameCache are shared static state
 * filled by asynchronous callbacks.
 */
package vn.quaratra.social.facebook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.ArrayMap;

import iwin.vn.json.message.facebook.FacebookMyInfo;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.dialog.InviteFriendsDialog;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

public class FacebookUtils {

    /**
     * Set by FlowInfoListener and LoginInfoListener when a fetch returns non-null; stays null
     * before that.
     */
    static FacebookMyInfo myInfo;
    /**
     * Maps an id to its name, or to the placeholder "..." while the profile request is pending.
     */
    static ArrayMap<String, String> nameCache = new ArrayMap<String, String>();

    public static void sendInviteType1(String[] friends, ActionCallback callback) {
        sendRequest(friends, "{\"type\":\"1\"}", MessageText.getText(905), MessageText.getText(906), callback);
    }

    public static void sendInviteType3(String[] friends, ActionCallback callback) {
        sendRequest(friends, "{\"type\":\"3\"}", MessageText.getText(907), MessageText.getText(908), callback);
    }

    public static void sendInviteType4(String[] friends, ActionCallback callback) {
        sendRequest(friends, "{\"type\":\"4\"}", MessageText.getText(909), MessageText.getText(910), callback);
    }

    /**
     * In the logged-in branch the callback is not passed on; it only reaches ShareRetryListener,
     * which calls it when the login is hidden.
     */
    static void sendRequest(String[] friends, String payload, String msgTitle, String msgContent, ActionCallback callback) {
        if (isLoggedIn()) {
            Platform.instance.getSocialPlatform().sendRequest(friends, msgTitle, msgContent, payload, new InviteFriendsListener(friends));
        } else {
            loginFacebook(new ShareRetryListener(friends, payload, msgTitle, msgContent, callback));
        }
    }

    public static String getPictureUrl(String id) {
        return "https://graph.facebook.com/" + id + "/picture?access_token=" + Platform.instance.getSocialPlatform().getAccessToken();
    }

    public static String fetchUserName(final String fbId, final ActionCallback callback) {
        String name = nameCache.get(fbId);
        // The first call for an id stores and returns "..." and sends one request, and later calls
        // return the cached value, which is "..." until ProfileNameListener writes the name. A
        // failed request leaves the placeholder, so no second request is sent.
        if (name == null){
            // placeholder until the profile request answers
            name = "...";
            nameCache.put(fbId, name);

            Net.HttpRequest request = TextUtils2.createHttpRequest(Net.HttpMethods.GET);
            request.setUrl("https://graph.facebook.com/" + fbId + "/profile?access_token=" + Platform.instance.getSocialPlatform().getAccessToken());
            ProfileNameListener listener = new ProfileNameListener(fbId, callback);
            Gdx.net.sendHttpRequest(request, listener);
        }
        return name;
    }

    public static boolean isLoggedIn() {
        return Platform.instance.getSocialPlatform().isLoggedIn();
    }

    public static void loginFacebook(final VisibilityListener listener) {
        Gdx.app.log("FBUtils", "loginFacebook");
        Platform.instance.getSocialPlatform().login(listener);
    }

    public static void loginAndLoadInfo(final ServerInfo serverInfo) {
        // When already logged in, the current token starts the flow at once; otherwise
        // FacebookLoginListener starts it with the token from the login result.
        if (!Platform.instance.getSocialPlatform().isLoggedIn()) {
            Platform.instance.getSocialPlatform().login(new FacebookLoginListener(serverInfo));
        }
        else {
            loadInfoAndRun(Platform.instance.getSocialPlatform().getAccessToken(), serverInfo);
        }
    }

    public static void logout(final ActionCallback callback) {
        // Game data is cleared only for accounts logged in through the social login type, but the
        // social logout runs for every login type.
        if (GameController.getLoginType() == LoginType.facebook) {
            if (NetworkService.isConnected()) {
                NetworkService.disconnectAndClear();
            }
            IWinGame.settings.clearUserData();
        }

        Platform.instance.getSocialPlatform().logout(callback);
    }

    public static void retryPending() {
        // Retries the whole login against the server NetworkService last used.
        loginAndLoadInfo(NetworkService.currentServer);
    }

    static void loadInfoAndRun(final String token, final ServerInfo serverInfo) {
        // FacebookLoginFlow is the callback given to logoutIWin, so the social login to the game
        // comes after the iWin logout.
        GameController.logoutIWin(new FacebookLoginFlow(token, serverInfo));
    }

    // ===================================================================================
    // XU LY DU LIEU FACEBOOK
    // ===================================================================================


    public static void addFriend(String facebookId, VisibilityListener listener) {
        // Posts to the wall when logged in; otherwise SendRetryListener reruns addFriend after
        // login.
        if (isLoggedIn()) {
            Platform.instance.getSocialPlatform().postToWall(facebookId, listener);
        } else {
            loginFacebook(new SendRetryListener(facebookId, listener));
        }
    }

    public static void removeFriend(String facebookId, VisibilityListener listener) {
        if (isLoggedIn()) {
            // Uses postLink when logged in; otherwise AcceptRetryListener reruns removeFriend
            // after login.
            Platform.instance.getSocialPlatform().postLink(facebookId, listener);
        } else {
            loginFacebook(new AcceptRetryListener(facebookId, listener));
        }
    }

    public static String getAccessToken() {
        return Platform.instance.getSocialPlatform().getAccessToken();
    }

    public static void postToFriend(String id, VisibilityListener listener) {
        // On Android, shareLink is called even when not logged in; on other platforms a missing
        // login is handled first through InviteRetryListener.
        if (!isLoggedIn() && Gdx.app.getType() != Application.ApplicationType.Android){
            loginFacebook(new InviteRetryListener(id, listener));
        }
        else Platform.instance.getSocialPlatform().shareLink(id, listener);
    }

    public static void refreshFriends() {
        // After a login, LogoutListener calls refreshFriends again, and that call then opens the
        // invite dialog.
        if (isLoggedIn()) {
            InviteFriendsDialog.getInstance().slideIn();
        } else {
            loginFacebook(new LogoutListener());
        }
    }

    public static void inviteFriendsList(ArrayList<String> list, VisibilityListener callback) {
        if (isLoggedIn()) {
            Platform.instance.getSocialPlatform().inviteFriends(list, callback);
        } else {
            loginFacebook(new FriendListRetryListener(list, callback));
        }
    }

    public static FacebookMyInfo getMyInfo() { return myInfo; }
}
