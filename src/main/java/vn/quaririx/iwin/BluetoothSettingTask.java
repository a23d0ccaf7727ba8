/*
 * Reads the "bluetooth_address" secure setting and hands it straight to the callback;
 * requestBluetoothAddress runs it on the UI thread on API 23 and later.
 */
package vn.quaririx.iwin;

import android.content.Context;
import android.provider.Settings;

final class BluetoothSettingTask implements Runnable{
	final Context context;
	final vn.me.a.screen.ActionCallback callback;

	BluetoothSettingTask(Context context, vn.me.a.screen.ActionCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		String address = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
		// A null setting is passed through unchanged.
		callback.actionPerformed(address);
	}
}
