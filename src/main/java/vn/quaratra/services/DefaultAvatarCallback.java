/*
 * Listener that sends a downloaded avatar's raw bytes to NetworkService when onShow receives a
 * byte array; it ignores anything else.
 */
package vn.quaratra.services;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.VisibilityListener;

final class DefaultAvatarCallback implements VisibilityListener {
    @Override
    public void onShow(Object extra) {
        if (extra instanceof byte[]) {
            NetworkService.sendRawBytes((byte[]) extra);
        }
    }

    @Override
    public void onHide(Object extra) {
    }
}
