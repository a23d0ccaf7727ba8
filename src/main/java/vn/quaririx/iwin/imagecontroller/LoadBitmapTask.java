/*
 * Reads everything at the Uri through the content resolver into memory, 8192 bytes at a time, in
 * work(). It keeps the bytes or an error message for onPostExecute to pass to the callback.
 */
package vn.quaririx.iwin.imagecontroller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.net.Uri;

/**
 * Reads the picture at a file or content Uri; the callback gets its bytes (null on failure).
 */
public class LoadBitmapTask extends BaseImageTask {
	private final Uri uri;
	private byte[] data;
	private String errorMessage;

	public LoadBitmapTask(Activity activity, TaskCallback callback, Uri uri) {
		super(activity, callback);
		this.uri = uri;
		taskName = "LoadBitmapTask";
	}

	@Override
	protected Boolean work(Void... params) {
		// The try-with-resources closes the stream on every path out, including the early returns.
		try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
			if (input == null) {
				errorMessage = "cannot open " + uri;
				return false;
			}
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = input.read(buffer)) != -1) {
				// Cancellation is checked between chunks and returns false with no error message.
				if (isCancelled()) {
					return false;
				}
				output.write(buffer, 0, read);
			}
			data = output.toByteArray();
			return true;
		} catch (IOException | RuntimeException e) {
			errorMessage = e.getMessage();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (callback != null) {
			callback.onResult(success, errorMessage, success ? data : null);
		}
	}

	@Override
	public String toString() {
		return taskName + "(" + uri + ")";
	}
}
