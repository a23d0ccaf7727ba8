/*
 * Runs picking an image by camera or gallery and delivers the final result to an ActionCallback on
 * the libGDX thread. startCapture and startPick store the listener and the saveImage flag, then
 * launch an activity; onActivityResult then routes the outcome by request code. With saveImage
 * set, the image Uri goes to the activity's crop dialog; without it, the flow ends through
 * cancelCapture. A result under request code 1002 carries a crop Uri that is loaded, written back
 * and passed on by CropResultCallback. imageUri and cropUri carry state between these steps and
 * are cleared when a flow ends.
 */
package vn.quaririx.iwin.imagecontroller;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;

import java.io.File;

import vn.quaririx.iwin.MainActivity;
import vn.me.a.screen.ActionCallback;

public class ImagePickerController {
	MainActivity activity;

	/**
	 * Defaults to true and is overwritten by every startCapture or startPick.
	 */
	private boolean saveImage = true;

	Uri imageUri;
	Uri cropUri;

	ActionCallback resultListener;

	public ImagePickerController(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Uses the public external Pictures folder when storage is mounted, otherwise a Pictures
	 * folder under the app's files directory, creating it if missing.
	 */
	public static File getPicturesDirectory(Activity activity) {
		File directory = null;

		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
			directory = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		else
			directory = new File(activity.getFilesDir(),
					Environment.DIRECTORY_PICTURES);

		// create directory
		if (!directory.exists())
			directory.mkdirs();

		return directory;
	}

	/**
	 * start capture new image
	 * 
	 * @param resultListener
	 */
	public void startCapture(boolean saveImage, ActionCallback resultListener) {
		this.resultListener = resultListener;
		this.saveImage = saveImage;

		File outputDirectory = getPicturesDirectory(activity);
		// Example: time 123 gives capture_123.png.
		File output = new File(outputDirectory, "capture_"
				+ String.valueOf(System.currentTimeMillis()) + ".png");
		imageUri = Uri.fromFile(output);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT asks the camera app to write the full image to this file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		activity.startActivityForResult(intent, 1000);
	}

	/**
	 * start pick image from gallery
	 * 
	 * @param resultListener
	 */
	public void startPick(boolean saveImage, ActionCallback resultListener) {
		this.resultListener = resultListener;
		this.saveImage = saveImage;

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1001);
	}

	/**
	 * pass image uri on to the crop dialog
	 */
	public void returnImageUri() {
		Intent intent = new Intent();
		intent.setData(imageUri);

		activity.showCropDialog(intent);
	}

	/**
	 * crop image
	 */
	public void cropImage() {
		ImagePickerController.loadBitmap(activity, cropUri,
				new CropResultCallback(this));
	}

	/**
	 * cancel
	 */
	final void cancelCapture() {
		Log.d("ImageController", "kết thúc ! cancel không lưu hình");
		Gdx.app.postRunnable(new CancelRunnable(this));

		clearUris();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1000:
			// -1 is Activity.RESULT_OK; on any other code only a toast is shown and the listener
			// is not called.
			if (resultCode != -1) {
				Toast.makeText(activity, "chưa chụp hình", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// Starts loading the capture in the background and continues at once without waiting
			// for it.
			saveCaptureImage();

			if (saveImage)
				returnImageUri();
			else
				cancelCapture();

			break;
		case 1001:
			if (resultCode != -1) {
				Toast.makeText(activity, "chưa chọn hình", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// With no data the flow stops here and the listener is not called.
			if (data != null) {
				imageUri = data.getData();

				if (saveImage)
					returnImageUri();
				else
					cancelCapture();
			}
			break;
		case 1002:
			// 2-0. read result maybe cropped.
			if (resultCode != -1) {
				// A non-OK crop result ends the flow with null to the listener.
				cancelCapture();
			} else if (data != null) {
				cropUri = data.getData();

				// uri contain crop data
				// 2-1. crop is okay
				cropImage();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * save captured image
	 */
	private void saveCaptureImage() {
		Log.d("ImageController", "saveCaptureImage");
		loadBitmap(activity, imageUri, new SaveCaptureCallback(this));
	}

	/**
	 * clear uris
	 */
	final void clearUris() {
		imageUri = null;
		cropUri = null;
	}

	/**
	 * write bytes to file
	 */
	static void writeBytes(Activity activity, String path, byte[] bytes) {
		// The null callback means the write's outcome is not reported.
		new WriteFileTask(activity, null, path, bytes).execute();
	}

	/**
	 * load bitmap
	 */
	private static void loadBitmap(Activity activity, Uri uri,
			TaskCallback callback) {
		LoadBitmapTask task = new LoadBitmapTask(activity, callback, uri);
		task.execute();
	}

	/**
	 * create target file in the pictures directory, deleting an existing one
	 */
	static File createTargetFile(Activity activity, Uri uri, String prefix) {
		// Names the file after the Uri's display name; "photo.jpg" with prefix "capture_" becomes
		// "capture_photo.jpg.png".
		Cursor cursor = null;
		String[] projection = { MediaStore.MediaColumns.DISPLAY_NAME };
		cursor = activity.managedQuery(uri, projection, null, null, null);

		String fileName = null;
		if (cursor != null && cursor.moveToFirst()) {
			fileName = new File(cursor.getString(0)).getName();
			if (!fileName.endsWith(".png"))
				fileName += ".png";
		} else {
			// Without a display name, the current time in milliseconds is used, as in "123.png".
			fileName = System.currentTimeMillis() + ".png";
		}

		Log.d("ImageController", "image fileName=" + fileName);

		fileName = prefix + fileName;

		File outputDirectory = getPicturesDirectory(activity);
		File file = new File(outputDirectory, fileName);
		// Deletes an existing file of that name so the caller writes to a fresh path.
		if (file.exists())
			file.delete();

		return file;
	}
}
