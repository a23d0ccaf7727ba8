/*
 * Reacts to the settings checkbox changing: relabels it with the checked or unchecked text, padded
 * with spaces on opposite sides, passes the checkbox to the dialog's onToggle callback, then lets
 * setupDialog recentre the label.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.MessageText;

class CheckChangeListener extends ChangeListener {
    private final SettingDialog owner;

    CheckChangeListener(SettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        owner.checkBox.setText(owner.checkBox.isChecked() ? MessageText.getText(546) + "   " : "   " + MessageText.getText(547));
        owner.onToggle.actionPerformed(owner.checkBox);
        owner.setupDialog();
    }
}
