/*
 * Shows a short tip beside the confirmation field (slot 2) of a dialog and removes it after one
 * second. The tip layer is built from a message text and placed so the text ends at field 2's
 * right edge, using the text's width in the default font, then added to whichever screen is
 * current. runOnce provides the delay on a new java.util.Timer for each call.
 */
package vn.quaratra.screens;

import java.util.Timer;
import java.util.TimerTask;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.ModalLayer;

public final class TimedMessageHandler implements ActionCallback {
    final BaseScreen screen;
    final PasswordRulePanel rulePanel;
    final CloseableDialog dialog;
    final FilteredTextField[] fields;

    TimedMessageHandler(BaseScreen screen, PasswordRulePanel rulePanel, CloseableDialog dialog, FilteredTextField[] fields) {
        this.screen = screen;
        this.rulePanel = rulePanel;
        this.dialog = dialog;
        this.fields = fields;
    }


    @Override
    public void actionPerformed(Object obj) {
        // If another screen is showing, the rule panel is first moved onto it. This handler only
        // re-hosts the panel and never displays it.
        if (screen != GameController.game.getCurrentScreen()) {
            rulePanel.setHost((BaseScreen)GameController.game.getCurrentScreen());
        }
        String text = MessageText.getText(1164);
        // For example, a dialog x of 50, a field right edge of 400 and a text width of 120 give x
        // = 330. y sits one margin above field 2's top.
        final ModalLayer message = UiFactory.createTipLayer(text,
                dialog.getX() + fields[2].getRight() - TextUtils2.textWidth(GameController.game.assets.defaultFont, text), dialog.getY() + fields[2].getTop() + ScreenMetrics.margin);
        // The tip is added to the current screen, so it stays visible even when the screen stored
        // here is no longer shown.
        if (screen != GameController.game.getCurrentScreen()) {
            GameController.game.getCurrentScreen().add(message);
        }
        else {
            screen.add(message);
        }

        // the message is removed again after one second
        runOnce(new MessageRemoveTask(this, message), 1000);
    }

    /** Runs the task once after delay ms on a timer of its own, cancelled afterwards so its thread ends. */
    public static void runOnce(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Cancelling in finally stops the timer even if the task throws, so each timer
                    // serves exactly one task.
                    timer.cancel();
                }
            }
        }, delay);
    }
}
