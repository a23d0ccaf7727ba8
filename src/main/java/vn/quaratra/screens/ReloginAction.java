/*
 * Resends a login with LoginScreen's static user name and password plus the device version, then
 * hides the owning screen's info bar.
 */
package vn.quaratra.screens;

import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ReloginAction implements ActionCallback {
  final LoginScreen owner;

  ReloginAction(LoginScreen owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    NetworkService.sendLogin(LoginScreen.userName, LoginScreen.password, DeviceProvider.getInstance().getVersion());
    owner.hideInfoBar();
  }

}
