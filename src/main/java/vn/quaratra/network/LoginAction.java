/*
 * Sends confirm choice 1 for the current screen's table and zone; LoginRetryAction makes the same
 * call with 0.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class LoginAction implements ActionCallback {

  final GlobalMessageHandler handler;

  LoginAction(GlobalMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void actionPerformed(Object param) {
    NetworkService.sendConfirmChoice(
      GameController.currentScreen.tableId,
      GameController.currentScreen.zoneId, (byte) 1);
  }
}
