package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import vn.me.a.screen.AssetLoader;

/**
 * Holds the drawables and fonts that screens use. Every field stays null until loadTextures has
 * run, and the drawables only wrap regions of the atlas passed in, so that atlas must stay
 * undisposed while any of them is drawn.
 */
public class ScreenAssets extends AssetLoader{
	/**
	 * loadTextures never assigns smallFont or defaultBoldFont, so those two fonts need their own
	 * setup before use.
	 */
	public BitmapFont smallFont;
	public TextureRegionDrawable menuButton;
	public TextureRegionDrawable napWinButton;
	public TextureRegionDrawable chatButton;
	public TextureRegionDrawable recentChatButton;
	public TextureRegionDrawable recentChatActiveButton;
	public TextureRegionDrawable tabOffButton;
	public TextureRegionDrawable tabOnButton;
	/**
	 * Fields typed NinePatchDrawable stretch only their centre and keep the corner size, so they
	 * suit panels and frames that resize. TextureRegionDrawable fields scale the whole image.
	 */
	public NinePatchDrawable chatFieldBackground2;
	public NinePatchDrawable chatBackground;
	public NinePatchDrawable winBetButton;
	public TextureRegionDrawable eventCloseButton;
	public TextureRegionDrawable circleAvatar;
	public TextureRegionDrawable countdownDot;
	public TextureRegionDrawable countdownHatAnim;
	public TextureRegionDrawable countdownCircleOpen;
	public TextureRegionDrawable countdownCircleSpread;
	public TextureRegionDrawable countdownCircleYellowOpen;
	public TextureRegionDrawable loadingBackground;
	public TextureRegionDrawable loadingSpinner;
	public TextureRegionDrawable countdownLampFrame;
	public TextureRegionDrawable countdownGreenRing;
	public TextureRegionDrawable countdownOuterRing;
	public TextureRegionDrawable countdownNumberRing;
	public TextureRegionDrawable countdownTitleBackground;
	public NinePatchDrawable longCountdownHighlight;
	public NinePatchDrawable longCountdownBrown;
	public TextureRegionDrawable numberIcon1;
	public TextureRegionDrawable numberIcon2;
	public TextureRegionDrawable numberIcon3;
	public TextureRegionDrawable numberIcon4;
	public NinePatchDrawable btnBarBackground;
	public NinePatchDrawable transactionDialogBackground;
	public TextureRegionDrawable addUserBackground;
	public BitmapFont defaultBoldFont;
	public TextureRegionDrawable arrowIcon;
	public TextureRegionDrawable spinButton;
	public TextureRegionDrawable luckyWheelCloseIcon;
	public NinePatchDrawable luckyWheelBackground;
	public TextureRegionDrawable luckyWheelWin2;
	public TextureRegionDrawable luckyWheelWin4;
	public TextureRegionDrawable luckyWheelWin6;
	public TextureRegionDrawable luckyWheelWin8;
	public TextureRegionDrawable luckyWheelWin10;
	public TextureRegionDrawable luckyWheelWin12;
	public TextureRegionDrawable noImageBackground;
	public NinePatchDrawable chatRoundedFrame;
	public TextureRegionDrawable chatRedBubble;
	public NinePatchDrawable chatBackgroundPlain;
	public TextureRegionDrawable sendingIcon;
	public TextureRegionDrawable timeIcon;
	public TextureRegionDrawable emoticonIcon;
	public TextureRegionDrawable rocketIcon;
	public TextureRegionDrawable wifiIcon1;
	public TextureRegionDrawable wifiIcon2;
	public TextureRegionDrawable wifiIcon3;
	public NinePatchDrawable numberInputFrame;
	public TextureRegionDrawable plusIcon;
	public TextureRegionDrawable minusIcon;
	public TextureRegionDrawable autoBuyChipIcon;
	public TextureRegionDrawable historyActiveIcon;
	public NinePatchDrawable longCountdownBulb;
	public NinePatchDrawable longCountdownBlack;
	public NinePatchDrawable longCountdownWhite;
	public TextureRegionDrawable partyCalendar;
	public TextureRegionDrawable luckyWheelFlare;
	public TextureRegionDrawable notifyIcon;
	public TextureRegionDrawable settingsIcon;
	public TextureRegionDrawable chatIcon;
	public TextureRegionDrawable playIcon;
	public TextureRegionDrawable eventIcon;
	public TextureRegionDrawable guideIcon;
	public TextureRegionDrawable offlineIcon;
	public TextureRegionDrawable onlineIcon;
	public TextureRegionDrawable playingIcon;
	public TextureRegionDrawable pasteIcon;
	public TextureRegionDrawable readyIcon;
	public TextureRegionDrawable addUserIcon;
	public TextureRegionDrawable exitIcon;
	public TextureRegionDrawable leaveTableIcon;
	public TextureRegionDrawable yellowClockIcon;
	public TextureRegionDrawable eventPopupFrame;
	public TextureRegionDrawable offToggle;
	public TextureRegionDrawable onToggle;
	public TextureRegionDrawable matBanIcon;
	public TextureRegionDrawable matBanRubyIcon;
	public TextureRegionDrawable luckyWheelDefault;
	public TextureRegionDrawable taiXiuTotalMoney;
	public TextureRegionDrawable taiXiuTotalUser;
	public NinePatchDrawable taiXiuBetSliderBackground;
	public TextureRegionDrawable taiXiuBetButton;
	public TextureRegionDrawable taiXiuTaiBetBackground;
	public TextureRegionDrawable taiXiuXiuBetBackground;
	public TextureRegionDrawable taiXiuChartButton;
	public TextureRegionDrawable taiXiuHelpButton;
	public TextureRegionDrawable taiXiuLeaderButton;
	public TextureRegionDrawable taiXiuMyHistoryButton;
	public TextureRegionDrawable taiXiuMatchHistoryButton;
	/**
	 * Filled by loadTextures with exactly 12 entries. Index i holds region "taixiu/dice/dice" + (i
	 * + 1), so index 0 holds dice1 and index 11 holds dice12.
	 */
	public TextureRegionDrawable[] diceFaces;
	public TextureRegionDrawable taiXiuItemBackground1;
	public TextureRegionDrawable taiXiuItemBackground2;
	public TextureRegionDrawable taiXiuItemLine;
	public TextureRegionDrawable taiXiuMenuBackground;
	public TextureRegionDrawable taiXiuBigBetButton;
	public TextureRegionDrawable taiXiuBigBetButtonDown;
	public TextureRegionDrawable taiXiuBetButtonDown;
	public TextureRegionDrawable taiXiuTaiButtonDown;
	public TextureRegionDrawable taiXiuXiuButtonDown;
	public TextureRegionDrawable taiXiuNewHistory;
	public NinePatchDrawable taiXiuHistoryBackground;
	public NinePatchDrawable taiXiuMenuPanel;
	public NinePatchDrawable taiXiuChartMenuPanel;
	public TextureRegionDrawable taiXiuResultTai;
	public TextureRegionDrawable historyNormalIcon;
	public TextureRegionDrawable taiXiuTaiBackground;
	public TextureRegionDrawable taiXiuXiuBackground;
	public TextureRegionDrawable taiXiuTaiButton;
	public TextureRegionDrawable defaultIcon;
	public TextureRegionDrawable taiXiuCircleBackground;
	public TextureRegionDrawable taiXiuCircleShake;
	public TextureRegionDrawable taiXiuCircleTai;
	public TextureRegionDrawable taiXiuCircleWait;
	public TextureRegionDrawable taiXiuCircleXiu;
	public TextureRegionDrawable taiXiuCloseButton;
	public NinePatchDrawable taiXiuHistoryFrame;
	public TextureRegionDrawable taiXiuHistoryTai;


	/**
	 * Looks up every region by its exact name in the given atlas and wraps it in a drawable.
	 * TextureAtlas.findRegion returns null for a name the atlas does not contain, so renaming a
	 * region in the pack means changing its string here as well. Apart from the two frame lists,
	 * the assignments can be reordered freely, because each reads only the atlas.
	 */
	private void loadTextures(TextureAtlas atlas) {
		// These names have no folder prefix, so the regions sit at the root of the atlas pack.
		matBanIcon = new TextureRegionDrawable(atlas.findRegion("mat_ban"));
		matBanRubyIcon = new TextureRegionDrawable(atlas.findRegion("mat_ban_ruby"));
		// Each of these fields maps to a region named by the bare digit. numberIcon1 reads "1" and
		// numberIcon4 reads "4".
		numberIcon1 = new TextureRegionDrawable(atlas.findRegion("1"));
		numberIcon2 = new TextureRegionDrawable(atlas.findRegion("2"));
		numberIcon3 = new TextureRegionDrawable(atlas.findRegion("3"));
		numberIcon4 = new TextureRegionDrawable(atlas.findRegion("4"));
		// createPatch needs split data stored with the region in the atlas. A region packed
		// without nine-patch splits makes it throw instead of returning a drawable.
		btnBarBackground = new NinePatchDrawable(atlas.createPatch("bkg_btn_bar"));
		transactionDialogBackground = new NinePatchDrawable(atlas.createPatch("bkg_transaction_dialog"));
		addUserBackground = new TextureRegionDrawable(atlas.findRegion("bkg_them_user"));
		menuButton = new TextureRegionDrawable(atlas.findRegion("btn_menu"));
		napWinButton = new TextureRegionDrawable(atlas.findRegion("btn_napwin"));
		chatButton = new TextureRegionDrawable(atlas.findRegion("btn_chat"));
		recentChatButton = new TextureRegionDrawable(atlas.findRegion("btn_recent_chat"));
		recentChatActiveButton = new TextureRegionDrawable(atlas.findRegion("btn_recent_chat_active"));
		tabOffButton = new TextureRegionDrawable(atlas.findRegion("btn_tab_off"));
		tabOnButton = new TextureRegionDrawable(atlas.findRegion("btn_tab_on"));
		chatFieldBackground2 = new NinePatchDrawable(atlas.createPatch("bkg_chat_field"));
		chatBackground = new NinePatchDrawable(atlas.createPatch("bkg_chat"));
		winBetButton = new NinePatchDrawable(atlas.createPatch("btn_wincuoc"));
		eventCloseButton = new TextureRegionDrawable(atlas.findRegion("button_close_sukien"));
		circleAvatar = new TextureRegionDrawable(atlas.findRegion("circle_avatar"));
		// A slash in a region name is the sub-folder the image was packed from. "countdown/cham"
		// is the image cham inside the countdown folder.
		countdownDot = new TextureRegionDrawable(atlas.findRegion("countdown/cham"));
		countdownHatAnim = new TextureRegionDrawable(atlas.findRegion("countdown/hatanim"));
		countdownCircleOpen = new TextureRegionDrawable(atlas.findRegion("countdown/hinhtronmo"));
		countdownCircleSpread = new TextureRegionDrawable(atlas.findRegion("countdown/hinhtrontoa"));
		countdownCircleYellowOpen = new TextureRegionDrawable(atlas.findRegion("countdown/hinhtronvangmo"));
		loadingBackground = new TextureRegionDrawable(atlas.findRegion("countdown/iwin_loading_new_bg"));
		loadingSpinner = new TextureRegionDrawable(atlas.findRegion("countdown/iwin_loading_new_xoay"));
		countdownLampFrame = new TextureRegionDrawable(atlas.findRegion("countdown/khungden"));
		countdownGreenRing = new TextureRegionDrawable(atlas.findRegion("countdown/vongxanh"));
		countdownOuterRing = new TextureRegionDrawable(atlas.findRegion("countdown/vongngoai"));
		countdownNumberRing = new TextureRegionDrawable(atlas.findRegion("countdown/vongso"));
		countdownTitleBackground = new TextureRegionDrawable(atlas.findRegion("countdown/titlebackground"));
		// Every countdown_dai entry assigned to a NinePatchDrawable must have been packed as a
		// nine-patch, or createPatch fails here. partycal below uses findRegion and needs no
		// splits.
		longCountdownHighlight = new NinePatchDrawable(atlas.createPatch("countdown_dai/bg_highlight"));
		longCountdownBrown = new NinePatchDrawable(atlas.createPatch("countdown_dai/bg_nau"));
		longCountdownBulb = new NinePatchDrawable(atlas.createPatch("countdown_dai/bongmo"));
		longCountdownBlack = new NinePatchDrawable(atlas.createPatch("countdown_dai/countdown_den"));
		longCountdownWhite = new NinePatchDrawable(atlas.createPatch("countdown_dai/mautrang"));
		partyCalendar = new TextureRegionDrawable(atlas.findRegion("countdown_dai/partycal"));
		luckyWheelFlare = new TextureRegionDrawable(atlas.findRegion("fx_flare_vongxoay"));
		notifyIcon = new TextureRegionDrawable(atlas.findRegion("ico_baohieu"));
		settingsIcon = new TextureRegionDrawable(atlas.findRegion("ico_caidat"));
		chatIcon = new TextureRegionDrawable(atlas.findRegion("ico_chat"));
		playIcon = new TextureRegionDrawable(atlas.findRegion("ico_chuban_choi"));
		eventIcon = new TextureRegionDrawable(atlas.findRegion("ico_event"));
		guideIcon = new TextureRegionDrawable(atlas.findRegion("ico_huongdan"));
		offlineIcon = new TextureRegionDrawable(atlas.findRegion("ico_offline"));
		onlineIcon = new TextureRegionDrawable(atlas.findRegion("ico_online"));
		playingIcon = new TextureRegionDrawable(atlas.findRegion("ico_playing"));
		pasteIcon = new TextureRegionDrawable(atlas.findRegion("ico_paste"));
		readyIcon = new TextureRegionDrawable(atlas.findRegion("ico_sansang"));
		addUserIcon = new TextureRegionDrawable(atlas.findRegion("ico_them_user"));
		exitIcon = new TextureRegionDrawable(atlas.findRegion("ico_thoat"));
		leaveTableIcon = new TextureRegionDrawable(atlas.findRegion("ico_dangkyroiban"));
		yellowClockIcon = new TextureRegionDrawable(atlas.findRegion("ico_yellow_clock"));
		eventPopupFrame = new TextureRegionDrawable(atlas.findRegion("khung_popup_sukien"));
		offToggle = new TextureRegionDrawable(atlas.findRegion("off"));
		onToggle = new TextureRegionDrawable(atlas.findRegion("on"));

		// The digit at the end of each field name matches the digit in its region name, so
		// wifiIcon1 reads ico_wifi1.
		wifiIcon1 = new TextureRegionDrawable(atlas.findRegion("ico_wifi1"));
		wifiIcon2 = new TextureRegionDrawable(atlas.findRegion("ico_wifi2"));
		wifiIcon3 = new TextureRegionDrawable(atlas.findRegion("ico_wifi3"));
		
		hideRegion = atlas.findRegion("an");
		luckyWheelDefault = new TextureRegionDrawable(atlas.findRegion("vongxoay_default"));

		arrowIcon = new TextureRegionDrawable(atlas.findRegion("ico_mui_ten"));
		spinButton = new TextureRegionDrawable(atlas.findRegion("btn_quay"));
		luckyWheelCloseIcon = new TextureRegionDrawable(atlas.findRegion("ico_close_vongxoay"));
		luckyWheelBackground = new NinePatchDrawable(atlas.createPatch("bkg_vongxoay"));

		// The number at the end of each field name is the number at the end of its region name.
		// luckyWheelWin10 reads luckycircle_win10.
		luckyWheelWin2 = new TextureRegionDrawable(atlas.findRegion("luckycircle_win2"));
		luckyWheelWin4 = new TextureRegionDrawable(atlas.findRegion("luckycircle_win4"));
		luckyWheelWin6 = new TextureRegionDrawable(atlas.findRegion("luckycircle_win6"));
		luckyWheelWin8 = new TextureRegionDrawable(atlas.findRegion("luckycircle_win8"));
		luckyWheelWin10 = new TextureRegionDrawable(atlas.findRegion("luckycircle_win10"));
		luckyWheelWin12 = new TextureRegionDrawable(atlas.findRegion("luckycircle_win12"));
		noImageBackground = new TextureRegionDrawable(atlas.findRegion("bkg_no_img"));

		chatRedBubble = new TextureRegionDrawable(atlas.findRegion("chatdo"));
		chatRoundedFrame = new NinePatchDrawable(atlas.createPatch("khungchatbogoc"));
		chatBackgroundPlain = new NinePatchDrawable(atlas.createPatch("nenchat"));

		timeIcon = new TextureRegionDrawable(atlas.findRegion("time"));
		emoticonIcon = new TextureRegionDrawable(atlas.findRegion("emoticon"));
		sendingIcon = new TextureRegionDrawable(atlas.findRegion("sendding"));
		rocketIcon = new TextureRegionDrawable(atlas.findRegion("rocket"));

		numberInputFrame = new NinePatchDrawable(atlas.createPatch("khung_nhapso"));
		plusIcon = new TextureRegionDrawable(atlas.findRegion("cong"));
		minusIcon = new TextureRegionDrawable(atlas.findRegion("tru"));

		autoBuyChipIcon = new TextureRegionDrawable(atlas.findRegion("ico_autobuychip"));
		// The active and normal history icons are a pair of separate regions, not a single region
		// tinted in code.
		historyActiveIcon = new TextureRegionDrawable(atlas.findRegion("history_copho_active"));
		historyNormalIcon = new TextureRegionDrawable(atlas.findRegion("history_copho_normal"));

		// All tai xiu images come from the taixiu folder of the atlas. The dice sit one level
		// deeper, in taixiu/dice.
		taiXiuCircleBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_bg"));
		taiXiuTaiBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgtai"));
		taiXiuXiuBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgxiu"));

		taiXiuTaiButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btntai"));
		defaultIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnxiu"));
		taiXiuCircleBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_bg"));
		taiXiuCircleShake = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_lac"));
		taiXiuCircleTai = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_tai"));
		taiXiuCircleWait = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_wait"));
		taiXiuCircleXiu = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_xiu"));
		taiXiuCloseButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_close"));
		taiXiuHistoryFrame = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_history"));
		taiXiuHistoryTai = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_history_tai"));
		taiXiuHistoryXiu = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_history_xiu"));
		taiXiuLeftTop1 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_lefttop1"));
		taiXiuLeftTop2 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_lefttop2"));
		taiXiuMainBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_mainbg"));
		taiXiuMyMoneyTai = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_mymoney_tai"));
		taiXiuMyMoneyXiu = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_mymoney_xiu"));
		taiXiuRightTop1 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_righttop1"));
		taiXiuRightTop2 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_righttop2"));
		taiXiuTop = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_top"));
		taiXiuTopHistory = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_top_history"));
		taiXiuTopSessionHistory = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_top_lichsuphien"));
		taiXiuTopRank = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_top_rank"));
		taiXiuTopChart = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_top_chart"));
		taiXiuTotalMoney = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_total_money"));
		taiXiuTotalUser = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_total_user"));
		taiXiuBetLayerBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer"));
		// This slider background is the only nine-patch in this group of bet images, so its region
		// needs split data. The bet layer and bet button regions around it do not.
		taiXiuBetSliderBackground = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgbetslider"));
		taiXiuBetButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbet"));
		taiXiuTaiBetBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgtaibet"));
		taiXiuXiuBetBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgxiubet"));
		taiXiuChartButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnchart"));
		taiXiuHelpButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnhelp"));
		taiXiuLeaderButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnleader"));
		taiXiuMyHistoryButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnmyhistory"));
		taiXiuMatchHistoryButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnmatchhistory"));

		// The array is sized to match the twelve assignments below. Raising the count means adding
		// both the size and the extra assignments, or the new slots stay null.
		diceFaces = new TextureRegionDrawable[12];
		// The stored index is one less than the number in the region name. diceFaces[4] holds
		// dice5.
		diceFaces[0] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice1"));
		diceFaces[1] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice2"));
		diceFaces[2] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice3"));
		diceFaces[3] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice4"));
		diceFaces[4] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice5"));
		diceFaces[5] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice6"));
		diceFaces[6] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice7"));
		diceFaces[7] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice8"));
		diceFaces[8] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice9"));
		diceFaces[9] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice10"));
		diceFaces[10] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice11"));
		diceFaces[11] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice12"));

		taiXiuItemBackground1 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_itembkg1"));
		taiXiuItemBackground2 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_itembkg2"));
		taiXiuItemLine = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_itemline"));
		taiXiuMenuBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_menubkg"));
		taiXiuBigBetButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbetbig"));
		taiXiuBigBetButtonDown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbetbig_down"));
		taiXiuBetButtonDown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbet_down"));
		taiXiuTaiButtonDown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btntai_down"));
		taiXiuXiuButtonDown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnxiu_down"));
		taiXiuNewHistory = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_newhistory"));
		taiXiuHistoryBackground = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkghistory"));
		taiXiuMenuPanel = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgmenu"));
		taiXiuChartMenuPanel = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgmenu_chart"));
		taiXiuResultTai = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_resulttai"));
		taiXiuResultXiu = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_resultxiu"));
		taiXiuBetButtonBorder = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbetboder"));
		taiXiuCountdown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_countdown"));

		taiXiuToolBackground = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_tool"));
		cardCheckIcon = new TextureRegionDrawable(atlas.findRegion("xet_bai"));
		cardCheckIcon = new TextureRegionDrawable(atlas.findRegion("xet_bai"));
		taiXiuTextFieldBackground = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_textfieldbkg"));
		taiXiuPlusButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnplus"));
		taiXiuSubButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnsub"));
		taiXiuRubyButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnruby"));
		taiXiuWinButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnwin"));

		diamondSmallIcon = new TextureRegionDrawable(atlas.findRegion("ico_diamond_small"));
		winChipSmallIcon = new TextureRegionDrawable(atlas.findRegion("ico_winchip_small"));
		taiXiuWinIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/win"));
		taiXiuRubyIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/ruby"));

		taiXiuLeftActive = new TextureRegionDrawable(atlas.findRegion("taixiu/left_active"));
		taiXiuLeftNone = new TextureRegionDrawable(atlas.findRegion("taixiu/left_none"));
		taiXiuRightActive = new TextureRegionDrawable(atlas.findRegion("taixiu/right_active"));
		taiXiuRightNone = new TextureRegionDrawable(atlas.findRegion("taixiu/right_none"));

		taiXiuTotalMoneySmall = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_total_money_small"));

		taiXiuTaiBetLayerBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer_tai"));
		taiXiuErrorTextBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/bg_text_error"));

		taiXiuMainBackgroundRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_mainbg_ruby"));
		taiXiuNewHistoryRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_newhistory_ruby"));

		taiXiuHistoryXiuRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_history_xiu_ruby"));
		taiXiuHistoryTaiRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_history_tai_ruby"));

		taiXiuTaiBetLayerBackgroundRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer_tai_ruby"));
		taiXiuBetLayerBackgroundRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer_ruby"));
		// The ruby slider background is a nine-patch just like taiXiuBetSliderBackground, so it
		// needs split data in the atlas as well.
		taiXiuBetSliderBackgroundRuby = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgbetslider_ruby"));
		taiXiuChartNode = new TextureRegionDrawable(atlas.findRegion("taixiu/chart_node"));
		taiXiuStatsTai = new TextureRegionDrawable(atlas.findRegion("taixiu/thongketai"));
		taiXiuStatsXiu = new TextureRegionDrawable(atlas.findRegion("taixiu/thongketxiu"));
		// These three statistics backgrounds are nine-patches. The thongketai and thongketxiu
		// images just above them are plain regions.
		taiXiuStatsTaiMoney = new NinePatchDrawable(atlas.createPatch("taixiu/thongketai_money"));
		taiXiuStatsXiuMoney = new NinePatchDrawable(atlas.createPatch("taixiu/thongkexiu_money"));
		taiXiuStatsTotalMoney = new NinePatchDrawable(atlas.createPatch("taixiu/thongketotal_money"));

		// All jackpot images come from the nohu folder. The selection animation frames are one
		// level deeper, in nohu/action.
		jackpotNameBoard = new TextureRegionDrawable(atlas.findRegion("nohu/bang_ten"));
		jackpotRubyBackground = new TextureRegionDrawable(atlas.findRegion("nohu/bg_ruby"));
		jackpotCloseButton = new TextureRegionDrawable(atlas.findRegion("nohu/close"));
		jackpotGuideButton = new TextureRegionDrawable(atlas.findRegion("nohu/huong_dan"));
		jackpotInfoButton = new TextureRegionDrawable(atlas.findRegion("nohu/info"));
		jackpotCardFrame = new TextureRegionDrawable(atlas.findRegion("nohu/khung_bai"));
		jackpotLever = new TextureRegionDrawable(atlas.findRegion("nohu/tay_cam"));
		jackpotReel = new TextureRegionDrawable(atlas.findRegion("nohu/truc"));
		jackpotRankButton = new TextureRegionDrawable(atlas.findRegion("nohu/xep_hang"));
		jackpotReelSlot = new TextureRegionDrawable(atlas.findRegion("nohu/otruc"));

		jackpotLeftActive = new TextureRegionDrawable(atlas.findRegion("nohu/left_active"));
		jackpotLeftNone = new TextureRegionDrawable(atlas.findRegion("nohu/left_none"));

		jackpotNameLabel = new TextureRegionDrawable(atlas.findRegion("nohu/name"));
		jackpotRightActive = new TextureRegionDrawable(atlas.findRegion("nohu/right_active"));
		jackpotRightNone = new TextureRegionDrawable(atlas.findRegion("nohu/right_none"));
		jackpotAutoChecked = new TextureRegionDrawable(atlas.findRegion("nohu/auto_check"));
		jackpotAutoUnchecked = new TextureRegionDrawable(atlas.findRegion("nohu/auto_noncheck"));
		jackpotDefaultRuby = new TextureRegionDrawable(atlas.findRegion("nohu/default_hu_ruby"));
		jackpotDefaultWin = new TextureRegionDrawable(atlas.findRegion("nohu/default_hu_win"));
		// These nine drawables must be assigned before the frame list below, because that list
		// reads getRegion from each of them. Running the list first would dereference null fields.
		jackpotChooseFrame0 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_0"));
		jackpotChooseFrame1 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_1"));
		jackpotChooseFrame2 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_2"));
		jackpotChooseFrame3 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_3"));
		jackpotChooseFrame4 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_4"));
		jackpotChooseFrame5 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_5"));
		jackpotChooseFrame6 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_6"));
		jackpotChooseFrame7 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_7"));
		jackpotChooseFrame8 = new TextureRegionDrawable(atlas.findRegion("nohu/action/nohu_choose_8"));

		// animation frames for the jackpot selection effect
		jackpotChooseFrames.add(jackpotChooseFrame0.getRegion());
		// The order of the adds sets the frame order, from nohu_choose_0 at index 0 to
		// nohu_choose_8 at index 8. This method only appends and never clears the list, so it
		// holds nine frames only if it was empty beforehand. A second call would leave 18.
		jackpotChooseFrames.add(jackpotChooseFrame1.getRegion());
		jackpotChooseFrames.add(jackpotChooseFrame2.getRegion());
		jackpotChooseFrames.add(jackpotChooseFrame3.getRegion());
		jackpotChooseFrames.add(jackpotChooseFrame4.getRegion());
		jackpotChooseFrames.add(jackpotChooseFrame5.getRegion());
		jackpotChooseFrames.add(jackpotChooseFrame6.getRegion());
		jackpotChooseFrames.add(jackpotChooseFrame7.getRegion());
		jackpotChooseFrames.add(jackpotChooseFrame8.getRegion());

		jackpotRightArrow = new TextureRegionDrawable(atlas.findRegion("nohu/phai"));
		jackpotWinBackground = new TextureRegionDrawable(atlas.findRegion("nohu/bg_win"));
		jackpotWinCloseButton = new TextureRegionDrawable(atlas.findRegion("nohu/close_win"));
		jackpotHistoryBackground = new NinePatchDrawable(atlas.createPatch("nohu/nohu_bkghistory"));
		jackpotMenuBackground = new NinePatchDrawable(atlas.createPatch("nohu/nohu_bkgmenu"));
		jackpotHistoryButton = new TextureRegionDrawable(atlas.findRegion("nohu/history"));
		jackpotUserRewardButton = new TextureRegionDrawable(atlas.findRegion("nohu/user_reward"));

		// These must be assigned before jackpotStartFrames is filled below, because each add reads
		// getRegion from one of them.
		jackpotStart1 = new TextureRegionDrawable(atlas.findRegion("nohu/start1"));
		jackpotStart2 = new TextureRegionDrawable(atlas.findRegion("nohu/start2"));
		jackpotStart3 = new TextureRegionDrawable(atlas.findRegion("nohu/start3"));

		// Appends three frames in the order start1, start2, start3. As with jackpotChooseFrames,
		// the list is not cleared here, so it holds three entries only if it started empty.
		jackpotStartFrames.add(jackpotStart1.getRegion());
		jackpotStartFrames.add(jackpotStart2.getRegion());
		jackpotStartFrames.add(jackpotStart3.getRegion());

		jackpotStarEffect1 = new TextureRegionDrawable(atlas.findRegion("nohu/effect_sao1"));
		jackpotStarEffect2 = new TextureRegionDrawable(atlas.findRegion("nohu/effect_sao2"));
		jackpotImage = new TextureRegionDrawable(atlas.findRegion("nohu/img_nohu"));



		// The small and large arrows are separate regions, not a single image drawn at two scales.
		jackpotSmallArrow = new TextureRegionDrawable(atlas.findRegion("nohu/muiten_nho"));
		jackpotLargeArrow = new TextureRegionDrawable(atlas.findRegion("nohu/muiten_lon"));
		jackpotLine = new TextureRegionDrawable(atlas.findRegion("nohu/line"));
		jackpotRedBackground = new TextureRegionDrawable(atlas.findRegion("nohu/bg_do"));
		jackpotBlueBackground = new TextureRegionDrawable(atlas.findRegion("nohu/bg_xanh"));
		jackpotSpadeIcon = new TextureRegionDrawable(atlas.findRegion("nohu/bich"));
		jackpotBellIcon = new TextureRegionDrawable(atlas.findRegion("nohu/chuong"));
		jackpotHeartIcon = new TextureRegionDrawable(atlas.findRegion("nohu/co"));
		jackpotDiamondIcon = new TextureRegionDrawable(atlas.findRegion("nohu/ro"));
		// This region name has no folder prefix, so it is read from the root of the atlas rather
		// than from nohu.
		cardDeckImage = new TextureRegionDrawable(atlas.findRegion("coc_bai"));
	}


	}
