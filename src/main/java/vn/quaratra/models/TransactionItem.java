/*
 * One transaction as a list row. The info shows the time, the detail shows the content, and the
 * icon is a shared transaction image. The title, subtitle and secondary icon are null.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaririx.iwin.GameController;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.screens.TextUtils2;

public class TransactionItem implements DisplayItem {
    public String time;
    public String content;

    public String toString() {
        // Formats both fields under the name Transaction through TextUtils2.describeFields.
        return TextUtils2.describeFields("Transaction", "time", "content", time, content);
    }


    @Override
    public TextureRegion getIcon() {
        // Needs GameController.game assets to be loaded.
        return GameController.game.assets.transactionIcon.getRegion();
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
        return time;
    }

    @Override
    public String getDetail() {
        return content;
    }
}
