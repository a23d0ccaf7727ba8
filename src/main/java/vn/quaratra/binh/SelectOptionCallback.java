package vn.quaratra.binh;

import vn.quaratra.models.PlayerModel;
import vn.me.a.screen.ActionCallback;

/**
 * Holds an index and a PlayerModel so the callback later calls selectOption with them. The
 * callback argument is ignored.
 */
class SelectOptionCallback implements ActionCallback {
    final BinhScreen table;
    final int index;
    final PlayerModel option;

    SelectOptionCallback(BinhScreen screen, int optionIndex, PlayerModel model) {
        table = screen;
        index = optionIndex;
        option = model;
    }

    @Override
    public void actionPerformed(Object object) {
        table.selectOption(index, option);
    }
}
