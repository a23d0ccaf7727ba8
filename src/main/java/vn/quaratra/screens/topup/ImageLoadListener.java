/*
 * Receives the outcome of a captcha image load for the top-up window: onShow casts a non-null
 * result to a TextureRegion and shows it in the captcha bar, and onHide asks the bar to refresh
 * its image.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.VisibilityListener;

class ImageLoadListener implements VisibilityListener{
  final TopupCardWindow2 screen;
  ImageLoadListener(TopupCardWindow2 screen) {
    this.screen = screen;
  }

  @Override
  public void onShow(Object image) {
    if (image != null) {
      // The loader must hand over a TextureRegion here; any other non-null type throws
      // ClassCastException.
      TextureRegion region = (TextureRegion) image;
      screen.captchaPanel.image.setDrawable(new TextureRegionDrawable(region));
    }
  }

  @Override
  public void onHide(Object user) {
    screen.captchaPanel.refreshImage();

  }
}
