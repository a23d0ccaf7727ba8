package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import vn.me.a.screen.AssetLoader;

// UI assets of the main screen
public class ScreenAssets extends AssetLoader {

    /**
     * Every field stays null until loadTextures runs. loadTextures never assigns backgroundPatch
     * or smallFont, so they are null unless set elsewhere.
     */
    public NinePatch backgroundPatch;
    public TextureRegionDrawable blueCheckIcon;
    public TextureRegionDrawable docIcon;
    public BitmapFont smallFont;

    /**
     * Each field's type must match its lookup. NinePatchDrawable fields are built from createPatch
     * and TextureRegionDrawable fields from findRegion, so changing a declared type also means
     * switching the call that fills it.
     */
    public TextureRegionDrawable boyIcon, girlIcon, genderAndNameBackground;
    public NinePatchDrawable archieBackground;
    public NinePatchDrawable archieExpPatch;
    public NinePatchDrawable archieLinePatch;
    public NinePatchDrawable archieTitlePatch;
    public NinePatchDrawable tutorialContinuePatch;
    public TextureRegionDrawable openFacePokerIcon;
    /**
     * These three backgrounds are filled from the phomsl regions at the end of loadTextures, after
     * the tutorial assets.
     */
    public NinePatchDrawable phomSoloAvatarBackground, phomSoloMoneyBackground, phomSoloWinMoneyBackground;

    public TextureRegionDrawable feedbackIcon, moreIcon, languageIcon, receivedGiftIcon, requestedGiftIcon, playerCountIcon;
    public TextureRegionDrawable betIcon, bettingIcon;
    public TextureRegionDrawable timeIcon, warningIcon, musicIcon, questionIcon;
    public TextureRegionDrawable closeErrorIcon;
    public TextureRegionDrawable playingIcon, pullToUpdateIcon, soundIcon, starIcon, waitIcon, alertIcon;
    public TextureRegionDrawable checkOffIcon;
    public NinePatchDrawable loginFrameBackground;
    public TextureRegionDrawable ggsLoginButton, facebookLoginButton, gameCenterLoginButton, googleLoginButton, guestLoginButton;

    // Set once the main screen atlas starts loading
    public boolean mainScreenLoaded;

    public TextureRegionDrawable addFriendIcon;
    public TextureRegionDrawable defaultAvatarIcon;
    public TextureRegionDrawable cursorDrawable;
    public TextureRegionDrawable checkDrawable;
    public TextureRegionDrawable clockQuestionIcon, winCoinQuestionIcon;
    public TextureRegionDrawable changePasswordIcon;
    public TextureRegionDrawable inviteToggleIcon, vibrateModeIcon, logoutIcon;
    public TextureRegionDrawable drawIcon;
    public TextureRegionDrawable editCameraIcon, editPasswordIcon, editPhotoIcon, editShopIcon, givenUpIcon, winIcon, loseIcon;
    public TextureRegionDrawable giftBoxIcon, callSupportIcon;

    public TextureRegionDrawable bubbleBackground, scrollBarBackground;
    public NinePatchDrawable chatFieldBackground;
    public NinePatchDrawable infoBackground;
    public NinePatchDrawable betLabelBackground, betRubyLabelBackground, sliderBackground, betButtonBackground;
    public TextureRegionDrawable sliderValuePixel, scoresBackground, chatBubbleBackground;
    /**
     * Loaded together with the other newgui-game-icon entries, not with the mainscreen group this
     * declaration sits near.
     */
    public TextureRegionDrawable phomSoloIcon;
    public NinePatchDrawable rubyDepositBackground;
    public TextureRegionDrawable nameBackground;
    public NinePatchDrawable depositTicketBackground, editBackground, winDepositBackground, playerInfoBackground, timerBackground;
    public TextureRegionDrawable transparentBackground;
    public NinePatchDrawable blurBackground, bottomBackground;
    public TextureRegionDrawable chongameButton, controlButton;
    public TextureRegionDrawable depositWinButton, depositWinPromoGlow;
    public NinePatchDrawable logoFrameBackground;

    public TextureRegionDrawable baiCaoIcon, baiCaoSauIcon, bauCuaIcon, baicaoRuaDrawable, catteDrawable;
    public TextureRegionDrawable caroDrawable;
    public TextureRegionDrawable chessDrawable;
    public TextureRegionDrawable coUpDrawable;
    public TextureRegionDrawable coVuaIcon, cuocHapIcon;
    public TextureRegionDrawable dominoDrawable;
    public TextureRegionDrawable defaultGameDrawable;
    public TextureRegionDrawable liengIcon, binhDrawable, phomIcon, pokerIcon, tlmbIcon, tlmnIcon, tlmnSoloIcon, luckyWheelIcon,
            xamIcon, xepGachIcon, blackjackDrawable, xiToIcon;

    public NinePatchDrawable notificationBoardBackground;

    public TextureRegionDrawable ribbonGameNew, redPopup, grayPopup;
    public NinePatchDrawable threeWaysBackground, threeWaysTextBackground, playerAvatarBackground;
    public NinePatchDrawable buyBackground, changeAvatarBackground, changeAvatarTextBackground;
    public TextureRegionDrawable baseBackground;
    public NinePatchDrawable achievementBackground;
    public NinePatchDrawable achievementTextBackground;

    /**
     * loadTextures does not assign this font.
     */
    public BitmapFont boldFont2;

    /**
     * Binds every drawable to a named region of gameAtlas5. Each call builds new drawable and
     * NinePatch objects. Running it again replaces every field with fresh instances, while widgets
     * built earlier keep the old ones. One instance per field is shared by every widget that reads
     * it, so changing its min size or tint changes it for all of them. The drawables only point
     * into the atlas textures and own none of them, so they must not be drawn once that atlas is
     * disposed.
     */
    private void loadTextures() {
        // The flag is set before getAtlas. It is already true if getAtlas or any lookup below
        // throws, so it does not prove that the fields are filled.
        mainScreenLoaded = true;
        // Every lookup below reads gameAtlas5, so this assignment must stay first. Apart from
        // that, the lookups are independent and their order does not matter.
        gameAtlas5 = getAtlas("atlas/mainscreen.atlas");
        // findRegion matches the whole name, folder prefix included, exactly and case-sensitively.
        // An unknown name gives null rather than an error.
        addFriendIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/addfriend"));
        defaultAvatarIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/avatar_default"));
        // The region name, not the field name, decides what is drawn. Here cursorDrawable shows
        // "icon/btnDeny", and checkDrawable on the next line shows "icon/cup".
        cursorDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("icon/btnDeny"));
        checkDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("icon/cup"));
        clockQuestionIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/dlg_question_ico_dongho"));
        winCoinQuestionIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/dlg_question_ico_dongwin"));
        // This region name contains spaces, and the atlas entry must carry them too.
        changePasswordIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/doi mat khau"));
        inviteToggleIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_bat-chuc-nang-moi-choi"));
        vibrateModeIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_chedorung"));
        logoutIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_dangxuat"));
        giftBoxIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_giftbox"));
        callSupportIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_goihotro"));
        feedbackIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_gopy"));
        moreIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_more"));
        languageIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_ngon-ngu"));
        receivedGiftIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_received_gift"));
        requestedGiftIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_requested_gift"));
        playerCountIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_so-nguoi-choi"));
        betIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_tiencuoc"));
        timeIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_time"));
        warningIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_warning"));
        closeErrorIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_close_error"));
        musicIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_nhac"));
        questionIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_question"));
        vibrateModeIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_chedorung"));
        logoutIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_dangxuat"));
        winIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_win"));
        loseIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_lose"));
        drawIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_draw"));
        editCameraIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_edit_camera"));
        editPasswordIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_edit_pass"));
        editPhotoIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_edit_photo"));
        editShopIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_edit_shop"));
        givenUpIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_given_up"));
        giftBoxIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_giftbox"));
        callSupportIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_goihotro"));
        feedbackIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_gopy"));
        moreIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_more"));
        languageIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_ngon-ngu"));
        receivedGiftIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_received_gift"));
        requestedGiftIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_requested_gift"));
        playerCountIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_so-nguoi-choi"));
        betIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_tiencuoc"));
        timeIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_time"));
        warningIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_warning"));
        closeErrorIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_close_error"));
        musicIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_nhac"));
        questionIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_question"));
        playingIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/playing"));
        pullToUpdateIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/pulltoupdate"));
        soundIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/sound"));
        starIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/star"));
        bettingIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/tiencuoc"));
        waitIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/wait"));
        alertIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_canhbao"));
        checkOffIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/ico_check_off"));
        // createPatch needs the atlas entry to have nine-patch split data. A plain region makes it
        // throw IllegalArgumentException, and an unknown name gives null. With splits of 10 pixels
        // on every side, drawing this patch at 200x50 keeps the four 10x10 corners fixed and
        // stretches the centre to 180x30.
        loginFrameBackground = new NinePatchDrawable(gameAtlas5.createPatch("logindialog/bkg_khung_login_moi"));
        ggsLoginButton = new TextureRegionDrawable(gameAtlas5.findRegion("logindialog/btn_ggs"));
        facebookLoginButton = new TextureRegionDrawable(gameAtlas5.findRegion("logindialog/btn_facebook"));
        gameCenterLoginButton = new TextureRegionDrawable(gameAtlas5.findRegion("logindialog/btn_gamecenter"));
        googleLoginButton = new TextureRegionDrawable(gameAtlas5.findRegion("logindialog/btn_google"));
        guestLoginButton = new TextureRegionDrawable(gameAtlas5.findRegion("logindialog/btn_guest"));
        // The lookup key keeps the ".9" suffix, so the atlas entry must be named with it.
        logoFrameBackground = new NinePatchDrawable(gameAtlas5.createPatch("logindialog/khung_logo_iwin1.9"));
        // One icon per game, all under the newgui-game-icon prefix. Adding a game means adding
        // both its field and its atlas entry.
        baiCaoIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_baicao"));
        baiCaoSauIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_baicao_sau"));
        bauCuaIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_baucua"));
        baicaoRuaDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_caorua"));
        caroDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_caro"));
        catteDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_catte"));
        chessDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_cotuong"));
        coUpDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_coup"));
        coVuaIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_covua"));
        cuocHapIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_cuochap"));
        dominoDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_domino"));
        defaultGameDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_gamekhac"));
        liengIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_lieng"));
        binhDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_maubinh"));
        phomIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_phom"));
        pokerIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_poker"));
        tlmbIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_tlmb"));
        tlmnIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_tlmn"));
        tlmnSoloIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_tlmn_solo"));
        luckyWheelIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_vongquay_tailoc"));
        xamIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_xam"));
        xepGachIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_xepgach"));
        blackjackDrawable = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_xidach"));
        xiToIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_xito"));
        phomSoloIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_phom_solo"));
        // Each of these mainscreen backgrounds is declared as NinePatchDrawable or
        // TextureRegionDrawable to match whether its entry is looked up with createPatch or
        // findRegion. Only the createPatch ones stretch without scaling their borders.
        notificationBoardBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_bangthongbao"));
        bubbleBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bkg_bongmo"));
        scrollBarBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bg_thanhkeo"));
        chatFieldBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_chat_field"));
        infoBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bginfo"));
        betLabelBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bglbl_tiencuoc"));
        betRubyLabelBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bglbl_tiencuoc_ruby"));
        sliderBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bg_slider"));
        betButtonBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bg_btnbet"));
        // This region is loaded as a plain region and is drawn scaled, not nine-patched.
        sliderValuePixel = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/color_slider_value_pixel"));
        scoresBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bg_scores"));
        chatBubbleBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bkg_bubble_chat"));
        rubyDepositBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_napruby"));
        nameBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bkg_name"));
        depositTicketBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_napve"));
        editBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_edit"));
        winDepositBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_napwin"));
        playerInfoBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_player_info"));
        timerBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_timer"));
        transparentBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bkg_trongsuot"));
        blurBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/blur"));
        bottomBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bottom_bkg"));
        chongameButton = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/btn_chongame_kochon"));
        controlButton = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/btn_dieukhien"));
        depositWinButton = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/btn_napwin"));
        depositWinPromoGlow = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/btn_napwin_km_glow"));
        featuresButton = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/btn_tinhnang"));
        tournamentRoundButton = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/btn_vong_dau"));
        tournamentRoundButtonBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_btn_vong_dau"));
        iwinIcon1 = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/iwin_ico_1"));
        iwinIcon2 = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/iwin_ico_2"));
        iwinIcon3 = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/iwin_ico_3"));
        ageRating12Icon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/icon_12"));
        questionMarkIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_chamhoi"));
        blackDotIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_cham_den"));
        whiteDotIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_cham_trang"));
        checkIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_check"));
        blueBlinkIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_chop_xanh"));
        serverIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_server"));
        starMarkIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_sao"));
        friendsTabIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_tab_banbe"));
        settingsTabIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_tab_caidat"));
        promotionTabIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_tab_khuyenmai"));
        rewardTabIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_tab_thuong"));
        // The trailing comment sits on the line it labels and has no effect.
        exchangeRewardTabIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_tab_doithuong")); //  doi thuong
        domVangIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_domvang"));
        sparkleIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_laplanh"));
        notificationIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_thongbao"));
        announcementIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ico_thongbao_loa"));
        avatarFrame = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/khung_avatar_mainscreen"));
        grayLine = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/line_xam"));
        ribbonGameMoi = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ruybang_game_moi"));
        ribbonGameNew = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/ruybang_game_new"));
        // The prefixes differ (new_account, shop-avatar), but all of these entries must be packed
        // into the same atlas file loaded above, since every lookup goes through gameAtlas5.
        redPopup = new TextureRegionDrawable(gameAtlas5.findRegion("new_account/popupdo"));
        grayPopup = new TextureRegionDrawable(gameAtlas5.findRegion("new_account/popupxam"));
        // The shop-avatar backgrounds mix patches and plain regions. Check the method used on each
        // line before changing which widget uses it.
        threeWaysBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_3cachdoi"));
        threeWaysTextBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_3cachdoi_text"));
        playerAvatarBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_avatar_cauthu"));
        buyBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_damua"));
        changeAvatarBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_doiavatar"));
        changeAvatarTextBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_doiavatar_text"));
        baseBackground = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/bkg_donen"));
        achievementBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_thanhtich"));
        achievementTextBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_thanhtich_text"));
        infoPanelBackground = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/bkg_thongtin"));
        infoPanelPatch = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_thongtin1"));
        infoPanelTextBackground = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_thongtin_text"));
        goldBackground = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/bkg_vang"));
        playerAvatarBorder = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/bkg_vien_avatar_cau_thu"));
        defaultWindowBackground2 = new NinePatchDrawable(gameAtlas5.createPatch("shop-avatar/default-window2"));
        changeAvatarIcon = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/ico_doiavatar"));
        winCoinIcon = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/ico_dongwin"));
        hotIcon = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/ico_hot"));
        avatarShopIcon = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/ico_shopavatar"));
        achievementIcon = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/ico_thanhtich"));
        photoFolderIcon = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/ico_thumuc_anh"));
        takePhotoIcon = new TextureRegionDrawable(gameAtlas5.findRegion("shop-avatar/ico_tuchupanh"));
        // These two are declared at the top of the class but only get their value here, near the
        // end of the method.
        blueCheckIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/dau_check_xanh"));
        docIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/doc"));
        checkPassHorizontalLayer = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/layer_checkpass_ngang"));
        checkPassVerticalLayer = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/layer_checkpass_doc"));
        // This is one of the icon/ entries loaded outside the icon/ block at the top. Moving it
        // does not change behaviour, because every lookup is independent.
        facebookIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_fb"));
        // The newgui-game-icon entries from here on are shared pieces (background, people, room,
        // choose states), not per-game icons.
        gameIconBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/bg"));
        gameIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/icon"));
        peopleIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/people"));
        roomIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/room"));
        tuXiIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_tuxi"));
        groupPeopleIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/group_peoples"));
        groupRoomIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/group_rooms"));
        gameIconTotalBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/bg_tong"));
        backButton = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/back"));
        supportIcon = new TextureRegionDrawable(gameAtlas5.findRegion("icon/icon_support"));
        winCurrencyIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_win"));
        rubyIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ruby_don"));
        // Each side comes in three states (choose, choose highlight, no choose), and each state
        // must exist as its own atlas entry.
        leftChoose = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/leftchoose"));
        leftChooseHighlight = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/leftchoosehighlight"));
        leftNoChoose = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/leftnochoose"));
        rightChoose = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/rightchoose"));
        rightChooseHighlight = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/rightchoosehighlight"));
        rightNoChoose = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/rightnochoose"));
        newBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/bgnew"));
        mainLine = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/linemain"));
        // The tutorial entries are looked up with the spelling "tutorial_arow" and
        // "tutorial_continute", which must match the atlas names exactly.
        tutorialArrow = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/tutorial_arow"));
        tutorialBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/tutorial_bkg"));
        tutorialFullBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/tutorial_bkg_full"));
        tutorialCancel = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/tutorial_cancel"));
        // tutorialContinue is the plain region "tutorial_continute". tutorialContinuePatch further
        // down is a separate nine-patch entry, "tutorial_continute2".
        tutorialContinue = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/tutorial_continute"));
        // tutorialImage and tutorialImageU are distinct patch entries ("tutorial_img" and
        // "tutorial_img_u").
        tutorialImage = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/tutorial_img"));
        tutorialImageU = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/tutorial_img_u"));
        boyIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/icon_boy"));
        girlIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/icon_girl"));
        genderAndNameBackground = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bkg_genderandname"));
        moneyStatusBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bkg_moneystt"));
        // archiBackgroundRegion reads the plain region "bkg_archi". archieBackground below reads
        // the separate patch entry "archie_bkg", so the two are not interchangeable.
        archiBackgroundRegion = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bkg_archi"));
        rewardExchangeCircle = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/bg_circle_doithuong"));
        gameDecor = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-mainscreen/decor_game"));
        // The four archie patches must all carry split data in the atlas, or createPatch throws at
        // this point and the rest of the method is skipped.
        archieBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/archie_bkg"));
        archieExpPatch = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/archie_exp"));
        archieLinePatch = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/archie_line"));
        archieTitlePatch = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/archie_title"));
        // This is the nine-patch counterpart of tutorialContinue, read from a different entry.
        tutorialContinuePatch = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/tutorial_continute2"));
        openFacePokerIcon = new TextureRegionDrawable(gameAtlas5.findRegion("newgui-game-icon/ico_openfacepoker"));
        // The three phomsl backgrounds are patches. The win variant is its own atlas entry, not a
        // tint of the plain money background.
        phomSoloAvatarBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/avatar_bg_phomsl"));
        phomSoloMoneyBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bg_money_phomsl"));
        phomSoloWinMoneyBackground = new NinePatchDrawable(gameAtlas5.createPatch("newgui-mainscreen/bg_money_phomsl_win"));
    }
}
