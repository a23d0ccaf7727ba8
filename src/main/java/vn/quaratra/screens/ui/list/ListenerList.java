/*
 * Item provider base that keeps a list of DataListeners; notifyListeners calls onDataChanged on
 * each non-null one in order of registration.
 */
package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.utils.Array;

public abstract class ListenerList implements ItemProvider {
	private Array<DataListener> listeners = new Array<DataListener>();

	/**
	 * A listener already registered (by identity) is not added twice.
	 */
	public void addListener2(DataListener listener) {
		if (!listeners.contains(listener, false)) listeners.add(listener);
	}

	public void removeListener(DataListener listener) {
		listeners.removeValue(listener, false);
	}

	public void notifyListeners() {
		for (DataListener listener : listeners) {
			if (listener != null) listener.onDataChanged();
		}
	}

}
