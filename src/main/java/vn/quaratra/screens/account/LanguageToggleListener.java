/*
 * Runs when the language box changes: option index 0 selects Language.vi and any other index
 * Language.en, the current screen switches to it, and the menu relabels its rows.
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;

class LanguageToggleListener implements ActionCallback {
    final AccountMenuLayer menu;

    LanguageToggleListener(AccountMenuLayer menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(Object object) {
        Language language = menu.menuButtons[5].getOptionIndex() == 0 ? Language.vi : Language.en;
        GameController.game.getCurrentScreen().changeLanguageTo(language);
        menu.refreshLabels();
    }
}
