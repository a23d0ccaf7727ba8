/*
 * Gives radio-style choice. On a click it unchecks every button in the group, checks the clicked
 * one, and marks only the option at the same index as selected.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import iwin.vn.json.message.quest.OptionItem;

class ExclusiveOptionListener extends ClickListener {
    final QuestDialog dialog;
    final int index;

    ExclusiveOptionListener(QuestDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.buttonGroup.uncheckAll();
        dialog.radioButtons[index].setChecked(true);
        // Button i and option i are matched by index, and the loop clears the first
        // radioButtons.length options.
        for (int i = 0; i < dialog.radioButtons.length; i++) {
            OptionItem item = dialog.quest.quest.getOptionList().getOptionList().get(i);
            item.setSelected(false);
        }

        dialog.quest.quest.getOptionList().getOptionList().get(index).setSelected(true);
    }
}
