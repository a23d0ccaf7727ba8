package vn.quaratra.screens;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import vn.me.a.screen.AssetLoader;

/**
 * Holds fonts and drawables for the screens as public fields. Each private loader fills one group
 * from the atlas it is given. A field stays null until the loader for its group has run, so
 * callers must load a group before reading its fields.
 */
public class ScreenAssets extends AssetLoader {

    private enum ScreenType {
        loginscreen, mainscreen, otherscreen, gamescreen,
        gamescreenbaucua, gamescreenbinh, gamescreencards,
        gamescreencaro, gamescreencotuong, gamescreencovua,
        gamescreencuocchap, gamescreendomino, gamescreenpoker,
        gamescreenteris, gamescreentienlen, gamescreenvongxoay,
        gamescreenliengxito, gamescreentuxi
    }

    // Common fonts
    public BitmapFont smallFont;
    public BitmapFont moneyFont;
    public BitmapFont boldFont;
    public BitmapFont thangFont;
    public BitmapFont captionFont;
    public BitmapFont extraFont;

    public TextureRegionDrawable iconDrawable;

    // Winfree textures
    public NinePatchDrawable bombBottomBg;
    public TextureRegionDrawable bombTopBg;
    public NinePatchDrawable bombRibbonBg;
    // Bomb animation frames
    public Array<TextureRegion> bombAnimFrames;
    public NinePatchDrawable leftTabOffBg;
    public NinePatchDrawable leftTabOnBg;
    public NinePatchDrawable rightTabOffBg;
    public NinePatchDrawable rightTabOnBg;
    public NinePatchDrawable paymentButtonBg;
    public NinePatchDrawable itemPriceBg;
    public NinePatchDrawable priceBg;
    public NinePatchDrawable exchangeTextFieldBg;
    public TextureRegionDrawable redRibbonBg;
    public TextureRegionDrawable circleBg;
    public TextureRegionDrawable allCardsIcon;
    public NinePatchDrawable exchangeLine;
    public TextureRegionDrawable checkboxCheckedIcon;
    public TextureRegionDrawable checkboxUncheckedIcon;
    public TextureRegionDrawable closeIcon;
    public TextureRegionDrawable radioCheckedIcon;
    public TextureRegionDrawable radioUncheckedIcon;
    public TextureRegionDrawable redRibbonWinCoinIcon;
    public TextureRegionDrawable redRibbonRubyCoinIcon;
    public NinePatchDrawable betRankTopBg;
    public TextureRegionDrawable cakeDefaultIcon;
    public TextureRegionDrawable orangeIcon;
    public NinePatchDrawable blueButtonBg;
    public NinePatchDrawable redButtonBg;
    public TextureRegionDrawable middleTabOnBg;
    public TextureRegionDrawable middleTabOffBg;

    // Card table textures
    public TextureRegionDrawable lungIcon;
    public TextureRegionDrawable breakIcon;
    public NinePatchDrawable flowerCardRightBg;
    public NinePatchDrawable flowerCardLeftBg;
    public NinePatchDrawable backSuphamRightBg;
    public NinePatchDrawable backSuphamLeftBg;
    public NinePatchDrawable maubinhCardRightBg;
    public NinePatchDrawable maubinhCardLeftBg;
    public NinePatchDrawable winCardRightBg;
    public NinePatchDrawable winCardLeftBg;
    public NinePatchDrawable loseCardRightBg;
    public NinePatchDrawable loseCardLeftBg;
    public NinePatchDrawable specialCardBorder;
    public NinePatchDrawable flowerBorder;
    public NinePatchDrawable backBorder;
    public NinePatchDrawable winBorder;
    public NinePatchDrawable loseBorder;
    public TextureRegionDrawable flowerBg;
    public TextureRegionDrawable winBg;
    public TextureRegionDrawable loseBg;
    public TextureRegionDrawable maubinhTypeBg;
    public TextureRegionDrawable bainhoBg;
    public TextureRegionDrawable baitoBg;
    public TextureRegionDrawable resultBg;
    public NinePatchDrawable cardSetBg;
    public NinePatchDrawable baiboBg;
    public TextureRegionDrawable checkMarkIcon;
    public TextureRegionDrawable arrowIcon;
    public TextureRegionDrawable dealerIcon;
    public TextureRegionDrawable resultPanelBg;

    // Tuxi textures
    public TextureRegionDrawable goldBagIcon;
    public TextureRegionDrawable blueBagIcon;
    public TextureRegionDrawable goldBg;
    public TextureRegionDrawable blueBg;
    public TextureRegionDrawable goldHammerIcon;
    public TextureRegionDrawable blueHammerIcon;
    public TextureRegionDrawable glowEffect;
    public TextureRegionDrawable goldHiIcon;
    public TextureRegionDrawable blueHiIcon;
    public TextureRegionDrawable goldScissorsIcon;
    public TextureRegionDrawable blueScissorsIcon;
    public TextureRegionDrawable diamondIcon;
    public TextureRegionDrawable chipDrawable;

    /**
     * Every name here carries the "winfree-screen/" prefix, so the atlas passed in must hold these
     * regions under that folder. Fields built with createPatch need regions that carry nine-patch
     * split data. A region found only by findRegion has no such need.
     */
    private void loadWinfreeAssets(TextureAtlas atlas) {
        // NinePatchDrawable fields stretch only their centre when resized and keep their borders
        // fixed. TextureRegionDrawable fields scale the whole image. Changing a field from one
        // kind to the other changes both its type and the atlas entry it needs.
        bombBottomBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bkg_bom_duoi"));
        bombTopBg = new TextureRegionDrawable(atlas.findRegion("winfree-screen/bkg_bom_tren"));
        bombRibbonBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/ruybang_bom"));

        // Split the bomb sheet into 4 horizontal frames
        TextureAtlas.AtlasRegion bombSrc = new TextureAtlas.AtlasRegion(atlas.findRegion("winfree-screen/ani_bom"));
        // Integer division drops any leftover columns: a 403 by 96 sheet gives frames 100 wide,
        // and its last 3 pixels are never shown. A sheet narrower than 4 pixels gives a frame
        // width of 0, which split cannot tile.
        int frameW = bombSrc.getRegionWidth() / 4;
        // Using the full height means the sheet is expected to hold its frames side by side, never
        // stacked.
        int frameH = bombSrc.getRegionHeight();
        // The tile height is the full sheet height, so split returns a single row, and
        // tmpFrames[0] holds every frame. The column count is width / frameW, which is at least 4,
        // so indices 0 to 3 always exist.
        TextureRegion[][] tmpFrames = bombSrc.split(frameW, frameH);
        // A fresh Array is built on every call, so loading again replaces the frame list instead
        // of appending to it.
        bombAnimFrames = new Array<TextureRegion>();
        // Only the first four columns are kept, in left-to-right order, which is the play order. A
        // 7-pixel-wide sheet gives frameW 1 and seven columns, of which three are dropped.
        for (int i = 0; i < 4; i++) bombAnimFrames.add(tmpFrames[0][i]);

        leftTabOffBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_btn_tab_left_off"));
        leftTabOnBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_btn_tab_left_on"));
        rightTabOffBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_btn_tab_right_off"));
        rightTabOnBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_btn_tab_right_on"));

        paymentButtonBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_btn_thanhtoan"));
        itemPriceBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_item_price"));
        priceBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_price"));
        exchangeTextFieldBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_textfield_doithuong"));

        redRibbonBg = new TextureRegionDrawable(atlas.findRegion("winfree-screen/bkg_ruybang_do"));
        redRibbonWinCoinIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_dongwin_ruybang_do"));
        redRibbonRubyCoinIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_dongruby_ruybang_do"));
        circleBg = new TextureRegionDrawable(atlas.findRegion("winfree-screen/bkg_circle"));
        allCardsIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_tatca_cactran"));
        exchangeLine = new NinePatchDrawable(atlas.createPatch("winfree-screen/line_doithuong"));

        checkboxCheckedIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_checklist_checked"));
        checkboxUncheckedIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_checklist_uncheck"));
        closeIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_iwin_close"));
        radioCheckedIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_radio_checked"));
        radioUncheckedIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_radio_uncheck"));
        betRankTopBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bkg_cuocchap_phanloai_giai_tren"));
        cakeDefaultIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_banh_default"));
        orangeIcon = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_cam"));
        blueButtonBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/buttonblue"));
        redButtonBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/buttondo"));

        middleTabOnBg = new TextureRegionDrawable(atlas.findRegion("winfree-screen/bg_tab_middle_on"));
        middleTabOffBg = new TextureRegionDrawable(atlas.findRegion("winfree-screen/bg_tab_middle_off"));
    }

    /**
     * Unlike the winfree names, these region names have no folder prefix, so they must sit at the
     * top level of the atlas passed in. Backgrounds come in right and left pairs, one per side of
     * the table, and both of a pair must exist.
     */
    private void loadCardTableAssets(TextureAtlas atlas) {
        lungIcon = new TextureRegionDrawable(atlas.findRegion("ico_lung"));
        breakIcon = new TextureRegionDrawable(atlas.findRegion("ico_break"));
        flowerCardRightBg = new NinePatchDrawable(atlas.createPatch("nen_bai_hoa_phai"));
        flowerCardLeftBg = new NinePatchDrawable(atlas.createPatch("nen_bai_hoa_trai"));
        backSuphamRightBg = new NinePatchDrawable(atlas.createPatch("nen_bai_lung_supham_phai"));
        backSuphamLeftBg = new NinePatchDrawable(atlas.createPatch("nen_bai_lung_supham_trai"));
        maubinhCardRightBg = new NinePatchDrawable(atlas.createPatch("nen_bai_maubinh_phai"));
        maubinhCardLeftBg = new NinePatchDrawable(atlas.createPatch("nen_bai_maubinh_trai"));
        winCardRightBg = new NinePatchDrawable(atlas.createPatch("nen_bai_thang_phai"));
        winCardLeftBg = new NinePatchDrawable(atlas.createPatch("nen_bai_thang_trai"));
        loseCardRightBg = new NinePatchDrawable(atlas.createPatch("nen_bai_thua_phai"));
        loseCardLeftBg = new NinePatchDrawable(atlas.createPatch("nen_bai_thua_trai"));
        specialCardBorder = new NinePatchDrawable(atlas.createPatch("vien_bai_dacbiet"));
        flowerBorder = new NinePatchDrawable(atlas.createPatch("vien_hoa"));
        backBorder = new NinePatchDrawable(atlas.createPatch("vien_lung"));
        winBorder = new NinePatchDrawable(atlas.createPatch("vien_thang"));
        loseBorder = new NinePatchDrawable(atlas.createPatch("vien_thua"));
        flowerBg = new TextureRegionDrawable(atlas.findRegion("nen_hoa"));
        winBg = new TextureRegionDrawable(atlas.findRegion("nen_thang"));
        loseBg = new TextureRegionDrawable(atlas.findRegion("nen_thua"));
        maubinhTypeBg = new TextureRegionDrawable(atlas.findRegion("bg_loaimaubinh"));
        bainhoBg = new TextureRegionDrawable(atlas.findRegion("bg_bainho"));
        baitoBg = new TextureRegionDrawable(atlas.findRegion("bg_baito"));
        resultBg = new TextureRegionDrawable(atlas.findRegion("bg_kq"));
        baiboBg = new NinePatchDrawable(atlas.createPatch("bg_baibo"));
        cardSetBg = new NinePatchDrawable(atlas.createPatch("bo"));
        checkMarkIcon = new TextureRegionDrawable(atlas.findRegion("dau_check"));
        arrowIcon = new TextureRegionDrawable(atlas.findRegion("muiten"));
        dealerIcon = new TextureRegionDrawable(atlas.findRegion("icondealer"));
        resultPanelBg = new TextureRegionDrawable(atlas.findRegion("bg_ketqua"));
    }

    /**
     * Icons and backgrounds come in gold and blue pairs, so both colours of a pair must be
     * present. The diamond and chip regions do not share the tuxi_ prefix and are looked up by
     * bare name.
     */
    private void loadTuxiAssets(TextureAtlas atlas) {
        goldBagIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_baovang"));
        blueBagIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_baoxanh"));
        goldBg = new TextureRegionDrawable(atlas.findRegion("tuxi_bgvang"));
        blueBg = new TextureRegionDrawable(atlas.findRegion("tuxi_bgxanh"));
        goldHammerIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_buavang"));
        blueHammerIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_buaxanh"));
        glowEffect = new TextureRegionDrawable(atlas.findRegion("tuxi_haoquang"));
        goldHiIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_hi_vang"));
        blueHiIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_hi_xanh"));
        goldScissorsIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_keovang"));
        blueScissorsIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_keoxanh"));
        diamondIcon = new TextureRegionDrawable(atlas.findRegion("diamond"));
        chipDrawable = new TextureRegionDrawable(atlas.findRegion("chip"));
    }
}
