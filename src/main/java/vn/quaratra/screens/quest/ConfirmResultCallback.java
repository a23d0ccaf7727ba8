/*
 * Result handler for the post started by ConfirmLinkAction: a String result accepts the quest
 * through the outer item, other results are ignored, and a hide event shows message 966.
 */
package vn.quaratra.screens.quest;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

class ConfirmResultCallback implements VisibilityListener {

	final ConfirmLinkAction owner;

	ConfirmResultCallback(ConfirmLinkAction owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object ret) {
		if (ret instanceof String) {
			owner.owner.submitQuest();
		}
	}

	@Override
	public void onHide(Object ret) {
		// show popup
		DialogUtil.showMessage(MessageText.getText(966));
	}

}
