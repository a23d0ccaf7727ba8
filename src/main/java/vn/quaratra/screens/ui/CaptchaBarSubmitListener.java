/*
 * Forwards a refresh-button press to NetworkService.getCaptcha with the owner's captchaId, read at
 * click time so that later id changes are used.
 */
package vn.quaratra.screens.ui;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class CaptchaBarSubmitListener implements ActionCallback
{
    final CaptchaBar owner;

    CaptchaBarSubmitListener(CaptchaBar captchaBar)
    {
        owner = captchaBar;
    }

	@Override
	public void actionPerformed(Object data) {
		NetworkService.getCaptcha(owner.captchaId);
	}
}
