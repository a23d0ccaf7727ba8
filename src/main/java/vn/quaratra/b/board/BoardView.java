/*
 * Draws the 20 by 20 board each frame in three passes: grid lines, then winning-line marks, then
 * the content of each cell from CaroScreen.board. The last-placed cell shows a wobbling mark until
 * animDuration milliseconds have passed since animStartMillis, and after that a cursor frame under
 * the mark. The pending cell (value 2) gets a highlight that fades in and out. The animation state
 * lives on CaroScreen and is advanced inside draw.
 */
package vn.quaratra.b.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;

class BoardView extends Actor {
	final CaroScreen board;
	BoardView(CaroScreen board) { 
		this.board=board; 
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		final CaroScreen b = this.board;
		super.draw(batch, parentAlpha);
		for (int i=1;i<20;i++) {
			final float yy = getY()+b.cellSize*i;
			GameController.game.assets.gridLine.draw(batch,getX(),yy,getWidth(),2);
		}
		for (int i=1;i<20;i++) {
			final float xx = getX() + b.cellSize*i;
			GameController.game.assets.gridLine.draw(batch,xx,getY() ,2,getHeight());
		}
		if (b.winningLine.size > 0) {
			for (int i=0;i<b.winningLine.size;i++) {
				final int[] pos = b.winningLine.get(i);
				final float xx = getX() + pos[1]*b.cellSize;
				// Row 0 is at the top, so y counts down from the actor's top edge, matching the
				// flip in the tap handler.
				final float yy = getY() + getHeight() - b.cellSize - pos[0]*b.cellSize ;
				GameController.game.assets.winMark.draw(batch,xx,yy,b.cellSize,b.cellSize);
			}
		}
		b.elapsed = TimeUtils.millis() - b.animStartMillis;
		// cell values: -1 empty, 0 and 1 marks, 2 pending selection
		for (int r=0;r<20;r++) {
			for (int c=0;c<20;c++) {
				// Each cell is shifted by the grid line patch's total size so the mark starts past
				// the line it sits against.
				final float x = getX()+ b.cellSize*c + GameController.game.assets.gridLine.getTotalWidth();
				final float y = getY()+ getHeight() - b.cellSize - b.cellSize*r + GameController.game.assets.gridLine.getTotalHeight();
				if (b.lastRow == r && b.lastCol == c) {
					if (b.elapsed > b.animDuration) {
						GameController.game.assets.cursorTexture.draw(batch, x, y,b. cellSize, b.cellSize);
						if (b.board[r][c] > -1) {
							batch.draw(GameController.game.assets.markTextures[b.board[r][c]], x, y,b. cellSize/2, b.cellSize/2,b. cellSize, b.cellSize, 1,1,0);
						}
					} else {
						if (b.board[r][c] > -1) {
							// animTime swings in steps of 5 and reverses once it passes 35 or -35.
							// animTargetScale swings in steps of 0.02 between about 0.8 and 1.
							// Both advance once per frame while this cell animates.
							if (b.animTime > 35) b.animScale = -5;
							else if (b.animTime < -35) b.animScale = 5;
							b.animTime += b.animScale;
							if (b.animTargetScale > 1) b.animStep = -0.02f;
							else if (b.animTargetScale < 0.8f) b.animStep = 0.02f;
							b.animTargetScale += b.animStep;
							if (b.board[r][c] == 0 || b.board[r][c] == 1 ) {
								batch.draw(GameController.game.assets.markTextures[b.board[r][c]], x, y,b. cellSize/2, b.cellSize/2,b. cellSize, b.cellSize,b. animTargetScale,b. animTargetScale,b. animTime);
							}
						}
					}
				} else {
					if (b.board[r][c] > -1) {
						if (b.board[r][c] < 2) {
							batch.draw(GameController.game.assets.markTextures[b.board[r][c]], x, y,b. cellSize/2, b.cellSize/2,b. cellSize, b.cellSize, 1, 1, 0);
						} else {
				            b.highlightPatch.draw(batch, x+1, y+1, b.cellSize-2,b. cellSize-2);
				            // The highlight alpha bounces: on reaching 0 or 1 the sign of
				            // boardScale flips, and alpha then moves by boardScale per second of
				            // frame time.
				            if (b.highlightPatch.getColor().a<=0 || b.highlightPatch.getColor().a>=1) {
				                b.boardScale *= -1;
				            }
				            b.highlightPatch.getColor().a += b.boardScale * Gdx.graphics.getDeltaTime();
						}
					}						
				}
			}
		}
	}
}
