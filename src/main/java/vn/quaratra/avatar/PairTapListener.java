/*
 * Passes the data to the screen's onSeatClicked only when it is an AvatarView; anything else,
 * including null, is ignored.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class PairTapListener implements ActionCallback {

    final GameScreen screen;

    PairTapListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        if (data instanceof AvatarView)
            screen.onSeatClicked((AvatarView) data);
    }
}
