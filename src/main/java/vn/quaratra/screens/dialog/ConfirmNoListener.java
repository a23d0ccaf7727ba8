/*
 * The "no" answer to ActionHandler's remove-friend confirmation: it pops the top dialog off the
 * shared stack and removes it from the stage, changing nothing else.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

class ConfirmNoListener implements ActionCallback {
    final ActionHandler owner;

    ConfirmNoListener(final ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        AbstractScreen.dialogs.pop().remove();
    }
}
