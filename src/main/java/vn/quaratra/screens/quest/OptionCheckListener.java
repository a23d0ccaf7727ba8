/*
 * On each click, copies the checkbox's state to the option at the same index. Other options are
 * left untouched, so several can be selected at once.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import iwin.vn.json.message.quest.OptionItem;

class OptionCheckListener extends ClickListener {
    final QuestDialog dialog;
    final int index;

    OptionCheckListener(QuestDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.quest.quest.getOptionList().getOptionList().get(index).setSelected(dialog.checkBoxes[index].isChecked());
    }
}
