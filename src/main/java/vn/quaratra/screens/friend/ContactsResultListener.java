/*
 * Receives the contacts list from the platform and stores it as the static cache. It then pages
 * the list into the contacts list, or ends the loading state when the list is empty.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

import java.util.ArrayList;

class ContactsResultListener implements ActionCallback
{
    final ContactsListener listener;

    ContactsResultListener(ContactsListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void actionPerformed(Object param)
    {
        // The cache is set even for an empty result, so ContactsListener reuses it instead of
        // asking the platform again.
        FriendSearchScreen.cachedContacts = (ArrayList)param;
        if (!Utils.isEmpty(FriendSearchScreen.cachedContacts))
        {
            ContactPager.load(FriendSearchScreen.cachedContacts, listener.owner.inviteListener);
        }
        else
        {
            listener.owner.contactsList.onLoadComplete();
        }
    }
}
