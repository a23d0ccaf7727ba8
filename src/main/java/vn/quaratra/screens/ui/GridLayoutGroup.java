package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

/**
 * Arranges its children in a grid of equal cells, each as large as the biggest child, inside the
 * background drawable's padding, and grows its own height to fit the rows. layoutChildren reads
 * the current width and must be called after the width is set and the children are added; it moves
 * children but never resizes them. It picks a cell origin per alignment and then placeActor
 * positions each child inside its cell. Children fill the grid row by row; rows run downward from
 * the top for alignment 7, upward from the bottom for 6, and as a vertically centred block
 * otherwise.
 */
public class GridLayoutGroup extends ClipGroup {
    private boolean limitColumns;
    private int alignment;
    private int paddingX, paddingY;

    public GridLayoutGroup(Drawable drawable) {
        setLimitColumns(true);
        background = drawable;
        // Alignment 7 starts rows at the top and centres each child horizontally in its cell.
        setAlignment(7);
    }

    public void setLimitColumns(boolean flag) {
        limitColumns = flag;
    }

    // 6: bottom, 7: top, 9: right, 10: centre; other values align to the left
    public void setAlignment(int align) {
        alignment = align;
    }

    public void layoutChildren() {
        Array<Actor> children = getChildren();
        // With no children the group collapses to zero height.
        if (children.size == 0) {
            setHeight(0);
            return;
        }

        // Starting at 1 keeps the column division below from dividing by zero when every child has
        // zero size.
        int childW = 1;
        int childH = 1;
        for (int i = 0; i < children.size; i++) {
            Actor child = children.get(i);
            if (child == null)
                continue;
            childW = Math.round(Math.max(childW, child.getWidth()));
            childH = Math.round(Math.max(childH, child.getHeight()));
        }

        int padLeft = 0;
        int padRight = 0;
        int padBottom = 0;
        int padTop = 0;
        if (background != null) {
            padLeft = (int) background.getLeftWidth();
            padRight = (int) background.getRightWidth();
            padBottom = (int) background.getBottomHeight();
            padTop = (int) background.getTopHeight();
        }

        int width = (int) getWidth();
        // Example: width 300 with 10 padding on each side leaves 280; children 60 wide give 280 /
        // 60 = 4 columns.
        int availableWidth = Math.max(0, width - padLeft - padRight);
        int cols = availableWidth / childW;
        while ((paddingX + childW) * cols > availableWidth) cols--;
        // Since && binds tighter than ||, this is (limitColumns && cols > count) || cols <= 0:
        // with 3 children and room for 4, cols becomes 3, and when no column fits all children
        // share one row.
        if (limitColumns && cols > children.size || cols <= 0)
            cols = children.size;

        // Ceiling division: 7 children in 3 columns give 2 + 1 = 3 rows.
        int deltaRows = children.size % cols > 0 ? 1 : 0;
        int rows = (children.size / cols) + deltaRows;
        // Cells share the whole available width, so they can be wider than the widest child: 280 /
        // 4 = 70.
        int cellWidth = availableWidth / cols;
        int cellHeight = childH + paddingY;

        // The content height never drops below the current inner height, so repeated layouts only
        // grow the group, apart from the empty case.
        int contentHeight = (int) Math.max(getHeight() - padTop - padBottom, rows * cellHeight);
        int height = padTop + contentHeight + padBottom;
        setHeight(height);

        int col = 0;
        int row = 0;
        int x = 0;
        int y = 0;
        for (int i = 0; i < children.size; i++) {
            Actor child = children.get(i);
            // A null entry is skipped without advancing the column, so it leaves no gap.
            if (child == null)
                continue;
            switch (alignment) {
                case 6:
                    // The leftover width from integer division is split evenly on both sides of
                    // the grid.
                    x = col * cellWidth + (width - cols * cellWidth) / 2;
                    y = padBottom + row * cellHeight;
                    break;
                case 7:
                    x = col * cellWidth + (width - cols * cellWidth) / 2;
                    // Row 0 sits at the top: with contentHeight 200 and cellHeight 50, rows land
                    // at y 150, 100, 50 above padBottom.
                    y = padBottom + contentHeight - cellHeight - row * cellHeight;
                    break;
                case 9:
                    // Columns are filled from the right edge towards the left.
                    x = width - padRight - col * cellWidth - cellWidth;
                    // Centres the block of rows vertically: half of rows * cellHeight plus height
                    // gives the top edge of the first row.
                    y = (rows * cellHeight + height) / 2 - cellHeight - row * cellHeight;
                    break;
                case 10:
                    x = col * cellWidth + (width - cols * cellWidth) / 2;
                    y = (rows * cellHeight + height) / 2 - cellHeight - row * cellHeight;
                    break;
                default:
                    x = padLeft + col * cellWidth;
                    y = (rows * cellHeight + height) / 2 - cellHeight - row * cellHeight;
                    break;
            }

            placeActor(child, x, y, cellWidth, cellHeight, alignment);
            col++;
            if (col == cols) {
                col = 0;
                row++;
            }
        }
    }

    /**
     * Positions an actor inside its cell: 6 bottom-aligned, 7 top-aligned and 9 right-aligned,
     * each centred on the other axis; 8 left-aligned and vertically centred; anything else centred
     * on both axes. Half of the padding is kept from the aligned edge.
     */
    private final void placeActor(Actor actor, int x, int y, int cellWidth, int cellHeight, int alignment) {
        int actorX = 0;
        int actorY = 0;

        switch (alignment) {
            case 6:
                actorX = (int) (x + (cellWidth - actor.getWidth()) / 2);
                actorY = paddingY / 2 + y;
                break;
            case 7:
                actorX = (int) (x + (cellWidth - actor.getWidth()) / 2);
                actorY = (int) (y + cellHeight - actor.getHeight() - paddingY / 2);
                break;
            case 8:
                actorX = x + paddingX / 2;
                actorY = (int) (y + (cellHeight - actor.getHeight()) / 2);
                break;
            case 9:
                actorX = (int) (x + cellWidth - actor.getWidth() - paddingX / 2);
                actorY = (int) (y + (cellHeight - actor.getHeight()) / 2);
                break;
            default:
                actorX = (int) (x + (cellWidth - actor.getWidth()) / 2);
                actorY = (int) (y + (cellHeight - actor.getHeight()) / 2);
                break;

        }

        actor.setPosition(actorX, actorY);
    }
}
