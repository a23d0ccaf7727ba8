/*
 * Limits how many HTTP requests run at once, keyed by URL. Unless a caller forces a request, at
 * most maxConcurrent URLs run, and the rest wait in insertion-ordered maps. Listeners are grouped
 * in a list per URL. Each started request runs on its own thread through HttpRequestRunner, and
 * its callback calls removeRequest when finished, which frees the slot and promotes the oldest
 * waiting URL. The public entry points synchronize on the instance.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import vn.quaratra.screens.TextUtils2;
import vn.me.util.Utils;

public class HttpRequestManager {

  /**
   * For control many http request at the same time
   */
  private static HttpRequestManager instance;
  /**
   * Counts distinct running URLs, because runningRequests is keyed by URL. With 5 running, a sixth
   * URL waits.
   */
  private int maxConcurrent = 5;

  /**
   * Queuing a URL that is already waiting replaces the stored request and appends the new listener
   * to that URL's list.
   */
  ArrayMap<String, Net.HttpRequest> waitingRequests = new ArrayMap<>();
  ArrayMap<String, Net.HttpRequest> runningRequests = new ArrayMap<>();

  private ArrayMap<String, Array<Net.HttpResponseListener>> waitingListeners = new ArrayMap<>();
  ArrayMap<String, Array<Net.HttpResponseListener>> runningListeners = new ArrayMap<>();

  /**
   * Entries are added but never removed; the list is only used to log repeated URLs.
   */
  private Array<String> requestedUrls = new Array<>();

  public static synchronized HttpRequestManager getInstance() {
    if (instance == null)
      instance = new HttpRequestManager();
    return instance;
  }

  final void log(String message) {
    Gdx.app.log("HttpRequestManager",
        message);
  }

  public synchronized void request(final String url,
      final Net.HttpRequest request, boolean force,
      final Net.HttpResponseListener responseListener) {
    log(TextUtils2.describeFields("post",
        "url", "request", "force_request",
        "responseListener",
        url, request, force, responseListener));

    // Forcing skips the limit, so the running count can grow past maxConcurrent.
    if (force) {
      runningRequests.put(url, request);
      if (!runningListeners.containsKey(url)) {
        runningListeners.put(url, new Array<Net.HttpResponseListener>());
      }
      runningListeners.get(url).add(responseListener);
      startRequest(request, responseListener);
    } else if (runningRequests.size >= maxConcurrent) {
      waitingRequests.put(url, request);
      if (!waitingListeners.containsKey(url)) {
        waitingListeners.put(url, new Array<Net.HttpResponseListener>());
      }
      waitingListeners.get(url).add(responseListener);
    } else {
      runningRequests.put(url, request);
      if (!runningListeners.containsKey(url)) {
        runningListeners.put(url, new Array<Net.HttpResponseListener>());
      }
      runningListeners.get(url).add(responseListener);
      startRequest(request, responseListener);
    }
  }

  /**
   * Clears the running records for the URL, then promotes the first waiting URL. An empty URL skips
   * the clearing but still promotes.
   */
  final synchronized void removeRequest(final String removeUrl) {
    log(TextUtils2.describeFields(
        "remove", "removeUrl", removeUrl
        ));
    if (!Utils.isEmpty(removeUrl)) {
      runningRequests.removeKey(removeUrl);
      runningListeners.removeKey(removeUrl);
    }
    if (waitingRequests.size > 0) {
      // ArrayMap keeps insertion order, so the oldest waiting URL is promoted first.
      String key = waitingRequests.firstKey();
      Net.HttpRequest req = waitingRequests.removeKey(key);
      Array<Net.HttpResponseListener> listeners = waitingListeners.removeKey(key);
      if (listeners != null && listeners.size > 0) {
        for (int i = 0; i < listeners.size; i++) {
          // Each queued listener re-enters request without forcing. Java locks are reentrant, so
          // this call works inside the synchronized method. If the slots are full again, the URL
          // goes back to waiting.
          request(key, req, false, listeners.get(i));
        }
      }
    }
  }

  private void startRequest(Net.HttpRequest request,
      Net.HttpResponseListener responseListener) {
    // The false argument makes contains compare with equals rather than identity.
    if (requestedUrls.contains(request.getUrl(), false)) {
      log("Request link many times : "
          + request.getUrl());
    } else {
      requestedUrls.add(request.getUrl());
    }
    Runnable doRequest = new HttpRequestRunner(
        this, request, responseListener);
    // Every started request gets its own new thread.
    Thread thread = new Thread(doRequest);
    thread.start();
  }
}
