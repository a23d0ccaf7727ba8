/*
 * Lever widget made of a frame, a rod pivoting at the frame's middle and a draggable knob.
 * RodBarTouchListener feeds knob touches into onPress, onDrag and onRelease; a release fires the
 * optional callback, then animateReturn moves the knob down and back up while enabled is false.
 * Each draw derives the rod's direction and length from the knob position, so the rod tracks the
 * knob.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

public class RodBar extends ClipGroup {
    private Image frame;
    private Image knob;
    private Image rod;
    private ActionCallback releaseCallback;
    private float speed = 0.4f;
    public boolean dragging = false;
    public Vector2 lastTouch = new Vector2();
    public boolean enabled = true;
    int phase = 1;
    Vector2 offset = new Vector2(0, 0);

    public RodBar() {
        buildUI();
    }

    public void buildUI() {
        frame = new Image(GameController.game.assets.rodFrame);
        setSize(frame.getWidth(), frame.getHeight());

        knob = new Image(GameController.game.assets.rodKnob);
        rod = new Image(GameController.game.assets.rod);
        // Origin at bottom-centre, so rotation and Y scale pivot at the frame midpoint where the
        // rod is placed.
        rod.setOrigin(rod.getWidth() / 2f, 0);
        
        addActor(frame);
        addActor(rod);
        addActor(knob);
        layoutParts();
        knob.addListener(new RodBarTouchListener(this));
    }

    public void layoutParts() {
        frame.setPosition(0, 0);
        knob.setPosition(
                frame.getWidth() / 2 - knob.getWidth() / 2,
                frame.getTop() - knob.getHeight() / 2);
        // layout bars
        rod.setPosition(frame.getWidth() / 2 - rod.getWidth() / 2, frame.getHeight() / 2);

    }

    public void animateReturn() {
        enabled = false;
        EnableDragAction action = new EnableDragAction(this);

        // The knob drops until its centre is at y = 0, rises back to rest at the frame top, each
        // leg lasting speed (0.4 s), then EnableDragAction restores input.
        knob.addAction(Actions.sequence(
                Actions.moveTo(knob.getX(), -knob.getHeight() / 2, speed),
                Actions.moveTo(knob.getX(), frame.getTop() - knob.getHeight() / 2, speed),
                action));
    }
    
    public void updateRotation(){
    	if(knob.getY() + knob.getDrawable().getMinHeight()/2 < frame.getHeight()/2) rod.setRotation(-180);
    	else rod.setRotation(0);
    	// Rod length follows the knob: a knob centre at 150 with frame height 200 is 50 away, so a
    	// 25-unit rod drawable gets scaleY = 2.
    	rod.setScaleY(Math.abs(knob.getY() + knob.getHeight()/2 - frame.getHeight()/2)/rod.getDrawable().getMinHeight()); 
    	rod.setScaleX(1);

    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        updateRotation();
    }

    public void onPress(float x, float y) {
    }

    public void onDrag(float dx, float dy) {
        // offset accumulates deltas since the press and is cleared only in onRelease, so each move
        // shifts the knob by the running total.
        offset.set(offset.x + dx, offset.y + dy);
        AppLog.info("RodBar", "" + offset.y);
        // The knob moves only while its shifted y stays below the frame height minus half a knob
        // and its current y is above the midline minus half a knob.
        if(knob.getY() + offset.y < frame.getHeight() - knob.getHeight()/2 &&
        		knob.getY() > frame.getHeight()/2 - knob.getHeight()/2)
        	knob.moveBy(0, offset.y);
    }

    public void onRelease() {
        offset.set(0, 0);
        if (releaseCallback != null) releaseCallback.actionPerformed(null);
        animateReturn();
    }

    // call back to notify action perform
    public void setReleaseCallback(ActionCallback callback) {
        this.releaseCallback = callback;
    }

}
