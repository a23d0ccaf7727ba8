/*
 * Reloads the owning group's captcha image on every notification, whether onShow or onHide, so any
 * callback from the image service re-runs loadImage for the current captchaId.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.VisibilityListener;

class CaptchaGroupImageListener implements VisibilityListener
{
    final CaptchaGroup group;

    CaptchaGroupImageListener(CaptchaGroup captchaGroup)
    {
        group = captchaGroup;
    }

    @Override
    public void onShow(Object actor)
    {
        group.loadImage();
    }

    @Override
    public void onHide(Object actor)
    {
        group.loadImage();
    }
}
