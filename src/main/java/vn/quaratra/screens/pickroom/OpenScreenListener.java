/*
 * Opens the screen given by the owner's gameEvent.screenId, sliding in from the right, and ignores
 * its own argument. Nothing happens when gameEvent or its screenId is null.
 */
package vn.quaratra.screens.pickroom;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class OpenScreenListener implements ActionCallback {
    final PickRoomScreen2 owner;

    OpenScreenListener(PickRoomScreen2 newOwner) {
        super();
        this.owner = newOwner;
    }

    public void actionPerformed(Object o) {
        if ((owner.gameEvent != null) && (owner.gameEvent.screenId != null)) {
            GameController.screens.openScreen(owner.gameEvent.screenId.intValue(), SlideDirection.fromRight,
                    (byte) -1);
        }
    }
}
