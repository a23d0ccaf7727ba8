/*
 * Lays the owner's existing cards into its carousel again as a 1-wide grid without rebuilding
 * them. The owner's items must be non-null.
 */
package vn.quaratra.screens.pickroom2;

import vn.me.a.screen.ActionCallback;

class RefreshListListener implements ActionCallback {
	final PickRoomScreen owner;

	RefreshListListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object param)
	{
		this.owner.roomListView.layoutGrid(this.owner.items, 1, Math.max(1, Math.min(1, this.owner.items.size)));
	}
}
