/*
 * Holds four values from construction. When the callback fires, it passes them unchanged to the
 * screen's onFire. The message handler calls the same method for command 21 with player id, valid,
 * command byte and removed card.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomDispatchListener implements ActionCallback {
    final int firstValue;
    final PhomScreen screen;
    final int secondValue;
    final byte firstByte;
    final byte secondByte;

    PhomDispatchListener(final PhomScreen screen, final int firstValue, final int secondValue, final byte firstByte,
            final byte secondByte) {
        this.screen = screen;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstByte = firstByte;
        this.secondByte = secondByte;
    }

    @Override
    public void actionPerformed(final Object data) {
        this.screen.onFire(this.firstValue, this.secondValue, this.firstByte, this.secondByte);
    }
}
