/*
 * Row actor for one chat line: a wrapping, left-aligned white EmoticonLabel inside a clipping
 * group. The label's text is built from the ChatData with colour markup, and the row is resized
 * each time the data is set. Sizes come from static limits shared by all rows, so setMaxSize must
 * run before rows are built.
 */
package vn.quaratra.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.EmoticonLabel;
import vn.me.a.screen.AbstractScreen;

public class ChatMessageView extends ClipGroup {

    public static final float padding = ScreenMetrics.fontSizeXs;
    private static final int innerPadding = ScreenMetrics.margin / 2;
    /**
     * Static, so every row on every screen uses the last values passed to setMaxSize.
     */
    private static float maxWidth, maxHeight;
    private ChatData chat;
    private EmoticonLabel label;

    public static void setMaxSize(float maxWidth, float maxHeight) {
        ChatMessageView.maxWidth = maxWidth;
        ChatMessageView.maxHeight = maxHeight;
    }

    public ChatMessageView() {
        if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
        }
        label = new EmoticonLabel("", new Label.LabelStyle(GameController.game.assets.font, Color.WHITE));
        label.setAlignment(Align.left);
        label.setWrap(true);
        addActor(label);
    }

    public ChatMessageView(ChatData chat) {
        this();
        setChat(chat);
    }

    public void setChat(ChatData chat) {
        this.chat = chat;
        if (chat != null) {
            if (chat.type != ChatData.ChatType.System) {
                // User lines show the name in an orange colour tag, followed by the message in
                // white. System lines get only a leading space and white text.
                label.setText("[#ff5722]" + chat.name + " [#ffffffff]" + (chat.message));
            } else {
                label.setText(" [#ffffffff]" + (chat.message));
            }
        } else {
            // With null data the text is cleared, but updateLayout then leaves the row size
            // unchanged.
            label.setText("");
        }
        updateLayout();
    }

    private void updateLayout() {
        if (chat != null) {
            if (chat.type != ChatData.ChatType.System) {
                // For example, if maxWidth were 300, padding 12 and innerPadding 5, the label
                // would be 283 wide at x 5.
                label.setWidth(maxWidth - padding - innerPadding);
                // Invalidating and laying out first makes getPrefHeight reflect the new text at
                // the new width.
                label.invalidate();
                label.layout();
                label.setHeight(label.getPrefHeight() - innerPadding);
                setWidth(maxWidth);
                label.setX(innerPadding);
                // The label sits at y 0, so its top equals its height; user rows are never shorter
                // than maxHeight.
                setHeight(Math.max(maxHeight, label.getTop()));
            } else {
                // System rows use the full width at x 0, and the row is exactly as tall as the
                // label, with no minimum.
                label.setWidth(maxWidth);
                label.invalidate();
                label.layout();
                label.setHeight(label.getPrefHeight() - innerPadding);
                label.setX(0);
                setWidth(maxWidth);
                setHeight(label.getHeight());
            }
            UiFactory.roundToPixels(this);
        }
    }
}
