/*
 * First stage of the background effect download. It streams the PNG image to external storage and,
 * on success, chains to ParticleService.downloadEffect. A write error, failure or cancellation
 * clears downloading and ends the chain before the effect file is requested.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ImageDownloadListener implements Net.HttpResponseListener {
	final ParticleService owner;

	ImageDownloadListener(ParticleService particleService) {
		owner = particleService;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
	    InputStream is = httpResponse.getResultAsStream();
	    // write(false) overwrites any earlier image file.
	    OutputStream os = Gdx.files.external(owner.imageFileName).write(false);
	    byte[] data = new byte[1024];
	    int count = 0;

	    try {
	        // write the raw image bytes into the external image file
	        while ((count = is.read(data, 0, data.length)) != -1) {
	            os.write(data, 0, count);
	        }
	        // The stream is closed before downloadEffect, so the image is complete on disk before
	        // the effect request starts.
	        os.close();

	        // once the image is stored, download the .p effect file
	        owner.downloadEffect();
	    } catch (IOException e) {
	        Gdx.app.log("ParticleService", "downloadParticleImage failed");
	        // A write error stops the chain here, so downloadEffect is never called.
	        owner.downloading = false;
	    } finally {
	        StreamUtils.closeQuietly(is);
	        StreamUtils.closeQuietly(os);
	    }
	}

	@Override
	public void failed(Throwable t) {
	    Gdx.app.log("ParticleService", "downloadParticleImage failed");
	    owner.downloading = false;
	}

	@Override
	public void cancelled() {
	    Gdx.app.log("ParticleService", "downloadParticleImage canceled");
	    owner.downloading = false;
	}
	
}
