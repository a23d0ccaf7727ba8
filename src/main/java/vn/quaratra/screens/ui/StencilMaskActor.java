package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Draws drawOverlay unmasked. Whatever update() renders then becomes a stencil mask, and draw2 is
 * clipped to it. Needs a stencil buffer in the GL configuration.
 */
public abstract class StencilMaskActor extends Actor implements Renderable {
	private static int instanceCount = 0;
	private String typeName = "BaseMaskShapeableActor";
	protected ShapeRenderer shapeRenderer = new ShapeRenderer();

	public StencilMaskActor() {
		instanceCount++;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draw the unmasked part first
		batch.flush();
		drawOverlay(batch, parentAlpha);
		// The batch is ended before GL state changes so pending sprites aren't drawn with the
		// stencil settings.
		batch.end();

		Gdx.gl.glEnable(GL20.GL_STENCIL_TEST);

		// Clear stencil buffer
		Gdx.gl.glClearStencil(0);
		Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);

		// Disable color writing (except alpha) and depth writing
		Gdx.gl.glColorMask(false, false, false, true);
		Gdx.gl.glDepthMask(false);

		// Write 1 into the stencil buffer wherever the mask is rendered
		Gdx.gl.glStencilFunc(GL20.GL_ALWAYS, 1, 1);
		Gdx.gl.glStencilOp(GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE);
		Gdx.gl.glEnable(GL20.GL_ALPHA);

		Gdx.gl.glColorMask(false, false, false, true);
		Gdx.gl20.glColorMask(false, false, false, true);

		update();

		// Reactivate color rendering
		Gdx.gl.glColorMask(true, true, true, true);
		Gdx.gl.glDepthMask(true);

		// Render only where the mask was drawn
		Gdx.gl.glStencilFunc(GL20.GL_EQUAL, 1, 1);
		Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);
		Gdx.gl.glDisable(GL20.GL_ALPHA);

		// Paint the masked content
		batch.begin();
		draw2(batch, parentAlpha);
		batch.end();

		// Done, disable stencil test
		Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);
		// Leaves the batch begun, as the caller expects.
		batch.begin();
	}

	@Override
	public void clear() {
		// Releases the shape renderer, so the mask is not drawn until the actor is added to a stage again.
		instanceCount--;
		if (shapeRenderer != null) {
			shapeRenderer.dispose();
			shapeRenderer = null;
		}
		super.clear();
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage == null) {
			if (shapeRenderer != null) {
				shapeRenderer.dispose();
				shapeRenderer = null;
			}
		} else if (shapeRenderer == null) {
			shapeRenderer = new ShapeRenderer();
		}
	}
}
