/*
 * A group meant as a pressable button, built from a spinning, fully transparent shadow image plus
 * face and highlight images of the shared button region. The shadow is the only image added as a
 * child, and the face supplies the group's size through updateSize. Input goes to
 * PressGestureListener, whose taps run clickAction, a PressableClickAction that plays the click
 * sound and calls clickListener.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.ActionEffects;
import vn.me.a.screen.ActionCallback;

public class PressableButton extends Group {
	/**
	 * The four-argument constructor sets the same fields as the three-argument one.
	 */
	public static final class PressableButtonStyle extends ImageTextButton.ImageTextButtonStyle {
		private final float pressScale = 0.9f;
		
		public PressableButtonStyle() {
			
		}
		
		public PressableButtonStyle(Drawable up, BitmapFont font, Color fontColor) {
			this();
			this.up = up;
			this.font = font;
			this.fontColor = fontColor;
			
		}

		public PressableButtonStyle(Drawable up, BitmapFont font, Color fontColor, int overlap) {
			this(up, font, fontColor);
		}
	}
	
	public ActionCallback clickListener; 
	
	protected Image face;
	public Image highlight;
	protected Image shadow;
	protected Image hoverImage;
	protected Image overlayImage;
	protected Image frameImage;
	
	protected boolean pressed;
	protected PressableButtonStyle style;
	
	protected ClipGroup helper;
	
	public boolean isPressed() {
		return pressed;
	}
	
	/**
	 * Field initialisers, including clickAction, state and toggled, run before this body, so they
	 * are set when buildActors adds the listener.
	 */
	public PressableButton(PressableButtonStyle style) {
		this.style = style;
		buildActors();
	}
	protected final ActionCallback clickAction = new PressableClickAction(this);
	
	
	protected IconButton.ButtonState state = IconButton.ButtonState.up;
	public boolean toggled = false;
	private void buildActors() {
		setTouchable(Touchable.enabled);
		
		shadow = new Image(GameController.game.assets.shadowRegion);
		shadow.setAlign(Align.center);
		shadow.setTouchable(Touchable.disabled);
		addActor(shadow);
		shadow.clearActions();
		shadow.setVisible(true); 
		
		// Centring the origin makes spinForever rotate the shadow in place. Alpha 0 keeps it
		// unseen while it stays visible and spinning until something raises the alpha.
		shadow.setOrigin(shadow.getWidth()/2, shadow.getHeight()/2); 
		shadow.getColor().a = 0;
		shadow.addAction(ActionEffects.spinForever(18));

		face = new Image(GameController.game.assets.buttonRegion);
		face.setAlign(Align.center);
		
		
		highlight = new Image(GameController.game.assets.buttonRegion);
		highlight.setAlign(Align.center);
		
		addListener(new PressGestureListener(this));
		updateSize();
	}

	/**
	 * Centres the origin so scaling and rotation act around the middle; the state argument is not
	 * read.
	 */
	protected void centerOrigin(IconButton.ButtonState state) {
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	/**
	 * Copies the face image's current size onto the group, so it must be called again after the
	 * face drawable or size changes.
	 */
	public void updateSize() {
		setWidth(face.getWidth());
		setHeight(face.getHeight());
	}
	
}
