/*
 * On any action, calls show(true) on the TaiXiuOrderDialog returned by getInstance(), and ignores
 * the action argument.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class EnableSoundListener implements ActionCallback {

    EnableSoundListener(TaiXiuLayer tabDialog) {
        this.dialog = tabDialog;
    }
    final TaiXiuLayer dialog;

    @Override
    public  void actionPerformed(Object a){

        TaiXiuOrderDialog.getInstance().show(true);

    }

}
