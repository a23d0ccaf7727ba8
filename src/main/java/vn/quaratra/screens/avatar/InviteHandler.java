package vn.quaratra.screens.avatar;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class InviteHandler implements ActionCallback {
  final AvatarScreen screen;

  InviteHandler(final AvatarScreen screen) {
    this.screen = screen;
  }

  /**
   * Passes the panel's shared dataCallback to the platform's takePhoto.
   */
  @Override public void actionPerformed(Object arg0) {
    Platform.instance.takePhoto(screen.dataCallback);
  }

}
