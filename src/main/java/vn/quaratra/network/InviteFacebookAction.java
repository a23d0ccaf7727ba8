/*
 * Given the user's Facebook info, sends an INVITE_FACEBOOK JSON message with the held friend ids,
 * the user's id and the social platform's access token.
 */
package vn.quaratra.network;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.facebook.FacebookIdsList;
import iwin.vn.json.message.facebook.FacebookMyInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

import java.util.ArrayList;

final class InviteFacebookAction implements ActionCallback {

  final ArrayList<String> friendIds;

  InviteFacebookAction(ArrayList<String> friendIds) {
    this.friendIds = friendIds;
  }

  @Override
  public void actionPerformed(Object data) {
    // A null parameter sends nothing. A non-null parameter of another type throws
    // ClassCastException at the cast.
    if (data != null) {
      FacebookMyInfo myInfo = (FacebookMyInfo) data;
      FacebookIdsList obj = new FacebookIdsList();
      obj.ids = friendIds;
      obj.myId = myInfo.id;
      obj.ac = Platform.instance.getSocialPlatform().getAccessToken();
      NetworkService.sendJsonString(
          new JsonMessage(IWINCommand.INVITE_FACEBOOK, obj).serialize());
    }
  }
}
