package vn.quaratra.base;

import vn.quaratra.common.DisplayItem;

/**
 * A row of the gift and request lists: shown as a DisplayItem, and sent by the Facebook user whose
 * id getUserId gives (its avatar and name are fetched by that id).
 */
public interface BaseItem extends DisplayItem {
    String getUserId();
}
