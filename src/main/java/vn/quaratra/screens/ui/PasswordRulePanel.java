/*
 * Modal layer that lists five password rules, each shown as a pass or fail icon beside coloured
 * text. buildRows creates the shared content group first, because every RuleRow adds itself to
 * that group in its constructor. It then stacks the rows bottom-up and sizes the group to the
 * widest row. showAt picks the background, positions the group, adds the layer to the host screen
 * and marks every rule passed. markFailedRules then turns rows red according to suffixes in a
 * response list, or removes the layer when the list is empty.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ModalLayer;

public class PasswordRulePanel extends ModalLayer {
	
	/**
	 * This field is static, so every panel shares the margin value read when the class loads.
	 */
	private static  int padding = ScreenMetrics.margin;

	RuleRow[] rows;
	private ClipGroup content;
	/**
	 * ruleCount is used only for the height calculation. The rows array is hard-coded to five
	 * entries, so the two must change together.
	 */
	private int ruleCount = 5;

	private BaseScreen host;

	public PasswordRulePanel(BaseScreen host) {
		this.host = host;
		enableClose();		
		buildRows();
		
	}

	/**
	 * One rule line held in its own ClipGroup. The fail button and the pass image share one spot,
	 * and markFailed or markPassed leaves exactly one of them visible.
	 */
	private class RuleRow extends Table {
		private BitmapFont font = GameController.game.assets.font;

		private ClipGroup rowGroup = new ClipGroup();

		private ImageButton failIcon = UiFactory.createImageButton(GameController.game.assets.failDrawable, null);

		private Image passIcon;
		private Label message;

		public RuleRow() {

			failIcon.setPosition(ScreenMetrics.margin, ScreenMetrics.margin);
			rowGroup.addActor(failIcon);

			passIcon = new Image(GameController.game.assets.passDrawable);
			passIcon.setPosition(ScreenMetrics.margin, ScreenMetrics.margin);
			rowGroup.addActor(passIcon);

			message = UiFactory.createLabel(font, "");
			message.setAlignment(Align.left);
			message.setWidth(getWidth() - failIcon.getWidth() - ScreenMetrics.margin * 3);
			message.setPosition((failIcon.getRight() + ScreenMetrics.margin), failIcon.getY() + (failIcon.getHeight() + message.getHeight()) / 2);
			rowGroup.addActor(message);

			// This requires content to exist already, which buildRows ensures by assigning it
			// before creating any row.
			PasswordRulePanel.this.content.addActor(rowGroup);
		}

		public void setMessage(final String string) {
			message.setText(string);
		}

		public void setRowY(float y) {
			rowGroup.setY(y);
		}

		public void markFailed() {
			passIcon.setVisible(false);
			failIcon.setVisible(true);
			// The colour is changed on the label's style object, so every label sharing that style
			// instance changes too.
			message.getStyle().fontColor = Color.RED;

		}

		public void markPassed() {
			passIcon.setVisible(true);
			failIcon.setVisible(false);
			message.getStyle().fontColor = Color.GREEN;

		}

		public float getRequiredWidth() {
			// The width is the icon, the measured text and three margins: one left of the icon,
			// one between icon and text, and one after the text.
			return failIcon.getWidth() + TextUtils2.textWidth(font, message.getText().toString()) + ScreenMetrics.margin * 3;
		}

		public float getRowHeight() {
			// The height is measured from text 1156 rather than this row's own message. Every row
			// therefore reports the same height, and buildRows spaces all rows by
			// rows[0].getRowHeight().
			return Math.max(failIcon.getHeight(), TextUtils2.textHeight(font, MessageText.getText(1156))) + ScreenMetrics.margin;
		}

	}

	public void buildRows() {
		
		content = new ClipGroup();
		addActor(content);

		// Row i sits at padding + i × row height, so rows[0] is the bottom line. With padding 10
		// and a 40 px row, rows[4] starts at y = 170.
		rows = new RuleRow[5];
		rows[0] = new RuleRow();
		rows[0].setMessage(MessageText.getText(1159));
		rows[0].setRowY(padding);

		rows[1] = new RuleRow();
		rows[1].setMessage(MessageText.getText(1158));
		rows[1].setRowY(padding + rows[0].getRowHeight());

		rows[2] = new RuleRow();
		rows[2].setMessage(MessageText.getText(1157));
		rows[2].setRowY(padding + rows[0].getRowHeight() * 2);

		rows[3] = new RuleRow();
		rows[3].setMessage(MessageText.getText(1156));
		rows[3].setRowY(padding + rows[0].getRowHeight() * 3);

		rows[4] = new RuleRow();
		rows[4].setMessage(MessageText.getText(1155));
		rows[4].setRowY(padding + rows[0].getRowHeight() * 4);

		// The group takes the widest row. Rows of 120, 150, 140, 90 and 130 px give a 150 px
		// group.
		float contentWidth = Math.max(Math.max(Math.max(rows[0].getRequiredWidth(), rows[1].getRequiredWidth()), Math.max(rows[2].getRequiredWidth(), rows[3].getRequiredWidth())), rows[4].getRequiredWidth());
		// The height is five rows plus padding above and below. With the sample numbers, 5 × 40 +
		// 2 × 10 = 220.
		float contentHeight = rows[0].getRowHeight() * ruleCount + padding * 2;

		content.setSize(contentWidth, contentHeight);
	}

	public void showAt(int burstZeroOrOne, float x, float y) {
		// Exactly 1 selects ruleBackgroundOn, and any other value selects ruleBackgroundOff.
		if (burstZeroOrOne == 1) {
			content.background = GameController.game.assets.ruleBackgroundOn;
		} else {
			content.background = GameController.game.assets.ruleBackgroundOff;
		}
		content.setVisible(true);
		content.setPosition(x, y);
		host.addLayer(this);
		// Every row is reset to passed, so a following markFailedRules call starts with all rules
		// green.
		rows[0].markPassed();
		rows[1].markPassed();
		rows[2].markPassed();
		rows[3].markPassed();
		rows[4].markPassed();
	}

	public void markFailedRules(final List<String> response) {

		// response must not be null. Failed rows stay failed across entries, duplicates change
		// nothing and unmatched entries are ignored.
		if (response.size() > 0) {

			for (int i = 0; i < response.size(); i++) {
				// Each suffix fails one row: NO_HAS_CHAR fails rows[4], NO_HAS_NUMBER rows[3],
				// SHORT rows[2], PASS_CONTAIN_USER rows[1] and USER_CONTAIN_PASS rows[0]. For
				// example, ["ERR_SHORT"] turns only rows[2] red.
				if (response.get(i).endsWith("NO_HAS_CHAR")) {
					rows[4].markFailed();
				}
				if (response.get(i).endsWith("NO_HAS_NUMBER")) {
					rows[3].markFailed();
				}
				if (response.get(i).endsWith("SHORT")) {
					rows[2].markFailed();
				}
				if (response.get(i).endsWith("PASS_CONTAIN_USER")) {
					rows[1].markFailed();
				}
				if (response.get(i).endsWith("USER_CONTAIN_PASS")) {
					rows[0].markFailed();
				}
			}
		} else {
			// With an empty list nothing is marked and the layer removes itself from its parent.
			remove();
		}
	}

	public float contentWidth() {
		return content.getWidth();
	}

	/**
	 * The new host is used only by the next showAt call.
	 */
	public void setHost(BaseScreen host) {

		this.host = host;
	}

	
}
