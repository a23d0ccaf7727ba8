/*
 * Connection listener for sdklib server switches. When sdklib login is supported and a manager
 * exists, it unhides the manager's "me" button. It then logs in with the manager's access token
 * under the "sdklib" type.
 */
package vn.quaratra.screens.account;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;
import vn.me.sdklib.SdklibService;

class SdklibLoginCallback implements ActionCallback {
	final ServerLayer owner;

	SdklibLoginCallback(ServerLayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
			SdklibService.getManager().setMeButtonHidden(false);
		}
		NetworkService.loginWithToken("sdklib", SdklibService.getManager().getAccessToken());
	}
}
