/*
 * Full-width, scrollable grid of emoticon buttons shared as one lazily created instance. show
 * binds a text field, attaches the panel to the stage root and slides the root; each button's
 * EmoticonButtonListener then writes into that field through the package-private textInput.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.FilteredTextField;

public class EmoticonPanel extends ClipGroup {

	FilteredTextField textInput;
	static EmoticonPanel instance;
	private ScrollPane scrollPane;

	public static EmoticonPanel getInstance() {

		if (instance == null) {

			// Keyboard height plus a third of a cell, falling back to half the stage height when
			// below 40: keyboard 0 and cellSize 90 give 30, so a 720-high stage yields 390.
			float panelHeight = FileImageCache.getInstance().getKeyboardHeight() + ScreenMetrics.cellSize / 3;

			if (panelHeight < 40)
				panelHeight = GameController.game.getStage().getHeight() / 2 + ScreenMetrics.cellSize / 3;

			instance = new EmoticonPanel(GameController.game.getStage().getWidth(), panelHeight);
		}
		return instance;
	}

	public static void show(FilteredTextField text, Action action) {
		getInstance().textInput = text;

		Group root = GameController.game.getStage().getRoot();
		root.addActor(getInstance());
		getInstance().setVisible(true);
		// Clearing earlier actions on the panel and root keeps a previous slide from fighting this
		// one.
		getInstance().clearActions();
		root.clearActions();

		// Moving the root to minus the panel's y lands the panel at stage y 0; a given action runs
		// after the 0.2 s slide.
		MoveToAction showAciton = Actions.moveTo(0, -getInstance().getY(), 0.2f);

		if (action == null)
			root.addAction(showAciton);
		else
			root.addAction(Actions.sequence(showAciton, action));
	}

	public static void hide() {
		getInstance().remove();
	}

	public EmoticonPanel(float width, float height) {

		int smallMargin = ScreenMetrics.margin / 2;
		background = GameController.game.assets.emoticonPanelBackground;

		setWidth(width);

		Table table = new Table();
		table.defaults().width(GameController.game.assets.emoticonWidth + ScreenMetrics.margin * 2)
				.height(GameController.game.assets.emoticonHeight + ScreenMetrics.margin * 2);

		// Columns are how many padded cells fit the width: width 800 with emoticonWidth 60 and
		// margin 10 gives cells of 80 and 10 columns, so 60 emoticons would fill 6 rows.
		int colns = (int) Math.floor(getWidth() / (GameController.game.assets.emoticonWidth + ScreenMetrics.margin * 2));

		int index = 0;
		while (index < GameController.game.assets.emoticons.length) {

			for (int j = 0; j < colns; j++) {

				ImageButton i = UiFactory.createImageButton(GameController.game.assets.emoticonButton, null);
				ImageButtonStyle ibs = i.getStyle();
				// Dropping the up and down drawables leaves only the emoticon image visible.
				i.getStyle().down = null;
				ibs.up = null;
				i.getStyle().imageUp = new TextureRegionDrawable(GameController.game.assets.emoticons[index]);

				i.setSize(GameController.game.assets.emoticonWidth + ScreenMetrics.margin * 2,
						GameController.game.assets.emoticonHeight + ScreenMetrics.margin * 2);

				i.setTransform(true);
				i.setOrigin(i.getWidth() / 2, i.getHeight() / 2);
				i.addListener(new EmoticonButtonListener(this, index, i));

				table.add(i);
				index++;

				if (index == GameController.game.assets.emoticons.length)
					break;
			}

			table.row();
		}

		// Laying out and packing first gives the table its content size, which the scroll pane
		// uses as the scroll extent.
		table.layout();
		table.pack();

		scrollPane = new ScrollPane(table);
		scrollPane.setSize(getWidth(), height);
		addActor(scrollPane);

		setHeight(height);

	}

	public void setTextInput(FilteredTextField textInput) {
		this.textInput = textInput;
	}
}
