/*
 * Builds the client's avatar requests as JSON messages and sends them through NetworkService
 * without waiting for any reply. The three requests cover fetching the categories, fetching the
 * avatars of one category, and buying one avatar.
 */
package vn.quaratra.screens.avatar;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;

import vn.quaratra.network.NetworkService;

public class AvatarRequests {
	public static void requestCats() {
		JsonMessage message = new JsonMessage(IWINCommand.GET_AVA_CAT);
		NetworkService.sendJsonString(message.serialize());
	}

	public static void requestAvatar(int id) {
		// The category is sent as an AvatarCat that carries only its id.
		AvatarCat catInfo = new AvatarCat();
		catInfo.id = id;
		final JsonMessage message = new JsonMessage(IWINCommand.GET_AVA, catInfo);
		NetworkService.sendJsonString(message.serialize());
	}

	public static void buyAvatar(Avatar avatar) {
		// Only the id and the price the client last saw are copied into the request, so the avatar
		// must not be null.
		BuyingAvatar buyAvatar = new BuyingAvatar();
		buyAvatar.id = avatar.id;
		buyAvatar.money = avatar.money;
		final JsonMessage message = new JsonMessage(IWINCommand.BUY_AVA, buyAvatar);
		NetworkService.sendJsonString(message.serialize());
	}
}
