package vn.quaratra.network;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

/**
 * Passes each outcome to every listener registered under the request's URL, then frees the slot so
 * a waiting request can start.
 */
class HttpRequestCallback implements Net.HttpResponseListener {

  final HttpRequestRunner runner;

  HttpRequestCallback(HttpRequestRunner runner) {
    this.runner = runner;
  }

  private void removeRunning() {
    runner.manager.removeRequest(runner.request.getUrl());
  }

  @Override
  public void handleHttpResponse(Net.HttpResponse px) {
    runner.manager.log("handleHttpResponse : status="
        + px.getStatus());
    // Listeners are looked up by URL when the request completes. Those added by later requests for
    // the same URL are called by this response, and later completions find none.
    Array<Net.HttpResponseListener> listeners =
        runner.manager.runningListeners.get(runner.request.getUrl());
    if (listeners != null && listeners.size > 0) {
      for (int i = 0; i < listeners.size; i++) {
        listeners.get(i).handleHttpResponse(px);
      }
    }
    // The slot is freed after the listeners run, the same way on success, failure and cancel.
    removeRunning();
  }

  @Override
  public void failed(Throwable t) {
    if (t != null) {
      runner.manager.log("failed=" + t.toString());
    }
    Array<Net.HttpResponseListener> listeners =
        runner.manager.runningListeners.get(runner.request.getUrl());
    if (listeners != null && listeners.size > 0) {
      for (int i = 0; i < listeners.size; i++) {
        listeners.get(i).failed(t);
      }
    }
    removeRunning();
  }

  @Override
  public void cancelled() {
    runner.manager.log("cancelled");
    Array<Net.HttpResponseListener> listeners =
        runner.manager.runningListeners.get(runner.request.getUrl());
    if (listeners != null && listeners.size > 0) {
      for (int i = 0; i < listeners.size; i++) {
        listeners.get(i).cancelled();
      }
    }
    removeRunning();
  }
}
