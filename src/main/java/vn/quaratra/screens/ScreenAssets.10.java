package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardDealer;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.AssetLoader;

/**
 * Holds regions, patches and drawables looked up by name in a texture atlas. Every field stays
 * null until the load method that assigns it runs. A name missing from the atlas also leaves a
 * null, because findRegion returns null rather than throwing.
 */
public class ScreenAssets extends AssetLoader {

	public BitmapFont infoFont, smallFont, chatFont, camFont, boldFont, emoticonFont, titleFont;
	public TextureRegionDrawable chatDrawable;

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

	public TextureAtlas.AtlasRegion addUserRegion, arrowRegion;

	private void loadIconRegions(TextureAtlas atlas) {
		arrowRegion = atlas.findRegion("arrow");
		addUserRegion = atlas.findRegion("add-user");
		tableOwnerDrawable = new TextureRegionDrawable(atlas.findRegion("chu-ban"));
		kickIconRegion = atlas.findRegion("icon_kick");
		addIconRegion = atlas.findRegion("icon_add");
		playerInfoIconRegion = atlas.findRegion("icon_player_info");
		giftDrawable = new TextureRegionDrawable(atlas.findRegion("tang-qua"));
		tickRegion = atlas.findRegion("tick");
		arrowOneRegion = atlas.findRegion("mui ten 1");

		dragButtonRegion = atlas.findRegion("button keo");

		drawOfferIconRegion = atlas.findRegion("icon_xinhoa");
		resignIconRegion = atlas.findRegion("icon_xinthua");
		undoIconRegion = atlas.findRegion("icon_dilai");
		standUpRegion = atlas.findRegion("dunglen");
		sitDownRegion = atlas.findRegion("ngoixuong");
		chestRegion = atlas.findRegion("ruong");

		loadingRegion = atlas.findRegion("loading2");
		readyRegion = atlas.findRegion("ready");
		banChoiLogoRegion = atlas.findRegion("banchoi_logo");
		banChoiLogoWinDrawable = new TextureRegionDrawable(atlas.findRegion("banchoi_logo_win"));
	}

	public TextureAtlas.AtlasRegion kickIconRegion;
	public TextureAtlas.AtlasRegion addIconRegion;
	public TextureAtlas.AtlasRegion playerInfoIconRegion;
	public TextureRegionDrawable giftDrawable;
	public TextureRegionDrawable tableOwnerDrawable;
	public TextureAtlas.AtlasRegion tickRegion;
	public TextureAtlas.AtlasRegion arrowOneRegion;
	public TextureAtlas.AtlasRegion dragButtonRegion;
	public TextureAtlas.AtlasRegion chestRegion;
	public TextureAtlas.AtlasRegion drawOfferIconRegion;
	public TextureAtlas.AtlasRegion resignIconRegion;
	public TextureAtlas.AtlasRegion undoIconRegion;
	public TextureAtlas.AtlasRegion standUpRegion;
	public TextureAtlas.AtlasRegion sitDownRegion;
	public TextureAtlas.AtlasRegion loadingRegion;
	public TextureAtlas.AtlasRegion readyRegion;
	public TextureAtlas.AtlasRegion banChoiLogoRegion;

	/**
	 * Every createPatch name here must carry nine-patch split data in the atlas. Without it
	 * createPatch throws; if the name is absent it returns null.
	 */
	private void loadBackgroundDrawables(TextureAtlas atlas) {

		bkgChuDrawable = new TextureRegionDrawable(atlas.findRegion("bkg_chu"));
		bkgCuocChapDuoiDrawable = new NinePatchDrawable(atlas.createPatch("bkg_cuocchap_phanloai_giai_duoi"));
		bkgCuocChapTrenDrawable = new NinePatchDrawable(atlas.createPatch("bkg_cuocchap_phanloai_giai_tren"));
		bkgDoiKqDrawable = new NinePatchDrawable(atlas.createPatch("bkg_doikq"));
		bkgGameCuocDrawable = new NinePatchDrawable(atlas.createPatch("bkg_gamecuoc_phanloai"));
		bkgHoaDrawable = new NinePatchDrawable(atlas.createPatch("bkg_hoa"));
		bkgKhachDrawable = new TextureRegionDrawable(atlas.findRegion("bkg_khach"));
		bkgTeamInfoDrawable = new NinePatchDrawable(atlas.createPatch("bkg_team_info"));
		bkgThangDrawable = new NinePatchDrawable(atlas.createPatch("bkg_thang"));
		bkgThoiGianDrawable = new NinePatchDrawable(atlas.createPatch("bkg_thoigian"));
		bkgThongTinDrawable = new NinePatchDrawable(atlas.createPatch("bkg_thongtin"));
		bkgThuaDrawable = new NinePatchDrawable(atlas.createPatch("bkg_thua"));
		banhDefaultDrawable = new TextureRegionDrawable(atlas.findRegion("ico_banh_default"));
		clockDrawable = new TextureRegionDrawable(atlas.findRegion("ico_dongho"));
		allCardsDrawable = new TextureRegionDrawable(atlas.findRegion("ico_tatca_cactran"));
		allCardsEnglishDrawable = new TextureRegionDrawable(atlas.findRegion("ico_tatca_cactran_tienganh"));
		winIconDrawable = new TextureRegionDrawable(atlas.findRegion("ico_win"));
		blueBorderDrawable = new NinePatchDrawable(atlas.createPatch("vienxanh_chon"));
	}

	// Chess piece regions
	public TextureAtlas.AtlasRegion kingRegion;
	public TextureAtlas.AtlasRegion whiteKingRegion;// vua trang
	public TextureAtlas.AtlasRegion queenRegion;
	public TextureAtlas.AtlasRegion whiteQueenRegion;// hau trang
	public TextureAtlas.AtlasRegion blackPawnRegion;
	public TextureAtlas.AtlasRegion whitePawnRegion;// chot trang
	public TextureAtlas.AtlasRegion rookRegion;
	public TextureAtlas.AtlasRegion whiteRookRegion;// xe trang
	public TextureAtlas.AtlasRegion knightRegion;
	public TextureAtlas.AtlasRegion whiteKnightRegion;// ma trang
	public TextureAtlas.AtlasRegion bishopRegion;
	public TextureAtlas.AtlasRegion whiteBishopRegion;// tuong trang

	public TextureAtlas.AtlasRegion selectedPieceRegion;// co duoc chon
	public TextureAtlas.AtlasRegion captureMoveRegion;// nuoc an
	public TextureAtlas.AtlasRegion moveRegion;// nuoc di
	public TextureAtlas.AtlasRegion playedMoveRegion;// da danh
	public NinePatchDrawable boardBackgroundDrawable;

	/**
	 * Each chess piece has a plain region and a "trang" region. The move markers and board patch
	 * come from the same atlas, and "nen" must be a nine-patch.
	 */
	private void loadChessRegions(TextureAtlas atlas) {
		kingRegion = atlas.findRegion("vua");
		whiteKingRegion = atlas.findRegion("vuatrang");
		queenRegion = atlas.findRegion("hau");
		whiteQueenRegion = atlas.findRegion("hautang");
		blackPawnRegion = atlas.findRegion("chotden");
		whitePawnRegion = atlas.findRegion("chottrang");
		rookRegion = atlas.findRegion("xe");
		whiteRookRegion = atlas.findRegion("xetrang");
		knightRegion = atlas.findRegion("ma");
		whiteKnightRegion = atlas.findRegion("matrang");
		bishopRegion = atlas.findRegion("tuong");
		whiteBishopRegion = atlas.findRegion("tuongtrang");
		selectedPieceRegion = atlas.findRegion("co-duoc-chon");
		captureMoveRegion = atlas.findRegion("nuoc-an");
		moveRegion = atlas.findRegion("nuoc-di");
		playedMoveRegion = atlas.findRegion("dadanh");
		boardBackgroundDrawable = new NinePatchDrawable(atlas.createPatch("nen"));
	}

	public TextureAtlas.AtlasRegion xiangqiSelectRegion, xiangqiMoveRegion;
	public TextureAtlas.AtlasRegion[] xiangqiPieceRegions;
	public NinePatch bancoPatch;
	public TextureAtlas.AtlasRegion bancoRegion;
	public TextureRegionDrawable starDrawable, flareDrawable, lightDrawable, playDrawable, pauseDrawable, rubyTableDrawable;

	public TextureRegionDrawable buttonBgDrawable;
	public TextureRegionDrawable countdownDrawable;

	public NinePatch bgPatch, movePatch, winPatch, linePatch;
	public TextureAtlas.AtlasRegion[] markRegions;
	public TextureAtlas.AtlasRegion cardRegion;
	public TextureAtlas.AtlasRegion cardBackNormalRegion;
	public TextureAtlas.AtlasRegion cardBackRichRegion;
	public TextureAtlas.AtlasRegion cardBackVipRegion;
	public TextureAtlas.AtlasRegion aceOfSpadesRegion;
	public TextureAtlas.AtlasRegion woodTableRegion;
	public TextureAtlas.AtlasRegion bambooTableRegion;
	public TextureAtlas.AtlasRegion plateRegion;
	public TextureAtlas.AtlasRegion[] animalRegions;
	public TextureRegionDrawable bkgChuDrawable, bkgKhachDrawable, winIconDrawable;
	public NinePatchDrawable bkgTeamInfoDrawable, bkgGameCuocDrawable;
	public NinePatchDrawable bkgCuocChapTrenDrawable, bkgCuocChapDuoiDrawable, bkgHoaDrawable, bkgDoiKqDrawable;
	public NinePatchDrawable bkgThoiGianDrawable;
	public TextureRegionDrawable banChoiLogoWinDrawable;
	public NinePatchDrawable bkgThuaDrawable, bkgThangDrawable, bkgThongTinDrawable;
	public TextureRegionDrawable banhDefaultDrawable, clockDrawable;
	public TextureRegionDrawable allCardsDrawable, allCardsEnglishDrawable;
	public NinePatchDrawable blueBorderDrawable;
	public TextureRegion[] jackRegions;
	public TextureRegion[] queenCardRegions;
	public TextureRegion[] kingCardRegions;
	public TextureRegion[] suitRegions;
	public TextureRegion[] miniSuitRegions;
	public TextureRegion[] cardFaceRegions;
	public TiledDrawable loadingTiledDrawable, slider2TiledDrawable;
	public TextureAtlas.AtlasRegion slider1Region;
	public TextureAtlas.AtlasRegion slider3Region;
	public NinePatch slider0Patch;
	public TextureAtlas.AtlasRegion blueWhiteBorderRegion;

	/**
	 * Besides the xiangqi pieces, this fills the shared effect, play/pause, table and button
	 * drawables from the same atlas.
	 */
	private void loadCardAndButtonRegions(TextureAtlas atlas) {
		xiangqiSelectRegion = atlas.findRegion("" + "chon");
		xiangqiMoveRegion = atlas.findRegion("" + "di");
		bancoPatch = atlas.createPatch("" + "banco");
		bancoRegion = atlas.findRegion("" + "banco1");
		// Layout: 0 to 6 hold the "-den" pieces and 7 to 13 hold the same pieces in the same
		// order, so index n and n + 7 are the same piece type. Slots 14 and 15 hold "up" and
		// "upvang".
		xiangqiPieceRegions = new TextureAtlas.AtlasRegion[16];
		xiangqiPieceRegions[0] = atlas.findRegion("" + "nguyen-soai-den");
		xiangqiPieceRegions[1] = atlas.findRegion("" + "si-den");
		xiangqiPieceRegions[2] = atlas.findRegion("" + "tuong-den");
		xiangqiPieceRegions[3] = atlas.findRegion("" + "ma-den");
		xiangqiPieceRegions[4] = atlas.findRegion("" + "xe-den");
		xiangqiPieceRegions[5] = atlas.findRegion("" + "phao-den");
		xiangqiPieceRegions[6] = atlas.findRegion("" + "chot-den");
		xiangqiPieceRegions[7] = atlas.findRegion("" + "nguyen-soai");
		xiangqiPieceRegions[8] = atlas.findRegion("" + "si");
		xiangqiPieceRegions[9] = atlas.findRegion("" + "tuong");
		xiangqiPieceRegions[10] = atlas.findRegion("" + "ma");
		xiangqiPieceRegions[11] = atlas.findRegion("" + "xe");
		xiangqiPieceRegions[12] = atlas.findRegion("" + "phao");
		xiangqiPieceRegions[13] = atlas.findRegion("" + "chot");
		xiangqiPieceRegions[14] = atlas.findRegion("" + "up");
		xiangqiPieceRegions[15] = atlas.findRegion("upvang");
		lightDrawable = new TextureRegionDrawable(atlas.findRegion("chieubi"));
		flareDrawable = new TextureRegionDrawable(atlas.findRegion("flare"));
		starDrawable = new TextureRegionDrawable(atlas.findRegion("sao"));
		playDrawable = new TextureRegionDrawable(atlas.findRegion("play"));
		pauseDrawable = new TextureRegionDrawable(atlas.findRegion("pause"));
		rubyTableDrawable = new TextureRegionDrawable(atlas.findRegion("ban-ruby"));
		buttonBgDrawable = new TextureRegionDrawable(atlas.findRegion("bg-button"));
		countdownDrawable = new TextureRegionDrawable(atlas.findRegion("countdown"));
	}

	/**
	 * createPatch needs split data on "bg", "move", "win" and "line". The two mark regions are
	 * stored at indexes 0 and 1 in that order.
	 */
	private void loadPatchRegions(TextureAtlas atlas) {
		markRegions = new TextureAtlas.AtlasRegion[2];
		markRegions[0] = atlas.findRegion("" + "a");
		markRegions[1] = atlas.findRegion("" + "b");
		bgPatch = atlas.createPatch("" + "bg");
		movePatch = atlas.createPatch("" + "move");
		winPatch = atlas.createPatch("" + "win");
		linePatch = atlas.createPatch("" + "line");
	}

	/**
	 * Indexes into jackRegions, queenCardRegions, kingCardRegions, suitRegions, miniSuitRegions
	 * and cardFaceRegions without creating them. The first five need at least 4 slots and
	 * cardFaceRegions at least 26 before this runs, or the stores throw.
	 */
	private void loadCardRegions(TextureAtlas atlas) {
		// Slots 2 and 3 share one image and slots 0 and 1 share another. The same pairing is used
		// for queens and kings.
		jackRegions[2] = jackRegions[3] = atlas.findRegion("jc");
		jackRegions[1] = jackRegions[0] = atlas.findRegion("jb");
		queenCardRegions[2] = queenCardRegions[3] = atlas.findRegion("qc");
		queenCardRegions[1] = queenCardRegions[0] = atlas.findRegion("qb");
		kingCardRegions[2] = kingCardRegions[3] = atlas.findRegion("kc");
		kingCardRegions[1] = kingCardRegions[0] = atlas.findRegion("kb");
		// Full-size and mini suit images use the same 0 to 3 order, so a suit index picks matching
		// images in both arrays.
		suitRegions[3] = atlas.findRegion("c");
		suitRegions[2] = atlas.findRegion("r");
		suitRegions[1] = atlas.findRegion("ch");
		suitRegions[0] = atlas.findRegion("b");
		miniSuitRegions[3] = atlas.findRegion("mc");
		miniSuitRegions[2] = atlas.findRegion("mr");
		miniSuitRegions[1] = atlas.findRegion("mch");
		miniSuitRegions[0] = atlas.findRegion("mb");

		// Each strip holds 13 rank images stacked vertically: black ranks first, then red ones.
		int i = 0;
		TextureRegion tempRegion = atlas.findRegion("sobaiden");
		while (i < 13) {
			// The slice offset multiplies before dividing, so the last slice ends near the bottom
			// of the strip. A 265-pixel strip gives slices 20 tall (265 / 13 truncated) at y = 0,
			// 20, 40, ... 244. Any leftover rows below the last slice are never used.
			cardFaceRegions[i] = new TextureRegion(tempRegion, 0, tempRegion.getRegionHeight() * i / 13, tempRegion.getRegionWidth(),
					tempRegion.getRegionHeight() / 13);
			i++;
		}
		tempRegion = atlas.findRegion("sobaido");
		int j = 0;
		while (j < 13) {
			// i is still 13 from the first loop, so black ranks fill indexes 0 to 12 and red ranks
			// fill 13 to 25. Resetting i before this loop would overwrite the black ranks.
			cardFaceRegions[i + j] = new TextureRegion(tempRegion, 0, tempRegion.getRegionHeight() * j / 13, tempRegion.getRegionWidth(),
					tempRegion.getRegionHeight() / 13);
			j++;
		}
		aceOfSpadesRegion = atlas.findRegion("xi_bich");
		cardRegion = atlas.findRegion("card");
		cardBackNormalRegion = atlas.findRegion("card_bgbinhdan");
		cardBackRichRegion = atlas.findRegion("card_bgdaigia");
		cardBackVipRegion = atlas.findRegion("card_bgvip");
		// Card height is a fifth of the viewport height. Width keeps the normal card back's aspect
		// ratio. For example, a viewport 480 tall gives height 96, and a 70x100 back gives width
		// 70 * 96 / 100 = 67.2, or 67 if these fields are integers. The multiply comes first so
		// integer division does not truncate the ratio to 0.
		Card.height = AbstractScreen.VIEWPORT_HEIGHT / 5;
		// This dereferences cardBackNormalRegion, and findRegion returns null for a missing name,
		// so "card_bgvip" aside, "card_bgbinhdan" must exist in the atlas.
		Card.width = cardBackNormalRegion.getRegionWidth() * Card.height / cardBackNormalRegion.getRegionHeight();

		Card.halfWidth = Card.width / 2;
		Card.halfHeight = Card.height / 2;
		// Runs only after width, height and both halves are set, so any Card sizing it reads is
		// already in place.
		CardDealer.initCards();
	}

	private void loadTableRegions(TextureAtlas atlas) {

		woodTableRegion = atlas.findRegion("" + "ban go");
		bambooTableRegion = atlas.findRegion("" + "ban tre");

		moneyBagRegion = atlas.findRegion("" + "tui tien");
		plateRegion = atlas.findRegion("" + "dia");

		bowlRegion = atlas.findRegion("" + "chen");
		shakeRegion = atlas.findRegion("" + "lac dt");
		betMoneyRegion = atlas.findRegion("" + "tien cuoc");

		// Both arrays use the same index order. Slot k of animalHighlightRegions is the "xx" name
		// of slot k in animalRegions.
		animalHighlightRegions = new TextureAtlas.AtlasRegion[6];
		animalRegions = new TextureAtlas.AtlasRegion[6];

		animalRegions[0] = atlas.findRegion("" + "nai");
		animalRegions[1] = atlas.findRegion("" + "bau");
		animalRegions[2] = atlas.findRegion("" + "ga");
		animalRegions[3] = atlas.findRegion("" + "ca");
		animalRegions[4] = atlas.findRegion("" + "cua");
		animalRegions[5] = atlas.findRegion("" + "tom");
		animalHighlightRegions[0] = atlas.findRegion("" + "naixx");
		animalHighlightRegions[1] = atlas.findRegion("" + "bauxx");
		animalHighlightRegions[2] = atlas.findRegion("" + "gaxx");
		animalHighlightRegions[3] = atlas.findRegion("" + "caxx");
		animalHighlightRegions[4] = atlas.findRegion("" + "cuaxx");
		animalHighlightRegions[5] = atlas.findRegion("" + "tomxx");
		diceRegion = atlas.findRegion("" + "xuc xac");
		// Wraps loadingRegion, which is assigned only in loadIconRegions. That method has to run
		// before this one, or the tiled drawable gets a null region.
		loadingTiledDrawable = new TiledDrawable(loadingRegion);
		slider1Region = atlas.findRegion("" + "slider1");
		slider3Region = atlas.findRegion("" + "slider3");
		slider2TiledDrawable = new TiledDrawable(atlas.findRegion("" + "slider2"));
		slider0Patch = atlas.createPatch("" + "slider0");
		blueWhiteBorderRegion = atlas.findRegion("" + "blue-white-border");
	}

}
