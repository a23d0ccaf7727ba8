/*
 * Bare record of a type, amount, index, text and count. It satisfies DisplayItem, but every
 * display getter returns null, so it carries data and shows no icon or text of its own.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.common.DisplayItem;

public class BasicItem implements DisplayItem {
    public byte type;
    public int amount;
    public int index;
    public String text;
    public int count;

    @Override
    public TextureRegion getIcon() {
        return null;
    }

    @Override
    public TextureRegion getSecondaryIcon() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getDetail() {
        return null;
    }
}
