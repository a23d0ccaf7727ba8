/*
 * Callback that removes the base screen's loading circle from its parent when one exists. A null
 * circle makes the call do nothing.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class HideLoadingCircleAfterListener implements ActionCallback {
    final BaseScreen screen;
    HideLoadingCircleAfterListener(BaseScreen baseScreen) {
        screen = baseScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        if (screen.loadingCircle != null) {
            screen.loadingCircle.remove();
        }
    }
}
