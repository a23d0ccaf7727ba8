/*
 * Image-based button group that stacks optional glow and frame images, a background image, an
 * icon, an optional overlay, a hidden count label and an optional spinning badge, in that draw
 * order. setState swaps style drawables for the up, down, checked or disabled state, sizes the
 * group to the background, centres the icon and repositions the decorations. refresh reapplies the
 * current state and also places the badge and overlay. ButtonTouchListener2 drives setState and
 * setChecked from gestures and fires internalListener, which forwards to clickListener.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;

public class IconButton extends Group {

	/**
	 * Public hook called by ButtonClickRelay with this button as sender; it may stay null.
	 */
	public ActionCallback clickListener;

	public static enum PressEffect {
		scale, alpha
	}

	public static enum ButtonState {
		up, down, checked, disabled
	}

	public final static class IconButtonStyle extends ImageButton.ImageButtonStyle {

		public static IconButtonStyle create(Drawable up) {
			IconButtonStyle style = new IconButtonStyle();

			style.up = up;

			return style;
		}

		/** Scale and alpha applied while the button is pressed **/
		private final float downScale = 0.9f;
		private final float downAlpha = 0.8f;
	}

	private IconButtonStyle style;
	private ButtonState state = ButtonState.up;

	private Image upImage;
	private Image iconImage;
	private Label countLabel;

	private PressEffect pressEffect = PressEffect.scale;

	private boolean hasGlow = false;
	private boolean hasFrame = false;

	private Image glowImage;
	private Image frameImage;
	private TextureRegionDrawable frameDrawable;
	private TextureRegionDrawable overlayDrawable;
	private Image overlayImage;

	private boolean checked;
	private boolean locked;

	public IconButton(IconButtonStyle style, boolean hasGlow, boolean hasFrame, TextureRegionDrawable frameDrawable, TextureRegionDrawable overlayDrawable) {
		super();

		this.style = style;
		this.hasGlow = hasGlow;
		this.hasFrame = hasFrame;
		this.frameDrawable = frameDrawable;
		this.overlayDrawable = overlayDrawable;

		buildChildren();
	}

	public IconButton(IconButtonStyle style) {
		super();

		this.style = style;
		buildChildren();
	}

	public IconButton(Drawable codeLabelImage) {
		this(IconButtonStyle.create(codeLabelImage));
	}

	public void setPressEffect(PressEffect pressEffect) {
		this.pressEffect = pressEffect;
	}

	public IconButtonStyle getStyle() {
		return style;
	}

	/**
	 * Relay fired by ButtonTouchListener2 after a tap. Field initialisers run before constructor
	 * bodies, so it exists before buildChildren adds that listener.
	 */
	final ActionCallback internalListener = new ButtonClickRelay(this);

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Setting checked always changes the visual state: true shows checked and false returns to up,
	 * which also ends a down state.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (this.checked) {
			setState(ButtonState.checked);
		} else {
			setState(ButtonState.up);
		}
	}

	public boolean isChecked() {
		return checked;
	}

	Image badgeImage;

	/**
	 * Constructors other than the five-argument one leave hasGlow and hasFrame false and no
	 * overlay, so only the background, icon and count label are added.
	 */
	private void buildChildren() {
		setTouchable(Touchable.enabled);

		upImage = new Image(style.up);
		iconImage = new Image(style.imageUp);

		if (hasGlow) {
			glowImage = new Image(GameController.game.assets.buttonGlow);
			addActor(glowImage);
		}
		if (hasFrame) {
			frameImage = new Image(frameDrawable);
			addActor(frameImage);
		}

		addActor(upImage);
		addActor(iconImage);

		if (overlayDrawable != null) {
			overlayImage = new Image(overlayDrawable);
			addActor(overlayImage);
		}

		addListener(new ButtonTouchListener2(this));

		countLabel = UiFactory.createLabel(GameController.game.assets.labelBackground, GameController.game.assets.labelFont, Color.WHITE, "0", Align.center, false);
		addActor(countLabel);
		countLabel.setVisible(false);


		// Applies the initial up state, which sizes the group from the up image and lays out the
		// icon and count label.
		refresh();
	}

	/**
	 * Package-private so ButtonTouchListener2 can switch states. Alpha and scale start at 1, so
	 * only the down and disabled cases change them. A state whose style drawable is null keeps the
	 * previous drawable, except up, which always restores style.up and style.imageUp.
	 */
	void setState(ButtonState state) {
		this.state = state;
		float scale = 1.0f;

		getColor().a = 1.0f;

		switch (state) {
		case down:

			if (style.down != null) {
				upImage.setDrawable(style.down);
			}
			if (style.imageDown != null) {
				iconImage.setDrawable(style.imageDown);
			}

			{
				// Only one press effect applies: scale shrinks the group to downScale, while alpha
				// instead fades the whole group to downAlpha.
				if (this.pressEffect == PressEffect.scale) {
					scale = style.downScale;
				} else {
					getColor().a = style.downAlpha;
				}
			}
			break;
		case disabled:
			if (style.disabled != null) {
				upImage.setDrawable(style.disabled);
			} else {
				getColor().a = 0.7f;
			}
			if (style.imageDisabled != null) {
				iconImage.setDrawable(style.imageDisabled);
			}
			break;
		case checked:
			if (style.checked != null) {
				upImage.setDrawable(style.checked);
			}
			if (style.imageChecked != null) {
				iconImage.setDrawable(style.imageChecked);
			}
			break;
		default:
			upImage.setDrawable(style.up);
			iconImage.setDrawable(style.imageUp);
			break;

		}

		UiFactory.packLayout(upImage);
		UiFactory.packLayout(iconImage);

		iconImage.setScaling(Scaling.fit);
		// The icon is clamped to the background size; for example, a 120x80 icon on a 100x100
		// background becomes 100x80, and Scaling.fit keeps its aspect ratio inside that box.
		iconImage.setSize(Math.min(upImage.getWidth(), iconImage.getWidth()), Math.min(
			upImage.getHeight(), iconImage.getHeight()));
		iconImage.invalidate();
		iconImage.layout();

		// The group size follows the background, and a centred origin makes the down scale shrink
		// around the middle.
		setSize(upImage.getWidth(), upImage.getHeight());

		setOrigin(getWidth() / 2, getHeight() / 2);
		setScale(scale);

		iconImage.setPosition(getWidth() / 2 - iconImage.getWidth() / 2, getHeight() / 2
			- iconImage.getHeight() / 2);

		if (countLabel != null) {
			countLabel.setSize(countLabel.getStyle().background.getMinWidth(), countLabel.getStyle().background.getMinHeight());
			countLabel.invalidate();
			countLabel.layout();
			// The count label sits at the background's top-right corner, overlapping it by two
			// thirds of its own size; for example, a 30x30 label on a 100x100 background goes to
			// (80, 80).
			countLabel.setPosition((int) (upImage.getRight() - countLabel.getWidth() / 1.5f),
					(int) (upImage.getTop() - countLabel.getHeight() / 1.5f));
		}

		if (hasGlow && glowImage != null) {
			glowImage.setPosition(getWidth() / 2 - glowImage.getWidth() / 2, -glowImage.getHeight() / 3f);
		}

		if (hasFrame && frameImage != null) {
			frameImage.setPosition(getWidth() / 2 - frameImage.getWidth() / 2, getHeight() / 2 - frameImage.getHeight() / 2);
		}
	}

	public void refresh() {
		setState(state);

		if (badgeImage != null) {
			badgeImage.setPosition(getWidth() - badgeImage.getWidth() + ScreenMetrics.margin / 2,
									getHeight() - badgeImage.getHeight() + ScreenMetrics.margin / 2);
		}

		if (overlayImage != null) {
			overlayImage.setPosition(getWidth() / 2 - overlayImage.getWidth() / 2, getHeight() - overlayImage.getHeight());
		}
	}

	/**
	 * A count of zero or below hides the label, but the text is still updated.
	 */
	public void setCount(int count) {
		countLabel.setVisible(count > 0);
		countLabel.setText("" + count);
		refresh();
	}

	public void addBadge() {

		badgeImage = new Image(GameController.game.assets.badgeIcon);

		badgeImage.setOrigin(Align.center);
		badgeImage.setScale(0);

		// The duration is 2.75 s: each cycle grows the badge to full size over the first half and
		// shrinks it to 0.3 over the second, while turning it one full rotation, repeated forever
		// from a starting scale of 0.
		float duration = 0.2f + 1.7f * 1.5f;

		badgeImage.addAction(
				Actions.forever(
						Actions.parallel(
								Actions.sequence(Actions.scaleTo(1, 1, duration / 2),
										Actions.scaleTo(0.3f, 0.3f, duration / 2)),
								Actions.rotateBy(360, duration)
								)));

		// Added last so it draws on top; refresh places it at the top-right corner, offset outward
		// by half a margin.
		addActor(badgeImage);
		refresh();
	}
}
