/*
 * Reports a failed send to the activity when the broadcast's result code is 1, 2, 3 or 4; any
 * other code, including -1 for success, does nothing.
 */
package vn.quaririx.iwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RetryReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	RetryReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
			// error result codes
			case 1 :
			case 2 :
			case 3 :
			case 4 :
				activity.onSendFailed(null);
        		break;
        	default:
        		break;
		}
	}
	
}
