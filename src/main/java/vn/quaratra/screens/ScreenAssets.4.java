package vn.quaratra.screens;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.screens.ui.EmoticonParser;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.AssetLoader;

/**
 * Central asset manager for game screens.
 * Loads and provides access to textures, fonts, skins, and effects
 * used throughout the application.
 */
public class ScreenAssets extends AssetLoader {

    // ==================== Background Images ====================

    public TextureRegionDrawable bkgPlain;
    public TextureRegionDrawable bkgGirl;
    public TextureRegionDrawable bkgPortrait;
    public TextureRegionDrawable mainBg;
    public TextureRegionDrawable newBg;
    public TextureRegionDrawable newBgWin;
    public TextureRegionDrawable bgCity1;
    public TextureRegionDrawable bgCity2;

    // ==================== Logo Textures ====================

    public TextureRegionDrawable loginLogo;
    public TextureRegionDrawable loadingLogo;

    // ==================== Loading Screen Assets ====================

    /** Largest width among the emoticon regions */
    public int emoticonMaxWidth;

    /** Largest height among the emoticon regions */
    public int emoticonMaxHeight;

    /** Loading animation frames */
    public TextureRegion[] loadingFrames;

    public TextureAtlas.AtlasRegion textFieldEraserRegion;
    public TextureAtlas.AtlasRegion separatorRegion;
    public NinePatch textFieldPatch;
    public TextureRegionDrawable noticeBg;

    /** Emoticon regions, one per emoticon code */
    public TextureRegion[] emoticonRegions;

    public TextureRegionDrawable emoticonBg;

    /** Fully transparent 1x1 drawable */
    public TextureRegionDrawable modalOverlay;

    /** Nearly opaque black 1x1 drawable */
    public TextureRegionDrawable darkOverlay;

    public NinePatchDrawable textFieldMaterial;

    // ==================== Nine-Patches for UI Elements ====================

    public NinePatchDrawable errorBg;
    public NinePatchDrawable toastBg;
    public NinePatchDrawable levelBg;
    public NinePatchDrawable black;
    public NinePatchDrawable black0;
    public NinePatchDrawable black1;
    public NinePatchDrawable black10;
    public NinePatchDrawable black11;
    public NinePatchDrawable black16;
    public NinePatchDrawable black3;
    public NinePatchDrawable black7;
    public NinePatchDrawable black8;
    public NinePatchDrawable black9;
    public TextureRegionDrawable blackPixel;
    public NinePatchDrawable blue1;
    public NinePatchDrawable chatLeft;
    public NinePatchDrawable chatRight;
    public NinePatchDrawable gray10;
    public NinePatchDrawable gray11;
    public NinePatchDrawable gray12;
    public NinePatchDrawable gray13;
    public NinePatchDrawable gray14;
    public NinePatchDrawable gray2;
    public NinePatchDrawable gray3;
    public TextureRegionDrawable gray4;
    public NinePatchDrawable gray5;

    // ==================== Loading Screen Icons ====================

    public TextureRegionDrawable editIcon;
    public NinePatchDrawable textFieldBgBrow;
    public TextureRegionDrawable centerLine;
    public TextureRegionDrawable textFieldEraser;
    public TextureRegionDrawable eventCircleButton;
    public TextureRegionDrawable taiXiuBetTime;
    public TextureRegionDrawable taiXiuShowTime;
    public NinePatchDrawable emojiBg;
    public TextureRegionDrawable ringBg;
    public TextureRegionDrawable noHuIcon;
    public TextureRegionDrawable taiXiuIcon;

    // ==================== Skin ====================

    public Skin skin;

    /** Set once the login screen assets have been fetched */
    public boolean loginAssetsLoaded;

    // ==================== Particle Effects ====================

    public ParticleEffect explosionFx;
    public ParticleEffect explosionStarFx;
    public ParticleEffect bubbleFx;
    public ParticleEffect snowFx;
    public ParticleEffect starFx;
    public ParticleEffect bombFx;
    public ParticleEffect circleFx;
    public ParticleEffect fireFx;
    public ParticleEffect bombTuXiFx;
    public ParticleEffect buttonEventFx;
    public ParticleEffect phomSoloFx;

    // ==================== Login Screen Assets ====================

    public TextureRegionDrawable chatArrow;
    public TextureRegionDrawable avatarBg;

    public BitmapFont smallFont;

    public NinePatchDrawable white;
    public NinePatchDrawable white3;
    public TextureRegionDrawable whitePixel;
    public NinePatchDrawable yellowOuterGlow;
    public TextureRegionDrawable yellow;
    public NinePatchDrawable yellow1;
    public NinePatchDrawable yellow2;
    public NinePatchDrawable yellow3;
    public NinePatchDrawable playerStatusBg;
    public NinePatchDrawable materialSelect;
    public TextureRegionDrawable scrollBg;
    public TextureRegionDrawable selectListBg;
    public NinePatchDrawable listBg;
    public TextureRegionDrawable itemBg;
    public NinePatchDrawable borderRed;
    public NinePatchDrawable borderYellow;
    public TextureRegionDrawable red10;
    public NinePatchDrawable red11;
    public NinePatchDrawable locBg;
    public NinePatchDrawable lineGray;
    public NinePatchDrawable listViewSelect;
    public NinePatchDrawable listViewTitle;
    public NinePatchDrawable settingLine;
    public TextureRegionDrawable blackPixelNoEffect;
    public NinePatchDrawable gray7;
    public NinePatchDrawable gray8;
    public NinePatchDrawable grayBorder;
    public NinePatchDrawable green5;
    public NinePatchDrawable green6;
    public NinePatchDrawable highlight;
    public NinePatchDrawable lineHorizontal;
    public NinePatchDrawable popupChat;
    public NinePatchDrawable progressBg;
    public NinePatchDrawable progressValue;
    public NinePatchDrawable red0;
    public NinePatchDrawable red1;
    public NinePatchDrawable red3;

    // ==================== Fonts ====================

    public BitmapFont bodyFont;
    public BitmapFont boldFont;

    /** Default font taken from the UI skin */
    public BitmapFont defaultFont;

    public BitmapFont captionFont;
    public BitmapFont titleFont;

    public TextureRegionDrawable iconDrawable;

    public BitmapFont borderedFont;

    // ==================== Internal State ====================

    /** Screen whose assets are currently queued */
    private ScreenType screenType;

    /** Atlas for background images */
    private TextureAtlas backgroundAtlas;

    /** Atlas for logos */
    private TextureAtlas logoAtlas;

    /** Atlas for loading screen elements */
    private TextureAtlas loadingAtlas;

    /** Atlas for login screen UI */
    private TextureAtlas loginAtlas;

    /**
     * Enumeration of screen types for resource management
     */
    private enum ScreenType {
        loginscreen,
        mainscreen,
        otherscreen,
        gamescreen,
        gamescreenbaucua,
        gamescreenbinh,
        gamescreencards,
        gamescreencaro,
        gamescreencotuong,
        gamescreencovua,
        gamescreencuocchap,
        gamescreendomino,
        gamescreenpoker,
        gamescreenteris,
        gamescreentienlen,
        gamescreenvongxoay,
        gamescreenliengxito,
        gamescreentuxi
    }

    /**
     * Load background textures from atlas
     */
    private void loadBackgroundAtlas() {
        backgroundAtlas = getAtlas("atlas/background.atlas");
        bkgGirl = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg_girl"));
        bkgPortrait = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg_portrait"));
        bkgPlain = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg"));
        mainBg = new TextureRegionDrawable(backgroundAtlas.findRegion("mainbg"));
        newBg = new TextureRegionDrawable(backgroundAtlas.findRegion("newbg"));
        newBgWin = new TextureRegionDrawable(backgroundAtlas.findRegion("newbgwin"));
        // Region names are case-sensitive; these two start with a capital B.
        bgCity1 = new TextureRegionDrawable(backgroundAtlas.findRegion("Bg_city_1"));
        bgCity2 = new TextureRegionDrawable(backgroundAtlas.findRegion("Bg_city_2"));
    }

    /**
     * Load logo textures from atlas
     */
    private void loadLogoAtlas() {
        logoAtlas = getAtlas("atlas/logo.atlas");
        loadingLogo = new TextureRegionDrawable(logoAtlas.findRegion("loading_logo"));
        loginLogo = new TextureRegionDrawable(logoAtlas.findRegion("login_logo"));
    }

    /**
     * Load loading screen assets
     */
    private void loadLoadingAtlas() {
        loadingAtlas = getAtlas("atlas/loadingscreen.atlas");
        // split returns tiles as rows by columns. Using the full height gives a single row, so [0]
        // is that row. Width is halved with integer division, so a 201-pixel region yields two
        // 100-pixel frames and its last column is dropped. A region narrower than 2 pixels gives a
        // tile width of 0, and the split then divides by zero.
        TextureAtlas.AtlasRegion loadingRegion = loadingAtlas.findRegion("load");
        // The "load" region holds two frames side by side
        loadingFrames = loadingRegion.split(loadingRegion.getRegionWidth() / 2, loadingRegion.getRegionHeight())[0];
        separatorRegion = loadingAtlas.findRegion("sep");
        textFieldEraserRegion = loadingAtlas.findRegion("textfielderaserbutton");
        // "textfieldbg" must carry nine-patch split data, since createPatch needs it.
        textFieldPatch = loadingAtlas.createPatch("textfieldbg");
        noticeBg = new TextureRegionDrawable(loadingAtlas.findRegion("bkg_thongbao"));
        emoticonBg = new TextureRegionDrawable(loadingAtlas.findRegion("emotions/background"));
        emoticonRegions = new TextureRegion[EmoticonParser.EMOTICONS.length];
        // Both maxima are reset before the scan so a repeated load does not keep a larger size
        // from an earlier atlas. With no emoticon codes both stay 0.
        emoticonMaxWidth = 0;
        emoticonMaxHeight = 0;
        for (int i = 0; i < EmoticonParser.EMOTICONS.length; i++) {
            // Region names are 1-based, so index 0 reads "emotions/e (1)" and index 4 reads
            // "emotions/e (5)". The array length follows EmoticonParser.EMOTICONS, so adding a
            // code there needs a matching atlas region. A missing one makes findRegion return
            // null, and the size lookup below then throws.
            emoticonRegions[i] = loadingAtlas.findRegion("emotions/e (" + (i + 1) + ")");
            emoticonMaxWidth = Math.max(emoticonMaxWidth, emoticonRegions[i].getRegionWidth());
            emoticonMaxHeight = Math.max(emoticonMaxHeight, emoticonRegions[i].getRegionHeight());
        }

        // Nothing is drawn into this pixmap. The Alpha format stores a single alpha channel for
        // the one pixel.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.Alpha);
        Texture texture = new Texture(pixmap);
        // The region spans the whole 1x1 texture, so the drawable stretches one texel over
        // whatever area it is given.
        modalOverlay = new TextureRegionDrawable(new TextureRegion(texture));

        // RGBA4444 keeps only four bits per channel, so the 0.96 alpha is stored as 14 of 15 steps
        // (0.96 × 15 = 14.4, truncated). That draws at about 0.93, not 0.96.
        pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA4444);
        pixmap.setColor(0f, 0f, 0f, 0.96f);
        pixmap.fill();
        texture = new Texture(pixmap);
        // Same 1x1 texture as the overlay above, so it also stretches one texel over the area it
        // is given.
        darkOverlay = new TextureRegionDrawable(new TextureRegion(texture));

        textFieldMaterial = new NinePatchDrawable(loadingAtlas.createPatch("textfield-material"));
        editIcon = new TextureRegionDrawable(loadingAtlas.findRegion("ico_edit"));
        textFieldBgBrow = new NinePatchDrawable(loadingAtlas.createPatch("textfieldbgbrow"));
        centerLine = new TextureRegionDrawable(loadingAtlas.findRegion("centerline"));
        // Same atlas region as textFieldEraserRegion, wrapped here as a drawable.
        textFieldEraser = new TextureRegionDrawable(loadingAtlas.findRegion("textfielderaserbutton"));

        eventCircleButton = new TextureRegionDrawable(loadingAtlas.findRegion("btn_eventcircle"));
        taiXiuBetTime = new TextureRegionDrawable(loadingAtlas.findRegion("taixiu_bettime"));
        taiXiuShowTime = new TextureRegionDrawable(loadingAtlas.findRegion("taixiu_showtime"));
        emojiBg = new NinePatchDrawable(loadingAtlas.createPatch("bkg_emoji"));
        noHuIcon = new TextureRegionDrawable(loadingAtlas.findRegion("icon_nohu"));
        taiXiuIcon = new TextureRegionDrawable(loadingAtlas.findRegion("icon_taixiu"));
        ringBg = new TextureRegionDrawable(loadingAtlas.findRegion("bg_vong"));
    }

    /**
     * Queue the UI skin for loading
     */
    private void loadSkinAsset() {
        // This only queues the skin. createSkin reads it afterwards and must use the same path.
        loadSkin("skin/uiskin.json");
    }

    /**
     * Initialize skin and default font
     */
    private void createSkin() {
        // Reads the skin queued by loadSkinAsset; the path must match it.
        skin = getSkin("skin/uiskin.json");
        defaultFont = skin.getFont("default-font");
        // The filter is set on the texture behind the font's first region. Every glyph and any
        // other region on that texture page then renders with linear filtering. For a font with
        // several pages, only the first page gets it.
        defaultFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The font object comes from the skin, so enabling markup affects every widget that uses
        // "default-font". Colour tags such as [RED] are parsed, and a literal '[' must be written
        // as "[[".
        defaultFont.getData().markupEnabled = true;
    }

    /**
     * Queue assets needed for login screen
     */
    public void showLoginScreen() {
        // Records which screen's assets are currently queued.
        screenType = ScreenType.loginscreen;
        // The same path is read back in loadLoginAtlas, so both strings must stay identical.
        loadAtlas("atlas/loginscreen.atlas");
        loadParticleEffects();
        // The click sound is queued together with the login atlas and particle effects.
        loadSound(SoundManager.Sound.CLICK.getPath());
    }

    /**
     * Queue particle effect files to be loaded
     */
    private void loadParticleEffects() {
        // These paths are the keys read back in fetchParticleEffects, so renaming one here needs
        // the same change there.
        assets.load("particle/explosion.p", ParticleEffect.class);
        assets.load("particle/explosion_star.p", ParticleEffect.class);
        assets.load("particle/bongbong", ParticleEffect.class);
        assets.load("particle/snow", ParticleEffect.class);
        assets.load("particle/star.p", ParticleEffect.class);
        assets.load("particle/bom.p", ParticleEffect.class);
        assets.load("particle/circle.p", ParticleEffect.class);
        assets.load("particle/fire.p", ParticleEffect.class);
        assets.load("particle/bomtuxi", ParticleEffect.class);
        assets.load("particle/btnEvent.p", ParticleEffect.class);
        assets.load("particle/phomsolo.p", ParticleEffect.class);
    }

    /**
     * Retrieve loaded particle effects from asset manager
     */
    private void fetchParticleEffects() {
        // assets.get only returns assets the manager has finished loading, so this must run after
        // loadParticleEffects has queued them and loading has completed. Each key must match the
        // queued path exactly, including the three paths without the .p suffix.
        explosionFx = assets.get("particle/explosion.p", ParticleEffect.class);
        explosionStarFx = assets.get("particle/explosion_star.p", ParticleEffect.class);
        bubbleFx = assets.get("particle/bongbong", ParticleEffect.class);
        snowFx = assets.get("particle/snow", ParticleEffect.class);
        starFx = assets.get("particle/star.p", ParticleEffect.class);
        bombFx = assets.get("particle/bom.p", ParticleEffect.class);
        circleFx = assets.get("particle/circle.p", ParticleEffect.class);
        fireFx = assets.get("particle/fire.p", ParticleEffect.class);
        bombTuXiFx = assets.get("particle/bomtuxi", ParticleEffect.class);
        buttonEventFx = assets.get("particle/btnEvent.p", ParticleEffect.class);
        phomSoloFx = assets.get("particle/phomsolo.p", ParticleEffect.class);
    }

    /**
     * Load and initialize login screen atlas, nine patches and particle effects
     */
    private void loadLoginAtlas() {
        loginAssetsLoaded = true;
        // This must be the path queued in showLoginScreen, and that queue must have finished
        // loading before this runs.
        loginAtlas = getAtlas("atlas/loginscreen.atlas");
        loadLoginRegions(loginAtlas);
        loadNinePatches(loginAtlas);
        // Particle effects are fetched together with the login atlas, so they must have been
        // queued by showLoginScreen first.
        fetchParticleEffects();
    }

    /**
     * Create the nine-patch and region drawables from the "nine/" regions
     * @param atlas The atlas containing the regions
     */
    private void loadNinePatches(TextureAtlas atlas) {
        // Entries read with findRegion are plain regions, stretched whole when drawn. Entries read
        // with createPatch must carry nine-patch split data in the atlas, and createPatch throws
        // when the named region is absent or has no splits. Moving a line from one form to the
        // other therefore depends on the atlas entry. Names are matched exactly and
        // case-sensitively, so spellings such as "hightlight", "boder_red" and "backpixelnoeffect"
        // must stay as they are.
        chatArrow = new TextureRegionDrawable(atlas.findRegion("nine/arrowchat"));
        avatarBg = new TextureRegionDrawable(atlas.findRegion("nine/avatarbg"));
        errorBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_baoloi"));
        toastBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_toast"));
        black = new NinePatchDrawable(atlas.createPatch("nine/black"));
        black0 = new NinePatchDrawable(atlas.createPatch("nine/black0"));
        black1 = new NinePatchDrawable(atlas.createPatch("nine/black1"));
        black10 = new NinePatchDrawable(atlas.createPatch("nine/black10"));
        black11 = new NinePatchDrawable(atlas.createPatch("nine/black11"));
        black16 = new NinePatchDrawable(atlas.createPatch("nine/black16"));
        black3 = new NinePatchDrawable(atlas.createPatch("nine/black3"));
        black7 = new NinePatchDrawable(atlas.createPatch("nine/black7"));
        black8 = new NinePatchDrawable(atlas.createPatch("nine/black8"));
        black9 = new NinePatchDrawable(atlas.createPatch("nine/black9"));
        blackPixel = new TextureRegionDrawable(atlas.findRegion("nine/blackpixel"));
        blue1 = new NinePatchDrawable(atlas.createPatch("nine/blue1"));
        chatLeft = new NinePatchDrawable(atlas.createPatch("nine/chatleft"));
        chatRight = new NinePatchDrawable(atlas.createPatch("nine/chatright"));
        gray10 = new NinePatchDrawable(atlas.createPatch("nine/gray10"));
        gray11 = new NinePatchDrawable(atlas.createPatch("nine/gray11"));
        gray12 = new NinePatchDrawable(atlas.createPatch("nine/gray12"));
        gray13 = new NinePatchDrawable(atlas.createPatch("nine/gray13"));
        gray14 = new NinePatchDrawable(atlas.createPatch("nine/gray14"));
        gray2 = new NinePatchDrawable(atlas.createPatch("nine/gray2"));
        gray3 = new NinePatchDrawable(atlas.createPatch("nine/gray3"));
        gray4 = new TextureRegionDrawable(atlas.findRegion("nine/gray4"));
        gray5 = new NinePatchDrawable(atlas.createPatch("nine/gray5"));
        gray7 = new NinePatchDrawable(atlas.createPatch("nine/gray7"));
        gray8 = new NinePatchDrawable(atlas.createPatch("nine/gray8"));
        grayBorder = new NinePatchDrawable(atlas.createPatch("nine/grayborder"));
        green5 = new NinePatchDrawable(atlas.createPatch("nine/green5"));
        highlight = new NinePatchDrawable(atlas.createPatch("nine/hightlight"));
        lineHorizontal = new NinePatchDrawable(atlas.createPatch("nine/line-hor"));
        popupChat = new NinePatchDrawable(atlas.createPatch("nine/popupchat"));
        progressBg = new NinePatchDrawable(atlas.createPatch("nine/progress_bg"));
        progressValue = new NinePatchDrawable(atlas.createPatch("nine/progress_value"));
        red0 = new NinePatchDrawable(atlas.createPatch("nine/red0"));
        red1 = new NinePatchDrawable(atlas.createPatch("nine/red1"));
        red3 = new NinePatchDrawable(atlas.createPatch("nine/red3"));
        red4 = new NinePatchDrawable(atlas.createPatch("nine/red4"));
        red5 = new NinePatchDrawable(atlas.createPatch("nine/red5"));
        red6 = new NinePatchDrawable(atlas.createPatch("nine/red6"));
        red9 = new NinePatchDrawable(atlas.createPatch("nine/red9"));
        selectBoxBg = new NinePatchDrawable(atlas.createPatch("nine/selectboxbg"));
        selectBoxListBg = new NinePatchDrawable(atlas.createPatch("nine/selectboxlistbg"));
        selectBoxListItem = new NinePatchDrawable(atlas.createPatch("nine/selectboxlistitem"));
        tabBg = new TextureRegionDrawable(atlas.findRegion("nine/tabBg"));
        textFieldChat = new NinePatchDrawable(atlas.createPatch("nine/textfieldchat"));
        rankBar = new NinePatchDrawable(atlas.createPatch("nine/thanh_dangcap"));
        timeChatLine = new TextureRegionDrawable(atlas.findRegion("nine/time_chat_line"));
        transBg = new NinePatchDrawable(atlas.createPatch("nine/transbg"));
        whiteBorder = new NinePatchDrawable(atlas.createPatch("nine/white-border"));
        white = new NinePatchDrawable(atlas.createPatch("nine/white"));
        white3 = new NinePatchDrawable(atlas.createPatch("nine/white3"));
        whitePixel = new TextureRegionDrawable(atlas.findRegion("nine/whitepixel"));
        yellowOuterGlow = new NinePatchDrawable(atlas.createPatch("nine/yellow-outer-grow"));
        yellow = new TextureRegionDrawable(atlas.findRegion("nine/yellow"));
        yellow1 = new NinePatchDrawable(atlas.createPatch("nine/yellow1"));
        yellow2 = new NinePatchDrawable(atlas.createPatch("nine/yellow2"));
        yellow3 = new NinePatchDrawable(atlas.createPatch("nine/yellow3"));
        playerStatusBg = new NinePatchDrawable(atlas.createPatch("nine/playerstatus"));
        materialSelect = new NinePatchDrawable(atlas.createPatch("nine/material_select"));
        scrollBg = new TextureRegionDrawable(atlas.findRegion("nine/scroll_bg"));
        selectListBg = new TextureRegionDrawable(atlas.findRegion("nine/select_list_bg"));
        listBg = new NinePatchDrawable(atlas.createPatch("nine/list_bg"));
        itemBg = new TextureRegionDrawable(atlas.findRegion("nine/item_bg"));
        errorBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_baoloi"));
        toastBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_toast"));
        black = new NinePatchDrawable(atlas.createPatch("nine/black"));
        black0 = new NinePatchDrawable(atlas.createPatch("nine/black0"));
        black1 = new NinePatchDrawable(atlas.createPatch("nine/black1"));
        black10 = new NinePatchDrawable(atlas.createPatch("nine/black10"));
        black11 = new NinePatchDrawable(atlas.createPatch("nine/black11"));
        levelBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_capdo"));
        green6 = new NinePatchDrawable(atlas.createPatch("nine/green6"));
        borderRed = new NinePatchDrawable(atlas.createPatch("nine/boder_red"));
        borderYellow = new NinePatchDrawable(atlas.createPatch("nine/boder_yellow"));
        red10 = new TextureRegionDrawable(atlas.findRegion("nine/red10"));
        red11 = new NinePatchDrawable(atlas.createPatch("nine/red11"));
        red10 = new TextureRegionDrawable(atlas.findRegion("nine/red10"));
        red10 = new TextureRegionDrawable(atlas.findRegion("nine/red10"));
        locBg = new NinePatchDrawable(atlas.createPatch("nine/locbg"));
        lineGray = new NinePatchDrawable(atlas.createPatch("nine/line_xam"));
        listViewSelect = new NinePatchDrawable(atlas.createPatch("nine/listview_select"));
        listViewTitle = new NinePatchDrawable(atlas.createPatch("nine/listview_title"));
        settingLine = new NinePatchDrawable(atlas.createPatch("nine/setting_line"));
        blackPixelNoEffect = new TextureRegionDrawable(atlas.findRegion("nine/backpixelnoeffect"));

        moneyBg = new NinePatchDrawable(atlas.createPatch("nine/bg_money"));
        editForNullColor = new NinePatchDrawable(atlas.createPatch("nine/edit_fornullcolor"));
        transferMoneyBg = new NinePatchDrawable(atlas.createPatch("nine/bg_transfermoney"));
        mauBinhGroupOuter = new NinePatchDrawable(atlas.createPatch("nine/maubinh_viengroup_ngoai"));
        mauBinhGroupInner = new NinePatchDrawable(atlas.createPatch("nine/maubinh_viengroup_trong"));

        selectListBlue = new TextureRegionDrawable(atlas.findRegion("nine/select_list_blue"));
        transparentPixel = new TextureRegionDrawable(atlas.findRegion("nine/pixeltrongsuot"));
    }
}
