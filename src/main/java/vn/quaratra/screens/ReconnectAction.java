/*
 * Drops the current connection, restores the login screen's listener, takes the server manager's
 * current server, reconnects and shows a wait dialog naming it, then sets the current user's name
 * from LoginScreen.userName.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ReconnectAction implements ActionCallback {
  final LoginScreen owner;

  ReconnectAction(LoginScreen owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    NetworkService.disconnectAndClear();
    NetworkService.connectionListener = owner.loginListener;
    // Must be non-null: its name is read for the wait dialog right after reconnect().
    NetworkService.currentServer = GameController.game.getServerManager().getCurrentServer();
    NetworkService.reconnect();
    DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
    // set user name here -- warning!!!
    GameController.currentUser.setName(LoginScreen.userName);
  }

}
