/*
 * Moves the avatar panel back one tab, animated; stepping below the default tab closes the panel
 * instead.
 */
package vn.quaratra.screens.avatar;

import vn.me.a.screen.ActionCallback;

class PrevTabHandler implements ActionCallback {
  final AvatarScreen screen;

  PrevTabHandler(final AvatarScreen avatarScreen) {
    this.screen = avatarScreen;
  }

  @Override public void actionPerformed(final Object item) {
    screen.showTab(screen.currentTab - 1, true);
  }

}
