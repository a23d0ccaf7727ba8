/*
 * Callback that removes the screen's block banner and ignores the data passed in.
 */
package vn.quaratra.domino;

import vn.me.a.screen.ActionCallback;

class RemoveActorListener implements ActionCallback {
    final DominoScreen screen;

    RemoveActorListener(DominoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        screen.blockBanner.remove();
    }
}
