/*
 * Tappable tile with a nine-patch background, an icon and a caption label across its top. Its size
 * comes from the shared big icon and the margin, not from its own icon, so every MenuButton has
 * the same size, which the avatar panel's layout relies on. Taps reach the given handler through a
 * ButtonTouchListener.
 */
package vn.quaratra.screens.avatar;

import static vn.quaririx.iwin.GameController.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.ActionCallback;

public class MenuButton extends ClipGroup {

    private Label label;

    private Image icon;

    public MenuButton(NinePatchDrawable background, NinePatchDrawable labelBackground, String label, TextureRegionDrawable icon, ActionCallback handler) {
        this.background = background;
        this.label = UiFactory.createLabel(labelBackground, game.assets.font, Color.WHITE, label);
        this.icon = new Image(icon);
        this.addActor(this.label);
        this.addActor(this.icon);
        this.addListener(new ButtonTouchListener(this, handler));
        TextUtils2.setGroupTouchableOnly(this);
        layoutContents();
    }

    private void layoutContents() {
        int margin = ScreenMetrics.margin;
        // Example: a 100×100 big icon, a margin of 10 and a label 30 high give a 160×190 button;
        // the icon is then centred in the 160-high area below the label.
        this.setSize((int) (game.assets.bigIcon.getMinWidth() + margin * 6), (int) (margin * 6 + (game.assets.bigIcon.getMinHeight() + this.label.getHeight())));
        label.setWidth((int) this.getWidth());
        int iconCellHeight = (int) (this.getHeight() - label.getHeight());
        icon.setPosition((this.getWidth() - icon.getWidth()) / 2, (iconCellHeight - icon.getHeight()) / 2);
        // y grows upward, so this puts the label at the top edge.
        label.setPosition(0, (int) (this.getHeight() - label.getHeight()));
    }

    public void setCaption(String caption) {
        // Only the text changes; the label keeps its width and position.
        label.setText(caption);
    }

}
