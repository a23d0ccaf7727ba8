/*
 * Starts GooglePlus.login() when triggered, but only if the owning LoginScreen's checkNetwork()
 * returns true; otherwise it does nothing.
 */
package vn.quaratra.screens;

import vn.quaratra.social.google.GooglePlus;
import vn.me.a.screen.ActionCallback;

class GoogleLogoutAction implements ActionCallback {
  final LoginScreen owner;

  GoogleLogoutAction(LoginScreen owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    if (owner.checkNetwork()) {
      GooglePlus.login();
    }
  }

}
