package vn.quaratra.screens.quest;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.quest.QuestCategory;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.VisibilityListener;

/**
 * Applies an icon that finishes loading to the view only if that view still shows the category
 * that asked for it.
 */
class QuestIconLoadListener implements VisibilityListener {
    final QuestCategoryView view;

    QuestIconLoadListener(QuestCategoryView view) {
        this.view = view;
    }

    @Override
    public void onShow(Object object) {
        if (object instanceof TextureRegion) {
            // A download that finishes after the view was reused for another category is ignored,
            // because categoryId no longer matches. The user object must be a QuestCategory.
            if (view.categoryId == ((QuestCategory) view.getUserObject()).getId()) {
                view.setIconRegion((TextureRegion) object);
                view.layoutContent();
            }
        }


    }


    @Override
    public void onHide(Object object) {
        // Goes back to the default avatar under the same category check.
        if (view.categoryId == ((QuestCategory) view.getUserObject()).getId()) {
            view.setIconRegion(GameController.game.assets.defaultAvatar.getRegion());
            view.layoutContent();
        }
    }
}
