/*
 * Maps the settings checkbox onto the file image cache: checked turns the cache off, unchecked
 * turns it on.
 */
package vn.quaratra.avatar;

import vn.quaratra.services.FileImageCache;

class CheckToggleListener implements vn.me.a.screen.ActionCallback {
    private final SettingDialog owner;

    CheckToggleListener(SettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        FileImageCache.getInstance().setEnabled(!owner.checkBox.isChecked());
    }
}
