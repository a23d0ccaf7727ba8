/*
 * Submit-button callback for the card top-up window: it sends the captcha id stored in the
 * window's captcha bar, with the text typed into that bar, to the server for checking.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class CaptchaSubmitListener implements ActionCallback{
  final TopupCardWindow2 screen;
  CaptchaSubmitListener(TopupCardWindow2 screen) {
    this.screen = screen;
  }
  @Override
  public void actionPerformed(Object user) {
    NetworkService.checkCaptcha(screen.captchaPanel.captchaId, screen.captchaPanel.textField.getText());
    
  }

}
