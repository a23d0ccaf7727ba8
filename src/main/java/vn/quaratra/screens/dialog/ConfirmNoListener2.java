/*
 * The "no" answer to FavoriteHandler's add-friend confirmation. It only pops the topmost dialog
 * from the shared stack and removes it, so the confirmation must be on top.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class ConfirmNoListener2 implements ActionCallback {
    final FavoriteHandler owner;

    ConfirmNoListener2(final FavoriteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        AbstractScreen.dialogs.pop().remove();
    }
}
