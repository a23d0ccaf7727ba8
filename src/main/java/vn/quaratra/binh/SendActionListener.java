package vn.quaratra.binh;

/**
 * Runs joinPlayer with the four values captured at construction, in the same order. The callback
 * argument is ignored.
 */
final class SendActionListener implements vn.me.a.screen.ActionCallback {
    final vn.quaratra.binh.OpenPokerScreen table;
    final byte typeCode;
    final byte subType;
    final int amount;
    final String message;

    SendActionListener(final vn.quaratra.binh.OpenPokerScreen screen, final byte typeCode, final byte subType, final int amount, final String message) {
        this.table = screen;
        this.typeCode = typeCode;
        this.subType = subType;
        this.amount = amount;
        this.message = message;
    }

    @Override
    public void actionPerformed(final Object obj) {
        this.table.joinPlayer(this.typeCode, this.subType, this.amount, this.message);
    }
}
