/*
 * On each click, copies the radio button's checked state at an index into the option at the same
 * index. Other buttons and options are not touched.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import iwin.vn.json.message.quest.OptionItem;

class SecondOptionCheckListener extends ClickListener {
    final QuestDialog dialog;
    final int index;

    SecondOptionCheckListener(QuestDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        OptionItem item=dialog.quest.quest.getOptionList().getOptionList().get(index);
        item.setSelected(dialog.radioButtons[index].isChecked());
    }
}
