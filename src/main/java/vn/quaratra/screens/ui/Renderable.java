/*
 * Contract for objects with an update step and two draw passes, main and overlay.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Renderable {

	public void update();

	public void draw2(Batch batch, float parentAlpha);

	public void drawOverlay(Batch batch, float parentAlpha);
}
