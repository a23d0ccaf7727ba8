package vn.quaririx.iwin.imagecontroller;

/**
 * Runs on the UI thread at the end of the crop layout's load chain. It shows the reduced file in
 * the preview, fits it to the view and hides the progress bar, which re-enables zoom, auto-fit and
 * save.
 */
class UriUpdateRunnable implements Runnable {

	final ReducedFileCallback fileCallback;

	UriUpdateRunnable(ReducedFileCallback parent) {
		fileCallback = parent;
	}

	@Override
	public void run() {
		fileCallback.reduceCallback.cropCallback.cropLayout.imagePreview
				.setImageURI(fileCallback.reduceCallback.cropCallback.cropLayout.sourceUri);
		fileCallback.reduceCallback.cropCallback.cropLayout.autoFit();
		fileCallback.reduceCallback.cropCallback.cropLayout.hideLoading();
	}
}
