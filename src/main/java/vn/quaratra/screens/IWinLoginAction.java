/*
 * Shows a wait dialog and sends a login built from LoginScreen's static user name and password
 * plus the device version; loginIWinAccount sets those fields first.
 */
package vn.quaratra.screens;

import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

final class IWinLoginAction implements ActionCallback {
  @Override
  public void actionPerformed(Object target) {
    DialogUtil.showWaitDialog(MessageText.getText(191));
    NetworkService.sendLogin(LoginScreen.userName, LoginScreen.password, DeviceProvider.getInstance().getVersion());
  }

}
