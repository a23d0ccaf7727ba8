/*
 * Settings callback that reads the language choice from the owner layer's topItems[3], switches
 * the current screen to that language and then refreshes the layer's labels.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;

class LanguageListener implements ActionCallback {
    final SettingInGameLayer owner;

    LanguageListener(SettingInGameLayer owner) {
        this.owner=owner;
    }

    @Override
    public void actionPerformed(Object source) {
        // Index 0 of topItems[3] selects Vietnamese; every other index selects English.
        Language language = owner.topItems[3].getOptionIndex() == 0 ? Language.vi : Language.en ;
        GameController.game.getCurrentScreen().changeLanguageTo(language);
        owner.refreshLabels();
    }
}
