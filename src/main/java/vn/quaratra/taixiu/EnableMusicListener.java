/*
 * On any action, calls show(true) on the TaiXiuHistoryDialog returned by getInstance(), and
 * ignores the action argument.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class EnableMusicListener implements ActionCallback {

        EnableMusicListener(TaiXiuLayer tabDialog) {
          this.dialog = tabDialog;
        }
    final TaiXiuLayer dialog;

    @Override
    public  void actionPerformed(Object a){

        TaiXiuHistoryDialog.getInstance().show(true);

    }
}
