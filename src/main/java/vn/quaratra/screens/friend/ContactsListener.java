/*
 * Starts loading the contacts tab. It shows the list's loading state, then either fetches contacts
 * through the platform result callback or reuses the static FriendSearchScreen.cachedContacts. A
 * fetch hands its result to ContactsResultListener, which fills that same cache, so later calls
 * skip the platform request. Non-empty contacts go to ContactPager.load with the screen's
 * inviteListener, and empty ones only end the loading state.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Platform;
import vn.me.util.Utils;

class ContactsListener implements ActionCallback
{
    final FriendSearchScreen owner;

    ContactsListener(FriendSearchScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param)
    {
        // Without a platform result callback nothing happens, not even the loading indicator.
        if (Platform.instance.getResultCallback() != null)
        {
            owner.contactsList.startLoading();
            owner.contactsList.setEmptyMessage("");

            // A null cache means contacts were never fetched. An empty cache means they were
            // fetched and there were none, so no new request is made.
            if (FriendSearchScreen.cachedContacts == null)
            {
                if (Platform.instance.getResultCallback().isReady())
                {
                    Gdx.app.log(owner.getScreenName(), "L\u1ea5y contacts l\u00ean");
                    Platform.instance.getResultCallback().handleResult(new ContactsResultListener(this));
                }
                else
                {
                    Gdx.app.log(owner.getScreenName(), "Kh\u00f4ng \u0111\u01b0\u1ee3c cho ph\u00e9p m\u1edf contact");
                    // When the platform is not ready, loading ends before the message dialog
                    // opens, and the dialog gets no action callback.
                    owner.contactsList.onLoadComplete();
                    DialogUtil.showMessageAction(MessageText.getText(897), (ActionCallback)null);
                }
            }
            else
                if (!Utils.isEmpty(FriendSearchScreen.cachedContacts))
                {
                    ContactPager.load(FriendSearchScreen.cachedContacts, owner.inviteListener);
                }
                else
                {
                    owner.contactsList.onLoadComplete();
                }
        }
    }
}
