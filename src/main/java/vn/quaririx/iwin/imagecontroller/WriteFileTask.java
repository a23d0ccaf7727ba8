/*
 * Writes the byte array to the path, replacing any earlier content, after creating missing parent
 * directories. Success or failure, with any I/O error message, goes to the callback in
 * onPostExecute.
 */
package vn.quaririx.iwin.imagecontroller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;

/**
 * Writes bytes to a file, replacing it; the callback (may be null) hears whether it worked.
 */
public class WriteFileTask extends BaseImageTask {
	private final String path;
	private final byte[] bytes;
	/**
	 * Set only when writing throws; it stays null after a successful write.
	 */
	private String errorMessage;

	public WriteFileTask(Activity activity, TaskCallback callback, String path, byte[] bytes) {
		super(activity, callback);
		this.path = path;
		this.bytes = bytes;
		taskName = "WriteFileTask";
	}

	@Override
	protected Boolean work(Void... params) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null) {
			// If the directories can't be made, opening the stream throws an IOException, which is
			// reported as a failure.
			parent.mkdirs();
		}
		try (FileOutputStream output = new FileOutputStream(file)) {
			output.write(bytes);
			return true;
		} catch (IOException e) {
			errorMessage = e.getMessage();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (callback != null) {
			callback.onResult(success, errorMessage, path);
		}
	}

	@Override
	public String toString() {
		return taskName + "(" + path + ")";
	}
}
