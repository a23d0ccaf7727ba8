/*
 * A clipped row of five labels used as one line of the move list. Label widths are sized from
 * sample text when the row is built. setValues fills in new texts from an array of strings. On
 * narrow viewports (320 wide or less) it also re-packs the labels by their measured widths.
 */
package vn.quaratra.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

/** Draws a line composed of String objects */
public class MoveRowView extends ClipGroup {
	/**
	 * Used only to measure line height while building; it is never added to the row.
	 */
	public Label titleLabel;
	public Array<Label> cellLabels = new Array<Label>();
	/**
	 * Not read in the shown code.
	 */
	public boolean highlighted = false;
	private int columnCount = 5;

	/** Creates the row of labels, using Color.WHITE */
	public MoveRowView() {
		buildLabels();
		TextUtils2.setGroupTouchableOnly(this);
	}

	/**
	 * The font depends on viewport width, with the large font above 320. The row height comes from
	 * the laid-out height of a sample line. Labels alternate between the width of "100." and half
	 * that, placed left to right. With w=40 they start at x 0, 40, 60, 100 and 120.
	 */
	private void buildLabels() {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		if(AbstractScreen.VIEWPORT_WIDTH > 320)
			labelStyle.font = GameController.game.assets.largeFont;
		else
			labelStyle.font = GameController.game.assets.smallFont;
		labelStyle.fontColor = Color.WHITE;
		titleLabel = new Label("A", labelStyle);
		float lineHeight;
		titleLabel.setText("1. G H1-H2");
		lineHeight = titleLabel.getHeight();
		setSize(TextUtils2.textWidth(labelStyle.font, "-1. G H1 -    H2"), lineHeight);
		titleLabel.setText("A");
		float w = TextUtils2.textWidth(labelStyle.font, "100.");
		float x = 0f;
		Label label;
		for (int i = 0; i < columnCount; i++) {
			label = new Label("A", labelStyle);
			label.setAlignment(Align.left);
			if (i % 2 == 0) {
				label.setSize(w, label.getHeight());
				label.setX(x);
				x += w;
			} else {
				label.setSize(w / 2f, label.getHeight());
				label.setX(x);
				x += w / 2f;
			}
			cellLabels.add(label);
			addActor(label);
		}
	}

	/**
	 * values needs at least as many entries as there are labels, since each index is read. A null
	 * entry keeps that label's previous text.
	 */
	public void setValues(Array<String> values) {
		int x;
		if(AbstractScreen.VIEWPORT_WIDTH > 320) {
			for (int i = 0; i < cellLabels.size; i++) 
				if(values.get(i) != null)
					cellLabels.get(i).setText(values.get(i));
		} else {
			// On narrow screens each label is resized to its text and packed left to right. A null
			// entry does not advance x, so the next label closes the gap.
			x = 0;
			for (int i = 0; i < cellLabels.size; i++) 
				if(values.get(i) != null) {
					cellLabels.get(i).setText(values.get(i));
					float w = TextUtils2.textWidth(GameController.game.assets.smallFont, values.get(i));
					cellLabels.get(i).setSize(w, cellLabels.get(i).getHeight());
					cellLabels.get(i).setX(x);
					x += w;
				}
		}
	}
}
