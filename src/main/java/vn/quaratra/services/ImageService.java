/*
 * Fetches avatars, item pictures and other web images as libGDX TextureRegions through three
 * layers: an in-memory region cache keyed by the URL's hash, files read through FileImageCache,
 * and a network load through an ImageLoader. A lookup that misses both caches returns a fallback
 * region at once and parks the caller's listener in pendingCallbacks under the URL.
 * onReceivedImage later decodes the bytes, caches the region, stores the bytes and notifies each
 * parked listener. Base URLs start with built-in values and can be replaced from server JSON by
 * loadLinksFromJson. Game Center avatars take a separate path through the shared currentRegion and
 * gameCenterCallback fields and TextureRegionCallback.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;

import iwin.vn.json.message.avatar.ImageLinkContainerObject;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.ImageLoader;
import vn.quaratra.screens.quest.QuestListItem;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.ios.GameCenter;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.VisibilityListener;
import vn.me.sdklib.SdklibService;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public abstract class ImageService implements Disposable {
    /**
     * Base for avatars fetched by user name; it is kept ending in "/" because buildAvatarUrl
     * appends the name directly.
     */
    private static String avatarBaseUrl = "http://av.images.example/a/i/";
    /**
     * Base for item pictures and numbered avatar slots, also kept ending in "/".
     */
    private static String itemBaseUrl = "http://av.images.example/a/items/";
    /**
     * Listeners waiting for a download, keyed by the full URL rather than its hash; an entry lives
     * from the first miss until onReceivedImage handles that URL.
     */
    private static final ArrayMap<String, Array<VisibilityListener>> pendingCallbacks = new ArrayMap<String, Array<VisibilityListener>>();
    /**
     * Sentinel listener: onReceivedImage hands it the raw bytes instead of the decoded region.
     */
    public static final VisibilityListener defaultCallback = new DefaultAvatarCallback();
    /**
     * Decoded regions keyed by hashKey of the URL; the same key names the image in the file
     * stores.
     */
    private static final ArrayMap<String, TextureRegion> regionCache = new ArrayMap<String, TextureRegion>(0);
    /**
     * Starts network loads; registerCallback makes sure only the first waiter on a URL triggers
     * one.
     */
    private static final ImageLoader requestTracker;
    /**
     * Latest Game Center avatar region, shared with TextureRegionCallback, which overwrites it
     * when a load finishes.
     */
    static TextureRegion currentRegion;
    /**
     * Only one Game Center listener is held, so a later getGameCenterAvatar call replaces it even
     * while an earlier load is still pending.
     */
    static VisibilityListener gameCenterCallback;

    static {
        requestTracker = new ImageLoader();
    }

    /**
     * Package-level so TextureRegionCallback can store Game Center regions; an existing entry
     * under the key is replaced.
     */
    static void cacheRegion(String key, TextureRegion region) {
        regionCache.put(key, region);
    }

    /**
     * The key is String.hashCode as decimal text, so two URLs with the same hash share one cache
     * entry and one stored file.
     */
    private static String hashKey(String url) {
        return "" + url.hashCode();
    }

    /**
     * Removes only the in-memory region; files saved through user settings or FileImageCache stay.
     */
    public static void evictRegion(String key) {
        regionCache.removeKey(key);
    }

    private static TextureRegion getCachedRegion(String key) {
        return regionCache.get(key);
    }

    /**
     * A non-empty avatar_new or items_new value wins over the plain field, and the chosen value
     * must be non-null because ensureTrailingSlash calls endsWith on it. Empty input keeps the
     * current bases.
     */
    public static void loadLinksFromJson(String value) {
        Gdx.app.log("ImageService", "extractLinkFromJSON: " + value);
        if (!Utils.isEmpty(value)) {
            ImageLinkContainerObject linkContainer = GameController.game.json.fromJson(ImageLinkContainerObject.class, value);
            ImageService.avatarBaseUrl = Utils.isEmpty(linkContainer.avatar_new) ? linkContainer.avatar : linkContainer.avatar_new;
            ImageService.itemBaseUrl = Utils.isEmpty(linkContainer.items_new) ? linkContainer.items : linkContainer.items_new;
            ImageService.avatarBaseUrl = ensureTrailingSlash(ImageService.avatarBaseUrl);
            ImageService.itemBaseUrl = ensureTrailingSlash(ImageService.itemBaseUrl);
        }
    }

    /**
     * Example: ".../a/i" becomes ".../a/i/", while ".../a/i/" is returned unchanged.
     */
    private static String ensureTrailingSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Rebuilds the same URL getAvatar uses for the current user with a negative slot
     * (avatarBaseUrl plus name), then drops that key from the stored images and from the region
     * cache, so the next request downloads the avatar again.
     */
    public static void refreshAvatar(int avatarIndex) {
        String username = GameController.currentUser.name;
        String url = buildAvatarUrl(ImageService.avatarBaseUrl, username);
        String key = hashKey(url);
        GameController.game.getUserSettings().removeImage(key);
        evictRegion(key);
    }

    /**
     * Chooses the file store for a URL's bytes: true for social URLs or URLs containing either
     * base, false otherwise.
     */
    private static boolean isAvatarUrl(String url) {
        String lowered = url.toLowerCase();
        return isSocialUrl(url) || lowered.contains(itemBaseUrl) || lowered.contains(avatarBaseUrl);
    }

    /**
     * True when the lowercased URL contains the current user's seat number or name, or the words
     * facebook, google or sdklib; with no current user only the words count.
     */
    private static boolean isSocialUrl(String url) {
        String lowered = url.toLowerCase();
        return (GameController.currentUser != null && (lowered.contains("" + GameController.currentUser.seat) || lowered.contains(GameController.currentUser.name)))
            || lowered.contains("facebook") || lowered.contains("google") || lowered.contains("sdklib");
    }

    public static TextureRegion getDefaultAvatar() {
        return GameController.game.resourceManager.defaultAvatarIcon.getRegion();
    }

    public static TextureRegion getPlaceholderRegion() {
        return GameController.game.resourceManager.placeholderIcon.getRegion();
    }

    /**
     * Uses the default avatar icon as the fallback region.
     */
    public static TextureRegion getAvatar(String userNameOrId, int avatarSlot, VisibilityListener onCompleted) {
        return getAvatar(getDefaultAvatar(), userNameOrId, avatarSlot, onCompleted);
    }

    /**
     * A slot of 0 or more selects a numbered picture under itemBaseUrl; a negative slot selects
     * the user's own avatar under avatarBaseUrl. Example: slot 3 builds itemBaseUrl +
     * "3/avatar?...", while slot -1 with "player1" builds avatarBaseUrl + "player1/avatar?...".
     */
    public static TextureRegion getAvatar(TextureRegion defaultRegion, String userNameOrId, int avatarSlot, VisibilityListener onCompleted) {
        Gdx.app.log("ImageService", "getAvatar, username: " + userNameOrId + " , avatarId: " + avatarSlot);
        String sourceUrl;
        if (avatarSlot >= 0) {
            sourceUrl = buildAvatarUrl(ImageService.itemBaseUrl, "" + avatarSlot);
        } else {
            sourceUrl = buildAvatarUrl(ImageService.avatarBaseUrl, userNameOrId);
        }
        return getWebImage(defaultRegion, sourceUrl, onCompleted);
    }

    /**
     * Maps the resource resolution folder to the type query value: "240320" and "320480" give
     * small, "640960" gives large, and "480800" or any other folder gives normal.
     */
    private static String getAvatarSizeParam() {
        final String resolution = GameController.game.resourceManager.resolutionFolder;
        if ("240320".equals(resolution)) return "small";
        if ("320480".equals(resolution)) return "small";
        if ("480800".equals(resolution)) return "normal";
        if ("640960".equals(resolution)) return "large";
        return "normal";
    }

    /**
     * The URL also carries the viewport size and resolution folder, so a key hashed from it only
     * matches one built under the same settings. Example: a base ending "/items/" and id "12" give
     * base + "12/avatar?width=W&height=H&type=normal&redirect=true".
     */
    public static String buildAvatarUrl(String baseUrl, String userNameOrId) {
        final String w = "" + AbstractScreen.VIEWPORT_WIDTH;
        final String h = "" + AbstractScreen.VIEWPORT_HEIGHT;
        final String sizeParam = getAvatarSizeParam();
        return baseUrl + userNameOrId + "/avatar?width=" + w + "&height=" + h + "&type=" + sizeParam + "&redirect=true";
    }

    /**
     * The fallback is the placeholder icon rather than the default avatar.
     */
    public static TextureRegion getItemImage(int itemId, VisibilityListener onCompleted) {
        return getItemImage(getPlaceholderRegion(), itemId, onCompleted);
    }

    /**
     * Item URLs use the same format as avatar URLs, ending in /avatar with the same query.
     */
    public static TextureRegion getItemImage(TextureRegion defaultRegion, int itemId, VisibilityListener onCompleted) {
        String url = buildAvatarUrl(ImageService.itemBaseUrl, "" + itemId);
        return getWebImage(defaultRegion, url, onCompleted);
    }

    // Returns true when the callback is the first one waiting for this url.
    private static boolean registerCallback(String url, VisibilityListener callback) {
        boolean isNew = false;
        if (!pendingCallbacks.containsKey(url)) {
            isNew = true;
            Array<VisibilityListener> callbackList = new Array<VisibilityListener>();
            callbackList.add(callback);
            pendingCallbacks.put(url, callbackList);
        } else {
            Array<VisibilityListener> callbackList = pendingCallbacks.get(url);
            // The identity check (true) queues the same listener object only once however often it
            // asks; equal but distinct objects are both kept.
            if (!callbackList.contains(callback, true)) {
                callbackList.add(callback);
                pendingCallbacks.put(url, callbackList);
            }
        }
        return isNew;
    }

    public static TextureRegion getFacebookAvatar(String facebookId, VisibilityListener onCompleted) {
        return getFacebookAvatar(getDefaultAvatar(), facebookId, onCompleted);
    }

    /**
     * With a null onCompleted the fallback returns without any lookup; otherwise the Facebook
     * picture URL goes through getWebImage like any other image.
     */
    public static TextureRegion getFacebookAvatar(TextureRegion defaultRegion, String facebookId, VisibilityListener onCompleted) {
        if (onCompleted == null) {
            Gdx.app.error("ImageService", "getFacebookAvatar: onCompleted is null!");
            return defaultRegion;
        }
        final String url = FacebookUtils.getPictureUrl(facebookId);
        return getWebImage(defaultRegion, url, onCompleted);
    }

    public static TextureRegion getWebImage(String source, VisibilityListener onCompleted) {
        return getWebImage(getPlaceholderRegion(), source, onCompleted);
    }

    /**
     * Returns right away with one of three results: the cached region, a region decoded from the
     * file store, or the fallback while a download runs. A null listener stops before any lookup,
     * so nothing is loaded. The real image reaches the listener later through onShow(region) from
     * onReceivedImage, and the caller must swap it in at that point.
     */
    public static TextureRegion getWebImage(TextureRegion defaultRegion, String source, VisibilityListener onCompleted) {
        TextureRegion result = defaultRegion;
        if (onCompleted == null) {
            Gdx.app.error("ImageService", "getImageFromWeb: onCompleted is null!");
            return result;
        }
        final String url = source;
        final String key = hashKey(url);
        result = getCachedRegion(key);
        if (result != null) {
            // Reapplies linear filtering on each cache hit, including regions cached by paths that
            // did not set it.
            result.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        if (result == null) {
            // Social and base-URL images come from the avatar file store and all others from the
            // general image store, matching where onReceivedImage saved them.
            byte[] data = isAvatarUrl(url)
                    ? FileImageCache.getInstance().readAvatarData(key)
                    : FileImageCache.getInstance().readImageData(key);
            if (data != null) {
                Gdx.app.log("ImageService", "getImageFromWeb - get data from file OK!");
                // The pixmap is only needed to build the texture and is disposed right after;
                // bytes that don't decode as an image make the Pixmap constructor throw.
                final Pixmap pixmap = new Pixmap(data, 0, data.length);
                Texture tex = new Texture(pixmap);
                pixmap.dispose();
                tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                result = new TextureRegion(tex);
                cacheRegion(key, result);
            } else {
                result = defaultRegion;
                // A null fallback is replaced by the placeholder icon.
                if (result == null) result = getPlaceholderRegion();
                // Only the first waiter starts the load; later callers for the same URL just join
                // the list.
                if (registerCallback(url, onCompleted)) {
                    requestTracker.load(url, false);
                }
            }
        }
        return result;
    }

    /**
     * Unlike getWebImage, a null listener is only logged: the lookup still runs and null is
     * queued, which onReceivedImage skips. A cache hit is returned but still queues the listener
     * and, for the first waiter, starts a load whose result replaces the cached region. On a full
     * miss the captcha icon is the fallback.
     */
    public static TextureRegion getCachedOrWebImage(String source, VisibilityListener onCompleted) {
        if (onCompleted == null) {
            Gdx.app.error("ImageService", "getImageFromWeb: onCompleted is null!");
        }
        final String url = source;
        final String key = hashKey(url);
        TextureRegion result = getCachedRegion(key);
        if (result != null) {
            if (registerCallback(url, onCompleted)) {
                requestTracker.load(url);
            }
        }
        if (result == null) {
            byte[] data = isAvatarUrl(url)
                    ? FileImageCache.getInstance().readAvatarData(key)
                    : FileImageCache.getInstance().readImageData(key);
            if (data != null) {
                Gdx.app.log("ImageService", "getImageFromWeb - get data from file OK!");
                final Pixmap pixmap = new Pixmap(data, 0, data.length);
                // No filter is set here, so regions made on this path keep the texture's default
                // filtering until getWebImage reapplies linear.
                result = new TextureRegion(new Texture(pixmap));
                pixmap.dispose();
                cacheRegion(key, result);
            } else {
                result = GameController.game.resourceManager.captchaIcon.getRegion();
                if (result == null) result = getPlaceholderRegion();
                if (registerCallback(url, onCompleted)) {
                    requestTracker.load(url);
                }
            }
        }
        return result;
    }

    /**
     * Each "***" in the URL is replaced with QuestListItem's resolution id before hashing, so the
     * key and the pending entry both use the substituted URL; for example "q_***.png" with id 2
     * becomes "q_2.png". On a miss, a null fallback is replaced by the placeholder.
     */
    public static TextureRegion getWebImage2(TextureRegion defaultRegion, String inputUrl, VisibilityListener onCompleted) {
        TextureRegion result = defaultRegion;
        String imageUrl = inputUrl;
        if (imageUrl.contains("***")) {
            imageUrl = imageUrl.replace("***", Integer.toString(QuestListItem.getResolutionId()));
        }
        AppLog.info("ImageService", "image: " + imageUrl);
        if (onCompleted == null) {
            Gdx.app.error("ImageService", "getImageFromWeb: onCompleted is null!");
            return result;
        }
        final String key = hashKey(imageUrl);
        result = getCachedRegion(key);
        if (result == null) {
            byte[] data = isAvatarUrl(imageUrl)
                    ? FileImageCache.getInstance().readAvatarData(key)
                    : FileImageCache.getInstance().readImageData(key);
            if (data != null) {
                Gdx.app.log("ImageService", "getImageFromWeb - get data from file OK!");
                final Pixmap pixmap = new Pixmap(data, 0, data.length);
                result = new TextureRegion(new Texture(pixmap));
                pixmap.dispose();
                cacheRegion(key, result);
            } else {
                result = defaultRegion;
                if (result == null) result = getPlaceholderRegion();
                if (registerCallback(imageUrl, onCompleted)) {
                    requestTracker.load(imageUrl, false);
                }
            }
        }
        return result;
    }

    /**
     * Returns null instead of a fallback while the image is missing, so callers must handle null
     * until the listener fires. The key is marked as used in user settings before the file lookup.
     */
    public static TextureRegion getWebImageFromServer(String source, VisibilityListener onCompleted) {
        TextureRegion result = null;
        if (onCompleted == null) {
            Gdx.app.error("ImageService", "getImageFromWeb: onCompleted is null!");
            return result;
        }
        final String url = source;
        final String key = hashKey(url);
        result = getCachedRegion(key);
        if (result == null) {
            GameController.game.getUserSettings().markImageUsed(key);
            byte[] data = isAvatarUrl(url)
                    ? FileImageCache.getInstance().readAvatarData(key)
                    : FileImageCache.getInstance().readImageData(key);
            if (data != null) {
                Gdx.app.log("ImageService", "getImageFromWeb - get data from file OK!");
                final Pixmap pixmap = new Pixmap(data, 0, data.length);
                result = new TextureRegion(new Texture(pixmap));
                pixmap.dispose();
                cacheRegion(key, result);
            } else {
                if (registerCallback(url, onCompleted)) {
                    requestTracker.load(url, false);
                }
            }
        }
        return result;
    }

    /**
     * Works like getWebImage2, except that on a miss the given fallback is returned as it is, even
     * when null.
     */
    public static TextureRegion getWebImage3(TextureRegion defaultRegion, String inputUrl, VisibilityListener onCompleted) {
        TextureRegion result = defaultRegion;
        String imageUrl = inputUrl;
        if (imageUrl.contains("***")) {
            imageUrl = imageUrl.replace("***", Integer.toString(QuestListItem.getResolutionId()));
        }
        AppLog.info("ImageService", "image: " + imageUrl);
        if (onCompleted == null) {
            Gdx.app.error("ImageService", "getImageFromWeb: onCompleted is null!");
            return result;
        }
        final String key = hashKey(imageUrl);
        result = getCachedRegion(key);
        if (result == null) {
            byte[] data = isAvatarUrl(imageUrl)
                    ? FileImageCache.getInstance().readAvatarData(key)
                    : FileImageCache.getInstance().readImageData(key);
            if (data != null) {
                Gdx.app.log("ImageService", "getImageFromWeb - get data from file OK!");
                final Pixmap pixmap = new Pixmap(data, 0, data.length);
                result = new TextureRegion(new Texture(pixmap));
                pixmap.dispose();
                cacheRegion(key, result);
            } else {
                if (result == null) result = defaultRegion;
                if (registerCallback(imageUrl, onCompleted)) {
                    requestTracker.load(imageUrl, false);
                }
            }
        }
        return result;
    }

    /**
     * Returns the cached region if there is one, otherwise null while GameCenter loads;
     * defaultRegion comes back only when callback is null. TextureRegionCallback later caches the
     * loaded region under the key hashed from source.
     */
    public static TextureRegion getGameCenterAvatar(TextureRegion defaultRegion, String source, VisibilityListener callback) {
        if (callback == null) {
            Gdx.app.error("ImageService", "getImageFromGameCenter: onCompleted is null!");
            return defaultRegion;
        }
        gameCenterCallback = callback;
        Gdx.app.log("ImageService", "Get Avatar From Game Center");
        final String url = source;
        final String key = hashKey(url);
        currentRegion = getCachedRegion(key);
        if (currentRegion == null) {
            GameCenter.getService().loadAvatar(new TextureRegionCallback(key));
        }
        return currentRegion;
    }

    /**
     * Decodes the downloaded bytes, caches the region under hashKey(url), saves the raw bytes to
     * the avatar or image store chosen by isAvatarUrl, then notifies and clears the URL's waiters.
     */
    public static void onReceivedImage(String url, byte[] data) {
        // Null or empty data is dropped, and the callbacks for this URL are cleared so a later
        // request starts a new load.
        if (data == null || data.length == 0) {
            pendingCallbacks.removeKey(url);
            return;
        }
        Gdx.app.log("ImageService", "onReceivedImage: " + url);
        final String key = hashKey(url);
        TextureRegion region = null;
        boolean isAvatar = isAvatarUrl(url);
        Pixmap finalPixmap = null;
        // The Sdklib login avatar, found by an exact URL match, is scaled to 120 by 120, and the
        // source pixmap is disposed when scaling made a new one.
        if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()
                && url.equals(SdklibService.sdklibAvatarUrl)) {
            final Pixmap pixmap = new Pixmap(data, 0, data.length);
            finalPixmap = scaleForAvatar(pixmap);
            if (pixmap != finalPixmap) {
                pixmap.dispose();
            }
        } else {
            finalPixmap = new Pixmap(data, 0, data.length);
            if (finalPixmap != finalPixmap) {
                finalPixmap.dispose();
            }
        }
        // Texture uploads the pixels when it is built, so the pixmap can be disposed right away.
        final Texture tex = new Texture(finalPixmap);
        finalPixmap.dispose();
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        region = new TextureRegion(tex);
        cacheRegion(key, region);
        // The unscaled bytes are saved, so a later file read gives the original image size, not
        // the 120-pixel version.
        if (isAvatar) {
            GameController.game.getUserSettings().saveAvatarData(key, data);
        } else {
            GameController.game.getUserSettings().saveImageData(key, data);
        }
        // Only this URL's list is read, and it is removed at the end of the first pass, so each
        // queued listener is called once.
        int idx = pendingCallbacks.size;
        while (--idx >= 0) {
            Array<VisibilityListener> listeners = pendingCallbacks.get(url);
            if (listeners != null && listeners.size > 0) {
                for (int i = 0; i < listeners.size; ++i) {
                    VisibilityListener current = listeners.get(i);
                    if (current == null) continue;
                    // defaultCallback gets the raw bytes, which it sends over the network; every
                    // other listener gets the decoded region.
                    if (current == ImageService.defaultCallback) {
                        ImageService.defaultCallback.onShow(data);
                    } else {
                        current.onShow(region);
                    }
                }
            }
            pendingCallbacks.removeKey(url);
        }
    }

    /**
     * Stretches the whole source onto a 120 by 120 RGBA4444 canvas, so a non-square image loses
     * its aspect ratio; null is passed back unchanged. The caller disposes both pixmaps.
     */
    private static Pixmap scaleForAvatar(final Pixmap pixmap) {
        if (pixmap != null) {
            Gdx.app.log("ImageService", "scaleForAvatar");
            final int targetSize = 120;
            final Pixmap scaled = new Pixmap(targetSize, targetSize, Pixmap.Format.RGBA4444);
            scaled.drawPixmap(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, targetSize, targetSize);
            return scaled;
        }
        return pixmap;
    }

    /**
     * Takes the user name from user settings, where refreshAvatar uses currentUser. It evicts that
     * one region and then clears the whole avatar file cache.
     */
    public static void clearUserAvatarCache() {
        String userName = GameController.game.getUserSettings().getUserName();
        String url = buildAvatarUrl(ImageService.avatarBaseUrl, userName);
        String key = hashKey(url);
        evictRegion(key);
        FileImageCache.getInstance().clearAvatarCache();
    }
}
