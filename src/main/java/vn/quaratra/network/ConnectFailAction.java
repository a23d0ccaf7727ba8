/*
 * Fail callback that ConnectAction passes to NetworkService.startListener. When called, it shows
 * an info dialog with message text 376 and ignores its parameter.
 */
package vn.quaratra.network;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ConnectFailAction implements ActionCallback {

  final ConnectAction parent;

  ConnectFailAction(ConnectAction parent) {
    this.parent = parent;
  }

  @Override
  public void actionPerformed(Object param) {
    DialogUtil.showInfoDialog(MessageText.getText(376));
  }
}
