/*
 * Callback that, given an AvatarView with a player, clears seat selection and records that
 * player's seat as the screen's dialog index.
 */
package vn.quaratra.avatar;

import vn.quaratra.models.PlayerModel;
import vn.me.a.screen.ActionCallback;

class ModelUpdateListener implements ActionCallback {
    final GameScreen gameScreen;

    ModelUpdateListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        if (arg0 instanceof AvatarView) {
            PlayerModel player = ((AvatarView) arg0).getPlayer();
            if (player != null) {
                // Selection is cleared before the new seat is stored, so only this seat remains as
                // the dialog index.
                GameScreen.clearSeatSelection();
                gameScreen.dialogIndex = player.seat;
            }
        }
    }
}
