/*
 * Takes the target as a token String, stores it in the Android game center service, then hands it
 * to LoadingScreen.sendGoogleToken to reconnect.
 */
package vn.quaratra.screens;

import vn.quaratra.social.android.AndroidGameCenter;
import vn.me.a.screen.ActionCallback;

final class GoogleTokenCallback implements ActionCallback {

  @Override
  public void actionPerformed(Object token) {
    String _token = (String) token; // just keep the token
    AndroidGameCenter.getService().setToken(_token);
    LoadingScreen.sendGoogleToken(_token);
  }

}
