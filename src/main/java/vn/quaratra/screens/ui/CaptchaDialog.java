/*
 * A dialog that wraps a CaptchaGroup with OK and cancel buttons. Enter is bound to the same
 * listener object as the OK button, and Escape to the same one as the cancel button. OK copies the
 * typed text into the quest of the assigned screen item and runs that item's action; cancel hides
 * the dialog. The screen field must be assigned before OK fires. Empty button labels fall back to
 * message texts 400 and 212.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.quest.QuestListItem;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

public class CaptchaDialog extends BaseDialog {
	public QuestListItem screen;
	/**
	 * Initialized before the constructor body runs, so button and key can register these
	 * listeners.
	 */
	private ActionCallback okListener = new DialogOkListener(this);
	private ActionCallback cancelListener = new DialogCancelListener(this);
	public CaptchaGroup captchaGroup;

	public CaptchaDialog(String title, String okText, String cancelText, Skin skin) {
		super(title, skin);
		getContentTable().defaults().minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge);
		getContentTable().defaults().minHeight(ScreenMetrics.panelHeightSmall);
		captchaGroup = new CaptchaGroup();
		// The width must be set before updateLayout, which derives the text field's width from it.
		captchaGroup.setWidth(ScreenMetrics.panelWidthLarge);
		captchaGroup.updateLayout();
		getContentTable().add(captchaGroup);
		button(Utils.isEmpty(okText) ? MessageText.getText(400) : okText, okListener);
		button(Utils.isEmpty(cancelText) ? MessageText.getText(212) : cancelText, cancelListener);
		key(Keys.ENTER, okListener).key(Keys.ESCAPE, cancelListener);
		pack();
	}
}
