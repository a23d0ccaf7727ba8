/*
 * Skip-button callback that removes the tutorial layer; TutorialLayer.remove then restores the
 * main screen's controls.
 */
package vn.quaratra.screens.account;

import vn.me.a.screen.ActionCallback;

class TutorialCloseListener implements ActionCallback {
    final TutorialLayer layer;

    TutorialCloseListener(TutorialLayer layer) {
        this.layer = layer;
    }

    @Override
    public void actionPerformed(Object object) {
        layer.remove();
    }
}
