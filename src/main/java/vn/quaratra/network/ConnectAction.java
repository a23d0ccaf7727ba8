/*
 * Shows the login screen sliding in from the right. On any platform except WebGL it then starts
 * the network listener with success and fail callbacks that both hold this action. On WebGL it
 * shows an info dialog with message text 54 instead.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ConnectAction implements ActionCallback {

  final GlobalMessageHandler handler;

  ConnectAction(GlobalMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void actionPerformed(Object param) {
    GameController.screens.showLogin(
      SlideDirection.fromRight);
    if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
      NetworkService.startListener(
        new ConnectSuccessAction(this), new ConnectFailAction(this));
    } else {
      DialogUtil.showInfoDialog(MessageText.getText(54));
    }
  }

}
