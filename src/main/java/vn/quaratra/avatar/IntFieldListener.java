package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class IntFieldListener implements ActionCallback {
    final GameSettings owner;

    IntFieldListener(GameSettings owner) {
        this.owner=owner;
    }

    @Override
    public void actionPerformed(Object source) {
        GameScreen screen = GameController.currentScreen;
        if (screen != null){
            try{
                // Text in options[1] that is not a number throws and is ignored, so nothing is
                // sent or changed.
                int maxPlayer = Integer.parseInt(owner.options[1].getText());
                BoardCommands.setMaxPlayer(screen.zoneId, screen.tableId, maxPlayer);
                screen.seatCounter = maxPlayer;
            }catch (NumberFormatException e) {
            }
        }
    }
}
