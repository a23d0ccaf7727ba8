/*
 * Drop-down selector built on a Button that shows the current item, with an optional icon, in a
 * container; clicking toggles a pop-up. The pop-up is a full-viewport Group added to the stage,
 * holding a ScrollPane around an ItemList that draws the strings itself and selects by touch
 * height. Opening places the pane below or above the button and scales it in; closing scales it
 * out, queues RemoveGroupAction and passes the selected index to the ActionCallback. The package's
 * small listener and action classes carry out these steps.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Cullable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class SelectBoxEx extends Button {

    /**
     * Package-visible so the listener classes can read and show the selection.
     */
    ItemList list;

    Label label;
    // Image icon
    private Image image;
    /**
     * Icons by item index, read by setIndex; while null the icon image stays empty.
     */
    private Array<Drawable> drawables;


    private ClipGroup container;

    // view
    boolean open = false;
    private ScrollPane scrollPane;
    /**
     * Full-viewport overlay; touches outside the scroll pane land on it and close the drop-down.
     */
    Group group;

    private ActionCallback listener;

    private boolean ready = false;

    public SelectBoxEx(String[] items, SelectBoxStyleEx style, ActionCallback listener) {
        super(new ButtonStyle());

        init(items, style, listener);


    }

    private void init(String[] items, SelectBoxStyleEx selectStyle, ActionCallback listener) {
        this.listener = listener;

        ButtonStyle style = getStyle();
        // style
        style.up = selectStyle.background;
        // Down reuses the up drawable, so the button keeps its look while pressed.
        style.down = style.up;

        //////// CREATE VIEW ////////
        group = new Group();
        // Covering the whole viewport lets a touch anywhere outside the list reach
        // CloseTouchListener.
        group.setSize(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT);


        // list
        ListStyleEx listStyle = new ListStyleEx();
        listStyle.font = selectStyle.font;
        listStyle.selection = selectStyle.listStyle.selection;
        listStyle.fontColorUnselected = selectStyle.fontColor;
        listStyle.fontColorSelected = selectStyle.listStyle.fontColorSelected;
        // The unselected-row background comes from unusedBackground, and the minimum row height
        // from unusedInt.
        listStyle.itemBackground = selectStyle.unusedBackground;
        listStyle.minItemHeight = selectStyle.unusedInt;
        list = new ItemList(items, listStyle);

        // Must follow the list's creation: width is the widest item plus the background's side
        // insets, and height is the background's minimum height.
        setSize(list.getWidth() + selectStyle.background.getLeftWidth() + selectStyle.background.getRightWidth(), style.up.getMinHeight());

        // scroll pane
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        scrollPaneStyle.background = selectStyle.scrollStyle.background;

        scrollPane = new ScrollPane(list, scrollPaneStyle);
        scrollPane.setSmoothScrolling(true);
        // Stops touch-downs on the pane so they never bubble to the group's closing listener.
        scrollPane.addListener(new StopTouchListener(this));

        // group
        group.addActor(scrollPane);

        // label
        Label.LabelStyle labelStyle = new Label.LabelStyle(selectStyle.font, selectStyle.fontColor);
        label = new Label("", labelStyle);
        label.setAlignment(Align.left);

        addListener(new ToggleClickListener(this));
        group.addListener(new CloseTouchListener(this));
        // SelectClickListener closes the pop-up on a click, and LabelChangeListener refreshes the
        // label on each change event fired by ItemList.selectAtY.
        list.addListener(new SelectClickListener(this));
        list.addListener(new LabelChangeListener(this));

        // init selected index
        setIndex(0);

        // image
        image = new Image();
        image.setScaling(Scaling.fit);

        // layout
        padRight(getStyle().up.getRightWidth());
        container = new ClipGroup();

        container.setHeight(getHeight());
        // Bottom pad is half the background height minus half the label height, minus its top and
        // bottom insets; with height 40, label 20 and insets 5+5 it is 20 - 10 - 10 = 0.
        add(container).expandX().fillX().padLeft(6).padBottom(style.up.getMinHeight() / 2 - label.getHeight() / 2 - style.up.getTopHeight() - style.up.getBottomHeight());
        container.addActor(image);
        container.addActor(label);
        layout();

    }

    /**
     * Behaves like setIndex; the label is set from the list's selection even when the index is
     * rejected.
     */
    public void selectIndex(final int index) {
        setIndex(index);

        label.setText(list.getSelectedItem());
    }

    /**
     * Changes the style in place, then reassigns it so the label takes the new colour.
     */
    public void setFontColor(Color fontColor) {
        label.getStyle().fontColor = fontColor;
        label.setStyle(label.getStyle());

    }

    public void setOpen(boolean open) {
        // Maps local (-x, -y) to (0, 0) in parent space, which localToStageCoordinates then takes
        // as this button's own origin, giving its lower-left corner on the stage when unscaled and
        // unrotated.
        final Vector2 currentCoor = localToStageCoordinates(localToParentCoordinates(new Vector2(-getX(), -getY())));

        this.open = open;
        // Cancels a running open or close animation, including a pending RemoveGroupAction, before
        // the new one starts.
        scrollPane.clearActions();
        if (open) {

            float scrollX = currentCoor.x;
            // Width is the list's preferred width capped at half the viewport, but never below the
            // button's width; at 800 wide with a 200-wide button, a 300 list gives 300 and a 500
            // list gives 400.
            float scrollWidth = Math.max(Math.min(AbstractScreen.VIEWPORT_WIDTH / 2, list.getPrefWidth()), this.getWidth());
            float scrollHeight;
            float scrollY;

            // When the button's top is above the stage's middle, the pane drops below it, no
            // taller than the space beneath or the list; origin Y at its top makes the scale-in
            // grow downward from the button.
            if (currentCoor.y + getHeight() > getStage().getHeight() / 2) {
                scrollHeight = Math.min(currentCoor.y, list.getPrefHeight());
                scrollY = currentCoor.y - scrollHeight;
                scrollPane.setOriginY(scrollHeight);
            } else {
                // Otherwise the pane opens above, capped by the space above the button, half the
                // viewport and the list height; at 480 high with the button at y 100 and 40 high,
                // a long list gets min(340, 240) = 240.
                scrollHeight = Math.min(Math.min(AbstractScreen.VIEWPORT_HEIGHT - (currentCoor.y + getHeight()), AbstractScreen.VIEWPORT_HEIGHT / 2), list.getPrefHeight());
                scrollY = currentCoor.y + getHeight();
                scrollPane.setOriginY(0);
            }

            scrollPane.setSize(scrollWidth, scrollHeight);
            scrollPane.setPosition(scrollX, scrollY);
            scrollPane.setScaleX(1);
            // Starts flattened vertically and grows to full size over 0.2 s.
            scrollPane.setScaleY(0);
            scrollPane.addAction(Actions.scaleTo(1, 1, 0.2f));

            getStage().addActor(group);
            // scroll to selected item
            final float scrollPercent = list.getItems().length > 1
                    ? 1f * list.getSelectedIndex() / (list.getItems().length - 1) : 0f;
            // Selected index over last index puts the selection in view, so item 3 of 7 gives 0.5;
            // lists of one or no items use 0, which avoids dividing by zero.
            scrollPane.setScrollPercentY(scrollPercent);

        } else {
            scrollPane.setOriginX(scrollPane.getWidth() / 2);
            scrollPane.setScaleX(1);
            // Shrinks vertically over 0.2 s, and only then does RemoveGroupAction take the overlay
            // off the stage.
            scrollPane.addAction(Actions.sequence(Actions.scaleTo(1, 0, 0.2f), new RemoveGroupAction(this)));

            // The callback gets the index every time the drop-down closes, whether or not the
            // selection changed.
            if (listener != null) {
                listener.actionPerformed(getSelectedIndex());
            }
        }
        scrollPane.setWidget(list);
        scrollPane.invalidate();

        Gdx.app.debug("SelectBoxEx", list.getSelectedItem());
    }

    /**
     * list.setItems resets the selection to 0; the label follows, and the overlay is removed at
     * once, without animation.
     */
    public void setItems(String[] items) {
        list.setItems(items);
        label.setText(list.getSelectedItem());
        group.remove();
    }

    /**
     * Out-of-range indexes, including any index on an empty list, are logged and ignored, and the
     * selection is left as it was.
     */
    public void setIndex(final int index) {
        if (index >= 0 && index < list.getItems().length) {
            list.setSelectedIndex(index);

            label.setText(list.getSelectedItem());

            if (drawables != null && list.getSelectedIndex() < drawables.size) {
                image.setDrawable(drawables.get(list.getSelectedIndex()));
                layout();
            }
        } else {
            Gdx.app.error("SelectBoxEx", "loi index : " + index + " _ length : " + list.getItems().length);
        }
    }

    /**
     * findIndex already stores the match, or -1, as the selection. Missing text resets to item 0
     * but still returns -1, so callers can tell it was not found.
     */
    public int selectByText(String text) {
        final int index = list.findIndex(text);
        if (index < 0) {
            setIndex(0);
        } else {
            label.setText(list.getSelectedItem());
        }

        return index;
    }

    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    public String getSelectedText() {
        return list.getSelectedItem();
    }


    /**
     * Preferred size is the size fixed in init, so table layout does not resize the button from
     * its children.
     */
    @Override
    public float getPrefWidth() {
        return getWidth();
    }

    /**
     * Widest item text as measured by ItemList.setItems; OptionRow sizes its cell from it.
     */
    public float getItemWidth() {
        return list.maxItemWidth;
    }

    @Override
    public float getPrefHeight() {
        return getHeight();
    }

    public ItemList getList() {
        return list;
    }

    /**
     * With an icon, the icon is a square of the container height less half a margin and the label
     * sits to its right; without one, the label starts half a margin in. For a 40-high container
     * and margin 8: icon 36x36 at (4, 2), label x = 4 + 40 = 44, centred vertically.
     */
    @Override
    public void layout() {
        super.layout();
        final float margin = ScreenMetrics.margin / 2;
        if (image.getDrawable() != null) {
            image.setSize(container.getHeight() - margin, container.getHeight() - margin);
            image.setPosition(margin, margin / 2);

            label.setPosition(margin + image.getRight(), container.getHeight() / 2 - label.getHeight() / 2);
        } else {
            label.setPosition(margin, container.getHeight() / 2 - label.getHeight() / 2);
        }
    }

    public Image getIcon() {
        return image;
    }


    /**
     * Widget that draws its strings itself in equal-height rows from the top, with a selection
     * drawable behind the selected row; as Cullable it skips rows outside the area the scroll pane
     * shows.
     */
    public static class ItemList extends Widget implements Cullable {
        private ListStyleEx style;
        private String[] items;
        private int selectedIndex;
        private Rectangle cullingArea;
        private float maxItemWidth;
        private float totalHeight;
        private float itemHeight;
        private float textPadX, textPadY;
        public ActionCallback listener;

        public ItemList(Object[] items, ListStyleEx style) {

            setStyle(style);
            setItems(items);
            setWidth(getPrefWidth());
            setHeight(getPrefHeight());

            addListener(new ListTouchListener(this));
        }

        /**
         * Row index counts down from the top: height 120, row 40 and touch y 90 give (120 - 90) /
         * 40 = 0.75, so row 0, clamped to the list. If a listener cancels the change event, the
         * old index comes back, and listener hears only changes that stick.
         */
        void selectAtY(float y) {
            final int oldIndex = selectedIndex;
            selectedIndex = (int) ((getHeight() - y) / itemHeight);
            selectedIndex = Math.max(0, selectedIndex);
            selectedIndex = Math.min(items.length - 1, selectedIndex);
            if (oldIndex != selectedIndex) {
                ChangeListener.ChangeEvent event = Pools.obtain(ChangeListener.ChangeEvent.class);

                if (fire(event)) {
                    selectedIndex = oldIndex;
                }
                Pools.free(event);
            }

            if (listener != null && oldIndex != selectedIndex) {
                listener.actionPerformed(selectedIndex);
            }
        }

        public void setStyle(ListStyleEx style) {
            if (style == null) {
                throw new IllegalArgumentException("style cannot be null.");
            }
            this.style = style;

            // With items already set, they are re-measured with the new style.
            if (items != null) setItems(items);
            else invalidateHierarchy();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            final BitmapFont font = style.font;
            final Drawable selection = style.selection;
            final Color fontColorSelected = style.fontColorSelected;
            final Color fontColorUnselected = style.fontColorUnselected;
            final Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            final float x = getX();
            final float y = getY();
            // Rows span at least the parent's width, so the highlight fills the scroll pane even
            // for short items.
            float width = maxItemWidth;
            if (this.getParent() != null) {
                width = Math.max(this.getParent().getWidth(), width);
            }
            // Unselected colour is the default; the selected row switches to its own colour and
            // restores this one after its text is drawn.
            font.setColor(fontColorUnselected.r, fontColorUnselected.g, fontColorUnselected.b, fontColorUnselected.a * parentAlpha);
            float itemY = getHeight();
            for (int i = 0; i < items.length; i++) {
                // A row is drawn when it overlaps the culling area; once a row lies wholly below
                // that area, the loop stops, since the rest are lower still.
                if (cullingArea == null || (itemY - itemHeight <= cullingArea.y + cullingArea.height && itemY >= cullingArea.y)) {
                    if (selectedIndex == i) {
                        selection.draw(batch, x, y + itemY - itemHeight, width, itemHeight);
                        font.setColor(fontColorSelected.r, fontColorSelected.g, fontColorSelected.b, fontColorSelected.a * parentAlpha);
                    } else {
                        if (style.itemBackground != null)
                            style.itemBackground.draw(batch, x, y + itemY - itemHeight, width, itemHeight);
                        font.setColor(fontColorUnselected.r, fontColorUnselected.g, fontColorUnselected.b, fontColorUnselected.a * parentAlpha);
                    }
                    // Text starts at the selection's left inset plus one margin, textPadY below
                    // the row's top.
                    font.draw(batch, items[i], x + textPadX + ScreenMetrics.margin, y + itemY - textPadY);
                    if (selectedIndex == i)
                        font.setColor(fontColorUnselected.r, fontColorUnselected.g, fontColorUnselected.b, fontColorUnselected.a * parentAlpha);
                } else {
                    if (itemY < cullingArea.y) break;
                }
                itemY -= itemHeight;
            }
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int index) {
            if (index < 0 || index >= items.length)
                throw new GdxRuntimeException("index must be >= 0 and < " + items.length + ": " + index);
            selectedIndex = index;
        }

        public String getSelectedItem() {
            // Returns null on an empty list; otherwise selectedIndex must be in range.
            return items.length == 0 ? null : items[selectedIndex];
        }

        /**
         * Side effect: the match, or -1, becomes the selected index.
         */
        public int findIndex(String text) {
            selectedIndex = -1;
            final int length = items.length;
            for (int i = 0; i < length; i++) {
                if (items[i].equals(text)) {
                    selectedIndex = i;
                    break;
                }
            }
            return selectedIndex;
        }

        public void setItems(Object[] items) {
            if (items == null) throw new IllegalArgumentException("items cannot be null.");
            // Other arrays are converted with String.valueOf, so a null entry becomes the text
            // "null".
            if (!(items instanceof String[])) {
                String[] strings = new String[items.length];
                for (int i = 0, n = items.length; i < n; i++) {
                    strings[i] = String.valueOf(items[i]);
                }
                this.items = strings;

            } else {
                this.items = (String[]) items;
            }
            this.selectedIndex = 0;

            final BitmapFont font = style.font;
            final Drawable selection = style.selection;

            // BitmapFont descent is negative, so this adds twice its size: cap 20, descent -5 and
            // insets 4+4 give 20 + 10 + 8 = 38, then raised to minItemHeight.
            itemHeight = font.getCapHeight() - font.getDescent() * 2;
            itemHeight += selection.getTopHeight() + selection.getBottomHeight();
            itemHeight = Math.max(style.minItemHeight, itemHeight);

            textPadX = selection.getLeftWidth();
            // Centres one font line vertically inside the row.
            textPadY = (itemHeight - font.getLineHeight()) / 2;

            maxItemWidth = 0f;
            for (int i = 0; i < this.items.length; i++) {
                maxItemWidth = Math.max(TextUtils2.textWidth(font, this.items[i]), maxItemWidth);
            }

            totalHeight = this.items.length * itemHeight;

            invalidateHierarchy();
        }

        public String[] getItems() {
            return items;
        }

        @Override
        public float getPrefWidth() {
            return maxItemWidth;
        }

        @Override
        public float getPrefHeight() {
            return totalHeight;
        }

        @Override
        public void setCullingArea(Rectangle cullingArea) {
            this.cullingArea = cullingArea;
        }
    }

    /**
     * List style plus an optional unselected-row background and a minimum row height, 0 by
     * default.
     */
    private static class ListStyleEx extends List.ListStyle {
        public Drawable itemBackground;
        public int minItemHeight;

        public ListStyleEx() {
            super();
            minItemHeight = 0;
        }
    }

    /**
     * Starts from the skin's select box style and gives itself new copies of the scroll and list
     * styles, so setting fields on them leaves the skin's own style objects unchanged.
     */
    public static class SelectBoxStyleEx extends SelectBox.SelectBoxStyle {
        public Drawable unusedBackground;
        public int unusedInt;

        public SelectBoxStyleEx(Skin skin) {
            super(skin.get(SelectBox.SelectBoxStyle.class));
            this.scrollStyle = new ScrollPane.ScrollPaneStyle(skin.get(ScrollPane.ScrollPaneStyle.class));
            this.listStyle = new List.ListStyle(skin.get(List.ListStyle.class));
        }
    }
}
