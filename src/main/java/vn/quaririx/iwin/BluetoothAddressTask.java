/*
 * Reads the default Bluetooth adapter's address and passes it to the callback, using "empty" when
 * the device has no adapter or the adapter reports no address.
 */
package vn.quaririx.iwin;

import android.bluetooth.BluetoothAdapter;

final class BluetoothAddressTask implements Runnable{
	final vn.me.a.screen.ActionCallback callback;

	BluetoothAddressTask(vn.me.a.screen.ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		String bluetoothAddress = "empty";
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if(bluetoothAdapter == null || bluetoothAdapter.getAddress() == null) {
			bluetoothAddress = "empty";
		}
		else {
			bluetoothAddress = bluetoothAdapter.getAddress();
		}
		callback.actionPerformed(bluetoothAddress);
	}
}
