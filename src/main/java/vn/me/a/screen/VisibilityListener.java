/*
 * Callback pair notified when an object, passed as argument, is shown or hidden.
 */
package vn.me.a.screen;

public interface VisibilityListener {
	void onShow(Object o);

	void onHide(Object o);
}
