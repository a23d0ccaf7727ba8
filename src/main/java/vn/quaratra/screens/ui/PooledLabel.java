/*
 * Label kept in static live and free lists; recycleAll returns every live label to the free list.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class PooledLabel extends Label {

	private static Array<PooledLabel> liveLabels = new Array<PooledLabel>();
	private static Array<PooledLabel> freeLabels = new Array<PooledLabel>();

	/**
	 * Create a label with null text and style.
	 */
	protected PooledLabel() {
		super((CharSequence) null, (Skin) null);
	}

	public static void recycleAll() {
		// Each label loses its actions and parent, and removing before adding keeps it in
		// freeLabels at most once.
		for (PooledLabel label : liveLabels) {
			if (label != null) {
				label.clearActions();
				label.remove();
				freeLabels.removeValue(label, false);
				freeLabels.add(label);
			}
		}

		liveLabels.clear();
	}

}
