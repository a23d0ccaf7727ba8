/*
 * Opens the platform photo picker when triggered and ignores its argument.
 */
package vn.quaratra.screens.avatar;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class CancelHandler implements ActionCallback {
  final AvatarScreen screen;

  CancelHandler(final AvatarScreen screen) {
    this.screen = screen;
  }

  /**
   * Passes the same shared dataCallback instance to pickPhoto.
   */
  @Override public void actionPerformed(Object arg0) {

    Platform.instance.pickPhoto(screen.dataCallback);
  }

}
