/*
 * Receives the bytes loaded from the crop result Uri. On failure or missing data it cancels
 * through the picker, which passes null to the listener. Otherwise it writes the bytes back to the
 * crop Uri's path in the background, posts them to the result listener on the libGDX thread and
 * clears the picker's Uris.
 */
package vn.quaririx.iwin.imagecontroller;

import android.util.Log;

import com.badlogic.gdx.Gdx;

class CropResultCallback implements TaskCallback {

	final ImagePickerController picker;

	CropResultCallback(ImagePickerController controler) {
		picker = controler;
	}

	@Override
	public void onResult(boolean isSuccess, String errorMessage,
                         Object resultData) {
		if (!isSuccess || resultData == null) {
			picker.cancelCapture();
			return;
		}

		// cropUri must be read here, before clearUris below sets it to null.
		ImagePickerController.writeBytes(picker.activity, picker.cropUri.getPath(),
				(byte[]) resultData);
		Log.d("ImageController", "kết thúc ! crop thành công");
		Gdx.app.postRunnable(new CropResultRunnable(this, resultData));
		picker.clearUris();
	}
}
