/*
 * Callback fired when a list's backing data has changed.
 */
package vn.quaratra.screens.ui.list;

public interface DataListener {
	void onDataChanged();
}
