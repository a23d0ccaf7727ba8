/*
 * Updates the invite controls when the tab changes. Tab 0 hides the invite bar and tab 1 shows it.
 * Any other index rewrites the invite button label with the pending invite count in parentheses
 * and lays out the button again.
 */
package vn.quaratra.screens.friend;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class TabListener implements ActionCallback
{
    final FriendSearchScreen owner;

    TabListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        int tabPage = ((Integer)param).intValue();
        if (tabPage == 0)
        {
            owner.setInviteBarVisible(false);
        }
        else
            if (tabPage == 1)
            {
                owner.setInviteBarVisible(true);
            }
            else
            {
                // Example: with 3 pending invites, the label becomes the message text followed by
                // " (3)".
                owner.inviteButton.setText(MessageText.getText(313) + " (" + FriendListItem.pendingInviteCount() + ")");
                owner.layoutInviteButton();
            }
    }
}
