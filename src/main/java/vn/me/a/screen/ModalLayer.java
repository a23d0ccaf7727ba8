package vn.me.a.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A layer with a full-size background. When the layer is closable, tapping
 * the background removes the layer; otherwise touches on the background are
 * not reported as hits.
 */
public class ModalLayer extends Group {

    public static Drawable defaultBackground;
    /**
     * Starts non-closable, and enableClose() lets background taps remove the layer.
     */
    boolean closable = false;

    public Image background;

    public ModalLayer(float width, float height) {
        setSize(width, height);
        background = new Image();
        background.setFillParent(true);
        background.setName("background");
        background.addListener(new BackgroundTapListener(this));
        addActor(background);
    }

    public ModalLayer() {
        this(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT);
    }

    /**
     * Shows the layer on the screen the game shows now, sliding it in when animated (as
     * AbstractScreen.addLayer with type 0 does). Returns false when no screen is shown.
     */
    public boolean show(boolean animated) {
        Screen screen = ((Game) Gdx.app.getApplicationListener()).getScreen();
        if (!(screen instanceof AbstractScreen)) {
            return false;
        }
        ((AbstractScreen<?>) screen).addLayer(this, animated ? 0 : 1);
        return true;
    }

    /**
     * Close the layer if it has been set as closable. Otherwise, do nothing.
     * 
     * @see #disableClose()
     * @see #enableClose()
     */
    public void tryClose() {
        if (closable) {
            remove();
        }
    }

    @Override
    public boolean remove() {
        // The stage is read before super.remove() detaches the layer, and onLayerClosed fires only
        // when the layer was actually attached.
        AbstractScreen stage = getOwnerStage();
        boolean remove = super.remove();
        if (remove && stage != null) {
            stage.onLayerClosed(this);
        }
        return remove;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A hit on the layer itself returns null, so the touch falls to actors beneath. The
        // background counts as a hit only while closable, so it can then take the closing tap.
        Actor hit = super.hit(x, y, touchable);
        Actor background = findActor("background");
        return hit instanceof ModalLayer ? null : (closable || hit != background ? hit : null);
    }

    public AbstractScreen getOwnerStage() {
        // Returns null when unattached, and throws ClassCastException if the stage is not an
        // AbstractScreen.
        return (AbstractScreen) getStage();
    }

    public void applyDefaultBackground() {
        setBackground(defaultBackground);
    }

    public void setBackground(Drawable mBackground) {
        // A null drawable leaves the background unchanged, so applyDefaultBackground() does
        // nothing while defaultBackground is null.
        if (mBackground != null) {
            // The constructor always creates background, so this branch runs only if the public
            // field was set to null. This copy gets DismissOnTapListener, which also closes only
            // while closable.
            if (background == null) {
                background = new Image(mBackground);
                background.setFillParent(true);
                background.setName("background");
                background.addListener(new DismissOnTapListener(this));
                addActor(background);
            } else {
                background.setDrawable(mBackground);
            }
        }
    }

    public void enableClose() {
        closable = true;
    }

    public void disableClose() {
        closable = false;
    }

    @Override
    public void clear() {
        // The background is added back after all children are removed, so the tap target survives
        // and becomes the bottom child.
        super.clear();
        addActor(background);
    }

}
