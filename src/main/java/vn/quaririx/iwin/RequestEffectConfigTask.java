package vn.quaririx.iwin;

/**
 * Runs on the render thread with the effect configuration fetched by HttpResponseHandler.
 */
final class RequestEffectConfigTask implements Runnable {
    final HttpResponseHandler owner;
    final String json;

    RequestEffectConfigTask(HttpResponseHandler owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        GameController.setEffectConfig(json);
    }
}
