package vn.quaratra.screens;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Array;
import vn.me.a.screen.AssetLoader;

/**
 * Shared holder for fonts, drawables and atlas regions used across the screens. Every field is
 * public and mutable, and none has an initializer, so each one is null until code outside these
 * declarations assigns it. Read a field only after it has been set. Otherwise the caller gets a
 * NullPointerException or draws nothing.
 */
public class ScreenAssets extends AssetLoader {

    /**
     * BitmapFont owns its glyph textures and is Disposable. These fields only reference fonts, and
     * no code here creates or disposes them. Replacing a font field does not release the previous
     * font.
     */
    public BitmapFont smallFont;

    /**
     * Private, so only this class can name these constants. Code that relies on ordinal() or on
     * the order of values() sees the declaration order. Inserting or moving a constant shifts the
     * ordinals of every constant after it.
     */
    private enum ScreenType {
        /**
         * Constant names are used as they stand. Since valueOf() matches the exact spelling,
         * renaming one breaks any lookup by string.
         */
        loginscreen,
        mainscreen,
        otherscreen,
        gamescreen,

        /**
         * The game-specific constants follow the four general ones above. Adding a new general
         * constant before this point renumbers all of them.
         */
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
     * Scene2d actors keep the Drawable instance they were given. Assigning a new object to one of
     * these fields affects only code that reads the field afterwards. Actors already built keep
     * drawing the old instance until they are given the new one.
     */
    public NinePatchDrawable orangeButton;
    public NinePatchDrawable patchDrawable2;
    public TextureRegionDrawable regionDrawable1;
    public TextureRegionDrawable communityBaoXau;
    public NinePatchDrawable patchDrawable3;
    public NinePatchDrawable patchDrawable4;
    public TextureRegionDrawable communityTangWin;
    public BitmapFont smsFont;
    /**
     * A TiledDrawable repeats its region to fill the bounds it is drawn in instead of stretching
     * it. The region's own size therefore sets the tile size.
     */
    public TiledDrawable dominoTiledBg;
    public NinePatchDrawable dominoBlueBorder;
    /**
     * An AtlasRegion points into a texture owned by its TextureAtlas. It stays drawable only while
     * that atlas has not been disposed, and disposing the atlas invalidates every region and
     * drawable taken from it.
     */
    public TextureAtlas.AtlasRegion atlasRegion1;
    /**
     * A libGDX Array keeps its elements in insertion order. Code that steps through these frames
     * by index relies on that order, and an empty or null array leaves nothing to show.
     */
    public Array<TextureRegion> explodingCircleFrames;
    public Array<TextureRegion> regionArray2;
    /**
     * The same ordering rule applies here. The first element is index 0, so a frame index must
     * stay below size to avoid an out-of-range access.
     */
    public Array<TextureRegion> multiCardEffectFrames;
    public NinePatchDrawable highlightCardBg;
    public NinePatchDrawable highlightCardNewBg;
    public TextureRegionDrawable regionDrawable4;
    public TextureRegionDrawable regionDrawable5;
    public TextureRegionDrawable brightLine;
    public TextureRegionDrawable redLine;
    public TextureRegionDrawable oneCard;
    public TextureRegionDrawable blueLine;
    public TextureRegionDrawable greenLine;
    public NinePatchDrawable highlightCardGreenBg;
    public NinePatchDrawable highlightCardBlueBg;
    public TextureRegionDrawable eatCardButton;
    public TextureAtlas.AtlasRegion atlasRegion2;
    public TextureAtlas.AtlasRegion atlasRegion3;
    public TextureAtlas.AtlasRegion atlasRegion4;
    public TextureAtlas.AtlasRegion atlasRegion5;
    public TextureAtlas.AtlasRegion atlasRegion6;
    public TextureAtlas.AtlasRegion atlasRegion7;
    public TextureRegionDrawable dominoTableBg;
    public TextureRegionDrawable dominoCardBg;
    public TextureRegionDrawable dominoCardBackBg;
    public TextureRegionDrawable drawCardButton;
    public TextureRegionDrawable dominoSeparator;
    public TextureRegionDrawable dotBlackIcon;
    public TextureRegionDrawable dotRedIcon;
    public TextureRegionDrawable dotYellowIcon;
    public TextureRegionDrawable dotBlueIcon;
    public TextureRegionDrawable dotGreenIcon;
    public TextureRegionDrawable guide1Icon;
    public TextureRegionDrawable guide2Icon;
    public TextureRegionDrawable blocked1sSticker;
    public TextureRegionDrawable blocked2sSticker;
    public TextureRegionDrawable blocked3sSticker;
    public TextureRegionDrawable failedSticker;
    public TextureRegionDrawable regionDrawable28;
    public TextureRegionDrawable regionDrawable29;
    public TextureRegionDrawable regionDrawable30;
    public TextureRegionDrawable regionDrawable31;
    public TextureRegionDrawable regionDrawable32;
    public TextureRegionDrawable regionDrawable33;
    public BitmapFont emotionsFont;
    public TextureRegionDrawable menuButton;
    public TextureRegionDrawable napWinButton;
    public TextureRegionDrawable chatButton;
    public TextureRegionDrawable recentChatButton;
    public TextureRegionDrawable recentChatActiveButton;
    public TextureRegionDrawable regionDrawable39;
    public TextureRegionDrawable regionDrawable40;
    public NinePatchDrawable chatFieldBackground2;
    public NinePatchDrawable chatBackground;
    public NinePatchDrawable patchDrawable12;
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
    public TextureAtlas.AtlasRegion atlasRegion8;
    public TextureAtlas.AtlasRegion atlasRegion9;
    public TextureAtlas.AtlasRegion atlasRegion10;
    public TextureAtlas.AtlasRegion atlasRegion11;
    public TextureAtlas.AtlasRegion atlasRegion12;
    public TextureAtlas.AtlasRegion atlasRegion13;
    public TextureAtlas.AtlasRegion atlasRegion14;
    public TextureAtlas.AtlasRegion atlasRegion15;
    /**
     * Array fields start as null, not as empty arrays. Check for null before reading length or
     * indexing, and keep indices within the length the array was created with.
     */
    public TextureAtlas.AtlasRegion[] atlasRegions1;
    public TextureAtlas.AtlasRegion atlasRegion16;
    public TextureAtlas.AtlasRegion atlasRegion17;
    public TextureAtlas.AtlasRegion atlasRegion18;
    public TextureRegionDrawable allInIcon;
    public TextureRegionDrawable checkIcon;
    public TextureRegionDrawable checkedCheckIcon;
    public TextureRegionDrawable checkedFoldIcon;
    public TextureRegionDrawable foldIcon;
    public TextureRegionDrawable raiseIcon;
    public TextureRegionDrawable regionDrawable61;
    public TextureRegionDrawable numberIcon1;
    public TextureRegionDrawable numberIcon2;
    public TextureRegionDrawable numberIcon3;
    public TextureRegionDrawable numberIcon4;
    public NinePatchDrawable patchDrawable15;
    public NinePatchDrawable btnBarBackground;
    public TextureRegionDrawable addUserBackground;
    public BitmapFont font2;
    public TextureRegionDrawable arrowIcon;
    public TextureRegionDrawable regionDrawable68;
    public TextureRegionDrawable regionDrawable69;
    public NinePatchDrawable patchDrawable17;
    public TextureRegionDrawable luckyWheelWin2;
    public TextureRegionDrawable luckyWheelWin4;
    public TextureRegionDrawable luckyWheelWin6;
    public TextureRegionDrawable luckyWheelWin8;
    public TextureRegionDrawable luckyWheelWin10;
    public TextureRegionDrawable luckyWheelWin12;
    public TextureRegionDrawable regionDrawable75;
    public NinePatchDrawable noImageBackground;
    public TextureRegionDrawable chatRedBubble;
    public NinePatchDrawable chatBackgroundPlain;
    public TextureRegionDrawable regionDrawable78;
    public TextureRegionDrawable regionDrawable79;
    public TextureRegionDrawable emoticonIcon;
    public TextureRegionDrawable regionDrawable81;
    public TextureRegionDrawable exitIcon;
    public TextureRegionDrawable regionDrawable83;
    public TextureRegionDrawable regionDrawable84;
    public NinePatchDrawable numberInputFrame;
    public TextureRegionDrawable plusIcon;
    public TextureRegionDrawable minusIcon;
    public TextureRegionDrawable autoBuyChipIcon;
    public TextureRegionDrawable historyActiveIcon;
    public NinePatchDrawable longCountdownBulb;
    public NinePatchDrawable longCountdownBlack;
    public NinePatchDrawable longCountdownWhite;
    public TextureRegionDrawable partyCalendar;
    public TextureRegionDrawable regionDrawable90;
    public TextureRegionDrawable regionDrawable91;
    public TextureRegionDrawable regionDrawable92;
    public TextureRegionDrawable chatIcon;
    public TextureRegionDrawable chevronLeftIcon;
    public TextureRegionDrawable chevronRightIcon;
    public TextureRegionDrawable dealerIcon;
    public TextureRegionDrawable eventIcon;
    public TextureRegionDrawable offlineIcon;
    public TextureRegionDrawable onlineIcon;
    public TextureRegionDrawable playingIcon;
    public TextureRegionDrawable regionDrawable104;
    public TextureRegionDrawable regionDrawable105;
    public TextureRegionDrawable offToggle;
    public TextureRegionDrawable onToggle;
    public TextureRegionDrawable matBanIcon;
    public TextureRegionDrawable matBanRubyIcon;
    public TextureRegionDrawable regionDrawable106;
    public TextureRegionDrawable regionDrawable107;
    public TextureRegionDrawable regionDrawable108;
    public TextureRegionDrawable regionDrawable109;
    public TextureRegionDrawable regionDrawable110;
    public BitmapFont chatFont;
    public TextureRegionDrawable regionDrawable112;
    public TextureRegionDrawable regionDrawable113;
    public NinePatchDrawable patchDrawable24;
    public TextureRegionDrawable regionDrawable114;
    public TextureRegionDrawable regionDrawable115;
    public TextureRegionDrawable regionDrawable116;
    public TextureRegionDrawable regionDrawable117;
    public TextureRegionDrawable regionDrawable118;
    public TextureRegionDrawable regionDrawable119;
    public TextureRegionDrawable regionDrawable120;
    public TextureRegionDrawable regionDrawable121;
    /**
     * The same applies to this array of drawables. A null slot inside an assigned array is allowed
     * by the type, so reading an element can still yield null.
     */
    public TextureRegionDrawable[] regionDrawables1;
    public TextureRegionDrawable regionDrawable122;
    public TextureRegionDrawable regionDrawable123;
    public TextureRegionDrawable regionDrawable124;
    public TextureRegionDrawable regionDrawable125;
    public TextureRegionDrawable regionDrawable126;
    public TextureRegionDrawable regionDrawable127;
    public TextureRegionDrawable regionDrawable128;
    public TextureRegionDrawable regionDrawable129;
    public TextureRegionDrawable regionDrawable130;
    public TextureRegionDrawable regionDrawable131;
    public NinePatchDrawable patchDrawable25;
    public NinePatchDrawable patchDrawable26;
    public NinePatchDrawable patchDrawable27;
    public TextureRegionDrawable regionDrawable132;
    public TextureRegionDrawable locationIcon;
    public TextureRegionDrawable messageIcon;
    public TextureRegionDrawable regionDrawable135;
    public TextureRegionDrawable regionDrawable136;
    public TextureRegionDrawable regionDrawable137;
    public TextureRegionDrawable regionDrawable138;
    public TextureRegionDrawable regionDrawable139;
    public TextureRegionDrawable regionDrawable140;
    public TextureRegionDrawable regionDrawable141;
    public TextureRegionDrawable regionDrawable142;
    public TextureRegionDrawable regionDrawable143;
    public NinePatchDrawable patchDrawable28;
    public TextureRegionDrawable regionDrawable144;
    public TextureRegionDrawable regionDrawable145;
    public TextureRegionDrawable regionDrawable146;
    public TextureRegionDrawable regionDrawable147;
    public TextureRegionDrawable regionDrawable148;
    public TextureRegionDrawable regionDrawable149;
    public TextureRegionDrawable regionDrawable150;
    public TextureRegionDrawable welcomeIcon;
    public TextureRegionDrawable regionDrawable152;
    public TextureRegionDrawable chatIcon2;
    public TextureRegionDrawable regionDrawable154;
    public TextureRegionDrawable regionDrawable155;
    public TextureRegionDrawable regionDrawable156;
    public TextureRegionDrawable regionDrawable157;
    public BitmapFont camFont;
    public TextureRegionDrawable regionDrawable158;
    public TextureRegionDrawable regionDrawable159;
    public NinePatchDrawable patchDrawable29;
    public TextureRegionDrawable regionDrawable160;
    public TextureRegionDrawable regionDrawable161;
    public TextureRegionDrawable regionDrawable162;
    public NinePatchDrawable patchDrawable30;
    public NinePatchDrawable patchDrawable31;
    public NinePatchDrawable patchDrawable32;
    public TextureRegionDrawable regionDrawable163;
    public TextureRegionDrawable regionDrawable164;
    public TextureRegionDrawable regionDrawable165;
    public TextureRegionDrawable regionDrawable166;
    public TextureRegionDrawable regionDrawable167;
    public TextureRegionDrawable regionDrawable168;
    public TextureRegionDrawable regionDrawable169;
    public TextureRegionDrawable regionDrawable170;
    public TextureRegionDrawable regionDrawable171;
    public TextureRegionDrawable regionDrawable172;
    public TextureRegionDrawable regionDrawable173;
    public TextureRegionDrawable regionDrawable174;
    public TextureRegionDrawable regionDrawable175;
    public TextureRegionDrawable regionDrawable176;
    public TextureRegionDrawable regionDrawable177;
    public TextureRegionDrawable regionDrawable178;
    public TextureRegionDrawable regionDrawable179;
    public TextureRegionDrawable regionDrawable180;
    public TextureRegionDrawable regionDrawable181;
    public TextureRegionDrawable regionDrawable182;
    public TextureRegionDrawable regionDrawable183;
    public NinePatchDrawable patchDrawable33;
    public TextureRegionDrawable regionDrawable184;
    public NinePatchDrawable patchDrawable34;
    public TextureRegionDrawable regionDrawable185;
    public TextureRegionDrawable regionDrawable186;
    public TextureRegionDrawable regionDrawable187;
    public TextureRegionDrawable regionDrawable188;
    public TextureRegionDrawable regionDrawable189;
    public TextureRegionDrawable regionDrawable190;
    public TextureRegionDrawable regionDrawable191;
    public TextureRegionDrawable regionDrawable192;
    public TextureRegionDrawable regionDrawable193;
    public TextureRegionDrawable regionDrawable194;
    public TextureRegionDrawable regionDrawable195;
    public TextureRegionDrawable regionDrawable196;
    public TextureRegionDrawable regionDrawable197;
    public TextureRegionDrawable regionDrawable198;
    public TextureRegionDrawable regionDrawable199;
    public TextureRegionDrawable regionDrawable200;
    public TextureRegionDrawable regionDrawable201;
    public TextureRegionDrawable regionDrawable202;
    public TextureRegionDrawable regionDrawable203;
    public BitmapFont smsFont2;
    public TextureRegionDrawable regionDrawable204;
    public TextureRegionDrawable regionDrawable205;
    public TextureRegionDrawable regionDrawable206;
    public TextureRegionDrawable regionDrawable207;
    public TextureRegionDrawable regionDrawable208;
    public TextureRegionDrawable regionDrawable209;
    public TextureRegionDrawable regionDrawable210;
    public TextureRegionDrawable regionDrawable211;
    public TextureRegionDrawable regionDrawable212;
    public TextureRegionDrawable regionDrawable213;
    public TextureAtlas.AtlasRegion addUserRegion;
    public TextureAtlas.AtlasRegion atlasRegion20;
    public TextureAtlas.AtlasRegion addIconRegion;
    public TextureAtlas.AtlasRegion atlasRegion22;
    public TextureRegionDrawable giftDrawable;
    public TextureAtlas.AtlasRegion atlasRegion23;
    public TextureAtlas.AtlasRegion atlasRegion24;
    public TextureRegionDrawable chatDrawable;
    public TextureAtlas.AtlasRegion arrowRegion;
    public TextureAtlas.AtlasRegion atlasRegion26;
    public TextureAtlas.AtlasRegion atlasRegion27;
    public TextureAtlas.AtlasRegion atlasRegion28;
    public TextureAtlas.AtlasRegion atlasRegion29;
    public TextureAtlas.AtlasRegion atlasRegion30;
    public TextureAtlas.AtlasRegion atlasRegion31;
    public TextureAtlas.AtlasRegion atlasRegion32;
    public TextureRegionDrawable checkMarkIcon;
    public TextureRegionDrawable regionDrawable216;
    public TextureRegionDrawable regionDrawable217;
    public TextureRegionDrawable regionDrawable218;
    public TextureRegionDrawable regionDrawable219;
    public TextureRegionDrawable regionDrawable220;
    public TextureRegionDrawable regionDrawable221;
    public TextureRegionDrawable regionDrawable222;
    public TextureRegionDrawable regionDrawable223;
    public TextureRegionDrawable regionDrawable224;
    public TextureRegionDrawable regionDrawable225;
    public TextureRegionDrawable regionDrawable226;
    public TextureRegionDrawable exchangeRateBgDrawable;
    public TextureRegionDrawable regionDrawable228;
    public NinePatchDrawable patchDrawable36;
    public NinePatchDrawable patchDrawable37;
    public TextureRegionDrawable regionDrawable230;
    public TextureRegionDrawable regionDrawable231;
    public TextureRegionDrawable regionDrawable232;
    public TextureRegionDrawable regionDrawable233;
    public TextureRegionDrawable regionDrawable234;
    public TextureRegionDrawable regionDrawable235;
    public TextureRegionDrawable regionDrawable236;
    public TextureRegionDrawable regionDrawable237;
    public BitmapFont font4;
    public TextureAtlas.AtlasRegion atlasRegion34;
    public TextureAtlas.AtlasRegion atlasRegion35;
    public TextureAtlas.AtlasRegion atlasRegion36;
    public TextureAtlas.AtlasRegion atlasRegion37;
    public TextureAtlas.AtlasRegion atlasRegion38;
    public TextureAtlas.AtlasRegion atlasRegion39;
    public TextureAtlas.AtlasRegion atlasRegion40;
    public TextureAtlas.AtlasRegion atlasRegion41;
    public TextureAtlas.AtlasRegion atlasRegion42;
    public TextureAtlas.AtlasRegion arrowDownRegion;
    public TextureAtlas.AtlasRegion arrowUpRegion;
    public TextureAtlas.AtlasRegion atlasRegion45;
    public NinePatchDrawable banChoiBgDrawable;
    public TextureAtlas.AtlasRegion atlasRegion46;
    public TextureAtlas.AtlasRegion atlasRegion47;
    public TextureAtlas.AtlasRegion atlasRegion48;
    public TextureAtlas.AtlasRegion atlasRegion49;
    public TextureAtlas.AtlasRegion[] atlasRegions2;
    /**
     * This is a raw NinePatch, not a Drawable. Scene2d widgets that take a Drawable need it
     * wrapped, for example in a NinePatchDrawable, before use. Drawing it directly requires a
     * Batch and explicit bounds.
     */
    public NinePatch bancoPatch;
    public TextureRegionDrawable banChoiDuoiBgDrawable;
    public TextureRegionDrawable banChoiTrenBgDrawable;
    public TextureRegionDrawable flareDrawable;
    public TextureRegionDrawable lightDrawable;
    public TextureRegionDrawable playDrawable;
    public TextureRegionDrawable pauseDrawable;
    public TextureRegionDrawable banChoiQuickBetBgDrawable;
    /**
     * These three regions are stored separately rather than as one NinePatch. Code combining them
     * has to place the left, center and right pieces itself, and only the center piece should be
     * stretched to fill the width between the ends.
     */
    public TextureAtlas.AtlasRegion quickBetLeftPatchRegion;
    public TextureAtlas.AtlasRegion quickBetCenterPatchRegion;
    public TextureAtlas.AtlasRegion quickBetRightPatchRegion;
    public TextureRegionDrawable banChoiLogoWinDrawable;
    public TextureRegionDrawable bkgChuDrawable;
    public NinePatchDrawable patchDrawable38;
    public NinePatchDrawable patchDrawable39;
    public NinePatchDrawable patchDrawable40;
    public NinePatchDrawable patchDrawable41;
    public NinePatchDrawable patchDrawable42;
    public TextureRegionDrawable bkgCuocChapDuoiDrawable;
    public NinePatchDrawable patchDrawable43;
    public NinePatchDrawable patchDrawable44;
    public NinePatchDrawable patchDrawable45;
    public NinePatchDrawable patchDrawable46;
    public NinePatchDrawable patchDrawable47;
    public TextureRegionDrawable bkgCuocChapTrenDrawable;
    public TextureRegionDrawable bkgDoiKqDrawable;
    public TextureRegionDrawable bkgGameCuocDrawable;
    public TextureRegionDrawable bkgHoaDrawable;
    public TextureRegionDrawable bkgKhachDrawable;
    public NinePatchDrawable blueBorderDrawable;
    public TextureAtlas.AtlasRegion board1Region;
    public TextureAtlas.AtlasRegion board2Region;
    public TextureAtlas.AtlasRegion advisorRegion;
    public TextureAtlas.AtlasRegion atlasRegion55;
    public BitmapFont defaultEmoticonFont;
    public TextureAtlas.AtlasRegion[] animalRegions;
    public TextureAtlas.AtlasRegion buttonBgGreenRegion;
    public TextureAtlas.AtlasRegion buttonBgBlueRegion;
    /**
     * Tiled like dominoTiledBg above. The source region should be sized as one tile, because the
     * drawable never scales it.
     */
    public TiledDrawable tiledDrawable1;
    public TiledDrawable tiledDrawable2;
    /**
     * A NinePatch stretches only its middle row and column, while the corners keep their pixel
     * size. Drawing it smaller than the sum of its fixed edges makes the corners overlap.
     */
    public NinePatch ninePatch1;
    public TextureAtlas.AtlasRegion atlasRegion58;
    public NinePatchDrawable loseBorder;
    public TextureRegionDrawable profileFriendDrawable;
    public TextureRegionDrawable profileBlockDrawable;
    public NinePatchDrawable profileNinePatch5;
    public TextureRegionDrawable profileTravelerIcon;
    public NinePatchDrawable profileNinePatch6;
    public Array<TextureRegion> regionArray1;
    public NinePatchDrawable profileNinePatch7;
    public NinePatchDrawable profileNinePatch19;
    public NinePatchDrawable patchDrawable48;
    public NinePatchDrawable patchDrawable49;
    public NinePatchDrawable patchDrawable50;
    public NinePatchDrawable patchDrawable51;
    public NinePatchDrawable patchDrawable52;
    public NinePatchDrawable patchDrawable53;
    public TextureRegionDrawable profile3RdMessIconDrawable;
    public TextureRegionDrawable profileNewMessIconDrawable;
    public TextureRegionDrawable profileAboutMeIconDrawable;
    public TextureRegionDrawable profileNapTheIconDrawable;
    public TextureRegionDrawable profileChinhSachChuyenTienIconDrawable;
    public TextureAtlas.AtlasRegion[] atlasRegions3;
    /**
     * Plain NinePatch instances are mutable; their color and scale can be changed in place. A
     * change made through this field shows up everywhere the same instance is drawn.
     */
    public NinePatch customNinePatch;
    public NinePatch ninePatch2;
    public NinePatch ninePatch3;
    public NinePatch ninePatch4;
    public TextureAtlas.AtlasRegion atlasRegion73;
    public TextureAtlas.AtlasRegion atlasRegion74;
    public TextureAtlas.AtlasRegion atlasRegion75;
    public TextureAtlas.AtlasRegion atlasRegion76;
    public TextureAtlas.AtlasRegion atlasRegion77;
    public TextureAtlas.AtlasRegion atlasRegion78;
    public TextureAtlas.AtlasRegion atlasRegion79;
    public TextureAtlas.AtlasRegion atlasRegion80;
    public TextureAtlas.AtlasRegion atlasRegion81;
    public TextureAtlas.AtlasRegion atlasRegion82;
    public TextureAtlas.AtlasRegion atlasRegion83;
    public TextureAtlas.AtlasRegion atlasRegion84;
    public TextureAtlas.AtlasRegion atlasRegion85;
    public TextureAtlas.AtlasRegion[] atlasRegions4;
    public BitmapFont moneyFont;
    public NinePatchDrawable patchDrawable54;
    public NinePatchDrawable patchDrawable55;
    public TextureRegionDrawable regionDrawable253;
    public TextureRegionDrawable regionDrawable254;
    public TextureRegionDrawable regionDrawable255;
    public TextureRegionDrawable regionDrawable256;
    public TextureRegionDrawable regionDrawable257;
    public TextureRegionDrawable regionDrawable258;
    public TextureRegionDrawable regionDrawable259;
    public NinePatchDrawable patchDrawable56;
    public TextureRegionDrawable regionDrawable260;
    public NinePatchDrawable patchDrawable57;
    public TextureRegionDrawable regionDrawable261;
    public TextureRegionDrawable regionDrawable262;
    public TextureRegionDrawable regionDrawable263;
    public TextureRegionDrawable regionDrawable264;
    public TextureRegionDrawable regionDrawable265;
    public TextureRegionDrawable regionDrawable266;
    public TextureRegionDrawable regionDrawable267;
    public TextureRegionDrawable regionDrawable268;
    public TextureRegionDrawable regionDrawable269;
    public TextureRegionDrawable regionDrawable270;
    public TextureRegionDrawable regionDrawable271;
    public TextureRegionDrawable regionDrawable272;
    public TextureRegionDrawable regionDrawable273;
    public TextureRegionDrawable regionDrawable274;
    public TextureRegionDrawable regionDrawable275;
    public TextureRegionDrawable regionDrawable276;
    public TextureRegionDrawable regionDrawable277;
    public TextureRegionDrawable regionDrawable278;
    /**
     * Declared as a NinePatchDrawable, so it stretches by its nine-patch splits. Code that expects
     * a TextureRegionDrawable here will not compile against this type.
     */
    public NinePatchDrawable regionDrawable285;
    public TextureRegionDrawable cakeIcon;
    public TextureRegionDrawable cakePartCheckedDrawable;
    /**
     * Also a NinePatchDrawable. Its minimum size comes from the patch's fixed edges, not from a
     * single region's size.
     */
    public NinePatchDrawable regionDrawable289;
    public NinePatchDrawable patchDrawable58;
    public TextureRegionDrawable imgGunBossDrawable;
    public TextureRegionDrawable playButtonIconDrawable;
    /**
     * Fields are not declared in numeric or alphabetical order. Look them up by name, not by
     * position in this list.
     */
    public TextureRegionDrawable regionDrawable279;
}
