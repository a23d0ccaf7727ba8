/*
 * A captcha input row with a text field on the left, then the captcha image, then a refresh
 * button, all placed by hand in updateLayout. The refresh button goes through
 * CaptchaBarSubmitListener to request the captcha named by captchaId. submit asks for a new
 * captcha when no id is held, and otherwise clears the typed text before requesting. refreshImage
 * only restores the placeholder drawable and fit scaling; it does not load an image.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.util.Utils;

public class CaptchaBar extends  ClipGroup {
    public Image image;
    public FilteredTextField textField;
    public ImageButton refreshButton;

    /**
     * Set from outside. Both submit and the refresh listener read it at the time of the call.
     */
    public String captchaId;
    public String hint;
    private float gap = ScreenMetrics.margin;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * buildUi passes it to the refresh button.
     */
    private ActionCallback submitListener = new CaptchaBarSubmitListener(this);

    public CaptchaBar()
    {
        buildUi();
    }

    public void onEmptyCaptcha(){
        NetworkService.requestCaptcha();
    }

    /**
     * When the id is empty (as judged by Utils.isEmpty), a fresh captcha is requested. Otherwise
     * the input is cleared and the captcha for the current id is fetched.
     */
    public  void submit(){
        if(Utils.isEmpty(captchaId)){
            onEmptyCaptcha();
        }
        else{
            textField.setText("");
            NetworkService.getCaptcha(captchaId);
        }
    }

    private void buildUi(){
        image = new Image(GameController.game.assets.captchaPlaceholder);
        textField = UiFactory.createTextField(Color.WHITE, GameController.game.assets.inputStyle, FilteredTextField.InputType.any, MessageText.getText(1250), "");
        textField.getStyle().background = GameController.game.assets.inputBackground;
        textField.getStyle().fontColor = Color.WHITE;
        textField.getStyle().font = GameController.game.assets.defaultFont;
        textField.setAlignment(Align.center);
        refreshButton = UiFactory.createImageButton(GameController.game.assets.refreshIcon,submitListener);
        addActor(image);
        addActor(textField);
        addActor(refreshButton);
    }
    
    public void resetMessage(){
        textField.setMessageText( MessageText.getText(1250));
    }

    /**
     * Call this after setting the width, because every size here is derived from it. The height
     * comes from the image's preferred height. The text field takes what is left: a width of 400
     * minus an image of 120, a button of 40 and a gap of 10 leaves 230. The image is 2 px shorter
     * and sits at y 1, leaving 1 px above and below. Half the gap separates each pair of
     * neighbours.
     */
    public void updateLayout(){
        setHeight(image.getPrefHeight());
        float textWidth = getWidth() - image.getWidth() - refreshButton.getWidth() - gap;

        image.setSize(image.getWidth(), getHeight() -2);
        refreshButton.setSize(refreshButton.getPrefWidth(), refreshButton.getPrefHeight());
        textField.setSize(textWidth, getHeight());
        textField.setPosition(0, 0);
        image.setPosition(textField.getRight() + gap / 2, 1);
        refreshButton.setPosition(image.getRight() + gap / 2, getHeight() / 2 - refreshButton.getHeight() / 2);
    }

    public void refreshImage(){
        image.setDrawable(GameController.game.assets.captchaPlaceholder);
        // Fit scaling keeps the placeholder's aspect ratio inside the image's bounds.
        image.setScaling(Scaling.fit);
    }
}
