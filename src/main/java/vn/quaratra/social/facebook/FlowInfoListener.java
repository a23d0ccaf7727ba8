/*
 * Stores the own-info result fetched during FacebookLoginFlow in FacebookUtils.myInfo. A null
 * result keeps the previous value, and a non-null one must be a FacebookMyInfo or the cast throws.
 */
package vn.quaratra.social.facebook;

import iwin.vn.json.message.facebook.FacebookMyInfo;

import vn.me.a.screen.ActionCallback;

class FlowInfoListener implements ActionCallback {

    final FacebookLoginFlow flow;

    FlowInfoListener(FacebookLoginFlow flow) {
        this.flow = flow;
    }

    @Override
    public void actionPerformed(final Object result) {
        if (result != null) {
            FacebookUtils.myInfo = (FacebookMyInfo)result;
        }
    }
}
