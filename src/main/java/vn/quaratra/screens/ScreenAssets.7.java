package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.AssetLoader;

/**
 * Exposes the drawables of the "otherscreen" atlas as public fields that callers read directly.
 * Every field assigned below stays null until loadAssets has run.
 */
public class ScreenAssets extends AssetLoader {

    private enum ScreenType {
        loginscreen,mainscreen, otherscreen, gamescreen,gamescreenbaucua,gamescreenbinh,gamescreencards,gamescreencaro,
        gamescreencotuong, gamescreencovua, gamescreencuocchap, gamescreendomino, gamescreenpoker, gamescreenteris,
        gamescreentienlen,gamescreenvongxoay,gamescreenliengxito,gamescreentuxi
    }

    private TextureAtlas atlas;

    // Loads every region group of the "otherscreen" atlas.
    private void loadAssets() {
        // The flag is raised before the atlas is fetched, so it already reads true while the
        // helpers below run. If any lookup throws partway, it stays true while the later fields
        // remain unassigned.
        otherScreenLoaded = true;
        // The atlas is fetched once and handed to every helper as a parameter, so it must be
        // assigned before the first helper runs.
        atlas = getAtlas("atlas/otherscreen.atlas");
        addFriendRegions(atlas);
        // The lobby, pickroom, topup and dice helpers write disjoint sets of fields, so their
        // order among themselves does not change the result.
        loadNewLobbyRegions(atlas);
        loadPickroomRegions(atlas);
        loadButtonRegions(atlas);
        loadDiceRegions(atlas);
        loadWinfreeAssets(atlas);
    }
    public TextureRegionDrawable defaultIcon;
    public TextureRegionDrawable secondaryIcon;
    public BitmapFont font1;
    public BitmapFont font2;
    public BitmapFont font3;
    public BitmapFont font4;
    public BitmapFont font5;
    public BitmapFont font6;
    public NinePatchDrawable topupRedBackground;
    public NinePatchDrawable topupMopayBackground;
    public TextureRegionDrawable topupInAppIcon;
    public TextureRegionDrawable khuyenMaiIcon;
    public TextureRegionDrawable promotionIcon;
    public TextureRegionDrawable cardTopupIcon;
    public NinePatchDrawable cardTopupArcPatch;
    public TextureRegionDrawable cardCoinDone;
    public TextureRegionDrawable coinIcon;
    public TextureRegionDrawable rubyIcon;
    public NinePatchDrawable topupItemBackground;
    public NinePatchDrawable topupItemHighlight;
    public TextureRegionDrawable topupTable;
    public TextureRegionDrawable topupArrow;
    public TextureRegionDrawable singleRubyIcon;
    public TextureRegionDrawable winIcon;
    public TextureRegionDrawable carrierHighlight;
    public TextureRegionDrawable carrierSelectForeground;
    public NinePatchDrawable topupMask;
    public NinePatchDrawable packBackground;
    public NinePatchDrawable redButtonBackground;
    public TextureRegionDrawable inAppTab;
    public TextureRegionDrawable topUpTab;
    public TextureRegionDrawable checkIcon;
    public TextureRegionDrawable topupLockIcon;
    public TextureRegionDrawable upIcon;
    public TextureRegionDrawable blurBackground;
    public TextureRegionDrawable defaultLoadingLarge;
    public TextureRegionDrawable defaultLoadingSmall;
    public TextureRegionDrawable diceBackground;
    public NinePatchDrawable diceGlowPatch;
    public TextureRegionDrawable diceStarIcon;
    public TextureRegionDrawable diceScreenBackground;
    public TextureRegionDrawable[] diceFaces;
    /**
     * Set by loadAssets as its first step, not after the regions are in place.
     */
    public boolean otherScreenLoaded;
    /**
     * Builds the twelve dice faces plus four dice-screen images. Each call allocates a fresh
     * array, so a reference taken to diceFaces earlier keeps the previous drawables.
     */
    private void loadDiceRegions(TextureAtlas atlas) {
        // Faces are numbered from 1 in the atlas. diceFaces[i] holds "dice/dice(i+1)", so
        // diceFaces[0] is dice1 and diceFaces[11] is dice12. Indexing by a face value needs value
        // - 1.
        diceFaces = new TextureRegionDrawable[12];
        diceFaces[0] = new TextureRegionDrawable(atlas.findRegion("dice/"+"dice1"));
        diceFaces[1] =new TextureRegionDrawable( atlas.findRegion("dice/"+"dice2"));
        diceFaces[2] =new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice3"));
        diceFaces[3] = new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice4"));
        diceFaces[4] =new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice5"));
        diceFaces[5] =new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice6"));
        diceFaces[6] = new TextureRegionDrawable(atlas.findRegion("dice/"+"dice7"));
        diceFaces[7] = new TextureRegionDrawable( atlas.findRegion("dice/"+"dice8"));
        diceFaces[8] =  new TextureRegionDrawable(atlas.findRegion("dice/"+"dice9"));
        diceFaces[9] =  new TextureRegionDrawable(atlas.findRegion("dice/"+"dice10"));
        diceFaces[10] = new TextureRegionDrawable( atlas.findRegion("dice/"+"dice11"));
        diceFaces[11] = new TextureRegionDrawable( atlas.findRegion("dice/"+"dice12"));
        diceBackground = new TextureRegionDrawable(atlas.findRegion("dice/"+"mh_xingau_bkg_xanhbong"));
        // createPatch needs a region that carries nine-patch split data in the atlas, and libGDX
        // throws for an unknown name here. findRegion instead returns null for an unknown name.
        diceGlowPatch = new NinePatchDrawable(atlas.createPatch("dice/"+"mh_xingau_bongdo"));
        diceStarIcon =  new TextureRegionDrawable(atlas.findRegion("dice/"+"mh_xingau_ico_sao"));
        diceScreenBackground = new TextureRegionDrawable(atlas.findRegion("dice/"+"bkg_dicescreen"));
    }
    /**
     * Loads every region under "topup-screen/" regardless of whether it is a button. Eight of them
     * are nine-patches taken with createPatch, and the rest are plain regions taken with
     * findRegion.
     */
    private void loadButtonRegions(TextureAtlas atlas) {
 // Region keys are matched verbatim against the atlas, so renaming an image in the atlas means
 // changing its string here as well.
 topupRedBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/bkg_do"));
        topupMopayBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/bkg_mopay"));
        topupInAppIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/dongwin_inapp"));
        khuyenMaiIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/ico_khuyenmai"));
        promotionIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/ico_promotion"));
        cardTopupIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/napthe_dongwin"));
        cardTopupArcPatch = new NinePatchDrawable(atlas.createPatch("topup-screen/napthe_vongcung"));
        cardCoinDone = new TextureRegionDrawable(atlas.findRegion("topup-screen/card_coin_done"));
        coinIcon= new TextureRegionDrawable(atlas.findRegion("topup-screen/coin"));
        rubyIcon= new TextureRegionDrawable(atlas.findRegion("topup-screen/ruby"));
        topupItemBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/bg_nap"));
        topupItemHighlight = new NinePatchDrawable(atlas.createPatch("topup-screen/bg_nap_highlight"));
        topupTable= new TextureRegionDrawable(atlas.findRegion("topup-screen/img_table"));
        topupArrow = new TextureRegionDrawable(atlas.findRegion("topup-screen/muiten"));
        singleRubyIcon= new TextureRegionDrawable(atlas.findRegion("topup-screen/ruby_don"));
        winIcon= new TextureRegionDrawable(atlas.findRegion("topup-screen/ico_win"));
        carrierHighlight = new TextureRegionDrawable(atlas.findRegion("topup-screen/hight_light_nha_mang"));
        carrierSelectForeground = new TextureRegionDrawable(atlas.findRegion("topup-screen/chon_mang_front_ground"));
        topupMask = new NinePatchDrawable(atlas.createPatch("topup-screen/mask"));
        packBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/pack_bg"));
        redButtonBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/red_bg_button"));
        inAppTab = new TextureRegionDrawable(atlas.findRegion("topup-screen/in_app"));
        topUpTab = new TextureRegionDrawable(atlas.findRegion("topup-screen/top_up"));
        checkIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/check"));
        // This lock comes from "topup-screen/lock". pickroomLockIcon is a separate region,
        // "pickroom-screen/ico_lock", so the two may look different.
        topupLockIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/lock"));
        upIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/up"));
        blurBackground = new TextureRegionDrawable(atlas.findRegion("topup-screen/bg_blur"));
        defaultLoadingLarge = new TextureRegionDrawable(atlas.findRegion("topup-screen/loaddefaultlon"));
        defaultLoadingSmall = new TextureRegionDrawable(atlas.findRegion("topup-screen/loaddefaultnho"));

    }

    public TextureRegionDrawable leftTableBackground;
    public NinePatchDrawable mainBarPatch;
    public TextureRegionDrawable magnifierButton;
    public TextureRegionDrawable occupiedIcon;
    public TextureRegionDrawable surrenderIcon;
    public TextureRegionDrawable drawIcon;
    public TextureRegionDrawable emptyIcon;
    public TextureRegionDrawable winResultIcon;
    public TextureRegionDrawable loseIcon;
    public TextureRegionDrawable bottomLine;
    public TextureRegionDrawable backImage;
    public TextureRegionDrawable pickroomLockIcon;
    public TextureRegionDrawable light1Icon;
    public TextureRegionDrawable light2Icon;
    public TextureRegionDrawable phomSoloMoneyIcon;
    public TextureRegionDrawable phomSoloLapLanhIcon;
    public TextureRegionDrawable phomSoloIcon;
    public TextureRegionDrawable backButton;
    public TextureRegionDrawable settingButton;
    public TextureRegionDrawable phomSoloGroupInfo;
    public TextureRegionDrawable lineImage;
    public TextureRegionDrawable indicatorOn;
    public TextureRegionDrawable indicatorOff;
    public TextureRegionDrawable avatarBackground;
    /**
     * Loads the "pickroom-screen/" group. The prefix is concatenated per call, which yields the
     * same key as a single literal. mainBarPatch is the only nine-patch in this group.
     */
    private void loadPickroomRegions(TextureAtlas atlas) {
        magnifierButton = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "btn_kinhlup"));
        drawIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_hoa"));
        winResultIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_thang"));
        loseIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_thua"));
        surrenderIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_dauhang"));
        occupiedIcon =  new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_conguoi"));
        emptyIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_khongnguoi"));
        leftTableBackground = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "bkg_lefttable"));
        mainBarPatch = new NinePatchDrawable( atlas.createPatch("pickroom-screen/" + "bkg_mainbar"));
        bottomLine = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "bottomline"));
        backImage = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "back"));
        pickroomLockIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_lock"));
        light1Icon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_light_1"));
        light2Icon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_light_2"));
        phomSoloMoneyIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_money_phomsolo"));
        phomSoloLapLanhIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_laplanh_phomsolo"));
        phomSoloIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_phomsolo"));
        backButton = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "btn_back"));
        settingButton = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "btn_setting"));
        phomSoloGroupInfo = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "group_info_phomsolo"));
        lineImage = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "img_line"));
        // The keys "idicator_on" and "idicator_off" must keep this exact spelling to match the
        // atlas entries. Only the field names differ from the keys.
        indicatorOn = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "idicator_on"));
        indicatorOff = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "idicator_off"));
        avatarBackground = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "bg_avatar"));
    }
    public TextureRegionDrawable lobbyLineBackground;
    public NinePatchDrawable lobbyChatBg;
    public TextureRegionDrawable emoButton;
    public TextureRegionDrawable emoButtonActive;
    public TextureRegionDrawable listBoardButton;
    public TextureRegionDrawable lobbyChatSendButton;
    public TextureRegionDrawable playNowButton;
    public TextureRegionDrawable boardCountIcon;
    public TextureRegionDrawable userCountIcon;
    public TextureRegionDrawable diamondIcon;
    public TextureRegionDrawable smallDiamondIcon;
    public TextureRegionDrawable winChipIcon;
    public TextureRegionDrawable smallWinChipIcon;
    public TextureRegionDrawable lobbyChatLine;
    public TextureRegionDrawable lobbyLineImage;
    public TextureRegionDrawable goldenLine;
    public TextureRegionDrawable lobbyItemBackground;
    public NinePatchDrawable lobbyUnselectTabTitle;
    public NinePatchDrawable lobbyTabTitle;
    public NinePatchDrawable lobbyUserInfo;
    public NinePatchDrawable lobbyListView;
    public TextureRegionDrawable listLobbyButton;
    public TextureRegionDrawable lobbyArrow;
    public NinePatchDrawable lobbyHeader;
    public TextureRegionDrawable topRichButton;
    public TextureRegionDrawable topStrongButton;
    public TextureRegionDrawable noColorBackground;
    /**
     * Loads the "new-lobby/" group. Six entries are nine-patches (chat, list view, user info, both
     * tab titles and header) and need split data in the atlas. The rest are plain regions.
     */
    private void loadNewLobbyRegions(TextureAtlas atlas) {
        lobbyLineBackground = new TextureRegionDrawable(atlas.findRegion("new-lobby/bkg_lobby_line"));
        emoButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_emo"));
        emoButtonActive = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_emo_active"));
        listBoardButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_listboard"));
        lobbyChatSendButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_lobbychat_send"));
        playNowButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_playnow"));
        lobbyChatBg = new NinePatchDrawable(atlas.createPatch("new-lobby/chat_bg"));
        boardCountIcon = new TextureRegionDrawable(atlas.findRegion("new-lobby/ico_countlistboard"));
        userCountIcon = new TextureRegionDrawable(atlas.findRegion("new-lobby/ico_countuser"));
        diamondIcon = new TextureRegionDrawable(atlas.findRegion("new-lobby/ico_diamond"));
        smallDiamondIcon = new TextureRegionDrawable(atlas.findRegion("new-lobby/ico_diamond_small"));
        winChipIcon = new TextureRegionDrawable(atlas.findRegion("new-lobby/ico_winchip"));
        smallWinChipIcon = new TextureRegionDrawable(atlas.findRegion("new-lobby/ico_winchip_small"));
        lobbyChatLine = new TextureRegionDrawable(atlas.findRegion("new-lobby/line_lobbychat"));
        lobbyLineImage = new TextureRegionDrawable(atlas.findRegion("new-lobby/line_lobby_img"));
        goldenLine = new TextureRegionDrawable(atlas.findRegion("new-lobby/line_sang_vang"));
        // Same key as "new-lobby/lobby_item_bg". The concatenation does not change the lookup.
        lobbyItemBackground = new TextureRegionDrawable(atlas.findRegion("new-lobby/" + "lobby_item_bg"));
        lobbyListView = new NinePatchDrawable(atlas.createPatch("new-lobby/lobby_listview"));
        lobbyUserInfo = new NinePatchDrawable(atlas.createPatch("new-lobby/lobby_user_info"));
        lobbyTabTitle = new NinePatchDrawable(atlas.createPatch("new-lobby/tab_title"));
        lobbyUnselectTabTitle = new NinePatchDrawable(atlas.createPatch("new-lobby/unselect_tab_title"));
        listLobbyButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_listlobby"));
        lobbyHeader = new NinePatchDrawable( atlas.createPatch("new-lobby/bg_header"));
        lobbyArrow = new TextureRegionDrawable(atlas.findRegion("new-lobby/img_arrow"));
        topRichButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_toprich"));
        topStrongButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_topstrong"));
        noColorBackground = new TextureRegionDrawable(atlas.findRegion("new-lobby/backgroundnocolor"));
    }
}
