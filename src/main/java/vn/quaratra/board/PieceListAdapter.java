/*
 * List adapter for the move list, holding RowData rows and building a MoveRowView for each
 * position. Rows come from addItem and are read back by getItem. The row at selectedIndex is drawn
 * yellow and the others white. A selectedIndex of -1 means no selection.
 */
package vn.quaratra.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screens.ui.list.ListenerList;

public class PieceListAdapter extends ListenerList {

    private Array<RowData> rows = new Array<RowData>();
    int selectedIndex = -1;

    @Override
    public int getCount() {
        return rows.size;
    }

    public Object getItem(int position) {
        return rows.get(position);
    }

    public void clearItems() {
        rows.clear();
        selectedIndex = -1;
    }

    /**
     * Items of any other type are silently dropped.
     */
    public void addItem(Object item) {
        if (item instanceof RowData) {
            rows.add((RowData) item);
        }
    }

    @Override
    public Actor obtainActor(final int position, Actor modelView, Group viewGroup) {
        MoveRowView row;
        row = (MoveRowView) modelView;
        if (row == null)
            row = new MoveRowView();
        RowData data = (RowData) getItem(position);
        row.setValues(data.cells);
        row.setUserObject(position);
        if (position == selectedIndex) {
            tintRow(row, Color.YELLOW);
        } else {
            tintRow(row, Color.WHITE);
        }
        return row;
    }
    
    /**
     * Sets the index without notifying listeners, unlike select.
     */
    public void setSelectedIndex(int index) {
    	this.selectedIndex = index;
    }
    
    public int getSelectedIndex() {
    	return selectedIndex;
    }
    
    public void tintRow(MoveRowView row, Color color) {
        for (int i = 0; i < row.cellLabels.size; i++) {
            row.cellLabels.get(i).setColor(color);
        }
    }

    /**
     * Unboxing means a null value throws, so pass a valid index or -1.
     */
    public void select(Integer value) {
        selectedIndex = value;
        notifyListeners();
    }
}
