package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class IntFieldListener implements ActionCallback {
    final SettingInGameLayer owner;

    IntFieldListener(SettingInGameLayer owner) {
        this.owner=owner;
    }

    @Override
    public void actionPerformed(Object source) {
        GameScreen screen = GameController.currentScreen;
        if (screen != null){
            try{
                // Text in bottomItems[1] that is not a number throws and is ignored, so nothing is
                // sent or changed.
                int maxPlayer = Integer.parseInt(owner.bottomItems[1].getSelectedOption());
                BoardCommands.setMaxPlayer(screen.zoneId, screen.tableId, maxPlayer);
                screen.seatCounter = maxPlayer;
            }catch (NumberFormatException e) {
            }
        }
    }
}
