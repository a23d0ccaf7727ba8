/*
 * Stores a flag, an index and a kind when created and passes them to the table's onCardPlayed when
 * the callback fires. The userData argument is not used.
 */
package vn.quaratra.b.pile;

class PlayedCardCallback implements vn.me.a.screen.ActionCallback {
    private final CatteScreen table;
    private final boolean flag;
    private final int index;
    private final byte kind;

    PlayedCardCallback(CatteScreen table, boolean flag, int index, byte kind) {
        this.table = table;
        this.flag = flag;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.table.onCardPlayed(this.flag, this.index, this.kind);
    }
}
