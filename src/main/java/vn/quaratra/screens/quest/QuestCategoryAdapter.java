/*
 * Feeds quest categories to a list. setItems replaces the contents of both items and
 * filteredItems, and count, getItem and findSelected all read filteredItems. selectedId is static,
 * so every adapter shares it, and each new adapter resets it to 1. obtainActor reuses a stale
 * QuestCategoryView when given one, resets its background, fills it and marks it selected when its
 * id matches. setSelectedId updates the shared id and notifies listeners.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.quest.QuestCategory;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;

public class QuestCategoryAdapter extends ListenerList {
    private static int selectedId;

    private Array<QuestCategory> items = new Array<QuestCategory>();
    private Array<QuestCategory> filteredItems = new Array<QuestCategory>();

    public QuestCategoryAdapter() {
        selectedId = 1;
    }

    @Override
    public int getCount() {
        return filteredItems.size;
    }

    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    public void clearAll() {

        items.clear();
        filteredItems.clear();
    }

    public void setItems(Array<?> items2) {
        clearAll();

        // A null or empty array, or one whose first element is not a QuestCategory, leaves the
        // adapter empty. Only the first element is type-checked.
        if (items2 == null || items2.size <= 0 || !(items2.first() instanceof QuestCategory))
            return;

        items.addAll((Array<? extends QuestCategory>) items2);
        filteredItems.addAll((Array<? extends QuestCategory>) items2);
    }

    @Override
    public Actor obtainActor(int position, Actor stale, Group parent) {
        final QuestCategoryView cell;

        if (stale == null) {
            cell = new QuestCategoryView();
        } else {
            cell = (QuestCategoryView) stale;
        }

        // The background must be set before setSelected, because setSelected(false) leaves it
        // unchanged. Without this line, a reused cell would keep its selected background.
        cell.background = GameController.game.assets.rowBackground;
        cell.setCategory((QuestCategory) getItem(position));
        cell.setSelected(((QuestCategory) getItem(position)).getId() == selectedId);

        return cell;
    }

    public void setSelectedId(Integer selectedId) {
        QuestCategoryAdapter.selectedId = selectedId;
        notifyListeners();
    }

    // Falls back to the first category when none has the selected id
    public QuestCategory findSelected() {
        for (QuestCategory category : filteredItems) {
            if (category.getId() == selectedId) {
                return category;
            }
        }
        // This pass returns the first filtered category; when filteredItems is empty the method
        // returns null.
        for (QuestCategory category : filteredItems) {
            if (filteredItems != null) {
                if (category.getId() == filteredItems.get(0).getId()) {
                    return category;
                }
            }
        }
        return null;
    }
}
