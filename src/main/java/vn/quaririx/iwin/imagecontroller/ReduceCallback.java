/*
 * Second step of the crop layout's load chain. It takes the bytes from CompressBitmapTask, writes
 * them to a new file in the pictures directory and hands that file to ReducedFileCallback. On
 * failure or missing bytes it clears the source Uri and resets the crop, which reports null.
 */
package vn.quaririx.iwin.imagecontroller;

import java.io.File;

class ReduceCallback implements TaskCallback {

	final CropCompleteCallback cropCallback;

	ReduceCallback(CropCompleteCallback parent) {
		cropCallback = parent;
	}

	@Override
	public void onResult(boolean isSuccess, String errorMessage,
                         Object resultData) {
		cropCallback.cropLayout.runningTasks.remove(this);

		if (!isSuccess || resultData == null) {
			cropCallback.cropLayout.sourceUri = null;
			cropCallback.cropLayout.resetCrop();
			return;
		}

		// Example: outputType JPG at time 123 gives reduce_123.jpg.
		File outputFile = new File(
				ImagePickerController.getPicturesDirectory(cropCallback.activity),
				"reduce_" + System.currentTimeMillis() + "."
						+ cropCallback.cropLayout.outputType.toLowerCase());

		WriteFileTask task = new WriteFileTask(cropCallback.activity,
				new ReducedFileCallback(this, outputFile), outputFile.getPath(),
				(byte[]) resultData);
		task.execute();
		// Tracked so the cancel button can stop the write.
		cropCallback.cropLayout.runningTasks.add(task);
	}
}
