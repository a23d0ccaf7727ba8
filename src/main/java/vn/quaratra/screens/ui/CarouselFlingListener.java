/*
 * Turns a horizontal fling on the carousel into a page jump. The velocity is rounded and sorted
 * into bands 1500 wide, and each band moves one more page, up to six. A positive velocity moves
 * toward lower indices and a negative one toward higher. It writes the owner's settled, dragging
 * and dragOffset fields, which CarouselTouchListener also reads and writes.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class CarouselFlingListener extends ActorGestureListener {
	private int targetIndex;
	private int velocity;

	final CarouselGroup owner;

	CarouselFlingListener(CarouselGroup owner) {
		this.owner = owner;
	}

	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		this.owner.settled = false;

		// Faster flings skip more pages
		this.velocity = Math.round(velocityX);
		// A fling that rounds to zero only re-centres the current page. Example: velocityX 2000
		// falls in the 1500–3000 band, so from index 4 the target becomes 2.
		if (Math.abs(this.velocity) > 0) {
			this.targetIndex = this.owner.index;
			if (this.velocity > 0) {

				if (this.velocity > 0 && this.velocity <= 1500) {
					this.targetIndex -= 1;
				} else if ((this.velocity > 1500) & (this.velocity <= 3000)) {
					this.targetIndex -= 2;
				} else if ((this.velocity > 3000) & (this.velocity <= 4500)) {
					this.targetIndex -= 3;
				} else if ((this.velocity > 4500) & (this.velocity <= 6000)) {
					this.targetIndex -= 4;
				} else if ((this.velocity > 6000) & (this.velocity <= 7500)) {
					this.targetIndex -= 5;
				} else
					this.targetIndex -= 6;
			} else if (this.velocity < 0) {
				if (this.velocity < 0 && this.velocity >= -1500) {
					this.targetIndex += 1;
				} else if ((this.velocity < -1500) & (this.velocity >= -3000)) {
					this.targetIndex += 2;
				} else if ((this.velocity < -3000) & (this.velocity >= -4500)) {
					this.targetIndex += 3;
				} else if ((this.velocity < -4500) & (this.velocity >= -6000)) {
					this.targetIndex += 4;
				} else if ((this.velocity < -6000) & (this.velocity >= -7500)) {
					this.targetIndex += 5;
				} else
					this.targetIndex += 6;
			}
			// scrollToPage clamps the target, so a big fling near an end stops on the first or
			// last page. Zeroing dragOffset makes CarouselTouchListener.touchUp take its no-drag
			// branch, so it does not snap again over this jump.
			if (this.targetIndex != this.owner.index) {
				this.owner.scrollToPage(this.targetIndex);
				this.owner.dragging = true;
				this.owner.dragOffset = 0;
			}
		} else {
			this.targetIndex = this.owner.index;
			this.owner.scrollToPage(this.targetIndex);
		}
	}
}
