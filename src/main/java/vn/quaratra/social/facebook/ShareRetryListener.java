/*
 * Login listener for FacebookUtils.sendRequest: onShow repeats the request with the stored
 * friends, payload and texts, and onHide reports to the ActionCallback by calling
 * actionPerformed(null) when it is set.
 */
package vn.quaratra.social.facebook;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

final class ShareRetryListener implements VisibilityListener {
    final String[] friends;
    final String body;
    /**
     * Holds the message texts as passed to sendRequest, which the sendInviteType methods look up
     * from MessageText.
     */
    final String titleKey;
    final String messageKey;
    final ActionCallback callback;

    ShareRetryListener(String[] friends, String body, String titleKey, String messageKey, ActionCallback callback) {
        this.friends = friends;
        this.body = body;
        this.titleKey = titleKey;
        this.messageKey = messageKey;
        this.callback = callback;
    }

    @Override
    public void onShow(Object result) {
        FacebookUtils.sendRequest(friends, body, titleKey, messageKey, callback);
    }

    @Override
    public void onHide(Object result) {
        if (callback != null ) callback.actionPerformed(null);
    }
}
