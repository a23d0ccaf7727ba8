/*
 * Most show methods build a libGDX Dialog, fill its content and button tables and put it on the
 * stage at once. The wait dialog is the exception: it is stored in AbstractScreen.waitDialog and
 * reaches the stage a frame later through CenterWaitDialogTask. showMessageWithTitle and
 * showChoiceDialog, and so showMessage, show nothing and return null for an empty message, so
 * their callers must allow a null result. Every close helper hands its dialogs to closeDialog,
 * which detaches, clears and unlists them. A single BetDialog is cached across calls so that
 * updateProgress can refresh it.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.activeOTP.RequireAuthenOTP;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.MessageDialog;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.FilteredTextField.InputType;
import vn.me.util.Utils;

/**
 * Static helpers that build dialogs and show them on GameController.game's stage. Wait dialogs and
 * closing go through the shared AbstractScreen.waitDialog and AbstractScreen.dialogs.
 */
public class DialogUtil {
	/**
	 * Created on the first showNoticeDialog call and reused after that, so rates set through
	 * updateProgress stay on the same instance; null until then.
	 */
	private static BetDialog betDialog;
	
	/**
	 * Uses text 223 as the title; an empty message shows nothing and returns null.
	 */
	public static BaseDialog showMessage(String message) {
        return showMessageWithTitle(MessageText.getText(223), message);
    }
	
    public static BaseDialog showMessageWithTitle(String title, String message) {
    	BaseDialog dialog = null;
        // Nothing is built or shown for an empty message, so the caller gets null back.
        if(!Utils.isEmpty(message)) {
	        dialog = new BaseDialog(title, GameController.game.assets.skin);
	        // The message is prefixed with the libGDX colour-markup tag for opaque white before it
	        // is passed through TextUtils2.insertOpenBrackets.
	        Label content = UiFactory.createLabel(GameController.game.assets.font, TextUtils2.insertOpenBrackets("[#ffffffff]" + message));
	        // Wrapping lets the min and max widths set on the cell below bound the label, so long
	        // text breaks into lines instead of widening the dialog.
	        content.setWrap(true);
	        content.setAlignment(Align.center);
	        
	        dialog.getContentTable().add(content).minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge);
	        // The button is added through Dialog.button with a null result object, so under libGDX
	        // Dialog's default handling a click on it hides the dialog.
	        dialog.button(MessageText.getText(241), null, GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
	        // Packing sizes the dialog to its content before show centres it on the stage.
	        dialog.pack();
	        dialog.show(GameController.game.getStage());
        }
        return dialog;
    }
    
    /**
     * Lays out one button per choice in rows of three. A click on any of them only hides the
     * dialog (see DialogButtonListener). An empty message returns null with nothing shown.
     */
    public static BaseDialog showChoiceDialog(String title, String message, final Array<String> choices) {
    	BaseDialog dialog = null;
        if (!Utils.isEmpty(message)) {
			dialog = new BaseDialog(title, GameController.game.assets.skin);
        	Label content = UiFactory.createLabel(GameController.game.assets.font, TextUtils2.insertOpenBrackets("[#ffffffff]" + message));
            content.setWrap(true);
            content.setAlignment(Align.center);
            
        	// Unlike the plain message dialog, the content here is kept at least six margins tall.
        	dialog.getContentTable().add(content).minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge).minHeight(ScreenMetrics.margin * 6);
        	
        	dialog.getButtonTable().defaults().space(ScreenMetrics.margin / 2);
        	// Holds the last two buttons when the count leaves a remainder of two, so that the
        	// pair shares one full-width row.
        	final ClipGroup cg = new ClipGroup();
        	for (int i = 0; i < choices.size; i++) {
                TextButton btn = new TextButton(choices.get(i), GameController.game.assets.skin.get("yellow",
                        TextButton.TextButtonStyle.class));
                // Each button is named by its index, for example "0" or "1".
                btn.setName("" + i);
                btn.addListener(new DialogButtonListener(dialog));
                
                // A remainder of one puts the last button alone across all three columns. With 4
                // choices, buttons 0 to 2 fill the first row and button 3 spans the second.
                if (choices.size % 3 == 1 && i == choices.size - 1) {
                    dialog.getButtonTable().add(btn).colspan(3);
                } else if (choices.size % 3 == 2 && i == choices.size - 1) {
                    // Right half of the shared group. The group already has its size because the
                    // second-to-last choice, handled one pass earlier, added it and packed the
                    // table.
                    btn.setSize(cg.getWidth() / 2 - ScreenMetrics.margin / 4, cg.getHeight());
                    btn.setPosition(cg.getWidth() / 2 + ScreenMetrics.margin / 4, 0);
                    cg.addActor(btn);
                } else if (choices.size % 3 == 2 && i == choices.size - 2) {
                    // With a remainder of two, the group is added at the second-to-last choice and
                    // spans three columns. Packing the button table now gives it the width and
                    // height used below. With 5 choices, buttons 0 to 2 form the first row and
                    // buttons 3 and 4 sit side by side in the group.
                    dialog.getButtonTable().add(cg).colspan(3);
                    dialog.getButtonTable().pack();
                    btn.setSize(cg.getWidth() / 2 - ScreenMetrics.margin / 4, cg.getHeight());
                    // Each half is half the group width less a quarter margin and ends a quarter
                    // margin short of the centre, which leaves half a margin between the two
                    // buttons.
                    btn.setPosition(cg.getWidth() / 2 - btn.getWidth() - ScreenMetrics.margin / 4, 0);
                    cg.addActor(btn);
                } else {
                    dialog.getButtonTable().add(btn);
                }
                // Starts a new row after every third button. The buttons handled by the special
                // cases always have i % 3 equal to 0 or 1, so they add no extra row.
                if (i % 3 == 2) {
                    dialog.getButtonTable().row();
                }
            }
            dialog.pack();
            dialog.show(GameController.game.getStage());
		}
        return dialog;    	
    }

    public static Dialog showInfoDialog(String message) {
    	// Closes any current wait dialog first. The info dialog is then built and shown with no
    	// check for an empty message, under title text 105.
    	hideWaitDialog();

        Label content = UiFactory.createLabel(GameController.game.assets.font,
                TextUtils2.insertOpenBrackets("[#ffffffff]" + message));

        content.setWrap(true);
        content.setAlignment(Align.center);

        final Dialog dialog = new BaseDialog(MessageText.getText(105), GameController.game.assets.skin);
        dialog.getContentTable().add(content).minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge);
        dialog.button(MessageText.getText(241), null,
                GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
        dialog.pack();
        dialog.show(GameController.game.getStage());
        return dialog;
    }

    public static Dialog showWaitDialog(final String message) {
    	// The previous wait dialog is closed before the shared field is overwritten, so no wait
    	// dialog is left on the stage without the field pointing to it.
    	hideWaitDialog();

        Label content = new Label(message, GameController.game.assets.skin);
        content.setWrap(true);
        content.setAlignment(Align.center);

        // Each call replaces the shared field. hideWaitDialog closes whatever the field holds at
        // the time it is called.
        AbstractScreen.waitDialog = new BaseDialog(MessageText.getText(170), GameController.game.assets.skin);
        AbstractScreen.waitDialog.getContentTable().add(content).minWidth(ScreenMetrics.headerHeight).maxWidth(ScreenMetrics.panelWidthLarge);
        // This button has a null result, so by Dialog's default handling a click on it hides the
        // wait dialog.
        AbstractScreen.waitDialog.button(MessageText.getText(31), null, GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
        // The dialog is not shown here. The posted task shows and centres it on the rendering
        // thread in a later frame, so the returned dialog is not yet on the stage. The task reads
        // the field when it runs, so after two quick calls it is the newest dialog that gets
        // shown.
        Gdx.app.postRunnable(new CenterWaitDialogTask());
        return AbstractScreen.waitDialog;
    }

    public static Dialog showDefaultWaitDialog() {
        return showWaitDialog(MessageText.getText(253));
    }

    public static void hideWaitDialog() {
        if (AbstractScreen.waitDialog != null) {
            closeDialog(AbstractScreen.waitDialog);
            // closeDialog unlists a dialog only when it was on a stage. This line drops it from
            // the list even when it was not, for example before the posted show task has run.
            AbstractScreen.dialogs.removeValue(AbstractScreen.waitDialog, true);
        }
    }

    /**
     * Works like hideWaitDialog, but for the separate auto-login wait dialog field.
     */
    public static void hideAutoLoginWaitDialog() {
        if (AbstractScreen.waitDialogAutoLogin != null) {
            DialogUtil.closeDialog(AbstractScreen.waitDialogAutoLogin);
            AbstractScreen.dialogs.removeValue(AbstractScreen.waitDialogAutoLogin, true);
        }
    }
    
    @SuppressWarnings("deprecation")
	public static void closeDialog(Window dialog) {
        // Actor.remove returns true only when the dialog had a parent. A dialog that is not on a
        // stage is left untouched and stays in AbstractScreen.dialogs.
        if (dialog.remove()) {
            // Only a detached dialog is cleared and then dropped from the shared list.
            dialog.clear();
            AbstractScreen.dialogs.removeValue(dialog, true);
        }
    }

    /**
     * Closes the newest input dialog (a CloseableDialog) still open, for example once the code
     * typed into it has been accepted. Does nothing when none is open.
     */
    public static void closeInputDialog() {
        if (AbstractScreen.dialogs == null) {
            return;
        }
        // If the newest match is no longer on a stage, closeDialog leaves it listed, and no older
        // input dialog is tried in its place.
        for (int j = AbstractScreen.dialogs.size - 1; j >= 0; j--) {
            if (AbstractScreen.dialogs.get(j) instanceof CloseableDialog) {
                closeDialog(AbstractScreen.dialogs.get(j));
                return;
            }
        }
    }

    public static void closeAllDialogs() {
        if (AbstractScreen.dialogs == null || AbstractScreen.dialogs.size == 0) {
            return;
        }
        // A dialog left on a screen that was cleared is no longer attached: closeDialog keeps it,
        // so it is dropped here and the loop ends.
        while (AbstractScreen.dialogs.size > 0) {
            // peek takes the last entry, so dialogs are closed newest first.
            Window dialog = AbstractScreen.dialogs.peek();
            closeDialog(dialog);
            AbstractScreen.dialogs.removeValue(dialog, true);
        }
        AbstractScreen.dialogs.clear();
    }

    public static BaseDialog showConfirm(final String message, final ActionCallback submit, final ActionCallback cancel) {
        // Uses the fixed title text 223; the message and both callbacks go to MessageDialog, which
        // is shown straight away.
        BaseDialog dialog = new MessageDialog(MessageText.getText(223), message, submit,
                cancel, GameController.game.assets.skin);
        dialog.show(GameController.game.getStage());
        return dialog;
    }

    public static BaseDialog showConfirmWithTitle(final String title, final String message,
            final ActionCallback submit, final String buttonText, final ActionCallback cancel) {
        // Text 223 is passed ahead of the caller's title; both go, together with the button text,
        // to MessageDialog's longer constructor.
        BaseDialog dialog = new MessageDialog(MessageText.getText(223), title, message, submit,
                buttonText, cancel, GameController.game.assets.skin);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
    
    public static BaseDialog showDualActionDialog(final String title, final String message, final ActionCallback submit, final String buttonText, final ActionCallback cancel) {
        // Takes the same arguments as showConfirmWithTitle but builds a CloseButtonDialog.
        CloseButtonDialog dialog = new CloseButtonDialog(MessageText.getText(223), title, message, submit, buttonText, cancel, GameController.game.assets.skin);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
	
    public static BaseDialog showPicker(final String title, final String message, final String option1, final String option2, final byte type1, final byte type2) {  
        // The two options and their byte types are handed to CardChargeDialog as given.
        BaseDialog dialog = new CardChargeDialog(title, message, option1, option2, type1, type2);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
    public static BaseDialog showOtpDialog(RequireAuthenOTP dto) {
        BaseDialog dialog = new OtpDialog(dto);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
    
    public static BaseDialog showNoticeDialog() {
    	// Only the first call constructs the dialog, with an empty title and flag true; each later
    	// call shows the same instance again.
    	if (betDialog == null) {
    		betDialog = new BetDialog("", true);
    	}
        betDialog.show(GameController.game.getStage());
        return betDialog;
    }  
    
    public static void updateProgress(int period, int totalPeriod, int win, int draw, int total, int buyed) {
    	// Ignored until showNoticeDialog has created the dialog. After that it updates the cached
    	// instance, even while the dialog is hidden.
    	if (betDialog != null) {
    		betDialog.setRates(period, totalPeriod, win, draw, total, buyed);
    	}
    }
    
    public static BaseDialog showDetailDialog(final String title, final String contentFirst,
            final String content, final String buyed, final String prize) {
        InfoDialog dialog = new InfoDialog(title, contentFirst, content, buyed, prize);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
    
    public static BaseDialog showMessageAction(final String message, final ActionCallback delegate) {
        // Unlike showMessage, this builds and shows a dialog even for an empty message.
        BaseDialog dialog = new BaseDialog(MessageText.getText(223), GameController.game.assets.skin);
        
        Label content = UiFactory.createLabel(GameController.game.assets.font,
                TextUtils2.insertOpenBrackets("[#ffffffff]" + message));

        content.setWrap(true);
        content.setAlignment(Align.center);

        final TextButton btn = new TextButton(MessageText.getText(241), GameController.game.assets.skin.get("yellow",
                TextButton.TextButtonStyle.class));
        // The dialog has no Dialog.button, so a click reaches only this listener. The listener
        // gets the delegate, which NicknameInputListener passes as null, along with the button and
        // the dialog.
        btn.addListener(new ButtonClickListener(delegate, btn, dialog));

        dialog.getContentTable().add(content).minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge);
        dialog.getButtonTable().add(btn);
        dialog.pack();
        dialog.show(GameController.game.getStage());
        return dialog;
    }
    
    public static CloseableDialog showInputDialog(final ActionCallback delegate, final String title, final String hint1, final String hint2, final String value1, final InputType inputType) {
        // Returned as a CloseableDialog, the type that closeInputDialog searches for in
        // AbstractScreen.dialogs.
        CloseableDialog dialog = UiFactory.textInputDialog(delegate, title, hint1, hint2, value1, inputType);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
        
    public static CloseableDialog showInputDialogWithExtra(final ActionCallback delegate, final String title, final String hint1, final String hint2, final String hint3,  final String value1, final InputType inputType) {
        // Like showInputDialog with a third hint, built by UiFactory's cancel variant.
        CloseableDialog dialog = UiFactory.textInputDialogWithCancel(delegate, title, hint1, hint2, hint3, value1, inputType);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
    
    public static CloseableDialog showSingleInputDialog(final ActionCallback delegate, final String title, final String hint1, final String value1, final InputType inputType) {
        // The arguments shift here. The dialog title becomes text 241, the caller's title goes in
        // as the first hint and hint1 as the second.
        return showInputDialog(delegate, MessageText.getText(241), title, hint1, value1, inputType);
    }
    
    public static void showFormDialog(String defaultText) {
    	// handed to the dialog empty, filled with the text fields below
    	FilteredTextField[] txts = new FilteredTextField[2];
    	CloseableDialog dialog = new ActionDialog(MessageText.getText(149), true, txts);
    	
    	Table form = dialog.getContentTable();
    	// The integer arithmetic multiplies first: a panel width of 600 gives fields 400 wide, and
    	// 500 gives 333.
    	int width = ScreenMetrics.panelWidthLarge * 2 / 3, height = ScreenMetrics.rowHeight;
    	
    	String[] texts = {MessageText.getText(819), MessageText.getText(481)};
    	FilteredTextField txtPhone = null, txtCode = null;
    	for (int j = 0; j < texts.length; j++) {
	    	Label lblPhone = UiFactory.createLabel(GameController.game.assets.font, texts[j]);
	        lblPhone.setAlignment(Align.left);
	        lblPhone.setWrap(true);
	        // Names follow the index: lbl0 and txt0 for the first pair, lbl1 and txt1 for the
	        // second.
	        lblPhone.setName("lbl" + j);
	        // The first field, under label text 819, takes the numeric input type; the second
	        // takes any input. Both start empty.
	        final FilteredTextField textField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font, j == 0 ? InputType.numeric : InputType.any, "", "");
	        textField.setName("txt" + j);
	        txts[j] = textField;
	        
	        if (j == 0) {
	        	txtPhone = textField;
	        }
	        else txtCode = textField;
	        
	        // Each label and each field get a row of their own. The label is left-aligned and the
	        // field right-aligned, both two-thirds of the panel width.
	        form.add(lblPhone).width(width).height(height).left();
	        form.row();
	        form.add(textField).width(width).height(height).right();
	        form.row();
    	}
    	
		// The text 313 button runs IntroduceAction with both fields and defaultText; the text 480
		// button runs FetchTextAction with the first field only.
		ImageTextButton btnClose = UiFactory.createImageTextButton(
				GameController.game.assets.skin.get(Button.ButtonStyle.class).up,
				MessageText.getText(313), GameController.game.assets.font, true,
				new IntroduceAction(txtPhone, txtCode, defaultText));
		ImageTextButton btnCancel = UiFactory.createImageTextButton(
				GameController.game.assets.skin.get(Button.ButtonStyle.class).up,
				MessageText.getText(480), GameController.game.assets.font, true,
				new FetchTextAction(txtPhone));

        dialog.getButtonTable().add(btnClose);
        dialog.getButtonTable().add(btnCancel);
        dialog.cancel();
        
        form.pack();
        dialog.pack();
        dialog.show(GameController.game.getStage());
    }
    
    public static Dialog showDefaultMessage() {
        return showMessage(MessageText.getText(646));
    }
    
    public static void showNicknameDialog() {
    	// Goes through showSingleInputDialog, so text 7 ends up as the first hint, the empty
    	// string as the second and text 360 as value1.
    	showSingleInputDialog(new NicknameInputListener(), MessageText.getText(7), "", MessageText.getText(360), InputType.alphaNumberOnly);
    }
    
    public static BaseDialog showExtendedConfirm(final String title, final int imageType, final int number, final String message, final ActionCallback submit, final String buttonText, final ActionCallback cancel) {  
        // The image type and number are passed to ConfirmDialog along with the usual confirm
        // arguments.
        BaseDialog dialog = new ConfirmDialog(MessageText.getText(223), title, imageType, number, message, submit, buttonText, cancel, GameController.game.assets.skin);
        dialog.show(GameController.game.getStage());
        return dialog;
    }
    
    public static void closeDialogsNamed(String name) {
        if (AbstractScreen.dialogs == null || AbstractScreen.dialogs.size == 0) {
            return;
        }
        // Iterates backwards because closeDialog removes a closed entry, and the lower indexes
        // still to visit do not shift. Every match is closed, compared case-insensitively. A
        // dialog with no name never matches, and name must not be null.
        for (int j = AbstractScreen.dialogs.size - 1; j >= 0; j--) {
	        if (name.equalsIgnoreCase(AbstractScreen.dialogs.get(j).getName())) {
	        	closeDialog(AbstractScreen.dialogs.get(j));
	        }
        }
    }
    
    public static BaseDialog showButtonsDialog(String title, String[] buttons) {
    	CloseableDialog dialog = new CloseableDialog(title, true);     	
    	// Buttons are spaced a full margin apart, wider than in showChoiceDialog.
    	dialog.getButtonTable().defaults().space(ScreenMetrics.margin);
    	dialog.getButtonTable().row();
    	TextButton btn = null;
        for (int i = 0; i < buttons.length; i++) {
            btn = new TextButton(buttons[i], GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
            // Each button is named by its own text, so a click passes that text to
            // Platform.instance.setLanguage and hides the dialog.
            btn.setName(buttons[i]);
            btn.setWidth(AbstractScreen.VIEWPORT_WIDTH / 2);
            btn.addListener(new DialogTextButtonListener(dialog));
            dialog.getButtonTable().add(btn).minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge);
            dialog.getButtonTable().row();
        }
        
        // With fewer than two buttons, an invisible button with no effect is added in an extra
        // row. Hidden actors still take their cell's space in a Table, so a single-button dialog
        // is as tall as a two-button one.
        if (buttons.length < 2) {
	        btn = new TextButton("", GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
	        btn.setWidth(AbstractScreen.VIEWPORT_WIDTH / 2);
	        btn.addListener(new NoOpClickListener());
	        dialog.getButtonTable().add(btn).minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(ScreenMetrics.panelWidthLarge);
	        btn.setVisible(false);
	        dialog.getButtonTable().row();
        }
        dialog.pack();
        dialog.show(GameController.game.getStage());
        return dialog;
    }
}
