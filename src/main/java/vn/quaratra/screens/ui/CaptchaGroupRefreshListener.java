/*
 * Handles the group's refresh button. It ignores the event data and calls refreshCaptcha, which
 * reloads the image and clears the typed text.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.ActionCallback;

class CaptchaGroupRefreshListener implements ActionCallback
{
    final CaptchaGroup group;

    CaptchaGroupRefreshListener(CaptchaGroup captchaGroup)
    {
        group = captchaGroup;
    }

    @Override
    public void actionPerformed(Object data)
    {
        group.refreshCaptcha();
    }
}
