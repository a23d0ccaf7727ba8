/*
 * Opens the held URL. Package files and app store links go to the platform's installApp, and any
 * other URL goes to the in-game web viewer.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class OpenUrlAction implements ActionCallback {

  final GlobalLogicHandler handler;
  final String url;

  OpenUrlAction(GlobalLogicHandler handler, String url) {
    this.handler = handler;
    this.url = url;
  }

  @Override
  public void actionPerformed(Object param) {
    // These tests are case-sensitive suffix and substring checks, so a URL ending in ".APK" goes
    // to the web viewer.
    if (url.endsWith(".apk") || url.endsWith(".ipa")
        || url.contains("play.google.com") || url.contains("itunes")
        || url.contains("itms-services:")
        || url.contains("market://details?id=")) {
      Platform.instance.getMessageHandler().installApp(url, null,
          null);
    } else {
      GameController.showWebViewer(url);
    }
  }
}
