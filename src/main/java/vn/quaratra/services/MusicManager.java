/*
 * Plays background music loaded through a ScreenAssets and keeps one Music per track in a static
 * cache shared by all managers. playTrack loads a track on first use, applies the stored volume
 * and stops a different current track. It then sets up looping: -1 loops natively, and counts
 * above one replay through LoopingMusicListener. The playing Music is also stored on the enum
 * constant, where stop and the volume setters read it. Disabling stops playback and makes
 * playTrack do nothing until music is enabled again.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

import vn.quaratra.screens.ScreenAssets;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.LruCache;

public class MusicManager implements Disposable {
    /**
     * The capacity equals the number of tracks, so there is one slot per track.
     */
    public static final LruCache<MusicTrack, Music> trackCache = new LruCache<MusicTrack, Music>(
        MusicTrack.values().length);
    private MusicTrack currentTrack;
    private float volume = 1.0F;
    private boolean enabled = true;
    private ScreenAssets screen;

    public enum MusicTrack {
        MUSIC_01("music/music01.mp3"),
        MUSIC_02("music/music02.mp3"),
        MUSIC_03("music/music03.mp3"),
        MUSIC_04("music/music04.mp3"),
        MUSIC_05("music/music05.mp3"),
        MUSIC_CHON_GAME("music/musicchongame.mp3");

        private String fileName;
        /**
         * Set by playTrack; enum constants are global, so every manager shares this reference.
         */
        private Music music;

        private MusicTrack(String resPath) {
            this.fileName = resPath;
        }

        public Music getMusic() {
            return music;
        }

        public void setMusic(Music loadedTrack) {
            this.music = loadedTrack;
        }
    }

    public MusicManager(ScreenAssets currentScreen) {
        screen = currentScreen;
    }

    /**
     * Loads only on a cache miss: queues the file on the screen, waits in finishLoading, then
     * caches what getMusic returns.
     */
    private void loadTrack(MusicTrack track) {
        if (trackCache.get(track) == null) {
            screen.loadMusic(track.fileName);
            screen.finishLoading();
            trackCache.put(track, screen.getMusic(track.fileName));
        }
    }

    /**
     * Example with loopCount 3: the track plays, completion calls playTrack(track, 2) and it plays
     * again, then completion calls playTrack(track, 1), which installs the caller's listener. The
     * track plays three times before that listener fires. Counts of 0 or 1 play once, and when
     * music is disabled nothing plays and no listener is called.
     */
    public void playTrack(MusicTrack track, int loopCount, Music.OnCompletionListener completionListener) {
        if (enabled) {
            loadTrack(track);
            Gdx.app.log("MusicManager", 
                TextUtils2.describeFields("play", 
                    "iWinMusic", "count", "onCompletionListener",
                    track.fileName, 
                    loopCount, 
                    completionListener));
            Music music1 = trackCache.get(track);
            if (music1 != null) {
                music1.setVolume(volume);
                music1.setLooping(loopCount == -1);
                // Replaying the current track skips stop().
                if (track != currentTrack) {
                    stop();
                }
                if (loopCount > 1) {
                    music1.setOnCompletionListener(new LoopingMusicListener(this, track, loopCount, completionListener));
                } else {
                    music1.setOnCompletionListener(completionListener);
                }
                currentTrack = track;
                currentTrack.setMusic(music1);
                music1.play();
            }
        }
    }

    /**
     * Relies on playTrack having stored the Music on currentTrack before it set the field.
     */
    public void stop() {
        if (currentTrack != null) {
            Gdx.app.log("iWinOnlineGame", "Stopping current music");
            currentTrack.getMusic().stop();
            currentTrack = null;
        }
    }

    /**
     * Values outside 0..1 throw; the stored value applies now to the playing track and to each
     * later playTrack.
     */
    public void setVolume(float volume) {
        Gdx.app.log("iWinOnlineGame", "Adjusting music volume to: " + volume);
        if (volume >= 0.0F && volume <= 1.0F) {
            this.volume = volume;
            if (currentTrack != null && currentTrack.getMusic() != null) {
                currentTrack.getMusic().setVolume(volume);
            }

        } else {
            throw new IllegalArgumentException("The volume must be inside the range: [0,1]");
        }
    }

    /**
     * Clamps the value, for example 1.5 to 1.0, and changes only the playing track; the stored
     * volume is kept, so the next playTrack resets it.
     */
    public void setCurrentVolume(float volume) {
        if (currentTrack != null && currentTrack.getMusic() != null) {
            volume = MathUtils.clamp(volume, 0.0F, 1.0F);
            currentTrack.getMusic().setVolume(volume);
        }

    }

    public float getVolume() {
        return volume;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stop();
        }

    }

    @Override
    public void dispose() {
        Gdx.app.log("iWinOnlineGame", "Disposing music manager");
        for (Music music : trackCache.values()) {
            music.stop();
            music.dispose();
        }
        // The cache is static: a manager made later (the app opened again) loads its tracks anew.
        trackCache.values().clear();

    }
}
