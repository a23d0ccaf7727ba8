package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class SpeedModeListener implements ActionCallback {
    final GameSettings owner;

    SpeedModeListener(GameSettings owner) {
        this.owner=owner;
    }

    @Override
    public void actionPerformed(Object source) {
        GameScreen screen = GameController.currentScreen;
        if (screen != null){
            GameSettings.SpeedMode speedMode;
            // Index 0 gives FAST and 2 gives SLOW. Index 1 or any other index falls back to
            // NORMAL.
            switch (owner.options[3].getIndex()) {
                case 0:
                    speedMode = GameSettings.SpeedMode.FAST;
                    break;
                case 2:
                    speedMode = GameSettings.SpeedMode.SLOW;
                    break;
                default:
                    speedMode = GameSettings.SpeedMode.NORMAL;
            }
            screen.setSpeedMode(speedMode);
        }
    }
}
