/*
 * Callback that holds the owner screen; actionPerformed ignores its argument and has no effect.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class NoOpActionQ implements ActionCallback {

    final ActivitiesScreen owner;

    NoOpActionQ(ActivitiesScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
    }
}
