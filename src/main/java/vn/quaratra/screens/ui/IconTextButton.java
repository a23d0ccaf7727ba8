/*
 * A group that stacks a centred label under an icon image, with an overlay image centred on the
 * icon. It switches drawables, font colour, alpha and scale by ButtonState. applyState picks the
 * look and then recomputes every size and position; refresh, setText, setChecked and the
 * ButtonGestureListener all go through it. Taps toggle checked and call changeListener, a
 * ChangeForwarder that plays a sound and calls clickListener. The style is read on every state
 * change, so edits to its drawables show on the next refresh.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

public class IconTextButton extends Group {
	/**
	 * Reuses ImageTextButtonStyle: up, down, checked and disabled feed the icon, the image fields
	 * feed the overlay, and the font colours feed the label. spacing is the gap between the
	 * label's top and the icon, and pressScale is the scale used in the down state.
	 */
	public static final class IconTextButtonStyle extends ImageTextButton.ImageTextButtonStyle {
		private final float pressScale = 0.9f;
		public float spacing;
		
		public IconTextButtonStyle() {
			
		}
		
		public IconTextButtonStyle(Drawable up, BitmapFont font, Color fontColor) {
			this();
			this.up = up;
			this.font = font;
			this.fontColor = fontColor;
			
		}

		public IconTextButtonStyle(Drawable up, BitmapFont font, Color fontColor, int spacing) {
			this(up, font, fontColor);
			this.spacing = spacing;
		}
	}
	
	public ActionCallback clickListener;

	public Image iconImage;
	protected Image overlayImage;
	protected Label label ;
	
	public IconTextButtonStyle style;
	
	protected boolean locked;
	protected boolean checked; 
	
	public void setStickyPressed(boolean stickyPressed) {
		this.stickyPressed = stickyPressed;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	
	/**
	 * Always runs the full layout in applyState, even when the value does not change.
	 */
	public void setChecked(boolean enable ) {
		this.checked = enable; 
		if(checked)
			applyState(IconButton.ButtonState.checked);
		else applyState(IconButton.ButtonState.up);
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public IconTextButtonStyle getStyle() { 
        return style;  
	}
	
	public IconTextButton(IconTextButtonStyle style) {
		this.style = style;
		buildActors();
	}
	
	protected final ActionCallback changeListener = new ChangeForwarder(this); 
	
	protected IconButton.ButtonState state = IconButton.ButtonState.up;
	private boolean wrapText = false;
	
	
	
	/**
	 * The label's wrap setting changes at once, but the layout only follows on the next
	 * applyState, where a wrapped label takes the icon's width.
	 */
	public void setWrapText(boolean wrap) {
		label.setWrap(wrap);
		wrapText = wrap;
	}
	 
	
	/**
	 * Field initialisers have already run here, so state is up and changeListener is set. The
	 * overlay is added after the icon and label so it draws over the icon. refresh performs the
	 * first layout.
	 */
	private void buildActors() {
		setTouchable(Touchable.enabled);
						
		iconImage = new Image(style.up);
		iconImage.setAlign(Align.center);
		label = new Label("", new Label.LabelStyle(style.font, style.fontColor));
		label.setAlignment(Align.center);
		
		overlayImage = new Image(style.imageUp);
		overlayImage.setAlign(Align.center);
	
		addActor(iconImage);

		addActor(label);
		addActor(overlayImage);
		
		addListener(new ButtonGestureListener(this));
		refresh();
		
	}
	public boolean stickyPressed = false;
	/**
	 * Each non-up case replaces a drawable or colour only when the style defines one, and
	 * otherwise keeps whatever the last state left. The up case resets icon, overlay and colour.
	 * Alpha is reset to 1 first, and disabled without a disabled drawable fades the whole group to
	 * 0.7.
	 */
	protected void applyState(IconButton.ButtonState state) {
		float scale = 1;

		this.state = state;
		
		getColor().a = 1;
		switch(state) {
		case disabled:
			if (style.disabled != null) {
				iconImage.setDrawable(style.disabled);
			} else { 
				getColor().a = 0.7f;
			}
			// The label's LabelStyle was created for this label in buildActors, so changing its
			// font and colour here affects only this button.
			label.getStyle().font = style.font;
			if (style.disabledFontColor != null) {
				label.getStyle().fontColor = style.disabledFontColor;
			}
			if(style.imageDisabled!=null)
			overlayImage.setDrawable(style.imageDisabled);
			
			
			break;
		case down:
			if (style.down != null) {
				iconImage.setDrawable(style.down);
			}
			label.getStyle().font = style.font;
			if (style.downFontColor != null) {
				label.getStyle().fontColor = style.downFontColor;
			}
			if(style.imageDown!=null)
			overlayImage.setDrawable(style.imageDown);
			scale = style.pressScale;
			break;
		case checked:
			if (style.checked != null) {
				iconImage.setDrawable(style.checked);
			}
			label.getStyle().font = style.font;
			if (style.checkedFontColor != null) {
				label.getStyle().fontColor = style.checkedFontColor;
			}
			if(style.imageChecked!=null)
				overlayImage.setDrawable(style.imageChecked);
			break;
		case up:
		default:
			iconImage.setDrawable(style.up);
			label.getStyle().font = style.font;
			label.getStyle().fontColor= style.fontColor;
			overlayImage.setDrawable(style.imageUp);
			break;
		
		}
		AppLog.info("IconTextButton: ",""+state);
		boolean forceChecked = false;
		// sticky buttons lay out with the up face, then show the checked face in its place
		if(stickyPressed && state!=IconButton.ButtonState.up) {
			forceChecked=true;
			iconImage.setDrawable(style.up);
		}
		// The group's origin is set to the icon's centre further down, so the 0.9 down scale
		// shrinks the button around the icon.
		setScale(scale);
		
				UiFactory.packLayout(iconImage);
				UiFactory.packLayout(overlayImage);
				this.overlayImage.setScaling(Scaling.fit);
				// Shrinks the overlay to fit within the icon's size, and Scaling.fit keeps the
				// overlay drawable's aspect ratio inside that box.
				overlayImage.setSize(Math.min(iconImage.getWidth(),overlayImage.getWidth()), Math.min(iconImage.getHeight(),overlayImage.getHeight()));
				overlayImage.invalidate();
				overlayImage.layout();
		
		if(wrapText) { 
			label.setWidth(iconImage.getWidth());
			label.invalidate();
			label.layout();
			label.setHeight(label.getPrefHeight());
		} else {
				UiFactory.packLayout(label);
		}
		
		// Layout example: an 80x80 icon, a 100x20 label and spacing 5 give a 100x105 group. The
		// label sits at 0,0 and the icon at 10,25, above the label's top plus spacing.
		setSize(
				Math.max(iconImage.getWidth(), label.getWidth()), iconImage.getHeight() +  
				style.spacing + label.getHeight());
		label.setPosition(getWidth()/2- label.getWidth()/2, 0);
		
		iconImage.setPosition(getWidth()/2- iconImage.getWidth()/2, label.getTop() + style.spacing );  
		
		overlayImage.setPosition((iconImage.getX() + iconImage.getWidth()/2) - overlayImage.getWidth()/2 , 
				(iconImage.getY() + iconImage.getHeight()/2)- overlayImage.getHeight()/2 );
		
		setOrigin(iconImage.getX() + iconImage.getWidth()/2, iconImage.getY() + iconImage.getHeight()/2);
		
		UiFactory.roundToPixels(this);
		
		// The checked drawable is placed at its own minimum size, centred where the up face was
		// laid out, so the group's size stays that of the up face. For example, up 100x100 at
		// 10,30 and checked 120x120 end at 0,20.
		if(forceChecked)
		{
			Vector2 imagePosition = new Vector2(iconImage.getX(),iconImage.getY());
			Vector2 imageSize = new Vector2(iconImage.getWidth(),iconImage.getHeight());
			iconImage.setDrawable(style.checked);
			if(style.checked!=null)
			iconImage.setSize(style.checked.getMinWidth(), style.checked.getMinHeight());
			iconImage.setPosition(imagePosition.x+imageSize.x/2 - iconImage.getWidth()/2,imagePosition.y+imageSize.y/2 - iconImage.getHeight()/2);
		}
	}
	
	public void refresh() {
		applyState(state);
	}
	
	public void setText(String text) {
		label.setText(text);
		refresh(); 
	}
	
	public Label getLabel() {
		return label;
	}
	
	public Image getIconImage() {
		return iconImage;
	}
}
