/*
 * Callback that centres the money dialog on the game screen, only for the Baicao and Blackjack
 * game types.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.me.a.screen.ActionCallback;

class CenterDialogListener implements ActionCallback {
    final GameScreen gameScreen;

    CenterDialogListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO
                || GameController.getCurrentGameType() == GameId.GAMEID_BLACKJACK) {
            gameScreen.moneyDialog.setPosition((gameScreen.getWidth()-gameScreen.moneyDialog.getWidth())/2,(gameScreen.getHeight()-gameScreen.moneyDialog.getHeight())/2);
        }
    }
}
