/*
 * Select-all checkbox listener for InviteFriendsDialog: after the click, every friend in the
 * adapter is marked selected or unselected to match the box, then the dialog's texts are
 * refreshed.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CheckClickListener extends ClickListener {
    final InviteFriendsDialog owner;

    CheckClickListener(final InviteFriendsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        this.owner.adapter.setAllSelected(this.owner.selectAllBox.isChecked());
        this.owner.refreshTexts();
    }
}
