/*
 * Saves the dialog's check box state to FileImageCache, with notifications turned off when the box
 * is unchecked.
 */
package vn.quaratra.domino;

import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.ActionCallback;

class OptionsActionListener implements ActionCallback {

    final OptionsDialog dialog;

    OptionsActionListener(OptionsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object source) {
        // The source is ignored, and the box is read directly.
        FileImageCache cache = FileImageCache.getInstance();
        cache.setNotificationsOff(!dialog.checkBox.isChecked());
    }
}
