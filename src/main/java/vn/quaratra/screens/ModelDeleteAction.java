/*
 * Declines the friend request in model through the network service using its fromId. It then
 * removes that exact instance (identity comparison) from NewFriendScreen.friendRequests, detaches
 * the panel node and has the owner screen rebuild its friend request view.
 */
package vn.quaratra.screens;

import vn.quaratra.models.SimpleCallback;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class ModelDeleteAction implements ActionCallback {

    final SimpleCallback model;
    final ExpandableNode panel;
    final ActivitiesScreen owner;

    ModelDeleteAction(ActivitiesScreen owner, SimpleCallback model, ExpandableNode panel) {
        this.owner = owner;
        this.model = model;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(Object rec) {
        NetworkService.declineFriendRequest(model.fromId);
        NewFriendScreen.friendRequests.removeValue(model, true);
        panel.detach();
        owner.showFriendRequests();
    }
}
