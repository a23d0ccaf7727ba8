/*
 * TimerTask that stores four byte values and a long at construction, then passes them unchanged to
 * the layer's showResult when it runs.
 */
package vn.quaratra.taixiu;

import java.util.TimerTask;

class DelayedBetTask extends TimerTask {

    final TaiXiuLayer owner;
    final byte type1, type2, type3, type4;
    final long value;

    DelayedBetTask(final TaiXiuLayer owner, byte type1, byte type2, byte type3, byte type4, long value) {
        this.owner = owner;
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.value = value;
    }


    @Override
    public void run() {
        // Under a java.util.Timer this runs on the timer's own thread, not the libGDX render
        // thread.
        this.owner.showResult(this.type1, this.type2, this.type3, this.type4, this.value);
    }
}
