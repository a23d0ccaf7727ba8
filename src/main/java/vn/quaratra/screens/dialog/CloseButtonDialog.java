package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.BaseDialog;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

/**
 * BaseDialog with a close button on the upper-right corner.
 */
public class CloseButtonDialog extends BaseDialog {
	/** Whether the close button is drawn and reacts to touches. */
	public boolean closeEnabled = true;

	/**
	 * Region drawn as the close button and used for its hit box; taken from the shared game skin.
	 */
	protected TextureRegion closeRegion;

	protected ActorGestureListener closeListener;

	/**
	 * True while a touch is held on the close button; dims the icon by 0.2 alpha.
	 */
	protected boolean pressed;

	/**
	 * Creates a default CloseButtonDialog with a message and an OK button + a
	 * Cancel button.
	 * 
	 * @param title
	 *            a String, title on top of the dialog.
	 * @param message
	 *            a String, message to show on the dialog.
	 * @param okText
	 *            a String, text on the OK button.
	 * @param okAction
	 *            an ActionCallback, executed when OK button clicked.
	 * @param cancelText
	 *            a String, text on the Cancel button.
	 * @param cancelAction
	 *            an ActionCallback, executed when Cancel button clicked.
	 * @param skin
	 *            a Skin to use.
	 */
	public CloseButtonDialog(final String title, final String message,
			final String okText, final ActionCallback okAction,
			final String cancelText, final ActionCallback cancelAction,
			final Skin skin) {
		// The content table defaults must be set before any cell is added, or the first cells do
		// not get them.
		super(title, skin);
		getContentTable()
				.defaults()
				.minWidth(ScreenMetrics.sectionHeightLarge)
				.maxWidth(
						ScreenMetrics.panelWidthLarge);
		getContentTable().defaults().minHeight(ScreenMetrics.panelHeightSmall);
		// Copy of the skin's default style, so changing font and color here leaves the shared
		// style untouched.
		final Label.LabelStyle labelStyle = new Label.LabelStyle(
				skin.get(Label.LabelStyle.class));
		labelStyle.font = GameController.game.assets.font;
		labelStyle.fontColor = Color.WHITE;
		final Label messageLabel = new Label(TextUtils2.insertOpenBrackets("[#ffffffff]"
				+ message), labelStyle);
		messageLabel.setWrap(true);
		messageLabel.setAlignment(Align.center);
		getContentTable().add(messageLabel);
		// An empty OK or Cancel text falls back to MessageText entries 400 and 212.
		button(UiFactory.createTextButton(skin,
				(Utils.isEmpty(okText)) ? MessageText.getText(400) : okText,
				okAction), okAction);
		button((Utils.isEmpty(cancelText)) ? MessageText.getText(212)
				: cancelText, cancelAction);
		// Enter runs the OK action and Escape the Cancel action.
		key(Keys.ENTER, okAction).key(Keys.ESCAPE, cancelAction);
		// Packs only after all content and buttons are added, so the size fits them.
		pack();

		closeRegion = GameController.game.assets.skin.getRegion("close_button_white");
		closeListener = new CloseButtonListener(this);

	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);
		drawCloseButton(batch, parentAlpha);
	}

	/**
	 * Draws the icon one and a half region widths left of the right edge, centered in the title
	 * row. For a 40x40 region and a 60-high title: x = right - 60, y = top - 40 - 10, so it spans
	 * top-50 to top-10.
	 */
	protected void drawCloseButton(final Batch batch, final float parentAlpha) {
		if (closeEnabled) {
			final Color color = getColor();
			if (pressed) {
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha
						- 0.2f);
			} else {
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			}
			batch.draw(closeRegion, getRight() - closeRegion.getRegionWidth()
					- closeRegion.getRegionWidth() / 2, getTop() - closeRegion
					.getRegionHeight()
					- (getTitleTable().getHeight() - closeRegion
							.getRegionHeight()) / 2f);
		}
	}

	@Override
	public Dialog show(final Stage stage) {
		super.show(stage);
		stage.addListener(closeListener);
		// Cleared on each show so a press left from an earlier showing does not dim the icon.
		pressed = false;
		return this;
	}

	@Override
	public boolean remove() {
		final Stage stage = getStage();
		if (stage != null) {
			stage.removeListener(closeListener);
		}
		return super.remove();
	}

}
