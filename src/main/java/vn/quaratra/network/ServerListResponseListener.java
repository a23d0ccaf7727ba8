/*
 * Handles the server-list HTTP reply requested by ServerListThread. It parses the text and
 * replaces the game's server list only when at least one entry was parsed. The raw text is saved
 * to user settings either way. Callbacks are posted to the render thread, and only when they are
 * set.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.me.a.crypto.ServerInfo;

class ServerListResponseListener implements Net.HttpResponseListener {

  final ServerListThread thread;

  ServerListResponseListener(ServerListThread thread) {
    this.thread = thread;
  }

  @Override
  public void handleHttpResponse(Net.HttpResponse httpResponse) {
    String resultTxt = httpResponse.getResultAsString();
    Gdx.app.log("NetworkService", "Update serverlist=" + resultTxt);
    Array<ServerInfo> newServerList = ServerInfo.parseServerList(resultTxt);
    // An empty parse keeps the existing list, but the text is still saved on the next line.
    if (newServerList.size > 0) {
      GameController.game.setServerList(newServerList);
    }
    GameController.game.getUserSettings().saveServerList(resultTxt);
    if (thread.successListener != null) {
      Gdx.app.postRunnable(new ServerListSuccessRunnable(this));
    }
  }

  @Override
  public void failed(final Throwable t) {
    if (thread.failListener != null) {
      Gdx.app.postRunnable(new ServerListFailRunnable(this, t));
    }
  }

  /**
   * Cancellation notifies no callback.
   */
  @Override
  public void cancelled() {
  }
}
