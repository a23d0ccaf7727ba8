package vn.quaratra.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A row of data a list shows (screens.ui.ListItem): an icon, a second icon, a title, a subtitle, an
 * info text and a detail text. Players, ranks, friends, requests and transactions are shown so.
 */
public interface DisplayItem {
    TextureRegion getIcon();

    TextureRegion getSecondaryIcon();

    String getTitle();

    String getSubtitle();

    String getInfo();

    String getDetail();

    /** The colour of the detail text; null keeps the label's own colour. */
    default Color getDetailColor() {
        return null;
    }
}
