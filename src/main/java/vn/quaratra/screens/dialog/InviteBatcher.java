/*
 * Starts Facebook invites for the friends selected in InviteFriendsDialog, splitting them into
 * batches of 49. It hides the dialog, copies the selected ids and sends the first batch.
 * InviteCallback, built here and sharing selectedIds, offset and callback, sends each later batch
 * once the previous request is answered.
 */
package vn.quaratra.screens.dialog;

import java.util.ArrayList;

import vn.quaratra.screens.MessageText;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.AppLog;
import vn.me.util.Utils;

class InviteBatcher implements ActionCallback {
    final InviteFriendsDialog owner;
    /**
     * Snapshot of the ids to invite, read by InviteCallback for every later batch.
     */
    final ArrayList<String> selectedIds;
    /**
     * Index in selectedIds of the next unsent id; it moves by 49 per batch, here and in
     * InviteCallback.
     */
    int offset;
    private int sendPass;
    ArrayList<String> pendingBatch;
    ArrayList<String> currentBatch;
    final VisibilityListener callback;

    InviteBatcher(final InviteFriendsDialog owner) {
        this.owner = owner;
        this.selectedIds = new ArrayList<String>();
        this.offset = 0;
        this.sendPass = 0;
        this.pendingBatch = new ArrayList<String>();
        this.currentBatch = new ArrayList<String>();
        // One callback instance serves every batch of a run, so batches go out one after another.
        this.callback = new InviteCallback(this);
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.owner.hide();
        // sendPass is reset and then raised to 1, so the offset step below runs on every call.
        this.sendPass = 0;
        ++this.sendPass;
        this.offset = 0;
        this.selectedIds.clear();
        // The elements are copied, so the batches come from the selection as it was at this click.
        this.selectedIds.addAll(this.owner.adapter.getSelectedIds());
        if (Utils.isEmpty(this.selectedIds)) {
            DialogUtil.showInfoDialog(MessageText.getText(1112));
        }
        else {
            // Invites go out in batches of at most 49 ids; the callback sends the following batches.
            if (this.selectedIds.size() > 49) {
                final ArrayList<String> friends = new ArrayList<String>();
                // offset is 0 here, so this takes ids 0 to 48; e.g. 120 selected ids send 49 now
                // and leave 71 for the callback.
                final ArrayList<String> temp = new ArrayList<String>(this.selectedIds.subList(this.offset, 49));
                this.currentBatch.clear();
                this.currentBatch.addAll(temp);
                AppLog.info(InviteFriendsDialog.TAG, "doInvite: " + this.offset + " -> 49");
                if (this.sendPass == 1) {
                    // offset becomes 49, where InviteCallback resumes.
                    this.offset += 49;
                }
            }
            else {
                // At 49 ids or fewer, currentBatch holds a copy of all the selected ids.
                this.currentBatch.clear();
                this.currentBatch.addAll(this.selectedIds);
            }
            // With 49 or fewer ids this single request is the whole run.
            FacebookUtils.inviteFriendsList(this.currentBatch, this.callback);
        }
    }
}
