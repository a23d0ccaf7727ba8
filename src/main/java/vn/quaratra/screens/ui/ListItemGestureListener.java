/*
 * Turns taps and long presses on a list row into the ListView's click and long-press callbacks,
 * passing the row's current data item. Nothing happens if the matching callback is null.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class ListItemGestureListener extends ActorGestureListener {
    final ListView listView;
    final ListItem item;

    ListItemGestureListener(ListView listView, ListItem item) {
        this.listView = listView;
        this.item = item;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (listView.itemClickListener != null) {
            GameController.onClick();
            listView.itemClickListener.actionPerformed(item.item);
        }
    }

    @Override
    public boolean longPress(Actor actor, float x, float y) {
        if (listView.longPressListener != null) {
            GameController.onClick();
            listView.longPressListener.actionPerformed(item.item);
        }
        // The long press is reported as handled even when no callback is set.
        return true;
    }
}
