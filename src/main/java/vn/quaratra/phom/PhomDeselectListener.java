/*
 * Lays out the screen's first card box again with arrange(false) and stops any actions still
 * running on the skip button.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomDeselectListener implements ActionCallback {
    final PhomScreen screen;

    PhomDeselectListener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        this.screen.cardBoxes[0].arrange(false);
        this.screen.btnSkip.clearActions();
    }
}
