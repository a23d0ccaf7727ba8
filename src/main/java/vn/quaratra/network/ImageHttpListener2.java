package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Base64Coder;

/**
 * Handles one image request. On status 200 the body becomes bytes, and ImageDataTask2 delivers
 * them on the render thread.
 */
class ImageHttpListener2 implements Net.HttpResponseListener {
 final String url;

 final ImageLoader owner;

	ImageHttpListener2(ImageLoader imageLoader, String url) {
		this.owner = imageLoader;
		this.url = url;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		Gdx.app.log("ImageHttpRequest", "handleHttpResponse: " + url + " " + httpResponse.getStatus().getStatusCode());
		if (httpResponse.getStatus().getStatusCode() == 200) {
			byte[] data = null;
			// Trên WebGL, dữ liệu nhận về được mã hóa Base64
			if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
				String result = httpResponse.getResultAsString();
				data = Base64Coder.decode(result);
			} else {
				data = httpResponse.getResult();
			}
			// A null body is dropped and nothing is posted.
			if (data != null) Gdx.app.postRunnable(new ImageDataTask2(this, data));
		} else {
			failed(null);
		}
	}

	@Override
	public void failed(Throwable t) {
		// No data: ImageService drops the callbacks waiting on this url, so a later request loads it again.
		Gdx.app.postRunnable(new ImageDataTask2(this, null));
	}

	@Override
	public void cancelled() {
	}
}
