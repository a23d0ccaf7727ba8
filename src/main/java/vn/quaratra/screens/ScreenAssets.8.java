package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Array;
import vn.me.a.screen.AssetLoader;

/**
 * Holds the fonts, regions and drawables the screens draw with. Each group of fields stays unset
 * until its load method runs. The matching boolean records whether that method has completed.
 */
public class ScreenAssets extends AssetLoader {
    public BitmapFont altFontA;
    public BitmapFont altFontB;
    public BitmapFont altFontC;
    public TextureAtlas.AtlasRegion screenRegion;
    public TextureRegion[] regionFrames;
    public BitmapFont fontC;
    public BitmapFont fontG;
    public BitmapFont fontH;
    public BitmapFont fontI;
    public NinePatchDrawable contactUserBackground;
    public TextureRegionDrawable locationIcon;
    public TextureRegionDrawable downArrow;
    public NinePatchDrawable giftCheckBackground;
    public TextureRegionDrawable deleteIcon;
    public TextureRegionDrawable userChatIcon;
    public NinePatchDrawable listSelectionBackground;
    public TextureRegionDrawable offlineIcon;
    public TextureRegionDrawable onlineIcon;
    public TextureRegionDrawable playingIcon;
    public TextureRegionDrawable searchIcon;
    public TextureRegionDrawable searchBackground;
    public TextureRegionDrawable settingBackground;
    public TextureRegionDrawable smileIcon;
    public TextureRegionDrawable upArrow;
    public boolean gameCommonLoaded;
    public NinePatchDrawable avatarBackground;
    public NinePatchDrawable blackButton;
    public NinePatchDrawable blueButton;
    public NinePatchDrawable grayButton;
    public NinePatchDrawable greenButton;
    public NinePatchDrawable orangeButton;
    public NinePatchDrawable redButton;
    public TextureRegionDrawable warningLineBackground;
    public TextureRegionDrawable reportIcon;
    public NinePatchDrawable historyItemBackground;
    public NinePatchDrawable historyTitleBackground;
    public TextureRegionDrawable giftWinIcon;
    public BitmapFont fontJ;
    public TiledDrawable woodTileBackground;
    public NinePatchDrawable dominoBlueBorder;
    public TextureAtlas.AtlasRegion baoxamRegion;
    public Array<TextureRegion> explodingCircleFrames;
    public Array<TextureRegion> singleCardEffectFrames;
    public Array<TextureRegion> multiCardEffectFrames;
    public NinePatchDrawable cardHighlight;
    public NinePatchDrawable newCardHighlight;
    public TextureRegionDrawable starFlare;
    public TextureRegionDrawable tickBoxDivider;
    public TextureRegionDrawable lightBar;
    public TextureRegionDrawable redBar;
    public TextureRegionDrawable oneCardIcon;
    public TextureRegionDrawable blueBar;
    public TextureRegionDrawable greenBar;
    public NinePatchDrawable greenCardHighlight;
    public NinePatchDrawable blueCardHighlight;
    public TextureRegionDrawable eatCardButton;
    public TextureAtlas.AtlasRegion keyRegion;
    public TextureAtlas.AtlasRegion downRegion;
    public TextureAtlas.AtlasRegion rotateRegion;
    public TextureAtlas.AtlasRegion digit1Region;
    public TextureAtlas.AtlasRegion digit2Region;
    public TextureRegionDrawable dominoTableBackground;
    public TextureRegionDrawable dominoTileBackground;
    public TextureRegionDrawable dominoTileBack;
    public TextureRegionDrawable drawTileButton;
    public TextureRegionDrawable dominoDivider;
    public TextureRegionDrawable blackDotIcon;
    public TextureRegionDrawable redDotIcon;
    public TextureRegionDrawable yellowDotIcon;
    public TextureRegionDrawable blueDotIcon;
    public TextureRegionDrawable greenDotIcon;
    public TextureRegionDrawable dominoGuide1;
    public TextureRegionDrawable dominoGuide2;
    public TextureRegionDrawable blocked1Sticker;
    public TextureRegionDrawable blocked2Sticker;
    public TextureRegionDrawable blocked3Sticker;
    public TextureRegionDrawable failedSticker;
    public TextureRegionDrawable successfulSticker;
    public TextureRegionDrawable trietco1Sticker;
    public TextureRegionDrawable trietco2Sticker;
    public TextureRegionDrawable trietco3Sticker;
    public TextureRegionDrawable trietcoSuccessSticker;
    public TextureRegionDrawable trietcoFailSticker;
    public BitmapFont fontK;
    public BitmapFont fontL;
    public BitmapFont fontM;
    public TextureRegionDrawable screenDrawable;
    public BitmapFont fontN;
    public BitmapFont fontP;
    public BitmapFont fontQ;
    public BitmapFont fontR;
    public BitmapFont fontS;
    public BitmapFont fontT;
    private TextureAtlas gameCommonAtlas;
    private TextureAtlas newGuiGameCommonAtlas;
    private TextureAtlas baucuaAtlas;
    private TextureAtlas cardsAtlas;
    private TextureAtlas caroAtlas;
    private TextureAtlas cotuongAtlas;
    private TextureAtlas covuaAtlas;
    private TextureAtlas cuocchapAtlas;
    private TextureAtlas pokerAtlas;
    private TextureAtlas tetrisAtlas;
    private TextureAtlas tienlenAtlas;
    private TextureAtlas dominoAtlas;
    private TextureAtlas binhAtlas;
    private TextureAtlas tuxiAtlas;
    public BitmapFont fontU;
    public BitmapFont fontV;
    public BitmapFont fontW;
    public BitmapFont fontX;
    public BitmapFont fontY;
    public BitmapFont fontZ;
    public boolean baucuaLoaded;
    public boolean cardsLoaded;
    public boolean caroLoaded;
    public boolean cotuongLoaded;
    public boolean covuaLoaded;
    public boolean cuocchapLoaded;
    public boolean pokerLoaded;
    public boolean tetrisLoaded;
    public boolean tienlenLoaded;
    public boolean dominoLoaded;
    public boolean binhLoaded;
    public boolean tuxiLoaded;
    public boolean pokerAndTienlenLoaded;
    public Array<TextureRegion> trietcoStickerFrames;
    public Array<TextureRegion> blockedStickerFrames;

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
     * Every name carries the friend-screen/ folder prefix used inside the atlas. createPatch needs
     * nine-patch split data on the region and throws if the region lacks it. So each createPatch
     * name below must be packed as a nine-patch, not a plain image.
     */
    private void addFriendRegions(TextureAtlas atlas) {
        avatarBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/avatarbg"));
        blackButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_black"));
        blueButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_blue"));
        grayButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_gray"));
        greenButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_green"));
        orangeButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_orange"));
        redButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_red"));
        warningLineBackground = new TextureRegionDrawable(atlas.findRegion("friend-screen/congdong_3_canhbao_bkg-line"));
        reportIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/congdong_baoxau"));
        historyItemBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/congdong_history_item_bg"));
        historyTitleBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/congdong_history_title_bg"));
        giftWinIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/congdong_tangwin"));
        contactUserBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/contact_user_bg"));
        locationIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/diadiem"));
        downArrow = new TextureRegionDrawable(atlas.findRegion("friend-screen/down1"));
        giftCheckBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/hopqua_bkg_check"));
        deleteIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/icon_delete"));
        userChatIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/icon_user_chat"));
        listSelectionBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/list_selection_bg"));
        offlineIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/offline"));
        onlineIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/online"));
        playingIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/playing"));
        searchIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/search1"));
        searchBackground = new TextureRegionDrawable(atlas.findRegion("friend-screen/search_bg"));
        settingBackground = new TextureRegionDrawable(atlas.findRegion("friend-screen/settingbg"));
        smileIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/smile"));
        upArrow = new TextureRegionDrawable(atlas.findRegion("friend-screen/up1"));
    }

    /**
     * The loaded flag is set only after every region is built, so it stays false if a lookup
     * throws. Each call fetches the atlas again and replaces all the drawables built from it.
     */
    public void loadBaucua() {
        baucuaAtlas = getAtlas("atlas/gamescreen-baucua-screen.atlas");
        addBaucuaRegions(baucuaAtlas);
        baucuaLoaded = true;
    }

    /**
     * Called by loadPoker, loadTienlen and loadBinh before their own atlases. Any of them reloads
     * this atlas and rebuilds its regions.
     */
    public void loadCards() {
        cardsAtlas = getAtlas("atlas/gamescreen-Cards.atlas");
        addCardsRegions(cardsAtlas);
        cardsLoaded = true;
    }

    public void loadCaro() {
        caroAtlas = getAtlas("atlas/gamescreen-caro-screen.atlas");
        addCaroRegions(caroAtlas);
        caroLoaded = true;
    }

    public void loadCotuong() {
        cotuongAtlas = getAtlas("atlas/gamescreen-cotuong-screen.atlas");
        addCotuongRegions(cotuongAtlas);
        cotuongLoaded = true;
    }

    public void loadCovua() {
        covuaAtlas = getAtlas("atlas/gamescreen-covua-screen.atlas");
        addCovuaRegions(covuaAtlas);
        covuaLoaded = true;
    }

    public void loadCuocchap() {
        cuocchapAtlas = getAtlas("atlas/gamescreen-cuocchap-screen.atlas");
        addCuocchapRegions(cuocchapAtlas);
        cuocchapLoaded = true;
    }

    /**
     * Poker draws cards from the shared cards atlas, so that atlas loads first and cardsLoaded is
     * true before the poker regions exist. loadTienlen and loadBinh follow the same rule.
     */
    public void loadPoker() {
        loadCards();
        pokerAtlas = getAtlas("atlas/gamescreen-poker-screen.atlas");
        addPokerRegions(pokerAtlas);
        pokerLoaded = true;
    }

    public void loadTetris() {
        tetrisAtlas = getAtlas("atlas/gamescreen-tetris-screen.atlas");
        addTetrisRegions(tetrisAtlas);
        tetrisLoaded = true;
    }

    public void loadTienlen() {
        loadCards();
        tienlenAtlas = getAtlas("atlas/gamescreen-tienlen-screen.atlas");
        addTienlenRegions(tienlenAtlas);
        tienlenLoaded = true;
    }

    public void loadDomino() {
        dominoAtlas = getAtlas("atlas/gamescreen-domino-screen.atlas");
        addDominoRegions(dominoAtlas);
        dominoLoaded = true;
    }

    public void loadBinh() {
        loadCards();
        binhAtlas = getAtlas("atlas/gamescreen-binh-screen.atlas");
        addBinhRegions(binhAtlas);
        binhLoaded = true;
    }

    /**
     * This loads the shared cards atlas twice, once through loadPoker and once through
     * loadTienlen. The combined flag is set only after both finish.
     */
    public void loadPokerAndTienlen() {
        loadPoker();
        loadTienlen();
        pokerAndTienlenLoaded = true;
    }

    public void loadTuxi() {
        tuxiAtlas = getAtlas("atlas/gamescreen-tuxi-screen.atlas");
        addTuxiRegions(tuxiAtlas);
        tuxiLoaded = true;
    }

    /**
     * The flag is set before any atlas is fetched, so it reads true even if a later step throws.
     * This method also loads the tienlen atlas and its effect frames, so the game-common path has
     * the card effects without calling loadTienlen. initGameCommon runs last so that it sees every
     * region built above.
     */
    private void loadGameCommon() {
        gameCommonLoaded = true;
        gameCommonAtlas = getAtlas("atlas/gamescreen-game-common.atlas");
        newGuiGameCommonAtlas = getAtlas("atlas/gamescreen-newgui-game-common.atlas");
        addGameCommonRegions(gameCommonAtlas);
        addNewGuiGameCommonRegions(newGuiGameCommonAtlas);
        tienlenAtlas = getAtlas("atlas/gamescreen-tienlen-screen.atlas");
        addTienlenRegions(tienlenAtlas);
        initGameCommon();
    }

    /**
     * Region names here have no folder prefix, unlike the friend-screen atlas. The trietco and
     * blocked stickers are built first so their regions can be appended to the frame arrays at the
     * end.
     */
    private void addDominoRegions(TextureAtlas atlas) {
        dominoTableBackground = new TextureRegionDrawable(atlas.findRegion("bkg_ban_domino"));
        dominoTileBackground = new TextureRegionDrawable(atlas.findRegion("bkg_quan_domino"));
        dominoTileBack = new TextureRegionDrawable(atlas.findRegion("bkg_quan_domino_matlung"));
        drawTileButton = new TextureRegionDrawable(atlas.findRegion("btn_rutquan_domino"));
        dominoDivider = new TextureRegionDrawable(atlas.findRegion("gachngang_domino"));
        blackDotIcon = new TextureRegionDrawable(atlas.findRegion("ico_chamden"));
        redDotIcon = new TextureRegionDrawable(atlas.findRegion("ico_chamdo"));
        yellowDotIcon = new TextureRegionDrawable(atlas.findRegion("ico_chamvang"));
        blueDotIcon = new TextureRegionDrawable(atlas.findRegion("ico_chamxanhduong"));
        greenDotIcon = new TextureRegionDrawable(atlas.findRegion("ico_chamxanhla"));
        dominoGuide1 = new TextureRegionDrawable(atlas.findRegion("ico_huongdan_domino1"));
        dominoGuide2 = new TextureRegionDrawable(atlas.findRegion("ico_huongdan_domino2"));
        blocked1Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_blocked_1s"));
        blocked2Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_blocked_2s"));
        blocked3Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_blocked_3s"));
        failedSticker = new TextureRegionDrawable(atlas.findRegion("sticker_failed"));
        successfulSticker = new TextureRegionDrawable(atlas.findRegion("sticker_successful"));
        trietco1Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_1s"));
        trietco2Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_2s"));
        trietco3Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_3s"));
        trietcoSuccessSticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_thanhcong"));
        trietcoFailSticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_thatbai"));
        // The wood region is repeated to fill whatever area it is drawn into, not stretched.
        woodTileBackground = new TiledDrawable(atlas.findRegion("tile_bkg_go_domino"));
        dominoBlueBorder = new NinePatchDrawable(atlas.createPatch("vienxanh_domino"));
        // These calls append to arrays that must already exist; nothing here clears them. Each
        // call adds three more frames, so a second domino load leaves six entries in each array.
        // The order 1s, 2s, 3s is the playback order.
        trietcoStickerFrames.add(trietco1Sticker.getRegion());
        trietcoStickerFrames.add(trietco2Sticker.getRegion());
        trietcoStickerFrames.add(trietco3Sticker.getRegion());
        blockedStickerFrames.add(blocked1Sticker.getRegion());
        blockedStickerFrames.add(blocked2Sticker.getRegion());
        blockedStickerFrames.add(blocked3Sticker.getRegion());
    }

    /**
     * Shared by loadTienlen and loadGameCommon. Every field here is replaced on each call, and the
     * effect frame arrays are created anew rather than appended to.
     */
    private void addTienlenRegions(TextureAtlas atlas) {
        // findRegion returns null for an unknown name, and the AtlasRegion copy constructor then
        // throws a NullPointerException. A missing name fails here rather than at draw time. The
        // copy keeps later changes to this region from reaching the atlas's own instance.
        baoxamRegion = new TextureAtlas.AtlasRegion(atlas.findRegion("baoxam"));
        // effect sheets are cut into equal frames, row by row
        TextureAtlas.AtlasRegion region = new TextureAtlas.AtlasRegion(atlas.findRegion("effect_exploding_circle"));
        // One row of 10 frames; only row 0 is kept. A 1000x100 region gives ten 100x100 frames.
        // The width is divided as an integer, so a width that isn't a multiple of 10 drops the
        // leftover pixels on the right.
        explodingCircleFrames = new Array<>(region.split(region.getRegionWidth() / 10, region.getRegionHeight())[0]);
        TextureAtlas.AtlasRegion region1 = new TextureAtlas.AtlasRegion(atlas.findRegion("effect_danh_1quan"));
        // A 4-column, 3-row grid, read row by row: 12 frames. A 400x300 sheet gives 100x100
        // frames. Both sizes use integer division, so extra pixels at the right or bottom edge are
        // dropped.
        TextureRegion[][] regions = region1.split(region1.getRegionWidth() / 4, region1.getRegionHeight() / 3);
        singleCardEffectFrames = new Array<>(regions[0]);
        singleCardEffectFrames.addAll(regions[1]);
        singleCardEffectFrames.addAll(regions[2]);
        TextureAtlas.AtlasRegion region2 = new TextureAtlas.AtlasRegion(atlas.findRegion("effect_danh_nhieuquan"));
        // A 3-column, 5-row grid, all five rows appended in order: 15 frames. A 300x500 sheet
        // gives 100x100 frames.
        TextureRegion[][] regions1 = region2.split(region2.getRegionWidth() / 3, region2.getRegionHeight() / 5);
        multiCardEffectFrames = new Array<>(regions1[0]);
        multiCardEffectFrames.addAll(regions1[1]);
        multiCardEffectFrames.addAll(regions1[2]);
        multiCardEffectFrames.addAll(regions1[3]);
        multiCardEffectFrames.addAll(regions1[4]);
        cardHighlight = new NinePatchDrawable(atlas.createPatch("highlight_quan_bai"));
        newCardHighlight = new NinePatchDrawable(atlas.createPatch("highlight_quan_bai_new"));
        starFlare = new TextureRegionDrawable(atlas.findRegion("sao_flare"));
        tickBoxDivider = new TextureRegionDrawable(atlas.findRegion("tick_box_vachngan"));
        lightBar = new TextureRegionDrawable(atlas.findRegion("vachsang"));
        redBar = new TextureRegionDrawable(atlas.findRegion("vachdo"));
        oneCardIcon = new TextureRegionDrawable(atlas.findRegion("oneCard"));
        greenCardHighlight = new NinePatchDrawable(atlas.createPatch("highlight_quan_bai_xanh"));
        blueCardHighlight = new NinePatchDrawable(atlas.createPatch("highlight_quan_bai_xanhduong"));
        blueBar = new TextureRegionDrawable(atlas.findRegion("vachxanhduong"));
        greenBar = new TextureRegionDrawable(atlas.findRegion("vachxanhla"));
        eatCardButton = new TextureRegionDrawable(atlas.findRegion("button_eatcard"));
    }

    /**
     * These are the atlas's own region objects, not copies. Changing one, for example by flipping
     * it, changes it for every user of the atlas. The digit regions are found by the plain names
     * "1" to "9".
     */
    private void addTetrisRegions(TextureAtlas atlas) {
        keyRegion = atlas.findRegion("key");
        downRegion = atlas.findRegion("down");
        rotateRegion = atlas.findRegion("rotate");
        digit1Region = atlas.findRegion("1");
        digit2Region = atlas.findRegion("2");
        digit3Region = atlas.findRegion("3");
        digit4Region = atlas.findRegion("4");
        digit5Region = atlas.findRegion("5");
        digit6Region = atlas.findRegion("6");
        digit7Region = atlas.findRegion("7");
        digit8Region = atlas.findRegion("8");
        digit9Region = atlas.findRegion("9");
        controlBase = atlas.findRegion("control-base");
        controlKnob = atlas.findRegion("control-knob");
    }

    private void addPokerRegions(TextureAtlas atlas) {
        // The index order is blue 0, green 1, red 2, even though the slots are filled in reverse.
        // Code that picks a chip by index depends on this mapping.
        chipRegions = new TextureAtlas.AtlasRegion[3];
        // The name resolves to chipred, red being index 2.
        chipRegions[2] = atlas.findRegion(new StringBuilder().append("").append("chipred").toString());
        chipRegions[1] = atlas.findRegion(new StringBuilder().append("").append("chipgreen").toString());
        chipRegions[0] = atlas.findRegion(new StringBuilder().append("").append("chipblue").toString());
        bigBlindRegion = atlas.findRegion(new StringBuilder().append("").append("b").toString());
        smallBlindRegion = atlas.findRegion(new StringBuilder().append("").append("s").toString());
        dealerRegion = atlas.findRegion(new StringBuilder().append("").append("dealer").toString());
        allInIcon = new TextureRegionDrawable(atlas.findRegion("ico_allin"));
        checkIcon = new TextureRegionDrawable(atlas.findRegion("ico_check"));
        checkedCheckIcon = new TextureRegionDrawable(atlas.findRegion("ico_checked_check"));
        checkedFoldIcon = new TextureRegionDrawable(atlas.findRegion("ico_checked_fold"));
        foldIcon = new TextureRegionDrawable(atlas.findRegion("ico_fold"));
        raiseIcon = new TextureRegionDrawable(atlas.findRegion("ico_raise"));
        uncheckButtonIcon = new TextureRegionDrawable(atlas.findRegion("ico_uncheck_button"));
    }
}
