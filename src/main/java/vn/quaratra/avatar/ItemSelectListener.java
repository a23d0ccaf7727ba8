/*
 * Opens the user view for the avatar's player seat, then hides the seat menu for that avatar view.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ItemSelectListener implements ActionCallback {

    final GameScreen screen;
    final AvatarView view;

    ItemSelectListener(GameScreen screen, AvatarView view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void actionPerformed(Object data) {
        // Requires the view to have a player; if getPlayer() returns null, this line throws.
        GameController.screens.showUser(view.getPlayer().seat);
        screen.hideSeatMenu(view);
    }
}
