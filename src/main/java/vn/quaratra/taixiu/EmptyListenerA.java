/*
 * Callback whose actionPerformed takes no action; it only keeps the TaiXiuLayer it was built with.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class EmptyListenerA implements ActionCallback {

    final TaiXiuLayer owner;

    EmptyListenerA(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {

    }

}
