/*
 * Sends an invite to a comma-separated list of friend ids when triggered, and inviteMode picks
 * which of two invite calls is used; each call gets a listener built around this action.
 */
package vn.quaratra.screens;

import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.screens.tree.ExpandableNode;
import vn.me.a.screen.ActionCallback;

class SocialShareAction implements ActionCallback {
  final ActivitiesScreen screen;
  
  final boolean inviteMode;
  
  final String  friendIds;
  
  final ExpandableNode callback;

  SocialShareAction(final ActivitiesScreen screen, final boolean inviteMode, final String friendIds, final ExpandableNode callback) {
    this.screen = screen;
    this.inviteMode = inviteMode;
    this.friendIds = friendIds;
    this.callback = callback;
  }

  /**
   * The argument is ignored; friendIds must not be null because it is split on every call, so
   * "a,b" becomes two ids.
   */
  @Override public void actionPerformed(final Object param) {
    if (inviteMode) {
      FacebookUtils.sendInviteType3(friendIds.split(","), new RefreshListener(this));
    } else {
      FacebookUtils.sendInviteType4(friendIds.split(","), new ResetListener(this));
    }
  }
}
