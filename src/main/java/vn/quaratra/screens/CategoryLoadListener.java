/*
 * Casts the result of a category link request to a category list and hands it to the clicked
 * listener's screen to rebuild its grid.
 */
package vn.quaratra.screens;

import vn.quaratra.models.CategoryList;
import vn.me.a.screen.ActionCallback;

class CategoryLoadListener implements ActionCallback {

	final AppClickListener listener;

	CategoryLoadListener(AppClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void actionPerformed(Object result) {
		listener.screen.loadCategories((CategoryList) result);
	}
}
