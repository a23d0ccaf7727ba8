/*
 * Detaches the dialog node, removes the entry at the stored index from
 * NewFriendScreen.invitations, then has the owner redraw friend requests. The index is fixed at
 * construction, and removeIndex shifts later entries down by one.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class RemoveIndexAction implements ActionCallback {

    final ActivitiesScreen owner;
    final ExpandableNode dialog;
    final int index;

    RemoveIndexAction(ActivitiesScreen owner, ExpandableNode dialog, int index) {
        this.owner = owner;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void actionPerformed(Object obj) {
        dialog.detach();
        NewFriendScreen.invitations.removeIndex(index);
        owner.showFriendRequests();
    }
}
