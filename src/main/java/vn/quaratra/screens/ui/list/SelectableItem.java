/*
 * Clipped group with a plain selected flag that subclasses can read and set.
 */
package vn.quaratra.screens.ui.list;

import vn.quaratra.screens.ui.ClipGroup;

public class SelectableItem extends ClipGroup {
	protected boolean selected;
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		selected = value;
	}
}
