/*
 * Opens the registration screen, sliding in from the right, for a Google login when the held
 * token's type is exactly "google". Any other type leaves the screen unchanged.
 */
package vn.quaratra.network;

import iwin.vn.json.message.login.MustRegisterWithToken;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.models.LoginType;
import vn.me.a.screen.ActionCallback;

class GoogleLoginAction implements ActionCallback {

  final GlobalLogicHandler handler;
  final MustRegisterWithToken token;

  GoogleLoginAction(GlobalLogicHandler handler, MustRegisterWithToken token) {
    this.handler = handler;
    this.token = token;
  }

  @Override
  public void actionPerformed(Object param) {
    LoginType type = null;
    // Calling equals on the literal means a null token.type returns false instead of throwing.
    if ("google".equals(token.type)) {
      type = LoginType.google;
    }
    if (type != null) {
      GameController.screens.showRegister(SlideDirection.fromRight, type);
    }
  }
}
