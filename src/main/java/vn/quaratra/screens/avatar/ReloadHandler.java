/*
 * Asks GameController's screen manager to reload whenever it is triggered, whatever the argument.
 */
package vn.quaratra.screens.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ReloadHandler implements ActionCallback {
  final AvatarScreen screen;

  ReloadHandler(final AvatarScreen avatarScreen) {
    this.screen = avatarScreen;
  }

  @Override public void actionPerformed(final Object item) {
    GameController.screens.reload();
  }

}
