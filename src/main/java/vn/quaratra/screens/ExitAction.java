/*
 * Calls Platform.instance.initialize() when triggered; doAutoLogin passes it to the no-network
 * confirm dialog.
 */
package vn.quaratra.screens;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

final class ExitAction implements ActionCallback {
  @Override
  public void actionPerformed(Object target) {
    // finish...
    Platform.instance.initialize();
  }
}
