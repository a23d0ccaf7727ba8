/*
 * An image drawn on top of the shared frame patch, which grows by margin on every side: margin 4
 * around a 100 by 50 image gives a 108 by 58 frame.
 */
package vn.quaratra.b.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;

class HighlightFrame extends Image {
	final CaroScreen board;
	final int margin;
	HighlightFrame(CaroScreen board, int margin2) {
		this.board=board;
		margin = margin2;
	}
	@Override
    public void draw(Batch batch, float alpha) {
        GameController.game.assets.framePatch.draw(
                batch, getX()-margin, getY()-margin, getWidth()+margin*2, getHeight()+margin*2);
    	super.draw(batch, alpha);
    }
}
