/*
 * Lays out ListItem rows in one column and can narrow them to those whose header text contains a
 * case-insensitive filter. Each item keeps its list in owner, and every ListItem.refreshLayout
 * calls refresh, which clears the table and re-adds the rows from items, or from filteredItems
 * while a filter is set. The optional emptyLabel appears when the shown array is empty. While
 * filtering, its text is swapped for the placeholder and restored once the filter is cleared.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;

/**
 * List of expandable items that can be filtered by their text
 */
public class FilterableList extends Table {
	/**
	 * Each added item appears once, compared by identity, in insertion order; rows are rebuilt
	 * from here when no filter is set.
	 */
	protected Array<ListItem> items = new Array<ListItem>(0);
	/**
	 * Stored lowercased; an empty string means no filter.
	 */
	protected String filter = "";
	/**
	 * The matching subset; applyFilter only appends, so its callers clear it first.
	 */
	protected Array<ListItem> filteredItems = new Array<ListItem>(0);
	private String placeholder = "";
	protected Label emptyLabel;
	/**
	 * The empty label's own text, saved while the placeholder replaces it during filtering; null
	 * when nothing is swapped.
	 */
	private String originalText;

	public FilterableList() {
		this(false);
	}

	/**
	 * @param hasEmptyLabel whether a label is shown when the list is empty
	 */
	public FilterableList(boolean hasEmptyLabel) {
		super();
		reset();
		top().left();
		defaults().fill().expandX().left();
		if (hasEmptyLabel) {
			// Created only on request; each method here that uses emptyLabel checks it for null.
			emptyLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.GRAY,
					MessageText.getText(777));
		}
	}
	public Label getEmptyLabel(){
		return emptyLabel;
	}
	public void clearItems() {
		// The filter string is kept, so items added later are still filtered.
		clearChildren();
		items.clear();
		filteredItems.clear();
		refresh();
	}

	public void addItem(ListItem item) {
		if (!items.contains(item, true)) {
			items.add(item);
			// This row is short-lived: refresh below rebuilds all rows from items or
			// filteredItems.
			super.add(item);
			row();
			item.owner = this;
			// An active filter is reapplied, so a matching new item is shown.
			if (isFiltering()) {
				filteredItems.clear();
				applyFilter();
			}
			refresh();
		}
	}

	public void refresh() {
		// An active filter shows only its matches, so an empty result shows the empty label
		// instead of all items.
		if (isFiltering()) {
			rebuild(filteredItems);
		} else
			rebuild(items);
	}

	private void rebuild(Array<ListItem> arrayItems) {
		// Rows are rebuilt from scratch, so the order always follows the array passed in.
		clearChildren();
		top().left();
		defaults().fillX().expandX().left();

		for (int i = 0; i < arrayItems.size; i++) {
			// Null entries are skipped but still count toward size, so an array holding only nulls
			// shows neither items nor the empty label.
			if (arrayItems.get(i) != null) {
				add(arrayItems.get(i));
				row();
				arrayItems.get(i).owner = this;
			}
		}
		if (arrayItems.size == 0 && emptyLabel != null) {
			add(emptyLabel).pad(0);
		}
		// pack sizes the table to its rows, so the list's height follows the number of items and
		// how far they are expanded.
		invalidateHierarchy();
		layout();
		pack();

	}

	public void setFilter(String text) {
		// A null text throws here. Example: filter "AB" becomes "ab" and matches an item labelled
		// "Cab".
		filter = text.toLowerCase();

		filteredItems.clear();
		if (filter.length() > 0) {
			// Matches are collected before the placeholder swap because setEmptyText refreshes and
			// must already see them.
			applyFilter();
			filteredItems.shrink();
			if (emptyLabel != null) {
				// originalText is saved only on the first filtered call, so changing the filter
				// never stores the placeholder as the original.
				if (originalText == null)
					originalText = emptyLabel.getText().toString();
				if (!emptyLabel.getText().equals(placeholder))
					setEmptyText(placeholder);
			}

			rebuild(filteredItems);
		} else {
			if (originalText != null) {
				// setEmptyText refreshes once, and the rebuild below lays out the full list again.
				setEmptyText(originalText);
				originalText = null;
			}
			rebuild(items);
		}
	}

	protected void applyFilter() {
		// Matching uses the header text at call time, so renaming an item with setText changes the
		// filtered set only when the filter is applied again.
		for (ListItem item : items) {
			if (item != null
					&& item.textLabel.getText().toString().toLowerCase()
							.contains(filter))
				filteredItems.add(item);
		}
	}

	/**
	 * Text be displayed
	 * @param text emptyLabel text
	 */
	public void setEmptyText(String text) {
		if (emptyLabel != null) {
			// refresh follows so that the list lays out the resized label again.
			emptyLabel.setText(text);
			emptyLabel.pack();
			refresh();
		}
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public boolean isFiltering() {
		return filter.length() > 0;
	}

	/**
	 * A row with a touchable header (optional icon, text, count, right icon), a childrenTable
	 * listing sub items while expanded, and an arrow row shown only with showExtra. Changes go
	 * through refreshLayout, which repacks the item and asks the owning list to rebuild.
	 */
	public static class ListItem extends Table {
		protected ListItemStyle style;
		protected Table childrenTable;
		protected Label countLabel;
		protected Image iconImage;
		protected Image rightIcon;
		protected Label textLabel;
		protected Table headerRow;
		protected Image arrowIcon;
		protected Label emptyLabel;

		protected FilterableList owner;
		/**
		 * Starts expanded, but childrenTable stays empty until refreshLayout first runs, for
		 * example from addSubItem or setExpanded.
		 */
		protected boolean expanded = true;
		protected Array<Table> subItems = new Array<Table>(0);
		protected boolean showCount = true;
		protected boolean selectable = true;
		protected boolean showIcon = true;
		protected boolean showExtra = false;
		protected boolean rowVisible = true;

		public ListItem(String text, boolean hasEmptyLabel, ListItemStyle style) {
			super();
			this.style = style;
			reset();
			setBackground(style.background);

			childrenTable = new Table();
			childrenTable.left();
			childrenTable.defaults().left().expandX().fillX()
					.height(style.rowHeight);

			iconImage = new Image();
			iconImage.setScaling(Scaling.fit);
			rightIcon = new Image();
			rightIcon.setScaling(Scaling.none);

			textLabel = UiFactory.createLabel(style.font, style.fontColor, text);
			textLabel.setAlignment(Align.left);

			countLabel = UiFactory.createLabel(style.font, style.fontColor, "");
			countLabel.setAlignment(Align.left);

			arrowIcon = new Image(GameController.game.assets.arrowDrawable);

			left();
			defaults().left().expandX().fillX();

			headerRow = new Table();
			headerRow.setTouchable(Touchable.enabled);
			headerRow.setBackground(style.headerBackground);
			headerRow.left();
			headerRow.defaults().padLeft(ScreenMetrics.margin)
					.height(style.headerHeight).left(); // header: icon, text, count, right icon
			// setShowIcon(false) at the end of the constructor rebuilds the header without this
			// icon cell.
			headerRow.add(iconImage).size(style.iconSize > 0 ? style.iconSize : headerRow.defaults().getMinHeight());
			headerRow.add(textLabel).expandX();
			headerRow.add(countLabel).fillX().expandX();
			headerRow.add(rightIcon).right()
					.size(style.headerHeight - 6).padRight(ScreenMetrics.margin);

			// Half height only until refreshLayout sets this cell to the full headerHeight.
			add(headerRow).height(style.headerHeight / 2);
			row();
			add(childrenTable); // sub items, one per row
			row();
			add(arrowIcon);
			// Listener for tap event
			headerRow.addListener(new ExpandToggleListener(this));

			if (hasEmptyLabel) {
				emptyLabel = UiFactory.createLabel(style.countFont, style.countColor, "");
			}
			setShowIcon(false);
			setShowExtra(false);
		}

		public void setHeaderTouchable(boolean touchable) {
			if (touchable)
				headerRow.setTouchable(Touchable.enabled);
			else
				headerRow.setTouchable(Touchable.disabled);
		}

		public void setExpanded(boolean expanded) {
			// Non-selectable items ignore expand and collapse, including taps on the header.
			if (selectable) {
				this.expanded = expanded;
				refreshLayout();
			}
		}

		public void setSelectable(boolean selectable) {
			this.selectable = selectable;
		}

		public void addSubItem(Table subItem) {
			if (!subItems.contains(subItem, true)) {
				subItems.add(subItem);
				refreshLayout();
			}
		}

		public void removeSubItem(Table subItem) {
			subItems.removeValue(subItem, true);
			subItems.shrink();
			refreshLayout();
		}

		public Array<Table> getSubItems() {
			return subItems;
		}

		public void clearSubItems() {
			subItems.clear();
			subItems.shrink();
			refreshLayout();
		}

		public void refreshLayout() {

			Cell<Table> headerRowCell = getCell(headerRow);
			// The cell is found by its actor, so it is absent while setRowVisible(false) has
			// removed the header.
			if (headerRowCell != null)
				headerRowCell.height(style.headerHeight);

			childrenTable.clearChildren();
			if (expanded) {
				if (style.minusIcon != null) {
					iconImage.setDrawable(style.minusIcon);
					iconImage.layout();
				}
				for (int i = 0; i < subItems.size; i++) {
					Table subItem = subItems.get(i);
					if (subItem != null) {
						childrenTable.add(subItem).pad(0).fillX().expandX()
								.padLeft(style.indent);
						childrenTable.row();
					}
				}
				if (subItems.size == 0 && emptyLabel != null) {
					childrenTable.add(emptyLabel).pad(0.0f)
							.height(emptyLabel.getPrefHeight());
				}
			} else {
				if (style.plusIcon != null) {
					iconImage.setDrawable(style.plusIcon);
					iconImage.layout();
				}
			}
			updateCount();
			// When the count shows, it takes the spare width and textLabel keeps its own size, so
			// the count sits right after the text; otherwise textLabel takes the width. Both
			// lookups need both labels in headerRow.
			if (countLabel.isVisible()) {
				headerRow.getCell(countLabel).fillX().expandX();
				headerRow.getCell(textLabel).fill(false, false)
						.expand(false, false);
			} else {
				headerRow.getCell(textLabel).fillX().expandX();
				headerRow.getCell(countLabel).fill(false, false)
						.expand(false, false);
			}

			invalidateHierarchy();
			layout();
			pack();

			// A change to one item rebuilds the whole owning list, which re-adds and repacks each
			// item.
			if (owner != null)
				owner.refresh();
		}

		protected void updateCount() {
			// Example: three sub items show "(3)"; the label is hidden when showCount is false or
			// there are no sub items.
			countLabel.setText("(" + subItems.size + ")");
			countLabel.setVisible(showCount && subItems.size > 0);
		}

		public String getText() {
			return textLabel.getText().toString();
		}

		public void setIndent(float indent) {
			headerRow.padLeft(indent);
		}

		public void setEmptyText(String text) {
			if (emptyLabel != null) {
				emptyLabel.setText(text);
				emptyLabel.layout();
				emptyLabel.pack();
				refreshLayout();
			}
		}

		public void setText(String text) {
			textLabel.setText(text);
			textLabel.layout();
			headerRow.layout();
			invalidate();
		}

		public void setShowCount(boolean showCount) {
			this.showCount = showCount;
			// Sets visibility directly, even with no sub items; the next refreshLayout applies the
			// sub-item rule again.
			countLabel.setVisible(showCount);

		}

		public void setShowExtra(boolean showExtra) {
			this.showExtra = showExtra;
			arrowIcon.setVisible(showExtra);
		}

		public void setArrowIcon(Drawable newIcon) {
			arrowIcon.setDrawable(newIcon);
		}

		public void setRowVisible(boolean showRow) {
			rowVisible = showRow;
			if (!showRow) {
				// Once detached, the header takes no part in layout and refreshLayout leaves its
				// height alone.
				removeActor(headerRow);
			} else if (headerRow.getParent() == null) {
				// The header's cell is kept as the first cell after removal.
				getCells().first().setActor(headerRow);
			}
			headerRow.setVisible(showRow);
		}

		public ListItemStyle getStyle() {
			return style;
		}

		public void setShowIcon(boolean showIcon) {

			// The header is rebuilt in the constructor's order: the icon only when shown, then
			// text, count and right icon, because refreshLayout looks up the cells of textLabel
			// and countLabel.
			headerRow.clearChildren();

			if (showIcon) {
				// Same plus/minus choice as refreshLayout, so the icon matches the current
				// expanded state.
				if (expanded) {
					if (style.minusIcon != null) {
						iconImage.setDrawable(style.minusIcon);
						iconImage.layout();
					}
				} else {
					if (style.plusIcon != null) {
						iconImage.setDrawable(style.plusIcon);
						iconImage.layout();
					}
				}

				headerRow.add(iconImage).size(
						style.iconSize > 0 ? style.iconSize : headerRow.defaults().getMinHeight());
			} else {
				iconImage.setDrawable(null);
			}
			headerRow.add(textLabel).expandX();
			headerRow.add(countLabel).fillX().expandX();
			headerRow.add(rightIcon).right()
					.size(style.headerHeight - 6).padRight(ScreenMetrics.margin);
			this.showIcon = showIcon;
			iconImage.setVisible(this.showIcon);
		}

		public Table getHeaderRow() {
			return headerRow;
		}

		public Label getTextLabel() {
			return textLabel;
		}

		public static class ListItemStyle {
			public Drawable headerBackground; // header of Item
			public Drawable background; // background of Item
			public BitmapFont font = GameController.game.assets.defaultFont; // font
			public Color fontColor = Color.WHITE;
			public int rowHeight = ScreenMetrics.cellSize;
			public BitmapFont countFont = GameController.game.assets.defaultFont;
			public Color countColor = Color.GRAY;
			public Drawable plusIcon, minusIcon;
			public int indent = 0;
			/** Side of the header icon; 0 sizes it to the header row's height. */
			public int iconSize = 0;
			/**
			 * Computed from the default font when the style is built, so assigning font later does
			 * not update it; e.g. line height 20 with margin 8 gives 36. The full constructor
			 * replaces this value.
			 */
			public int headerHeight = (int) (Math.max(font.getCapHeight(),
					font.getLineHeight()) + ScreenMetrics.margin * 2);

			public ListItemStyle() {
				// The plus and minus icons come from the skin's Tree style when one is returned.
				Tree.TreeStyle treeStyle = GameController.game.assets.skin
						.get(Tree.TreeStyle.class);
				if (treeStyle != null) {
					plusIcon = treeStyle.plus;
					minusIcon = treeStyle.minus;
				}
			}

			public ListItemStyle(Drawable headerBackground,
					Drawable background, BitmapFont font, Color fontColor,
					int rowHeight, int headerHeight) {
				// this() loads the skin icons first, then the given values replace the defaults.
				this();
				this.headerBackground = headerBackground;
				this.background = background;
				this.font = font;
				this.fontColor = fontColor;
				this.rowHeight = rowHeight;
				this.headerHeight = headerHeight;
			}
		}
	}
}
