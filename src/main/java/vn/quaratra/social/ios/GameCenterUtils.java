/*
 * Signs in to the game server with an Apple Game Center token. login picks a path from the
 * service's state. When not signed in to Game Center it runs the interactive login, whose
 * LoginCallback comes back here with the token; otherwise it uses the stored token directly.
 * loginWithToken then either refreshes the game list or hands the token to TokenCallback, which
 * reconnects and logs in.
 */
package vn.quaratra.social.ios;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.screen.ActionCallback;

public class GameCenterUtils {
	private static String logTag = "GameCenterUtils";
	
	public static void loginDefault() {
		login(NetworkService.currentServer);
	}
	
	public static void login(ServerInfo server) {
		Gdx.app.log(logTag, "loginGameCenter : server = " + server);
		if (GameCenter.isIosSupported()) {
			DialogUtil.showWaitDialog(MessageText.getText(1199) + "Apple Game Center");
			// The checks run in this order: isLoggedIn wins over isAuthenticated, which wins over
			// the isSignedIn test. A service that is signed in but passes neither of the first two
			// checks also uses the stored token.
			if (GameCenter.getService().isLoggedIn()) {
				DialogUtil.showMessageAction(MessageText.getText(1194), (ActionCallback) null);
			} else if (GameCenter.getService().isAuthenticated()) {
				String token = GameCenter.getService().getToken();
				loginWithToken(token, server);
			} else if (!GameCenter.getService().isSignedIn()) {
				loginWithoutToken(server);
			} else {
				loginWithToken(GameCenter.getService().getToken(), server);
			}
		}
	}

	private static void loginWithoutToken(ServerInfo server) {
		Gdx.app.log(logTag, "loginGCWithNoToken");
		GameCenter.getService().login(new LoginCallback(server));
	}

	static void loginWithToken(String accessToken, ServerInfo server) {
		// Skipped entirely while a Facebook or Google login is active. With the appleId login type
		// only the game list is refreshed and the current screen shown again. Otherwise the token
		// login runs only when the user is not already logged in.
		if (FacebookUtils.isLoggedIn() || GooglePlus.isSignedIn())
			return;
		
		Gdx.app.log(logTag, "loginGCWithToken : server = " + server);
		ActionCallback tokenCallback = new TokenCallback(accessToken);
		if (GameController.getLoginType() == LoginType.appleId) {
			NetworkService.requestGameList();
			if (GameController.currentScreen != null)
				GameController.game.showScreen(GameController.currentScreen, false);
		} else if (!GameController.isLoggedIn()) {
			tokenCallback.actionPerformed(null);
		}
	}

	public static boolean isLoggedIn() {
		return GameCenter.getService().isSignedIn();
	}

}
