/*
 * Completion callback for image tasks: a success flag, an error message and a result object.
 */
package vn.quaririx.iwin.imagecontroller;

public interface TaskCallback {

	public void onResult(boolean isSuccess, String errorMessage,
                         Object resultData);
}
