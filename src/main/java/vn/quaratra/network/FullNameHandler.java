/*
 * When shown, stores the given string as the SDK full name. If both exist, it also passes the game
 * settings to the main screen's player data.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.VisibilityListener;
import vn.me.sdklib.SdklibService;

class FullNameHandler implements VisibilityListener {

  final GlobalLogicHandler handler;

  FullNameHandler(GlobalLogicHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onShow(Object param) {
    SdklibService.fullname = (String) param;
    // The player-data update is skipped while either the main screen or the settings is still
    // null.
    if (GameController.screens.mainScreen != null && GameController.gameSettings != null) {
      GameController.screens.mainScreen.setPlayerData(GameController.gameSettings);
    }
  }

  @Override
  public void onHide(Object param) {
  }
}
