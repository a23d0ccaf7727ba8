/*
 * Draws a remote avatar or item image, scaled into its bounds over an optional background
 * drawable. Each load method clears the key, id and URL, records the one it uses and shows the
 * region ImageService returns, with the default avatar as placeholder. The listener passed along
 * lets IconLoadCallback repeat the load from the stored fields when shown, or lets
 * RegionLoadCallback2 take the delivered region. Both listeners revert to the placeholder when
 * hidden.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.services.ImageService;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.me.a.screen.VisibilityListener;

public class RemoteImage extends WidgetGroup {
    /**
     * Load inputs. reset sets them to empty strings and -1, and IconLoadCallback checks key, then
     * URL, then id to choose which load to repeat.
     */
    String imageKey;
    int imageId;
    String imageUrl;
    private boolean showBackground;
    private Drawable background;
    TextureRegion currentRegion;
    private Scaling scaling = Scaling.fit;
    TextureRegion placeholderRegion = ImageService.getDefaultAvatar();
    private final VisibilityListener iconLoadListener = new IconLoadCallback(this);
    private final VisibilityListener regionLoadListener = new RegionLoadCallback2(this);

    public RemoteImage() {

        reset();
        setScaling(Scaling.fit);
        setShowBackground(true);
        setBackground(GameController.game.assets.placeholderBackground);
        setSize(ScreenMetrics.minHeaderSize, ScreenMetrics.minHeaderSize);
    }

    private void reset() {
        imageKey = "";
        imageId = -1;
        imageUrl = "";
    }

    /**
     * For a key equal to the current user's name, ignoring case, the source follows the login
     * type: server avatar, Google or Facebook profile picture URL, or Game Center region. Other
     * login types keep the placeholder, and any other key loads the server avatar by key and id.
     */
    public void loadByKey(String key, int imageId) {
        reset();
        this.imageId = imageId;
        this.imageKey = key;
        if (GameController.currentUser.name.equalsIgnoreCase(imageKey)) {
            switch (GameController.getLoginType()) {
                case iwin:
                    currentRegion = ImageService.getAvatar(placeholderRegion, key, imageId, iconLoadListener);
                    break;
                case google:
                    currentRegion = ImageService.getWebImage(placeholderRegion, GooglePlus.getAvatarUrl(), iconLoadListener);
                    break;
                case facebook:
                    currentRegion = ImageService.getWebImage(placeholderRegion, FacebookUtils.getPictureUrl("me"), iconLoadListener);
                    break;
                case appleId:
                    currentRegion = ImageService.getGameCenterAvatar(placeholderRegion, imageKey, regionLoadListener);
                    break;
                default:
                    currentRegion = placeholderRegion;
                    break;
            }
        } else {
            currentRegion = ImageService.getAvatar(placeholderRegion, key, imageId, iconLoadListener);
        }
    }

    public void loadById(int id) {
        reset();
        this.imageId = id;
        currentRegion = ImageService.getItemImage(placeholderRegion, id, iconLoadListener);
    }

    public void loadByUrl(String url) {
        reset();
        this.imageUrl = url;
        currentRegion = ImageService.getWebImage(placeholderRegion, url, iconLoadListener);
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }


    public void setShowBackground(boolean show) {
        showBackground = show;
    }


    /**
     * Null falls back to Scaling.none, so draw never meets a null scaling.
     */
    public void setScaling(Scaling scaling) {
        this.scaling = scaling;
        if (this.scaling == null) this.scaling = Scaling.none;
    }

    /**
     * Tints with the actor color times parent alpha, fills the bounds with the background, then
     * draws the region scaled and centred. A 100x50 region with fit in a 60x60 widget draws at
     * 60x30, 15 above the bottom. The batch color is then set to the actor color before children
     * draw.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // draw background
        if (showBackground && background != null) {
            background.draw(batch, getX(), getY(), getWidth(), getHeight());
        }

        if (currentRegion != null) {
            Vector2 size = scaling.apply(currentRegion.getRegionWidth(), currentRegion.getRegionHeight(), getWidth(), getHeight());
            batch.draw(currentRegion, getX() + (getWidth() - size.x) / 2, getY() + (getHeight() - size.y) / 2, size.x, size.y);
        }
        batch.setColor(color);
        super.draw(batch, parentAlpha);
    }
}
