/*
 * Calls the owning QuestDialog's loadImage on both show and hide notifications, so either event
 * redraws its quest icon.
 */
package vn.quaratra.screens.quest;

import vn.me.a.screen.VisibilityListener;

class ImageReloadListener implements VisibilityListener {
    final QuestDialog owner;

    ImageReloadListener(QuestDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onShow(final Object cause) {
        owner.loadImage();
    }

    @Override
    public void onHide(final Object cause) {
        owner.loadImage();
    }
}
