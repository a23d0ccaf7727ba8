/*
 * Posted to the libGDX application thread to tell the picker's result listener, if any, that no
 * image was produced, by passing null.
 */
package vn.quaririx.iwin.imagecontroller;

class CancelRunnable implements Runnable {

	final ImagePickerController picker;

	CancelRunnable(ImagePickerController controler) {
		picker = controler;
	}

	@Override
	public void run() {
		if (picker.resultListener != null)
			picker.resultListener.actionPerformed(null);
	}
}
