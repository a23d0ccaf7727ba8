/*
 * When shown, stores the given parameter as the SDK avatar URL and asks ImageService to fetch that
 * URL with its default callback. Hiding does nothing.
 */
package vn.quaratra.network;

import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;
import vn.me.sdklib.SdklibService;

class AvatarUrlHandler implements VisibilityListener {

  final GlobalLogicHandler handler;

  AvatarUrlHandler(GlobalLogicHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onShow(Object param) {
    // The cast throws ClassCastException unless the parameter is a String or null.
    SdklibService.sdklibAvatarUrl = (String) param;
    ImageService.getWebImage(
      SdklibService.sdklibAvatarUrl, ImageService.defaultCallback);
  }

  @Override
  public void onHide(Object param) {
  }
}
