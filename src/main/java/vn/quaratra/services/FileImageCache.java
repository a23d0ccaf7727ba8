package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.Language;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.models.LoginType;

/**
 * The client's local store: settings, the last login (type, server, nick and password, the password
 * sealed by the platform's key store), the last game, chat and game-record caches, small flags of
 * the screens, and the downloaded images, which are kept as files under images/ and avatars/ in
 * local storage. Values live in the game's Preferences (the same store as
 * IWinGame.getPreferences()).
 */
public class FileImageCache {
    private static final String IMAGE_DIR = "images/";
    private static final String AVATAR_DIR = "avatars/";
    private static final String IMAGE_USE = "iwin_image_use";
    private static final String REFERRER = "iwin_install_referrer";

    private static FileImageCache instance;

    private Preferences preferences;
    private boolean loaded;

    public static FileImageCache getInstance() {
        if (instance == null) {
            instance = new FileImageCache();
        }
        return instance;
    }

    private FileImageCache() {
    }

    private Preferences prefs() {
        if (preferences == null) {
            preferences = Gdx.app.getPreferences(IWinGame.PREFERENCES_NAME);
        }
        return preferences;
    }

    private void put(String key, String value) {
        prefs().putString(key, value == null ? "" : value);
        prefs().flush();
    }

    private void put(String key, boolean value) {
        prefs().putBoolean(key, value);
        prefs().flush();
    }

    private void put(String key, int value) {
        prefs().putInteger(key, value);
        prefs().flush();
    }

    /** Reads the store; the settings count as loaded from then on. */
    public void load() {
        prefs();
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // ---- settings ----

    public Language getLanguage() {
        String code = prefs().getString("language", Language.vi.getCode());
        for (Language language : Language.values()) {
            if (language.getCode().equals(code)) {
                return language;
            }
        }
        return Language.vi;
    }

    public void setLanguage(Language language) {
        put("language", language.getCode());
    }

    /** Music and effects are on while their volumes (set by the settings' ticks) are above 0. */
    public boolean isMusicEnabled() {
        return getMusicVolume() > 0;
    }

    public boolean isEffectEnabled() {
        return getEffectVolume() > 0;
    }

    /** The vibration rows of the settings (GameController.setSoundEnabled): what isVibrationEnabled reads. */
    public void setSoundEnabled(boolean enabled) {
        put("vibration", enabled);
    }

    public boolean isVibrationEnabled() {
        return prefs().getBoolean("vibration", true);
    }

    public void setEffectVolume(float volume) {
        prefs().putFloat("effectVolume", volume);
        prefs().flush();
    }

    public void setMusicVolume(float volume) {
        prefs().putFloat("musicVolume", volume);
        prefs().flush();
    }

    public float getEffectVolume() {
        return prefs().getFloat("effectVolume", 1f);
    }

    public float getMusicVolume() {
        return prefs().getFloat("musicVolume", 1f);
    }

    public int getDbVersion() {
        return prefs().getInteger("dbVersion", 0);
    }

    public void setDbVersion(int version) {
        put("dbVersion", version);
    }

    public void setTrackingLevel(int level) {
        put("trackingLevel", level);
    }

    public void setCurrencyType(int currencyType) {
        put("currencyType", currencyType);
    }

    /** The currency the player last chose (1 coins, 2 ruby). */
    public int getCurrencyType() {
        return prefs().getInteger("currencyType", 1);
    }

    /** True until the home screen's introduction has been shown once. */
    public boolean isIntroPending() {
        return prefs().getBoolean("introPending", true);
    }

    public void clearIntroPending() {
        put("introPending", false);
    }

    /** The install referrer the Android receiver keeps (empty when none). */
    public String getReferrerUrl() {
        return Gdx.app.getPreferences(REFERRER).getString("referrer", "");
    }

    // ---- login ----

    public void saveAccountLogin(String userName, String password, ServerInfo server) {
        put("loginType", LoginType.iwin.toString());
        put("userName", userName);
        // sealed by the device's key store (Platform.sealSecret); the plain one of an older
        // version goes
        prefs().remove("password");
        put("savedPassword", Platform.instance.sealSecret(password));
        saveServer(server);
    }

    public void saveSocialLogin(LoginType type, ServerInfo server) {
        put("loginType", type.toString());
        saveServer(server);
    }

    private void saveServer(ServerInfo server) {
        if (server == null) {
            prefs().remove("serverHost");
            prefs().flush();
            return;
        }
        prefs().putString("serverHost", server.host);
        prefs().putInteger("serverPort", server.port);
        prefs().putString("serverName", server.name == null ? "" : server.name);
        prefs().flush();
    }

    /** The server list text last fetched (name|host:port;...). */
    public void saveServerList(String serverList) {
        put("serverList", serverList);
    }

    /** The login type saved by the last successful login ("" when none). */
    public String getLoginType() {
        return prefs().getString("loginType", "");
    }

    /** The server of the last successful login, or null. */
    public ServerInfo getServerInfo() {
        String host = prefs().getString("serverHost", "");
        if (host.length() == 0) {
            return null;
        }
        return new ServerInfo(host, prefs().getInteger("serverPort", 0), prefs().getString("serverName", ""));
    }

    public String getUserName() {
        return prefs().getString("userName", "");
    }

    public String getPassword() {
        String sealed = prefs().getString("savedPassword", "");
        if (sealed.length() == 0) {
            // kept as typed by an older version, until the next login seals it
            return prefs().getString("password", "");
        }
        String password = Platform.instance.openSecret(sealed);
        return password == null ? "" : password;
    }

    /** Forgets the login type, the server and the password; the nick stays for the login form. */
    public void clearLoginInfo() {
        prefs().remove("loginType");
        prefs().remove("password");
        prefs().remove("savedPassword");
        prefs().remove("serverHost");
        prefs().flush();
    }

    public String getSessionData() {
        return prefs().getString("session", "");
    }

    public void clearSession() {
        prefs().remove("session");
        prefs().flush();
    }

    /** Forgets the login and the session of the user who logs out. */
    public void clearUserData() {
        clearLoginInfo();
        clearSession();
    }

    // ---- games ----

    public boolean shouldSaveLastGame() {
        return prefs().getBoolean("saveLastGame", true);
    }

    public void saveLastGame(byte gameId, int bet) {
        prefs().putInteger("lastGameId", gameId);
        prefs().putInteger("lastGameBet", bet);
        prefs().flush();
    }

    /** The game records (co pho) kept for a user, as JSON; "" when none. */
    public String loadCoPhoJson(int userId) {
        return prefs().getString("copho_" + userId, "");
    }

    /** The lobby chat kept for a game, as JSON; null when none. */
    public String loadChatJson(byte gameId) {
        return prefs().getString("chat_" + gameId, null);
    }

    public void saveChatJson(byte gameId, String json) {
        put("chat_" + gameId, json);
    }

    public void saveString(String key, String value) {
        put(key, value);
    }

    /** The comma-separated list kept under key ("" when none). */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    /** Appends an entry to the comma-separated list kept under key. */
    public void putString(String key, String entry) {
        put(key, getString(key) + "," + entry);
    }

    /** The tai xiu result history. */
    public String loadText() {
        return prefs().getString("taixiuHistory", "");
    }

    public void saveText(String text) {
        put("taixiuHistory", text);
    }

    /** The game guides as the server last sent them. */
    public String read() {
        return prefs().getString("guides", "");
    }

    public void write(String data) {
        put("guides", data);
    }

    /** The card type last chosen on the top-up screen for a currency unit. */
    public int getSavedIndex(String unit) {
        return prefs().getInteger("cardType_" + unit, 0);
    }

    public void store(String unit, int index) {
        put("cardType_" + unit, index);
    }

    // ---- flags of the screens ----

    public boolean isEnabled() {
        return prefs().getBoolean("eventPopup", true);
    }

    public void setEnabled(boolean enabled) {
        put("eventPopup", enabled);
    }

    public void setActive(boolean active) {
        put("lobbyActive", active);
    }

    public void setInviteBannerEnabled(boolean enabled) {
        put("inviteBanner", enabled);
    }

    public boolean isInviteAllowed() {
        return prefs().getBoolean("inviteAllowed", true);
    }

    public void setInviteAllowed(boolean allowed) {
        put("inviteAllowed", allowed);
    }

    public void setShowPopup(boolean show) {
        put("showPopup", show);
    }

    public boolean isNotificationsOff() {
        return prefs().getBoolean("notificationsOff", false);
    }

    public void setNotificationsOff(boolean off) {
        put("notificationsOff", off);
    }

    public boolean isRememberChoice() {
        return prefs().getBoolean("rememberChoice", false);
    }

    public void setRememberChoice(boolean remember) {
        put("rememberChoice", remember);
    }

    public void setAutoSpinEnabled(boolean enabled) {
        put("autoSpin", enabled);
    }

    /** The on-screen keyboard's height as the platform last reported it (0 before it showed). */
    public float getKeyboardHeight() {
        return prefs().getFloat("keyboardHeight", 0f);
    }

    public void setKeyboardHeight(float height) {
        prefs().putFloat("keyboardHeight", height);
        prefs().flush();
    }

    // ---- image files ----

    private static FileHandle file(String dir, String key) {
        return Gdx.files.local(dir + key);
    }

    private static byte[] readFile(String dir, String key) {
        FileHandle handle = file(dir, key);
        if (!handle.exists()) {
            return null;
        }
        return handle.readBytes();
    }

    public byte[] readImageData(String key) {
        return readFile(IMAGE_DIR, key);
    }

    public byte[] readAvatarData(String key) {
        return readFile(AVATAR_DIR, key);
    }

    public void saveImageData(String key, byte[] data) {
        file(IMAGE_DIR, key).writeBytes(data, false);
        markImageUsed(key);
    }

    public void saveAvatarData(String key, byte[] data) {
        file(AVATAR_DIR, key).writeBytes(data, false);
        markImageUsed(key);
    }

    /** Records when an image was last asked for. */
    public void markImageUsed(String key) {
        Preferences use = Gdx.app.getPreferences(IMAGE_USE);
        use.putLong(key, System.currentTimeMillis());
        use.flush();
    }

    public void removeImage(String key) {
        file(IMAGE_DIR, key).delete();
        file(AVATAR_DIR, key).delete();
        Preferences use = Gdx.app.getPreferences(IMAGE_USE);
        use.remove(key);
        use.flush();
    }

    public void clearAvatarCache() {
        Gdx.files.local(AVATAR_DIR).deleteDirectory();
    }
}
