/*
 * Opens the currency screen with the "win" argument, sliding in from the right, whatever parameter
 * it receives.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ShowWinScreenAction implements ActionCallback {

  final GlobalLogicHandler handler;

  ShowWinScreenAction(GlobalLogicHandler handler) {
    this.handler = handler;
  }

  @Override
  public void actionPerformed(Object param) {
    GameController.screens.showCurrencyScreen(SlideDirection.fromRight, "win");
  }
}
