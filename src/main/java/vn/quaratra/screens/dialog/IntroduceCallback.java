/*
 * Listener attached to the platform's text-message send; it shows the same message text whether
 * notified of show or of hide.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.VisibilityListener;

class IntroduceCallback implements VisibilityListener {

	final IntroduceRequestAction request;

	IntroduceCallback(IntroduceRequestAction request) {
		this.request = request;
	}

	@Override
	public void onShow(Object data) {

		DialogUtil.showMessage(MessageText.getText(659));

	}

	@Override
	public void onHide(Object data) {
		
		DialogUtil.showMessage(MessageText.getText(659));
	}
	
}
