package vn.quaratra.screens;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import vn.quaririx.iwin.GameId;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.AssetLoader;
import vn.me.util.AppLog;

public class ScreenAssets extends AssetLoader {

	public NinePatch backgroundPatch;
	public TextureRegionDrawable buttonDrawable, pressedButtonDrawable, captchaIcon,
			cursorDrawable, checkDrawable, diamondIcon, addFriendIcon, defaultIcon,
			chipDrawable, defaultAvatarIcon, backBtnDrawable, breakIcon,
			plainBackground, promoBackground, portraitBackground, cityBackground,
			cityNightBackground, defaultDrawable, selectedDrawable;
	public TextureRegionDrawable dominoDrawable, binhDrawable, catteDrawable,
			baicaoRuaDrawable, chessDrawable, coUpDrawable,
			defaultGameDrawable, caroDrawable, coVuaIcon, phomIcon, pokerIcon,
			tienLenMbIcon, tienLenIcon, tienLenSoloIcon, vongQuayIcon, xamIcon, tetrisIcon,
			blackjackDrawable, pokerHkIcon, baiCaoIcon,
			tuXiIcon, cuocHapIcon, openPokerIcon, bauCuaIcon, phomSoloIcon, liengIcon;
	public BitmapFont jackpotFont, jackpotSmallFont, jackpotLargeFont, infoFont, timeFont, jackpotGreenFont;
	public BitmapFont boderFont, boderFontCopy, boderFontBackup, titleFontCopy, titleFontSecondCopy, greenFont,
			smallGreenFont, camFont, mediumFont, bodyFont, defaultEmoticonFont, emoticonFontCopy, chatFont,
			buttonFont, emotionsFont, defaultBoldFont, moneyFont,
			openPokerGreenFont, openPokerGreenSmallFont;
	public BitmapFont thangFont, thuaFont, hoaFont;

	private enum ScreenType {

		loginscreen, mainscreen, otherscreen, gamescreen, gamescreenbaucua, gamescreenbinh, gamescreencards,
		gamescreencaro, gamescreencotuong, gamescreencovua, gamescreencuocchap, gamescreendomino, gamescreenpoker,
		gamescreenteris, gamescreentienlen, gamescreenvongxoay, gamescreenliengxito, gamescreentuxi

	};

	public TextureRegion[] frameRegions;
	private TextureAtlas backgroundAtlas, logoAtlas, loadingAtlas, loginAtlas, mainAtlas;
	public TextureAtlas.AtlasRegion markerRegion, pointerRegion;
	public Array<TextureRegion> bgFrames, logoFrames, loadingFrames, iconFrames, coinFrames;
	public boolean animationPlaying;

	private TextureAtlas atlas, gameCommonAtlas, newGuiGameCommonAtlas, bauCuaAtlas, cardsAtlas, caroAtlas, coTuongAtlas,
			coVuaAtlas, cuocChapAtlas, pokerAtlas, tetrisAtlas, tienLenAtlas, dominoAtlas, binhAtlas, tuXiAtlas;
	public int screenCounter;

	public NinePatchDrawable flowerCardRightBg, flowerCardLeftBg, backSuphamRightBg, backSuphamLeftBg, panelPatch,
			dialogPatch, tabPatch, selectedTabPatch, tooltipPatch, inputPatch, listItemPatch, flowerBorder, backBorder;

	private final String skinPath = "skin/uiskin.json";
	private final String backgroundAtlasPath = "atlas/background.atlas";
	private final String logoAtlasPath = "atlas/logo.atlas";
	private final String loadingAtlasPath = "atlas/loadingscreen.atlas";
	private final String loginAtlasPath = "atlas/loginscreen.atlas";
	private final String mainAtlasPath = "atlas/mainscreen.atlas";
	private final String otherAtlasPath = "atlas/otherscreen.atlas";
	private final String gameCommonAtlasPath = "atlas/gamescreen-game-common.atlas";
	private final String gameNewguiAtlasPath = "atlas/gamescreen-newgui-game-common.atlas";
	private final String baucuaAtlasPath = "atlas/gamescreen-baucua-screen.atlas";
	private final String binhAtlasPath = "atlas/gamescreen-binh-screen.atlas";
	private final String cardsAtlasPath = "atlas/gamescreen-Cards.atlas";
	private final String caroAtlasPath = "atlas/gamescreen-caro-screen.atlas";
	private final String cotuongAtlasPath = "atlas/gamescreen-cotuong-screen.atlas";
	private final String covuaAtlasPath = "atlas/gamescreen-covua-screen.atlas";
	private final String cuocchapAtlasPath = "atlas/gamescreen-cuocchap-screen.atlas";
	private final String dominoAtlasPath = "atlas/gamescreen-domino-screen.atlas";
	private final String pokerAtlasPath = "atlas/gamescreen-poker-screen.atlas";
	private final String tetrisAtlasPath = "atlas/gamescreen-tetris-screen.atlas";
	private final String tienlenAtlasPath = "atlas/gamescreen-tienlen-screen.atlas";
	private final String tuxiAtlasPath = "atlas/gamescreen-tuxi-screen.atlas";

	private final ActionCallback mainScreenListener = new MainScreenLoadListener(this);
	private final ActionCallback otherScreenListener = new OtherScreenLoadListener(this);
	private final ActionCallback gameScreenListener = new GameScreenLoadListener(this);
	private final ActionCallback cardsScreenListener = new CardsScreenLoadListener(this);
	private final ActionCallback baucuaScreenListener = new BauCuaScreenLoadListener(this);
	private final ActionCallback binhScreenListener = new BinhScreenLoadListener(this);
	private final ActionCallback caroScreenListener = new CaroScreenLoadListener(this);
	private final ActionCallback cotuongScreenListener = new CoTuongScreenLoadListener(this);
	private final ActionCallback covuaScreenListener = new CoVuaScreenLoadListener(this);
	private final ActionCallback cuocchapScreenListener = new CuocChapScreenLoadListener(this);
	private final ActionCallback dominoScreenListener = new DominoScreenLoadListener(this);
	private final ActionCallback tetrisScreenListener = new TetrisScreenLoadListener(this);
	private final ActionCallback pokerScreenListener = new PokerScreenLoadListener(this);
	private final ActionCallback tienlenScreenListener = new TienLenScreenLoadListener(this);
	private final ActionCallback liengxitoScreenListener = new LiengXiToScreenLoadListener(this);

	public boolean baucuaLoaded = false, isCardsLoaded = false, caroLoaded = false, cotuongLoaded = false,
			covuaLoaded = false, cuocchapLoaded = false, isPokerLoaded = false, isTetrisLoaded = false,
			cardsLoaded = false, dominoLoaded = false, binhLoaded = false, isTuXiLoaded = false,
			isCardGroupLoaded = false;
	public Array<TextureRegion> effectFrames = new Array<TextureRegion>(), blockedRegions = new Array<TextureRegion>(),
			glowFrames = new Array<TextureRegion>(), sparkleFrames = new Array<TextureRegion>();
	public TextureRegion[] jackRegions = new TextureRegion[4], numberRegions = new TextureRegion[4],
			kingCardRegions = new TextureRegion[4], smallNumberRegions = new TextureRegion[4],
			miniSuitRegions = new TextureRegion[4], cardFaceRegions = new TextureRegion[26];
	public String resolutionFolder;
	private boolean isSmallResolution;
	private ArrayMap<ScreenType, Array<ActionCallback>> screenCallbacks;
	private ArrayMap<ScreenType, ActionCallback> pendingLoads;
	private ScreenType currentScreen;

	public ScreenAssets() {
		// Each entry is portrait width, portrait height and folder. Both sizes are equal here, so
		// only the shorter screen side decides the match.
		resolutions = new ResolutionFileResolver.Resolution[] {
				new ResolutionFileResolver.Resolution(240, 240, "240320"),
				new ResolutionFileResolver.Resolution(320, 320, "320480"),
				new ResolutionFileResolver.Resolution(480, 480, "480800"),
				new ResolutionFileResolver.Resolution(640, 640, "640960") };
		// Asset paths are looked up under the chosen resolution folder first, falling back to the
		// path as given.
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		assets = new AssetManager(resolver);
		// choose picks the largest entry that fits the current back buffer and falls back to the
		// first. A 540x960 screen gets "480800", and anything under 240 gets "240320". It reads
		// Gdx.graphics, so this object must be built after the application has started.
		resolutionFolder = ResolutionFileResolver.choose(resolutions).folder;
		// This is true for the smallest folder, which includes the fallback case.
		isSmallResolution = resolutionFolder.equals("240320");
		screenCallbacks = new ArrayMap<ScreenType, Array<ActionCallback>>();
		pendingLoads = new ArrayMap<ScreenType, ActionCallback>();
	}

	/**
	 * Ids with no case below get defaultGameDrawable. Icon fields that loading has not yet
	 * assigned are still null and are returned as null.
	 */
	public TextureRegionDrawable getGameIcon(final byte gameId) {
		TextureRegionDrawable icon;
		switch (GameId.fromId(gameId)) {
			case GAMEID_LIENG:
				icon = liengIcon;
				break;
			case GAMEID_CHESS:
				icon = chessDrawable;
				break;
			case GAMEID_BAUCUA:
				icon = bauCuaIcon;
				break;
			case GAMEID_XAM:
				icon = xamIcon;
				break;
			case GAMEID_CARO:
				icon = caroDrawable;
				break;
			case GAMEID_BINH:
				icon = binhDrawable;
				break;
			case GAMEID_WORLDCUP_CUOCCHAUA:
				icon = cuocHapIcon;
				break;
			case GAMEID_TIENLEN_MB:
				icon = tienLenMbIcon;
				break;
			case GAMEID_PHOM_MB:
				icon = phomIcon;
				break;
			case GAMEID_POKER:
				icon = pokerIcon;
				break;
			case GAMEID_TIENLEN:
				icon = tienLenIcon;
				break;
			case GAMEID_TIENLEN_SOLO:
				icon = tienLenSoloIcon;
				break;
			case GAMEID_DOMINO:
				icon = dominoDrawable;
				break;
			case GAMEID_BAICAO:
				icon = baiCaoIcon;
				break;
			case GAMEID_BAICAORUA:
				icon = baicaoRuaDrawable;
				break;
			case GAMEID_CATTE:
				icon = catteDrawable;
				break;
			case GAMEID_CO_UP:
				icon = coUpDrawable;
				break;
			case GAMEID_COVUA:
				icon = coVuaIcon;
				break;
			case GAMEID_VONGQUAYTAILOC:
				icon = vongQuayIcon;
				break;
			case GAMEID_BLACKJACK:
				icon = blackjackDrawable;
				break;
			case GAMEID_TUXI:
				icon = tuXiIcon;
				break;
			case GAMEID_GIAI_DAU_CO_UP:
				// The tournament variant reuses the plain co-up icon.
				icon = coUpDrawable;
				break;
			case GAMEID_TETRIS:
				icon = tetrisIcon;
				break;
			case GAMEID_OPENPOKER:
				icon = openPokerIcon;
				break;
			case GAMEID_PHOM_SOLO:
				icon = phomSoloIcon;
				break;
			case GAMEID_POKER_HK:
				icon = pokerHkIcon;
				break;
			default:
				icon = defaultGameDrawable;
				break;
		}
		return icon;

	}

	// Starts loading the screen right away, or queues it while another screen is loading.
	private void queueScreenLoad(final ScreenType screen, final ActionCallback start, final ActionCallback callback) {
		if (!screenCallbacks.containsKey(screen)) {
			screenCallbacks.put(screen, new Array<ActionCallback>());
		}
		// A null callback still triggers the load; it only registers nothing to notify.
		if (callback != null) {
			screenCallbacks.get(screen).add(callback);
		}
		// A request for the screen already loading adds its callback, which fires when that load
		// ends, but its start action does not run again. A second request for a screen already
		// pending keeps the first start action.
		if (currentScreen != null) {
			if (!pendingLoads.containsKey(screen) && currentScreen != screen) {
				AppLog.info(className, "pending load: " + screen);
				pendingLoads.put(screen, start);
			}
		} else {
			AppLog.info(className, "loading: " + screen);
			currentScreen = screen;
			start.actionPerformed(null);
		}
	}

	/**
	 * This runs when the current screen's assets are ready. It notifies that screen's callbacks,
	 * then starts the oldest pending screen or goes idle.
	 */
	private void finishCurrentLoad() {
		if (screenCallbacks.containsKey(currentScreen)) {
			AppLog.info(className, "complete load: " + currentScreen);
			// The size is read again on every pass. A callback that registers another callback for
			// this same screen therefore has it run in this loop too, before the list is dropped.
			for (int i = 0; i < screenCallbacks.get(currentScreen).size; i++) {
				screenCallbacks.get(currentScreen).get(i).actionPerformed(null);
			}
			screenCallbacks.removeKey(currentScreen);
			// This drops a pending entry for the screen just finished, so the same screen is not
			// loaded a second time.
			if (pendingLoads.containsKey(currentScreen)) {
				pendingLoads.removeKey(currentScreen);
			}
		}

		if (pendingLoads.size > 0) {
			// ArrayMap keeps insertion order, so pending screens start first in, first out.
			// currentScreen is set before the start action runs, so any request made from inside
			// it is queued behind it.
			currentScreen = pendingLoads.firstKey();
			pendingLoads.removeKey(currentScreen).actionPerformed(null);
			AppLog.info(className, "continue load: " + currentScreen);
		} else {
			AppLog.info(className, "none to load");
			// With no current screen, the next queueScreenLoad starts its load at once instead of
			// queueing it.
			currentScreen = null;
		}
	}

	/**
	 * Each call advances the AssetManager by one step for the screen being loaded. With no current
	 * screen it does nothing.
	 */
	public void refresh() {
		if (currentScreen != null) {
			boolean screenLoaded = false;
			switch (currentScreen) {
			case loginscreen:
				// update() returns true only when the whole AssetManager queue is empty. The
				// extraction step therefore runs with every queued asset loaded, not only this
				// screen's.
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadLoginAtlas();
				}
				break;

			case mainscreen:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadTextures();
					// The main screen also runs the card-screen extraction in the same pass.
					loadCardsScreen();
				}
				break;

			case otherscreen:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadAssets();
				}
				break;
			case gamescreen:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadCommonAtlases();
				}
				break;


			case gamescreenbaucua:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadBauCuaScreen();
				}
				break;
			case gamescreenbinh:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadBinhScreen();
				}
				break;
			case gamescreencards:
				screenLoaded = assets.update();
				if (screenLoaded) {
					// The cards screen reuses the common-atlas extraction of gamescreen.
					loadCommonAtlases();
				}
				break;
			case gamescreencaro:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadCaroScreen();
				}
				break;
			case gamescreencotuong:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadCoTuongScreen();
				}
				break;
			case gamescreencovua:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadCoVuaScreen();
				}
				break;

			case gamescreencuocchap:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadCuocChapScreen();
				}
				break;
			case gamescreendomino:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadDominoScreen();
				}
				break;

			case gamescreenpoker:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadPokerScreen();
				}
				break;
			case gamescreenteris:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadTetrisScreen();
				}
				break;
			case gamescreentienlen:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadTienLenScreen();
				}
				break;
			case gamescreenliengxito:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadCardGroupScreens();
				}
				break;
			case gamescreentuxi:
				screenLoaded = assets.update();
				if (screenLoaded) {
					loadTuXiScreen();
				}
				break;
			default:
				break;
			}

			// finishCurrentLoad runs only after the extraction step above, so callbacks see the
			// fields already assigned.
			if (screenLoaded) {
				finishCurrentLoad();
			}
		}
	}

	/**
	 * This is a blocking load: finishLoading waits for the queued skin, fonts and three atlases,
	 * so every step after it can read them at once.
	 */
	public void loadAllAssets() {
		loadSkinAsset();
		loadFontFiles();
		loadAtlas(logoAtlasPath);
		loadAtlas(backgroundAtlasPath);
		loadAtlas(loadingAtlasPath);
		finishLoading();
		createSkin();
		setupFonts();
		loadLogoAtlas();
		loadBackgroundAtlas();
		loadLoadingAtlas();
	}

	/**
	 * setupFonts reads these paths back once loading is done, so a font added there needs its path
	 * queued here too.
	 */
	private void loadFontFiles() {
		loadFont("font/boderFont.fnt");
		loadFont("font/medium.fnt");
		loadFont("font/small.fnt");
		loadFont("font/titleFont.fnt");
		loadFont("font/emotions.fnt");
		loadFont("font/defaultBold.fnt");
		loadFont("font/trang.fnt");
		loadFont("font/cam.fnt");
		loadFont("font/xanhla.fnt");
		loadFont("font/xanhlanho.fnt");
		loadFont("font/defaultemoticon.fnt");
		loadFont("font/numberFont.fnt");
		loadFont("font/timeFont.fnt");
		loadFont("font/font_money.fnt");
		loadFont("font/font_hoa.fnt");
		loadFont("font/font_thang.fnt");
		loadFont("font/font_thua.fnt");
		loadFont("font/font_xanhla_openpoker.fnt");
		loadFont("font/font_xanhla_openpoker_nho.fnt");
		loadFont("font/font_nohu.fnt");
		loadFont("font/font_nohu_nho.fnt");
		loadFont("font/font_nohu_lon.fnt");
		loadFont("font/font_nohu_xanh.fnt");
	}

	private void setupFonts() {
		mediumFont = getFont("font/medium.fnt");
		buttonFont = getFont("font/small.fnt");

		// markupEnabled makes this font parse color tags inside the text it draws.
		mediumFont.getData().markupEnabled = true;
		// Linear filtering smooths the glyph texture when the font is drawn scaled.
		mediumFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		buttonFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		boderFont = getFont("font/boderFont.fnt");
		boderFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		boderFont.getData().markupEnabled = true;

		bodyFont = getFont("font/titleFont.fnt");
		bodyFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		emotionsFont = getFont("font/emotions.fnt");
		emotionsFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		emotionsFont.getData().markupEnabled = true;

		// This font is loaded again from the same file, with its own texture and data, so scaling
		// or recoloring it leaves the managed asset untouched. The AssetManager does not track it,
		// so unloading the file does not dispose it.
		boderFontCopy = new BitmapFont(boderFont.getData().fontFile, false);
		boderFontCopy.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		boderFontBackup = new BitmapFont(boderFont.getData().fontFile, false);
		boderFontBackup.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		titleFontCopy = new BitmapFont(bodyFont.getData().fontFile, false);
		titleFontCopy.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// This is built from titleFontCopy's file, which is the same file bodyFont came from.
		titleFontSecondCopy = new BitmapFont(titleFontCopy.getData().fontFile, false);
		titleFontSecondCopy.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		defaultBoldFont = getFont("font/defaultBold.fnt");
		defaultBoldFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		// These fonts keep the texture filter they were loaded with.
		chatFont = getFont("font/trang.fnt");
		camFont = getFont("font/cam.fnt");

		greenFont = getFont("font/xanhla.fnt");
		smallGreenFont = getFont("font/xanhlanho.fnt");
		openPokerGreenFont = getFont("font/font_xanhla_openpoker.fnt");
		openPokerGreenSmallFont = getFont("font/font_xanhla_openpoker_nho.fnt");

		jackpotFont = getFont("font/font_nohu.fnt");
		jackpotSmallFont = getFont("font/font_nohu_nho.fnt");
		jackpotLargeFont = getFont("font/font_nohu_lon.fnt");
		jackpotGreenFont = getFont("font/font_nohu_xanh.fnt");

		defaultEmoticonFont = getFont("font/defaultemoticon.fnt");
		defaultEmoticonFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// This font shares its data and region with defaultEmoticonFont. markupEnabled lives in
		// that shared data, so the next line turns markup on for both fonts.
		emoticonFontCopy = new BitmapFont(defaultEmoticonFont.getData(),defaultEmoticonFont.getRegion(), defaultEmoticonFont.isFlipped());
		emoticonFontCopy.getData().markupEnabled = true;

		infoFont = getFont("font/numberFont.fnt");
		infoFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		timeFont = getFont("font/timeFont.fnt");
		timeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		moneyFont = getFont("font/font_money.fnt");
		moneyFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		thuaFont = getFont("font/font_thua.fnt");
		thuaFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		thangFont = getFont("font/font_thang.fnt");
		thangFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		hoaFont = getFont("font/font_hoa.fnt");
		hoaFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

}
