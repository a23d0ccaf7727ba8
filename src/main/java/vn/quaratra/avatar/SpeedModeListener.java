/*
 * Settings callback that turns the speed option index of the owner's bottomItems[3] into a speed
 * mode and applies it to the current game screen. When there is no current screen it does nothing.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class SpeedModeListener implements ActionCallback {
    final SettingInGameLayer owner;

    SpeedModeListener(SettingInGameLayer owner) {
        this.owner=owner;
    }

    @Override
    public void actionPerformed(Object source) {
        GameScreen screen = GameController.currentScreen;
        if (screen != null){
            SettingInGameLayer.Speed speedMode;
            // Index 0 gives FAST and 2 gives SLOW; 1 and any other index fall through to NORMAL.
            switch (owner.bottomItems[3].getOptionIndex()) {
                case 0:
                    speedMode = SettingInGameLayer.Speed.FAST;
                    break;
                case 2:
                    speedMode = SettingInGameLayer.Speed.SLOW;
                    break;
                default:
                    speedMode = SettingInGameLayer.Speed.NORMAL;
            }
            screen.setSpeedMode(speedMode);
        }
    }
}
