/*
 * A popup that presents a received event item as an icon with a halo particle effect. The item
 * image comes from ImageService. While it is still loading, act withholds all actions, so the
 * whole show sequence waits for the image. onShown starts the halo, pops the icon in and then
 * flies it to the point given by setTarget, where FinishAction removes it. The target must be set
 * before the flight starts. A delayed AfterDelayAction separately asks the item to dequeue.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.event.UserReceiveEventItem;
import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.ParticleActor2;
import vn.quaratra.screens.ui.PopupGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

public class MoonItemActor extends PopupGroup {
    /**
     * ImageService hands the loaded image or the placeholder to this listener, which swaps the
     * icon and clears loading.
     */
    private final VisibilityListener loadListener = new ItemImageCallback(this);

    /**
     * While true, act skips super.act, so every queued action on this group and its children
     * pauses.
     */
    protected boolean loading = true;
    protected float targetX;
    protected float targetY;
    protected ParticleActor2 halo;
    protected Image icon;

    /**
     * The item starts invisible and ignores touches until onShown runs.
     */
    public MoonItemActor() {
        showDelay = 1.4f;
        setVisible(false);
        setTouchable(Touchable.disabled);
        halo = new ParticleActor2(GameController.game.assets.haloEffect);
        icon = new Image();
        addActor(icon);
        layoutIcon();
        loading = false;
    }

    public MoonItemActor(UserReceiveEventItem source) {
        this();
        TextureRegion r = ImageService.getWebImage(source.imgUrl, loadListener);
        icon.setDrawable(new TextureRegionDrawable(r));
        layoutIcon();

        // The check compares by reference. A placeholder result means the real image is still
        // pending, so loading stays true until the listener fires.
        if (r != ImageService.getPlaceholderRegion())
            loading = false;
        else
            loading = true;
    }

    public void layoutIcon() {

        /*
         * Invalidate and lay out the image so its size matches the drawable;
         * the origin and this group's size depend on that size.
         */
        icon.invalidate();
        icon.layout();
        icon.pack();
        icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
        setWidth(icon.getWidth());
        setHeight(icon.getHeight());

        // The halo and this group's origin both sit at the icon's centre, so the effect and any
        // group scale or rotation are centred on the icon.
        halo.setPosition(icon.getX() + icon.getWidth() / 2, icon.getY() + icon.getHeight() / 2);
        setOrigin(icon.getX() + icon.getWidth() / 2, icon.getY() + icon.getHeight() / 2);
    }

    /**
     * This is the point the item's centre flies to. FlyToTargetAction subtracts half the group's
     * size to get the moveTo position.
     */
    public void setTarget(float x, float y) {
        targetX = x;
        targetY = y;
    }

    @Override
    public void act(float delta) {
        if (!loading)
            super.act(delta);
    }

    /**
     * Timeline: the halo starts at 0.1 seconds. The icon waits 0.3 seconds, then fades in while
     * scaling from 0.5 to 1.2 and back to 1 over 0.5 seconds, then holds for 0.5 seconds. The
     * flight therefore begins at 1.3 seconds, and the AfterDelayAction at showDelay of 1.4 seconds
     * follows 0.1 seconds later.
     */
    @Override
    protected void onShown() {
        setVisible(true);
        addAction(Actions.delay(0.1f, new ShowHaloAction(this)));
        icon.getColor().a = 0;
        icon.setScale(0.5f);
        icon.addAction(Actions.sequence(
                Actions.delay(0.3f),
                Actions.parallel(
                        Actions.fadeIn(0.2f),
                        Actions.sequence(
                                Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                Actions.scaleTo(1f, 1f, 0.3f))),

                Actions.delay(0.5f),

                new FlyToTargetAction(this)
        ));

        addAction(Actions.delay(showDelay, new AfterDelayAction(this)));
    }

    /**
     * A hook that FinishAction calls on landing, before the halo restarts. It does nothing here.
     */
    protected void onFlightEnd() {

    }
}
