/*
 * Thin static wrappers over libGDX's Gdx.app logging. info and error pass the tag and message
 * straight through. The throwable helpers log the message followed by toString under the given
 * tag, then each stack frame as its own error line under the tag "StackTrace".
 */
package vn.me.util;

import com.badlogic.gdx.Gdx;

public class AppLog  {
	public static void logException(String TAG, Exception ex) {
		String stackText = "";
		Gdx.app.error(TAG, ex.getMessage() + ex.toString());
		final StackTraceElement[] stackTrace = ex.getStackTrace();

		for (int i = 0; i < stackTrace.length; ++i) {
			stackText += stackTrace[i].toString() + " - ";
			Gdx.app.error("StackTrace", stackTrace[i].toString());
		}

		String report = TAG + " - " + ex.getMessage() + " - " + stackText;

	}

	public static void logThrowable(String TAG, Throwable ex) {
		// A null throwable logs nothing here.
		if(ex != null) {
			String stackText = "";
			Gdx.app.error(TAG, ex.getMessage() + ex.toString());
			final StackTraceElement[] stackTrace = ex.getStackTrace();

			for (int i = 0; i < stackTrace.length; ++i) {
				stackText += stackTrace[i].toString() + " - ";
				Gdx.app.error("StackTrace", stackTrace[i].toString());
			}
			String report = TAG+" - "+ex.getMessage() + " - " + stackText;
		}
	}


	public static  void info(String TAG, String message)
	{
		Gdx.app.log(TAG,message);
	}

	public static  void error(String TAG, String message)
	{
		Gdx.app.error(TAG,message);
	}
}
