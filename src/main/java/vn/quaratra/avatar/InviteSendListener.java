/*
 * Send-button callback: appends the adapter's selected ids to the layer's selectedIds, then for
 * each id in that list calls BoardCommands.sendMoneyAmount and logs it, and finally removes the
 * layer.
 */
package vn.quaratra.avatar;

import vn.quaratra.board.command.BoardCommands;
import vn.me.util.AppLog;
import vn.me.a.screen.ActionCallback;

class InviteSendListener implements ActionCallback {
	final InvitationLayer owner;

	InviteSendListener(InvitationLayer owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object userObject) {
		owner.selectedIds.addAll(owner.adapter.getSelectedIds());
		for(int i=0;i<owner.selectedIds.size();i++){
			BoardCommands.sendMoneyAmount(owner.selectedIds.get(i));
			AppLog.info("InvitationLayer","requestInvite to "+owner.selectedIds.get(i));
		}
		owner.remove();
	}
}
