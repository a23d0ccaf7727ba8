/*
 * Keeps the gift layer's selected item and selected RankItem in step when an item reports a tap
 * with its gift as data.
 */
package vn.quaratra.avatar;

import vn.quaratra.models.RankItem;
import vn.me.a.screen.ActionCallback;

class ItemSelectionListener implements ActionCallback {

    final GiftLayer layer;
    final GiftLayer.GiftItemView item;

    ItemSelectionListener(GiftLayer layer, GiftLayer.GiftItemView item) {
        this.layer = layer;
        this.item = item;
    }

    @Override
    public void actionPerformed(Object data) {
        // Null data is ignored. Choosing a different item clears the previous view's highlight,
        // then makes this item and its RankItem the selection.
        if (data != null) {
            if (layer.selectedView != item) {
                if (layer.selectedView != null)
                    layer.selectedView.setSelected(false);
                layer.selectedGift = (RankItem) data;
                layer.selectedView = item;
                layer.selectedView.setSelected(true);
            }
            else if (layer.selectedView != null && !layer.selectedView.isSelected()) {
                layer.selectedView.setSelected(false);
                layer.selectedGift = null;
                layer.selectedView = null;
            }
        }
    }
}
