/*
 * Gives an OptionRow press feedback and tap handling. Rows with a callback show the selected
 * background while touched and revert on release or on any pan. A single tap plays the click sound
 * and calls the callback with the row.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.services.SoundManager;

class RowGestureListener extends ActorGestureListener {
    final OptionRow row;

    RowGestureListener(OptionRow optionRow){
        super();
        row = optionRow;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (row.callback != null) {
            row.setBackground(row.selectedBackground);
            // Margins are set again after each background swap, matching initLayout.
            row.padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin);
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Reverts for every row, whether or not it has a callback.
        row.setBackground(row.background);
        row.padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin);
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        row.setBackground(row.background);
        row.padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin);
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // count == 1 ignores the second and later taps of a quick multi-tap.
        if (row.callback != null && count == 1) {
            GameController.playSound(SoundManager.SoundEffect.CLICK);
            row.callback.actionPerformed(row);
        }
    }
}
