/*
 * Plays the replay step at stepIndex: it selects and notifies that list entry, scrolls to it,
 * plays it and advances the index. Once every recorded step has played, it resets the play/pause
 * control and removes stepAction from the board actor.
 */
package vn.quaratra.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class PlacePieceAction extends Action {
    final BoardScreen screen;

    PlacePieceAction(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        Gdx.app.log(" ", " " + this.screen.moveRecord.steps.size);
        Gdx.app.log(" ", " " + this.screen.stepIndex);
        // stepIndex equal to the step count means the record is exhausted.
        if (this.screen.moveRecord.steps.size > this.screen.stepIndex) {
            this.screen.coPhoLayer.listModel.setSelectedIndex(this.screen.stepIndex);
            this.screen.coPhoLayer.listModel.notifyListeners();
            this.screen.coPhoLayer.scrollToIndex(this.screen.stepIndex);
            this.screen.playStep(this.screen.stepIndex, true, false);
            this.screen.stepIndex += 1;
        } else {
            this.screen.coPhoLayer.setPlayPauseState(true);
            this.screen.boardActor.removeAction(this.screen.stepAction);
        }
        return true;
    }
}
