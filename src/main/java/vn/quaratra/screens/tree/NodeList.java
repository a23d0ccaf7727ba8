/*
 * A scroll pane that lists top-level ExpandableNodes in a plain Group, stacked from the content's
 * top downward in y-up coordinates. Only the rows from firstVisible to lastVisible are attached.
 * refreshItems sizes the content, positions every row and attaches the first screenful, and act
 * then adds or drops at most one row at each end per frame as the view scrolls. Expanding or
 * collapsing a node calls back into onNodeExpanded or onNodeCollapsed, which resize the content
 * and shift the earlier rows.
 */
package vn.quaratra.screens.tree;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.PullToRefreshScrollPane;

public class NodeList extends PullToRefreshScrollPane {
	private Array<ExpandableNode> nodes;
	private Group content;
	private Label emptyLabel;
	
	/**
	 * Index range of the top-level rows currently attached to the content group.
	 */
	private int firstVisible;
	private int lastVisible;
	
	public NodeList() {
		super(new Group());
		nodes = new Array<ExpandableNode>(0);
		emptyLabel = UiFactory.createLabel(
				GameController.game.assets.font, 
				ScreenMetrics.colorDarkGray, 
				MessageText.getText(98));
		
		content = (Group) getWidget();
		super.setOverscroll(false, true);
	}
	
	public float getNodesHeight() {
		float height = 0;
		for (int i = 0; i < nodes.size; i++) {
			height += nodes.get(i).getHeight();
		}
		return height;
	}
	
	public void setEmptyText(String text) {
		emptyLabel.setText(text);
		emptyLabel.pack();
	}
	
	/**
	 * Only records the node; refreshItems attaches and positions it.
	 */
	public void addNode(ExpandableNode node) {
		if (node != null) 
			nodes.add(node);
	}
	
	public void addNodes(Array<ExpandableNode> nodes) {
		if (nodes == null) 
			return;
		
		for (ExpandableNode n : nodes) {
			if (n != null) 
				this.addNode(n);
		}
	}
	
	public void removeNode(ExpandableNode node) {
		nodes.removeValue(node, true);
		node.remove();
		// For example, 5 becomes 4, and 1 or 0 becomes 0.
		lastVisible = (lastVisible > 1) ? lastVisible - 1 : 0;
		refreshItems();
	}
	
	public void clearNodes() {
		if (nodes != null) 
			nodes.clear();
		content.clearChildren();
		emptyLabel.remove();
	}
	
	public void updateContentHeight() {
		// the pane's width and at least its height, as act's windowing, positionItems and the empty
		// label take it: the scroll pane sizes only a Layout widget to the pane, not this Group
		content.setSize(getWidth(), Math.max(getNodesHeight(), getHeight()));
	}
	
	public void refreshItems() {
		updateContentHeight();
		// Aligns the content's top with the pane's top: a pane of 400 and content of 1000 give y =
		// -600.
		content.setY(getHeight() - content.getHeight());
		
		positionItems();
		float currentHeight = 0;
		// Attaches rows from the top until their summed height passes the pane height, so the last
		// row may show only partly. Example: a pane of 400 and rows of 150 attach rows 0 to 2 and
		// set lastVisible to 2.
		for (int i = 0; i < nodes.size; i++) {
			if (currentHeight > getHeight()) {
				lastVisible = i - 1;
				break;
			}
			else {
				content.addActor(nodes.get(i));
				nodes.get(i).performActions();
				currentHeight += nodes.get(i).getHeight();
			}
		}
		
		layout();
		updateEmptyLabel();
	}
	
	@Override
	public void layout() {
		super.layout();
		updateEmptyLabel();
	}
	
	private void updateEmptyLabel() {
		if (nodes.size == 0) {
			// Centred horizontally, one margin below the content's top: a width of 480 and a label
			// of 200 give x=140.
			emptyLabel.setPosition((content.getWidth() - emptyLabel.getWidth()) / 2, 
					content.getHeight() - emptyLabel.getHeight() - ScreenMetrics.margin);
			content.addActor(emptyLabel);
		}
		else {
			emptyLabel.remove();
		}
	}
	
	public void positionItems() {
		float y = (content.getHeight() < getHeight()) ? getHeight() : content.getHeight();
		for (int i = 0; i < nodes.size; i++) {
			if (i == 0) {
				nodes.get(i).setY(y - nodes.get(i).getHeight());
			}
			else {
				nodes.get(i).setY(nodes.get(i - 1).getY() - nodes.get(i).getHeight());
			}
		}
	}
	
	public void onNodeExpanded(ExpandableNode node) {
		if (node.getSubNodes().size > 0) {
			// Every top-level row before the node's top-level ancestor moves up by the same
			// amount, because expand has already moved the ancestor chain itself; when the
			// ancestor is at index 0, nothing moves.
			content.setHeight(content.getHeight() + node.getSubNodesHeight());
			
			// find the top-level node that contains the expanded one
			ExpandableNode tmp = node;
			while (tmp.getParentActor() != this) {
				tmp = (ExpandableNode) tmp.getParentActor();
			}
			int idx = nodes.indexOf(tmp, true);
			if (idx > 0) {
				idx--;
				while (idx >= 0) {
					nodes.get(idx).setY(nodes.get(idx).getY() + node.getSubNodesHeight());
					idx--;
				}
			}
		}
		layout();
	}
	
	public void onNodeCollapsed(ExpandableNode node) {
		if (node.getSubNodes().size > 0) {
			content.setHeight(content.getHeight() - node.getSubNodesHeight());
			
			// find the top-level node that contains the collapsed one
			ExpandableNode tmp = node;
			while (tmp.getParentActor() != this) {
				tmp = (ExpandableNode) tmp.getParentActor();
			}
			int idx = nodes.indexOf(tmp, true);
			if (idx > 0) {
				idx--;
				while (idx >= 0) {
					nodes.get(idx).setY(nodes.get(idx).getY() - node.getSubNodesHeight());
					idx--;
				}
			}
		}
		layout();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (nodes == null || nodes.size == 0 || content.getHeight() == 0)
			return;
		
		// Clamped because removals can leave the indices past the end.
		if (lastVisible >= nodes.size)
			lastVisible = nodes.size - 1;
		if (firstVisible > lastVisible)
			firstVisible = lastVisible;
		
		ExpandableNode bottomNode = nodes.get(lastVisible);
		ExpandableNode topNode = nodes.get(firstVisible);
		
		// drop rows scrolled out of view and add rows scrolling into view
		if (content.getHeight() - bottomNode.getY() < getHeight() + getScrollY()) {
			// The top row's bottom edge is at or above the view's top, so that row is fully out of
			// view.
			if (content.getHeight() - getScrollY() <= topNode.getY()) {
				nodes.get(firstVisible++).remove();
			}
			if (lastVisible < nodes.size - 1) {
				content.addActor(nodes.get(++lastVisible));
				nodes.get(lastVisible).performActions();
			}
		}
		
		// While the top row still reaches into the view, a bottom row lying wholly below the view
		// is dropped, and the row before the top one, if there is one, is attached.
		if (topNode.getY() < content.getHeight() - getScrollY()) {
			if (content.getHeight() - getHeight() - getScrollY() > bottomNode.getTop()) {
				nodes.get(lastVisible--).remove();
			}
			if (firstVisible > 0) {
				content.addActor(nodes.get(--firstVisible));
				nodes.get(firstVisible).performActions();
			}
		}
	}
}
