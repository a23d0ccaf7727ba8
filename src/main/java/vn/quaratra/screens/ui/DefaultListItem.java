/*
 * Plain row that ListView builds for item types other than 6, 7 and 9; refresh does nothing.
 */
package vn.quaratra.screens.ui;

import vn.quaratra.common.DisplayItem;

class DefaultListItem extends ListItem {
    final ListView owner;

    DefaultListItem(ListView owner, DisplayItem item, float x, float y, float w, float h) {
        super(item, x, y, w, h);
        this.owner = owner;
    }

    @Override
    protected void refresh() {
    }
}
