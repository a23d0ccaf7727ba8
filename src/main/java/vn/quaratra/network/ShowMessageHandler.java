/*
 * When shown, displays message text 898 in a message dialog and ignores the parameter. Hiding does
 * nothing.
 */
package vn.quaratra.network;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

class ShowMessageHandler implements VisibilityListener {

  final GlobalLogicHandler handler;

  ShowMessageHandler(GlobalLogicHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onShow(Object param) {
    DialogUtil.showMessage(MessageText.getText(898));
  }

  @Override
  public void onHide(Object param) {
  }
}
