/*
 * Modal dialog base that draws its own full-stage background with a highlight, slides and fades in
 * when shown, and slides and fades out when hidden. show adds the dialog to the shared
 * AbstractScreen.dialogs list and hide takes it out again. DialogDragListener reads and writes the
 * package-private dragging, movable and dragStart fields, and calls keepInsideStage to clamp the
 * position. button() gives every button the skin's "yellow" style. result plays a click sound and
 * runs the value when it is an ActionCallback, then hides the dialog.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

/**
 * Base dialog with a dimmed stage background, a slide-in animation and a
 * title bar that can be dragged.
 */
public class BaseDialog extends Dialog
{
	/**
	 * Runs after the slide-in finishes, through CallbackAction at the end of animateIn's sequence.
	 * When transitionDuration is 0 or less, animateIn runs it at once instead.
	 */
	public ActionCallback onClose;

	protected float transitionDuration;

	public Drawable background;

	/**
	 * Negative slide distance of 2.5% of the viewport height, for example -20 when the height is
	 * 800. animateIn lifts the dialog by 20 and slides it back down. animateOut slides it a
	 * further 20 down.
	 */
	protected float slideOffset;

	/**
	 * One-shot callback: remove() runs it once and then clears it.
	 */
	public ActionCallback onRemove;
	/**
	 * hide() resets this to false; setLocked is the only other way it changes.
	 */
	private boolean locked = false;
	boolean dragging = false;
	boolean movable = true;

	/**
	 * Touch point in the dialog's local coordinates, recorded on touch down and used as the fixed
	 * anchor for each drag delta.
	 */
	Vector2 dragStart = new Vector2();

	protected TextureRegion highlightRegion;

	public BaseDialog(String title, Skin skin)
	{
		super(title, skin, "hight-title");
		highlightRegion = GameController.game.assets.skin.getRegion("bkg_high_light");

		setupDialog();
	}

	public BaseDialog(String title, Skin skin, String windowStyleName)
	{
		super(title, skin, windowStyleName);
		highlightRegion = GameController.game.assets.skin.getRegion("bkg_high_light");
		setupDialog();
	}

	private void setupDialog()
	{
		this.getButtonTable().defaults().space(20);
		// Edits a copy of the current style, so the style object held by the skin keeps its own
		// font and stage background.
		Window.WindowStyle windowStyle = new Window.WindowStyle(getStyle());
		windowStyle.titleFont = GameController.game.assets.titleFont;
		// Removing the window's own stage background leaves drawBackground's full-stage
		// `background` as the only backdrop.
		windowStyle.stageBackground = null;
		this.setStyle(windowStyle);

		background = new TextureRegionDrawable(GameController.game.assets.windowBackground);
		slideOffset = -AbstractScreen.VIEWPORT_HEIGHT * 0.025f;
		transitionDuration = 0.1f;

		getTitleLabel().setAlignment(Align.center);
		addListener(new DialogDragListener(this));

		getButtonTable().defaults().minWidth(ScreenMetrics.sectionHeight);
		getButtonTable().defaults().height(ScreenMetrics.cellSize);
		getButtonTable().pad(ScreenMetrics.margin);
		getButtonTable().padTop(0);
		getContentTable().pad(ScreenMetrics.margin);
		padBottom(0f);
		invalidate();
	}

	protected void keepInsideStage()
	{
		if ((getStage()) != null)
		{
			// Clamps both axes into the stage. For example, with a stage width of 800, a dialog
			// width of 300 and x = 600, x becomes 500.
			setX(Math.max(0, Math.min(getX(), getStage().getWidth() - getWidth())));
			setY(Math.max(0, Math.min(getY(), getStage().getHeight() - getHeight())));
		}
	}

	@Override
	protected void drawBackground(Batch batch, float parentAlpha, float x, float y)
	{
		if (background != null)
		{
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// The backdrop is offset by minus the dialog's position and sized to the stage, so in
			// the dialog's local coordinates it starts at the stage origin. It needs getStage() to
			// be non-null.
			background.draw(batch, -getX(), -getY(), getStage().getWidth(), getStage().getHeight());
		}
		super.drawBackground(batch, parentAlpha, x, y);
		drawHighlight(batch, parentAlpha);

	}

	@Override
	public boolean remove()
	{
		// The actor is detached first, then onRemove runs. Clearing it stops a second remove, such
		// as the removeActor at the end of animateOut, from firing it again.
		boolean result = super.remove();
		if (onRemove != null)
		{
			onRemove.actionPerformed(this);
			onRemove = null;
		}
		return result;
	}

	@Override
	public Dialog show(Stage stage)
	{
		super.show(stage);
		// Drops the fade action that Dialog.show queues by default, so that animateIn's animation
		// is the only one running.
		clearActions();
		getColor().a = 1f;
		animateIn();

		// Removing before adding keeps a single entry per dialog and puts the most recently shown
		// dialog last.
		AbstractScreen.dialogs.removeValue(this, true);
		AbstractScreen.dialogs.add(this);

		return this;
	}

	@Override
	public void setMovable(boolean set)
	{
		// Stores the flag only for DialogDragListener; super is not called.
		movable = set;
	}

	public void buildLayout()
	{
		// Clears all three tables and rebuilds them as the content table (expanding and filling)
		// above the button table. Content added before this call is lost.
		getContentTable().clearChildren();
		getButtonTable().clearChildren();
		this.clearChildren();

		setModal(true);

		defaults().space(6f);

		this.add(getContentTable()).expand().fill();
		this.row();

		this.add(getButtonTable());

		getContentTable().defaults().space(6f);
		getButtonTable().defaults().space(6f);
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onOpen()
	{
	}

	/**
	 * Override this method to implement custom animation for this dialog.
	 */
	public void animateIn()
	{
		// With the default duration of 0.1, the dialog slides into place over 0.1 s while fading
		// in over 0.2 s. CallbackAction fires after both have finished, at 0.2 s.
		this.clearActions();
		if (transitionDuration > 0)
		{
			setTransform(true);
			setOrigin(getPrefWidth() / 2, getPrefHeight() / 2);
			moveBy(0, -slideOffset);

			addAction(
				Actions.sequence(
					Actions.alpha(0),
					Actions.parallel(
						Actions.moveBy(0, slideOffset, transitionDuration),
						Actions.fadeIn(transitionDuration * 2)
					),
					new CallbackAction(this)
				)
			);

		}
		else
		{
			if (onClose != null)
			{
				onClose.actionPerformed(this);
			}
		}
	}

	/**
	 * Override this method to implement custom animation for this dialog.
	 */
	public void animateOut()
	{
		// Sets full opacity, moves down by slideOffset while fading out over twice the duration,
		// then removeActor triggers remove() and therefore onRemove.
		this.clearActions();

		if (transitionDuration > 0)
		{
			setTransform(true);
			setOrigin(getPrefWidth() / 2, getPrefHeight() / 2);

			addAction(
				Actions.sequence(
					Actions.alpha(1),
					Actions.parallel(
						Actions.moveBy(0, slideOffset, transitionDuration),
						Actions.fadeOut(transitionDuration * 2)
					),
					Actions.removeActor()
				)
			);
		}
		else
		{
			remove();
		}
	}

	@Override
	public void hide()
	{
		// The stage is captured before super.hide, so the dialog can be put back on it.
		// animateOut's clearActions then discards whatever super.hide queued.
		Stage stage = getStage();
		super.hide();
		animateOut();
		if (stage != null)
		{
			// Return dialog to stage so that it can animate out.
			stage.addActor(this);
		}
		setLocked(false);

		AbstractScreen.dialogs.removeValue(this, true);
	}

	@Override
	protected void result(Object object)
	{
		// Only ActionCallback values play the click and get run. Every value, including null,
		// still hides the dialog.
		if (object instanceof ActionCallback)
		{
			GameController.playSound(SoundEffect.CLICK);
			((ActionCallback) object).actionPerformed(this);
		}
		hide();
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	public void setTitle(String title)
	{
		(getTitleLabel()).setText(title);
	}

	@Override
	public Dialog button(String name, Object value, TextButton.TextButtonStyle buttonStyle)
	{
		// The buttonStyle argument is ignored. Dialog.button(text, value) routes through here too,
		// so every button is yellow.
		return super.button(name, value, GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
	}

	protected void drawHighlight(Batch batch, float parentAlpha)
	{
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Stretches the highlight over the full width and two thirds of the height, using the
		// dialog's current tint and alpha.
		batch.draw(highlightRegion, 0, 0, this.getWidth(), this.getHeight() * 2 / 3);
	}
}
