/*
 * Runs the static LoadingScreen.doAutoLogin() when triggered; LoadingScreen.openNextScreen hands
 * it to the login screen.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class DoAutoLoginAction implements ActionCallback {
  final LoadingScreen owner;

  DoAutoLoginAction(LoadingScreen owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    LoadingScreen.doAutoLogin();
  }

}
