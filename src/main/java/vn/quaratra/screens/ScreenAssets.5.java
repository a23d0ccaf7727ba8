package vn.quaratra.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.AssetLoader;

/**
 * Shared UI assets plus one atlas per game screen. Each game has a method that queues its screen
 * load and a method that releases its atlas through the asset manager and clears its loaded flag.
 */
public class ScreenAssets extends AssetLoader {

	// ////////////////////////////
	// //// Access Anywhere ////
	// ////////////////////////////

	public int value;
	public TextureRegion[] textureRegions;
	public TextureAtlas.AtlasRegion firstRegion;
	public TextureAtlas.AtlasRegion secondRegion;
	public BitmapFont smallFont, boderFont;
	public TextureRegionDrawable soundIcon, soundOffIcon;
	public TextureAtlas.AtlasRegion backRegion;
	public TextureAtlas.AtlasRegion tabButtonArrowRegion;
	public NinePatch tabButtonPatch;
	public NinePatchDrawable fbInviteBackground;
	public TextureRegionDrawable logoNewIcon, backBorderIcon, logoIcon,
			iwinIcon, googleIcon, lineIcon, facebookIcon, radioOffIcon,
			radioOnIcon, radioOrangeOffIcon, radioOrangeOnIcon, supportIcon,
			checkActiveNewIcon, checkNormalNewIcon, checkActiveLoginIcon,
			checkNormalLoginIcon;
	public Texture firstIconTexture, secondIconTexture, thirdIconTexture,
			fourthIconTexture;
	public TextureAtlas.AtlasRegion closeButtonRegion;
	public TextureAtlas.AtlasRegion checkNormalRegion;
	public TextureAtlas.AtlasRegion checkActiveRegion;
	public TextureRegionDrawable captchaIcon, hotlineIcon;
	public TextureAtlas.AtlasRegion loadingRegion;
	public TextureRegionDrawable buttonDrawable;
	public BitmapFont boderFontBackup;
	public Array<TextureRegion> bgFrames, logoFrames, loadingFrames,
			fourthIconFrames, coinFrames;

	public BitmapFont bodyFont, boldFont2, headingFont, captionFont2,
			buttonFont, emotionsFont, defaultBoldFont, chatFont;
	public TextureRegionDrawable defaultIcon;
	public BitmapFont camFont, boldFont3;

	// ////////////////////////////
	// //// Screen :: GameScreen ::
	// ////////////////////////////

	// Cards Screen Resources

	private TextureAtlas cardsAtlas;

	// Poker Screen Resources

	private TextureAtlas pokerAtlas;

	// Tetris Screen Resources

	private TextureAtlas tetrisAtlas;

	// TienLen Screen Resources

	private TextureAtlas tienLenAtlas;

	// CoVua Screen Resources

	private TextureAtlas coVuaAtlas;

	// CuocChap Screen Resources

	private TextureAtlas cuocChapAtlas;

	// Domino Screen Resources

	private TextureAtlas dominoAtlas;

	// CoTuong Screen Resources

	private TextureAtlas coTuongAtlas;

	// Tu Xi Screen
	private TextureAtlas tuXiAtlas;

	// Baucua Screen Resources

	private TextureAtlas bauCuaAtlas;
	public boolean baucuaLoaded;

	// Caro Screen Resources

	private TextureAtlas caroAtlas;
	public boolean caroLoaded;

	public boolean cotuongLoaded;
	public boolean covuaLoaded;
	public boolean cuocchapLoaded;
	public boolean isPokerLoaded;
	public boolean isTetrisLoaded;
	public boolean cardsLoaded;
	public boolean dominoLoaded;

	// Binh Screen Resources

	private TextureAtlas binhAtlas;
	public boolean binhLoaded;
	public boolean isTuXiLoaded;

	/**
	 * Cleared by unloadTienlenAtlas.
	 */
	public boolean isCardGroupLoaded;

	// ////////////////////////////
	// //// Enums ////
	// ////////////////////////////

	private enum ScreenType {
		/**
		 * showTetrisScreen uses the constant spelled gamescreenteris, so renaming it means
		 * updating that call.
		 */
		loginscreen, mainscreen, otherscreen, gamescreen, gamescreenbaucua, gamescreenbinh, gamescreencards, gamescreencaro, gamescreencotuong, gamescreencovua, gamescreencuocchap, gamescreendomino, gamescreenpoker, gamescreenteris, gamescreentienlen, gamescreenvongxoay, gamescreenliengxito, gamescreentuxi
	}

	/**
	 * findRegion returns null for a name not in the atlas, so every name here must match its atlas
	 * entry exactly, including the space in "close button" and the spelling "radio_ogran".
	 */
	private void loadLoginRegions(TextureAtlas textureAtlas) {
		tabButtonArrowRegion = textureAtlas.findRegion("login-screen/"
				+ "tabbutton_arrow");
		tabButtonPatch = textureAtlas.createPatch("login-screen/" + "tabbutton");
		backRegion = textureAtlas.findRegion("login-screen/" + "back");
		loadingRegion = textureAtlas.findRegion("login-screen/" + "loading");
		closeButtonRegion = textureAtlas.findRegion("login-screen/"
				+ "close button");
		checkNormalRegion = textureAtlas.findRegion("login-screen/"
				+ "check_normal");
		checkActiveRegion = textureAtlas
				.findRegion("login-screen/" + "check_active");
		fbInviteBackground = new NinePatchDrawable(
				textureAtlas.createPatch("login-screen/" + "fbinvite_bg"));

		captchaIcon = new TextureRegionDrawable(
				textureAtlas
						.findRegion("login-screen/" + "ico_captcha_default"));
		hotlineIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "ico_hotline"));
		buttonDrawable = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "ico_refresh"));
		soundIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "ico_sound"));
		soundOffIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "ico_sound_off"));
		logoNewIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "logonew"));
		backBorderIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "back_vien"));
		facebookIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "facebook"));
		googleIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "google"));
		iwinIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "iwin"));
		lineIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "line"));
		logoIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "logo"));
		radioOffIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "radio_off"));
		radioOnIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "radio_on"));
		radioOrangeOffIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "radio_ogran_off"));
		radioOrangeOnIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "radio_ogran_on"));
		supportIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "ico_support"));
		checkActiveNewIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "check_active_new"));
		checkNormalNewIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/" + "check_normal_new"));
		checkActiveLoginIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/"
						+ "check_active_login_new"));
		checkNormalLoginIcon = new TextureRegionDrawable(
				textureAtlas.findRegion("login-screen/"
						+ "check_normal_login_new"));

	}

	/**
	 * Queues the mainscreen load. mainScreenListener and the caller's runnable are both handed to
	 * queueScreenLoad.
	 */
	public void bindStage(ActionCallback runnable) {

		queueScreenLoad(ScreenType.mainscreen, mainScreenListener, runnable);

	}

	/**
	 * Final, so it must be assigned exactly once during construction, before any show method can
	 * use it.
	 */
	private final ActionCallback mainScreenListener;

	public void showOtherScreen(ActionCallback runnable) {

		queueScreenLoad(ScreenType.otherscreen, otherScreenListener, runnable);
	}

	private final ActionCallback otherScreenListener;

	// Splits the four ranking icon sheets into frames sized for the current
	// screen resolution.
	private void loadIconFrames() {

		// New arrays on every call, so a reload replaces the old frames instead of adding to them.
		bgFrames = new Array<TextureRegion>();
		logoFrames = new Array<TextureRegion>();
		loadingFrames = new Array<TextureRegion>();
		fourthIconFrames = new Array<TextureRegion>();

		// Frame sizes are width then height in pixels, and each sheet yields 27 frames. Any
		// padding value other than the three listed falls through to the largest sizes.
		if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("240320")) {

			fillFrameArray(firstIconTexture, bgFrames, 95, 119, 27);
			fillFrameArray(secondIconTexture, logoFrames, 94, 113, 27);
			fillFrameArray(thirdIconTexture, loadingFrames, 94, 106, 27);
			fillFrameArray(fourthIconTexture, fourthIconFrames, 94, 79, 27);
		} else if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("320480")) {

			fillFrameArray(firstIconTexture, bgFrames, 123, 158, 27);
			fillFrameArray(secondIconTexture, logoFrames, 123, 151, 27);
			fillFrameArray(thirdIconTexture, loadingFrames, 123, 141, 27);
			fillFrameArray(fourthIconTexture, fourthIconFrames, 123, 139, 27);
		} else if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("480800")) {

			fillFrameArray(firstIconTexture, bgFrames, 192, 222, 27);
			fillFrameArray(secondIconTexture, logoFrames, 190, 214, 27);
			fillFrameArray(thirdIconTexture, loadingFrames, 191, 195, 27);
			fillFrameArray(fourthIconTexture, fourthIconFrames, 191, 194, 27);
		} else {

			fillFrameArray(firstIconTexture, bgFrames, 199, 262, 27);
			fillFrameArray(secondIconTexture, logoFrames, 198, 251, 27);
			fillFrameArray(thirdIconTexture, loadingFrames, 198, 229, 27);
			fillFrameArray(fourthIconTexture, fourthIconFrames, 197, 227, 27);
		}

	}

	/**
	 * Appends to frames and never clears it, so callers must pass a fresh array. split walks rows
	 * top to bottom and left to right, and drops partial tiles at the right and bottom edges.
	 */
	private void fillFrameArray(Texture sheet, Array<TextureRegion> frames,
			int frameWidth, int frameHeight, int totalFrames) {
		TextureRegion[][] rs = TextureRegion.split(sheet, frameWidth,
				frameHeight);
		int count = 0;
		for (int v = 0; v < rs.length; v++) {
			for (int h = 0; h < rs[v].length; h++) {
				frames.add(rs[v][h]);
				count++;
				if (count == totalFrames) {
					break;
				}
			}
		}
	}

	private void queueParticleSheet() {
		// Must match the path read in buildParticleFrames.
		final String path = "frame-sheet/fx_particle_saowin.png";
		assets.load(path, Texture.class);
	}

	/**
	 * Chooses the particle grid for the current padding value: 240320 is 10x4, 320480 is 5x7,
	 * 480800 is 6x6, and anything else is 5x6 with 30 frames instead of 31. The column and row
	 * counts must match how the sheet is laid out, or the frames will straddle cells.
	 */
	public void buildParticleFrames() {

		int columns = 5;
		int frameCount = 31;
		int rows = 6;

		// This path must match the one queued in queueParticleSheet.
		final Texture tx = loadTexture("frame-sheet/fx_particle_saowin.png");

		if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("240320")) {
			columns = 10;
			rows = 4;
		} else if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("320480")) {
			rows = 7;
		} else if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("480800")) {
			columns = 6;
		} else {
			frameCount = 30;
		}

		coinFrames = sliceRegions(columns, rows, frameCount, tx);

	}

	/**
	 * Only queues the sheets. The paths must match the ones read in loadIconSheets.
	 */
	final void queueIconSheets() {
		assets.load("frame-sheet/ico_nhat.png", Texture.class);
		assets.load("frame-sheet/ico_nhi.png", Texture.class);
		assets.load("frame-sheet/ico_ba.png", Texture.class);
		assets.load("frame-sheet/ico_bon.png", Texture.class);
		queueParticleSheet();
	}

	/**
	 * The asset manager's get throws for an asset that is not loaded, so queueIconSheets must have
	 * been called and loading must have finished first.
	 */
	private void loadIconSheets() {

		firstIconTexture = assets.get("frame-sheet/ico_nhat.png",
				Texture.class);
		secondIconTexture = assets.get("frame-sheet/ico_nhi.png", Texture.class);
		thirdIconTexture = assets.get("frame-sheet/ico_ba.png", Texture.class);
		fourthIconTexture = assets
				.get("frame-sheet/ico_bon.png", Texture.class);

		// These two calls must stay after the assignments above, because loadIconFrames reads the
		// four icon textures.
		buildParticleFrames();

		loadIconFrames();

	}

	// /////////////////
	// HELPERS ::
	// ///////////////

	private Array<TextureRegion> sliceRegions(int cl, int v, int w,
			final Texture tx) {
		// Frame size is the sheet size divided by the grid, in whole pixels. For example, a
		// 500-pixel-wide sheet with 6 columns gives 83-pixel frames, and the 2 leftover pixels are
		// never sampled.
		return sliceTextureRegions(tx, tx.getWidth() / cl, tx.getHeight() / v,
				w);
	}

	/**
	 * Returns a new array in row order, with frames taken left to right.
	 */
	private Array<TextureRegion> sliceTextureRegions(Texture texture,
			int width, int height, int frameCount) {
		Array<TextureRegion> arrays = new Array<TextureRegion>();
		TextureRegion[][] rs = TextureRegion.split(texture, width, height);
		int count = 0;
		for (int v = 0; v < rs.length; v++) {
			for (int h = 0; h < rs[v].length; h++) {
				arrays.add(rs[v][h]);
				count++;
				if (count >= frameCount - 1) {
					break;
				}
			}
		}
		return arrays;
	}

	public void showGameScreen(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreen, gameScreenListener, runnable);

	}

	private final ActionCallback gameScreenListener;

	/**
	 * Queues the tienlen game screen, not a detach.
	 */
	public void detachFrom(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreentienlen, tienlenScreenListener,
				runnable);

	}

	private final ActionCallback tienlenScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadCardsAtlas() {
		// The null check keeps repeated calls from unloading an asset that is no longer loaded.
		// Nulling the field makes this method safe to call again.
		if (cardsAtlas != null) {
			assets.unload("atlas/gamescreen-Cards.atlas");
			cardsAtlas = null;
		}
		// Cleared even when the atlas was already null, so the flag always ends false.
		cardsLoaded = false;
	}

	public void showBaucuaScreen(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreenbaucua, baucuaScreenListener,
				runnable);

	}

	private final ActionCallback baucuaScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void clearGraphics() {
		if (bauCuaAtlas != null) {
			assets.unload("atlas/gamescreen-baucua-screen.atlas");
			bauCuaAtlas = null;
		}
		// Cleared whether or not the atlas was loaded.
		baucuaLoaded = false;
	}

	/**
	 * Queues the binh game screen.
	 */
	public void attachTo(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreenbinh, binhScreenListener, runnable);

	}

	private final ActionCallback binhScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void resetGraphics() {
		// The cards atlas is released here too. Any other screen that relies on it has to load it
		// again.
		if (cardsAtlas != null) {
			assets.unload("atlas/gamescreen-Cards.atlas");
			cardsAtlas = null;
		}
		if (binhAtlas != null) {
			assets.unload("atlas/gamescreen-binh-screen.atlas");
			binhAtlas = null;
		}
		// Only binhLoaded is cleared. cardsLoaded keeps its value.
		binhLoaded = false;
	}

	/**
	 * Queues the caro game screen.
	 */
	public void placeOn(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreencaro, caroScreenListener, runnable);

	}

	private final ActionCallback caroScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadCaroAtlas() {
		if (caroAtlas != null) {
			assets.unload("atlas/gamescreen-caro-screen.atlas");
			caroAtlas = null;
		}
		caroLoaded = false;
	}

	public void showCotuongScreen(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreencotuong, cotuongScreenListener,
				runnable);

	}

	private final ActionCallback cotuongScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadCotuongAtlas() {
		if (coTuongAtlas != null) {
			assets.unload("atlas/gamescreen-cotuong-screen.atlas");
			coTuongAtlas = null;
		}
		cotuongLoaded = false;
	}

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadTuxiAtlas() {
		if (tuXiAtlas != null) {
			assets.unload("atlas/gamescreen-tuxi-screen.atlas");
			tuXiAtlas = null;
		}
		isTuXiLoaded = false;
	}

	public void showCovuaScreen(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreencovua, covuaScreenListener,
				runnable);

	}

	private final ActionCallback covuaScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadCovuaAtlas() {
		if (coVuaAtlas != null) {
			assets.unload("atlas/gamescreen-covua-screen.atlas");
			coVuaAtlas = null;
		}
		covuaLoaded = false;
	}

	public void showCuocchapScreen(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreencuocchap, cuocchapScreenListener,
				runnable);

	}

	private final ActionCallback cuocchapScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadCuocchapAtlas() {
		if (cuocChapAtlas != null) {
			assets.unload("atlas/gamescreen-cuocchap-screen.atlas");
			cuocChapAtlas = null;
		}
		cuocchapLoaded = false;
	}

	public void showDominoScreen(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreendomino, dominoScreenListener,
				runnable);

	}

	private final ActionCallback dominoScreenListener;

	public void showTuxiScreen(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreentuxi, tuxiScreenListener, runnable);

	}

	private final ActionCallback tuxiScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadDominoAtlas() {
		if (dominoAtlas != null) {
			assets.unload("atlas/gamescreen-domino-screen.atlas");
			dominoAtlas = null;
		}
		dominoLoaded = false;
	}

	public void showPokerScreen(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreenpoker, pokerScreenListener,
				runnable);

	}

	private final ActionCallback pokerScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadPokerAtlas() {
		// Releases the shared cards atlas as well as the poker atlas.
		if (cardsAtlas != null) {
			assets.unload("atlas/gamescreen-Cards.atlas");
			cardsAtlas = null;
		}
		if (pokerAtlas != null) {
			assets.unload("atlas/gamescreen-poker-screen.atlas");
			pokerAtlas = null;
		}
		isPokerLoaded = false;
	}

	public void showTetrisScreen(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreenteris, tetrisScreenListener,
				runnable);

	}

	private final ActionCallback tetrisScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadTetrisAtlas() {
		if (tetrisAtlas != null) {
			assets.unload("atlas/gamescreen-tetris-screen.atlas");
			tetrisAtlas = null;
		}
		isTetrisLoaded = false;
	}

	public void showLiengxitoScreen(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreenliengxito, liengxitoScreenListener,
				runnable);

	}

	private final ActionCallback liengxitoScreenListener;

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadTienlenAtlas() {
		// Releases the cards, tienlen and poker atlases together.
		if (cardsAtlas != null) {
			assets.unload("atlas/gamescreen-Cards.atlas");
			cardsAtlas = null;
		}
		if (tienLenAtlas != null) {
			assets.unload("atlas/gamescreen-tienlen-screen.atlas");
			tienLenAtlas = null;
		}
		if (pokerAtlas != null) {
			assets.unload("atlas/gamescreen-poker-screen.atlas");
			pokerAtlas = null;
		}
		// Only the group flag is cleared. cardsLoaded and isPokerLoaded keep their values.
		isCardGroupLoaded = false;
	}
}
