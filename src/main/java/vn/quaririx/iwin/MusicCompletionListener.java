/*
 * Chains music tracks: when one finishes, an action on the group waits delay seconds and then
 * plays the next track with its own listener from listeners, wrapping at the end.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.services.MusicManager.MusicTrack;

final class MusicCompletionListener implements Music.OnCompletionListener {
    final Group group;
    final float delay;
    final MusicTrack[] musicFiles;
    /**
     * Position of the finished track in musicFiles; listeners is indexed the same way.
     */
    final int index;
    final int loopCount;
    final Array listeners;

    MusicCompletionListener(Group group, float delay, MusicTrack[] musicFiles, int index, int loopCount, Array listeners) {
        this.group = group;
        this.delay = delay;
        this.musicFiles = musicFiles;
        this.index = index;
        this.loopCount = loopCount;
        this.listeners = listeners;
    }

    @Override
    public void onCompletion(Music music) {
        this.group.addAction(Actions.delay(this.delay, new MusicDelayAction(this)));
    }
}
