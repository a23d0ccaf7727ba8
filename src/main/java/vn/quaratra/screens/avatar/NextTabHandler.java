/*
 * Moves the avatar panel to the tab after the current one, animated; tabs past 2 get showTab's
 * default handling.
 */
package vn.quaratra.screens.avatar;

import vn.me.a.screen.ActionCallback;

class NextTabHandler implements ActionCallback {
  final AvatarScreen screen;

  NextTabHandler(final AvatarScreen avatarScreen) {
    this.screen = avatarScreen;
  }

  @Override public void actionPerformed(final Object item) {
    screen.showTab(screen.currentTab + 1, true);
  }

}
