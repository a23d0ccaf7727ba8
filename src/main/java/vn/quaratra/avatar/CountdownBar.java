/*
 * Draws a countdown bar: an optional background, then a fill sized and tinted by percent, and a
 * one-time warning sound near three seconds left. While running, the countdown advances inside
 * draw from the wall clock, so it only moves on frames that are drawn. reset hides the bar and
 * stops it.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

public class CountdownBar extends Actor{

    private static final int MAX = 100;
    
    private Skin2 skin;
    private int percent;
    private boolean warnEnabled;
    private boolean warnPlayed;
    private long totalMillis;
    private long remainingMillis;
    private long startMillis;
    private long elapsedMillis;
    private boolean running = false;
    private Color tint = new Color(1, 1,1, 1);
    private int unitCount = 0;

    public CountdownBar(Skin2 skin, int unitCount) {
        this.unitCount = unitCount;
        setSkin(skin);
        setTouchable(Touchable.disabled);
    }

    public void setSkin (Skin2 skin) {
        this.skin = skin;
    }

    public Skin2 getSkin() {
        return skin;
    }

    public void reset(){
        setVisible(false);
        running = false;
        remainingMillis = totalMillis;
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        Color color = getColor();

        // Example: totalMillis 10000 with 2500 ms elapsed gives percent 100 - 2500*100/10000 = 75.
        if (running){
            elapsedMillis = TimeUtils.millis() - startMillis;
            remainingMillis = totalMillis - elapsedMillis;
            if (remainingMillis <= 0)
                reset();
            percent = (int)(MAX - elapsedMillis*MAX/totalMillis);
        }
        // Red stays 1 and green is percent/50, so 75% gives 1.5 and 25% gives 0.5; once green
        // reaches 0 it is not raised again.
        if (tint.r < 1){
            tint.r = (float)(100-percent)/50;
        }
        else{
            tint.r = 1;
            if (tint.g > 0)
                tint.g = (float)percent/50;
        }
        
        tint.a = color.a*parentAlpha;
        
        // Whole seconds left equal 3 only while 3000 to 3999 ms remain; warnPlayed limits the
        // sound to once.
        if (warnEnabled && (int)(remainingMillis/1000) == 3){
            if (!warnPlayed){
                warnPlayed = true;
                GameController.playSound(SoundManager.SoundEffect.DONG_HO_DEM_NGUOC);
            }
        }

        int x = (int)getX(), y = (int)getY(), width = (int)getWidth(), height = (int)getHeight();

        if (skin.background != null) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            skin.background.draw(batch, x, y, width, height);
        }
        batch.setColor(tint);
        if (percent != 0) {
            int padding = unitCount;
            if (skin.startCap != null && skin.endCap != null) {
                int startCapWidth = (int) skin.startCap.getMinWidth();
                int endCapWidth = (int) skin.endCap.getMinWidth();
                // Only the middle scales: width 200, caps of 10 each and percent 75 give
                // 180*75/100 = 135.
                int fillWidth = (width - startCapWidth - endCapWidth) * percent / MAX;
                skin.startCap.draw(batch, x + skin.margin, y + skin.margin, startCapWidth, height - skin.margin*2);
                skin.fill.draw(batch, x + skin.margin + startCapWidth, y + skin.margin, fillWidth, height - skin.margin*2);
                if (percent > startCapWidth / width)
                    skin.endCap.draw(batch, x + skin.margin + startCapWidth + fillWidth, y + skin.margin, endCapWidth, height - skin.margin*2);
            } else { 
                // Without both caps, the fill spans percent of the width but never less than its
                // minimum width, and is inset by margin.
                int fillWidth = (int)Math.max(skin.fill.getMinWidth(), percent * width / MAX);
                skin.fill.draw(batch, x + skin.margin, y + skin.margin, fillWidth - skin.margin*2, height - skin.margin*2);
            }
        }
        batch.setColor(color);
    }

    /**
     * fill is needed whenever percent is nonzero; background and both caps are optional.
     */
    public static class Skin2{
        public Drawable background, fill, startCap, endCap;
        public int margin = 1;
    }
}
