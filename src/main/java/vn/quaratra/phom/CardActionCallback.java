/*
 * Holds a start point, a card id and a target id and, when triggered, passes all four to the
 * owning PhomSoLoScreen's onFire; the argument given to actionPerformed is ignored.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class CardActionCallback implements ActionCallback {
    final PhomSoLoScreen owner;
    final int startX;
    final int startY;
    final byte cardId;
    final byte targetId;

    CardActionCallback(PhomSoLoScreen owner, int startX, int startY, byte cardId, byte targetId) {
        this.owner = owner;
        this.startX = startX;
        this.startY = startY;
        this.cardId = cardId;
        this.targetId = targetId;
    }

    @Override
    public void actionPerformed(Object what) {
        owner.onFire(this.startX, this.startY, this.cardId, this.targetId);
    }
}
