/*
 * Draws a texture region, then paints a nine-patch frame over it around a padded area.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class PaddedRegionDrawable extends TextureRegionDrawable {
    
    final NinePatchDrawable frame;
    final BauCuaScreen table;
    final int padding;

    PaddedRegionDrawable(BauCuaScreen table, TextureRegion region, NinePatchDrawable frame, int padding) {
        super(region);
        
        this.table = table;
        this.frame = frame;
        this.padding = padding;
    }
    
    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        
        super.draw(batch, x, y, width, height);
        
        // The frame spans x - 2p to x + width + 2p and y - p to y + height + 3p. With p = 5 and a
        // 40 by 40 region at (100, 50), it covers (90, 45) to (150, 105). Drawing it after the
        // region puts the frame on top.
        frame.draw(batch, x - padding * 2, y - padding, width + padding * 4, height + padding * 4);
    }
}
