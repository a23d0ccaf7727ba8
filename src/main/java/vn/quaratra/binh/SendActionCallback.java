package vn.quaratra.binh;

import vn.me.a.screen.ActionCallback;

/**
 * Captures sendAction's arguments at creation. The object passed to actionPerformed is ignored.
 */
class SendActionCallback implements ActionCallback {
    final BinhScreen table;
    final byte sourceIndex;
    final byte targetIndex;
    final int value;
    final String message;

    SendActionCallback(BinhScreen screen, byte source, byte target, int v, String text) {
        table = screen;
        sourceIndex = source;
        targetIndex = target;
        value = v;
        message = text;
    }

    @Override
    public void actionPerformed(Object object) {
        table.sendAction(sourceIndex, targetIndex, value, message);
    }
}
