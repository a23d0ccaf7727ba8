/*
 * Reacts to each answered invite request started by InviteBatcher. It reports the response's
 * recipients to the game server, then shows the done message or sends the next batch of up to 49
 * ids from the shared list.
 */
package vn.quaratra.screens.dialog;

import iwin.vn.json.message.facebook.FacebookRequestResponse;

import java.util.ArrayList;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.AppLog;

class InviteCallback implements VisibilityListener {
    final InviteBatcher owner;

    InviteCallback(final InviteBatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(final Object response) {
        AppLog.info(InviteFriendsDialog.TAG, "Object = " + response);
        // The response must be a FacebookRequestResponse; its to field is what gets reported.
        NetworkService.reportFacebookInvites(((FacebookRequestResponse)response).to);
        // A run of 49 ids or fewer ends after its single answer.
        if (this.owner.selectedIds.size() <= 49) {
            DialogUtil.showMessage(MessageText.getText(1113));
        }
        else if (this.owner.selectedIds.size() - this.owner.offset > 0) {
            // Trace with 120 ids: offset 49 sends ids 49 to 97 and moves to 98. The next answer
            // sends ids 98 to 119 (22 ids) and moves to 147. The answer after that finds 120 − 147
            // ≤ 0 and finishes.
            final int friendCount = Math.min(this.owner.selectedIds.size() - this.owner.offset, 49);
            final ArrayList<String> temp = new ArrayList<String>();
            final ArrayList<String> friends = new ArrayList<String>(this.owner.selectedIds.subList(this.owner.offset, this.owner.offset + friendCount));
            this.owner.pendingBatch.clear();
            this.owner.pendingBatch.addAll(friends);
            FacebookUtils.inviteFriendsList(this.owner.pendingBatch, this.owner.callback);
            AppLog.info(InviteFriendsDialog.TAG, "doInvite: " + this.owner.offset + " -> " + (friendCount + this.owner.offset));
            this.owner.offset += 49;
        }
        else {
            // Once every batch has been answered, the message shows and the shared ids are
            // cleared.
            DialogUtil.showMessage(MessageText.getText(1113));
            this.owner.selectedIds.clear();
        }
    }

    @Override
    public void onHide(final Object obj) {
    }
}
