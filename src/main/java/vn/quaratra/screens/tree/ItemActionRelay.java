/*
 * Forwards a checkbox action to the row's onClick with the row's data item, ignoring the event
 * argument.
 */
package vn.quaratra.screens.tree;

import vn.me.a.screen.ActionCallback;

class ItemActionRelay implements ActionCallback {
	final SelectableItem item;
	
	ItemActionRelay(SelectableItem i) {
		item = i;
	}
	
	@Override
	public void actionPerformed(Object arg) {
		if (item.onClick != null) 
			item.onClick.actionPerformed(item.item);
	}
}
