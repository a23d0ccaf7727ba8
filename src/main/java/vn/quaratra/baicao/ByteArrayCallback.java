/*
 * Holds a card index and a byte array and replays them into onFlipCard when fired, the same call
 * command 21 makes directly; the callback argument is ignored.
 */
package vn.quaratra.baicao;

import vn.me.a.screen.ActionCallback;

class ByteArrayCallback implements ActionCallback {

    final BaiCaoScreen screen;
    final int index;
    final byte[] data;

    ByteArrayCallback(BaiCaoScreen screen, int index, byte[] data) {
        this.screen = screen;
        this.index = index;
        this.data = data;
    }

    @Override
    public void actionPerformed(Object arg) {
        this.screen.onFlipCard(this.index, this.data);
    }
}
