/*
 * Takes the target as a token String, stores it in the Android game center service and asks the
 * owning LoginScreen to log in with it.
 */
package vn.quaratra.screens;

import vn.quaratra.social.android.AndroidGameCenter;
import vn.me.a.screen.ActionCallback;

class SaveAccountAction implements ActionCallback {
  final LoginScreen owner;

  SaveAccountAction(LoginScreen owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    String _token = (String) target;
    AndroidGameCenter.getService().setToken(_token);
    owner.loginAs(_token);
  }

}
