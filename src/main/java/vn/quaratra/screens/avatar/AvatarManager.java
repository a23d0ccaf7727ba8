/*
 * Receives avatar replies and routes them to the current screen: category lists, avatar lists and
 * buy results. Each list handler drops null entries, copies the rest into a libGDX Array, and
 * hands it to the main, game or profile screen. On any other screen the data is discarded. The
 * class is a lazily created singleton and holds no other state.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.AvatarCatList;
import iwin.vn.json.message.avatar.AvatarList;
import iwin.vn.json.message.avatar.BuyingAvatar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.LoginType;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ProfileScreen;
import vn.quaratra.screens.account.MainScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

public class AvatarManager {
	private static AvatarManager instance;

	public static AvatarManager getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null)
			instance = new AvatarManager();
		return instance;
	}

	public void handleCatList(AvatarCatList data) {
		// A null or empty reply leaves the screen's current categories as they are instead of
		// clearing them.
		if (data == null || data.list == null || data.list.size() <= 0) {
			return;
		}

		Array<AvatarCat> items = new Array<AvatarCat>();
		for (AvatarCat cat : data.list) {
			if (cat != null) {
				items.add(cat);
			}
		}
		if (GameController.game.getCurrentScreen() instanceof MainScreen) {
			// The main screen is reached through GameController.screens, not through the
			// current-screen reference.
			GameController.screens.mainScreen.setAvatarCats(items);
		} else if (GameController.game.getCurrentScreen() instanceof GameScreen) {
			((GameScreen) GameController.game.getCurrentScreen()).setAvatarCats(items);
		} else if (GameController.game.getCurrentScreen() instanceof ProfileScreen) {
			((ProfileScreen) GameController.game.getCurrentScreen()).setAvatarCategories(items);
		}
	}

	public void handleAvatarList(AvatarList data) {
		if (data == null || data.list == null || data.list.size() <= 0) {
			return;
		}

		Array<Avatar> items = new Array<Avatar>();
		for (Avatar avatar : data.list) {
			if (avatar != null) {
				// remember the avatar the user already owns
				if (avatar.bought.intValue() == 1) {
					AvatarListView.boughtId = avatar.id;
				}
				items.add(avatar);
			}
		}

		if (GameController.game.getCurrentScreen() instanceof MainScreen) {
			GameController.screens.mainScreen.setAvatarItems(items);
		} else if (GameController.game.getCurrentScreen() instanceof GameScreen) {
			((GameScreen) GameController.game.getCurrentScreen()).setAvatars(items);
		} else if (GameController.game.getCurrentScreen() instanceof ProfileScreen) {
			((ProfileScreen) GameController.game.getCurrentScreen()).setAvatars(items);
		}
	}

	public void handleBuyResult(BuyingAvatar avatar) {
		if (avatar != null && avatar.isSucceed) {
			// Only a successful result changes the user's avatar id. A null or failed result does
			// nothing and shows no message.
			GameController.currentUser.avatarId = avatar.id;

			// For iwin logins only, the main, current and profile screens each reload, and any
			// that are null are skipped.
			if (GameController.getLoginType() == LoginType.iwin) {
				if (GameController.screens.mainScreen != null) {
					GameController.screens.mainScreen.onLoadFinished();
				}
				if (GameController.currentScreen != null) {
					GameController.currentScreen.onLoadFinished();
				}
				if (GameController.screens.profileScreen != null) {
					GameController.screens.profileScreen.onLoadFinished();
				}
			}

			// Text 1016 is shown with no follow-up action before the current screen is told about
			// the purchase.
			DialogUtil.showMessageAction(MessageText.getText(1016), (ActionCallback) null);

			if (GameController.game.getCurrentScreen() instanceof MainScreen)
				((MainScreen) GameController.game.getCurrentScreen()).onAvatarBought(avatar);
			else if (GameController.game.getCurrentScreen() instanceof GameScreen)
				((GameScreen) GameController.game.getCurrentScreen()).onAvatarBought(avatar);
			else if (GameController.game.getCurrentScreen() instanceof ProfileScreen)
				((ProfileScreen) GameController.game.getCurrentScreen()).onAvatarBought(avatar);

		}
	}
}
