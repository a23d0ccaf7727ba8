/*
 * Runs on a new thread for each started request. It logs the manager's queue sizes and the
 * request, then sends the request through libGDX Net with an HttpRequestCallback that reports back
 * to the manager.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import vn.quaratra.screens.TextUtils2;

class HttpRequestRunner implements Runnable {

  final HttpRequestManager manager;
  final Net.HttpRequest request;
  final Net.HttpResponseListener listener;

  HttpRequestRunner(HttpRequestManager manager,
      Net.HttpRequest request, Net.HttpResponseListener listener) {
    this.manager = manager;
    this.request = request;
    this.listener = listener;
  }

  @Override
  public void run() {
    // These sizes are read without the manager's lock, so they are only a snapshot for the log.
    manager.log("runningRequests="
        + manager.runningRequests.size);
    manager.log("waitingRequests="
        + manager.waitingRequests.size);
    manager.log(TextUtils2.describeFields(
        "doRequest", "requestUrl", "responseListener",
        request.getUrl(), listener));
    Gdx.app.getNet().sendHttpRequest(
        request, new HttpRequestCallback(this));
  }
}
