/*
 * Receives a photo result from the platform: a byte array is sent to the server unchanged, while
 * null or any other value shows message 851.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class PopupResponseHandler implements ActionCallback {
	final AccountPopup owner;
	
	PopupResponseHandler(AccountPopup owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		if(source != null && source instanceof byte[]) {
			NetworkService.sendRawBytes((byte[]) source);
		} else {
			DialogUtil.showMessage(MessageText.getText(851));
		}
	}		
}
