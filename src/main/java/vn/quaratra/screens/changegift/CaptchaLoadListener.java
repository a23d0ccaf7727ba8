/*
 * Feeds captcha image loading into CardExchangeScreen's CaptchaBar. A TextureRegion passed to
 * onShow becomes the bar's image drawable, and a null payload is ignored. A hide notification asks
 * the bar to refresh its image instead.
 */
package vn.quaratra.screens.changegift;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.VisibilityListener;

class CaptchaLoadListener implements VisibilityListener {
    final CardExchangeScreen owner;

    CaptchaLoadListener(CardExchangeScreen screen) {
        owner = screen;
    }

    @Override
    public void onShow(Object info) {
        if (info != null) {
            TextureRegion region = (TextureRegion) info;
            owner.captchaView.image.setDrawable(new TextureRegionDrawable(
                    region));
        }
    }

    @Override
    public void onHide(Object info) {
        owner.captchaView.refreshImage();
    }
}
