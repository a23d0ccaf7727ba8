/*
 * Base for background image tasks: doInBackground delegates to work(), which subclasses override,
 * and this default does nothing and reports false.
 */
package vn.quaririx.iwin.imagecontroller;

import android.app.Activity;
import android.os.AsyncTask;

public class BaseImageTask extends AsyncTask<Void, Void, Boolean> {

	protected Activity activity;
	protected TaskCallback callback;
	protected String taskName;

	public BaseImageTask(Activity activity, TaskCallback callback) {
		super();
		setActivity(activity);
		setCallback(callback);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return work(params);
	}

	/**
	 * Called from doInBackground on the AsyncTask worker thread, so overrides must not touch views
	 * directly.
	 */
	protected Boolean work(Void... params) {
		return false;
	}
}
