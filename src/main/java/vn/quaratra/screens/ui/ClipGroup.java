/*
 * Provides a Group that draws an optional stretched background behind its children and, when
 * clipping is on, confines both drawing and hit-testing of children to its own rectangle. draw
 * applies the group transform first, so the background and clip rectangle are in local coordinates
 * starting at 0,0. It then pushes a scissor rectangle, draws the children, flushes and pops, and
 * finally resets the transform. hit rejects points outside the bounds before delegating, so
 * clipped-away children cannot be touched.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class ClipGroup extends Group {
    protected boolean clipping;
    protected Rectangle clipBounds = new Rectangle();
    protected Rectangle scissorBounds = new Rectangle();
    public Drawable background;

    public ClipGroup() {
        // With childrenOnly the group itself never becomes a hit target; touches reach only its
        // children.
        setTouchable(Touchable.childrenOnly);
    }

    public void setClipping(boolean enabled) {
        clipping = enabled;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Without clipping, hit-testing is left entirely to the Group implementation.
        if (clipping && (!touchable || getTouchable() == Touchable.disabled || x < 0 || x >= getWidth() || y < 0 || y >= getHeight())) {
            return null;
        }
        return super.hit(x, y, touchable);
    }

    protected void drawBackground(Batch batch, float parentAlpha) {
        if (background != null && getWidth() > 0 && getHeight() > 0) {
            Color color = getColor();
            // The background takes the group's tint, with alpha multiplied by the parent's alpha
            // so fading parents fade it too.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            background.draw(batch, 0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        applyTransform(batch, computeTransform());
        drawBackground(batch, parentAlpha);
        if (clipping) {
            clipBounds.set(0, 0, getWidth(), getHeight());
            // Converts the local rectangle to screen scissors, so clipping needs the group to be
            // on a stage.
            getStage().calculateScissors(clipBounds, scissorBounds);
            // When the scissor area is empty the push fails and no children are drawn at all.
            if (ScissorStack.pushScissors(scissorBounds)) {
                drawChildren(batch, parentAlpha);
                // Flushing before the pop renders the queued children while the scissor is still
                // active; without it they would draw unclipped.
                batch.flush();
                ScissorStack.popScissors();
            }
        } else {
            drawChildren(batch, parentAlpha);
        }
        resetTransform(batch);
    }
}
