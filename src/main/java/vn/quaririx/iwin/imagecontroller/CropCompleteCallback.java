/*
 * Handles the result of loading the source image in the crop layout. It removes itself from the
 * layout's running tasks and resets the crop on failure or missing data. Otherwise it hands the
 * loaded bytes to a CompressBitmapTask in the chosen format, with a ReduceCallback that continues
 * the chain.
 */
package vn.quaririx.iwin.imagecontroller;

import android.app.Activity;
import android.graphics.Bitmap;

class CropCompleteCallback implements TaskCallback {

	final CropImageLayout cropLayout;
	final Activity activity;

	CropCompleteCallback(CropImageLayout parent, Activity activity) {
		cropLayout = parent;
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isSuccess, String errorMessage,
                         Object resultData) {
		cropLayout.runningTasks.remove(this);

		if (!isSuccess || resultData == null) {
			cropLayout.sourceUri = null;
			cropLayout.resetCrop();
			return;
		}

		// JPEG only when outputType is exactly "JPG"; readIntentExtras limits it to "PNG" or
		// "JPG".
		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
		if (cropLayout.outputType.equals("JPG"))
			format = Bitmap.CompressFormat.JPEG;

		CompressBitmapTask task = new CompressBitmapTask(activity,
				new ReduceCallback(this), format, (byte[]) resultData);
		task.execute();
		cropLayout.runningTasks.add(task);
	}
}
