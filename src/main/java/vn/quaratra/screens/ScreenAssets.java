package vn.quaratra.screens;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import vn.me.a.screen.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.utils.ArrayMap;
import vn.quaririx.iwin.GameId;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import com.badlogic.gdx.graphics.Pixmap;
import vn.quaratra.screens.ui.EmoticonParser;
import vn.quaratra.services.SoundManager;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardDealer;
import vn.me.a.screen.AbstractScreen;

/**
 * Holds the fonts, drawables, atlas regions, skin and particle effects
 * used by the screens.
 */
public class ScreenAssets extends AssetLoader {
	/**
	 * No field in this class has an initializer, and nothing here assigns one. Every reference
	 * field is null, every int is 0 and every boolean is false until the loading code sets it, so
	 * nothing may be read before loading has run. A TextureRegionDrawable takes its minimum width
	 * and height from its region. It only references the region's texture and never disposes it.
	 */
	public TextureRegionDrawable regionDrawable1;
	/**
	 * Scale set through getData().setScale() changes every later draw with this font. Changing a
	 * shared font therefore resizes all text that uses it, not just one label.
	 */
	public BitmapFont font1;

	/**
	 * The enum is nested and private, so only this class can name it. Its constants are lowercase,
	 * so valueOf() needs that exact spelling. ordinal() follows declaration order, so inserting a
	 * constant in the middle shifts every later ordinal.
	 */
	private enum ScreenType {
		loginscreen, mainscreen, otherscreen, gamescreen, gamescreenbaucua,
		gamescreenbinh, gamescreencards, gamescreencaro, gamescreencotuong,
		gamescreencovua, gamescreencuocchap, gamescreendomino,
		gamescreenpoker, gamescreenteris, gamescreentienlen,
		gamescreenvongxoay, gamescreenliengxito, gamescreentuxi
	}
	public BitmapFont font2;
	public BitmapFont font3;
	public BitmapFont font4;
	public BitmapFont font5;
	public TextureRegionDrawable regionDrawable2;
	public TextureRegionDrawable regionDrawable3;
	public TextureRegionDrawable regionDrawable4;
	public TextureRegionDrawable regionDrawable5;
	public TextureRegionDrawable regionDrawable6;
	public TextureRegionDrawable regionDrawable7;
	public TextureRegionDrawable regionDrawable8;
	public TextureRegionDrawable regionDrawable9;
	public TextureRegionDrawable regionDrawable10;
	public TextureRegionDrawable regionDrawable11;
	public int value1;
	public int value2;
	/**
	 * This stays null, not empty, until it is assigned. Once created, its length is fixed, so
	 * indexes must stay below that length.
	 */
	public TextureRegion[] regionArray1;
	/**
	 * An AtlasRegion shares the atlas texture. It becomes unusable once that atlas is disposed. If
	 * whitespace was stripped during packing, the packed size can be smaller than originalWidth
	 * and originalHeight, and offsetX and offsetY place it back within the original size.
	 */
	public TextureAtlas.AtlasRegion region1;
	public TextureAtlas.AtlasRegion region2;
	/**
	 * A NinePatch keeps its four corners at their size and stretches only the edges and centre. It
	 * cannot be drawn smaller than the sum of its borders without the corners overlapping.
	 */
	public NinePatch transparentImage;
	public TextureRegionDrawable regionDrawable12;
	public TextureRegion[] regionArray2;
	public TextureRegionDrawable regionDrawable13;
	public TextureRegionDrawable regionDrawable14;
	public TextureRegionDrawable regionDrawable15;
	/**
	 * The minimum size comes from the patch borders, and scene2d layouts do not shrink an actor
	 * below it. Like the region drawables, this drawable does not own its texture.
	 */
	public NinePatchDrawable patchDrawable1;
	public NinePatchDrawable patchDrawable2;
	public NinePatchDrawable patchDrawable3;
	public NinePatchDrawable patchDrawable4;
	public NinePatchDrawable patchDrawable5;
	public NinePatchDrawable patchDrawable6;
	public NinePatchDrawable patchDrawable7;
	public NinePatchDrawable patchDrawable8;
	public NinePatchDrawable patchDrawable9;
	public NinePatchDrawable patchDrawable10;
	public NinePatchDrawable patchDrawable11;
	public NinePatchDrawable patchDrawable12;
	public NinePatchDrawable patchDrawable13;
	public NinePatchDrawable patchDrawable14;
	public TextureRegionDrawable regionDrawable16;
	public NinePatchDrawable patchDrawable15;
	public NinePatchDrawable patchDrawable16;
	public NinePatchDrawable patchDrawable17;
	public NinePatchDrawable patchDrawable18;
	public NinePatchDrawable patchDrawable19;
	public NinePatchDrawable patchDrawable20;
	public NinePatchDrawable patchDrawable21;
	public NinePatchDrawable patchDrawable22;
	public NinePatchDrawable patchDrawable23;
	public NinePatchDrawable patchDrawable24;
	public TextureRegionDrawable regionDrawable17;
	public NinePatchDrawable patchDrawable25;
	public TextureRegionDrawable regionDrawable18;
	public NinePatchDrawable patchDrawable26;
	public TextureRegionDrawable regionDrawable19;
	public TextureRegionDrawable regionDrawable20;
	public TextureRegionDrawable regionDrawable21;
	public TextureRegionDrawable regionDrawable22;
	public TextureRegionDrawable regionDrawable23;
	public NinePatchDrawable patchDrawable27;
	public TextureRegionDrawable regionDrawable24;
	public TextureRegionDrawable regionDrawable25;
	public TextureRegionDrawable regionDrawable26;
	/**
	 * Skin.dispose() disposes every Disposable resource registered in the skin, including fonts
	 * and atlases added to it. Disposing one of those resources separately as well disposes it
	 * twice.
	 */
	public Skin skin;
	public boolean flag1;
	/**
	 * A ParticleEffect keeps one set of emitter state. It must be started, then updated with the
	 * frame delta and drawn every frame. One field can therefore show only one running copy at a
	 * time. Simultaneous copies need new ParticleEffect(effect) or a ParticleEffectPool.
	 */
	public ParticleEffect effect1;
	public ParticleEffect effect2;
	public ParticleEffect effect3;
	public ParticleEffect effect4;
	public ParticleEffect effect5;
	public ParticleEffect effect6;
	public ParticleEffect effect7;
	public ParticleEffect effect8;
	public ParticleEffect effect9;
	public ParticleEffect effect10;
	public ParticleEffect effect11;
	public TextureRegionDrawable regionDrawable27;
	public TextureRegionDrawable regionDrawable28;
	public BitmapFont boldFont;
	public NinePatchDrawable patchDrawable28;
	public NinePatchDrawable patchDrawable29;
	public TextureRegionDrawable regionDrawable29;
	public NinePatchDrawable patchDrawable30;
	public TextureRegionDrawable regionDrawable30;
	public NinePatchDrawable patchDrawable31;
	public NinePatchDrawable patchDrawable32;
	public NinePatchDrawable patchDrawable33;
	public TextureRegionDrawable regionDrawable31;
	public TextureRegionDrawable regionDrawable32;
	public NinePatchDrawable patchDrawable34;
	public NinePatchDrawable patchDrawable35;
	public TextureRegionDrawable regionDrawable33;
	public TextureRegionDrawable regionDrawable34;
	public NinePatchDrawable patchDrawable36;
	public TextureRegionDrawable regionDrawable35;
	public NinePatchDrawable patchDrawable37;
	public NinePatchDrawable patchDrawable38;
	public TextureRegionDrawable regionDrawable36;
	public NinePatchDrawable patchDrawable39;
	public NinePatchDrawable patchDrawable40;
	public NinePatchDrawable patchDrawable41;
	public NinePatchDrawable patchDrawable42;
	public NinePatchDrawable patchDrawable43;
	public NinePatchDrawable patchDrawable44;
	public TextureRegionDrawable regionDrawable37;
	public NinePatchDrawable patchDrawable45;
	public NinePatchDrawable patchDrawable46;
	public NinePatchDrawable patchDrawable47;
	public NinePatchDrawable patchDrawable48;
	public NinePatchDrawable patchDrawable49;
	public NinePatchDrawable patchDrawable50;
	public NinePatchDrawable patchDrawable51;
	public NinePatchDrawable patchDrawable52;
	public NinePatchDrawable patchDrawable53;
	public NinePatchDrawable patchDrawable54;
	public NinePatchDrawable patchDrawable55;
	public NinePatchDrawable patchDrawable56;
	public NinePatchDrawable patchDrawable57;
	public NinePatchDrawable patchDrawable58;
	public NinePatchDrawable patchDrawable59;
	public NinePatchDrawable patchDrawable60;
	public NinePatchDrawable patchDrawable61;
	public NinePatchDrawable patchDrawable62;
	public NinePatchDrawable patchDrawable63;
	public NinePatchDrawable patchDrawable64;
	public TextureRegionDrawable regionDrawable38;
	public NinePatchDrawable patchDrawable65;
	public NinePatchDrawable patchDrawable66;
	public TextureRegionDrawable regionDrawable39;
	public NinePatchDrawable patchDrawable67;
	public NinePatchDrawable patchDrawable68;
	public BitmapFont font6;
	public TextureRegionDrawable regionDrawable40;
	public TextureRegionDrawable regionDrawable41;
	public TextureAtlas.AtlasRegion region3;
	public TextureAtlas.AtlasRegion region4;
	public NinePatch transparentBg;
	public NinePatchDrawable patchDrawable69;
	public TextureRegionDrawable regionDrawable42;
	public TextureRegionDrawable regionDrawable43;
	public TextureRegionDrawable regionDrawable44;
	public TextureRegionDrawable regionDrawable45;
	public TextureRegionDrawable regionDrawable46;
	public TextureRegionDrawable regionDrawable47;
	public TextureRegionDrawable regionDrawable48;
	public TextureRegionDrawable regionDrawable49;
	public TextureRegionDrawable regionDrawable50;
	public TextureRegionDrawable regionDrawable51;
	public TextureRegionDrawable regionDrawable52;
	public TextureRegionDrawable regionDrawable53;
	public TextureRegionDrawable regionDrawable54;
	public TextureRegionDrawable regionDrawable55;
	public TextureRegionDrawable regionDrawable56;
	public TextureRegionDrawable regionDrawable57;
	/**
	 * A Texture holds GPU memory that the garbage collector does not free. It is released only by
	 * dispose(). It has to be created, drawn and disposed on the thread that owns the GL context,
	 * normally the libGDX render thread, and drawing it after dispose() is invalid.
	 */
	public Texture texture1;
	public Texture texture2;
	public Texture texture3;
	public Texture texture4;
	public TextureRegionDrawable regionDrawable58;
	public TextureRegionDrawable regionDrawable59;
	public TextureRegionDrawable regionDrawable60;
	public NinePatchDrawable patchDrawable70;
	public NinePatchDrawable patchDrawable71;
	public NinePatchDrawable patchDrawable72;
	public NinePatchDrawable patchDrawable73;
	public NinePatchDrawable patchDrawable74;
	public TextureRegionDrawable regionDrawable61;
	public NinePatchDrawable patchDrawable75;
	public NinePatchDrawable patchDrawable76;
	public NinePatchDrawable patchDrawable77;
	public NinePatchDrawable patchDrawable78;
	public NinePatchDrawable patchDrawable79;
	public NinePatchDrawable patchDrawable80;
	public NinePatchDrawable patchDrawable81;
	public NinePatchDrawable patchDrawable82;
	public TextureRegionDrawable regionDrawable62;
	public TextureRegionDrawable regionDrawable63;
	public TextureAtlas.AtlasRegion region5;
	public TextureAtlas.AtlasRegion region6;
	public TextureAtlas.AtlasRegion region7;
	public TextureRegionDrawable regionDrawable64;
	public TextureRegionDrawable regionDrawable65;
	public TextureAtlas.AtlasRegion region8;
	public TextureRegionDrawable regionDrawable66;
	public BitmapFont font7;
	public TextureRegionDrawable regionDrawable67;
	public TextureRegionDrawable regionDrawable68;
	public TextureRegionDrawable regionDrawable69;
	public TextureRegionDrawable regionDrawable70;
	public TextureRegionDrawable regionDrawable71;
	public TextureRegionDrawable regionDrawable72;
	public TextureRegionDrawable regionDrawable73;
	public TextureRegionDrawable regionDrawable74;
	public TextureRegionDrawable regionDrawable75;
	public TextureRegionDrawable regionDrawable76;
	public TextureRegionDrawable regionDrawable77;
	public TextureRegionDrawable regionDrawable78;
	public TextureRegionDrawable regionDrawable79;
	public TextureRegionDrawable regionDrawable80;
	public TextureRegionDrawable regionDrawable81;
	public TextureRegionDrawable regionDrawable82;
	public TextureRegionDrawable regionDrawable83;
	public TextureRegionDrawable regionDrawable84;
	public TextureRegionDrawable regionDrawable85;
	public TextureRegionDrawable regionDrawable86;
	public NinePatchDrawable patchDrawable83;
	public TextureRegionDrawable regionDrawable87;
	public TextureRegionDrawable regionDrawable88;
	public TextureRegionDrawable regionDrawable89;
	public TextureRegionDrawable regionDrawable90;
	public TextureRegionDrawable regionDrawable91;
	/**
	 * The libGDX Array grows as items are added and keeps insertion order. This field stays null,
	 * not empty, until it is assigned, so size must not be read before then.
	 */
	public Array<TextureRegion> regionList1;
	public Array<TextureRegion> regionList2;
	public Array<TextureRegion> regionList3;
	public Array<TextureRegion> regionList4;
	public Array<TextureRegion> regionList5;
	/**
	 * This field is not volatile. A write made on another thread may never be seen by the render
	 * thread, so it is only reliable when read and written on the same thread.
	 */
	public boolean isBusyBackgroundAnimation;
	public TextureRegionDrawable regionDrawable92;
	public TextureRegionDrawable regionDrawable93;
	public TextureRegionDrawable regionDrawable94;
	public TextureRegionDrawable regionDrawable95;
	public TextureRegionDrawable regionDrawable96;
	public TextureRegionDrawable regionDrawable97;
	public TextureRegionDrawable regionDrawable98;
	public TextureRegionDrawable regionDrawable99;
	public TextureRegionDrawable regionDrawable100;
	public TextureRegionDrawable regionDrawable101;
	public TextureRegionDrawable regionDrawable102;
	public TextureRegionDrawable regionDrawable103;
	public TextureRegionDrawable regionDrawable104;
	public TextureRegionDrawable regionDrawable105;
	public TextureRegionDrawable regionDrawable106;
	public TextureRegionDrawable regionDrawable107;
	public TextureRegionDrawable regionDrawable108;
	public TextureRegionDrawable regionDrawable109;
	public TextureRegionDrawable regionDrawable110;
	public TextureRegionDrawable regionDrawable111;
	public BitmapFont font8;
	public TextureRegionDrawable regionDrawable112;
	public TextureRegionDrawable regionDrawable113;
	public NinePatchDrawable patchDrawable84;
	public NinePatchDrawable patchDrawable85;
	public NinePatchDrawable patchDrawable86;
	public NinePatchDrawable patchDrawable87;
	public NinePatchDrawable patchDrawable88;
	public NinePatchDrawable patchDrawable89;
	public TextureRegionDrawable regionDrawable114;
	public TextureRegionDrawable regionDrawable115;
	public TextureRegionDrawable regionDrawable116;
	public TextureRegionDrawable regionDrawable117;
	public NinePatchDrawable patchDrawable90;
	public TextureRegionDrawable regionDrawable118;
	public NinePatchDrawable patchDrawable91;
	public NinePatchDrawable patchDrawable92;
	public NinePatchDrawable patchDrawable93;
	public NinePatchDrawable patchDrawable94;
	public NinePatchDrawable patchDrawable95;
	public TextureRegionDrawable regionDrawable119;
	public NinePatchDrawable patchDrawable96;
	public NinePatchDrawable patchDrawable97;
	public TextureRegionDrawable regionDrawable120;
	public TextureRegionDrawable regionDrawable121;
	public TextureRegionDrawable regionDrawable122;
	public TextureRegionDrawable regionDrawable123;
	public NinePatchDrawable patchDrawable98;
	public TextureRegionDrawable regionDrawable124;
	public TextureRegionDrawable regionDrawable125;
	public TextureRegionDrawable regionDrawable126;
	public TextureRegionDrawable regionDrawable127;
	public TextureRegionDrawable regionDrawable128;
	public TextureRegionDrawable regionDrawable129;
	public TextureRegionDrawable regionDrawable130;
	public TextureRegionDrawable regionDrawable131;
	public TextureRegionDrawable regionDrawable132;
	public TextureRegionDrawable regionDrawable133;
	public TextureRegionDrawable regionDrawable134;
	public TextureRegionDrawable regionDrawable135;
	public TextureRegionDrawable regionDrawable136;
	public TextureRegionDrawable regionDrawable137;
	public TextureRegionDrawable regionDrawable138;
	public TextureRegionDrawable regionDrawable139;
	public TextureRegionDrawable regionDrawable140;
	public TextureRegionDrawable regionDrawable141;
	public TextureRegionDrawable regionDrawable142;
	public TextureRegionDrawable regionDrawable143;
	public TextureRegionDrawable regionDrawable144;
	public TextureRegionDrawable regionDrawable145;
	public TextureRegionDrawable regionDrawable146;
	public TextureRegionDrawable regionDrawable147;
	public NinePatchDrawable patchDrawable99;
	public BitmapFont font9;
	public TextureRegionDrawable regionDrawable148;
	public TextureRegionDrawable regionDrawable149;
	public TextureRegionDrawable regionDrawable150;
	public NinePatchDrawable patchDrawable100;
	public NinePatchDrawable patchDrawable101;
	public NinePatchDrawable patchDrawable102;
	public NinePatchDrawable patchDrawable103;
	public NinePatchDrawable patchDrawable104;
	public NinePatchDrawable patchDrawable105;
	public TextureRegionDrawable regionDrawable151;
	public NinePatchDrawable patchDrawable106;
	public NinePatchDrawable patchDrawable107;
	public TextureRegionDrawable regionDrawable152;
	public NinePatchDrawable patchDrawable108;
	public NinePatchDrawable patchDrawable109;
	public TextureRegionDrawable regionDrawable153;
	public NinePatchDrawable patchDrawable110;
	public NinePatchDrawable patchDrawable111;
	public TextureRegionDrawable regionDrawable154;
	public TextureRegionDrawable regionDrawable155;
	public TextureRegionDrawable regionDrawable156;
	public TextureRegionDrawable regionDrawable157;
	public TextureRegionDrawable regionDrawable158;
	public TextureRegionDrawable regionDrawable159;
	public TextureRegionDrawable regionDrawable160;
	public NinePatchDrawable patchDrawable112;
	public TextureRegionDrawable regionDrawable161;
	public NinePatchDrawable patchDrawable113;
	public NinePatchDrawable patchDrawable114;
	public TextureRegionDrawable regionDrawable162;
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
	public TextureRegionDrawable regionDrawable184;
	public BitmapFont font10;
	public TextureRegionDrawable regionDrawable185;
	public NinePatchDrawable patchDrawable115;
	public NinePatchDrawable patchDrawable116;
	public TextureRegionDrawable regionDrawable186;
	public TextureRegionDrawable regionDrawable187;
	public TextureRegionDrawable regionDrawable188;
	public NinePatchDrawable patchDrawable117;
	public boolean flag2;
	/**
	 * This array stays null until it is assigned. Its entries start null too, and each index must
	 * be filled before it is drawn.
	 */
	public TextureRegionDrawable[] drawables;
	public TextureRegionDrawable regionDrawable189;
	public NinePatchDrawable patchDrawable118;
	public TextureRegionDrawable regionDrawable190;
	public TextureRegionDrawable regionDrawable191;
	public NinePatchDrawable patchDrawable119;
	public NinePatchDrawable patchDrawable120;
	public TextureRegionDrawable regionDrawable192;
	public TextureRegionDrawable regionDrawable193;
	public TextureRegionDrawable regionDrawable194;
	public TextureRegionDrawable regionDrawable195;
	public NinePatchDrawable patchDrawable121;
	public TextureRegionDrawable regionDrawable196;
	public TextureRegionDrawable regionDrawable197;
	public TextureRegionDrawable regionDrawable198;
	public NinePatchDrawable patchDrawable122;
	public NinePatchDrawable patchDrawable123;
	public TextureRegionDrawable regionDrawable199;
	public NinePatchDrawable patchDrawable124;
	public TextureRegionDrawable regionDrawable200;
	public TextureRegionDrawable regionDrawable201;
	public TextureRegionDrawable regionDrawable202;
	public TextureRegionDrawable regionDrawable203;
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
	public TextureRegionDrawable regionDrawable214;
	public TextureRegionDrawable regionDrawable215;
	public TextureRegionDrawable regionDrawable216;
	public TextureRegionDrawable regionDrawable217;
	public TextureRegionDrawable regionDrawable218;
	public TextureRegionDrawable regionDrawable219;
	public TextureRegionDrawable regionDrawable220;
	public TextureRegionDrawable regionDrawable221;
	public NinePatchDrawable patchDrawable125;
	public TextureRegionDrawable regionDrawable222;
	public TextureRegionDrawable regionDrawable223;
	public BitmapFont font11;
	public TextureRegionDrawable regionDrawable224;
	public TextureRegionDrawable regionDrawable225;
	public TextureRegionDrawable regionDrawable226;
	public TextureRegionDrawable regionDrawable227;
	public TextureRegionDrawable regionDrawable228;
	public TextureRegionDrawable regionDrawable229;
	public TextureRegionDrawable regionDrawable230;
	public TextureRegionDrawable regionDrawable231;
	public TextureRegionDrawable regionDrawable232;
	public TextureRegionDrawable regionDrawable233;
	public TextureRegionDrawable regionDrawable234;
	public TextureRegionDrawable regionDrawable235;
	public TextureRegionDrawable regionDrawable236;
	public TextureRegionDrawable regionDrawable237;
	public TextureRegionDrawable regionDrawable238;
	public TextureRegionDrawable regionDrawable239;
	public TextureRegionDrawable regionDrawable240;
	public TextureRegionDrawable regionDrawable241;
	public TextureRegionDrawable regionDrawable242;
	public TextureRegionDrawable regionDrawable243;
	public NinePatchDrawable patchDrawable126;
	public TextureRegionDrawable regionDrawable244;
	public TextureRegionDrawable regionDrawable245;
	public TextureRegionDrawable regionDrawable246;
	public TextureRegionDrawable regionDrawable247;
	public TextureRegionDrawable regionDrawable248;
	public TextureRegionDrawable regionDrawable249;
	public TextureRegionDrawable regionDrawable250;
	public TextureRegionDrawable regionDrawable251;
	public TextureRegionDrawable regionDrawable252;
	public TextureRegionDrawable regionDrawable253;
	public NinePatchDrawable patchDrawable127;
	public NinePatchDrawable patchDrawable128;
	public NinePatchDrawable patchDrawable129;
	public TextureRegionDrawable regionDrawable254;
	public TextureRegionDrawable regionDrawable255;
	public TextureRegionDrawable regionDrawable256;
	public TextureRegionDrawable regionDrawable257;
	public TextureRegionDrawable regionDrawable258;
	public TextureRegionDrawable regionDrawable259;
	public TextureRegionDrawable regionDrawable260;
	public TextureRegionDrawable regionDrawable261;
	public TextureRegionDrawable regionDrawable262;
	public NinePatchDrawable patchDrawable130;
	public TextureRegionDrawable regionDrawable263;
	public TextureRegionDrawable regionDrawable264;
	public TextureRegionDrawable regionDrawable265;
	public TextureRegionDrawable regionDrawable266;
	public TextureRegionDrawable regionDrawable267;
	public TextureRegionDrawable regionDrawable268;
	public TextureRegionDrawable regionDrawable269;
	public TextureRegionDrawable regionDrawable270;
	public BitmapFont font12;
	public NinePatchDrawable patchDrawable131;
	public TextureRegionDrawable regionDrawable271;
	public TextureRegionDrawable regionDrawable272;
	public NinePatchDrawable patchDrawable132;
	public TextureRegionDrawable regionDrawable273;
	public TextureRegionDrawable regionDrawable274;
	public NinePatchDrawable patchDrawable133;
	public TextureRegionDrawable regionDrawable275;
	public TextureRegionDrawable regionDrawable276;
	public TextureRegionDrawable regionDrawable277;
	public TextureRegionDrawable regionDrawable278;
	public TextureRegionDrawable regionDrawable279;
	public TextureRegionDrawable regionDrawable280;
	public TextureRegionDrawable regionDrawable281;
	public TextureRegionDrawable regionDrawable282;
	public NinePatchDrawable patchDrawable134;
	public boolean flag3;
	public TextureRegionDrawable regionDrawable283;
	public TextureRegionDrawable regionDrawable284;
	public TextureRegionDrawable regionDrawable285;
	public TextureRegionDrawable regionDrawable286;
	public TextureRegionDrawable regionDrawable287;
	public NinePatchDrawable patchDrawable135;
	public NinePatchDrawable patchDrawable136;
	public NinePatchDrawable patchDrawable137;
	public NinePatchDrawable patchDrawable138;
	public TextureRegionDrawable regionDrawable288;
	public TextureRegionDrawable regionDrawable289;
	public TextureRegionDrawable regionDrawable290;
	public TextureRegionDrawable regionDrawable291;
	public TextureRegionDrawable regionDrawable292;
	public NinePatchDrawable patchDrawable139;
	public NinePatchDrawable patchDrawable140;
	public NinePatchDrawable patchDrawable141;
	public NinePatchDrawable patchDrawable142;
	public NinePatchDrawable patchDrawable143;

/**
 * Shared holder for fonts, drawables and atlas regions used across the screens. Every field is
 * public and mutable, and none has an initializer, so each one is null until code outside these
 * declarations assigns it. Read a field only after it has been set. Otherwise the caller gets a
 * NullPointerException or draws nothing.
 */

    /**
     * BitmapFont owns its glyph textures and is Disposable. These fields only reference fonts, and
     * no code here creates or disposes them. Replacing a font field does not release the previous
     * font.
     */
    public BitmapFont smallFont;


    /**
     * Scene2d actors keep the Drawable instance they were given. Assigning a new object to one of
     * these fields affects only code that reads the field afterwards. Actors already built keep
     * drawing the old instance until they are given the new one.
     */
    public NinePatchDrawable orangeButton;
    public TextureRegionDrawable communityBaoXau;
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
    /**
     * The same ordering rule applies here. The first element is index 0, so a frame index must
     * stay below size to avoid an out-of-range access.
     */
    public Array<TextureRegion> multiCardEffectFrames;
    public NinePatchDrawable highlightCardBg;
    public NinePatchDrawable highlightCardNewBg;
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
    public BitmapFont emotionsFont;
    public TextureRegionDrawable menuButton;
    public TextureRegionDrawable napWinButton;
    public TextureRegionDrawable chatButton;
    public TextureRegionDrawable recentChatButton;
    public TextureRegionDrawable recentChatActiveButton;
    public NinePatchDrawable chatFieldBackground2;
    public NinePatchDrawable chatBackground;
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
    public TextureRegionDrawable numberIcon1;
    public TextureRegionDrawable numberIcon2;
    public TextureRegionDrawable numberIcon3;
    public TextureRegionDrawable numberIcon4;
    public NinePatchDrawable btnBarBackground;
    public TextureRegionDrawable addUserBackground;
    public TextureRegionDrawable arrowIcon;
    public TextureRegionDrawable luckyWheelWin2;
    public TextureRegionDrawable luckyWheelWin4;
    public TextureRegionDrawable luckyWheelWin6;
    public TextureRegionDrawable luckyWheelWin8;
    public TextureRegionDrawable luckyWheelWin10;
    public TextureRegionDrawable luckyWheelWin12;
    public TextureRegionDrawable chatRedBubble;
    public NinePatchDrawable chatBackgroundPlain;
    public TextureRegionDrawable emoticonIcon;
    public TextureRegionDrawable exitIcon;
    public NinePatchDrawable numberInputFrame;
    public TextureRegionDrawable plusIcon;
    public TextureRegionDrawable minusIcon;
    public TextureRegionDrawable autoBuyChipIcon;
    public TextureRegionDrawable historyActiveIcon;
    public NinePatchDrawable longCountdownBulb;
    public NinePatchDrawable longCountdownBlack;
    public NinePatchDrawable longCountdownWhite;
    public TextureRegionDrawable partyCalendar;
    public TextureRegionDrawable chatIcon;
    public TextureRegionDrawable chevronLeftIcon;
    public TextureRegionDrawable chevronRightIcon;
    public TextureRegionDrawable dealerIcon;
    public TextureRegionDrawable eventIcon;
    public TextureRegionDrawable offlineIcon;
    public TextureRegionDrawable onlineIcon;
    public TextureRegionDrawable playingIcon;
    public TextureRegionDrawable offToggle;
    public TextureRegionDrawable onToggle;
    public TextureRegionDrawable matBanIcon;
    public TextureRegionDrawable matBanRubyIcon;
    public BitmapFont chatFont;
    /**
     * The same applies to this array of drawables. A null slot inside an assigned array is allowed
     * by the type, so reading an element can still yield null.
     */
    public TextureRegionDrawable[] regionDrawables1;
    public TextureRegionDrawable locationIcon;
    public TextureRegionDrawable messageIcon;
    public TextureRegionDrawable welcomeIcon;
    public TextureRegionDrawable chatIcon2;
    public BitmapFont camFont;
    public BitmapFont smsFont2;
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
    public TextureRegionDrawable exchangeRateBgDrawable;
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
    public NinePatchDrawable profileNinePatch7;
    public NinePatchDrawable profileNinePatch19;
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
    public TextureRegionDrawable cakeIcon;
    public TextureRegionDrawable cakePartCheckedDrawable;
    public TextureRegionDrawable imgGunBossDrawable;
    public TextureRegionDrawable playButtonIconDrawable;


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
			smallGreenFont, mediumFont, bodyFont, emoticonFontCopy, buttonFont, defaultBoldFont, openPokerGreenFont, openPokerGreenSmallFont;
	public BitmapFont thangFont, thuaFont, hoaFont;


	public TextureRegion[] frameRegions;
	private TextureAtlas backgroundAtlas, logoAtlas, loadingAtlas, loginAtlas, mainAtlas;
	public TextureAtlas.AtlasRegion markerRegion, pointerRegion;
	public Array<TextureRegion> bgFrames, logoFrames, iconFrames, coinFrames;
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

	private final ActionCallback mainScreenListener = new MainScreenAtlasLoader(this);
	private final ActionCallback otherScreenListener = new OtherAtlasAction(this);
	private final ActionCallback gameScreenListener = new NewGuiAtlasAction(this);
	private final ActionCallback cardsScreenListener = new CardsOnlyAtlasAction(this);
	private final ActionCallback baucuaScreenListener = new BauCuaAtlasAction(this);
	private final ActionCallback binhScreenListener = new BinhAtlasAction(this);
	private final ActionCallback caroScreenListener = new CaroAtlasAction(this);
	private final ActionCallback cotuongScreenListener = new CotuongAtlasAction(this);
	private final ActionCallback covuaScreenListener = new CovuaAtlasAction(this);
	private final ActionCallback cuocchapScreenListener = new CuocChapAtlasLoader(this);
	private final ActionCallback dominoScreenListener = new DominoAtlasLoader(this);
	private final ActionCallback tetrisScreenListener = new TetrisAtlasAction(this);
	private final ActionCallback pokerScreenListener = new CardsPokerAtlasLoader(this);
	private final ActionCallback tienlenScreenListener = new CardsOnlyAtlasAction(this);
	private final ActionCallback liengxitoScreenListener = new CardsAtlasAction(this);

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


/**
 * Central asset manager for game screens.
 * Loads and provides access to textures, fonts, skins, and effects
 * used throughout the application.
 */

    // ==================== Background Images ====================

    public TextureRegionDrawable bkgPlain;
    public TextureRegionDrawable bkgGirl;
    public TextureRegionDrawable bkgPortrait;
    public TextureRegionDrawable mainBg;
    public TextureRegionDrawable newBg;
    public TextureRegionDrawable newBgWin;
    public TextureRegionDrawable bgCity1;
    public TextureRegionDrawable bgCity2;

    // ==================== Logo Textures ====================

    public TextureRegionDrawable loginLogo;
    public TextureRegionDrawable loadingLogo;

    // ==================== Loading Screen Assets ====================

    /** Largest width among the emoticon regions */
    public int emoticonMaxWidth;

    /** Largest height among the emoticon regions */
    public int emoticonMaxHeight;

    /** Loading animation frames */
    public TextureRegion[] loadingFrames;

    public TextureAtlas.AtlasRegion textFieldEraserRegion;
    public TextureAtlas.AtlasRegion separatorRegion;
    public NinePatch textFieldPatch;
    public TextureRegionDrawable noticeBg;

    /** Emoticon regions, one per emoticon code */
    public TextureRegion[] emoticonRegions;

    public TextureRegionDrawable emoticonBg;

    /** Fully transparent 1x1 drawable */
    public TextureRegionDrawable modalOverlay;

    /** Nearly opaque black 1x1 drawable */
    public TextureRegionDrawable darkOverlay;

    public NinePatchDrawable textFieldMaterial;

    // ==================== Nine-Patches for UI Elements ====================

    public NinePatchDrawable errorBg;
    public NinePatchDrawable toastBg;
    public NinePatchDrawable levelBg;
    public NinePatchDrawable black;
    public NinePatchDrawable black0;
    public NinePatchDrawable black1;
    public NinePatchDrawable black10;
    public NinePatchDrawable black11;
    public NinePatchDrawable black16;
    public NinePatchDrawable black3;
    public NinePatchDrawable black7;
    public NinePatchDrawable black8;
    public NinePatchDrawable black9;
    public TextureRegionDrawable blackPixel;
    public NinePatchDrawable blue1;
    public NinePatchDrawable chatLeft;
    public NinePatchDrawable chatRight;
    public NinePatchDrawable gray10;
    public NinePatchDrawable gray11;
    public NinePatchDrawable gray12;
    public NinePatchDrawable gray13;
    public NinePatchDrawable gray14;
    public NinePatchDrawable gray2;
    public NinePatchDrawable gray3;
    public TextureRegionDrawable gray4;
    public NinePatchDrawable gray5;

    // ==================== Loading Screen Icons ====================

    public TextureRegionDrawable editIcon;
    public NinePatchDrawable textFieldBgBrow;
    public TextureRegionDrawable centerLine;
    public TextureRegionDrawable textFieldEraser;
    public TextureRegionDrawable eventCircleButton;
    public TextureRegionDrawable taiXiuBetTime;
    public TextureRegionDrawable taiXiuShowTime;
    public NinePatchDrawable emojiBg;
    public TextureRegionDrawable ringBg;
    public TextureRegionDrawable noHuIcon;
    public TextureRegionDrawable taiXiuIcon;

    // ==================== Skin ====================


    /** Set once the login screen assets have been fetched */
    public boolean loginAssetsLoaded;

    // ==================== Particle Effects ====================

    public ParticleEffect explosionFx;
    public ParticleEffect explosionStarFx;
    public ParticleEffect bubbleFx;
    public ParticleEffect snowFx;
    public ParticleEffect starFx;
    public ParticleEffect bombFx;
    public ParticleEffect circleFx;
    public ParticleEffect fireFx;
    public ParticleEffect bombTuXiFx;
    public ParticleEffect buttonEventFx;
    public ParticleEffect phomSoloFx;

    // ==================== Login Screen Assets ====================

    public TextureRegionDrawable chatArrow;
    public TextureRegionDrawable avatarBg;


    public NinePatchDrawable white;
    public NinePatchDrawable white3;
    public TextureRegionDrawable whitePixel;
    public NinePatchDrawable yellowOuterGlow;
    public TextureRegionDrawable yellow;
    public NinePatchDrawable yellow1;
    public NinePatchDrawable yellow2;
    public NinePatchDrawable yellow3;
    public NinePatchDrawable playerStatusBg;
    public NinePatchDrawable materialSelect;
    public TextureRegionDrawable scrollBg;
    public TextureRegionDrawable selectListBg;
    public NinePatchDrawable listBg;
    public TextureRegionDrawable itemBg;
    public NinePatchDrawable borderRed;
    public NinePatchDrawable borderYellow;
    public TextureRegionDrawable red10;
    public NinePatchDrawable red11;
    public NinePatchDrawable locBg;
    public NinePatchDrawable lineGray;
    public NinePatchDrawable listViewSelect;
    public NinePatchDrawable listViewTitle;
    public NinePatchDrawable settingLine;
    public TextureRegionDrawable blackPixelNoEffect;
    public NinePatchDrawable gray7;
    public NinePatchDrawable gray8;
    public NinePatchDrawable grayBorder;
    public NinePatchDrawable green5;
    public NinePatchDrawable green6;
    public NinePatchDrawable highlight;
    public NinePatchDrawable lineHorizontal;
    public NinePatchDrawable popupChat;
    public NinePatchDrawable progressBg;
    public NinePatchDrawable progressValue;
    public NinePatchDrawable red0;
    public NinePatchDrawable red1;
    public NinePatchDrawable red3;

    // ==================== Fonts ====================


    /** Default font taken from the UI skin */
    public BitmapFont defaultFont;

    public BitmapFont captionFont;
    public BitmapFont titleFont;

    public TextureRegionDrawable iconDrawable;

    public BitmapFont borderedFont;

    // ==================== Internal State ====================

    /** Screen whose assets are currently queued */
    private ScreenType screenType;






    /**
     * Load background textures from atlas
     */
    private void loadBackgroundAtlas() {
        backgroundAtlas = getAtlas("atlas/background.atlas");
        bkgGirl = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg_girl"));
        bkgPortrait = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg_portrait"));
        bkgPlain = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg"));
        mainBg = new TextureRegionDrawable(backgroundAtlas.findRegion("mainbg"));
        newBg = new TextureRegionDrawable(backgroundAtlas.findRegion("newbg"));
        newBgWin = new TextureRegionDrawable(backgroundAtlas.findRegion("newbgwin"));
        // Region names are case-sensitive; these two start with a capital B.
        bgCity1 = new TextureRegionDrawable(backgroundAtlas.findRegion("Bg_city_1"));
        bgCity2 = new TextureRegionDrawable(backgroundAtlas.findRegion("Bg_city_2"));
    }

    /**
     * Load logo textures from atlas
     */
    private void loadLogoAtlas() {
        logoAtlas = getAtlas("atlas/logo.atlas");
        loadingLogo = new TextureRegionDrawable(logoAtlas.findRegion("loading_logo"));
        loginLogo = new TextureRegionDrawable(logoAtlas.findRegion("login_logo"));
    }

    /**
     * Load loading screen assets
     */
    private void loadLoadingAtlas() {
        loadingAtlas = getAtlas("atlas/loadingscreen.atlas");
        // split returns tiles as rows by columns. Using the full height gives a single row, so [0]
        // is that row. Width is halved with integer division, so a 201-pixel region yields two
        // 100-pixel frames and its last column is dropped. A region narrower than 2 pixels gives a
        // tile width of 0, and the split then divides by zero.
        TextureAtlas.AtlasRegion loadingRegion = loadingAtlas.findRegion("load");
        // The "load" region holds two frames side by side
        loadingFrames = loadingRegion.split(loadingRegion.getRegionWidth() / 2, loadingRegion.getRegionHeight())[0];
        separatorRegion = loadingAtlas.findRegion("sep");
        textFieldEraserRegion = loadingAtlas.findRegion("textfielderaserbutton");
        // "textfieldbg" must carry nine-patch split data, since createPatch needs it.
        textFieldPatch = loadingAtlas.createPatch("textfieldbg");
        noticeBg = new TextureRegionDrawable(loadingAtlas.findRegion("bkg_thongbao"));
        emoticonBg = new TextureRegionDrawable(loadingAtlas.findRegion("emotions/background"));
        emoticonRegions = new TextureRegion[EmoticonParser.EMOTICONS.length];
        // Both maxima are reset before the scan so a repeated load does not keep a larger size
        // from an earlier atlas. With no emoticon codes both stay 0.
        emoticonMaxWidth = 0;
        emoticonMaxHeight = 0;
        for (int i = 0; i < EmoticonParser.EMOTICONS.length; i++) {
            // Region names are 1-based, so index 0 reads "emotions/e (1)" and index 4 reads
            // "emotions/e (5)". The array length follows EmoticonParser.EMOTICONS, so adding a
            // code there needs a matching atlas region. A missing one makes findRegion return
            // null, and the size lookup below then throws.
            emoticonRegions[i] = loadingAtlas.findRegion("emotions/e (" + (i + 1) + ")");
            emoticonMaxWidth = Math.max(emoticonMaxWidth, emoticonRegions[i].getRegionWidth());
            emoticonMaxHeight = Math.max(emoticonMaxHeight, emoticonRegions[i].getRegionHeight());
        }

        // Nothing is drawn into this pixmap. The Alpha format stores a single alpha channel for
        // the one pixel.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.Alpha);
        Texture texture = new Texture(pixmap);
        // The region spans the whole 1x1 texture, so the drawable stretches one texel over
        // whatever area it is given.
        modalOverlay = new TextureRegionDrawable(new TextureRegion(texture));

        // RGBA4444 keeps only four bits per channel, so the 0.96 alpha is stored as 14 of 15 steps
        // (0.96 × 15 = 14.4, truncated). That draws at about 0.93, not 0.96.
        pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA4444);
        pixmap.setColor(0f, 0f, 0f, 0.96f);
        pixmap.fill();
        texture = new Texture(pixmap);
        // Same 1x1 texture as the overlay above, so it also stretches one texel over the area it
        // is given.
        darkOverlay = new TextureRegionDrawable(new TextureRegion(texture));

        textFieldMaterial = new NinePatchDrawable(loadingAtlas.createPatch("textfield-material"));
        editIcon = new TextureRegionDrawable(loadingAtlas.findRegion("ico_edit"));
        textFieldBgBrow = new NinePatchDrawable(loadingAtlas.createPatch("textfieldbgbrow"));
        centerLine = new TextureRegionDrawable(loadingAtlas.findRegion("centerline"));
        // Same atlas region as textFieldEraserRegion, wrapped here as a drawable.
        textFieldEraser = new TextureRegionDrawable(loadingAtlas.findRegion("textfielderaserbutton"));

        eventCircleButton = new TextureRegionDrawable(loadingAtlas.findRegion("btn_eventcircle"));
        taiXiuBetTime = new TextureRegionDrawable(loadingAtlas.findRegion("taixiu_bettime"));
        taiXiuShowTime = new TextureRegionDrawable(loadingAtlas.findRegion("taixiu_showtime"));
        emojiBg = new NinePatchDrawable(loadingAtlas.createPatch("bkg_emoji"));
        noHuIcon = new TextureRegionDrawable(loadingAtlas.findRegion("icon_nohu"));
        taiXiuIcon = new TextureRegionDrawable(loadingAtlas.findRegion("icon_taixiu"));
        ringBg = new TextureRegionDrawable(loadingAtlas.findRegion("bg_vong"));
    }

    /**
     * Queue the UI skin for loading
     */
    private void loadSkinAsset() {
        // This only queues the skin. createSkin reads it afterwards and must use the same path.
        loadSkin("skin/uiskin.json");
    }

    /**
     * Initialize skin and default font
     */
    private void createSkin() {
        // Reads the skin queued by loadSkinAsset; the path must match it.
        skin = getSkin("skin/uiskin.json");
        defaultFont = skin.getFont("default-font");
        // The filter is set on the texture behind the font's first region. Every glyph and any
        // other region on that texture page then renders with linear filtering. For a font with
        // several pages, only the first page gets it.
        defaultFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The font object comes from the skin, so enabling markup affects every widget that uses
        // "default-font". Colour tags such as [RED] are parsed, and a literal '[' must be written
        // as "[[".
        defaultFont.getData().markupEnabled = true;
    }

    /**
     * Queue assets needed for login screen
     */
    public void showLoginScreen() {
        // Records which screen's assets are currently queued.
        screenType = ScreenType.loginscreen;
        // The same path is read back in loadLoginAtlas, so both strings must stay identical.
        loadAtlas("atlas/loginscreen.atlas");
        loadParticleEffects();
        // The click sound is queued together with the login atlas and particle effects.
        loadSound(SoundManager.Sound.CLICK.getPath());
    }

    /**
     * Queue particle effect files to be loaded
     */
    private void loadParticleEffects() {
        // These paths are the keys read back in fetchParticleEffects, so renaming one here needs
        // the same change there.
        assets.load("particle/explosion.p", ParticleEffect.class);
        assets.load("particle/explosion_star.p", ParticleEffect.class);
        assets.load("particle/bongbong", ParticleEffect.class);
        assets.load("particle/snow", ParticleEffect.class);
        assets.load("particle/star.p", ParticleEffect.class);
        assets.load("particle/bom.p", ParticleEffect.class);
        assets.load("particle/circle.p", ParticleEffect.class);
        assets.load("particle/fire.p", ParticleEffect.class);
        assets.load("particle/bomtuxi", ParticleEffect.class);
        assets.load("particle/btnEvent.p", ParticleEffect.class);
        assets.load("particle/phomsolo.p", ParticleEffect.class);
    }

    /**
     * Retrieve loaded particle effects from asset manager
     */
    private void fetchParticleEffects() {
        // assets.get only returns assets the manager has finished loading, so this must run after
        // loadParticleEffects has queued them and loading has completed. Each key must match the
        // queued path exactly, including the three paths without the .p suffix.
        explosionFx = assets.get("particle/explosion.p", ParticleEffect.class);
        explosionStarFx = assets.get("particle/explosion_star.p", ParticleEffect.class);
        bubbleFx = assets.get("particle/bongbong", ParticleEffect.class);
        snowFx = assets.get("particle/snow", ParticleEffect.class);
        starFx = assets.get("particle/star.p", ParticleEffect.class);
        bombFx = assets.get("particle/bom.p", ParticleEffect.class);
        circleFx = assets.get("particle/circle.p", ParticleEffect.class);
        fireFx = assets.get("particle/fire.p", ParticleEffect.class);
        bombTuXiFx = assets.get("particle/bomtuxi", ParticleEffect.class);
        buttonEventFx = assets.get("particle/btnEvent.p", ParticleEffect.class);
        phomSoloFx = assets.get("particle/phomsolo.p", ParticleEffect.class);
    }

    /**
     * Load and initialize login screen atlas, nine patches and particle effects
     */
    private void loadLoginAtlas() {
        loginAssetsLoaded = true;
        // This must be the path queued in showLoginScreen, and that queue must have finished
        // loading before this runs.
        loginAtlas = getAtlas("atlas/loginscreen.atlas");
        loadLoginRegions(loginAtlas);
        loadNinePatches(loginAtlas);
        // Particle effects are fetched together with the login atlas, so they must have been
        // queued by showLoginScreen first.
        fetchParticleEffects();
    }

    /**
     * Create the nine-patch and region drawables from the "nine/" regions
     * @param atlas The atlas containing the regions
     */
    private void loadNinePatches(TextureAtlas atlas) {
        // Entries read with findRegion are plain regions, stretched whole when drawn. Entries read
        // with createPatch must carry nine-patch split data in the atlas, and createPatch throws
        // when the named region is absent or has no splits. Moving a line from one form to the
        // other therefore depends on the atlas entry. Names are matched exactly and
        // case-sensitively, so spellings such as "hightlight", "boder_red" and "backpixelnoeffect"
        // must stay as they are.
        chatArrow = new TextureRegionDrawable(atlas.findRegion("nine/arrowchat"));
        avatarBg = new TextureRegionDrawable(atlas.findRegion("nine/avatarbg"));
        errorBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_baoloi"));
        toastBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_toast"));
        black = new NinePatchDrawable(atlas.createPatch("nine/black"));
        black0 = new NinePatchDrawable(atlas.createPatch("nine/black0"));
        black1 = new NinePatchDrawable(atlas.createPatch("nine/black1"));
        black10 = new NinePatchDrawable(atlas.createPatch("nine/black10"));
        black11 = new NinePatchDrawable(atlas.createPatch("nine/black11"));
        black16 = new NinePatchDrawable(atlas.createPatch("nine/black16"));
        black3 = new NinePatchDrawable(atlas.createPatch("nine/black3"));
        black7 = new NinePatchDrawable(atlas.createPatch("nine/black7"));
        black8 = new NinePatchDrawable(atlas.createPatch("nine/black8"));
        black9 = new NinePatchDrawable(atlas.createPatch("nine/black9"));
        blackPixel = new TextureRegionDrawable(atlas.findRegion("nine/blackpixel"));
        blue1 = new NinePatchDrawable(atlas.createPatch("nine/blue1"));
        chatLeft = new NinePatchDrawable(atlas.createPatch("nine/chatleft"));
        chatRight = new NinePatchDrawable(atlas.createPatch("nine/chatright"));
        gray10 = new NinePatchDrawable(atlas.createPatch("nine/gray10"));
        gray11 = new NinePatchDrawable(atlas.createPatch("nine/gray11"));
        gray12 = new NinePatchDrawable(atlas.createPatch("nine/gray12"));
        gray13 = new NinePatchDrawable(atlas.createPatch("nine/gray13"));
        gray14 = new NinePatchDrawable(atlas.createPatch("nine/gray14"));
        gray2 = new NinePatchDrawable(atlas.createPatch("nine/gray2"));
        gray3 = new NinePatchDrawable(atlas.createPatch("nine/gray3"));
        gray4 = new TextureRegionDrawable(atlas.findRegion("nine/gray4"));
        gray5 = new NinePatchDrawable(atlas.createPatch("nine/gray5"));
        gray7 = new NinePatchDrawable(atlas.createPatch("nine/gray7"));
        gray8 = new NinePatchDrawable(atlas.createPatch("nine/gray8"));
        grayBorder = new NinePatchDrawable(atlas.createPatch("nine/grayborder"));
        green5 = new NinePatchDrawable(atlas.createPatch("nine/green5"));
        highlight = new NinePatchDrawable(atlas.createPatch("nine/hightlight"));
        lineHorizontal = new NinePatchDrawable(atlas.createPatch("nine/line-hor"));
        popupChat = new NinePatchDrawable(atlas.createPatch("nine/popupchat"));
        progressBg = new NinePatchDrawable(atlas.createPatch("nine/progress_bg"));
        progressValue = new NinePatchDrawable(atlas.createPatch("nine/progress_value"));
        red0 = new NinePatchDrawable(atlas.createPatch("nine/red0"));
        red1 = new NinePatchDrawable(atlas.createPatch("nine/red1"));
        red3 = new NinePatchDrawable(atlas.createPatch("nine/red3"));
        red4 = new NinePatchDrawable(atlas.createPatch("nine/red4"));
        red5 = new NinePatchDrawable(atlas.createPatch("nine/red5"));
        red6 = new NinePatchDrawable(atlas.createPatch("nine/red6"));
        red9 = new NinePatchDrawable(atlas.createPatch("nine/red9"));
        selectBoxBg = new NinePatchDrawable(atlas.createPatch("nine/selectboxbg"));
        selectBoxListBg = new NinePatchDrawable(atlas.createPatch("nine/selectboxlistbg"));
        selectBoxListItem = new NinePatchDrawable(atlas.createPatch("nine/selectboxlistitem"));
        tabBg = new TextureRegionDrawable(atlas.findRegion("nine/tabBg"));
        textFieldChat = new NinePatchDrawable(atlas.createPatch("nine/textfieldchat"));
        rankBar = new NinePatchDrawable(atlas.createPatch("nine/thanh_dangcap"));
        timeChatLine = new TextureRegionDrawable(atlas.findRegion("nine/time_chat_line"));
        transBg = new NinePatchDrawable(atlas.createPatch("nine/transbg"));
        whiteBorder = new NinePatchDrawable(atlas.createPatch("nine/white-border"));
        white = new NinePatchDrawable(atlas.createPatch("nine/white"));
        white3 = new NinePatchDrawable(atlas.createPatch("nine/white3"));
        whitePixel = new TextureRegionDrawable(atlas.findRegion("nine/whitepixel"));
        yellowOuterGlow = new NinePatchDrawable(atlas.createPatch("nine/yellow-outer-grow"));
        yellow = new TextureRegionDrawable(atlas.findRegion("nine/yellow"));
        yellow1 = new NinePatchDrawable(atlas.createPatch("nine/yellow1"));
        yellow2 = new NinePatchDrawable(atlas.createPatch("nine/yellow2"));
        yellow3 = new NinePatchDrawable(atlas.createPatch("nine/yellow3"));
        playerStatusBg = new NinePatchDrawable(atlas.createPatch("nine/playerstatus"));
        materialSelect = new NinePatchDrawable(atlas.createPatch("nine/material_select"));
        scrollBg = new TextureRegionDrawable(atlas.findRegion("nine/scroll_bg"));
        selectListBg = new TextureRegionDrawable(atlas.findRegion("nine/select_list_bg"));
        listBg = new NinePatchDrawable(atlas.createPatch("nine/list_bg"));
        itemBg = new TextureRegionDrawable(atlas.findRegion("nine/item_bg"));
        errorBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_baoloi"));
        toastBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_toast"));
        black = new NinePatchDrawable(atlas.createPatch("nine/black"));
        black0 = new NinePatchDrawable(atlas.createPatch("nine/black0"));
        black1 = new NinePatchDrawable(atlas.createPatch("nine/black1"));
        black10 = new NinePatchDrawable(atlas.createPatch("nine/black10"));
        black11 = new NinePatchDrawable(atlas.createPatch("nine/black11"));
        levelBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_capdo"));
        green6 = new NinePatchDrawable(atlas.createPatch("nine/green6"));
        borderRed = new NinePatchDrawable(atlas.createPatch("nine/boder_red"));
        borderYellow = new NinePatchDrawable(atlas.createPatch("nine/boder_yellow"));
        red10 = new TextureRegionDrawable(atlas.findRegion("nine/red10"));
        red11 = new NinePatchDrawable(atlas.createPatch("nine/red11"));
        red10 = new TextureRegionDrawable(atlas.findRegion("nine/red10"));
        red10 = new TextureRegionDrawable(atlas.findRegion("nine/red10"));
        locBg = new NinePatchDrawable(atlas.createPatch("nine/locbg"));
        lineGray = new NinePatchDrawable(atlas.createPatch("nine/line_xam"));
        listViewSelect = new NinePatchDrawable(atlas.createPatch("nine/listview_select"));
        listViewTitle = new NinePatchDrawable(atlas.createPatch("nine/listview_title"));
        settingLine = new NinePatchDrawable(atlas.createPatch("nine/setting_line"));
        blackPixelNoEffect = new TextureRegionDrawable(atlas.findRegion("nine/backpixelnoeffect"));

        moneyBg = new NinePatchDrawable(atlas.createPatch("nine/bg_money"));
        editForNullColor = new NinePatchDrawable(atlas.createPatch("nine/edit_fornullcolor"));
        transferMoneyBg = new NinePatchDrawable(atlas.createPatch("nine/bg_transfermoney"));
        mauBinhGroupOuter = new NinePatchDrawable(atlas.createPatch("nine/maubinh_viengroup_ngoai"));
        mauBinhGroupInner = new NinePatchDrawable(atlas.createPatch("nine/maubinh_viengroup_trong"));

        selectListBlue = new TextureRegionDrawable(atlas.findRegion("nine/select_list_blue"));
        transparentPixel = new TextureRegionDrawable(atlas.findRegion("nine/pixeltrongsuot"));
    }

/**
 * Shared UI assets plus one atlas per game screen. Each game has a method that queues its screen
 * load and a method that releases its atlas through the asset manager and clears its loaded flag.
 */

	// ////////////////////////////
	// //// Access Anywhere ////
	// ////////////////////////////

	public int value;
	public TextureRegion[] textureRegions;
	public TextureAtlas.AtlasRegion firstRegion;
	public TextureAtlas.AtlasRegion secondRegion;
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
	public TextureRegionDrawable hotlineIcon;
	public TextureAtlas.AtlasRegion loadingRegion;
	public Array<TextureRegion> glowFramesSlot0, glowFramesSlot1, glowFramesSlot2,
			glowFramesSlot3, particleFrames;

	public BitmapFont boldFont2, headingFont, captionFont2;
	public BitmapFont boldFont3;

	// ////////////////////////////
	// //// Screen :: GameScreen ::
	// ////////////////////////////

	// Cards Screen Resources


	// Poker Screen Resources


	// Tetris Screen Resources


	// TienLen Screen Resources


	// CoVua Screen Resources


	// CuocChap Screen Resources


	// Domino Screen Resources


	// CoTuong Screen Resources


	// Tu Xi Screen

	// Baucua Screen Resources


	// Caro Screen Resources



	// Binh Screen Resources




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


	public void showOtherScreen(ActionCallback runnable) {

		queueScreenLoad(ScreenType.otherscreen, otherScreenListener, runnable);
	}


	// Splits the four ranking icon sheets into frames sized for the current
	// screen resolution.
	private void loadIconFrames() {

		// New arrays on every call, so a reload replaces the old frames instead of adding to them.
		glowFramesSlot0 = new Array<TextureRegion>();
		glowFramesSlot1 = new Array<TextureRegion>();
		glowFramesSlot2 = new Array<TextureRegion>();
		glowFramesSlot3 = new Array<TextureRegion>();

		// Frame sizes are width then height in pixels, and each sheet yields 27 frames. Any
		// padding value other than the three listed falls through to the largest sizes.
		if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("240320")) {

			fillFrameArray(firstIconTexture, glowFramesSlot0, 95, 119, 27);
			fillFrameArray(secondIconTexture, glowFramesSlot1, 94, 113, 27);
			fillFrameArray(thirdIconTexture, glowFramesSlot2, 94, 106, 27);
			fillFrameArray(fourthIconTexture, glowFramesSlot3, 94, 79, 27);
		} else if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("320480")) {

			fillFrameArray(firstIconTexture, glowFramesSlot0, 123, 158, 27);
			fillFrameArray(secondIconTexture, glowFramesSlot1, 123, 151, 27);
			fillFrameArray(thirdIconTexture, glowFramesSlot2, 123, 141, 27);
			fillFrameArray(fourthIconTexture, glowFramesSlot3, 123, 139, 27);
		} else if (vn.quaririx.iwin.GameController.game.assets.padding
				.equals("480800")) {

			fillFrameArray(firstIconTexture, glowFramesSlot0, 192, 222, 27);
			fillFrameArray(secondIconTexture, glowFramesSlot1, 190, 214, 27);
			fillFrameArray(thirdIconTexture, glowFramesSlot2, 191, 195, 27);
			fillFrameArray(fourthIconTexture, glowFramesSlot3, 191, 194, 27);
		} else {

			fillFrameArray(firstIconTexture, glowFramesSlot0, 199, 262, 27);
			fillFrameArray(secondIconTexture, glowFramesSlot1, 198, 251, 27);
			fillFrameArray(thirdIconTexture, glowFramesSlot2, 198, 229, 27);
			fillFrameArray(fourthIconTexture, glowFramesSlot3, 197, 227, 27);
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

		particleFrames = sliceRegions(columns, rows, frameCount, tx);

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


	/**
	 * Queues the tienlen game screen, not a detach.
	 */
	public void detachFrom(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreentienlen, tienlenScreenListener,
				runnable);

	}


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


	public void showTuxiScreen(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreentuxi, tuxiScreenListener, runnable);

	}

	private final ActionCallback tuxiScreenListener = new TuxiAtlasLoader(this);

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

// UI assets of the main screen

    public TextureRegionDrawable blueCheckIcon;
    public TextureRegionDrawable docIcon;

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
    public TextureRegionDrawable pullToUpdateIcon, starIcon, waitIcon, alertIcon;
    public TextureRegionDrawable checkOffIcon;
    public NinePatchDrawable loginFrameBackground;
    public TextureRegionDrawable ggsLoginButton, facebookLoginButton, gameCenterLoginButton, googleLoginButton, guestLoginButton;

    // Set once the main screen atlas starts loading
    public boolean mainScreenLoaded;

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
    public NinePatchDrawable rubyDepositBackground;
    public TextureRegionDrawable nameBackground;
    public NinePatchDrawable depositTicketBackground, editBackground, winDepositBackground, playerInfoBackground, timerBackground;
    public TextureRegionDrawable transparentBackground;
    public NinePatchDrawable blurBackground, bottomBackground;
    public TextureRegionDrawable chongameButton, controlButton;
    public TextureRegionDrawable depositWinButton, depositWinPromoGlow;
    public NinePatchDrawable logoFrameBackground;

    public TextureRegionDrawable baiCaoSauIcon;
    public TextureRegionDrawable tlmbIcon, tlmnIcon, tlmnSoloIcon, luckyWheelIcon,
            xepGachIcon, xiToIcon;

    public NinePatchDrawable notificationBoardBackground;

    public TextureRegionDrawable ribbonGameNew, redPopup, grayPopup;
    public NinePatchDrawable threeWaysBackground, threeWaysTextBackground, playerAvatarBackground;
    public NinePatchDrawable buyBackground, changeAvatarBackground, changeAvatarTextBackground;
    public TextureRegionDrawable baseBackground;
    public NinePatchDrawable achievementBackground;
    public NinePatchDrawable achievementTextBackground;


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

/**
 * Exposes the drawables of the "otherscreen" atlas as public fields that callers read directly.
 * Every field assigned below stays null until loadAssets has run.
 */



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
    public TextureRegionDrawable secondaryIcon;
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
    public TextureRegionDrawable carrierHighlight;
    public TextureRegionDrawable carrierSelectForeground;
    public NinePatchDrawable topupMask;
    public NinePatchDrawable packBackground;
    public NinePatchDrawable redButtonBackground;
    public TextureRegionDrawable inAppTab;
    public TextureRegionDrawable topUpTab;
    public TextureRegionDrawable topupLockIcon;
    public TextureRegionDrawable upIcon;
    public TextureRegionDrawable topupBlurBackground;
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
        topupBlurBackground = new TextureRegionDrawable(atlas.findRegion("topup-screen/bg_blur"));
        defaultLoadingLarge = new TextureRegionDrawable(atlas.findRegion("topup-screen/loaddefaultlon"));
        defaultLoadingSmall = new TextureRegionDrawable(atlas.findRegion("topup-screen/loaddefaultnho"));

    }

    public TextureRegionDrawable leftTableBackground;
    public NinePatchDrawable mainBarPatch;
    public TextureRegionDrawable magnifierButton;
    public TextureRegionDrawable occupiedIcon;
    public TextureRegionDrawable surrenderIcon;
    public TextureRegionDrawable emptyIcon;
    public TextureRegionDrawable winResultIcon;
    public TextureRegionDrawable bottomLine;
    public TextureRegionDrawable backImage;
    public TextureRegionDrawable pickroomLockIcon;
    public TextureRegionDrawable light1Icon;
    public TextureRegionDrawable light2Icon;
    public TextureRegionDrawable phomSoloMoneyIcon;
    public TextureRegionDrawable phomSoloLapLanhIcon;
    public TextureRegionDrawable backButton;
    public TextureRegionDrawable settingButton;
    public TextureRegionDrawable phomSoloGroupInfo;
    public TextureRegionDrawable lineImage;
    public TextureRegionDrawable indicatorOn;
    public TextureRegionDrawable indicatorOff;
    public TextureRegionDrawable pickroomAvatarBackground;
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
        pickroomAvatarBackground = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "bg_avatar"));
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

/**
 * Holds the fonts, regions and drawables the screens draw with. Each group of fields stays unset
 * until its load method runs. The matching boolean records whether that method has completed.
 */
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
    public TextureRegionDrawable downArrow;
    public NinePatchDrawable giftCheckBackground;
    public TextureRegionDrawable deleteIcon;
    public TextureRegionDrawable userChatIcon;
    public NinePatchDrawable listSelectionBackground;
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
    public NinePatchDrawable redButton;
    public TextureRegionDrawable warningLineBackground;
    public TextureRegionDrawable reportIcon;
    public NinePatchDrawable historyItemBackground;
    public NinePatchDrawable historyTitleBackground;
    public TextureRegionDrawable giftWinIcon;
    public BitmapFont fontJ;
    public TiledDrawable woodTileBackground;
    public TextureAtlas.AtlasRegion baoxamRegion;
    public Array<TextureRegion> singleCardEffectFrames;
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
    private TextureAtlas baucuaAtlas;
    private TextureAtlas cotuongAtlas;
    private TextureAtlas covuaAtlas;
    private TextureAtlas cuocchapAtlas;
    private TextureAtlas tienlenAtlas;
    private TextureAtlas tuxiAtlas;
    public BitmapFont fontU;
    public BitmapFont fontV;
    public BitmapFont fontW;
    public BitmapFont fontX;
    public BitmapFont fontY;
    public BitmapFont fontZ;
    public boolean pokerLoaded;
    public boolean tetrisLoaded;
    public boolean tienlenLoaded;
    public boolean tuxiLoaded;
    public boolean pokerAndTienlenLoaded;
    public Array<TextureRegion> trietcoStickerFrames;
    public Array<TextureRegion> blockedStickerFrames;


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

/**
 * Holds the drawables and fonts that screens use. Every field stays null until loadTextures has
 * run, and the drawables only wrap regions of the atlas passed in, so that atlas must stay
 * undisposed while any of them is drawn.
 */
	public TextureRegionDrawable tabOffButton;
	public TextureRegionDrawable tabOnButton;
	public NinePatchDrawable winBetButton;
	public NinePatchDrawable transactionDialogBackground;
	public TextureRegionDrawable spinButton;
	public TextureRegionDrawable luckyWheelCloseIcon;
	public NinePatchDrawable luckyWheelBackground;
	public TextureRegionDrawable noImageBackground;
	public NinePatchDrawable chatRoundedFrame;
	public TextureRegionDrawable sendingIcon;
	public TextureRegionDrawable rocketIcon;
	public TextureRegionDrawable wifiIcon1;
	public TextureRegionDrawable wifiIcon2;
	public TextureRegionDrawable wifiIcon3;
	public TextureRegionDrawable luckyWheelFlare;
	public TextureRegionDrawable notifyIcon;
	public TextureRegionDrawable settingsIcon;
	public TextureRegionDrawable playIcon;
	public TextureRegionDrawable guideIcon;
	public TextureRegionDrawable pasteIcon;
	public TextureRegionDrawable readyIcon;
	public TextureRegionDrawable addUserIcon;
	public TextureRegionDrawable leaveTableIcon;
	public TextureRegionDrawable yellowClockIcon;
	public TextureRegionDrawable eventPopupFrame;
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



/**
 * Holds regions, patches and drawables looked up by name in a texture atlas. Every field stays
 * null until the load method that assigns it runs. A name missing from the atlas also leaves a
 * null, because findRegion returns null rather than throwing.
 */

	public BitmapFont emoticonFont;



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
	public TextureAtlas.AtlasRegion playerInfoIconRegion;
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
	public TextureAtlas.AtlasRegion bancoRegion;
	public TextureRegionDrawable starDrawable, rubyTableDrawable;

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
	public TextureRegionDrawable winIconDrawable;
	public NinePatchDrawable bkgTeamInfoDrawable, bkgGameCuocDrawable;
	public NinePatchDrawable bkgCuocChapTrenDrawable, bkgCuocChapDuoiDrawable, bkgHoaDrawable, bkgDoiKqDrawable;
	public NinePatchDrawable bkgThoiGianDrawable;
	public NinePatchDrawable bkgThuaDrawable, bkgThangDrawable, bkgThongTinDrawable;
	public TextureRegionDrawable banhDefaultDrawable, clockDrawable;
	public TextureRegionDrawable allCardsDrawable, allCardsEnglishDrawable;
	public TextureRegion[] queenCardRegions;
	public TextureRegion[] suitRegions;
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


/**
 * Holds fonts and drawables for the screens as public fields. Each private loader fills one group
 * from the atlas it is given. A field stays null until the loader for its group has run, so
 * callers must load a group before reading its fields.
 */


    // Common fonts
    public BitmapFont extraFont;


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
    public NinePatchDrawable maubinhCardRightBg;
    public NinePatchDrawable maubinhCardLeftBg;
    public NinePatchDrawable winCardRightBg;
    public NinePatchDrawable winCardLeftBg;
    public NinePatchDrawable loseCardRightBg;
    public NinePatchDrawable loseCardLeftBg;
    public NinePatchDrawable specialCardBorder;
    public NinePatchDrawable winBorder;
    public TextureRegionDrawable flowerBg;
    public TextureRegionDrawable winBg;
    public TextureRegionDrawable loseBg;
    public TextureRegionDrawable maubinhTypeBg;
    public TextureRegionDrawable bainhoBg;
    public TextureRegionDrawable baitoBg;
    public TextureRegionDrawable resultBg;
    public NinePatchDrawable cardSetBg;
    public NinePatchDrawable baiboBg;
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
