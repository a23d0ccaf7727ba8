/*
 * Last background step of the crop layout's load chain: after a successful write it points the
 * layout's sourceUri at the reduced file and switches to the UI thread to show it; otherwise it
 * clears the Uri and resets the crop.
 */
package vn.quaririx.iwin.imagecontroller;

import android.net.Uri;

import java.io.File;

class ReducedFileCallback implements TaskCallback {

	final ReduceCallback reduceCallback;
	final File outputFile;

	ReducedFileCallback(ReduceCallback parent, File output) {
		reduceCallback = parent;
		outputFile = output;
	}

	@Override
	public void onResult(boolean isSuccess, String errorMessage,
                         Object resultData) {
		reduceCallback.cropCallback.cropLayout.runningTasks.remove(this);

		if (isSuccess) {
			reduceCallback.cropCallback.cropLayout.sourceUri = Uri
					.fromFile(outputFile);
			// The preview is only touched inside UriUpdateRunnable, on the UI thread.
			reduceCallback.cropCallback.activity.runOnUiThread(new UriUpdateRunnable(
					this));
		} else {
			reduceCallback.cropCallback.cropLayout.sourceUri = null;
			reduceCallback.cropCallback.cropLayout.resetCrop();
		}
	}
}
