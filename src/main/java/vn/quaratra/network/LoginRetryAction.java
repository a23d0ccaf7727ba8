/*
 * Shows the default wait dialog and then sends confirm choice 0 for the current screen's table and
 * zone, the same request LoginAction makes with 1.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class LoginRetryAction implements ActionCallback {

  final GlobalMessageHandler handler;

  LoginRetryAction(GlobalMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void actionPerformed(Object param) {
    DialogUtil.showDefaultWaitDialog();
    NetworkService.sendConfirmChoice(
      GameController.currentScreen.tableId,
      GameController.currentScreen.zoneId, (byte) 0);
  }
}
