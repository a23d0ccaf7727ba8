/*
 * Maps the result code set on a broadcast onto the activity: -1 (RESULT_OK) posts a null payload
 * to the game side, 0 reports a failed send, and every other code is ignored.
 */
package vn.quaririx.iwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResultReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	ResultReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
			case -1 :
				activity.postToGdx(null);
				break;
			case 0 :
				activity.onSendFailed(null);
        		break;
        	default :
        		break;
		}
	}
	
}
