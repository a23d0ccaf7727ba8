/*
 * A StencilMaskActor that shows a progress value. update fills a red pie arc with its own
 * ShapeRenderer, sweeping clockwise from the top in proportion to progress. draw2 draws the
 * texture region fitted into a centred square. draw skips all drawing while progress is not above
 * 0. The ShapeRenderer belongs to this actor and is disposed in clear. The static liveCount is
 * raised in the constructor and lowered in clear.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screens.ui.StencilMaskActor;

/**
 * ProgressRing is ProgressBar indicator
 * <p/>
 */
public class ProgressRing extends StencilMaskActor {

    private static final String TAG = ProgressRing.class.getName();
    private static int liveCount = 0;

    /**
     * Scaling.fill covers the whole square and may overflow it in one dimension.
     */
    protected Scaling scaling = Scaling.fill;
    protected TextureRegion region;
    protected ShapeRenderer renderer;
    protected Vector2 scratch;

    /**
     * A fraction of a full turn, not clamped; 0.25 draws a 90-degree arc.
     */
    private float progress;

    public ProgressRing() {
        super();
        initRenderer();
        liveCount++;
    }

    public void setProgress(float p) {
        progress = p;
    }

    /**
     * The region must not be null. The actor takes the region's pixel size.
     */
    public void setRegion(TextureRegion region) {
        this.region = region;
        setSize(region.getRegionWidth(), region.getRegionHeight());
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }


    /**
     * Any resize recentres the origin, so rotation and scale stay centred.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }

    private void initRenderer() {
        renderer = new ShapeRenderer();
        scratch = new Vector2();
    }

    // draws the filled progress arc, starting at the top and going clockwise
    @Override
    public void update() {
        // Nothing is drawn off-stage or once clear has disposed the renderer. Using the stage
        // batch's matrices keeps the arc aligned with what the batch draws.
        if (getStage() != null && renderer != null) {
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.setProjectionMatrix(getStage().getBatch().getProjectionMatrix());
            renderer.setTransformMatrix(getStage().getBatch().getTransformMatrix());
            renderer.setColor(Color.RED);
            // The radius uses the scaled size. For example, 64 by 64 at a scale of 0.5 gives a
            // radius of 16.
            int radius = Math.round(Math.min(getWidth() * getScaleX(), getHeight() * getScaleY()) / 2f);
            // The arc starts at 90 degrees, the top. A negative sweep runs clockwise, so progress
            // 0.25 fills from the top round to the right side, using 100 segments.
            renderer.arc(getX() + getWidth() / 2f, getY() + getHeight() / 2f, radius, 90f, -(progress * 360f), 100);
            renderer.end();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (progress > 0) super.draw(batch, parentAlpha);
    }

    @Override
    public void draw2(Batch batch, float parentAlpha) {
        if (region == null) return;

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float x = getX();
        float y = getY();
        float width = getWidth();
        float height = getHeight();
        float originX = getOriginX(), originY = getOriginY();
        float scaleX = getScaleX(), scaleY = getScaleY();

        // Unlike update, the radius here uses the unscaled size. For example, an 80 by 60 actor
        // gives a radius of 30 and a 60 by 60 square. Fill then turns a 100 by 50 region into 120
        // by 60, giving offsetX -20 and offsetY 0.
        int radius = Math.round(Math.min(width, height) / 2f);

        // fit the region into a square of the ring's integral diameter
        scratch.set(scaling.apply(region.getRegionWidth(), region.getRegionHeight(), radius * 2, radius * 2));

        float rotation = getRotation();
        float scaledSquareWidth = scratch.x;
        float scaledSquareHeight = scratch.y;
        float offsetX = width / 2f - scaledSquareWidth / 2f;
        float offsetY = height / 2f - scaledSquareHeight / 2f;
        // The origin is shifted by the offset, so scaling and rotation still pivot on the actor's
        // own origin.
        batch.draw(region, x + offsetX, y + offsetY, originX - offsetX, originY - offsetY, scaledSquareWidth, scaledSquareHeight, scaleX,
                scaleY, rotation);
    }

    @Override
    public void drawOverlay(Batch batch, float parentAlpha) {
    }

    /**
     * The renderer is disposed and nulled, so later update calls draw nothing.
     */
    @Override
    public void clear() {
        if (renderer != null) {
            renderer.dispose();
            renderer = null;
        }

        liveCount--;
        super.clear();
    }

}
