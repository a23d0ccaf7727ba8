/*
 * Callback that only writes an info log entry under the TaiXiuLayer tag and leaves the layer it
 * holds untouched.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class LogXiuListener implements ActionCallback {

    final TaiXiuLayer owner;

    LogXiuListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        AppLog.info("TaiXiuLayer", "click xiu");
    }

}
