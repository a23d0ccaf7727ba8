package vn.quaratra.screens.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class OpenPageHandler implements ActionCallback {
  final AvatarScreen screen;

  OpenPageHandler(final AvatarScreen screen) {
    this.screen = screen;
  }

  /**
   * Opens the player's own profile on its info tab (screen 102). The argument and the screen are
   * unused.
   */
  @Override public void actionPerformed(Object arg0) {
    GameController.screens.openScreen(102, SlideDirection.fromRight, (byte) -1);
  }

}
