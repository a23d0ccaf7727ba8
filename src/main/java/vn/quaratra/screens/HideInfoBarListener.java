/*
 * Callback that ignores its argument and hides the info bar of the stored base screen.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class HideInfoBarListener implements ActionCallback {

    final BaseScreen screen;

    HideInfoBarListener(BaseScreen baseScreen) {
        screen = baseScreen;
    }

    @Override
    public void actionPerformed(Object obj) {
        screen.hideInfoBar();
    }
}
