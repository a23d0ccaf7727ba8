/*
 * A BaseDialog that draws a close button at the right of its title bar. While shown, it registers
 * a DialogGestureListener on the stage to catch taps on that button. show adds the listener only
 * when closing is enabled, and remove takes it off the stage again. closable gates both drawing
 * and tap handling, while closeEnabled gates drawing and whether show adds the listener.
 * closePressed, set by the listener, draws the button with lowered alpha while it is held.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

public class CloseableDialog extends BaseDialog {

	public CloseableDialog(String title, boolean animateOn) { 
		super(title, GameController.game.assets.skin, "hight-title");
		// The second constructor argument is what sets closable, so passing false hides the close
		// button and makes taps on it do nothing.
		closable = animateOn; 
		this.closeEnabled = true;
		closeListener = new DialogGestureListener(this);
	}
	public boolean closable = true; 
	
	protected TextureRegion closeRegion = GameController.game.assets.skin
			.getRegion("new_close_button");
	
	Action closeAction;
	public void setCloseAction(Action action) {
		closeAction = action;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		drawCloseButton(batch, parentAlpha);
	}

	protected boolean closePressed;

	/**
	 * The button sits one region width in from the right edge and is centred in the title bar. For
	 * example, with right 500, top 400, a 40x40 region and a 60-high title table, it is drawn at x
	 * 420, y 400-40-10 = 350, spanning 350 to 390 inside the 340 to 400 bar.
	 */
	protected void drawCloseButton(Batch batch, float parentAlpha) {
		if (closable) {
			Color color = getColor();
			if (closePressed)
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha
						- 0.2f);
			else
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			if (this.closeEnabled)
				batch.draw(closeRegion,
						getRight() - closeRegion.getRegionWidth()
								- closeRegion.getRegionWidth(), getTop()
								- closeRegion.getRegionHeight()
								- (getTitleTable().getHeight() - closeRegion.getRegionHeight())/2 );
		}
	}

	@Override
	public Dialog show(Stage stage) {
		super.show(stage);
		if(this.closeEnabled)
		stage.addListener(closeListener);
		closePressed = false;
		return this;
	}

	@Override
	public void animateIn() {
		// Centres the dialog vertically, counting half the close button's height as if it stuck
		// out above the top. For example, with stage 720, dialog 400 and region 40, this gives
		// round((720-400-20)/2) = 150.
		setY(Math.round((getStage().getHeight() - getHeight() - closeRegion.getRegionHeight()/2) / 2));
		super.animateIn();
	}

	public boolean remove() {
		if (getStage() != null)
			getStage().removeListener(closeListener);
		
		return super.remove();
	}
	
	@Override
	protected void keepInsideStage() {
		if (getStage() != null) {
			setX(Math.max(0, Math.min(getX(), getStage().getWidth()
					- getWidth())));
			setY(Math.max(0, Math.min(getY(), getStage().getHeight()
					- getHeight())));
		}
	}

	private boolean closeEnabled;
	protected ActorGestureListener closeListener;

	/**
	 * Only stops drawing and the registration done by later show calls; a listener already added
	 * by show stays until remove.
	 */
	public void disableClose() {
		this.closeEnabled = false;
	}
}
