/*
 * Shows a wait dialog and sends an Apple login with the Game Center service's token; loginAppleId
 * installs it as connection listener.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.social.ios.GameCenter;
import vn.me.a.screen.ActionCallback;

final class AppleLoginAction implements ActionCallback {

  @Override
  public void actionPerformed(Object target) {
    DialogUtil.showWaitDialog(MessageText.getText(191));
    NetworkService.loginWithApple(GameCenter.getService().getToken());
  }
}
