/*
 * Callback that runs the screen's selection handling with true and then stops any actions still
 * running on the auto-select button.
 */
package vn.quaratra.chiabai;

import vn.me.a.screen.ActionCallback;

class HideListener implements ActionCallback {
    final XamScreen screen;

    HideListener(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public void actionPerformed(Object object) {
        this.screen.handleSelection(true);
        this.screen.autoSelectButton.clearActions();
    }
}
