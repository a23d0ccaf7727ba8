/*
 * Horizontal countdown bar. start arms a total in milliseconds and shows the bar. act then calls
 * update every frame: it adds the frame delta to offsetMs, shrinks barBg and widens endCap in
 * proportion, rewrites the remaining/total seconds text, and may play one countdown sound. reset
 * is the shared teardown that start, stop and timeout all run. It zeroes timing, restores full
 * widths, turns the alert off and hides the bar. Because reset clears the alert, setAlertEnabled
 * must be called after start to have any effect.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.services.SoundManager;

public class TimerBar extends Group {

    /**
     * Turn length in milliseconds; 0 after reset.
     */
    private float totalMs;
    /**
     * Milliseconds counted so far, grown by update; getRemaining is totalMs minus this.
     */
    private float offsetMs;
    private boolean running;
    private boolean alertEnabled;
    /**
     * Guards the countdown sound so it plays at most once per start.
     */
    private boolean alerted;

    Vector3 scratchA = new Vector3();
    Vector3 scratchB = new Vector3();

    private Image endCap;
    private Image barBg;
    private NinePatchDrawable barBgPatch;
    private Image barFill;
    private NinePatchDrawable fillPatch;
    private Label timeLabel;

    public TimerBar() {
        this.endCap = new Image(GameController.game.assets.timerBarEndCap);
        this.barBg = new Image(GameController.game.assets.timerBarTrack);
        this.barBgPatch = GameController.game.assets.timerBarTrack;
        this.barFill = new Image(GameController.game.assets.timerBarFill);
        this.fillPatch = GameController.game.assets.timerBarFillPatch;
        this.timeLabel = UiFactory.createLabel(GameController.game.assets.labelFont, "");
        this.timeLabel.getStyle().fontColor = Color.GRAY;
        // barFill goes in before endCap so the cap draws on top of the fill.
        this.addActor(this.barFill);
        this.addActor(this.endCap);
        // Touch is disabled so taps reach whatever lies underneath.
        this.setTouchable(Touchable.disabled);
        TextureRegion region = GameController.game.assets.timerBarFrame.getRegion();
        BitmapFont font = GameController.game.assets.labelFont;
        float height = region.getRegionHeight();
        float labelHeight = TextUtils2.textHeight(font, "0") + (float)(ScreenMetrics.margin / 2);
        // Sizing here triggers sizeChanged, which runs layoutParts for the first layout.
        this.setSize(this.barBg.getWidth(), this.barFill.getHeight());
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        this.layoutParts();
    }

    /**
     * The end cap is as wide as its drawable's right edge, right-aligned and centred vertically.
     * barBg fills the whole group, barFill spans the full width at the cap's y, and the label is
     * centred.
     */
    public void layoutParts() {
        float width = this.getWidth(), height = this.getHeight();
        this.endCap.setSize(this.endCap.getDrawable().getRightWidth(), this.endCap.getHeight());
        this.endCap.setPosition(width - this.endCap.getWidth(),
                height / 2f - this.endCap.getHeight() / 2f);
        this.barBg.setSize(width, height);
        this.barFill.setSize(width, this.barFill.getHeight());
        this.barFill.setPosition(0f, this.endCap.getY());
        this.timeLabel.setPosition((width - this.timeLabel.getWidth()) / 2f,
                height / 2f - this.timeLabel.getHeight() / 2f);
    }

    public void setAlertEnabled(boolean enabled) {
        this.alertEnabled = enabled;
    }

    /**
     * reset runs first, so leftover offset, alert and alerted state from an earlier turn are
     * cleared.
     */
    public void start(float totalMs) {
        this.reset();
        this.totalMs = totalMs;
        this.running = true;
        this.setVisible(true);
    }

    /**
     * offsetMs becomes totalMs minus the second argument, so getRemaining returns that argument.
     * For example, (30000, 10000) gives offset 20000, and the bar starts two thirds through with
     * 10000 ms left.
     */
    public void startWithOffset(float totalMs, float elapsedMs) {
        this.start(totalMs);
        this.offsetMs = totalMs - elapsedMs;
    }

    public void stop() {
        this.reset();
    }

    public float getTotal() {
        return this.totalMs;
    }

    public float getOffset() {
        return this.offsetMs;
    }

    public float getRemaining() {
        return this.totalMs - this.offsetMs;
    }

    /**
     * Widths return to the full group width so a later start begins from a full bar.
     */
    public void reset() {
        this.totalMs = 0f;
        this.offsetMs = 0f;
        this.running = false;
        this.barBg.setWidth(this.getWidth());
        this.barFill.setWidth(this.getWidth());
        this.alertEnabled = false;
        this.alerted = false;
        this.setVisible(false);
    }

    private void update() {
        if(this.running) {
            // Frame delta is in seconds, so a 0.016 s frame adds 16 ms.
            this.offsetMs += Gdx.graphics.getDeltaTime() * 1000f;
            // Reaching the total calls stop, which resets the bar and hides it.
            if(this.offsetMs >= this.totalMs) {
                this.stop();
            }
            float fraction = this.offsetMs / this.totalMs;
            // Example: width 200, total 30000 and offset 7500 give fraction 0.25 and a barBg 150
            // wide. The width never goes below the fill patch's minimum width.
            this.barBg.setWidth(Math.max(this.getWidth() * (1.0f - fraction), this.fillPatch.getMinWidth()));
            // The cap's variable part is fraction times the width left after its right edge, at
            // least the patch minimum, plus that right edge; setX then pins it to the right so it
            // grows leftwards.
            this.endCap.setWidth(Math.max(fraction * (this.getWidth() - this.endCap.getDrawable().getRightWidth()), this.fillPatch.getMinWidth()) + this.endCap.getDrawable().getRightWidth());
            this.endCap.setX(this.getWidth() - this.endCap.getWidth());
            // Seconds are truncated: total 30000 and offset 12500 show "17/30s".
            this.timeLabel.setText((int)((this.totalMs - this.offsetMs) / 1000f) + "/" + (int)(this.totalMs / 1000f) + "s");
            // invalidate, layout and pack make getWidth reflect the new text before it is centred.
            this.timeLabel.invalidate();
            this.timeLabel.layout();
            this.timeLabel.pack();
            this.timeLabel.setPosition((this.getWidth() - this.timeLabel.getWidth()) / 2f,
                    this.getHeight() / 2f - this.timeLabel.getHeight() / 2f);
            // play the countdown sound once when three seconds remain
            if(this.alertEnabled && (int) (this.getRemaining() / 1000f) == 3 && !this.alerted) {
                    // Remaining time stays in the 3000–3999 ms window for many frames, so this
                    // flag limits the sound to the first of them.
                    this.alerted = true;
                    GameController.playSound(
                            SoundManager.SoundEffect.DONG_HO_DEM_NGUOC);
            }
        }
    }

    /**
     * Only update runs; super.act is not called, so actions on this group or its children are not
     * stepped here.
     */
    @Override
    public void act(float delta) {
        this.update();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The batch colour is read after the children draw and set back unchanged.
        Color savedColor = batch.getColor();
        float ax = this.getX(),
                ay = this.getY(),
                cx = this.getWidth(),
                cy = this.getHeight(),
                ex = this.getOriginX(),
                ey = this.getOriginY(),
                gx = this.getScaleX(),
                gy = this.getScaleY(),
                rotation = this.getRotation();
        batch.setColor(savedColor);
    }
}
