/*
 * Flips the owning LoginScreen's loadingSpinner visibility each time it runs: hidden becomes
 * visible, visible becomes hidden.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ToggleVisibilityAction implements ActionCallback {
  final LoginScreen owner;

  ToggleVisibilityAction(LoginScreen owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(Object target) {
    if (!owner.loadingSpinner.isVisible()) {
      owner.loadingSpinner.setVisible(true);
    } else {
      owner.loadingSpinner.setVisible(false);
    }
  }

}
