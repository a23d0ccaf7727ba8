/*
 * Passes clicks from a selectable row's own callback to the ListView's itemClickListener, and does
 * nothing when none is set.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.ActionCallback;

class ListViewClickForwarder implements ActionCallback {
    final ListView owner;

    ListViewClickForwarder(ListView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object data) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.actionPerformed(data);
        }
    }
}
