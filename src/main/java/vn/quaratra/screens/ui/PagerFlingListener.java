/*
 * Turns a fast horizontal fling into a one-page step. Positive x velocity goes back a page and
 * negative goes forward. When the page changes, it snaps the pager, sets dragging so
 * PagerTouchListener's touch-up skips its own snap, and clears dragOffset.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PagerFlingListener extends ActorGestureListener {
	final PagedGroup pager;

	private int targetPage;
	private int velocity;

	PagerFlingListener(PagedGroup pagedGroup) {
		this.pager = pagedGroup;
	}

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		velocity = Math.round(velocityX);
		// A rounded speed of exactly 100 or less is ignored and left to the drag logic.
		if (Math.abs(velocity) > 100) {
			targetPage = pager.currentPage;

			if (velocity > 100) {
				targetPage--;
			} else if (velocity < -100) {
				targetPage++;
			}

			if (targetPage != pager.currentPage) {
				pager.moveToPage(targetPage);
				pager.dragging = true;
				pager.dragOffset = 0;
			}
		}
	}

}
