/*
 * When the watched text field is empty it shows the keyboard for it; separately, when the owner's
 * validateInputs() passes, it calls login(), so an empty field still reaches validation.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

class SubmitFormAction implements ActionCallback {
  final LoginScreen owner;
  final FilteredTextField textField;

  SubmitFormAction(LoginScreen owner, FilteredTextField textField) {
    this.owner = owner;
    this.textField = textField;
  }

  @Override
  public void actionPerformed(Object target) {
    if ((textField.getText().length() == 0)) {
      // focus on username
      textField.showKeyboard();
    }
    // validate all & try to login
    if (owner.validateInputs()) {
      owner.login();
    }
  }
}
