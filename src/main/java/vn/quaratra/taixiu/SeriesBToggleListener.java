/*
 * Shows or hides the second overlay series on the panel's first page to match secondFilterBox, and
 * does nothing while the panel has no pages.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class SeriesBToggleListener implements ActionCallback {

    SeriesBToggleListener(HistoryPanel historyPanel) {
        this.panel=historyPanel;
    }

    final HistoryPanel panel;

    @Override
    public void actionPerformed(Object actor) {
        if(panel.pages.size==0){
            return ;
        }
        panel.pages.get(0).setSeriesBVisible(panel.secondFilterBox.isChecked());
    }
}
