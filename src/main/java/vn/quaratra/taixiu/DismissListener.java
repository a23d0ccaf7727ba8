/*
 * Closes the layer when the action fires: it calls remove() on the layer, then sets
 * CountdownPanel's shared expanded flag to false.
 */
package vn.quaratra.taixiu;

import vn.quaratra.screens.ui.CountdownPanel;
import vn.me.a.screen.ActionCallback;

class DismissListener implements ActionCallback {

    DismissListener(TaiXiuLayer tabDialog) {
        this.dialog = tabDialog;
    }
    final TaiXiuLayer dialog;

    @Override
    public  void actionPerformed(Object a){

        dialog.remove();
        CountdownPanel.getInstance().expanded = false;

    }
}
