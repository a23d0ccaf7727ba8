/*
 * Confirm callback for ReconnectAction's dialog; it starts an SDK login through GameController and
 * ignores its parameter.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ReconnectConfirmAction implements ActionCallback {

  final ReconnectAction parent;

  ReconnectConfirmAction(ReconnectAction parent) {
    this.parent = parent;
  }

  @Override
  public void actionPerformed(Object param) {
    GameController.loginSdklib();
  }
}
