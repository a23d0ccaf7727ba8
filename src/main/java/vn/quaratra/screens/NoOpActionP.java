/*
 * Callback whose actionPerformed ignores its argument and changes nothing; it only keeps the owner
 * screen.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class NoOpActionP implements ActionCallback {

    final ActivitiesScreen owner;

    NoOpActionP(ActivitiesScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
    }
}
