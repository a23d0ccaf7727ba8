/*
 * Runs on the libGDX application thread and passes the crop bytes to the picker's result listener,
 * reading the listener when it runs rather than when posted.
 */
package vn.quaririx.iwin.imagecontroller;

class CropResultRunnable implements Runnable {

	final CropResultCallback parentCallback;
	final Object result;

	CropResultRunnable(CropResultCallback parent, Object resultData) {
		parentCallback = parent;
		result = resultData;
	}

	@Override
	public void run() {
		if (parentCallback.picker.resultListener != null) {
			parentCallback.picker.resultListener.actionPerformed(result);
		}
	}
}
