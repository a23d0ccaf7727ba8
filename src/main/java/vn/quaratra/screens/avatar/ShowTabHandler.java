/*
 * Switches the avatar panel to the category tab, then shows the blocker, which stays until
 * setCatItems hides it.
 */
package vn.quaratra.screens.avatar;

import vn.me.a.screen.ActionCallback;

class ShowTabHandler implements ActionCallback {
  final AvatarScreen screen;

  ShowTabHandler(final AvatarScreen avatarScreen) {
    this.screen = avatarScreen;
  }

  @Override public void actionPerformed(final Object item) {
    screen.showTab(2, true);
    screen.showBlocker(true);
  }

}
