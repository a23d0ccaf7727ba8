/*
 * Callback that shows the shared HistoryPanel instance, passing true; the layer it holds is not
 * used.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class OpenRecordListener implements ActionCallback {

    final TaiXiuLayer owner;

    OpenRecordListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        HistoryPanel.getInstance().show(true);
    }

}
