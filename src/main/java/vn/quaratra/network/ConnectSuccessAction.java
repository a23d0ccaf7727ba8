/*
 * Success callback that ConnectAction passes to NetworkService.startListener. It connects to the
 * server, refreshes the game's server manager, and then shows message text 1151.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ConnectSuccessAction implements ActionCallback {

  final ConnectAction parent;

  ConnectSuccessAction(ConnectAction parent) {
    this.parent = parent;
  }

  @Override
  public void actionPerformed(Object param) {
    NetworkService.connectServer(true);
    // Skips the refresh while the game has no server manager.
    if (GameController.game.getServerManager() != null) {
      GameController.game.getServerManager().refresh();
    }
    DialogUtil.showMessage(MessageText.getText(1151));
  }
}
