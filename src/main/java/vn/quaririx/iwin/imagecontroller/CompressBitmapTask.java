/*
 * Decodes the source bytes in work() and encodes the bitmap again at QUALITY into memory. It keeps
 * either the bytes or an error message for onPostExecute, which passes them to the callback. A
 * decode failure and a compress failure each give false with their own message.
 */
package vn.quaririx.iwin.imagecontroller;

import java.io.ByteArrayOutputStream;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the picture bytes and compresses them again in the given format; the callback gets the
 * new bytes (null when they are not a picture).
 */
public class CompressBitmapTask extends BaseImageTask {
	static final int QUALITY = 90;

	private final Bitmap.CompressFormat format;
	private final byte[] source;
	private byte[] data;
	private String errorMessage;

	public CompressBitmapTask(Activity activity, TaskCallback callback, Bitmap.CompressFormat format, byte[] source) {
		super(activity, callback);
		this.format = format;
		this.source = source;
		taskName = "CompressBitmapTask";
	}

	@Override
	protected Boolean work(Void... params) {
		// decodeByteArray gives null for bytes it cannot read as an image. The source must not be
		// null, since its length is read here.
		Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
		if (bitmap == null) {
			errorMessage = "not a picture";
			return false;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		boolean done = bitmap.compress(format, QUALITY, output);
		// The pixels are freed once compress returns, because the stream already holds the encoded
		// bytes.
		bitmap.recycle();
		if (!done) {
			errorMessage = "cannot compress as " + format;
			return false;
		}
		data = output.toByteArray();
		return true;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (callback != null) {
			// The bytes go out only on success; errorMessage is still null in that case.
			callback.onResult(success, errorMessage, success ? data : null);
		}
	}

	@Override
	public String toString() {
		return taskName + "(" + format + ")";
	}
}
