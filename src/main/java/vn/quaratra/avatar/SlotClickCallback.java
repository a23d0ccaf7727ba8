/*
 * A callback bound to one slot index. Whenever it fires, it restarts that slot's spinner through
 * spinImage and ignores its argument.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class SlotClickCallback implements ActionCallback {
    final ItemEffectGroup owner;
    final int slotIndex;

    SlotClickCallback(ItemEffectGroup owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    @Override
    public void actionPerformed(Object pObject) {
        owner.spinImage(owner.slotImages[slotIndex]);
    }
}
