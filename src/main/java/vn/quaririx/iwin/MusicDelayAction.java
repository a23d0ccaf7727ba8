/*
 * One-shot action that plays the track after the owner's index, wrapping at the end: with three
 * tracks and index 2, (2 + 1) % 3 gives track 0 and listener 0.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Action;

class MusicDelayAction extends Action {
    final MusicCompletionListener owner;

    MusicDelayAction(MusicCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        GameController.playMusic(owner.musicFiles[(owner.index + 1) % owner.musicFiles.length], owner.loopCount, (Music.OnCompletionListener) owner.listeners.get((owner.index + 1) % owner.musicFiles.length));
        // Returning true ends the action after this first call.
        return true;
    }
}
