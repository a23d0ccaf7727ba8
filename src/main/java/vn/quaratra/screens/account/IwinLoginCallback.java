/*
 * Connection listener for server switches with an iwin account. When invoked, it sends the user
 * name and password held on LoginScreen, together with the device's version string.
 */
package vn.quaratra.screens.account;

import vn.quaratra.network.NetworkService;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.screens.LoginScreen;
import vn.me.a.screen.ActionCallback;

class IwinLoginCallback implements ActionCallback {
	final ServerLayer owner;

	IwinLoginCallback(ServerLayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		NetworkService
			.sendLogin(LoginScreen.userName, LoginScreen.password, DeviceProvider.getInstance().getVersion());
	}
}
