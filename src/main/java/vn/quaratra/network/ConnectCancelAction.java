/*
 * Action callback that only shows the login screen, sliding in from the right; it ignores the
 * parameter it receives.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ConnectCancelAction implements ActionCallback {

  final GlobalMessageHandler handler;

  ConnectCancelAction(GlobalMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void actionPerformed(Object param) {
    GameController.screens.showLogin(
      SlideDirection.fromRight);
  }

}
