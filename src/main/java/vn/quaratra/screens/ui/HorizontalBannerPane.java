/*
 * Horizontal carousel scroll pane whose BannerContentGroup holds the items. Padding on both ends
 * lets the first and last item reach the viewport centre. On each scroll, updateCenterItem finds
 * the item under the centre, scales every item by its distance from it, sets pivot origins and
 * records selectedIndex, so the content group draws the centred item on top. When the centred item
 * changes and is a PaymentCardItem, applyItemStyle pushes that card's packages to the item
 * listener and its sub-payments to the panel listener. setItems and setPaymentData supply the data
 * those lookups search.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.payment.Type;
import vn.quaratra.screens.pickroom2.PlayerCard;
import vn.quaratra.screens.topup.PackageItem;
import vn.quaratra.screens.topup.PackageItemAdapter;
import vn.quaratra.screens.topup.PaymentAdapter;
import vn.quaratra.screens.topup.PaymentCardItem;
import vn.quaratra.screens.topup.ShopScreen;
import vn.me.util.AppLog;

public class HorizontalBannerPane extends ScrollPane {

    /**
     * The pane's widget, cast once in the constructor; it holds the carousel items.
     */
    private BannerContentGroup content;

    /**
     * Item found under the viewport centre during the current updateCenterItem pass; null when no
     * item covers the centre.
     */
    private Actor selectedActor;
    /**
     * Receives the package list of the centred payment card; the panel listener below receives its
     * sub-payments.
     */
    private PackageItemAdapter itemListener;
    private PaymentAdapter panelListener;
    private Payment paymentData;
    /**
     * Payments searched by charge id in getItemsByChargeId; setItems replaces the whole contents.
     */
    private Array<Payment> items = new Array<Payment>();
    /**
     * Last centred actor that triggered listener updates, so listeners fire only when the centred
     * item changes.
     */
    private Actor lastSelected;

    public HorizontalBannerPane() {
        super(new BannerContentGroup());
        this.content = (BannerContentGroup) getWidget();
        content.setHeight(getHeight());
        // Only horizontal scrolling is allowed: X stays enabled and Y is disabled.
        setScrollingDisabled(false, true);
    }

    /**
     * When hasBackground is false, the drawable is ignored and the style's background is left
     * unchanged.
     */
    public HorizontalBannerPane(Drawable background, boolean hasBackground) {
        this();

        if (hasBackground) {
            getStyle().background = background;
        }
    }

    public void setItemListener(PackageItemAdapter listener) {
        this.itemListener = listener;
    }

    public void setPanelListener(PaymentAdapter listener) {
        this.panelListener = listener;
    }


    public void setSpacing(float spacing) {
        // Spacing changes child positions, so layout runs again to recompute the end padding and
        // the scroll range.
        content.space(spacing);
        layout();
    }

    /**
     * Both the scroll target and the animated visual scroll update the centre item, so the scaling
     * follows smooth scrolling as well as direct scrolls.
     */
    @Override
    protected void scrollX(float pixelsX) {
        super.scrollX(pixelsX);
        updateCenterItem(pixelsX);
    }

    @Override
    protected void visualScrollX(float pixelsX) {
        super.visualScrollX(pixelsX);

        updateCenterItem(pixelsX);
    }

    public void addItem(Actor item) {
        // Y is half the pane height minus the item height; for example, a 200-high pane and a
        // 60-high item give 40.
        item.setY(getHeight() / 2 - item.getHeight());
        content.addActor(item);
    }

    public void clearItems() {
        content.clearChildren();
    }

    @Override
    public void layout() {

        // Each end is padded by half the viewport minus half the end item, so scrolling to either
        // extreme centres that item; for example, a 400-wide viewport and a 100-wide first item
        // give a left padding of 150.
        float firstWidth = 0;
        float lastWidth = 0;

        // With no children, both widths stay 0 and the padding is half the viewport on each side.
        if (content.getChildren().size > 0) {
            lastWidth = content.getChildren().get(content.getChildren().size - 1).getWidth();
            firstWidth = content.getChildren().get(0).getWidth();
        }
        content.padLeft(getWidth() / 2 - firstWidth / 2);
        content.padRight(getWidth() / 2 - lastWidth / 2);

        // Content is relaid and packed before super.layout, so the scroll pane sees its new width
        // and scroll range.
        content.invalidate();
        content.layout();
        content.pack();

        super.layout();
    }

    private void updateCenterItem(float scrollX) {
        // Clamped to 0..getMaxX, so overscroll never moves the centre point past the end items.
        if (scrollX < 0) {
            scrollX = 0;
        }
        if (scrollX > getMaxX()) {
            scrollX = getMaxX();
        }

        selectedActor = null;
        SnapshotArray<Actor> children = content.getChildren();

        content.selectedIndex = 0;
        selectedActor = null;

        // First pass: find the index of the item under the viewport centre.
        int selectedBaseActorIndex = -1;
        for (int i = 0; i < children.size; i++) {
            Actor child = children.get(i);
            if (child == null) {
                continue;
            }

            // Horizontal centre of the child in content coordinates.
            float thisCenterY = (child.getX() + child.getWidth() / 2);


            // Distance from the viewport centre (half the pane width plus the scroll) to the
            // child's centre; for example, a 400-wide pane, scroll 300 and a child at x 450 with
            // width 100 give |500 - 500| = 0.
            float scaleDelta = Math.abs((getWidth() / 2 + scrollX) - thisCenterY);

            // The first child whose half-width covers the centre wins, so at a shared edge the
            // left child is chosen.
            if (scaleDelta <= (child.getWidth() / 2) && selectedActor == null) {
                selectedActor = child;
                selectedBaseActorIndex = i;
            }
        }

        // The second pass repeats the search to set selectedIndex and selectedActor, and styles
        // every child. Because selectedActor is rebuilt during this loop, applyItemStyle sees null
        // for children before the centred one.
        content.selectedIndex = 0;
        selectedActor = null;

        for (int i = 0; i < children.size; i++) {
            Actor child = children.get(i);
            if (child == null) {
                continue;
            }

            float thisCenterY = (child.getX() + child.getWidth() / 2);


            float scaleDelta = Math.abs((getWidth() / 2 + scrollX) - thisCenterY);

            if (scaleDelta <= (child.getWidth() / 2) && selectedActor == null) {
                content.selectedIndex = i;
                selectedActor = child;
            }

            // Scale drops by 0.1 per half-width of distance, clamped to 0..1; for example, a
            // distance of 50 on a 100-wide child gives 1 - 50/50/10 = 0.9.
            float scale = MathUtils.clamp(1.0f - scaleDelta / (child.getWidth() / 2) / 10f, 0f, 1f);

            // The centred item and its direct neighbours scale about their centres. Farther items
            // pivot at a quarter width on the right and at three quarters on the left, so they
            // shrink towards the centred item. With no centred item (index -1), only the first
            // child keeps a centre pivot.
            if (Math.abs(i-selectedBaseActorIndex) < 2) {
                child.setOrigin(child.getWidth() / 2f, child.getHeight() / 2f);
            }
            else {
                if (i > selectedBaseActorIndex) {
                    child.setOrigin(child.getWidth() / 4f, child.getHeight() / 2f);
                }
                else {
                    child.setOrigin(child.getWidth() * 3/4f, child.getHeight() / 2f);
                }
            }
            applyItemStyle(child, scale);
        }

        if (selectedActor != null) {
        }
    }

    /**
     * Both card kinds get the computed scale and full opacity; a PaymentCardItem also shows its
     * frame only while it is centred.
     */
    private final void applyItemStyle(Actor item, float scale) {
        if (item instanceof PaymentCardItem) {
            if (item == selectedActor) {
                item.setScale(scale);
                AppLog.info("HorizontalBannerPane", "Scale: " + scale + " " + ((PaymentCardItem)item).iconImage.getWidth() + " " +((PaymentCardItem)item).iconImage.getHeight());
                item.getColor().set(1, 1, 1, 1);
                ((PaymentCardItem)item).setFrameVisible(true);
            }
            else {
                item.setScale(scale);
                item.getColor().set(1, 1, 1, 1);
                ((PaymentCardItem)item).setFrameVisible(false);
            }

            // Runs only when the centred card differs from the one last reported. It is reached
            // once per child but notifies listeners only once per change.
            if ((lastSelected == null || lastSelected != selectedActor) && selectedActor != null) {
                lastSelected = selectedActor;
                // Packages are pushed only when the card's cardId lookup yields at least one item
                // and an item listener is set.
                if (getItemsByChargeId(((PaymentCardItem)selectedActor).cardId)!= null && getItemsByChargeId(((PaymentCardItem)selectedActor).cardId).size > 0 && itemListener != null) {
                    itemListener.setItems(getItemsByChargeId(((PaymentCardItem)selectedActor).cardId));
                    itemListener.notifyListeners();
                }
                // The centred card's payment is found by matching its title text against
                // paymentData.
                if (panelListener != null && findPaymentByTitle(((PaymentCardItem)selectedActor).titleText.getText().toString()) != null) {
                    final Payment payment = findPaymentByTitle(((PaymentCardItem)selectedActor).titleText.getText().toString());
                    Array<Payment> tmp = new Array<Payment>();
                    // Only a list-type payment fills the panel, using its non-null sub-payments; a
                    // list-type payment with no entries sets an empty list, and any other type
                    // clears the panel.
                    if (payment != null && Type.list == Type.fromString(payment.type)) {
                        if (payment.data != null && payment.data.list != null && payment.data.list.size() > 0) {
                            for (Payment item1 : payment.data.list) {
                                if (item1!=null) {
                                    tmp.add(item1);
                                }
                            }
                        }
                        panelListener.setItems(tmp);
                        panelListener.notifyListeners();
                    }
                    else {
                        panelListener.clear();
                    }
                }
            }
        }
        else if (item instanceof PlayerCard) {
            if (item == selectedActor) {
                item.setScale(scale);
                item.getColor().set(1, 1, 1, 1);
            }
            else {
                item.setScale(scale);
                item.getColor().set(1, 1, 1, 1);
            }

            // PlayerCard items only record the change; no listener is notified.
            if ((lastSelected == null || lastSelected != selectedActor) && selectedActor != null) {
                lastSelected = selectedActor;
            }
        }

    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        super.drawChildren(batch, parentAlpha);

        if (selectedActor != null) {
        }
    }

    /**
     * Builds a new PackageItem for every entry of every payment whose data.charge_id matches
     * chargeId ignoring case, copying money into coins and win into money, each tagged with
     * ShopScreen.currentUnit. Returns an empty array when nothing matches.
     */
    public Array<PackageItem> getItemsByChargeId(String chargeId) {
        Array<PackageItem> items1 = new Array<PackageItem>();
        if (items != null) {
            for (int i = 0; i < items.size; i++) {
                if (items.get(i).data.charge_id.toLowerCase().equalsIgnoreCase(chargeId)) {
                    for (int j = 0; j < items.get(i).data.items.size(); j++) {
                        PackageItem item = new PackageItem();
                        item.coins = items.get(i).data.items.get(j).money;
                        item.money = items.get(i).data.items.get(j).win;
                        item.code = ShopScreen.currentUnit;
                        items1.add(item);
                    }
                }
            }
        }
        return items1;
    }

    /**
     * Returns the first entry of paymentData.data.list whose title matches ignoring case, or null;
     * setPaymentData must have been called first.
     */
    public Payment findPaymentByTitle(String title) {

        for (int i = 0; i< paymentData.data.list.size(); i++ ) {
            if (paymentData.data.list.get(i).title.toLowerCase().equalsIgnoreCase(title)) {
                return paymentData.data.list.get(i);
            }
        }
        return null;
    }

    public void setItems(Array<Payment> items) {
        // Clearing first makes this a replacement rather than an append.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setPaymentData(Payment paymentData) {
        this.paymentData = paymentData;
    }

    public BannerContentGroup getContent() {
        return content;
    }

    /**
     * HorizontalGroup that draws its children in a custom order, so the child at selectedIndex is
     * drawn last, on top of its neighbours.
     */
    public final static class BannerContentGroup extends HorizontalGroup {
        /**
         * Copy of the rectangle passed to setCullingArea, used by drawChildren for the visibility
         * test.
         */
        private Rectangle cullingArea;
        /**
         * Index drawn last, written by updateCenterItem and clamped into 0..size-1 before each
         * draw.
         */
        public int selectedIndex = 0;

        public BannerContentGroup() {
            super();
            // Centres children within the group's height.
            center();
        }

        @Override
        public void setCullingArea(Rectangle cullingArea) {
            super.setCullingArea(cullingArea);
            this.cullingArea = cullingArea;
        }

        @Override
        protected void drawChildren(Batch batch, float parentAlpha) {
            SnapshotArray<Actor> children = getChildren();

            if (children.size == 0) {
                return;
            }

            parentAlpha *= getColor().a;
            // begin() returns a snapshot array so the children can change while drawing; end()
            // releases it.
            Actor[] childrenArray = children.begin();

            final Rectangle cullingArea = this.cullingArea;
            final int count = children.size;

            // For example, with 5 children and selectedIndex 7, the clamp gives 4.
            selectedIndex = Math.max(Math.min(count-1, selectedIndex), 0);

            if (cullingArea != null) {
                // Draw only visible children.
                final float cullLeft = cullingArea.x;
                final float cullRight = cullLeft + cullingArea.getWidth();
                final float cullBottom = cullingArea.y;
                final float cullTop = cullBottom + cullingArea.getHeight();
                if (isTransform()) {

                    // Draw order runs from the last child down to just after the selected one,
                    // then from the first child up to the selected one. For example, 5 children
                    // with selectedIndex 2 draw 4, 3, 0, 1, 2, so nearer items overlap farther
                    // ones and the selected item is on top.
                    for (int i = count-1; i > selectedIndex; i--) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        float cx = child.getX();
                        float cy = child.getY();
                        // A child is drawn only when its unscaled bounds overlap the culling
                        // rectangle.
                        if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom) {
                            child.draw(batch, parentAlpha);
                        }
                    }
                    for (int i = 0; i <= selectedIndex; i++) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        float cx = child.getX();
                        float cy = child.getY();
                        if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom) {
                            child.draw(batch, parentAlpha);
                        }
                    }

                    batch.flush();
                } else {
                    // Without a group transform, the group's position is added to each child while
                    // it draws and removed afterwards, and the group's own position is zeroed for
                    // the duration and restored at the end.
                    float offsetX = getX(), offsetY = getY();

                    setX(0.0f);
                    setY(0.0f);

                    for (int i = count-1; i > selectedIndex; i--) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        float cx = child.getX();
                        float cy = child.getY();
                        if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom) {
                            child.setX(cx + offsetX);
                            child.setY(cy + offsetY);
                            child.draw(batch, parentAlpha);
                            child.setX(cx);
                            child.setY(cy);
                        }
                    }
                    for (int i = 0; i <= selectedIndex; i++) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        float cx = child.getX();
                        float cy = child.getY();
                        if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom) {
                            child.setX(cx + offsetX);
                            child.setY(cy + offsetY);
                            child.draw(batch, parentAlpha);
                            child.setX(cx);
                            child.setY(cy);
                        }
                    }

                    setX(offsetX);
                    setY(offsetY);
                }
            } else {
                // No culling, draw all children.
                if (isTransform()) {

                    for (int i = count-1; i > selectedIndex; i--) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        child.draw(batch, parentAlpha);
                    }
                    for (int i = 0; i <= selectedIndex; i++) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        child.draw(batch, parentAlpha);
                    }
                    batch.flush();
                } else {
                    // No transform for this group, offset children.
                    float offsetX = getX(), offsetY = getY();
                    setX(0.0f);
                    setY(0.0f);

                    for (int i = count-1; i > selectedIndex; i--) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        float cx = child.getX();
                        float cy = child.getY();
                        child.setX(cx + offsetX);
                        child.setY(cy + offsetY);
                        child.draw(batch, parentAlpha);
                        child.setX(cx);
                        child.setY(cy);
                    }
                    for (int i = 0; i <= selectedIndex; i++) {
                        Actor child = childrenArray[i];
                        if (!child.isVisible()) {
                            continue;
                        }
                        float cx = child.getX();
                        float cy = child.getY();
                        child.setX(cx + offsetX);
                        child.setY(cy + offsetY);
                        child.draw(batch, parentAlpha);
                        child.setX(cx);
                        child.setY(cy);
                    }
                    setX(offsetX);
                    setY(offsetY);
                }
            }
            children.end();
        }
    }
}
