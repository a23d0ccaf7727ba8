package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;

class LanguageListener implements ActionCallback {
    final GameSettings owner;

    LanguageListener(GameSettings owner) {
        this.owner=owner;
    }

    @Override
    public void actionPerformed(Object source) {
        // Index 0 of langOptions[3] selects Vietnamese; every other index selects English.
        Language language = owner.langOptions[3].getIndex() == 0 ? Language.vi : Language.en ;
        GameController.game.getLanguageManager().changeLanguageTo(language);
        // Refreshes so shown text uses the new language.
        owner.refresh();
    }
}
