/*
 * Handles an HTTP response: a success passes the body string to RequestEffectConfigTask on the
 * render thread, while failure or cancellation sets GameController.hasEffect to false.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

final class HttpResponseHandler implements Net.HttpResponseListener {
    HttpResponseHandler() {
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        Gdx.app.postRunnable(new RequestEffectConfigTask(this, httpResponse.getResultAsString()));
    }

    @Override
    public void failed(Throwable t) {
        GameController.hasEffect = false;
    }

    @Override
    public void cancelled() {
        GameController.hasEffect = false;
    }
}
