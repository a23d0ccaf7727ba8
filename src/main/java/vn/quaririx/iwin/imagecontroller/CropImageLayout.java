/*
 * Shows a picked image in a preview where the user can pan, pinch, rotate and zoom it, then saves
 * the visible area as a square PNG or JPG file. setData2 resets the preview and starts a load
 * chain (LoadBitmapTask, CropCompleteCallback, ReduceCallback, ReducedFileCallback,
 * UriUpdateRunnable), whose tasks are kept in runningTasks so cancel can stop them. The progress
 * bar's visibility is the busy flag: while it shows, zoom, auto-fit and save are ignored. Save,
 * cancel and every failed chain step end by passing the output Uri, or null, to the completion
 * listener.
 */
package vn.quaririx.iwin.imagecontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ZoomButton;

import iwin.vn.m.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import vn.me.a.screen.ActionCallback;

@SuppressLint("DefaultLocale")
public class CropImageLayout extends LinearLayout implements
		ZoomButton.OnClickListener {

	// image resource
	Uri sourceUri;

	// actions listeners
	private ActionCallback completeListener;

	// view size
	private int viewSize;

	// default output
	private int outputSize = 128;
	/**
	 * Holds only "PNG" or "JPG" after readIntentExtras; the save and reduce steps choose JPEG for
	 * "JPG" and PNG otherwise, and lower-case it for the file extension.
	 */
	String outputType = "PNG";

	// image view instant
	ImageView imagePreview;

	// image view matrix
	Matrix imageMatrix;

	// output uri
	private Uri outputUri;

	// buttons
	private Button saveButton;
	private Button cancelButton;
	private ImageButton autoFixButton;
	private ZoomButton zoomInButton;
	private ZoomButton zoomOutButton;

	// loading progress
	private ProgressBar loadingProgress;

	// current running tasks
	ArrayList<BaseImageTask> runningTasks = new ArrayList<BaseImageTask>();

	/**
	 * constructors
	 */
	public CropImageLayout(Context context) {
		super(context);
		initViews();
	}

	public CropImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * interface methods
	 */
	public void setOnComplete(ActionCallback listener) {
		completeListener = listener;
	}

	/**
	 * initial views
	 */
	private void initViews() {
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the layout into this view itself, so the findViewById calls below resolve
		// against its children.
		inflater.inflate(R.layout.crop_image_layout, this);

		imagePreview = (ImageView) findViewById(R.id.image_preview);
		saveButton = (Button) findViewById(R.id.btn_save);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		autoFixButton = (ImageButton) findViewById(R.id.btn_auto_fix);
		zoomInButton = (ZoomButton) findViewById(R.id.btn_zoom_in);
		zoomOutButton = (ZoomButton) findViewById(R.id.btn_zoom_out);
		loadingProgress = (ProgressBar) findViewById(R.id.progress_loading);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		autoFixButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);

		// Zoom buttons repeat while held down, with 200 ms between repeated clicks.
		zoomInButton.setZoomSpeed(200);
		zoomOutButton.setZoomSpeed(200);

		imageMatrix = imagePreview.getImageMatrix();

		DisplayMetrics display = getContext().getResources()
				.getDisplayMetrics();
		// The smaller display side; on a 1080 x 1920 screen it is 1080, so zoom buttons scale
		// around (540, 540).
		viewSize = display.widthPixels < display.heightPixels ? display.widthPixels
				: display.heightPixels;

		// Drag, pinch and rotate gestures edit imageMatrix through this listener.
		imagePreview.setOnTouchListener(new CropTouchListener(this));

	}

	/**
	 * Starts a new crop from the intent's data Uri; the activity is handed to the background
	 * tasks.
	 */
	public void setData2(Activity activity, Intent data) {
		Log.d("CropImageLayout", "setData(" + data.toString() + ")");

		// Clears the old image and its matrix first so the previous crop does not show while the
		// new one loads.
		imagePreview.setImageResource(android.R.color.transparent);
		imageMatrix = imagePreview.getImageMatrix();
		imageMatrix.reset();

		imagePreview.setImageMatrix(imageMatrix);
		imagePreview.invalidate();
		imagePreview.requestLayout();

		// Loading stays visible until UriUpdateRunnable or resetCrop hides it, blocking zoom,
		// auto-fit and save meanwhile.
		showLoading();

		// read intent extras
		readIntentExtras(data);

		LoadBitmapTask task = new LoadBitmapTask(activity,
				new CropCompleteCallback(this, activity), sourceUri);
		task.execute();
		// Recorded so the cancel button can stop it.
		runningTasks.add(task);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_auto_fix:
			autoFit();
			break;
		case R.id.btn_zoom_in:
			zoomIn();
			break;
		case R.id.btn_zoom_out:
			zoomOut();
			break;
		case R.id.btn_save:
			saveCroppedImage();
			break;
		case R.id.btn_cancel:
			// Cancels each running task with cancel(false), so running work is not interrupted,
			// then empties the list; resetCrop reports null to the listener whether or not
			// anything was loading.
			if (isLoading()) {
				Log.d("CropImageLayout", "currentTasks="
						+ runningTasks.toString());
				for (BaseImageTask task : runningTasks) {
					if (task != null && !task.isCancelled())
						task.cancel(false);
				}
				runningTasks.clear();
			}

			resetCrop();
			break;
		default:
			break;
		}

	}

	/**
	 * auto fit
	 */
	final void autoFit() {
		// Does nothing while loading or when already fitted; otherwise it drops the user's
		// transform and lets FIT_CENTER size the image.
		if (isLoading())
			return;

		if (imagePreview.getScaleType() == ImageView.ScaleType.FIT_CENTER)
			return;

		imageMatrix.reset();
		imagePreview.setImageMatrix(imageMatrix);
		imagePreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	/**
	 * zoom in
	 */
	private void zoomIn() {
		if (isLoading())
			return;

		// ImageView applies a custom matrix only in MATRIX scale type, so the type is switched
		// before scaling.
		if (imagePreview.getScaleType() != ImageView.ScaleType.MATRIX) {
			imagePreview.setScaleType(ImageView.ScaleType.MATRIX);
		}

		imageMatrix = imagePreview.getImageMatrix();
		// Each click scales by 5% around the pivot; two clicks give 1.05 × 1.05 = 1.1025.
		imageMatrix.postScale(1.05f, 1.05f, viewSize * 0.5f, viewSize * 0.5f);

		imagePreview.setImageMatrix(imageMatrix);
		imagePreview.invalidate();
		imagePreview.requestLayout();

		Log.d("CropImageLayout", "zoomIn{matrix=" + imageMatrix.toString()
				+ "}");
	}

	/**
	 * zoom out
	 */
	private void zoomOut() {
		if (isLoading())
			return;

		if (imagePreview.getScaleType() != ImageView.ScaleType.MATRIX) {
			imagePreview.setScaleType(ImageView.ScaleType.MATRIX);
		}

		imageMatrix = imagePreview.getImageMatrix();
		// Each click scales by 0.95, so one zoom in then one zoom out leaves 1.05 × 0.95 = 0.9975,
		// not exactly 1.
		imageMatrix.postScale(0.95f, 0.95f, viewSize * 0.5f, viewSize * 0.5f);

		imagePreview.setImageMatrix(imageMatrix);
		imagePreview.invalidate();
		imagePreview.requestLayout();

		Log.d("CropImageLayout", "zoomOut{matrix=" + imageMatrix.toString()
				+ "}");
	}

	/**
	 * read extras from data
	 */
	private void readIntentExtras(Intent data) {
		// Null when the intent carries no data Uri; the next load and the save path both read this
		// field.
		sourceUri = data.getData();

		// The output size only changes when the extra is present; otherwise it keeps the value
		// from an earlier call, starting at 128.
		if (data.hasExtra("output_size"))
			outputSize = data.getIntExtra("output_size", 128);

		if (data.hasExtra("output_type")) {
			outputType = data.getStringExtra("output_type");
			// Any other value, such as "jpeg", falls back to PNG.
			if (!outputType.equals("PNG") && !outputType.equals("JPG"))
				outputType = "PNG";
		}
	}

	/**
	 * save cropped image
	 */
	@SuppressLint("DefaultLocale")
	private void saveCroppedImage() {
		if (isLoading())
			return;

		showLoading();

		// The drawing cache captures the preview as currently transformed, so the saved image is
		// exactly what the user sees.
		imagePreview.setDrawingCacheEnabled(true);
		imagePreview.buildDrawingCache(true);

		boolean isComplete = false;

		final String inputFileName = sourceUri.getPath();
		// Example: source path /x/img.png, type JPG and time 123 give "crop_img.png123.jpg".
		String outputFileName = "crop_"
				+ inputFileName.substring(inputFileName
						.lastIndexOf(File.separator) + 1)
				+ System.currentTimeMillis() + "." + outputType.toLowerCase();

		// The cast requires the layout to have been created with an Activity context; it sits
		// outside the try, so a failure here is not caught.
		File outputFile = new File(ImagePickerController.getPicturesDirectory((Activity) getContext()), outputFileName);

		Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
		if (outputType.equals("JPG"))
			compressFormat = Bitmap.CompressFormat.JPEG;

		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(outputFile);
			// Scales the captured preview to outputSize × outputSize without filtering; the
			// quality of 100 matters only for JPEG.
			Bitmap bitmap = Bitmap.createScaledBitmap(
					imagePreview.getDrawingCache(true), outputSize, outputSize,
					false);
			bitmap.compress(compressFormat, 100, outputStream);

			isComplete = true;
			outputUri = Uri.fromFile(outputFile);
		} catch (Exception e) {
			Log.e("CropImageLayout", "cropImage: " + e.toString());
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					Log.e("CropImageLayout", "cropImage: " + e.toString());
				}
			}

			// Runs on success and on any exception: the cache is released, a failed save reports
			// null, and loading is hidden before the listener runs.
			imagePreview.setDrawingCacheEnabled(false);

			if (!isComplete)
				outputUri = null;

			hideLoading();

			if (completeListener != null) {
				completeListener.actionPerformed(outputUri);
			}
		}
	}

	/**
	 * reset crop
	 */
	final void resetCrop() {
		// Shared end for cancel and failed chain steps: hides loading and reports a null Uri.
		hideLoading();

		outputUri = null;

		if (completeListener != null) {
			completeListener.actionPerformed(outputUri);
		}
	}

	/**
	 * show loading
	 */
	private void showLoading() {
		loadingProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * hide loading
	 */
	final void hideLoading() {
		loadingProgress.setVisibility(View.GONE);
	}

	/**
	 * is loading
	 */
	private boolean isLoading() {
		// The progress bar's visibility is the only busy state in this class.
		return loadingProgress.getVisibility() == View.VISIBLE;
	}
}
