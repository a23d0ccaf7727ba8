/*
 * Turns a picker callback into an activity-style result for the image controller: it closes the
 * crop dialog, then passes request code 1002 with -1 and the picked Uri as intent data, or 0 and
 * an empty intent when data is null.
 */
package vn.quaririx.iwin;

import android.content.Intent;
import android.net.Uri;

import vn.me.a.screen.ActionCallback;

class PickerResultListener implements ActionCallback {
	
	final MainActivity activity;
	
	PickerResultListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void actionPerformed(Object data) {
		activity.cropDialog.dismiss();
		Intent intent = new Intent();
		int resultCode = (data != null ? -1 : 0);
        if (resultCode == -1) {
    		intent.setData((Uri) data);
        }
        activity.imageController.onActivityResult(1002, resultCode, intent);
	}
	
}
