/*
 * Message dialog with wrapped, centred white text and two buttons. The accept and deny callbacks
 * are the button values, which BaseDialog.result runs before hiding. ENTER and ESCAPE map to the
 * same callbacks. The short constructor uses text IDs 400 and 212 as the button labels.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

public class MessageDialog extends BaseDialog {

    public MessageDialog(String title, String message, ActionCallback action, ActionCallback build, Skin skin) {
        this(title, message, MessageText.getText(400), action, MessageText.getText(212), build, skin);

    }

    public MessageDialog(String title, String message, String acceptedText, ActionCallback accepted, String denyText, ActionCallback deny, Skin skin) {
        super(title, skin);

        getContentTable().defaults().minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge);
        getContentTable().defaults().minHeight(ScreenMetrics.panelHeightSmall);

        Label.LabelStyle labelStyle = new Label.LabelStyle(skin.get(Label.LabelStyle.class));
        labelStyle.font = GameController.game.assets.bodyFont;
        labelStyle.fontColor = Color.WHITE;
        // A colour-markup tag is prepended before TextUtils2.insertOpenBrackets processes the
        // whole string.
        Label messageLabel = new Label(TextUtils2.insertOpenBrackets("[#ffffffff]" + message), labelStyle);
        messageLabel.setWrap(true);
        messageLabel.setAlignment(Align.center);
        getContentTable().add(messageLabel);

        // A null or empty label falls back to the default text for its button.
        button(Utils.isEmpty(acceptedText) ? MessageText.getText(400) : acceptedText, accepted);
        button(Utils.isEmpty(denyText) ? MessageText.getText(212) : denyText, deny);

        key(Input.Keys.ENTER, accepted)
                .key(Input.Keys.ESCAPE, deny);
        // Sizes the dialog to its content after the buttons and keys are in place.
        pack();
    }

}
