/*
 * Holds a Google token and, when triggered, shows a wait dialog and sends a Google login with it;
 * sendGoogleToken installs it as connection listener before reconnecting.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

final class GoogleLoginAction implements ActionCallback {
  final String _token;

  GoogleLoginAction(String token) {
    this._token = token;
  }

  @Override
  public void actionPerformed(Object target) {
    DialogUtil.showWaitDialog(MessageText.getText(1199) + "Google");
    NetworkService.loginWithGoogle(this._token);
  }
}
