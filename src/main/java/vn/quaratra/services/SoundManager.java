/*
 * Plays the game's sound effects through libGDX Sound objects, loading each effect on first use.
 * play and loop call load, which asks the ScreenAssets for the effect's path, waits on
 * finishLoading and stores the Sound in a static cache keyed by effect; stop only touches effects
 * already cached. The enabled flag and the volume gate every play and loop, and dispose stops and
 * frees the cached sounds and empties the cache that all instances share.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

import vn.quaratra.screens.ScreenAssets;
import vn.me.a.screen.LruCache;
import vn.me.util.AppLog;

public class SoundManager implements Disposable {

    /**
     * Shared by all SoundManager instances; the capacity passed is the number of SoundEffect
     * constants, one slot per effect.
     */
    final public static LruCache<SoundEffect, Sound> sounds = new LruCache<SoundEffect, Sound>(SoundEffect.values().length);
    /**
     * Kept within [0,1] by setVolume; at 0, play and loop do nothing and return -1.
     */
    private float volume = 1;
    private boolean enabled = true;
    private ScreenAssets screen;

    /**
     * Each constant maps to an asset path; BLOWUP and CO_PHAO name the same file, so that asset is
     * cached under two keys.
     */
    public enum SoundEffect {
        CLICK("sound/click.mp3"),
        COIN_DROP("sound/coindrop.mp3"),
        JOIN_BOARD("sound/joinboard.mp3"),
        LEAVE_BOARD("sound/leaveboard.mp3"),
        BET("sound/betmoney.mp3"),
        READY("sound/ready.mp3"),
        UNREADY("sound/unready.mp3"),
        VOTAY("sound/votay.mp3"),
        UPDATE_LIST("sound/updatelist.mp3"),
        BUZZ("sound/buzz.mp3"),
        POONG("sound/poong.mp3"),
        DONG_HO_DEM_NGUOC("sound/donghodemnguoc.mp3"),
        BLOWUP("sound/gameco/phao.mp3"),
        DICE("sound/dice.mp3"),
        DICE_END("sound/dice_end.mp3"),
        CHIABAI("sound/gamebai/chiabai.mp3"),
        CHIABAI_CHAM("sound/gamebai/chiabaicham.mp3"),
        BAI_CHIP("sound/gamebai/chip.mp3"),
        LATBAI("sound/gamebai/latbai.mp3"),
        BAI_THANG("sound/gamebai/thangbai.mp3"),
        BAI_THUA("sound/gamebai/thuabai.mp3"),
        BAI_START_GAME("sound/gamebai/startgame.mp3"),
        AN_BAI("sound/gamebai/anbai.mp3"),
        BI_AN_GA("sound/gamebai/bianbai.mp3"),
        U("sound/gamebai/u.mp3"),
        HA_PHOM("sound/gamebai/haphom.mp3"),
        CHON_BAI("sound/gamebai/chonbai.mp3"),
        BAI_BAY_LEN("sound/gamebai/bai_baylen.mp3"),
        BAI_CAO_BAO_HIEU_NUT("sound/gamebai/baicao_baohieunut.mp3"),
        CHIA_BAI_LIEN_TUC("sound/gamebai/chiabai_lien_tuc.mp3"),
        DANH_1_QUAN("sound/gamebai/danh_1quan.mp3"),
        DANH_NHIEU_QUAN("sound/gamebai/danh_nhieuquan.mp3"),
        CHAT_HEO("sound/gamebai/chatduocheo.mp3"),
        CO_START_GAME("sound/gameco/startgame.mp3"),
        CO_SIQUAN("sound/gameco/chieutuong.mp3"),
        CO_SIQUANDICH("sound/gameco/bichieutuong.mp3"),
        CO_THUA("sound/gameco/lose.mp3"),
        CO_THANG("sound/gameco/win.mp3"),
        CO_HOA("sound/gameco/draw.mp3"),
        CO_SI("sound/gameco/xi.mp3"),
        CO_TUONG("sound/gameco/tuong.mp3"),
        CO_XE("sound/gameco/xe.mp3"),
        CO_PHAO("sound/gameco/phao.mp3"),
        CO_MA("sound/gameco/ma.mp3"),
        CO_CHOT("sound/gameco/chot.mp3"),
        CO_MOVE("sound/gameco/move.mp3"),
        CARO_X("sound/gameco/drawx.mp3"),
        CARO_O("sound/gameco/drawo.mp3"),
        CAU_DOI_ROT("sound/tieng_cau_doi_rot.mp3"),
        PHAO_NO("sound/phao_no.mp3"),
        NHAN_ITEM("sound/sound_nhan_item.mp3"),
        DAY_PHAO_CHAY("sound/tieng_dayphao_chay.mp3"),
        VUOT_BAO("sound/tieng_vuot_bao.mp3");

        private final String path;

        SoundEffect(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Keeps the screen for every later cache miss; preloading CLICK means its first play finds the
     * cache filled and does not wait on loading.
     */
    public SoundManager(ScreenAssets screen) {
        this.screen = screen;
        load(SoundEffect.CLICK); // click sound preload
    }

    public void load(SoundEffect sound) {
        // On a miss the steps run loadSound, finishLoading, then getSound, so the caller waits for
        // loading to finish before the Sound is fetched and cached.
        Sound snd = sounds.get(sound);
        if (snd == null) {
            screen.loadSound(sound.path);
            screen.finishLoading();
            snd = screen.getSound(sound.path);
            sounds.put(sound, snd);
        }
    }

    public long play(SoundEffect sound) {
        // Returns -1 when disabled or muted, without loading anything, 0 when no Sound was cached,
        // and otherwise the id from Sound.play; e.g. after setEnabled(false), play(CLICK) gives
        // -1.
        if (enabled && volume != 0) {
            load(sound);
            Sound snd = sounds.get(sound);
            return (snd != null) ? snd.play(volume) : 0;
        }
        return -1;
    }

    public long loop(SoundEffect sound) {
        AppLog.info("SoundManager", "loop: " + sound);
        // Same gating and return values as play, but the Sound repeats until stopped, for example
        // by stop(effect).
        if (enabled && volume != 0) {
            load(sound);
            Sound snd = sounds.get(sound);
            return (snd != null) ? snd.loop(volume) : 0;
        }
        return -1;
    }

    public void setVolume(float volume) {
        Gdx.app.log("iWinOnlineGame", "Adjusting sound volume to: " + volume);
        // Checked after logging, so 1.5 is logged, then rejected, and the old volume is kept; 0
        // and 1 are both accepted.
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("The volume must be inside the range: [0,1]");
        }
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void dispose() {
        Gdx.app.log("iWinOnlineGame", "Disposing sound manager");
        // Each cached Sound is stopped before it is freed, so sounds still playing halt first.
        for (Sound s : sounds.values()) {
            s.stop();
            s.dispose();
        }
        // The cache is static: a manager made later (the app opened again) loads its effects anew.
        sounds.values().clear();
    }

    public void stop(SoundEffect effect) {
        // Looks only in the cache, so an effect that was never played or loaded is left alone
        // rather than loaded just to be stopped.
        Sound snd = sounds.get(effect);
        if (snd != null) {
            snd.stop();
        }
    }
}
