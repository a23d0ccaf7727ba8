/*
 * Second stage of the background effect download. It streams the .p effect file to external
 * storage, creates a fresh ParticleEffect on the owner, and posts EffectLoadRunnable to the render
 * thread to load and show it. A write error, failure or cancellation clears the owner's
 * downloading flag.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class EffectDownloadListener implements Net.HttpResponseListener {
	final ParticleService owner;

	EffectDownloadListener(ParticleService particleService) {
		owner = particleService;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
	    InputStream is = httpResponse.getResultAsStream();
	    // write(false) replaces any file left by an earlier download instead of appending to it.
	    OutputStream os = Gdx.files.external(owner.effectFileName).write(false);
	    byte[] data = new byte[1024];
	    int count = 0;

	    try {
	        // write the raw effect bytes into the external .p file
	        while ((count = is.read(data, 0, data.length)) != -1){
	            os.write(data, 0, count);
	        }
	        os.close();

	        // once the effect file is stored, load it on the render thread
	        owner.downloading = true;
	        owner.effect = new ParticleEffect();
	        // Loading the effect creates textures, so it is posted to the render thread rather
	        // than run on the network callback thread.
	        Gdx.app.postRunnable(new EffectLoadRunnable(this));
	    } catch (IOException e) {
	        StreamUtils.closeQuietly(os);
	        // The partial file is deleted, so EffectLoadRunnable's exists check can't pick up a
	        // truncated effect later.
	        Gdx.files.external(owner.effectFileName).delete();
	        failed(e);
	    } finally {
	        StreamUtils.closeQuietly(is);
	        // The streams are closed again here to cover every path; closeQuietly ignores errors,
	        // including from streams that are already closed.
	        StreamUtils.closeQuietly(os);
	    }
	}

	@Override
	public void failed(Throwable t) {
	    Gdx.app.log("ParticleService", "Throwable t = " + t.toString());
	    owner.downloading = false;
	}

	@Override
	public void cancelled() {
	    Gdx.app.log("ParticleService", "cancelled");
	    owner.downloading = false;
	}
	
}
