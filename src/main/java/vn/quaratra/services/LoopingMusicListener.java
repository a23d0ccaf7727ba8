/*
 * Completion listener that MusicManager installs when a track must play more than once. Each
 * completion replays the same track through playTrack with one fewer play left, and passes the
 * caller's final listener along.
 */
package vn.quaratra.services;

import com.badlogic.gdx.audio.Music;

/**
 * Plays the track again until the remaining count runs out.
 */
class LoopingMusicListener implements Music.OnCompletionListener {
    final MusicManager manager;
    final MusicManager.MusicTrack track;
    final int remaining;
    final Music.OnCompletionListener listener;

    LoopingMusicListener(MusicManager manager, MusicManager.MusicTrack track, int remaining, Music.OnCompletionListener listener) {
        this.manager = manager;
        this.track = track;
        this.remaining = remaining;
        this.listener = listener;
    }

    @Override
    public void onCompletion(Music music) {
        manager.playTrack(track, remaining - 1, listener);
    }
}
