/*
 * Builds scene2d widgets for the game's screens: image, text and image-text buttons, labels, check
 * boxes, text fields, a tab bar, tip layers and text-input dialogs. Each builder fills in a new
 * style object or copies one out of a skin, so changing one widget's style leaves shared skin
 * styles alone. It then creates the widget and attaches listeners that take the widget and the
 * caller's ActionCallback. Many overloads only convert their arguments and pass them to a fuller
 * builder. Shared fonts, patches and regions come from GameController.game.assets, and sizes come
 * from ScreenMetrics, so both must be loaded before any builder runs. The static layout helpers at
 * the end re-run layout or round actor geometry to whole pixels.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.ClearableTextField;
import vn.quaratra.screens.ui.ClearableTextField.ClearButtonStyle;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.quaratra.screens.ui.RadioGroup;
import vn.quaratra.screens.ui.RadioGroup.RadioGroupStyle;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.FilteredTextField.InputType;
import vn.me.a.screen.ModalLayer;
import vn.me.util.Utils;

public class UiFactory {
	
	/**
	 * Uses the same drawable for the up and down states and always enables tap scaling.
	 */
	public static ImageButton createImageButton(TextureRegionDrawable drawable, ActionCallback call) {
		return createImageButton(call, drawable, drawable, true);
	}

	public static ImageButton createImageButton(AtlasRegion region, ActionCallback call) {
		// Wraps the region in two separate drawables for up and down and turns tap scaling off;
		// the overload below lets the caller choose the flag.
		return createImageButton(call, new TextureRegionDrawable(region),new TextureRegionDrawable(region), false);
	}

	public static ImageButton createImageButton(AtlasRegion region, ActionCallback call, boolean tapScale) {
		return createImageButton(call, new TextureRegionDrawable(region), new TextureRegionDrawable(region), tapScale);
	}

	public static ImageButton createImageButton(Drawable drawable, ActionCallback call, boolean tapScale) {
		return createImageButton(call, drawable, drawable, tapScale);
	}
	
	public static ImageButton createImageButton(AtlasRegion up, AtlasRegion image, ActionCallback call, boolean changeAlpha) {
		// Null regions stay null instead of being wrapped. The call resolves to the (Drawable,
		// Drawable, ActionCallback, boolean) builder, so up becomes the button background and
		// image becomes imageUp.
		return createImageButton(up != null ? new TextureRegionDrawable(up) : null, image != null ? new TextureRegionDrawable(image) : null, call, changeAlpha);
	}
	
	public static ImageButton createImageButton(NinePatchDrawable ninePatchDrawable, ActionCallback call, boolean tapScale) {
		// Resolves to the builder that takes the callback first, using the nine-patch as both the
		// up and the down background.
		return UiFactory.createImageButton(call, ninePatchDrawable, ninePatchDrawable, tapScale);
	}

	public static Label createLabel(BitmapFont font, String text) {
		// With no font colour given, the LabelStyle keeps its default colour.
		return createLabel(null, font, null, text);
	}
	
	public static Label createLabel(BitmapFont font, Color fontColor, String text) {
		return createLabel(null, font, fontColor, text);
	}
	
	public static Label createLabel(Drawable background, BitmapFont font, Color fontColor, String text) {
		// Defaults to centred text with wrapping off.
		return createLabel(background, font, fontColor, text, Align.center, false);
	}
	
	public static Label createLabel(BitmapFont font, Color fontColor, String text, int alignment) {
		return createLabel(null, font, fontColor, text, alignment, false);
	}
	
	

	/**
	 * Builds a DimmedImageButton whose up and down backgrounds are set only when non-null. A
	 * listener built from the button alone is always attached. A second listener, built from the
	 * button, the callback and tapScale, is attached only when action is non-null.
	 */
	public static ImageButton createImageButton(ActionCallback action, Drawable upDrawable, Drawable down, boolean tapScale) {
		ImageButtonStyle style = new ImageButtonStyle();

		if (upDrawable != null) {
			style.up = upDrawable;
		}

		if (down != null) {
			style.down = down;
		}		
		
		ImageButton button = new DimmedImageButton(style);
		button.addListener(new ButtonDimListenerA(button));
		
		if (action != null) {
			button.addListener(new ImageButtonDimListener(button, action, tapScale));
		}		
		
		return button;
	}

	public static ImageButton createImageButton(Drawable drawable, boolean tapScale, ActionCallback action) {
		// Uses a plain ImageButton rather than a DimmedImageButton, so setDisabled here does not
		// change the button's alpha.
		ImageButton b = new ImageButton(drawable);
		b.addListener(new ImageButtonAlphaListener(b));
		
		if (action != null) {
			b.addListener(new ImageButtonDimTapListener(b, action, tapScale));
		}		

		return b;
	}

	/**
	 * The fullest label builder, which every other createLabel overload except the LabelStyle one
	 * reaches. A null font leaves style.font unset, and libGDX's Label rejects a style with no
	 * font, so callers must pass a font.
	 */
	public static Label createLabel(Drawable background, BitmapFont font, Color fontColor, String text, int alignment, boolean wrap) {
		LabelStyle style = new LabelStyle();
		
		if (font != null) {
			style.font = font;
		}
		
		if (fontColor != null) {
			style.fontColor = fontColor;
		}		
		
		if (background != null) {
			style.background = background;
		}		
		
		Label l = new Label(text, style);
		// Alignment is an Align constant such as Align.center or Align.left, and it positions the
		// text inside the label's bounds.
		l.setAlignment(alignment);
		l.setWrap(wrap);
		
		return l;
	}

	/**
	 * Here drawableUp is the button background and upImage is the picture drawn on it, not two
	 * button states. Unlike the callback-first builder, the press listener is attached even when
	 * call is null.
	 */
	public static ImageButton createImageButton(Drawable drawableUp, Drawable upImage, ActionCallback call, boolean changeAlpha) {
		ImageButtonStyle style = new ImageButtonStyle();
		
		if (drawableUp != null) {
			style.up = drawableUp;
		}
		
		if (upImage != null) {
			style.imageUp = upImage;
		}		
		
		ImageButton b = new DimmedImageButton(style);
		b.addListener(new ImageButtonDisabledAlphaListener(b));
		b.addListener(new ImageButtonPressFeedbackListener(b, call, changeAlpha));

		return b;
	}
	
	public static ImageTextButton createImageTextButton(Drawable drawable, String text, BitmapFont font, boolean tapScale, ActionCallback action) {
		return createImageTextButton(drawable, text, font, null, tapScale, action);
	}
	
	/**
	 * One drawable serves as both the up and the down background, so pressing does not swap the
	 * picture.
	 */
	public static ImageTextButton createImageTextButton(Drawable touchableDrawable, String text, BitmapFont font, Color fontColor, boolean tapScale, ActionCallback action) {
		ImageTextButtonStyle style = new ImageTextButtonStyle();
		style.down = touchableDrawable;
		style.up = touchableDrawable;
		style.font = font;		
		
		if (fontColor != null) {
			style.fontColor = fontColor;
		}	
		
		ImageTextButton button = new DimmedImageTextButton(text, style);
		button.addListener(new ButtonAlphaListener(button));

		// The listener is attached when either tapScale is true or action is non-null, so a button
		// can get tap scaling with no action. With false and null, only the alpha listener is
		// attached.
		if (tapScale || action != null) {
			button.addListener(new ScaleButtonListener(button, action, tapScale));		
		}		
		
		return button;
	}
	
	/**
	 * A TextButton with no background drawable. Only the font colour changes when pressed:
	 * fontColor normally and downFontColor while down.
	 */
	public static TextButton createTextButton(String text, BitmapFont font, Color fontColor, Color downFontColor, ActionCallback action) {
		TextButtonStyle style = new TextButtonStyle();
		style.font = font;		
		style.fontColor = fontColor;
		style.downFontColor = downFontColor;
		
		TextButton t = new DimmedTextButton(text, style);
		if (action != null) {
			t.addListener(new TextButtonTapListener(t, action));			
		}
		
		// Puts the origin at the centre of the button's size at creation, so any later scaling
		// grows around the middle. The origin is not updated if the button is resized afterwards.
		t.setOrigin(t.getWidth()/2F, t.getHeight()/2F);		
		
		return t;
	}
	
	/**
	 * A null region passes a null drawable on, which keeps the skin's imageUp.
	 */
	public static ImageButton createImageButton(Skin skin, TextureRegion region, ActionCallback action) {
		return createImageButton(skin, region != null ? new TextureRegionDrawable(region) : null, action);
	}
	
	public static ImageButton createImageButton(Skin skin, TextureRegionDrawable drawable, ActionCallback action) {
		// Copies the skin's default ImageButtonStyle, so setting imageUp below changes only this
		// button and not the shared skin style.
		ImageButtonStyle style = new ImageButtonStyle(skin.get(ImageButtonStyle.class));
		ImageButton button = new DimmedImageButton(style);
		button.addListener(new ImageButtonAlphaListener(button));
		
		if (drawable != null) {
			// Set after construction on the same style object the button holds, so the image still
			// takes effect.
			style.imageUp = drawable;
		}
		
		if (action != null) {
			button.addListener(new ImageButtonPressListener(button, action));
		}
		
		return button;
	}
	
	public static ImageTextButton createImageTextButton(Skin skin, String text, ActionCallback action) {
		// Copies the skin's default ImageTextButtonStyle, so later changes to this button's style
		// stay local.
		ImageTextButton button = new DimmedImageTextButton(text, new ImageTextButtonStyle(skin.get(ImageTextButtonStyle.class)));		
		button.addListener(new ImageTextButtonAlphaListener(button));
		if (action != null) {
			button.addListener(new TextButtonScaleListener(button, action));
		}		
		
		return button;
	}
	
	public static ImageTextButton yellowImageTextButton(Skin skin, String text, ActionCallback action) {		
		// Copies the skin style named "yellow". The skin must contain an ImageTextButtonStyle
		// under that name.
		ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle(skin.get("yellow", ImageTextButton.ImageTextButtonStyle.class));
		ImageTextButton button = new DimmedImageTextButton(text, style);
		
		button.addListener(new TextButtonAlphaListener(button));
		if (action != null) {
			button.addListener(new TextButtonScaleTapListener(button, action));
		}		
		
		return button;
	}
	
	public static ImageTextButton blueImageTextButton(Skin skin, String text, ActionCallback action) {		
		// Copies the skin style named "blue" and then replaces its font according to the viewport
		// height.
		ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle(skin.get("blue", ImageTextButton.ImageTextButtonStyle.class));
		
		// For example, a VIEWPORT_HEIGHT of 320 gets fontSmall and 480 gets fontLarge; the cut-off
		// is 320 inclusive.
		if(AbstractScreen.VIEWPORT_HEIGHT<=320)
			style.font = GameController.game.assets.fontSmall;
		else
			style.font = GameController.game.assets.fontLarge;
		ImageTextButton button = new DimmedImageTextButton(text, style);
		
		button.addListener(new TextButtonAlphaSyncListener(button));
		if (action != null) {
			button.addListener(new TextButtonScaleClickListener(button, action));
		}		
		
		return button;
	}
	
	/**
	 * Builds a form with one row per text field and an OK button placed in the content table. The
	 * code indexes fields 0, 1 and 2 directly, so textFields must be at least 3. hints and
	 * inputTypes must each hold at least textFields entries, one per field. When showTextfieldName
	 * is false the dialog's close control is turned off.
	 */
	public static CloseableDialog createInputDialog(final ActionCallback call, String okText, String title, String text, int textFields, String[] hints, InputType[] inputTypes, final BaseScreen screen, boolean showTextfieldName) {
		final ImageButton[] popups = new ImageButton[2];
		TextButton button = null;
				
		// Column count used for the label's colspan: three when each row shows name label, ":" and
		// field, two otherwise.
		final int winWidth = showTextfieldName ? 3 : 2;
		final FilteredTextField[] textfields = new FilteredTextField[textFields];
		CloseableDialog dialog = new CloseableDialog(title, true);
		if(!showTextfieldName){
			dialog.disableClose();
		}
		final PasswordRulePanel panel = new PasswordRulePanel(screen);

		
		// Hands the whole field array to the close handler. The array is filled in the loop below,
		// before the dialog can be shown.
		dialog.onClose = new FirstFieldActionHandler(textfields);
		
		dialog.getButtonTable().sizeBy(0);
		dialog.getButtonTable().pad(0);		
		
		Table content = dialog.getContentTable();	
		int winSize = ScreenMetrics.panelWidthLarge;
		// Default field width of two thirds of the panel. For example, a panelWidthLarge of 600
		// gives 400, next to a 200-wide name label from winSize/3.
		int txtSize = winSize * 2 / 3;
		int rowHeight = ScreenMetrics.rowHeight;  
		
		// The bottom padding for every content cell comes from ScreenMetrics.gridColumns, a value
		// the code uses here as a length.
		content.defaults().padBottom(ScreenMetrics.gridColumns);		
		
		Label lab = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, text);		
		lab.setName("text");
		lab.setWrap(true);
		// The descriptive text spans every column of the form.
		content.add(lab).width(winSize).colspan(winWidth);
		content.row();
		
		if (!Utils.isEmpty(text)) {	
			new Image(GameController.game.assets.background);						
		}
		
		// Each pass builds a name label and a black-themed field named "lbl"+i and "txt"+i. Those
		// names let other code find them by name. The hint is used both as the label text and as
		// the field's placeholder.
		for (int i = 0; i < textFields; i++) {
			Label l = createLabel(GameController.game.assets.font, hints[i]);
			l.setAlignment(Align.left);
			l.setWrap(true);
			l.setName("lbl" + i);
			final FilteredTextField tf = createTextField(Color.BLACK, GameController.game.assets.font, inputTypes[i], hints[i], "");
			tf.setName("txt" + i);
			textfields[i] = tf;
			if(showTextfieldName){
				content.add(l).width(winSize/3).height(rowHeight).left();
				content.add(":");
			}			
			if (!showTextfieldName) {
				// Without name labels the field widens to the panel width minus the minimum width
				// of buttonRegion, leaving room for the popup button cell. For example, 600 minus
				// a 60-wide region gives 540.
				txtSize = (int)(winSize - GameController.game.assets.buttonRegion.getMinWidth());
			}
			content.add(tf).width(txtSize).height(rowHeight).right();

			// Only rows 1 and 2 get an extra cell holding a hidden popup button built from
			// buttonRegion. popups[0] belongs to row 1 and popups[1] to row 2. They start
			// invisible and are passed to the field validation handlers below.
			if (i == 1) {
				popups[0] = createImageButton(GameController.game.assets.buttonRegion, new SuggestionPopupHandler(screen, panel, textfields, dialog));
				content.add(popups[0]);
				popups[0].setVisible(false);
			}
			
			if (i == 2) {
				popups[1] = createImageButton(GameController.game.assets.buttonRegion, new TimedMessageHandler(screen, panel, dialog, textfields));
				content.add(popups[1]);
				popups[1].setVisible(false);
			}			
			
			content.row();
		}
		
		// When call is null this stays null, so the last field gets a null listener and the OK
		// button is built with no tap action.
		KeyboardHideHandler keyboardHide = null;
		if (call != null) {
			keyboardHide = new KeyboardHideHandler(textfields, call);
		}				
		
		// Requires at least one field. With textFields of 0, the index -1 throws
		// ArrayIndexOutOfBoundsException.
		textfields[textfields.length-1].listener = keyboardHide;
		
		// The OK button uses the skin's "yellow" TextButtonStyle through createPrimaryButton and
		// is named "btnok".
		button = createPrimaryButton(GameController.game.assets.skin, okText, keyboardHide);
		button.setName("btnok");
					
		// Spans three columns and is right-aligned. Its height comes from the button table's
		// default max height, and its top padding reuses the content table's right padding.
		content.add(button).colspan(3).minWidth(ScreenMetrics.sectionHeight).maxWidth(ScreenMetrics.sectionWidthSmall).height(dialog.getButtonTable().defaults().getMaxHeight()).right().padTop(dialog.getContentTable().getPadRight());
		// The button starts disabled, and DimmedTextButton shows it at 0.7 alpha. The text-change
		// handlers set up below receive the button.
		button.setDisabled(true);
		// Every field except the last gets a handler that receives its own index. The last field
		// keeps the keyboard-hide listener set above.
		for (int i = 0; i < textfields.length - 1; i++) {
			textfields[i].listener = new NextFieldHandler(textfields, i);	
		}
				
		// Fields 1 and 2 get validation handlers that share the popups array, the OK button and
		// the password rule panel. Field 0 only gets a handler that receives the panel.
		textfields[1].textChangeListener = new ValidationHandler(textfields, popups, button, panel, dialog);			
		
		textfields[2].textChangeListener = new FieldValidationHandler(panel, button, textfields, popups);
		textfields[0].textChangeListener = new PopupRemoveHandler(panel);				
		
		// Packing the content before the dialog lets the dialog size itself to the finished form.
		content.pack();
		dialog.pack();
		
		return dialog;
	}
	
	/**
	 * Sizes the tip to the measured text plus one margin on each side, with the label placed one
	 * margin in from the bottom-left. For example, a margin of 10 around 200x30 text gives a
	 * 220x50 layer at (x, y).
	 */
	public static ModalLayer createTipLayer(String text, float x, float y) {
		ModalLayer modal = new ModalLayer();
		modal.enableClose();		
		modal.setPosition(x, y);
		Label l = createLabel(GameController.game.assets.font, text);
		l.setPosition(ScreenMetrics.margin, ScreenMetrics.margin);
		modal.setBackground(GameController.game.assets.modalBackground);
		modal.addActor(l);
		modal.setWidth(TextUtils2.textWidth(GameController.game.assets.font, text) + ScreenMetrics.margin * 2);
		modal.setHeight(TextUtils2.textHeight(GameController.game.assets.font, text) + ScreenMetrics.margin * 2);
		
		return modal;
	}
	
	/**
	 * Same tip layer without a position, so it stays at the ModalLayer's default position until
	 * the caller moves it.
	 */
	public static ModalLayer createTipLayer(String text) {
		ModalLayer modal = new ModalLayer();
		modal.enableClose();				
		Label l = createLabel(GameController.game.assets.font, text);
		l.setPosition(ScreenMetrics.margin, ScreenMetrics.margin);
		modal.setBackground(GameController.game.assets.modalBackground);
		modal.addActor(l);
		modal.setWidth(TextUtils2.textWidth(GameController.game.assets.font, text) + ScreenMetrics.margin * 2);
		modal.setHeight(TextUtils2.textHeight(GameController.game.assets.font, text) + ScreenMetrics.margin * 2);
		
		return modal;
	}
	
	/**
	 * Single-field dialog with a black-themed text field named "txt" and an OK button that uses
	 * the skin's default ButtonStyle background. The same callback is wrapped twice: once for the
	 * field's own listener and once as the OK button's action.
	 */
	public static CloseableDialog textInputDialog(final ActionCallback call, String okText, String title, String text, String hint, InputType inputType) {
		final FilteredTextField textfield = createTextField(Color.BLACK, GameController.game.assets.font, inputType, hint, "");
		textfield.setName("txt");
		CloseableDialog dialog = new CloseableDialog(title, true);
		dialog.onClose = new FieldCommitHandler(textfield);
		
		textfield.setTextFieldListener(new TabKeyListener(textfield));

		textfield.listener = new KeyboardDismissHandler(call, textfield);
		
		dialog.getButtonTable().sizeBy(0);
		dialog.getButtonTable().pad(0);		
		
		Table content = dialog.getContentTable();	
		int winSize = ScreenMetrics.panelWidthLarge;
		int txtSize = winSize * 2 / 3; 
		int rowHeight = ScreenMetrics.rowHeight;  
		
		Label lab = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, text);		
		lab.setName("text");
		lab.setWrap(true);
		content.add(lab).width(winSize);
		content.row();
		
		// A non-empty text adds a second row() call, which starts an extra empty row before the
		// field.
		if (!Utils.isEmpty(text)) {							
			content.row();
		}		
		
		// The field is fixed at two thirds of panelWidthLarge wide and one rowHeight tall.
		content.add(textfield).size(txtSize, rowHeight);
		content.row();
		ImageTextButton button = createImageTextButton(GameController.game.assets.skin.get(ButtonStyle.class).up, okText, GameController.game.assets.font, true, new DelayedActionHandler(call, textfield));
		button.setName("btnok");
				
		// The button's width is held between sectionHeight and sectionWidthSmall, and its height
		// comes from the button table's default max height.
		content.add(button).minWidth(ScreenMetrics.sectionHeight).maxWidth(ScreenMetrics.sectionWidthSmall).height(dialog.getButtonTable().defaults().getMaxHeight()).padTop(dialog.getContentTable().getPadRight());
		
		content.pack();
		dialog.pack();
		
		return dialog;
	}
	
	/**
	 * Like textInputDialog, but with a white-themed field, a yellow OK button and a cancel button
	 * side by side in a nested table. The cancel button's action is built from the dialog itself.
	 */
	public static CloseableDialog textInputDialogWithCancel(final ActionCallback call, String okText, String cancelText, String title, String text, String hint, InputType inputType) {
		final FilteredTextField textfield = createTextField(Color.WHITE, GameController.game.assets.font, inputType, hint, "");
		textfield.setName("txt");
		CloseableDialog dialog = new CloseableDialog(title, true);
		dialog.onClose = new FieldCommitHandler(textfield);
		
		textfield.setTextFieldListener(new TabKeyFieldListener(textfield));

		textfield.listener = new DeferredKeyboardHideAction(call, textfield);
		
		dialog.getButtonTable().sizeBy(0);
		dialog.getButtonTable().pad(0);		
		
		Table content = dialog.getContentTable();	
		int winSize = ScreenMetrics.panelWidthLarge;
		int txtSize = winSize * 2 / 3; 
		int rowHeight = ScreenMetrics.rowHeight;  
		
		Label lab = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, text);		
		lab.setName("text");
		lab.setWrap(true);
		// Widths derive from sectionHeightLarge and margin. For example, 500 and 20 give a
		// 500-wide label, a 460-wide field, two 230-wide buttons, and 40 of padding right of OK.
		content.add(lab).width(ScreenMetrics.sectionHeightLarge).padBottom(ScreenMetrics.margin/2);
		content.row();
		
		if (!Utils.isEmpty(text)) {							
			content.row();
		}		
		content.add(textfield).width(ScreenMetrics.sectionHeightLarge - ScreenMetrics.margin*2);
		content.row();
		
		ImageTextButton button = createImageTextButton(GameController.game.assets.skin.get("yellow", ButtonStyle.class).up, okText, GameController.game.assets.font, true, new DeferredAction(call, textfield));
		button.setName("btnok");
		
		ImageTextButton cancelButton = createImageTextButton(GameController.game.assets.skin.get(ButtonStyle.class).up, cancelText, GameController.game.assets.font, true, new HideDialogAction(dialog));
		cancelButton.setName("btncancel");
		
		// The nested table keeps the two buttons in one row under the single-column content.
		Table temp = new Table();
		temp.defaults();
		temp.add(button).padTop(ScreenMetrics.margin/2).padRight(ScreenMetrics.margin*2).width(ScreenMetrics.sectionHeightLarge/2 - ScreenMetrics.margin*2);
		temp.add(cancelButton).padTop(ScreenMetrics.margin/2).width(ScreenMetrics.sectionHeightLarge/2 - ScreenMetrics.margin*2);
		content.row();
		content.add(temp);
		
		content.pack();
		dialog.pack();
		
		return dialog;
	}
	
	/**
	 * Chooses a background patch and text colours by comparing color against the Color constants
	 * with ==, so only those exact instances match. An equal but separate Color, such as new
	 * Color(1, 1, 1, 1), falls to the default branch.
	 */
	public static FilteredTextField createTextField(Color color, BitmapFont font, InputType inputType, String hint, String text) {
		ClearButtonStyle style= new ClearButtonStyle();
		NinePatch ninePatch= null;
		if (color == Color.WHITE) {
			style.background = new NinePatchDrawable(GameController.game.assets.whitePatch);
			style.fontColor = Color.DARK_GRAY;
			// The white branch passes whitePatch to setBackgroundPatch as it is. The other
			// branches take the NinePatch out of their drawable with getPatch().
			ninePatch = GameController.game.assets.whitePatch;
		} else if (color == Color.BLACK) {
			style.background = new NinePatchDrawable(GameController.game.assets.blackPatch);
			style.fontColor = Color.WHITE;
			ninePatch = GameController.game.assets.blackPatch.getPatch();
		} else if(color == Color.GRAY) {
			style.background = new NinePatchDrawable(GameController.game.assets.grayPatch);
			style.fontColor = Color.WHITE;
			ninePatch = GameController.game.assets.grayPatch.getPatch();
		} else if(color == Color.ORANGE) {
			style.background = new NinePatchDrawable(GameController.game.assets.orangePatch);
			style.fontColor = Color.WHITE;
			ninePatch = GameController.game.assets.orangePatch.getPatch();
		} else if(color == Color.PINK) {
			style.background = new NinePatchDrawable(GameController.game.assets.pinkPatch);
			style.fontColor = Color.WHITE;
			ninePatch = GameController.game.assets.pinkPatch.getPatch();
		} else if (color == Color.BLUE) {
			style.background = new NinePatchDrawable(GameController.game.assets.bluePatch);
			// The blue theme alone sets a placeholder colour. Both blue-theme colours are parsed
			// from hex strings.
			style.fontColor = Color.valueOf("#f29408");
			style.messageFontColor = Color.valueOf("#753434");
			ninePatch = GameController.game.assets.bluePatch.getPatch();
		} else {
			style.fontColor = Color.DARK_GRAY;
			style.background = new NinePatchDrawable(GameController.game.assets.defaultPatch);
			ninePatch = GameController.game.assets.defaultPatch.getPatch();
		}
		// Disabled text is gray in every theme.
		style.disabledFontColor = Color.GRAY;
		
		// Cursor and clear button only on platforms other than iOS and Android
		if (Gdx.app.getType() != Application.ApplicationType.iOS && Gdx.app.getType() != Application.ApplicationType.Android) {
			style.cursor = GameController.game.assets.skin.get(TextFieldStyle.class).cursor;
			style.clearDrawable = new TextureRegionDrawable(GameController.game.assets.cursorRegion);
		}
		// The selection drawable always comes from the skin's default TextFieldStyle, on every
		// platform.
		style.selection = GameController.game.assets.skin.get(TextFieldStyle.class).selection;
		style.font = font;
		FilteredTextField t = new ClearableTextField(text, style, Platform.instance);
		t.setMessageText(hint);
		// Hint becomes the placeholder text. The input type and the same nine-patch as the
		// background are then passed to the field.
		t.setInputType(inputType);
		t.setBackgroundPatch(ninePatch);
		return t;
	}
	
	/**
	 * Rebuilds the check box row as label first, expanding to the left, then the box on the right
	 * after one and a half margins.
	 */
	public static CheckBox createCheckBox(Drawable onDrawable, Drawable offDrawable, BitmapFont font, String text, ActionCallback action) {
		CheckBox c = createCheckBox(onDrawable, offDrawable, font, Color.WHITE, text, action);
		// clearChildren drops the label and box cells the builder laid out, so they can be
		// re-added in a new order.
		c.clearChildren();
		c.add(c.getLabel()).expandX().left();	
		c.add(c.getImage()).right().padLeft(ScreenMetrics.margin * 3/2);
		c.pack();
		return c;
	}

	/**
	 * Box on the left, then two margins of gap, then the label filling the rest of the row.
	 */
	public static CheckBox createCheckBox(Drawable onDrawable, Drawable offDrawable, BitmapFont font, String text, Color fontColor, ActionCallback action) {
		CheckBox c = createCheckBox(onDrawable, offDrawable, font, fontColor, text, action);		
		c.clearChildren();
		c.add(c.getImage()).left().padRight(ScreenMetrics.margin * 2);	
		c.add(c.getLabel()).left().expandX();
		c.pack();
		return c;
	}
	
	/**
	 * Same layout as above, but the caller sets the gap between box and label.
	 */
	public static CheckBox createCheckBox(Drawable onDrawable, Drawable offDrawable, BitmapFont font, String text, Color fontColor, float padright, ActionCallback action) {
		CheckBox c = createCheckBox(onDrawable, offDrawable, font, fontColor, text, action);		
		c.clearChildren();
		c.add(c.getImage()).left().padRight(padright);	
		c.add(c.getLabel()).left().expandX();
		c.pack();
		return c;
	}

	/**
	 * Each region, when non-null, serves for both the up and down states, so pressing does not
	 * change the picture. A null font or colour falls back to the shared font and white.
	 */
	public static ImageTextButton createImageTextButton(TextureRegion background, TextureRegion imageRegion,
			BitmapFont font, Color fontColor, String text, ActionCallback action) {
		ImageTextButtonStyle style = new ImageTextButtonStyle();
		
		if (background != null) {
			style.up = new TextureRegionDrawable(background);			
			style.down = style.up;
		}
		
		if (imageRegion != null) {
			style.imageUp = new TextureRegionDrawable(imageRegion);
			style.imageDown = style.imageUp;			
		}
		
		style.font = font != null ? font : GameController.game.assets.font;
		style.fontColor = fontColor != null ? fontColor : Color.WHITE;
		ImageTextButton button = new DimmedImageTextButton(text, style);
		
		if (imageRegion != null) {
			// Fixes the image cell to the region's pixel size, for example 48x48 for a 48x48
			// region, whatever the image's preferred size is.
			button.getImageCell().size(imageRegion.getRegionWidth(), imageRegion.getRegionHeight());
		}
		
		button.addListener(new ImageTextButtonDisabledAlphaListener(button));
		if (action != null) {
			button.addListener(new ImageTextButtonTapListener(button, action));
		}
		
		return button;
	}

	public static ImageTextButton createImageTextButton(TextureRegionDrawable background, BitmapFont font, Color fontColor, String text, ActionCallback action) {
		// The drawable's region becomes the button's image and no background is set.
		return createImageTextButton(null, background != null ? background.getRegion() : null, font, fontColor, text, action);		
	}
	
	public static TextButton createTextButton(Drawable background, BitmapFont font, Color fontColor, String text, ActionCallback action) {
		// Tap scaling is off by default.
		return createTextButton(background, font, fontColor, text, action, false);
	}
	
	public static TextButton createPrimaryButton(Skin skin, String text, ActionCallback action) {		
		// Copies the skin's "yellow" TextButtonStyle. With a null action only the alpha listener
		// is attached, so the button does nothing when tapped.
		TextButtonStyle style = new TextButton.TextButtonStyle(skin.get("yellow", TextButtonStyle.class));
		TextButton button = new DimmedTextButton(text, style);
		
		button.addListener(new TextButtonEnabledAlphaListener(button));
		if (action != null) {
			button.addListener(new TextButtonSequenceTapListener(button, action));
		}		

		return button;
	}
	
	public static TextButton createSecondaryButton(Skin skin, String text, ActionCallback action){
		// Copies the skin's "blue" TextButtonStyle, so changes to this button's style stay off the
		// skin.
		TextButtonStyle style = new TextButton.TextButtonStyle(skin.get("blue", TextButtonStyle.class));
		TextButton button = new DimmedTextButton(text, style);
		
		button.addListener(new TextButtonAlphaListener2(button));
		if (action != null) {
			button.addListener(new TextButtonScaleTapListener2(button, action));
		}
		return button;
	}
	public static TextButton createTextButton(Skin skin, String text, ActionCallback action) {		
		// Copies the skin's default TextButtonStyle, so createButton below can edit the returned
		// button's style safely.
		TextButtonStyle style = new TextButton.TextButtonStyle(skin.get(TextButtonStyle.class));			
		TextButton button = new DimmedTextButton(text, style);
		
		button.addListener(new TextButtonDimAlphaListener(button));
		if (action != null) {
			button.addListener(new TextButtonPressScaleListener(button, action));
		}		
				
		return button;		
	}
	
	public static TextButton createTextButton(TextButtonStyle buttonStyle, String text, ActionCallback action) {		
		// The style is copied, so the button never changes the shared style.
		TextButton button = new DimmedTextButton(text, new TextButtonStyle(buttonStyle));
		
		button.addListener(new TextButtonDimAlphaListener(button));
		if (action != null) {
			button.addListener(new TextButtonPressScaleListener(button, action));
		}		
				
		return button;		
	}
	
	public static TextButton createTextButton(Drawable background, String text, ActionCallback action) {
		// Uses the shared font and white text with tap scaling off.
		return createTextButton(background, GameController.game.assets.font, Color.WHITE, text, action, false);
	}
	
	public static TextButton createTextButton(TextureRegion background, String text, ActionCallback action) {
		// A null region gives a null background and a button with text only.
		return createTextButton(background != null ? new TextureRegionDrawable(background) : null, GameController.game.assets.font, Color.WHITE, text, action, false);
	}

	public static TextButton createTextButton(BitmapFont font, String text, ActionCallback action) {
		// The cast picks the Drawable overload, since null alone would match more than one
		// createTextButton signature.
		return createTextButton((Drawable) null, font, Color.WHITE, text, action, false);
	}

	/** A skin text button drawn over the given background, in the given text colour. */
	public static TextButton createButton(Drawable background, Skin skin, Color fontColor, String text, ActionCallback action) {
		// The style edited here is the copy made by createTextButton(Skin, ...), so setting up and
		// fontColor leaves the skin's default style alone. setStyle then applies it to the
		// button's label.
		TextButton button = createTextButton(skin, text, action);
		TextButtonStyle style = button.getStyle();
		style.up = background;
		style.fontColor = fontColor;
		button.setStyle(style);
		return button;
	}
	
	/**
	 * Unlike most builders here, this one uses no disabled-alpha listener. When action is null, no
	 * listener is added at all.
	 */
	public static ImageTextButton createImageTextButton(Drawable drawableUp, Drawable drawableDown, String text, BitmapFont font, Color fontColor, ActionCallback action) {
		ImageTextButtonStyle style = new ImageTextButtonStyle();
		
		style.up = drawableUp;
		style.down = drawableDown;		
		style.font = font;		
		
		if (fontColor != null) {
			style.fontColor = fontColor;
		}
		
		ImageTextButton button = new DimmedImageTextButton(text, style);
		button.align(Align.center);
		
		if (action != null) {
			button.addListener(new ImageTextButtonStyleTapListener(button, action));
		}		
		
		return button;		
	}
	
	public static ImageTextButton createImageTextButton(Drawable drawableUp, Drawable drawableDown, Drawable upImage, BitmapFont font, Color fontColor, String text, ActionCallback action) {
		ImageTextButton b = createImageTextButton(drawableUp, drawableDown, text, font, fontColor, action);
		
		// Changes imageUp on the button's own new style, then calls setStyle again so the image
		// actor shows the new drawable.
		b.getStyle().imageUp = upImage;		
				
		b.setStyle(b.getStyle());		
		
		return b;
	}
	
	/**
	 * modeIndex chooses which skin TextButtonStyle to copy: 0 for "default", 1 for "yellow", 2 for
	 * "blue". Any other value keeps the "default" copy made first.
	 */
	public static ImageTextButton createImageTextButton(int modeIndex, Drawable draQbleUp, Drawable drawableDown, BitmapFont font, Color fontColor, String text, ActionCallback action) {
		ImageTextButtonStyle s = new ImageTextButtonStyle(GameController.game.assets.skin.get("default", TextButtonStyle.class));
		switch (modeIndex) {
		case 0:
			s = new ImageTextButtonStyle(GameController.game.assets.skin.get("default", TextButtonStyle.class));
			break;

		case 1:
			s = new ImageTextButtonStyle(GameController.game.assets.skin.get("yellow", TextButtonStyle.class));
			break;
		case 2:
			s = new ImageTextButtonStyle(GameController.game.assets.skin.get("blue", TextButtonStyle.class));
			break;
		default:
			break;
		}
		
		// Delegates to the style-based builder, which uses a plain ImageTextButton, so this button
		// does not dim when disabled.
		ImageTextButton b = createImageTextButton(s, text, action);
		
		b.getStyle().imageUp = draQbleUp;
		// The second drawable becomes the checked-state image, not a pressed background.
		b.getStyle().imageChecked = drawableDown;
		b.getStyle().font = font;
		b.getStyle().fontColor = fontColor;
		b.setStyle(b.getStyle());

		// Re-lays the button as the image on the left at cellSize/1.7 tall, then the label filling
		// the remaining space. For example, a cellSize of 85 gives an image 50 tall.
		b.clearChildren();
		b.add(b.getImage()).left().height(ScreenMetrics.cellSize/1.7F);
		b.add(b.getLabel()).fill().expand();
		b.layout();
		b.pack();
		
		return b;
	}
	
	public static ImageTextButton createImageTextButton(ImageTextButton.ImageTextButtonStyle style, String text, ActionCallback action) {
		// A plain ImageTextButton, so setDisabled does not change its alpha.
		ImageTextButton button = new ImageTextButton(text, style);
		button.align(Align.center);
		
		if (action != null) {
			button.addListener(new ImageTextButtonPressFadeListener(button, action));
		}	
		
		return button;
	}

	public static Label createLabel(LabelStyle style, String text) {
		// The given style is used as it is and not copied, so labels sharing it see any later
		// change to it.
		return new Label(text, style);
	}
	
	public static Label createLabel(BitmapFont font, String text, int alignment) {
		// White text at the given alignment, with no wrapping and no background.
		return createLabel(font, Color.WHITE, text, alignment);
	}
	
	/**
	 * Base check box builder. The other createCheckBox overloads call it and then change the
	 * layout.
	 */
	public static CheckBox createCheckBox(Drawable onDrawable, Drawable offDrawable, BitmapFont font, Color fontColor, String text, ActionCallback action) {
		CheckBoxStyle s = new CheckBoxStyle();
		
		s.checkboxOn = onDrawable;		
		s.checkboxOff = offDrawable;
		s.font = font;
		s.fontColor = fontColor;
		
		CheckBox c = new CheckBox(text, s);	
		
		// clearListeners removes the input listeners CheckBox attaches by default, so the two
		// listeners added next are the only ones on it. They receive the action and the check box.
		c.clearListeners();
		c.addListener(new CheckBoxChangeListener(action, c));
		c.addListener(new CheckBoxToggleListener(c));
		
		return c;
	}	
	
	/**
	 * Returns a radio group with one option per text, every option as wide as the widest one.
	 */
	public static RadioGroup createTabBar(float height, String[] texts) {
		RadioGroupStyle s = new RadioGroupStyle();
		
		s.optionStyle.font = GameController.game.assets.font;
		s.optionStyle.fontColor = Color.WHITE;
		s.optionStyle.checkedFontColor = Color.ORANGE;
		
		s.selectedDrawable = new TextureRegionDrawable(GameController.game.assets.radioCheckedRegion);		
		
		s.background = new NinePatchDrawable(GameController.game.assets.radioBackground);
		
		RadioGroup r = new RadioGroup(s);		
				
		// With null or empty texts the group gets no options and keeps its size, and rebuild is
		// not called.
		if (texts != null && texts.length > 0) {
			for (int i = 0; i < texts.length; i++) {
				r.addOption(texts[i]);
			}
			
			// Each option slot is at least buttonHeight wide, then widened to the widest option's
			// width.
			float w = ScreenMetrics.buttonHeight;
			
			for (int i = 0; i < texts.length; i++) {
				TextButton b = r.getOption(i);
				
				if (b != null) {
					w = Math.max(b.getWidth(), w);
				}
			}
			
			// Total width is (slot width plus the background's left and right border widths) times
			// the option count. For example, a widest option of 80, borders of 5 and 5, and three
			// texts give (80 + 10) * 3 = 270.
			r.setWidth((w + (s.background.getLeftWidth() + s.background.getRightWidth())) * texts.length);
			r.setHeight(height);
			r.rebuild();
		}			
		
		return r;
	}
	
	/**
	 * The fullest createTextButton builder. A null font or colour falls back to the shared font
	 * and white, and the background may be null for a text-only button.
	 */
	public static TextButton createTextButton(Drawable background, BitmapFont font, Color fontColor, String text, ActionCallback action, boolean tapScale) {		
		TextButtonStyle style = new TextButtonStyle();
		
		style.up = background;
		style.font = font != null ? font : GameController.game.assets.font;
		style.fontColor = fontColor != null ? fontColor : Color.WHITE;
		TextButton button = new DimmedTextButton(text, style);
		button.addListener(new TextButtonDisabledAlphaListener(button));
		if (action != null) {
			button.addListener(new ToggleTextButtonTapListener(button, tapScale, action));
		}	
		
		return button;
	}

	/**
	 * invalidate first, so layout() recomputes instead of reusing stale sizes. pack then sizes the
	 * widget to its preferred size. A null layout is ignored.
	 */
	public static void packLayout(Layout layout) {
		if (layout != null) {
			layout.invalidate();
			layout.layout();									
			layout.pack();
		}
	}	
	
	/**
	 * Re-runs layout at the current size without resizing to preferred size, unlike packLayout.
	 */
	public static void layoutNow(Layout layout) {
		if (layout != null) {
			layout.invalidate();
			layout.layout();									
		}
	}
	
	/**
	 * validate() lays out only what invalidate marked. For actors, the height is then set to the
	 * preferred height while the width stays.
	 */
	public static void validateLayout(Layout layout) {
		if (layout != null) {
			layout.invalidate();
			layout.validate();					
			
			// Only Actor implementations have a height to set, so other Layout types just get
			// revalidated.
			if (layout instanceof Actor) {
				((Actor)layout).setHeight(layout.getPrefHeight());
			}
		}
	}
	
	/**
	 * Rounds size and position to whole pixels, recursing into child groups. For example, a width
	 * of 10.5 becomes 11 and an x of 3.4 becomes 3. Positions are rounded in parent coordinates,
	 * so a child's screen offset can still be fractional if a parent is scaled.
	 */
	public static void roundToPixels(Group table) {
		if (table != null) {
			table.setSize(MathUtils.round(table.getWidth()), MathUtils.round(table.getHeight()));
			table.setPosition(MathUtils.round(table.getX()), MathUtils.round(table.getY()));
			
			if (table.hasChildren()) {
				Array<Actor> children = table.getChildren();
				
				for (int i = 0; i < children.size; i++) {
					Actor ac = children.get(i);
					
					// Groups go back through this method, so their own bounds are rounded before
					// their children.
					if (ac instanceof Group) {
						UiFactory.roundToPixels((Group)ac);
					} else {
						ac.setSize(MathUtils.round(ac.getWidth()), MathUtils.round(ac.getHeight()));
						ac.setPosition(MathUtils.round(ac.getX()), MathUtils.round(ac.getY()));
					}
				}
			}
		}
	}
	
	/** ImageButton that dims its alpha when disabled.  */
	private static class DimmedImageButton extends ImageButton {	
		public DimmedImageButton(ImageButtonStyle style) {
			super(style);
		}
		
		/**
		 * Sets alpha to 0.7 when disabled and 1 when enabled. This overwrites any alpha a caller
		 * or action set on the button before.
		 */
		@Override
		public void setDisabled(boolean isDisabled) {		
			super.setDisabled(isDisabled);
			
			if (isDisabled) {
				getColor().a = .7F;
			} else {
				getColor().a = 1;
			}			
		}
	}
	
	/** TextButton that dims its alpha when disabled.  */
	private static class DimmedTextButton extends TextButton {	
		public DimmedTextButton(String text, TextButtonStyle style) {
			super(text, style);
		}
		
		/**
		 * Same alpha rule as DimmedImageButton: 0.7 while disabled, back to full alpha when
		 * enabled.
		 */
		@Override
		public void setDisabled(boolean isDisabled) {		
			super.setDisabled(isDisabled);
			
			if (isDisabled) {
				getColor().a = .7F;
			} else {
				getColor().a = 1;
			}			
		}
	}	
	
	/** ImageTextButton that dims its alpha when disabled.  */
	private static class DimmedImageTextButton extends ImageTextButton {	
		public DimmedImageTextButton(String text, ImageTextButtonStyle style) {
			super(text, style);
		}
		
		/**
		 * Same alpha rule for image-text buttons, applied after the superclass records the
		 * disabled flag.
		 */
		@Override
		public void setDisabled(boolean isDisabled) {		
			super.setDisabled(isDisabled);			
			
			if (isDisabled) {
				getColor().a = .7F;
			} else {
				getColor().a = 1;
			}			
		}
	}
}
