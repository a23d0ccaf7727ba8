package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.CategoryList;
import vn.me.a.screen.ActionCallback;

class CategoryListCallback implements ActionCallback {
    final ScreenManager screenManager;

    CategoryListCallback(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public void actionPerformed(Object arg) {
        // Reads moreAppsScreen through GameController.screens, not the stored manager. arg must be
        // a CategoryList.
        GameController.screens.moreAppsScreen.loadCategories((CategoryList) arg);
    }

}
