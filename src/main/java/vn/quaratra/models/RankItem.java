/*
 * Row of a ranking list whose text fields are filled by other code and shown as they are. The icon
 * is fetched by avatarId through ImageService. HttpIdCallback later writes the delivered image
 * into the package-private avatar field.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.common.DisplayItem;
import vn.quaratra.services.ImageService;

public class RankItem implements DisplayItem {
    public int rank;
    public String name;
    TextureRegion avatar;
    public String subtitle;
    public String info;
    public int score;
    public int avatarId;
    public int serverId = -1;
    // As the server's rank lists give them (commands 101, 1010, 2101).
    public int userId = -1;
    public int level;
    public String description;
    public boolean online;
    public boolean selected = false;
    protected byte type;

    public RankItem(byte type) {
        this.type = type;
    }

    public RankItem() {
        // The no-argument form uses type 1.
        this.type = 1;
    }

    @Override
    public TextureRegion getIcon() {
        // Only asks while avatar is null. Once ImageService returns any image, later changes come
        // only from the callback.
        if (avatar == null) {
            avatar = ImageService.getItemImage(avatarId, new HttpIdCallback(this));
        }
        return avatar;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getDetail() {
        return null;
    }

    @Override
    public TextureRegion getSecondaryIcon() {
        return null;
    }
}
