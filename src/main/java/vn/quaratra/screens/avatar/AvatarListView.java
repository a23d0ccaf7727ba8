/*
 * Adapter for the avatar grid: it holds the avatar list and hands out recycled AvatarItem cells,
 * each bound to one avatar. Only the avatar whose id equals the shared boughtId is marked as
 * bought. Every cell it creates shares one purchase handler built around this view.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaratra.screens.ui.list.ListenerList;
import vn.me.a.screen.ActionCallback;

public class AvatarListView extends ListenerList {

    /**
     * Static, so all instances share it; -1 matches no avatar until a purchase succeeds.
     */
    public static int boughtId = -1;
    
    private Array<Avatar> avatars = new Array<Avatar>();

    private ActionCallback clickHandler = new AvatarPurchaseHandler(this);

    private float cellWidth;

    private float cellHeight;

    public AvatarListView(float cellWidth, float cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    @Override
    public int getCount() {
        return avatars.size;
    }

    public Object getItem(int position) {
        return avatars.get(position);
    }

    public void clear() {
        avatars.clear();
    }

    public void setItems(Array<? extends Object> items) {
        this.clear();
        // Only the first element is type-checked; null, empty or non-Avatar input leaves the list
        // empty after the clear.
        if (null != items && items.size > 0 && items.first() instanceof Avatar) {
            this.avatars.addAll((Array<? extends Avatar>) items);
        }
    }

    @Override
    public Actor obtainActor(int position, Actor convertView, Group parent) {
        AvatarItem actor;
        if (convertView == null) {
            actor = new AvatarItem(cellWidth, cellHeight, clickHandler);
        } else {
            actor = (AvatarItem) convertView;
        }
        Avatar item = (Avatar) getItem(position);
        // The flag is overwritten on each bind, so any avatar whose id differs from boughtId shows
        // as not bought, even if it was flagged before.
        item.bought = boughtId == item.id ? 1 : 0;
        actor.bind((Avatar) this.getItem(position));
        return actor;
    }

}
