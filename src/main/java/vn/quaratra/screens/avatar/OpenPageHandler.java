package vn.quaratra.screens.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class OpenPageHandler implements ActionCallback {
  final AvatarScreen screen;

  OpenPageHandler(final AvatarScreen screen) {
    this.screen = screen;
  }

  /**
   * Navigates to the current user's pageUrl. The argument and the screen are unused.
   */
  @Override public void actionPerformed(Object arg0) {
    GameController.screens.navigateTo(GameController.currentUser.pageUrl);
  }

}
