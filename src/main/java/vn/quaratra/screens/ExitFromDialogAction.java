/*
 * Calls Platform.instance.initialize() when triggered, the same single call that ExitAction and
 * ExitGameAction make.
 */
package vn.quaratra.screens;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class ExitFromDialogAction implements ActionCallback {
  final LoginScreen owner;

  ExitFromDialogAction(LoginScreen owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    // finish...
    Platform.instance.initialize();
  }

}
