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
    private final long requestedCategoryId;

    QuestIconLoadListener(QuestCategoryView view) {
        this.view = view;
        this.requestedCategoryId = view.categoryId;
    }

    @Override
    public void onShow(Object object) {
        if (object instanceof TextureRegion) {
            // A download that finishes after the view was reused for another category is ignored,
            // because categoryId no longer matches the one captured when the request was made.
            if (view.categoryId == requestedCategoryId) {
                view.setIconRegion((TextureRegion) object);
                view.layoutContent();
            }
        }


    }


    @Override
    public void onHide(Object object) {
        // Goes back to the default avatar under the same category check.
        if (view.categoryId == requestedCategoryId) {
            view.setIconRegion(GameController.game.assets.defaultAvatar.getRegion());
            view.layoutContent();
        }
    }
}
