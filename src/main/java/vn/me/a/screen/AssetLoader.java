/*
 * Thin layer over a libGDX AssetManager held in a public field: the load methods queue an asset by
 * internal path and type, finishLoading blocks until the queue is done, and the get methods then
 * fetch the loaded object by the same path and type. The assets field starts null and is not set
 * here, so it has to be assigned before any load or get call. A path has to be queued and loaded
 * as the same type it is later fetched as.
 */
package vn.me.a.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public abstract class AssetLoader {

    public boolean loaded = false;

    public AssetManager assets;

    /**
     * Runtime class name of the concrete subclass, computed once per instance.
     */
    public final String className = getClass().getName();

    public ResolutionFileResolver.Resolution[] resolutions;

    public ResolutionFileResolver resolver;

    public void loadSkin(String internalPath) {
        assets.load(internalPath, Skin.class);
    }

    public void loadAtlas(String internalPath) {
        assets.load(internalPath, TextureAtlas.class);
    }

    public void loadFont(String internalPath) {
        assets.load(internalPath, BitmapFont.class);
    }

    public void loadSound(String internalPath) {
        assets.load(internalPath, Sound.class);
    }

    public void loadMusic(String internalPath) {
        assets.load(internalPath, Music.class);
    }

    public Skin getSkin(String internalPath) {
        return assets.get(internalPath, Skin.class);
    }

    public TextureAtlas getAtlas(String internalPath) {
        return assets.get(internalPath, TextureAtlas.class);
    }

    public Texture getTexture2(String internalPath) {
        return assets.get(internalPath, Texture.class);
    }

    public BitmapFont getFont(String internalPath) {
        return assets.get(internalPath, BitmapFont.class);
    }

    public Sound getSound(String internalPath) {
        return assets.get(internalPath, Sound.class);
    }

    public Music getMusic(String internalPath) {
        return assets.get(internalPath, Music.class);
    }

    /**
     * Blocks the calling thread until every queued asset is loaded; AssetManager.get throws for an
     * asset that has not finished loading, so this runs before the getters.
     */
    public final void finishLoading() {
        assets.finishLoading();

    }

}
