/*
 * Chip graphic built from four stacked images (shadow, glow, frame, main) whose textures depend on
 * the chip type and style. The constructor creates and stacks the images, centres their origins,
 * sizes the group to the main image and collapses every layer to scale zero. setShown grows the
 * shadow, frame and main layers, and setSpinning toggles the glow and a continuous frame rotation.
 * All methods work on the same four child images, so any running scale or rotation actions are
 * shared state that each method clears before acting.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.ClipGroup;

/**
 * Chip display widget built from four layered images.
 * Style 0 also registers the given gesture listener.
 */
public class ChipWidget extends ClipGroup {
	/**
	 * Returned by getType; values 0 to 2 choose the main texture, and any other value falls back
	 * to the type 0 art.
	 */
	private int type;
	/**
	 * Style 0 uses the primary textures and attaches the gesture listener; any other value uses
	 * the alternate shadow, glow and main textures with the same frame.
	 */
	private int style;
	private Image mainImage;
	private Image shadowImage;
	private Image frameImage;
	private Image glowImage;

	public ChipWidget(int chipType, int chipStyle, ActorGestureListener listener) {
		this.type = chipType;
		this.style = chipStyle;

		// Only style 0 adds the listener, so chips of other styles get no gesture handling on the
		// group itself.
		if (chipStyle == 0) {
			switch (chipType) {
				case 0:
					mainImage = new Image(GameController.game.assets.chipMain0);
					break;
				case 1:
					mainImage = new Image(GameController.game.assets.chipMain1);
					break;
				case 2:
					mainImage = new Image(GameController.game.assets.chipMain2);
					break;
				default:
					mainImage = new Image(GameController.game.assets.chipMain0);
			}

			shadowImage = new Image(GameController.game.assets.chipShadow);
			frameImage = new Image(GameController.game.assets.chipFrame);
			glowImage = new Image(GameController.game.assets.chipGlow);

			addListener(listener);
			// Children are added back to front, so the shadow is drawn first and the main image
			// last, on top of the others.
			addActor(shadowImage);
			addActor(glowImage);
			addActor(frameImage);
			addActor(mainImage);
		} else {
			switch (chipType) {
				case 0:
					mainImage = new Image(GameController.game.assets.chipMainAlt0);
					break;
				case 1:
					mainImage = new Image(GameController.game.assets.chipMainAlt1);
					break;
				case 2:
					mainImage = new Image(GameController.game.assets.chipMainAlt2);
					break;
				default:
					mainImage = new Image(GameController.game.assets.chipMainAlt0);
			}

			shadowImage = new Image(GameController.game.assets.chipShadowAlt);
			frameImage = new Image(GameController.game.assets.chipFrame);
			glowImage = new Image(GameController.game.assets.chipGlowAlt);

			addActor(shadowImage);
			addActor(glowImage);
			addActor(frameImage);
			addActor(mainImage);
		}

		// Scale and rotate every child around its center
		shadowImage.setOrigin(shadowImage.getWidth() / 2.0F, shadowImage.getHeight() / 2.0F);
		glowImage.setOrigin(glowImage.getWidth() / 2.0F, glowImage.getHeight() / 2.0F);
		frameImage.setOrigin(frameImage.getWidth() / 2.0F, frameImage.getHeight() / 2.0F);
		mainImage.setOrigin(mainImage.getWidth() / 2.0F, mainImage.getHeight() / 2.0F);

		// Must run after the images exist, because the group size and every offset come from the
		// image sizes.
		layoutChildren();
		// setHidden(false) sets all four layers to scale zero at once, so a new chip starts
		// collapsed until setShown(true) grows it.
		setHidden(false);
	}

	/**
	 * With true, running actions on all four layers are dropped and each shrinks to zero over 0.2
	 * s; with false, all four are set to zero instantly with no animation.
	 */
	public void setHidden(boolean hidden) {
		if (hidden) {
			shadowImage.clearActions();
			glowImage.clearActions();
			frameImage.clearActions();
			mainImage.clearActions();
			shadowImage.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
			glowImage.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
			frameImage.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
			mainImage.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
		} else {
			shadowImage.setScale(0.0F, 0.0F);
			glowImage.setScale(0.0F, 0.0F);
			frameImage.setScale(0.0F, 0.0F);
			mainImage.setScale(0.0F, 0.0F);
		}
	}

	/**
	 * With true, shadow, frame and main grow to full size over 0.2 s; with false, they snap to
	 * full size. The glow is not touched here; only setSpinning changes it.
	 */
	public void setShown(boolean shown) {
		if (shown) {
			shadowImage.clearActions();
			glowImage.clearActions();
			frameImage.clearActions();
			mainImage.clearActions();
			shadowImage.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
			frameImage.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
			mainImage.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
		} else {
			shadowImage.setScale(1.0F, 1.0F);
			frameImage.setScale(1.0F, 1.0F);
			mainImage.setScale(1.0F, 1.0F);
		}
	}

	/**
	 * With true, the glow is shown at full scale and the frame turns 360 degrees every 4 s
	 * forever; because clearActions also cancels a pending grow from setShown, the frame is set to
	 * scale 1 first. With false, the glow is hidden and the frame stops at rotation 0, keeping its
	 * scale.
	 */
	public void setSpinning(boolean spinning) {
		if (spinning) {
			glowImage.setScale(1.0F);
			frameImage.clearActions();
			frameImage.setScale(1.0F);
			frameImage.addAction(Actions.forever(Actions.rotateBy(360.0F, 4.0F)));
		} else {
			glowImage.setScale(0.0F);
			frameImage.clearActions();
			frameImage.setRotation(0.0F);
		}
	}

	/**
	 * The group takes the main image's size, and the other layers are centred over it. Example:
	 * main 100x100 and glow 140x140 put the glow at (-20, -20), reaching past the group's bounds.
	 */
	public void layoutChildren() {
		setSize(mainImage.getWidth(), mainImage.getHeight());
		mainImage.setPosition(0.0F, 0.0F);
		shadowImage.setPosition(getWidth() / 2.0F - shadowImage.getWidth() / 2.0F,
				getHeight() / 2.0F - shadowImage.getHeight() / 2.0F);
		glowImage.setPosition(getWidth() / 2.0F - glowImage.getWidth() / 2.0F,
				getHeight() / 2.0F - glowImage.getHeight() / 2.0F);
		frameImage.setPosition(getWidth() / 2.0F - frameImage.getWidth() / 2.0F,
				getHeight() / 2.0F - frameImage.getHeight() / 2.0F);
	}

	public int getType() {
		return type;
	}
}
