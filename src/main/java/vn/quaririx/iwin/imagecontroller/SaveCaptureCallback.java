/*
 * Writes the bytes loaded from a camera capture to a fresh file in the pictures directory, named
 * from the capture Uri with the prefix "capture_". Failures and empty results are dropped without
 * any report.
 */
package vn.quaririx.iwin.imagecontroller;

class SaveCaptureCallback implements TaskCallback {

	final ImagePickerController picker;

	SaveCaptureCallback(ImagePickerController controler) {
		picker = controler;
	}

	@Override
	public void onResult(boolean isSuccess, String errorMessage,
                         Object resultData) {
		if (!isSuccess || resultData == null)
			return;

		// picker.imageUri is read when this callback runs, not when the load started.
		ImagePickerController.writeBytes(
				picker.activity,
				ImagePickerController.createTargetFile(picker.activity,
						picker.imageUri, "capture_").getPath(),
				(byte[]) resultData);
	}
}
