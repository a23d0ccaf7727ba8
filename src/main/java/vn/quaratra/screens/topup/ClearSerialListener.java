/*
 * Callback for the serial row's side button: it passes the window's serial field to
 * Platform.instance.setTextField each time the button fires.
 */
package vn.quaratra.screens.topup;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class ClearSerialListener implements ActionCallback{
  final TopupCardWindow2 screen;
  ClearSerialListener(TopupCardWindow2 screen) {
    this.screen = screen;
  }
  @Override
  public void actionPerformed(Object user) {
    Platform.instance.setTextField(screen.serialField);
  }
}
