/*
 * Close button callback that removes the owning dialog, which also resets the wheel and stops the
 * coin animation.
 */
package vn.quaratra.luckycircle;

import vn.me.a.screen.ActionCallback;

class CloseListener implements ActionCallback {
    final LuckyCircleDialog owner;

    CloseListener(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
        owner.remove();
    }
}
