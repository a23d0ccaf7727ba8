/*
 * Response listener for each request that HttpRequestRunner sends. It passes the single outcome to
 * every listener that the manager has registered under the request's URL in runningListeners. It
 * then calls removeRequest, which drops that URL and promotes the first waiting one. Success,
 * failure and cancellation all follow this notify-then-remove order.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Array;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

class HttpRequestCallback implements Net.HttpResponseListener {

  final HttpRequestRunner runner;

  HttpRequestCallback(HttpRequestRunner runner) {
    this.runner = runner;
  }

  /**
   * removeRequest also starts the oldest waiting URL, so this call frees the slot for it.
   */
  private void removeRunning() {
    runner.manager.removeRequest(runner.request.getUrl());
  }

  /**
   * Reads the body once into a byte array, using an empty array when the result is null, so that
   * each listener can read it again. String reads decode the bytes as UTF-8. Status and headers
   * are delegated to the original response.
   */
  private static Net.HttpResponse buffered(final Net.HttpResponse httpResponse) {
    byte[] result = httpResponse.getResult();
    final byte[] body = result != null ? result : new byte[0];
    return new Net.HttpResponse() {
      @Override
      public byte[] getResult() {
        return body;
      }

      @Override
      public String getResultAsString() {
        return new String(body, Charset.forName("UTF-8"));
      }

      @Override
      public InputStream getResultAsStream() {
        return new ByteArrayInputStream(body);
      }

      @Override
      public HttpStatus getStatus() {
        return httpResponse.getStatus();
      }

      @Override
      public String getHeader(String name) {
        return httpResponse.getHeader(name);
      }

      @Override
      public Map<String, List<String>> getHeaders() {
        return httpResponse.getHeaders();
      }
    };
  }

  @Override
  public void handleHttpResponse(Net.HttpResponse httpResponse) {
    runner.manager.log("handleHttpResponse : status="
        + httpResponse.getStatus());
    Array<Net.HttpResponseListener> listeners =
        runner.manager.runningListeners.get(runner.request.getUrl());
    if (listeners != null && listeners.size > 0) {
      // A single listener gets the original response. With two or more, the body is buffered
      // first. For example, three listeners for one URL all read the same byte array.
      Net.HttpResponse shared = listeners.size > 1 ? buffered(httpResponse) : httpResponse;
      for (int i = 0; i < listeners.size; i++) {
        listeners.get(i).handleHttpResponse(shared);
      }
    }
    // Removal runs after notifying because it deletes this URL's listener list.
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
