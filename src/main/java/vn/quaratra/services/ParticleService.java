/*
 * Holds the file names, URLs and loaded ParticleEffect for the downloadable background effect,
 * shared with its listeners through getInstance. downloadBackground starts the chain: the image
 * request through Platform.sendHttpRequest2 goes to ImageDownloadListener, which calls
 * downloadEffect; that request through Gdx.net goes to EffectDownloadListener, which posts
 * EffectLoadRunnable. The listeners update the downloading flag along the way.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Pools;

import vn.me.a.platform.Platform;

public class ParticleService {

    private static ParticleService instance;

    private final String logTag = "ParticleService";

    public String effectFileName;

    public String imageFileName;

    public String effectUrl;

    public String imageUrl;

    public ParticleEffect effect;

    /**
     * Set true only by EffectDownloadListener once the effect file is stored; the listeners set it
     * false on failure or cancellation.
     */
    public boolean downloading;

    public ParticleService() {

        effectFileName = "background_effect.p";
        imageFileName = "background_image_effect.png";
        // Each URL ends with the local file name, so the remote and stored names match.
        effectUrl = "http://assets.example/wf/themes/bg/" + effectFileName;
        imageUrl = "http://assets.example/wf/themes/bg/" + imageFileName;
        downloading = false;
    }

    public static ParticleService getInstance() {
        if (instance == null) {
            instance = new ParticleService();
        }

        return instance;
    }

    public void downloadBackground() {
        downloadBackgroundImage();
    }

    public void downloadBackgroundImage() {
        // This request comes from the Pools cache, while downloadEffect builds a new one.
        Net.HttpRequest httpRequest = Pools.obtain(Net.HttpRequest.class);

        httpRequest.setMethod("GET");
        httpRequest.setUrl(imageUrl);

        Platform.instance.sendHttpRequest2(httpRequest, new ImageDownloadListener(this));
    }

    public void downloadEffect() {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(effectUrl);

        Gdx.net.sendHttpRequest(httpRequest, new EffectDownloadListener(this));
    }

}
