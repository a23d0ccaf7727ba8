/*
 * Thread that fetches the server list. Its run method builds a GET request to
 * ServerInfo.serverListUrl and sends it through the platform with a ServerListResponseListener.
 * Either callback may be null, in which case the listener skips it.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Net;

import vn.quaratra.screens.TextUtils2;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

final class ServerListThread extends Thread {

  final ActionCallback successListener;
  final ActionCallback failListener;

  ServerListThread(
      ActionCallback successListener, ActionCallback failListener) {
    this.successListener = successListener;
    this.failListener = failListener;
  }

  @Override
  public void run() {
    Net.HttpRequest slRequest = TextUtils2
        .createHttpRequest("GET");
    slRequest.setUrl(ServerInfo.serverListUrl);
    Platform.instance.sendHttpRequest2(
        slRequest, new ServerListResponseListener(this));
  }
}
