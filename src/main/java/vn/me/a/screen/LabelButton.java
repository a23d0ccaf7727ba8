/*
 * Clickable text with an underline image: a Label sits above an Image, and a
 * LabelButtonGestureListener animates both on touch and calls the given callback on tap. The label
 * style takes the given font and color, keeping the style defaults for null ones.
 */
package vn.me.a.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class LabelButton extends Group {

    Image image;
    Label label;
    private Label.LabelStyle labelStyle;
    private int spacing;

    public LabelButton(String text, BitmapFont font, Color fontColor, Color imageColor, Drawable drawable,
            ActionCallback listener) {
        image = new Image(drawable);
        image.setColor(imageColor);
        Label.LabelStyle style = new Label.LabelStyle();
        if(font != null)
        style.font = font;
        if(fontColor != null)
        style.fontColor = fontColor;
        labelStyle = style;

        this.label = new Label(text, labelStyle);
        // Spacing of 3 is both the underline height set in updateText and the gap counted in
        // getPreferredHeight.
        spacing = 3;
        addListener(new LabelButtonGestureListener(this, listener));
        addActor(label);
        addActor(image);

        layout();
    }
    
    public void updateText(){
        // A throwaway Label with the same style measures the text's natural width, so the
        // underline matches the current text.
        Label lb = new Label(label.getText().toString(), labelStyle);
        image.setWidth(lb.getWidth());
        image.setHeight(spacing);
        layout();
    }

    public void layout() {
        label.setPosition(0, image.getHeight());
        image.setPosition(0, 0);
        // Height is 20% above preferred, e.g. a label 30 high gives (3 + 30) * 1.2 = 39.6.
        setHeight(getPreferredHeight() * 1.2f);
    }

    public float getPreferredHeight() {
        return spacing + label.getHeight();
    }

}
