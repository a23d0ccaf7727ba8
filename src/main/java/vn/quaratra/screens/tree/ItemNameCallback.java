/*
 * Applies a fetched user name to its row and ignores empty strings; the argument must be non-null.
 */
package vn.quaratra.screens.tree;

import vn.me.a.screen.ActionCallback;

class ItemNameCallback implements ActionCallback {
	final SelectableItem item;
	
	ItemNameCallback(SelectableItem i) {
		item = i;
	}

	@Override
	public void actionPerformed(Object arg) {
		String s = arg.toString();
		if (s.length() > 0) 
			item.setName(s);
	}
}
