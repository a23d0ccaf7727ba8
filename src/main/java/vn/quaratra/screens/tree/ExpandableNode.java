/*
 * A tree row whose own height is the row itself, with sub-nodes laid out as flat siblings in the
 * NodeList's content group rather than as its children. Its actor map pairs each child actor with
 * a callback that places it: performActions runs those callbacks, and applyLabelValues writes text
 * into actors by name. expand and collapse walk the parent chain up to the NodeList, shifting the
 * rows above so the tree grows downward, then notify the list so it can resize its content and
 * move its own top-level rows.
 */
package vn.quaratra.screens.tree;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;

import vn.me.a.screen.ActionCallback;

public class ExpandableNode extends Group {
	/**
	 * Either the owning NodeList or a parent ExpandableNode; expand, collapse and detach cast it
	 * to one of the two.
	 */
	private Actor parentActor;
	private Array<ExpandableNode> subNodes;
	private ArrayMap<Actor, ActionCallback> actions;
	private ArrayMap<String, Object> labelValues;
	private Image background;
	/**
	 * Package-visible so NodeTouchListener can show it while the row is pressed.
	 */
	Image highlight;
	boolean expanded;
	
	ActionCallback onTap;
	
	public ExpandableNode(Actor parent) {
		parentActor = parent;
		actions = new ArrayMap<Actor, ActionCallback>();
		labelValues = new ArrayMap<String, Object>();
		subNodes = new Array<ExpandableNode>();
		background = new Image();
		highlight = new Image();
		highlight.setVisible(false);
		expanded = false;
		addListener(new NodeTouchListener(this));
	}
	
	@Override
	public float getHeight() {
		// While expanded, this includes every sub-node's height, recursing through expanded
		// sub-nodes, so getNodesHeight and positionItems leave room for open branches.
		return expanded ? super.getHeight() + getSubNodesHeight() : super.getHeight();
	}
	
	public void applyLabelValues() {
		for (ObjectMap.Entry<String, Object> e : labelValues.entries()) {
			if (e.value != null) {
				// Each value goes to the first action actor whose name equals its key; a null
				// actor ends the scan and unnamed actors are skipped.
				Actor[] keys = actions.keys().toArray().toArray(Actor.class);
				for (int i = 0; i < keys.length; i++) {
					Actor actor = keys[i];
					if (actor == null) 
						break;
					if (actor.getName() == null) 
						continue;
					if (actor.getName().equals(e.key)) {
						if (actor instanceof Label) 
							((Label) actor).setText(e.value.toString());
						else if (actor instanceof ImageTextButton) 
							((ImageTextButton) actor).setText(e.value.toString());
						else if (actor instanceof TextButton) 
							((TextButton) actor).setText(e.value.toString());
						break;
					}
				}
			}
		}
	}
	
	public void expand() {
		if (!hasSubNodes()) 
			return;
		expanded = true;
		
		// This node, each ancestor up to the top level, and every sibling listed before any of
		// them move up by the sub-nodes' height, while the rows after stay put. Example: a row at
		// y=100 with two 40-high sub-nodes moves to 180, and the sub-nodes land at 140 and 100,
		// filling the space it left.
		Actor tmp = this;
		do {
			tmp.setY(tmp.getY() + getSubNodesHeight());
			Array<ExpandableNode> nodes = ((ExpandableNode) tmp).getParentSubNodes();
			if (nodes != null) {
				for (int i = 0; i < nodes.size; i++) {
					if (nodes.get(i) == tmp) 
						break;
					nodes.get(i).setY(nodes.get(i).getY() + getSubNodesHeight());
				}
			}
			// The chain must end at a NodeList, because any other parent type fails the cast.
			tmp = ((ExpandableNode) tmp).getParentActor();
		}
		while (!(tmp instanceof NodeList));
		
		
		// add subnodes to tree
		float currentHeight = 0;
		// Each sub-node sits directly below the previous one, measured from this row's new y, and
		// is placed by its actions before it joins the list's content group.
		for (ExpandableNode e : subNodes) {
			currentHeight += e.getHeight();
			e.setY(getY() - currentHeight);
			e.performActions();
			((Group) ((NodeList) tmp).getWidget()).addActor(e);
		}

		((NodeList) tmp).onNodeExpanded(this);
	}
	
	public void collapse() {
		if (!hasSubNodes()) 
			return;
		expanded = false;
		
		// Expanded sub-nodes collapse first, so their own shifts are already applied and
		// getSubNodesHeight below counts only the direct sub-nodes' rows.
		for (ExpandableNode e : subNodes) {
			if (e.isExpanded()) 
				e.collapse();
			e.remove();
		}
		
		Actor tmp = this;
		do {
			tmp.setY(tmp.getY() - getSubNodesHeight());
			Array<ExpandableNode> nodes = ((ExpandableNode) tmp).getParentSubNodes();
			if (nodes != null) {
				for (int i = 0; i < nodes.size; i++) {
					if (nodes.get(i) == tmp) 
						break;
					nodes.get(i).setY(nodes.get(i).getY() - getSubNodesHeight());
				}
			}
			tmp = ((ExpandableNode) tmp).getParentActor();
		}
		while (!(tmp instanceof NodeList));
		
		((NodeList) tmp).onNodeCollapsed(this);
	}
	
	/**
	 * Each callback receives its own actor; background and highlight have no callback and are
	 * skipped.
	 */
	public void performActions() {
		for (ObjectMap.Entry<Actor, ActionCallback> e : actions.entries()) {
			if (e.value != null) {
				ActionCallback cb = e.value;
				Object o = e.key;
				cb.actionPerformed(o);
			}
		}
	}
	
	/**
	 * Redraws the row in place: the label values are applied again and every actor is placed again
	 * by its action. (ActivitiesScreen's Facebook request rows call it once their invite is sent.)
	 */
	public void refresh() {
		applyLabelValues();
		performActions();
	}
	
	public void addActionActors() {
		for (Actor e : actions.keys()) {
			addActor(e);
		}
	}
	
	public void setOnTap(ActionCallback onTap) {
		this.onTap = onTap;
	}
	
	/**
	 * The values are only stored here; the text changes on the next applyLabelValues or refresh.
	 */
	public void setLabelValues(ArrayMap<String, Object> values) {
		labelValues = values;
	}
	
	/**
	 * The caller's map is kept and changed: background goes in at index 0 and highlight at 1, so
	 * the background is drawn under the highlight and both are drawn under the other actors.
	 */
	public void setActions(ArrayMap<Actor, ActionCallback> actions) {
		this.actions = actions;
		this.actions.put(background, null, 0);
		this.actions.put(highlight, null, 1);
		addActionActors();
	}
	
	public boolean isExpanded() {
		return hasSubNodes() && expanded;
	}
	
	public boolean hasSubNodes() {
		return subNodes.size > 0;
	}
	
	public float getSubNodesHeight() {
		float height = 0;
		for (ExpandableNode e : subNodes) {
			height += e.getHeight();
		}
		return height;
	}
	
	public Actor getParentActor() {
		return parentActor;
	}
	
	public Array<ExpandableNode> getSubNodes() {
		return subNodes;
	}
	
	public Array<ExpandableNode> getParentSubNodes() {
		return (parentActor instanceof ExpandableNode) ? ((ExpandableNode) parentActor).getSubNodes() : null;
	}
	
	public void setBackground(Drawable drawable) {
		background.setDrawable(drawable);
	}
	
	public void setHighlight(Drawable drawable) {
		highlight.setDrawable(drawable);
	}

	/**
	 * Empties only the sub-node list; the child actors stay in the group.
	 */
	@Override
	public void clearChildren() {
		subNodes.clear();
	}
	
	public void removeSubNode(ExpandableNode subNode) {
		subNodes.removeValue(subNode, true);
	}
	
	public void detach() {
		remove();
		if (parentActor instanceof NodeList) {
			((NodeList) parentActor).removeNode(this);
		}
		else {
			((ExpandableNode) parentActor).removeSubNode(this);
		}
	}
	
	@Override
	public void setSize(float width, float height) {
		// Keeps the background and highlight covering exactly the row.
		super.setSize(width, height);
		background.setSize(width, height);
		highlight.setSize(width, height);
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		background.setWidth(width);
		highlight.setWidth(width);
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		background.setHeight(height);
		highlight.setHeight(height);
	}
}
