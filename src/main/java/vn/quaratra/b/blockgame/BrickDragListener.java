/*
 * Turns touch gestures on the brick game's touch area into queued move codes for BlockScreen.
 * touchDown centres both arrow actors on the touch, and dragStart records the start point and sets
 * moveInProgress. drag appends codes to host.keyQueue as the finger travels. touchUp treats a
 * release with no drag as a tap on the left or right half, then removes the arrows. The host's
 * touchPoint, moveInProgress, hardDrop, keyQueue and queueSize carry state between these
 * callbacks.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

class BrickDragListener extends DragListener {
	final BlockScreen host;
	/**
	 * Distance by which the right arrow's centre is set off from the left arrow's centre to show
	 * the queued direction; it comes from the constructor's movingAngle argument.
	 */
	final float gap;

	BrickDragListener(BlockScreen host, float movingAngle) {
		super();
		this.host = host;
		this.gap = movingAngle;
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		host.leftArrow.setPosition(x-host.leftArrow.getWidth()/2, y-host.leftArrow.getHeight()/2);
		host.rightArrow.setPosition(x-host.rightArrow.getWidth()/2, y-host.rightArrow.getHeight()/2);
		host.tableLayer.addActor(host.leftArrow);
		host.tableLayer.addActor(host.rightArrow);
		// DragListener records the press here so it can later fire dragStart and drag for this
		// pointer.
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void dragStart(InputEvent event, float x, float y, int pointer) {
		host.touchPoint.set(x,y);
		host.moveInProgress = true;
		
	}

	@Override
	public void drag(InputEvent event, float x, float y, int pointer) {
		Vector2 delta = host.dragDelta(x, y);
		// False only when both components are zero, as with (0, 0); a delta such as (3, 3) or (0,
		// 5) goes on.
		if (delta.x != delta.y || delta.x != 0) {
			delta.x = -delta.x; // Invert the horizontal component
			Gdx.app.log("DRAG", delta.x+"    "+delta.y);
			// Is this mostly a horizontal or vertical drag?
			if (Math.abs(delta.x) > Math.abs(delta.y)) {
				delta.y = 0;
				// Drag must exceed threshold for movement
				if (Math.abs(delta.x) >= BlockScreen.cellSize) {
					if (delta.x < 0) {
						// Once ten codes are pending, further moves are dropped and the touch
						// point is not reset.
						if (host.queueSize < 10)
						{
							// Places the right arrow's centre gap to the left of the left arrow's
							// centre; the code 1 branch places it gap to the right.
							host.rightArrow.setX(host.leftArrow.getX()+host.leftArrow.getWidth()/2 - gap - host.rightArrow.getWidth()/2);
							host.keyQueue[host.queueSize] = 0;
							host.queueSize ++;
							host.setTouchPoint(x, y);
						}
					} else {
						if (host.queueSize < 10)
						{
							host.rightArrow.setX(host.leftArrow.getX()+host.leftArrow.getWidth()/2 + gap - host.rightArrow.getWidth()/2);
							host.keyQueue[host.queueSize] = 1;
							host.queueSize ++;
							host.setTouchPoint(x, y);
						}
					}
				}
			} else if (!(Math.abs(delta.x) > host.scorePanel.unitSize)) {
				// Vertical drag with little sideways movement
				delta.x = 0;
				if (delta.y > 0) {
					// Checked before the one-cell drop, so a drag long enough for both queues a
					// single code 5 rather than a 2. hardDrop then blocks further drop codes until
					// touchUp clears it.
					if (delta.y >= BlockScreen.fastDropDistance && !host.hardDrop) { // instant drop
						host.rightArrow.setY(host.leftArrow.getY()+host.leftArrow.getHeight()/2 - gap - host.rightArrow.getHeight()/2);
						
						host.hardDrop = true;
						host.keyQueue[host.queueSize] = 5;
						host.queueSize ++;
						
						host.setTouchPoint(x, y);//reset touch point;
						
						// Removing and re-adding moves this listener to the end of touchArea's
						// listener list.
						host.touchArea.removeListener(this);
						host.touchArea.addListener(this);
					} else if (delta.y >= BlockScreen.cellSize && !host.hardDrop) {
						if (host.queueSize < 10)
						{
							host.rightArrow.setY(host.leftArrow.getY()+host.leftArrow.getHeight()/2 - gap/2 - host.rightArrow.getHeight()/2);
							host.keyQueue[host.queueSize] = 2;
							host.queueSize ++;
							host.setTouchPoint(x, y);//reset touch point;
						}
					}
				}
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// moveInProgress is set only in dragStart, so a release that never began a drag counts as
		// a tap: the left half of touchArea gives handleMove(1), the right half handleMove(2).
		if (!host.moveInProgress) {
			if (x < host.touchArea.getWidth() / 2) {
				host.handleMove(1);
			} else {
				host.handleMove(2);
			}
		}
		host.moveInProgress = false;
		
		if (host.hardDrop) {
			host.hardDrop = false;
		}
		host.tableLayer.removeActor(host.leftArrow);
		host.tableLayer.removeActor(host.rightArrow);
		super.touchUp(event, x, y, pointer, button);
	}

}
