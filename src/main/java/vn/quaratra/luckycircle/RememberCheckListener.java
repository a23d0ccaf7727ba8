/*
 * Click listener on the remember checkbox that saves its checked state to the file cache after the
 * default click handling; SpinFinishListener reads that flag to spin again automatically.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.services.FileImageCache;

class RememberCheckListener extends ClickListener {
    final LuckyCircleDialog owner;

    RememberCheckListener(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        FileImageCache.getInstance().setRememberChoice(owner.rememberCheckBox.isChecked());
    }
}
