/*
 * Connects the web logo download to LoadingScreen: onShow passes a TextureRegion target to
 * setLogoRegion and ignores other types, while onHide with any non-null target calls resetLogo,
 * hiding the title.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class LogoLoadListener implements VisibilityListener {
  final LoadingScreen owner;

  LogoLoadListener(LoadingScreen owner) {
    this.owner = owner;
  }

  @Override
  public void onShow(Object target) {
    if (target instanceof TextureRegion) {
      TextureRegion logoRegion = (TextureRegion) target;
      owner.setLogoRegion(logoRegion);
    }
  }

  @Override
  public void onHide(Object target) {
    if (target != null) {
      owner.resetLogo();
    }
  }

}
