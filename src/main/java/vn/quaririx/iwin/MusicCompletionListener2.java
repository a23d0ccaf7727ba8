package vn.quaririx.iwin;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.services.MusicManager.MusicTrack;

/**
 * Listener of the last track of a chain: when it ends, waits delay seconds (through the group's act
 * calls) and starts the whole chain again from startIndex.
 */
final class MusicCompletionListener2 implements Music.OnCompletionListener {
    final Group group;
    final float delay;
    final MusicTrack[] musicFiles;
    final int startIndex;
    final int loopCount;

    MusicCompletionListener2(Group group, float delay, MusicTrack[] musicFiles, int startIndex, int loopCount) {
        this.group = group;
        this.delay = delay;
        this.musicFiles = musicFiles;
        this.startIndex = startIndex;
        this.loopCount = loopCount;
    }

    @Override
    public void onCompletion(Music music) {
        this.group.addAction(Actions.delay(this.delay, new Action() {
            @Override
            public boolean act(float delta) {
                GameController.playSoundChain(musicFiles, startIndex, loopCount, delay, group);
                return true;
            }
        }));
    }
}
