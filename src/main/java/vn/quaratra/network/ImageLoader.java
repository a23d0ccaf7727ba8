/*
 * Starts GET requests for images, each with a "type: img" header. The one-argument load queues the
 * request through the platform with ImageHttpListener. The two-argument load goes through
 * HttpRequestManager with ImageHttpListener2, and when force is true it skips the manager's
 * concurrency limit.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import vn.quaratra.screens.TextUtils2;
import vn.me.a.platform.Platform;

public class ImageLoader {

  public void load(String url) {
    Gdx.app.log("ImageHttpRequest", "request: " + url);
    Net.HttpRequest info = TextUtils2.createHttpRequest(
        "GET");
    info.setHeader("type", "img");
    info.setUrl(url);
    ImageHttpListener listener = new ImageHttpListener(this, url);
    Platform.instance.queueHttpRequest(info, listener);
  }

  public void load(String url, boolean force) {
    Gdx.app.log("ImageHttpRequest", "request: " + url);
    Net.HttpRequest info = TextUtils2.createHttpRequest(
        "GET");
    info.setHeader("type", "img");
    info.setUrl(url);
    ImageHttpListener2 listener = new ImageHttpListener2(this, url);
    HttpRequestManager.getInstance().request(url, info, force, listener);
  }
}
