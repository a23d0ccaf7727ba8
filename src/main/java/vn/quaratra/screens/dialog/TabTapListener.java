/*
 * Handles single taps on one tab button of a TabDialog. The tapped button is disabled and given
 * black text, the other Buttons are enabled with white text, and selectedIndex is recorded. The
 * tab's content then replaces whatever the content area held. The listener works directly on the
 * dialog's tabs array and content area, in the same way as TabDialog.selectTab.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class TabTapListener extends ActorGestureListener {
    final TabDialog owner;
    final Actor tabButton;
    final Actor tabContent;

    TabTapListener(final TabDialog dialog, final Actor tab, final Actor content) {
        owner = dialog;
        tabButton = tab;
        tabContent = content;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // Tabs that are not Buttons, and multi-taps, are ignored here.
        if (tabButton instanceof Button) {
            if (count == 1) {
                SoundManager.SoundEffect click = SoundManager.SoundEffect.CLICK;
                // The click sound plays even when the tab is already selected.
                GameController.playSound(click);

                // A disabled button is the current tab, so its state is not updated again.
                if (!((Button) tabButton).isDisabled()) {
                    for (int i = 0; i < owner.tabs.size; i++) {
                        // Every other tab that is a Button is re-enabled here; non-Button tabs are
                        // left as they are.
                        if (owner.tabs.get(i) != tabButton) {
                            if (owner.tabs.get(i) instanceof Button) {
                                ((Button) owner.tabs.get(i)).setDisabled(false);
                            }
                            if (owner.tabs.get(i) instanceof ImageTextButton) {
                                ((ImageTextButton) owner.tabs.get(i)).getStyle().fontColor = Color.WHITE;
                            }
                        } else if (owner.tabs != null && owner.tabs.get(i) != null) {
                            ((Button) owner.tabs.get(i)).setDisabled(true);
                            if (owner.tabs.get(i) instanceof ImageTextButton) {
                                ((ImageTextButton) owner.tabs.get(i)).getStyle().fontColor = Color.BLACK;
                            }

                            owner.selectedIndex = i;
                        }
                    }
                }
                // Update the contents
                owner.contentArea.clearChildren();
                owner.contentArea.addActor(tabContent);
            }
        }
    }
}
