package vn.quaratra.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;

import vn.me.a.screen.ActionCallback;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;

/**
 * Loads every screen's assets the way the screens ask for them (in a real GL window, xvfb-run
 * where there is no display; assets from src/main/assets on the class path), then checks that no
 * asset field the code reads on game.assets / game.resourceManager is left null or empty.
 */
public class AssetsLoadTest {
	/** The loads the screens start, each with a callback, in this order. */
	static final String[] LOADS = { "loadHome", "showOtherScreen", "whenLoaded", "loadGameList", "loadPoker",
			"loadCaro", "loadBinh", "loadChess", "loadTetris", "loadCovua", "loadBauCua", "loadCardGame", "loadDomino",
			"loadTuXi", "loadCuocChau", "loadGame" };
	static final int MAX_FRAMES = 3000;
	static final Pattern READ = Pattern.compile("\\b(?:assets|resourceManager)\\.([A-Za-z_]\\w*)\\b(?!\\s*\\()");

	@Test
	public void everyAssetTheCodeReadsIsLoaded() throws Exception {
		final Set<String> read = namesReadByTheCode();
		final List<String> problems = new ArrayList<String>();
		final List<String> done = new ArrayList<String>();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(1280, 720);
		config.disableAudio(true);
		new Lwjgl3Application(new ApplicationAdapter() {
			ScreenAssets assets;
			int step;
			int frames;
			boolean waiting;
			boolean reloading;

			@Override
			public void create() {
				assets = new ScreenAssets();
				// the card actor reads its textures from the game's assets when its class loads
				GameController.game = new IWinGame(null);
				GameController.game.assets = GameController.game.resourceManager = assets;
				assets.loadAllAssets();
				assets.startLoading();
			}

			@Override
			public void render() {
				frames++;
				try {
					assets.refresh();
				} catch (RuntimeException e) {
					problems.add("refresh failed after " + done + ": " + e);
					Gdx.app.exit();
					return;
				}
				if (reloading) {
					if (done.contains("reload") || frames > MAX_FRAMES) {
						Gdx.app.exit();
					}
					return;
				}
				if (frames > MAX_FRAMES) {
					problems.add("timed out after " + done);
					finish();
					return;
				}
				if (!assets.assetsReady || waiting) {
					return;
				}
				if (step == LOADS.length) {
					finish();
					return;
				}
				final String load = LOADS[step++];
				waiting = true;
				try {
					assets.getClass().getMethod(load, ActionCallback.class).invoke(assets, new ActionCallback() {
						@Override
						public void actionPerformed(Object data) {
							done.add(load);
							waiting = false;
						}
					});
				} catch (ReflectiveOperationException e) {
					problems.add(load + ": " + (e.getCause() != null ? e.getCause() : e));
					waiting = false;
				}
			}

			void finish() {
				for (Field field : ScreenAssets.class.getFields()) {
					if (field.getType().isPrimitive() || !read.contains(field.getName())) {
						continue;
					}
					try {
						Object value = field.get(assets);
						if (value == null) {
							problems.add("null " + field.getName());
						} else if (value instanceof Array && ((Array<?>) value).size == 0) {
							problems.add("empty " + field.getName());
						} else if (value.getClass().isArray()) {
							for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
								if (java.lang.reflect.Array.get(value, i) == null) {
									problems.add("null " + field.getName() + "[" + i + "]");
									break;
								}
							}
						}
					} catch (IllegalAccessException e) {
						problems.add(field.getName() + ": " + e);
					}
				}
				// BoardView draws Caro's grid lines 2 px thick and puts each mark the line's total size off its cell's corner
				if (assets.gridLine != null && (assets.gridLine.getTotalWidth() > 2 || assets.gridLine.getTotalHeight() > 2)) {
					problems.add("gridLine " + assets.gridLine.getTotalWidth() + " wide: Caro marks lie off their cells");
				}
				// QuestCategoryView gives a quest tab's icon the panel's minimum height less its title
				if (assets.panelBackground != null && assets.font != null && assets.panelBackground.getMinHeight() <= assets.font.getLineHeight() * 2) {
					problems.add("panelBackground " + assets.panelBackground.getMinHeight() + " tall: quest tabs lie on each other");
				}
				// InGameMenu's panel is one row icon (optionsIcon) and a caption wide
				if (assets.expandBtnIcon != null && assets.optionsIcon != null && assets.expandBtnIcon.getMinWidth() > assets.optionsIcon.getMinWidth()) {
					problems.add("expandBtnIcon wider than the other menu icons: its caption runs past the window");
				}
				// a button packed to its text keeps the text off the frame
				if (assets.skin != null && assets.skin.get(com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle.class).up.getLeftWidth() < 4) {
					problems.add("default button without padding: a packed button's last letter lies on its frame");
				}
				// a Window draws its title in its top pad: the dialogs' window keeps room for it
				if (assets.skin != null && assets.skin.get(com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle.class).background.getTopHeight() < assets.titleFont.getLineHeight()) {
					problems.add("dialog window without a title row: dialog titles sit half outside their frame");
				}
				// Bau Cua's board sits half the (removed) bottom bar up, the bar buttonUp's height plus a margin (10 at 800 x 480);
				// "Chờ KQ" (a line and its accents) goes under the board
				if (assets.buttonUp != null && assets.defaultFont != null && assets.buttonUp.getMinHeight() + 10 < (assets.defaultFont.getLineHeight() + 2) * 2) {
					problems.add("buttonUp " + assets.buttonUp.getMinHeight() + " tall: Bau Cua's waiting text runs past the window's bottom");
				}
				// AvatarItem's expiry strip is as tall as its badge label: the text, not the badge's ground, sets the badge's size
				if (assets.badgeBackground != null && assets.font != null && assets.badgeBackground.getMinHeight() > assets.font.getLineHeight()) {
					problems.add("badgeBackground " + assets.badgeBackground.getMinHeight() + " tall: the avatar strip covers the name and the purchase question");
				}
				// AvatarDialog puts its question dialogTopBar's top height under the dialog's top, below the window's title
				if (assets.skin != null && assets.dialogTopBar != null && assets.dialogTopBar.getTopHeight() < assets.skin.get(com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle.class).background.getTopHeight()) {
					problems.add("dialogTopBar top " + assets.dialogTopBar.getTopHeight() + ": the avatar purchase question lies under the dialog's title");
				}
				// the code writes its own words on these: a word of the region's own lies under them
				for (String name : new String[] { "filterButtonUp", "filterButtonDown", "buttonTexture" }) {
					com.badlogic.gdx.graphics.g2d.TextureRegion region = name.equals("buttonTexture") ? assets.buttonTexture
							: ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) field(name)).getRegion();
					if (colours(region, 1).size() > 1) {
						problems.add(name + " carries a word under the code's own");
					}
				}
				// CountdownPanel centres "00:00" in the timer box laid over the Tai Xiu icon's right end: wider, it lies over
				// the icon's middle and takes its taps; Tai Xiu centres its black "00:00" on timerIcon
				if (assets.timerBackground.getMinWidth() < new com.badlogic.gdx.graphics.g2d.GlyphLayout(assets.defaultFont, "00:00").width) {
					problems.add("bkg_timer narrower than its 00:00: the label covers the Tai Xiu icon");
				}
				if (assets.timerIcon.getMinWidth() < new com.badlogic.gdx.graphics.g2d.GlyphLayout(assets.timerFont, "00:00").width) {
					problems.add("timerIcon narrower than Tai Xiu's 00:00");
				}
				// drawIcon and loseIcon are the draw and surrender buttons of Chess, Co Tuong and Co Up: each carries a word;
				// Mau Binh centres its '±N Chi' on them: the word lies off the label's caps (the font's cap box less
				// its antialiased edge rows); the lobby's table rows (SeatPanel) stack two rows of them, each a square as wide as
				// the widest, in 75 px
				for (String name : new String[] { "drawIcon", "loseIcon" }) {
					com.badlogic.gdx.graphics.g2d.TextureRegion region = ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) field(name)).getRegion();
					int middle = region.getRegionHeight() / 2, caps = (int) Math.ceil(assets.loseStyle.getCapHeight() / 2);
					if (colours(region, 5).size() < 2) {
						problems.add(name + " carries no word: the board games' draw and surrender buttons");
					} else if (colours(region.getTexture(), region.getRegionX() + 5, region.getRegionY() + middle - caps + 1, region.getRegionWidth() - 10,
							caps * 2 - 1).size() > 1) {
						problems.add(name + " carries a word under Mau Binh's label");
					}
					if (region.getRegionWidth() > 32 || region.getRegionHeight() > 32) {
						problems.add(name + " " + region.getRegionWidth() + "x" + region.getRegionHeight() + ": the lobby's table rows cut it");
					}
				}
				// text colours the code draws on these grounds: at least 3:1
				Object[][] reads = { { "turnTimerCompactFront", new Color(0, ScreenMetrics.colorYellow.g, 0, 1) },
						{ "statusBackgroundPlain", ScreenMetrics.colorRed }, { "timerIcon", Color.BLACK } };
				for (Object[] read : reads) {
					for (int colour : colours(((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) field((String) read[0])).getRegion(), 2)) {
						if (contrast(new Color(colour), (Color) read[1]) < 3) {
							problems.add(read[0] + " " + Integer.toHexString(colour) + ": its text under 3:1");
						}
					}
				}
				// layouts made for the real art that lay text under a shape when a placeholder is too big:
				// InvitationLayer lays actionDrawable at each row's foot, a margin (10) under the picture, beside the money
				if (assets.actionDrawable != null && assets.actionDrawable.getMinHeight() > 10) {
					problems.add("actionDrawable " + assets.actionDrawable.getMinHeight() + " tall: the invite rows' money lies under it");
				}
				// InGameMenu blinks arrowImage at the handle's foot, under the handle's word
				if (assets.arrowImage != null && assets.handleIcon != null && assets.arrowImage.getMinHeight() > assets.handleIcon.getMinHeight() / 3) {
					problems.add("arrowImage " + assets.arrowImage.getMinHeight() + " tall: the menu handle's word lies under it");
				}
				// CardExchangeScreen: the note's row is half a cell (53 at 800 x 480) less tabBarImage, for a line and its accents
				if (assets.tabBarImage != null && assets.smallFont != null && 53 / 2f - assets.tabBarImage.getMinHeight() < assets.smallFont.getLineHeight() + 4) {
					problems.add("tabBarImage " + assets.tabBarImage.getMinHeight() + " tall: the cash-out note lies under the card-type boxes");
				}
				// each cash-out tab is three quarters of the Ruby tab's width
				if (assets.rubyTabActiveUp != null && assets.defaultFont != null
						&& assets.rubyTabActiveUp.getMinWidth() * 3 / 4 < new com.badlogic.gdx.graphics.g2d.GlyphLayout(assets.defaultFont, vn.quaratra.screens.MessageText.getVietnameseText(1256)).width) {
					problems.add("rubyTabActiveUp " + assets.rubyTabActiveUp.getMinWidth() + " wide: the cash-out tab's title is cut");
				}
				// PaymentItem: the check stands half its height above the centred ribbon, under the amount's row (headerPlain's height)
				if (assets.checkIcon != null && assets.itemBackground != null && assets.ribbonPlain != null && assets.headerPlain != null
						&& (assets.itemBackground.getMinHeight() - assets.ribbonPlain.getMinHeight()) / 2 + assets.checkIcon.getMinHeight() * 3 / 2
						> assets.itemBackground.getMinHeight() - assets.headerPlain.getMinHeight()) {
					problems.add("checkIcon " + assets.checkIcon.getMinHeight() + " tall: the top-up tiles' amount lies under it");
				}
				// SettingDialog lays its check box, "Không hiện nữa!" and "Xem chi tiết" in one row of popupBackground's width
				if (assets.popupBackground != null && assets.font != null && assets.checkboxOffRegion != null
						&& assets.popupBackground.getMinWidth() < assets.checkboxOffRegion.getRegionWidth() + 4 * 10 + new com.badlogic.gdx.graphics.g2d.GlyphLayout(assets.font,
								"   " + vn.quaratra.screens.MessageText.getVietnameseText(547) + vn.quaratra.screens.MessageText.getVietnameseText(1085)
								+ vn.quaratra.screens.MessageText.getVietnameseText(463)).width) {
					problems.add("popupBackground " + assets.popupBackground.getMinWidth() + " wide: the event popup's captions lie on each other");
				}
				// buttons that are an image only: Phom Solo's room list's back, setting and its panel's rows, the board
				// lobbies' saved games and back, the saved game's play, pause and list handle, Caro's surrender
				for (String name : new String[] { "backIcon", "settingIcon", "soundIcon", "musicIcon", "vibrationIcon", "replayDrawable", "quitDrawable",
						"playTexture", "pauseTexture", "handleTexture", "surrenderImage" }) {
					if (colours(((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) field(name)).getRegion(), 2).size() < 2) {
						problems.add(name + " is a button without a word");
					}
				}
				// Phom Solo's room list lays its stripes under the title, down from the top less the title's height, over the
				// setting button drawn before them (two margins, 10 at 800 x 480, under the top)
				if (assets.pickRoomTitle.getMinHeight() < assets.settingIcon.getMinHeight() + 2 * 10) {
					problems.add("pickRoomTitle " + assets.pickRoomTitle.getMinHeight() + " tall: the stripes lie over the setting button's word");
				}
				// PlayerCard lays its picture frames over its face and its count row at 0.23 of their height: above the face,
				// and see-through within
				for (String name : new String[] { "overlayRegion", "hoverRegion", "frameRegion" }) {
					com.badlogic.gdx.graphics.g2d.TextureRegion region = ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) field(name)).getRegion();
					if (region.getRegionHeight() * 0.23f < assets.buttonRegion.getMinHeight() || !colours(region, 3).equals(java.util.Collections.singleton(0))) {
						problems.add(name + ": the Phom Solo room card's face and rows lie under it");
					}
				}
				// SettingsPanel lays offOverlay over a row's icon while the row is off
				if (!colours(assets.offOverlay.getRegion(), 3).equals(java.util.Collections.singleton(0))) {
					problems.add("offOverlay hides the word of the setting row it marks off");
				}
				// markers, no buttons: Co Tuong's last move (ChessBoard, over its cells) and Chess's promotion choice (FramedTable,
				// under the piece buttons), see-through within
				for (String name : new String[] { "fromSquare", "toSquare", "promotionMarker" }) {
					com.badlogic.gdx.graphics.g2d.TextureRegion region = name.equals("promotionMarker") ? assets.promotionMarker
							: ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) field(name)).getRegion();
					if (!colours(region, 3).equals(java.util.Collections.singleton(0))) {
						problems.add(name + " carries a word or hides what it marks");
					}
				}
				// the login screen's assets asked for again (reload) while the lobby's load: that load still answers
				reloading = true;
				frames = 0;
				assets.loadHome(new ActionCallback() {
					@Override
					public void actionPerformed(Object data) {
						done.add("reload");
					}
				});
				assets.reload();
			}

			Object field(String name) {
				try {
					return ScreenAssets.class.getField(name).get(assets);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}, config);
		assertTrue(problems.toString(), problems.isEmpty());
		assertEquals("loads answered", LOADS.length + 1, done.size());
		assertEquals("the lobby's load answers after a reload", "reload", done.get(LOADS.length));
	}

	/** The colours (RGBA8888) inside a region, its border of the given width left out. */
	static Set<Integer> colours(com.badlogic.gdx.graphics.g2d.TextureRegion region, int border) {
		return colours(region.getTexture(), region.getRegionX() + border, region.getRegionY() + border, region.getRegionWidth() - 2 * border,
				region.getRegionHeight() - 2 * border);
	}

	/** The colours (RGBA8888) of a rectangle of a sheet (y down). */
	static Set<Integer> colours(com.badlogic.gdx.graphics.Texture texture, int left, int top, int width, int height) {
		Pixmap sheet = new Pixmap(((FileTextureData) texture.getTextureData()).getFileHandle());
		Set<Integer> colours = new TreeSet<Integer>();
		for (int x = left; x < left + width; x++) {
			for (int y = top; y < top + height; y++) {
				colours.add(sheet.getPixel(x, y));
			}
		}
		sheet.dispose();
		return colours;
	}

	/** The contrast ratio of two colours (WCAG relative luminance). */
	static double contrast(Color a, Color b) {
		double la = luminance(a), lb = luminance(b);
		return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
	}

	static double luminance(Color c) {
		return 0.2126 * linear(c.r) + 0.7152 * linear(c.g) + 0.0722 * linear(c.b);
	}

	static double linear(float v) {
		return v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
	}

	/** The names read on game.assets / game.resourceManager anywhere in the code. */
	static Set<String> namesReadByTheCode() throws IOException {
		Set<String> names = new TreeSet<String>();
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher matcher = READ.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (matcher.find()) {
					names.add(matcher.group(1));
				}
			}
		}
		return names;
	}
}
