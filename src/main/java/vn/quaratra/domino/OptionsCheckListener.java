/*
 * On each check box change, saves the setting through the dialog's action listener and then
 * re-centres the check box label for the new state.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class OptionsCheckListener extends ChangeListener {
    final OptionsDialog dialog;

    OptionsCheckListener(OptionsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        dialog.actionListener.actionPerformed(dialog.checkBox);
        dialog.setupDialog();
    }
}
