/*
 * Shows the login screen. It continues only when the handler's disconnected flag is set: it may
 * open the SDK account screen, then either logs in again at once or asks the user to confirm.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.sdklib.CreateIWinSdklibAccountScreen;
import vn.me.sdklib.SdklibService;

class ReconnectAction implements ActionCallback {

  final GlobalMessageHandler handler;
  final String username;

  ReconnectAction(GlobalMessageHandler handler, String username) {
    this.handler = handler;
    this.username = username;
  }

  @Override
  public void actionPerformed(Object param) {
    GameController.screens.showLogin(
      SlideDirection.fromRight);
    if (handler.disconnected) {
      // Both SDK login support and a manager are required. The account screen is prefilled with
      // the username, set to login mode, and replaces the login screen shown above.
      if (SdklibService.isSupportLoginSdklib()
          && SdklibService.hasManager()) {
        CreateIWinSdklibAccountScreen screen =
            new CreateIWinSdklibAccountScreen(GameController.game);
        screen.setUsername(username);
        screen.setLogin(true);
        GameController.game.setScreen(screen);
      }
      // When reconnectState is 2, the code logs in at once and resets the state to 0. Any other
      // value shows a confirm dialog and clears the flag, so later calls do nothing until the flag
      // is set again.
      if (GameController.game.reconnectState == 2) {
        Gdx.app.log("GlobalMessageHandler", "Do reconnect.");
        GameController.loginSdklib();
        GameController.game.reconnectState = 0;
      } else {
        DialogUtil.showConfirm(MessageText.getText(195),
            new ReconnectConfirmAction(this), null)
            .setLocked(false);
        handler.disconnected = false;
      }
    }
  }

}
