/*
 * Opens the screen stored in the parent ScreenOpenAction, sliding in from the right and passing
 * its mode byte.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ScreenOpenInnerAction implements ActionCallback {

 final ScreenOpenAction parent;

 ScreenOpenInnerAction(ScreenOpenAction owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        // An id of -1 means there is no screen to open.
        if (parent.id != -1) {
            GameController.screens.openScreen(parent.id, SlideDirection.fromRight, parent.mode);
        }
    }

}
