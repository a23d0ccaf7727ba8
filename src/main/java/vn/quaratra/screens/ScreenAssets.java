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
    public NinePatchDrawable selectionBackground;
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
    public TextureRegionDrawable blockFailEn;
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
    public TextureRegionDrawable foldImage;
    public TextureRegionDrawable raiseImage;
    public TextureRegionDrawable numberIcon1;
    public TextureRegionDrawable numberIcon2;
    public TextureRegionDrawable numberIcon3;
    public TextureRegionDrawable numberIcon4;
    public NinePatchDrawable btnBarBackground;
    public TextureRegionDrawable addBackground;
    public TextureRegionDrawable arrowIcon;
    public TextureRegionDrawable sector2Texture;
    public TextureRegionDrawable sector4Texture;
    public TextureRegionDrawable sector6Texture;
    public TextureRegionDrawable sector8Texture;
    public TextureRegionDrawable sector10Texture;
    public TextureRegionDrawable sector12Texture;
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
    public TextureRegionDrawable dealerTexture;
    public TextureRegionDrawable eventIcon;
    public TextureRegionDrawable offlineIcon;
    public TextureRegionDrawable statusIcon;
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
    public TextureRegionDrawable playRegion;
    public TextureRegionDrawable pauseTexture;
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
    public TextureRegionDrawable homeUp;
    public TextureRegionDrawable awayUp;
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
			chipTexture, defaultAvatar, backBtnDrawable, breakIcon,
			plainBackground, promoBackground, portraitBackground, cityBackground,
			cityNightBackground, defaultDrawable, selectedDrawable;
	public TextureRegionDrawable dominoDrawable, binhDrawable, catteDrawable,
			baicaoRuaDrawable, chessDrawable, coUpDrawable,
			defaultGameDrawable, caroDrawable, coVuaIcon, phomIcon, pokerIcon,
			tienLenMbIcon, tienLenIcon, tienLenSoloIcon, vongQuayIcon, xamIcon, tetrisIcon,
			blackjackDrawable, pokerHkIcon, baiCaoIcon,
			tuXiIcon, cuocHapIcon, openPokerIcon, bauCuaIcon, phomSoloIcon, liengIcon;
	public BitmapFont jackpotFont, jackpotSmallFont, jackpotLargeFont, numberFont, timeFont, jackpotGreenFont;
	public BitmapFont boderFont, boderFontCopy, boderFontBackup, titleFontCopy, titleFontSecondCopy, greenFont,
			smallGreenFont, mediumFont, bodyFont, emoticonFontCopy, buttonFont, defaultBoldFont, openPokerGreenFont, openPokerGreenSmallFont;
	public BitmapFont winFont, loseFont, drawFont;


	public TextureRegion[] frameRegions;
	private TextureAtlas backgroundAtlas, logoAtlas, loadingAtlas, loginAtlas, mainAtlas;
	public TextureAtlas.AtlasRegion markerRegion, pointerRegion;
	public Array<TextureRegion> bgFrames, logoFrames, iconFrames, coinFrames;
	public boolean animationPlaying;

	private TextureAtlas atlas, gameCommonAtlas, newGuiGameCommonAtlas, cardsAtlas, caroAtlas,
			pokerAtlas, tetrisAtlas, dominoAtlas, binhAtlas;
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

	private final ActionCallback loginScreenListener = new ActionCallback() {
		@Override
		public void actionPerformed(Object data) {
			startLoading();
		}
	};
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
			covuaLoaded = false, cuocchapLoaded = false,
			cardsLoaded = false, dominoLoaded = false, binhLoaded = false;
	public Array<TextureRegion> effectFrames = new Array<TextureRegion>(), blockedRegions = new Array<TextureRegion>(),
			sparkleFrames = new Array<TextureRegion>();
	public TextureRegion[] nineTextures = new TextureRegion[4], numberTextures = new TextureRegion[4],
			jackTextures = new TextureRegion[4], smallNumberRegions = new TextureRegion[4],
			miniSuitRegions = new TextureRegion[4], rankTextures = new TextureRegion[26];
	public String resolutionKey;
	private boolean isSmallResolution;
	private ArrayMap<ScreenType, Array<ActionCallback>> screenCallbacks;
	private ArrayMap<ScreenType, ActionCallback> pendingLoads;
	private ScreenType currentScreen;

	// Fields read by the screens under their own names; each is set by the loading code below
	// from the region or file named there.
	public TextureRegionDrawable dimOverlay;
	public NinePatchDrawable diceTexture;
	public TextureRegionDrawable dominoRegion;
	public NinePatchDrawable sliderPanelBackground;
	public TextureRegionDrawable xiuButtonSkin;
	public BitmapFont hintFont;
	public BitmapFont resultFont;
	public TextureRegionDrawable defaultAvatarIcon;
	public TextureAtlas.AtlasRegion[] markRegions;
	public NinePatchDrawable highlight;
	public TextureRegionDrawable girlBackground;
	public TextureRegionDrawable logoRegion;
	public TextureRegionDrawable titleRegion;
	public TextureRegion[] progressSegments;
	public TextureRegionDrawable countLabelBackground;
	public TextureAtlas.AtlasRegion drawButtonRegion;
	public TextureRegionDrawable drawIconTexture;
	public NinePatchDrawable fieldBackground;
	public TextureAtlas.AtlasRegion focusBackground;
	public TextureRegionDrawable glowTexture;
	public TextureRegionDrawable helpButtonUp;
	public TextureRegionDrawable inputIcon;
	public NinePatchDrawable listSelection;
	public NinePatchDrawable loseBackground;
	public TextureAtlas.AtlasRegion menuRegion;
	public TextureRegionDrawable muteTexture;
	public TextureAtlas.AtlasRegion openButtonRegion;
	public NinePatchDrawable packageBackground;
	public TextureRegionDrawable packageBackgroundWin;
	public TextureRegionDrawable placeholderIcon;
	public NinePatchDrawable resultBackground;
	public NinePatchDrawable statusLoseBackground;
	public TextureRegionDrawable surrenderImage;
	public TextureRegionDrawable thumb;
	public TextureRegionDrawable timerGlowDrawable;
	public TextureRegionDrawable turnArrowDrawable;
	public TextureRegionDrawable turnGlowDrawable;
	public TextureRegionDrawable waitingTexture;
	public NinePatchDrawable tipBackground;
	public NinePatch topBarBackground;
	public TextureRegionDrawable trackRegion;
	public NinePatchDrawable toastBackground;
	public TextureRegionDrawable separatorImage;
	public TextureRegionDrawable optionsIcon;
	public TextureRegionDrawable soundIconImage;
	public TextureRegionDrawable handleIcon;
	public TextureRegionDrawable expandIconImage;
	public TextureRegionDrawable expandBtnIcon;
	public BitmapFont accentFont;
	public TextureRegionDrawable acceptIcon;
	public TextureAtlas.AtlasRegion actionButtonTexture;
	public TextureRegionDrawable actionDrawable;
	public TextureRegionDrawable actionIcon;
	public TextureRegionDrawable actionIconPrimary;
	public TextureRegionDrawable actionIconSecondary;
	public TextureRegionDrawable adminIcon;
	public TextureRegionDrawable altRowBackground;
	public BitmapFont amountFont;
	public TextureRegionDrawable appleIcon;
	public TextureRegionDrawable areaIcon;
	public TextureRegionDrawable arrow;
	public TextureRegionDrawable arrowDrawable;
	public TextureRegionDrawable arrowImage;
	public TextureRegionDrawable arrowOuterImage;
	public TextureRegionDrawable arrowSprite;
	public TextureRegionDrawable arrowTexture;
	public TextureRegionDrawable avatarAtlas;
	public TextureRegionDrawable avatarEditIcon;
	public ParticleEffect avatarEffect;
	public TextureRegionDrawable avatarFrameTexture;
	public ParticleEffect avatarGlowEffect;
	public TextureAtlas.AtlasRegion avatarListIcon;
	public TextureRegionDrawable avatarPlaceholder;
	public TextureRegionDrawable avatarRegion;
	public TextureAtlas.AtlasRegion[] avatarRegions;
	public TextureRegionDrawable avatarShadow;
	public TextureRegionDrawable backIcon;
	public TextureRegionDrawable backTexture;
	public TextureRegionDrawable background;
	public TextureRegionDrawable background14Texture;
	public TextureRegionDrawable background24;
	public TextureRegionDrawable backgroundFull;
	public TextureRegionDrawable backgroundLeft;
	public TextureRegionDrawable backgroundLeftPart;
	public TextureAtlas.AtlasRegion backgroundRegion;
	public TextureRegionDrawable backgroundRight;
	public TextureRegionDrawable backgroundRuby;
	public TextureRegionDrawable backgroundTexture;
	public TextureRegionDrawable badgeBackground;
	public BitmapFont badgeFont;
	public TextureRegionDrawable badgeIcon;
	public TextureRegionDrawable badgeStyle;
	public BitmapFont baiTienFont;
	public TextureRegionDrawable balancePanelBg;
	public TextureRegionDrawable bankBadge;
	public TextureRegionDrawable bankIcon;
	public TextureRegionDrawable bankerIcon;
	public TextureRegionDrawable bannerDrawable;
	public NinePatch bannerPatch;
	public TextureRegionDrawable barBackground;
	public TextureRegionDrawable barImage;
	public TextureRegionDrawable beadTexture;
	public TextureRegionDrawable bestSellerTexture;
	public BitmapFont betButtonFont;
	public TextureRegionDrawable betMarker;
	public TextureRegionDrawable betPanelBackground;
	public TextureAtlas.AtlasRegion betSheet;
	public NinePatch bettingPatch;
	public TextureRegionDrawable bgLarge;
	public NinePatchDrawable bgNormalPatch;
	public NinePatchDrawable bgSelectedPatch;
	public TextureRegionDrawable bgSmall;
	public TextureRegionDrawable bgSmallAlt;
	public NinePatchDrawable bigBg;
	public TextureRegionDrawable bigIcon;
	public TextureRegionDrawable bigIconTexture;
	public NinePatchDrawable bigPressedBg;
	public BitmapFont blackFont;
	public TextureRegionDrawable blankImage;
	public TextureAtlas.AtlasRegion blankRegion;
	public TextureRegionDrawable blankTexture;
	public TextureRegionDrawable blinkSkin;
	public NinePatchDrawable bluePatch;
	public TextureRegionDrawable boardBgSelected;
	public TextureRegionDrawable boardItemBackground;
	public TextureRegionDrawable boardItemDivider;
	public TextureRegionDrawable boardTexture;
	public TextureRegionDrawable boardsWaitingIcon;
	public TextureRegionDrawable bodyBackground;
	public BitmapFont bodyStyle;
	public TextureRegionDrawable bottomBarBackground;
	public TextureRegionDrawable bottomBarRegion;
	public TextureRegionDrawable bottomBarTexture;
	public TextureRegionDrawable bottomFrame;
	public TextureAtlas.AtlasRegion[] bottomRegions;
	public TextureRegionDrawable bowlIcon;
	public TextureRegionDrawable boxBackground;
	public TextureRegionDrawable bronzeMedal;
	public BitmapFont bubbleFont;
	public TextureRegionDrawable burstBright;
	public TextureRegionDrawable burstDim;
	public TextureRegionDrawable burstLarge;
	public TextureRegionDrawable burstSmall;
	public NinePatchDrawable buttonBackground;
	public TextureAtlas.AtlasRegion buttonChecked;
	public TextureAtlas.AtlasRegion buttonCheckedAlt;
	public TextureRegionDrawable buttonDefault;
	public NinePatch buttonDown;
	public NinePatch buttonDownPatch;
	public TextureRegionDrawable buttonDownRegion;
	public TextureAtlas.AtlasRegion buttonFold;
	public TextureRegionDrawable buttonGlow;
	public TextureRegionDrawable buttonIconAlt;
	public TextureRegionDrawable buttonIconDark;
	public TextureRegionDrawable buttonIconLight;
	public NinePatch buttonIdlePatch;
	public TextureRegionDrawable buttonImageUp;
	public TextureAtlas.AtlasRegion buttonNormal;
	public NinePatchDrawable buttonPatch;
	public NinePatchDrawable buttonPatchAlt;
	public NinePatch buttonPressedPatch;
	public TextureRegionDrawable buttonRegion;
	public TextureAtlas.AtlasRegion buttonSelected;
	public Skin buttonSkin;
	public Skin buttonStyle;
	public Skin buttonStyles;
	public TextureAtlas.AtlasRegion buttonTexture;
	public NinePatchDrawable buttonUp;
	public TextureRegionDrawable buttonUpDark;
	public TextureRegionDrawable buttonUpLight;
	public NinePatch buttonUpPatch;
	public TextureRegionDrawable buttonUpRegion;
	public TextureRegionDrawable buyButtonTexture;
	public TextureRegionDrawable buyInBarBackground;
	public TextureAtlas.AtlasRegion cameraIcon;
	public TextureRegionDrawable cancelButton;
	public TextureRegionDrawable cancelIcon;
	public TextureRegionDrawable captchaPlaceholder;
	public TextureAtlas.AtlasRegion cardBackRegion;
	public NinePatch cardBackground;
	public TextureAtlas.AtlasRegion[] cardFaces;
	public TextureAtlas.AtlasRegion cardFrame;
	public BitmapFont cardMoneyFont;
	public BitmapFont cardNameFont;
	public TextureRegionDrawable cardPlaceholder;
	public TextureAtlas.AtlasRegion[] cardRegions;
	public Array<TextureRegion> cardSelectAnimation;
	public TextureRegionDrawable cardTabActiveUp;
	public TextureRegionDrawable cardTabInactiveUp;
	public TextureAtlas.AtlasRegion[] cardTextures;
	public BitmapFont cardWidthScaled;
	public TextureRegionDrawable carouselOverlay;
	public TextureRegionDrawable cashIcon;
	public TextureRegionDrawable cashIconImage;
	public TextureRegionDrawable catFrameTexture;
	public TextureRegionDrawable categoryFont;
	public TextureRegionDrawable cellBackgroundTexture;
	public NinePatchDrawable cellFrame;
	public TextureRegionDrawable cellRegion;
	public TextureRegionDrawable centerFrame;
	public TextureRegionDrawable centerTexture;
	public TextureAtlas.AtlasRegion centerValueBg;
	public TextureRegionDrawable chatBarBackground;
	public TextureRegionDrawable chatDivider;
	public TextureRegionDrawable chatListBackground;
	public TextureAtlas.AtlasRegion checkBoxOff;
	public TextureRegionDrawable checkBoxOn;
	public TextureAtlas.AtlasRegion checkChecked;
	public TextureRegionDrawable checkImage;
	public TextureAtlas.AtlasRegion checkOff;
	public TextureAtlas.AtlasRegion checkOffRegion;
	public TextureAtlas.AtlasRegion checkOn;
	public TextureAtlas.AtlasRegion checkOnIcon;
	public TextureAtlas.AtlasRegion checkOnRegion;
	public TextureRegionDrawable checkUnchecked;
	public TextureAtlas.AtlasRegion checkboxChecked;
	public TextureAtlas.AtlasRegion checkboxOff;
	public TextureRegionDrawable checkboxOffImage;
	public TextureAtlas.AtlasRegion checkboxOffRegion;
	public TextureAtlas.AtlasRegion checkboxOffTexture;
	public TextureAtlas.AtlasRegion checkboxOn;
	public TextureRegionDrawable checkboxOnImage;
	public TextureAtlas.AtlasRegion checkboxOnRegion;
	public TextureAtlas.AtlasRegion checkboxOnTexture;
	public TextureAtlas.AtlasRegion checkboxUp;
	public TextureRegionDrawable checkedIcon;
	public TextureAtlas.AtlasRegion checkedRegion;
	public TextureAtlas.AtlasRegion checkedTexture;
	public TextureRegionDrawable chip1Skin;
	public TextureRegionDrawable chip2Skin;
	public TextureRegionDrawable chip3Skin;
	public TextureRegionDrawable chip4Skin;
	public TextureRegionDrawable chip5Skin;
	public TextureRegionDrawable chipBackImage;
	public TextureRegionDrawable chipBackTexture;
	public TextureAtlas.AtlasRegion[] chipBottoms;
	public TextureRegionDrawable chipFrame;
	public TextureRegionDrawable chipGlowAlt;
	public TextureAtlas.AtlasRegion[] chipImages;
	public TextureRegionDrawable chipOne;
	public TextureRegionDrawable chipOneAlt;
	public TextureAtlas.AtlasRegion chipRegion;
	public TextureRegionDrawable chipShadow;
	public TextureRegionDrawable chipShadowAlt;
	public TextureAtlas.AtlasRegion[] chipTops;
	public TextureRegionDrawable chipZero;
	public TextureRegionDrawable chipZeroAlt;
	public TextureRegionDrawable choiceBackground;
	public TextureAtlas.AtlasRegion clearIcon;
	public TextureRegionDrawable clipBackground;
	public TextureRegionDrawable closeButton;
	public TextureRegionDrawable closeButtonAlt;
	public TextureRegionDrawable closeButtonImage;
	public TextureRegionDrawable closeDrawable;
	public TextureRegionDrawable closeIconActive;
	public TextureAtlas.AtlasRegion closeRegion;
	public TextureRegionDrawable closeTexture;
	public TextureRegionDrawable clubIcon;
	public Array<TextureRegion> coinAnimation;
	public TextureRegionDrawable coinBackground;
	public TextureRegionDrawable coinTabDecor;
	public TextureRegionDrawable coinTabIcon;
	public TextureRegionDrawable coinTabNormal;
	public TextureRegionDrawable coinTabSelected;
	public BitmapFont compactFont;
	public TextureRegionDrawable confirmButtonBackground;
	public TextureRegionDrawable confirmButtonDown;
	public TextureRegionDrawable contentBackground;
	public Array<TextureRegion> controlBarFrames;
	public TextureRegionDrawable copiedIcon;
	public TextureRegionDrawable countBadge;
	public BitmapFont countFont;
	public TextureRegionDrawable countdownButton;
	public TextureRegionDrawable countdownCenterIcon;
	public TextureRegionDrawable countdownLeftIcon;
	public TextureRegionDrawable countdownRightIcon;
	public TextureRegionDrawable countdownRingIcon;
	public TextureRegionDrawable coverTexture;
	public Skin covuaHelper;
	public TextureRegionDrawable crownRegion;
	public TextureRegionDrawable currencyTabBg;
	public TextureAtlas.AtlasRegion cursorRegion;
	public TextureRegionDrawable cursorTexture;
	public BitmapFont darkFont;
	public Array<TextureRegion> dealFrames;
	public TextureRegionDrawable decorSlideA;
	public TextureRegionDrawable decorSlideB;
	public TextureRegionDrawable decorSlideC;
	public TextureRegionDrawable decorSlideD;
	public TextureRegionDrawable decorSpin;
	public TextureRegionDrawable decorTexture;
	public TextureRegionDrawable decreaseIcon;
	public TextureRegionDrawable defaultAvatarRegion;
	public TextureRegionDrawable defaultAvatarTexture;
	public TextureRegionDrawable defaultBackground;
	public TextureRegionDrawable defaultDecor;
	public TextureRegionDrawable defaultIconDrawable;
	public TextureRegionDrawable defaultLeagueLogo;
	public NinePatchDrawable defaultPatch;
	public BitmapFont descriptionFont;
	public TextureRegionDrawable detailButton;
	public NinePatchDrawable dialogBackground;
	public Skin dialogButtonStyle;
	public TextureRegionDrawable dialogIcon;
	public NinePatchDrawable dialogTopBar;
	public TextureRegionDrawable diceBg;
	public TextureAtlas.AtlasRegion[] diceFaceRegions;
	public TextureRegionDrawable[] diceShadowSkin;
	public NinePatchDrawable diceSkin;
	public TextureRegionDrawable dimBackground;
	public TextureRegionDrawable dimTexture;
	public TextureRegionDrawable dimmedIcon;
	public TextureRegionDrawable disabledBackground;
	public TextureRegionDrawable disabledButton;
	public TextureRegionDrawable divider;
	public TextureRegionDrawable dividerImage;
	public NinePatch downArrowPatch;
	public TextureRegionDrawable drawHighlight;
	public BitmapFont drawLabelStyle;
	public BitmapFont drawStyle;
	public NinePatch dropdownArrowPatch;
	public NinePatch dropdownPatch;
	public TextureRegionDrawable dropdownScrollBackground;
	public TextureRegionDrawable dropdownSelection;
	public Skin dropdownStyle;
	public TextureAtlas.AtlasRegion edgeDrawable;
	public TextureRegionDrawable edgeImage;
	public TextureRegionDrawable emailPanelIcon;
	public TextureRegionDrawable emoticonPanelBackground;
	public TextureRegionDrawable emptySeatRegion;
	public TextureRegionDrawable emptySlot;
	public TextureRegionDrawable enabledButton;
	public TextureRegionDrawable evenRowBackground;
	public boolean extraLoaded;
	public TextureRegionDrawable facebookPanelIcon;
	public TextureRegionDrawable failDrawable;
	public TextureRegionDrawable fameIcon;
	public TextureRegionDrawable favoriteIcon;
	public TextureRegionDrawable fillDrawable;
	public TextureRegionDrawable fillRegion;
	public TextureRegionDrawable filterButtonDown;
	public TextureRegionDrawable filterButtonUp;
	public TextureRegionDrawable flashIcon;
	public BitmapFont font;
	public BitmapFont fontBig;
	public BitmapFont fontLarge;
	public BitmapFont fontMedium;
	public BitmapFont fontSmall;
	public TextureRegionDrawable footerBackground;
	public NinePatch footerPatch;
	public TextureRegionDrawable footerRowBackground;
	public TextureRegionDrawable footerRuby;
	public TextureRegionDrawable frameDrawable;
	public TextureRegionDrawable frameImage;
	public NinePatch framePatch;
	public TextureRegionDrawable frameRegion;
	public TextureRegionDrawable fromSquare;
	public BitmapFont gainFont;
	public TextureAtlas.AtlasRegion galleryIcon;
	public TextureRegionDrawable genderFemale;
	public TextureRegionDrawable genderMale;
	public TextureAtlas.AtlasRegion giftBoxButton;
	public TextureRegionDrawable giftIcon;
	public TextureRegionDrawable glowSkin;
	public TextureRegionDrawable goldIcon;
	public TextureRegionDrawable goldMedal;
	public TextureRegionDrawable googlePanelIcon;
	public NinePatchDrawable grayPatch;
	public TextureRegionDrawable greenFrame;
	public NinePatch gridLine;
	public TextureRegionDrawable groupOverlay;
	public TextureRegionDrawable guestButtonIcon;
	public ParticleEffect haloEffect;
	public TextureRegionDrawable haloIcon;
	public TextureRegionDrawable handImage;
	public TextureRegionDrawable handleTexture;
	public TextureRegionDrawable headerBarBackground;
	public NinePatchDrawable headerDrawable;
	public TextureRegionDrawable headerIcon;
	public NinePatchDrawable headerImage;
	public NinePatch headerPatch;
	public TextureRegionDrawable headerPlain;
	public TextureRegionDrawable headerRowBackground;
	public TextureRegionDrawable headerWin;
	public TextureRegionDrawable helpButtonRuby;
	public TextureRegionDrawable helpIcon;
	public TextureRegionDrawable highlightFrame;
	public TextureRegionDrawable highlightIcon;
	public NinePatchDrawable highlightTexture;
	public TextureRegionDrawable hintTexture;
	public TextureRegionDrawable historyBackground;
	public TextureRegionDrawable historyFooter;
	public TextureRegionDrawable historyHeader;
	public TextureRegionDrawable historyHeaderBackground;
	public TextureAtlas.AtlasRegion historyIcon;
	public TextureRegionDrawable historyRowBackground;
	public TextureRegionDrawable hoverRegion;
	public TextureRegionDrawable icon;
	public TextureAtlas.AtlasRegion iconBug;
	public TextureRegionDrawable iconButtonDrawable;
	public TextureAtlas.AtlasRegion iconCell0;
	public TextureAtlas.AtlasRegion iconCell1;
	public TextureAtlas.AtlasRegion iconCell2;
	public TextureAtlas.AtlasRegion iconCell3;
	public TextureAtlas.AtlasRegion iconContact;
	public TextureRegionDrawable iconDown;
	public TextureRegionDrawable iconEmail;
	public TextureAtlas.AtlasRegion iconFacebook;
	public TextureAtlas.AtlasRegion iconInvite;
	public TextureAtlas.AtlasRegion iconLanguage;
	public TextureAtlas.AtlasRegion iconLogout;
	public TextureAtlas.AtlasRegion iconMusic;
	public TextureRegionDrawable iconNeutral;
	public TextureAtlas.AtlasRegion iconPassword;
	public TextureAtlas.AtlasRegion iconRegion;
	public TextureAtlas.AtlasRegion iconSetting0;
	public TextureAtlas.AtlasRegion iconSetting1;
	public TextureAtlas.AtlasRegion iconSetting2;
	public TextureAtlas.AtlasRegion iconSetting3;
	public TextureAtlas.AtlasRegion iconSound;
	public TextureRegionDrawable iconUp;
	public TextureAtlas.AtlasRegion iconVibrate;
	public TextureRegionDrawable ignoreIcon;
	public TextureRegionDrawable imageButtonStyle;
	public TextureRegionDrawable imageUp;
	public TextureRegionDrawable increaseIcon;
	public TextureAtlas.AtlasRegion indicatorRegion;
	public TextureRegionDrawable infoBarBackground;
	public TextureRegionDrawable infoButtonIcon;
	public TextureRegionDrawable infoIcon1;
	public TextureRegionDrawable infoIcon2;
	public TextureRegionDrawable infoIcon3;
	public TextureRegionDrawable infoIcon4;
	public TextureRegionDrawable infoRowBg;
	public TextureRegionDrawable inputBackground;
	public BitmapFont inputFont;
	public BitmapFont inputStyle;
	public TextureRegionDrawable inviteBarBackground;
	public TextureRegionDrawable inviteButtonBackground;
	public TextureRegionDrawable inviteButtonStyle;
	public TextureAtlas.AtlasRegion inviteIcon;
	public TextureRegionDrawable itemBackgroundTexture;
	public TextureRegionDrawable itemDivider;
	public BitmapFont itemFont;
	public NinePatch itemHighlight;
	public TextureAtlas.AtlasRegion itemIconRegion;
	public TextureAtlas.AtlasRegion itemPressedBackground;
	public TextureRegionDrawable itemRegion;
	public TextureRegionDrawable knobBlue;
	public TextureRegionDrawable knobRed;
	public TextureRegionDrawable labelBgDark;
	public TextureRegionDrawable labelBgLight;
	public BitmapFont labelFont;
	public NinePatch labelNinePatch;
	public TextureRegionDrawable labelPatch;
	public BitmapFont labelStyle;
	public BitmapFont largeFont;
	public TextureRegionDrawable largeHighlight;
	public NinePatch lastTabBackground;
	public TextureRegionDrawable leagueItemFrame;
	public TextureRegionDrawable leagueItemHighlight;
	public TextureRegionDrawable leagueItemOverlay;
	public TextureRegionDrawable leagueLogoOther;
	public TextureRegionDrawable leagueLogoVi;
	public TextureRegionDrawable leaguePanelBackground;
	public TextureRegionDrawable leftArrowTexture;
	public TextureRegionDrawable leftFrame;
	public TextureRegionDrawable leftIcon;
	public TextureRegionDrawable leftIconImage;
	public TextureRegionDrawable leftMarkerRegion;
	public TextureRegionDrawable leftPanelBackground;
	public TextureAtlas.AtlasRegion leftValueBg;
	public NinePatch levelBadgePatch;
	public TextureRegionDrawable levelIcon;
	public TextureRegionDrawable lightButton;
	public TextureRegionDrawable listArrowIcon;
	public TextureRegionDrawable listBackground;
	public BitmapFont listFont;
	public TextureRegionDrawable listHeaderBackground;
	public NinePatch listHeaderPatch;
	public TextureRegionDrawable listIcon;
	public TextureRegionDrawable listItemBackground;
	public NinePatch listRowBackground;
	public TextureRegionDrawable listScrollBackground;
	public ParticleEffect loadingParticle;
	public TextureRegionDrawable lockClosed;
	public ParticleEffect lockEffect;
	public TextureRegionDrawable lockIcon;
	public TextureRegionDrawable lockOpen;
	public TextureRegionDrawable loginTabIcon;
	public TextureRegionDrawable logoButtonIcon;
	public TextureRegionDrawable logoTexture;
	public TextureRegionDrawable loseHighlight;
	public BitmapFont loseLabelStyle;
	public BitmapFont loseStyle;
	public BitmapFont lossFont;
	public BitmapFont mainFont;
	public TextureRegionDrawable markTexture;
	public TextureAtlas.AtlasRegion markerTexture;
	public TextureRegionDrawable matchDivider;
	public TextureRegionDrawable matchStatusBackground;
	public TextureRegionDrawable messageBgSkin;
	public BitmapFont messageFont;
	public BitmapFont messageStyle;
	public NinePatchDrawable midBg;
	public TextureRegionDrawable midIcon;
	public NinePatchDrawable midPressedBg;
	public TextureRegionDrawable middleFrame;
	public TextureRegionDrawable modalBackground;
	public TextureRegionDrawable moneyBarBackground;
	public TextureRegionDrawable moneyBarDrawable;
	public NinePatchDrawable moneyButtonBackground;
	public NinePatchDrawable moneyButtonBg;
	public TextureRegionDrawable moneyFrame;
	public TextureRegionDrawable moneyIcon;
	public TextureRegionDrawable moneyIconImage;
	public TextureRegionDrawable moneyIconRegion;
	public TextureRegionDrawable musicOffTexture;
	public TextureRegionDrawable musicOnTexture;
	public TextureRegionDrawable nameBarBackground;
	public TextureRegionDrawable nameDividerImage;
	public BitmapFont nameFont;
	public TextureRegionDrawable nameIconDefault;
	public TextureRegionDrawable nameIconRuby;
	public NinePatchDrawable negativeBg;
	public BitmapFont negativeFont;
	public TextureRegionDrawable networkIcon;
	public TextureRegionDrawable neutralFrame;
	public TextureRegionDrawable newBadgeDefault;
	public TextureRegionDrawable newBadgeImage;
	public TextureRegionDrawable newBadgeVi;
	public NinePatchDrawable ninePatch;
	public NinePatch ninePatchDown;
	public NinePatch ninePatchUp;
	public TextureRegionDrawable noBorderRegion;
	public TextureAtlas.AtlasRegion noChipRegion;
	public TextureRegionDrawable normalButton;
	public BitmapFont normalFont;
	public TextureRegionDrawable normalIcon;
	public NinePatch normalPatch;
	public NinePatch noticeBackground;
	public TextureRegionDrawable oddRowBackground;
	public TextureRegionDrawable offOverlay;
	public TextureRegionDrawable onBackground;
	public TextureRegionDrawable openIcon;
	public TextureRegionDrawable optionImageOne;
	public TextureRegionDrawable optionImageTwo;
	public NinePatchDrawable orangePatch;
	public TextureRegionDrawable overlayBackground;
	public TextureRegionDrawable overlayEffect;
	public ParticleEffect overlayEffectData;
	public NinePatch overlayPatch;
	public TextureRegionDrawable overlayRegion;
	public TextureRegionDrawable ownedIconTexture;
	public String padding;
	public BitmapFont pageFont;
	public TextureRegionDrawable pagerBackground;
	public TextureRegionDrawable pagerIndicatorImage;
	public TextureRegionDrawable pairHighlightTexture;
	public NinePatchDrawable panelBackground;
	public TextureRegionDrawable panelDrawable;
	public TextureRegionDrawable panelTexture;
	public ParticleEffect particleEffect;
	public TextureRegionDrawable passDrawable;
	public TextureRegionDrawable phomBanner;
	public TextureRegionDrawable phomBannerAlt;
	public TextureRegionDrawable phomDecoration;
	public String phomSoloFolder;
	public TextureAtlas.AtlasRegion pickRoomBackground;
	public TextureRegionDrawable pickRoomTitle;
	public NinePatchDrawable pinkPatch;
	public TextureRegionDrawable pip2;
	public TextureRegionDrawable pip3;
	public TextureRegionDrawable pip4;
	public TextureRegionDrawable pip5;
	public TextureRegionDrawable pip6;
	public TextureRegionDrawable placeholderBackground;
	public TextureRegionDrawable placeholderDrawable;
	public TextureAtlas.AtlasRegion placeholderRegion;
	public TextureRegionDrawable playButtonOff;
	public TextureRegionDrawable playButtonOn;
	public TextureRegionDrawable playTexture;
	public TextureRegionDrawable pointerTexture;
	public TextureRegionDrawable popupBackground;
	public TextureRegionDrawable popupBg;
	public NinePatchDrawable positiveBg;
	public BitmapFont positiveFont;
	public BitmapFont potFont;
	public TextureRegionDrawable pressedDrawable;
	public NinePatch pressedPatch;
	public TextureRegionDrawable priceButtonBackground;
	public TextureRegionDrawable primaryButtonUp;
	public TextureRegionDrawable primaryIcon;
	public TextureRegionDrawable primaryKnob;
	public TextureAtlas.AtlasRegion profileBackground;
	public TextureRegionDrawable progressBarBackground;
	public NinePatchDrawable progressFill;
	public TextureRegionDrawable promoBadgeActive;
	public TextureRegionDrawable promoBadgeInactive;
	public NinePatch promotionBackground;
	public TextureAtlas.AtlasRegion promotionMarker;
	public BitmapFont pullFont;
	public TextureAtlas.AtlasRegion pullIcon;
	public TextureAtlas.AtlasRegion pullIndicator;
	public TextureAtlas.AtlasRegion pullSecondaryIcon;
	public TextureRegionDrawable pulseGlow;
	public BitmapFont questLabelStyle;
	public TextureRegionDrawable quitDrawable;
	public NinePatch radioBackground;
	public TextureAtlas.AtlasRegion radioChecked;
	public TextureAtlas.AtlasRegion radioCheckedRegion;
	public TextureAtlas.AtlasRegion radioUp;
	public TextureRegionDrawable rankIcon;
	public TextureAtlas.AtlasRegion[] rankRegions;
	public TextureRegionDrawable rayImage;
	public Skin rebetDrawable;
	public TextureRegionDrawable recentChatIcon;
	public TextureRegionDrawable redFrame;
	public TextureRegionDrawable refreshIcon;
	public TextureRegionDrawable remainCardsBg;
	public TextureRegionDrawable replayDrawable;
	public TextureRegionDrawable replayRegion;
	public String resolution;
	public String resolutionFolder;
	public TextureRegionDrawable resultFrame;
	public TextureRegionDrawable rewardBackground;
	public TextureRegionDrawable rewardBackgroundHighlight;
	public TextureRegionDrawable ribbonPlain;
	public TextureRegionDrawable richestIcon;
	public TextureRegionDrawable richestRubyIcon;
	public TextureRegionDrawable richestWinIcon;
	public TextureRegionDrawable rightArrowTexture;
	public NinePatchDrawable rightBg;
	public TextureRegionDrawable rightBtnSmall;
	public TextureRegionDrawable rightFrame;
	public TextureRegionDrawable rightIcon;
	public TextureRegionDrawable rightMarkerRegion;
	public NinePatchDrawable rightPressedBg;
	public TextureAtlas.AtlasRegion rightValueBg;
	public TextureRegionDrawable ringRegion;
	public TextureRegionDrawable rodFrame;
	public TextureRegionDrawable rodKnob;
	public TextureRegionDrawable roundHighlight;
	public TextureRegionDrawable roundItemBackground;
	public TextureRegionDrawable roundItemRedBackground;
	public TextureRegionDrawable rowAltBackground;
	public NinePatchDrawable rowBackground;
	public TextureRegionDrawable rowBackgroundDrawable;
	public NinePatch rowBackgroundPatch;
	public TextureRegionDrawable rowBgEven;
	public TextureRegionDrawable rowBgOdd;
	public TextureRegionDrawable rowHighlight;
	public TextureRegionDrawable rowRegion;
	public TextureRegionDrawable rubyBackground;
	public TextureRegionDrawable rubyButtonBackground;
	public NinePatchDrawable rubyButtonBg;
	public TextureRegionDrawable rubyFrame;
	public TextureRegionDrawable rubyLarge;
	public TextureRegionDrawable rubyTabActiveUp;
	public TextureRegionDrawable rubyTabDecor;
	public TextureRegionDrawable rubyTabIcon;
	public TextureRegionDrawable rubyTabInactiveUp;
	public TextureRegionDrawable rubyTabNormal;
	public TextureRegionDrawable rubyTabSelected;
	public TextureRegionDrawable ruleBackgroundOff;
	public TextureRegionDrawable ruleBackgroundOn;
	public TextureRegionDrawable rulesImage;
	public BitmapFont scoreFont;
	public TextureRegionDrawable scoreTexture;
	public TextureRegionDrawable screenBackground;
	public String screenSize;
	public TextureRegionDrawable scrollArrow;
	public TextureAtlas.AtlasRegion scrollBar;
	public TextureRegionDrawable scrollKnob;
	public NinePatch scrollPatch;
	public TextureAtlas.AtlasRegion searchBarBackground;
	public TextureRegionDrawable searchFieldBackground;
	public TextureRegionDrawable seatBetImage;
	public TextureRegionDrawable seatBetImageAlt;
	public NinePatch seatDownPatch;
	public TextureRegionDrawable seatDrawable;
	public NinePatch seatUpPatch;
	public TextureRegionDrawable secondaryAvatar;
	public TextureRegionDrawable secondaryButtonUp;
	public TextureRegionDrawable secondaryKnob;
	public TextureRegionDrawable sectorTexture;
	public NinePatchDrawable selectBackground;
	public TextureRegionDrawable selectBoxArrow;
	public NinePatchDrawable selectBoxBackground;
	public NinePatch selectBoxItemBackground;
	public NinePatch selectBoxPatch;
	public TextureRegionDrawable selectBoxSelection;
	public TextureRegionDrawable selectListSelection;
	public NinePatchDrawable selectScrollBackground;
	public NinePatchDrawable selectSelection;
	public NinePatchDrawable selectUnused;
	public TextureRegionDrawable selectedBackground;
	public TextureRegionDrawable selectedFrame;
	public TextureAtlas.AtlasRegion selectedMark;
	public TextureRegionDrawable selectedMarkIcon;
	public TextureRegionDrawable selectedRowBackground;
	public NinePatchDrawable selection;
	public NinePatchDrawable selectionDrawable;
	public TextureRegionDrawable sendIcon;
	public TextureRegionDrawable separator;
	public TextureRegionDrawable separatorAlt;
	public TextureRegionDrawable shadow;
	public TextureRegionDrawable shadowRegion;
	public ParticleEffect shopEffect;
	public TextureRegionDrawable shopIcon;
	public TextureRegionDrawable sideButtonDrawable;
	public TextureRegionDrawable sidePanelBackground;
	public TextureRegionDrawable silverMedal;
	public TextureRegionDrawable sitButtonIcon;
	public String sizeKey;
	public TextureAtlas.AtlasRegion sliderFill;
	public TextureAtlas.AtlasRegion sliderKnob;
	public TextureRegionDrawable sliderPanelBg;
	public Skin sliderTexture;
	public TextureRegionDrawable sliderTrack;
	public TextureRegionDrawable slotBackground;
	public TextureRegionDrawable slotBottomIcon;
	public BitmapFont slotFont;
	public TextureRegionDrawable slotRowBackground;
	public TextureRegionDrawable slotTopIcon;
	public NinePatchDrawable smallBg;
	public TextureRegionDrawable smallButtonBg;
	public TextureRegionDrawable smallButtonRegion;
	public TextureRegionDrawable smallHighlight;
	public TextureRegionDrawable smallIconTexture;
	public NinePatchDrawable smallPressedBg;
	public BitmapFont smallSlotFont;
	public TextureRegionDrawable smileIconPressed;
	public TextureRegionDrawable socialDividerIcon;
	public ParticleEffect sparkEffect;
	public TextureRegionDrawable specialHighlightTexture;
	public TextureAtlas.AtlasRegion specialTexture;
	public TextureRegionDrawable specialWinIcon;
	public TextureAtlas.AtlasRegion spinButtonTexture;
	public TextureRegionDrawable spinnerIcon;
	public TextureAtlas.AtlasRegion spinnerRegion;
	public TextureRegionDrawable spinnerTexture;
	public TextureAtlas.AtlasRegion stageBackgroundTexture;
	public TextureRegionDrawable starBtnSkin;
	public BitmapFont statFont;
	public TextureRegionDrawable statIcon1;
	public TextureRegionDrawable statIcon2;
	public TextureRegionDrawable statIcon3;
	public TextureRegionDrawable statIcon4;
	public TextureRegionDrawable statIconBottomLeft;
	public TextureRegionDrawable statIconBottomRight;
	public TextureRegionDrawable statIconTopLeft;
	public TextureRegionDrawable statIconTopRight;
	public NinePatch statsBoxPatch;
	public TextureRegionDrawable statusBackgroundNormal;
	public TextureRegionDrawable statusBackgroundPlain;
	public TextureRegionDrawable statusBackgroundTurn;
	public BitmapFont statusFont;
	public TextureRegionDrawable statusOneIcon;
	public TextureRegionDrawable statusThreeIcon;
	public TextureRegionDrawable statusTwoIcon;
	public TextureRegionDrawable storeIcon;
	public TextureRegionDrawable stripeEven;
	public TextureRegionDrawable stripeOdd;
	public TextureRegionDrawable strongestIcon;
	public TextureRegionDrawable submitButtonUp;
	public TextureRegionDrawable suitIcon0;
	public TextureRegionDrawable suitIcon1;
	public TextureRegionDrawable suitIcon2;
	public TextureRegionDrawable suitIcon3;
	public TextureRegion[] suitTextures;
	public BitmapFont sumFont;
	public NinePatch tabBackground;
	public TextureRegionDrawable tabBarImage;
	public TextureRegionDrawable tabCenterActive;
	public TextureRegionDrawable tabCenterInactive;
	public BitmapFont tabFont;
	public TextureRegionDrawable tabHighlight;
	public TextureRegionDrawable tabLeftActive;
	public TextureRegionDrawable tabLeftInactive;
	public TextureAtlas.AtlasRegion tabNormal;
	public TextureRegionDrawable tabRightActive;
	public TextureRegionDrawable tabRightInactive;
	public TextureAtlas.AtlasRegion tabSelected;
	public TextureRegionDrawable tabSeparator;
	public NinePatchDrawable tableBackground;
	public TextureRegionDrawable tableBg;
	public TextureRegionDrawable tableBgBottom;
	public TextureRegionDrawable taiButtonPanelBg;
	public TextureRegionDrawable taiInputBg;
	public TextureRegionDrawable taiPanelBackgroundAlt;
	public TextureRegionDrawable taiPotBg;
	public TextureRegionDrawable tangIcon;
	public TextureRegionDrawable tangIconAlt;
	public TextureRegionDrawable tertiaryIcon;
	public Skin textButtonSkin;
	public Skin textButtonStyle;
	public BitmapFont textFont;
	public TextureRegionDrawable thumbnailFrame;
	public TextureRegionDrawable ticketsImage;
	public TextureRegionDrawable tienBackground;
	public TextureRegionDrawable timerAltBackground;
	public TextureRegionDrawable timerBarEndCap;
	public TextureRegionDrawable timerBarFill;
	public NinePatchDrawable timerBarFillPatch;
	public TextureRegionDrawable timerBarFrame;
	public NinePatchDrawable timerBarTrack;
	public BitmapFont timerFont;
	public TextureRegionDrawable timerTexture;
	public BitmapFont tinyFont;
	public TextureRegionDrawable titleBackground;
	public TextureRegionDrawable titleBackgroundDrawable;
	public TextureRegionDrawable titleImage;
	public TextureRegionDrawable titleTexture;
	public TextureRegionDrawable toSquare;
	public TextureRegionDrawable toggleButtonImage;
	public TextureRegionDrawable toggleIcon;
	public TextureRegionDrawable toggleRegion;
	public TextureAtlas.AtlasRegion toggleUpIcon;
	public TextureRegionDrawable topBarBg;
	public TextureRegionDrawable topLeftIcon;
	public TextureAtlas.AtlasRegion[] topRegions;
	public TextureRegionDrawable transactionIcon;
	public TextureRegionDrawable trophyRegion;
	public TextureRegionDrawable turnArrow;
	public TextureRegionDrawable turnIconDrawable;
	public TextureRegionDrawable turnMarkerRegion;
	public TextureRegionDrawable turnTimerBackground;
	public TextureRegionDrawable turnTimerCompactBack;
	public TextureRegionDrawable turnTimerCompactBase;
	public TextureRegionDrawable turnTimerCompactFront;
	public TextureRegionDrawable turnTimerFillBottom;
	public TextureRegionDrawable turnTimerFillLeft;
	public TextureRegionDrawable turnTimerFillMid;
	public TextureRegionDrawable turnTimerFillRight;
	public TextureRegionDrawable turnTimerFillTop;
	public TextureRegionDrawable turnTimerRing;
	public TextureRegionDrawable turnTimerSpinner;
	public TextureRegionDrawable tutorialBarBottom;
	public TextureRegionDrawable tutorialBarTop;
	public TextureRegionDrawable tutorialBubble;
	public TextureRegionDrawable tutorialNextButton;
	public TextureRegionDrawable tutorialOverlay;
	public TextureRegionDrawable tutorialPointer;
	public TextureRegionDrawable tutorialSkipButton;
	public Skin uiSkin;
	public TextureAtlas.AtlasRegion uncheckedRegion;
	public TextureAtlas.AtlasRegion uncheckedTexture;
	public TextureRegionDrawable unlockBackground;
	public NinePatch unusedBackground;
	public NinePatch upArrowPatch;
	public TextureRegionDrawable usersWaitingIcon;
	public TextureRegionDrawable valueBoxBackground;
	public TextureRegionDrawable versionBadgeBg;
	public TextureRegionDrawable versionIcon;
	public TextureRegionDrawable vibrationIcon;
	public TextureRegionDrawable vipAvatarRegion;
	public TextureRegionDrawable vipIcon;
	public TextureRegionDrawable vipIconAlt;
	public TextureRegionDrawable watchIcon;
	public TextureRegionDrawable wheelPanelBackground;
	public NinePatch whitePatch;
	public TextureRegionDrawable winHighlight;
	public BitmapFont winLabelStyle;
	public TextureRegionDrawable winMark;
	public BitmapFont winStyle;
	public BitmapFont winTextFont;
	public TextureAtlas.AtlasRegion windowBackground;
	public TextureRegionDrawable winsImage;
	public TextureRegionDrawable xiuButtonPanelBg;
	public TextureRegionDrawable xiuInputBg;
	public TextureRegionDrawable xiuPanelBackgroundAlt;
	public TextureRegionDrawable xiuPotBg;
	public NinePatchDrawable xiuSliderSkin;
	public TextureRegionDrawable xiuWinIcon;

	/** True once both the game-screen atlases and the other screens' atlas are in. */
	public boolean isLoaded, initialized;
	/** Panels open and close on a tap once the main screen's drawables are in. */
	public boolean countdownEnabled;
	/** Cell size of the chat screen's picker: the largest emoticon. */
	public int avatarCellWidth, avatarCellHeight;
	/** Nothing in the holder sets this; TaiXiuDialog reads it as its first match id. */
	public int resultDelayMs;

	/** One drawable per region, in the order the atlas numbers them. */
	private static TextureRegionDrawable[] drawables(Array<TextureAtlas.AtlasRegion> regions) {
		TextureRegionDrawable[] result = new TextureRegionDrawable[regions.size];
		for (int i = 0; i < regions.size; i++) {
			result[i] = new TextureRegionDrawable(regions.get(i));
		}
		return result;
	}

	/** The lobby's atlases (main, other screens, game screens) are already in. */
	public boolean skipTransition;

	/**
	 * Queues what the lobby reads: the main screen's atlases, the other screens' atlas and the
	 * game-screen atlases; the callback runs when the last is in.
	 */
	public void loadAssets(ActionCallback callback) {
		loadHome(null);
		showOtherScreen(null);
		loadGameList(callback);
	}

	/** Queues the login screen's assets again, behind a screen whose load is in progress. */
	public void reload() {
		queueScreenLoad(ScreenType.loginscreen, loginScreenListener, null);
	}

	/** Unloads the cards atlas, as startTienLen does. */
	public void release() {
		startTienLen();
	}

	/** Unloads the cards atlas, as startTienLen does. */
	public void reset() {
		startTienLen();
	}

	/**
	 * Queues the game-screen atlases, then the other screens' atlas; the callback runs when the
	 * second is in, so both are then loaded.
	 */
	public void whenLoaded(ActionCallback callback) {
		loadGameList(null);
		showOtherScreen(callback);
	}

	public void runWhenLoaded(ActionCallback callback) {
		whenLoaded(callback);
	}

	public void runWhenInitialized(ActionCallback callback) {
		whenLoaded(callback);
	}

	public void load(ActionCallback callback) {
		whenLoaded(callback);
	}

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
		resolutionKey = ResolutionFileResolver.choose(resolutions).folder;
		padding = resolutionKey;
		phomSoloFolder = resolutionKey;
		resolution = resolutionKey;
		resolutionFolder = resolutionKey;
		screenSize = resolutionKey;
		sizeKey = resolutionKey;
		// This is true for the smallest folder, which includes the fallback case.
		isSmallResolution = resolutionKey.equals("240320");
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
		fontMedium = getFont("font/medium.fnt");
		buttonFont = getFont("font/small.fnt");
		fontSmall = getFont("font/small.fnt");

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
		// MessageDialog's and the lobby chat's texts carry colour tags.
		bodyFont.getData().markupEnabled = true;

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
		chatFont.getData().markupEnabled = true;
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

		numberFont = getFont("font/numberFont.fnt");
		numberFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		timeFont = getFont("font/timeFont.fnt");
		timerFont = getFont("font/timeFont.fnt");
		timeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		moneyFont = getFont("font/font_money.fnt");
		moneyFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		loseFont = getFont("font/font_thua.fnt");
		loseFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		winFont = getFont("font/font_thang.fnt");
		winFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		drawFont = getFont("font/font_hoa.fnt");
		drawFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		pullFont = getFont("font/small.fnt");
		gainFont = getFont("font/font_thang.fnt");
		lossFont = getFont("font/font_thua.fnt");
		listFont = getFont("font/medium.fnt");
		itemFont = getFont("font/medium.fnt");
		accentFont = getFont("font/boderFont.fnt");
		amountFont = getFont("font/font_money.fnt");
		badgeFont = getFont("font/small.fnt");
		baiTienFont = getFont("font/font_money.fnt");
		betButtonFont = getFont("font/medium.fnt");
		blackFont = getFont("font/medium.fnt");
		bodyStyle = getFont("font/medium.fnt");
		bubbleFont = getFont("font/trang.fnt");
		cardMoneyFont = getFont("font/font_money.fnt");
		cardNameFont = getFont("font/medium.fnt");
		cardWidthScaled = getFont("font/medium.fnt");
		compactFont = getFont("font/small.fnt");
		countFont = getFont("font/numberFont.fnt");
		darkFont = getFont("font/medium.fnt");
		descriptionFont = getFont("font/medium.fnt");
		drawLabelStyle = getFont("font/font_hoa.fnt");
		drawStyle = getFont("font/font_hoa.fnt");
		font = getFont("font/medium.fnt");
		fontBig = getFont("font/titleFont.fnt");
		fontLarge = getFont("font/titleFont.fnt");
		inputFont = getFont("font/medium.fnt");
		inputStyle = getFont("font/medium.fnt");
		labelFont = getFont("font/medium.fnt");
		labelStyle = getFont("font/medium.fnt");
		largeFont = getFont("font/titleFont.fnt");
		loseLabelStyle = getFont("font/font_thua.fnt");
		loseStyle = getFont("font/font_thua.fnt");
		mainFont = getFont("font/medium.fnt");
		messageFont = getFont("font/trang.fnt");
		messageStyle = getFont("font/medium.fnt");
		nameFont = getFont("font/medium.fnt");
		negativeFont = getFont("font/font_thua.fnt");
		normalFont = getFont("font/medium.fnt");
		// The pager writes its page numbers with colour tags: a font with markup on.
		pageFont = getFont("font/medium.fnt");
		positiveFont = getFont("font/font_thang.fnt");
		potFont = getFont("font/font_money.fnt");
		questLabelStyle = getFont("font/medium.fnt");
		scoreFont = getFont("font/titleFont.fnt");
		slotFont = getFont("font/medium.fnt");
		smallSlotFont = getFont("font/small.fnt");
		statFont = getFont("font/medium.fnt");
		statusFont = getFont("font/medium.fnt");
		sumFont = getFont("font/font_money.fnt");
		tabFont = getFont("font/medium.fnt");
		textFont = getFont("font/medium.fnt");
		tinyFont = getFont("font/small.fnt");
		winLabelStyle = getFont("font/font_thang.fnt");
		winStyle = getFont("font/font_thang.fnt");
		winTextFont = getFont("font/font_nohu.fnt");
		smallFont = getFont("font/small.fnt");
		boldFont = getFont("font/defaultBold.fnt");
		titleFont = getFont("font/titleFont.fnt");
		captionFont = getFont("font/small.fnt");
		hintFont = getFont("font/small.fnt");
		resultFont = getFont("font/titleFont.fnt");
	}


/**
 * Central asset manager for game screens.
 * Loads and provides access to textures, fonts, skins, and effects
 * used throughout the application.
 */

    // ==================== Background Images ====================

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
    public int emoticonWidth;

    /** Largest height among the emoticon regions */
    public int emoticonHeight;

    /** Loading animation frames */
    public TextureRegion[] loadingFrames;

    public TextureAtlas.AtlasRegion textFieldEraserRegion;
    public TextureAtlas.AtlasRegion separatorRegion;
    public NinePatch textFieldPatch;
    public TextureRegionDrawable noticeBg;

    /** Emoticon regions, one per emoticon code */
    public TextureRegion[] emoticons;

    public TextureRegionDrawable emoticonBg;

    /** Fully transparent 1x1 drawable */
    public TextureRegionDrawable modalOverlay;

    /** Nearly opaque blackPatch 1x1 drawable */
    public TextureRegionDrawable darkOverlay;

    public NinePatchDrawable textFieldMaterial;

    // ==================== Nine-Patches for UI Elements ====================

    public NinePatchDrawable errorBg;
    public NinePatchDrawable toastBg;
    public NinePatchDrawable levelBg;
    public NinePatchDrawable blackPatch;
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
    public NinePatchDrawable textFieldBackground;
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
    public boolean assetsReady;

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


    public NinePatchDrawable whiteRegion;
    public NinePatchDrawable white3;
    public TextureRegionDrawable whitePixel;
    public NinePatchDrawable yellowOuterGlow;
    public TextureRegionDrawable yellow;
    public NinePatchDrawable yellow1;
    public NinePatchDrawable yellow2;
    public NinePatchDrawable yellow3;
    public NinePatchDrawable statusBackground;
    public NinePatchDrawable materialSelect;
    public TextureRegionDrawable scrollBackground;
    public TextureRegionDrawable selectListBackground;
    public NinePatchDrawable listBg;
    public TextureRegionDrawable itemBackground;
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
    public NinePatchDrawable highlightRegion;
    public NinePatchDrawable lineHorizontal;
    public NinePatchDrawable popupChat;
    public NinePatchDrawable progressBackground;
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






    /**
     * Load background textures from atlas
     */
    private void loadBackgroundAtlas() {
        backgroundAtlas = getAtlas("atlas/background.atlas");
        bkgGirl = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg_girl"));
        bkgPortrait = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg_portrait"));
        plainBackground = new TextureRegionDrawable(backgroundAtlas.findRegion("bkg"));
        mainBg = new TextureRegionDrawable(backgroundAtlas.findRegion("mainbg"));
        newBg = new TextureRegionDrawable(backgroundAtlas.findRegion("newbg"));
        newBgWin = new TextureRegionDrawable(backgroundAtlas.findRegion("newbgwin"));
        // Region names are case-sensitive; these two start with a capital B.
        bgCity1 = new TextureRegionDrawable(backgroundAtlas.findRegion("Bg_city_1"));
        bgCity2 = new TextureRegionDrawable(backgroundAtlas.findRegion("Bg_city_2"));
		girlBackground = bkgGirl;
    }

    /**
     * Load logo textures from atlas
     */
    private void loadLogoAtlas() {
        logoAtlas = getAtlas("atlas/logo.atlas");
        loadingLogo = new TextureRegionDrawable(logoAtlas.findRegion("loading_logo"));
        loginLogo = new TextureRegionDrawable(logoAtlas.findRegion("login_logo"));
		logoRegion = loadingLogo;
		titleRegion = new TextureRegionDrawable(logoAtlas.findRegion("titleRegion"));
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
        inputPatch = new NinePatchDrawable(textFieldPatch);
        noticeBg = new TextureRegionDrawable(loadingAtlas.findRegion("bkg_thongbao"));
        emoticonBg = new TextureRegionDrawable(loadingAtlas.findRegion("emotions/background"));
        emoticons = new TextureRegion[EmoticonParser.emoticonCodes.length];
        // Both maxima are reset before the scan so a repeated load does not keep a larger size
        // from an earlier atlas. With no emoticon codes both stay 0.
        emoticonWidth = 0;
        emoticonHeight = 0;
        for (int i = 0; i < EmoticonParser.emoticonCodes.length; i++) {
            // Region names are 1-based, so index 0 reads "emotions/e (1)" and index 4 reads
            // "emotions/e (5)". The array length follows EmoticonParser.emoticonCodes, so adding a
            // code there needs a matching atlas region. A missing one makes findRegion return
            // null, and the size lookup below then throws.
            emoticons[i] = loadingAtlas.findRegion("emotions/e (" + (i + 1) + ")");
            emoticonWidth = Math.max(emoticonWidth, emoticons[i].getRegionWidth());
            emoticonHeight = Math.max(emoticonHeight, emoticons[i].getRegionHeight());
        }
        avatarCellWidth = emoticonWidth;
        avatarCellHeight = emoticonHeight;

        // Nothing is drawn into this pixmap. The Alpha format stores a single alpha channel for
        // the one pixel.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.Alpha);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        // The region spans the whole 1x1 texture, so the drawable stretches one texel over
        // whatever area it is given.
        modalOverlay = new TextureRegionDrawable(new TextureRegion(texture));

        // RGBA4444 keeps only four bits per channel, so the 0.96 alpha is stored as 14 of 15 steps
        // (0.96 × 15 = 14.4, truncated). That draws at about 0.93, not 0.96.
        pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA4444);
        pixmap.setColor(0f, 0f, 0f, 0.96f);
        pixmap.fill();
        texture = new Texture(pixmap);
        pixmap.dispose();
        // Same 1x1 texture as the overlay above, so it also stretches one texel over the area it
        // is given.
        darkOverlay = new TextureRegionDrawable(new TextureRegion(texture));
        dimOverlay = new TextureRegionDrawable(new TextureRegion(texture));
        // the backdrop every ModalLayer puts behind itself
        vn.me.a.screen.ModalLayer.defaultBackground = dimOverlay;

        textFieldMaterial = new NinePatchDrawable(loadingAtlas.createPatch("textfield-material"));
        editIcon = new TextureRegionDrawable(loadingAtlas.findRegion("ico_edit"));
        textFieldBackground = new NinePatchDrawable(loadingAtlas.createPatch("textfieldbgbrow"));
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
		progressSegments = loadingFrames;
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
        buttonSkin = skin;
        buttonStyle = skin;
        buttonStyles = skin;
        covuaHelper = skin;
        dialogButtonStyle = skin;
        dropdownStyle = skin;
        rebetDrawable = skin;
        sliderTexture = skin;
        textButtonSkin = skin;
        textButtonStyle = skin;
        uiSkin = skin;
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
    public void startLoading() {
        // Records which screen's assets are currently queued.
        currentScreen = ScreenType.loginscreen;
        // The same path is read back in loadLoginAtlas, so both strings must stay identical.
        loadAtlas("atlas/loginscreen.atlas");
        loadParticleEffects();
        // The click sound is queued together with the login atlas and particle effects.
        loadSound(SoundManager.SoundEffect.CLICK.getPath());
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
        assets.load("particle/avatarEffect.p", ParticleEffect.class);
        assets.load("particle/avatarGlowEffect.p", ParticleEffect.class);
        assets.load("particle/haloEffect.p", ParticleEffect.class);
        assets.load("particle/loadingParticle.p", ParticleEffect.class);
        assets.load("particle/lockEffect.p", ParticleEffect.class);
        assets.load("particle/overlayEffectData.p", ParticleEffect.class);
        assets.load("particle/particleEffect.p", ParticleEffect.class);
        assets.load("particle/shopEffect.p", ParticleEffect.class);
        assets.load("particle/sparkEffect.p", ParticleEffect.class);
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
        avatarEffect = assets.get("particle/avatarEffect.p", ParticleEffect.class);
        avatarGlowEffect = assets.get("particle/avatarGlowEffect.p", ParticleEffect.class);
        haloEffect = assets.get("particle/haloEffect.p", ParticleEffect.class);
        loadingParticle = assets.get("particle/loadingParticle.p", ParticleEffect.class);
        lockEffect = assets.get("particle/lockEffect.p", ParticleEffect.class);
        overlayEffectData = assets.get("particle/overlayEffectData.p", ParticleEffect.class);
        particleEffect = assets.get("particle/particleEffect.p", ParticleEffect.class);
        shopEffect = assets.get("particle/shopEffect.p", ParticleEffect.class);
        sparkEffect = assets.get("particle/sparkEffect.p", ParticleEffect.class);
    }

    /**
     * Load and initialize login screen atlas, nine patches and particle effects
     */
    private void loadLoginAtlas() {
        assetsReady = true;
        // This must be the path queued in startLoading, and that queue must have finished
        // loading before this runs.
        loginAtlas = getAtlas("atlas/loginscreen.atlas");
        loadLoginRegions(loginAtlas);
        loadNinePatches(loginAtlas);
        // Particle effects are fetched together with the login atlas, so they must have been
        // queued by startLoading first.
        fetchParticleEffects();
    }

	public NinePatchDrawable editForNullColor;
	public NinePatchDrawable mauBinhGroupInner;
	public NinePatchDrawable mauBinhGroupOuter;
	public NinePatchDrawable moneyBg;
	public NinePatchDrawable rankBar;
	public NinePatchDrawable red4;
	public NinePatchDrawable red5;
	public NinePatchDrawable red6;
	public NinePatchDrawable red9;
	public NinePatchDrawable selectBoxBg;
	public NinePatchDrawable selectBoxListBackground;
	public NinePatchDrawable listItemDrawable;
	public TextureRegionDrawable selectListBlue;
	public TextureRegionDrawable tabBg;
	public NinePatchDrawable textFieldChat;
	public TextureRegionDrawable timeChatLine;
	public NinePatchDrawable transBg;
	public NinePatchDrawable transferMoneyBg;
	public TextureRegionDrawable transparentPixel;
	public NinePatchDrawable whiteBorder;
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
        toastBackground = new NinePatchDrawable(atlas.createPatch("nine/bkg_toast"));
        blackPatch = new NinePatchDrawable(atlas.createPatch("nine/black"));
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
        highlightRegion = new NinePatchDrawable(atlas.createPatch("nine/hightlight"));
        highlightTexture = new NinePatchDrawable(atlas.createPatch("nine/hightlight"));
        lineHorizontal = new NinePatchDrawable(atlas.createPatch("nine/line-hor"));
        popupChat = new NinePatchDrawable(atlas.createPatch("nine/popupchat"));
        progressBackground = new NinePatchDrawable(atlas.createPatch("nine/progress_bg"));
        progressValue = new NinePatchDrawable(atlas.createPatch("nine/progress_value"));
        red0 = new NinePatchDrawable(atlas.createPatch("nine/red0"));
        red1 = new NinePatchDrawable(atlas.createPatch("nine/red1"));
        red3 = new NinePatchDrawable(atlas.createPatch("nine/red3"));
        red4 = new NinePatchDrawable(atlas.createPatch("nine/red4"));
        red5 = new NinePatchDrawable(atlas.createPatch("nine/red5"));
        red6 = new NinePatchDrawable(atlas.createPatch("nine/red6"));
        red9 = new NinePatchDrawable(atlas.createPatch("nine/red9"));
        selectBoxBg = new NinePatchDrawable(atlas.createPatch("nine/selectboxbg"));
        selectBoxListBackground = new NinePatchDrawable(atlas.createPatch("nine/selectboxlistbg"));
        listItemDrawable = new NinePatchDrawable(atlas.createPatch("nine/selectboxlistitem"));
        tabBg = new TextureRegionDrawable(atlas.findRegion("nine/tabBg"));
        textFieldChat = new NinePatchDrawable(atlas.createPatch("nine/textfieldchat"));
        rankBar = new NinePatchDrawable(atlas.createPatch("nine/thanh_dangcap"));
        timeChatLine = new TextureRegionDrawable(atlas.findRegion("nine/time_chat_line"));
        transBg = new NinePatchDrawable(atlas.createPatch("nine/transbg"));
        whiteBorder = new NinePatchDrawable(atlas.createPatch("nine/white-border"));
        whiteRegion = new NinePatchDrawable(atlas.createPatch("nine/white"));
        white3 = new NinePatchDrawable(atlas.createPatch("nine/white3"));
        whitePixel = new TextureRegionDrawable(atlas.findRegion("nine/whitepixel"));
        yellowOuterGlow = new NinePatchDrawable(atlas.createPatch("nine/yellow-outer-grow"));
        yellow = new TextureRegionDrawable(atlas.findRegion("nine/yellow"));
        yellow1 = new NinePatchDrawable(atlas.createPatch("nine/yellow1"));
        yellow2 = new NinePatchDrawable(atlas.createPatch("nine/yellow2"));
        yellow3 = new NinePatchDrawable(atlas.createPatch("nine/yellow3"));
        statusBackground = new NinePatchDrawable(atlas.createPatch("nine/playerstatus"));
        materialSelect = new NinePatchDrawable(atlas.createPatch("nine/material_select"));
        scrollBackground = new TextureRegionDrawable(atlas.findRegion("nine/scroll_bg"));
        selectListBackground = new TextureRegionDrawable(atlas.findRegion("nine/select_list_bg"));
        selectBackground = new NinePatchDrawable(atlas.createPatch("nine/select_list_bg"));
        listBg = new NinePatchDrawable(atlas.createPatch("nine/list_bg"));
        itemBackground = new TextureRegionDrawable(atlas.findRegion("nine/item_bg"));
        itemBackgroundTexture = new TextureRegionDrawable(atlas.findRegion("nine/item_bg"));
        itemRegion = new TextureRegionDrawable(atlas.findRegion("nine/item_bg"));
        errorBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_baoloi"));
        toastBg = new NinePatchDrawable(atlas.createPatch("nine/bkg_toast"));
        blackPatch = new NinePatchDrawable(atlas.createPatch("nine/black"));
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
		highlight = highlightRegion;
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
	public NinePatchDrawable inviteBackground;
	public TextureRegionDrawable logoNewIcon, backBorderIcon, logoIcon,
			iwinIcon, googleIcon, dividerIcon, facebookIcon, radioOffIcon,
			radioOnIcon, radioOrangeOffIcon, radioOrangeOnIcon, supportIcon,
			checkActiveNewIcon, checkNormalNewIcon, checkActiveLoginIcon,
			checkNormalLoginIcon;
	public Texture firstIconTexture, secondIconTexture, thirdIconTexture,
			fourthIconTexture;
	public TextureAtlas.AtlasRegion closeButtonRegion;
	public TextureAtlas.AtlasRegion checkNormalRegion;
	public TextureAtlas.AtlasRegion checkRegion;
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
		closeRegion = closeButtonRegion;
		checkNormalRegion = textureAtlas.findRegion("login-screen/"
				+ "check_normal");
		checkRegion = textureAtlas
				.findRegion("login-screen/" + "check_active");
		inviteBackground = new NinePatchDrawable(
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
		dividerIcon = new TextureRegionDrawable(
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

		appleIcon = new TextureRegionDrawable(textureAtlas.findRegion("appleIcon"));
		backgroundFull = new TextureRegionDrawable(textureAtlas.findRegion("backgroundFull"));
		backgroundLeftPart = new TextureRegionDrawable(textureAtlas.findRegion("backgroundLeftPart"));
		backgroundRegion = textureAtlas.findRegion("backgroundRegion");
		buttonIconAlt = new TextureRegionDrawable(textureAtlas.findRegion("buttonIconAlt"));
		buttonIconDark = new TextureRegionDrawable(textureAtlas.findRegion("buttonIconDark"));
		buttonIconLight = new TextureRegionDrawable(textureAtlas.findRegion("buttonIconLight"));
		buttonImageUp = new TextureRegionDrawable(textureAtlas.findRegion("buttonImageUp"));
		buttonUp = new NinePatchDrawable(textureAtlas.createPatch("buttonUp"));
		buttonUpDark = new TextureRegionDrawable(textureAtlas.findRegion("buttonUpDark"));
		buttonUpLight = new TextureRegionDrawable(textureAtlas.findRegion("buttonUpLight"));
		checkChecked = textureAtlas.findRegion("checkChecked");
		checkUnchecked = new TextureRegionDrawable(textureAtlas.findRegion("checkUnchecked"));
		emailPanelIcon = new TextureRegionDrawable(textureAtlas.findRegion("emailPanelIcon"));
		facebookPanelIcon = new TextureRegionDrawable(textureAtlas.findRegion("facebookPanelIcon"));
		fieldBackground = new NinePatchDrawable(textureAtlas.createPatch("fieldBackground"));
		googlePanelIcon = new TextureRegionDrawable(textureAtlas.findRegion("googlePanelIcon"));
		guestButtonIcon = new TextureRegionDrawable(textureAtlas.findRegion("guestButtonIcon"));
		iconButtonDrawable = new TextureRegionDrawable(textureAtlas.findRegion("iconButtonDrawable"));
		listBackground = new TextureRegionDrawable(textureAtlas.findRegion("listBackground"));
		loginTabIcon = new TextureRegionDrawable(textureAtlas.findRegion("loginTabIcon"));
		logoButtonIcon = new TextureRegionDrawable(textureAtlas.findRegion("logoButtonIcon"));
		logoTexture = new TextureRegionDrawable(textureAtlas.findRegion("logoTexture"));
		noticeBackground = textureAtlas.createPatch("noticeBackground");
		panelBackground = new NinePatchDrawable(textureAtlas.createPatch("panelBackground"));
		playButtonOff = new TextureRegionDrawable(textureAtlas.findRegion("playButtonOff"));
		playButtonOn = new TextureRegionDrawable(textureAtlas.findRegion("playButtonOn"));
		selectScrollBackground = new NinePatchDrawable(textureAtlas.createPatch("selectScrollBackground"));
		selectSelection = new NinePatchDrawable(textureAtlas.createPatch("selectSelection"));
		selectUnused = new NinePatchDrawable(textureAtlas.createPatch("selectUnused"));
		socialDividerIcon = new TextureRegionDrawable(textureAtlas.findRegion("socialDividerIcon"));
		tableBackground = new NinePatchDrawable(textureAtlas.createPatch("tableBackground"));
		toggleIcon = new TextureRegionDrawable(textureAtlas.findRegion("toggleIcon"));
		decorTexture = new TextureRegionDrawable(textureAtlas.findRegion("decorTexture"));
	}

	/**
	 * Queues the mainscreen load. mainScreenListener and the caller's runnable are both handed to
	 * queueScreenLoad.
	 */
	public void loadHome(ActionCallback runnable) {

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
		if (resolutionKey
				.equals("240320")) {

			fillFrameArray(firstIconTexture, glowFramesSlot0, 95, 119, 27);
			fillFrameArray(secondIconTexture, glowFramesSlot1, 94, 113, 27);
			fillFrameArray(thirdIconTexture, glowFramesSlot2, 94, 106, 27);
			fillFrameArray(fourthIconTexture, glowFramesSlot3, 94, 79, 27);
		} else if (resolutionKey
				.equals("320480")) {

			fillFrameArray(firstIconTexture, glowFramesSlot0, 123, 158, 27);
			fillFrameArray(secondIconTexture, glowFramesSlot1, 123, 151, 27);
			fillFrameArray(thirdIconTexture, glowFramesSlot2, 123, 141, 27);
			fillFrameArray(fourthIconTexture, glowFramesSlot3, 123, 139, 27);
		} else if (resolutionKey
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
					return;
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
		final Texture tx = getTexture2("frame-sheet/fx_particle_saowin.png");

		if (resolutionKey
				.equals("240320")) {
			columns = 10;
			rows = 4;
		} else if (resolutionKey
				.equals("320480")) {
			rows = 7;
		} else if (resolutionKey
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
	final void flushLoads() {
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
	private void initGameCommon() {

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
				if (count >= frameCount) {
					return arrays;
				}
			}
		}
		return arrays;
	}

	public void loadGameList(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreen, gameScreenListener, runnable);

	}


	/**
	 * Queues the tienlen game screen, not a detach.
	 */
	public void loadGame(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreentienlen, tienlenScreenListener,
				runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void startTienLen() {
		// The null check keeps repeated calls from unloading an asset that is no longer loaded.
		// Nulling the field makes this method safe to call again.
		if (cardsAtlas != null) {
			assets.unload("atlas/gamescreen-Cards.atlas");
			cardsAtlas = null;
		}
		// Cleared even when the atlas was already null, so the flag always ends false.
		cardsLoaded = false;
	}

	public void loadBauCua(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreenbaucua, baucuaScreenListener,
				runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void startBauCua() {
		if (baucuaAtlas != null) {
			assets.unload("atlas/gamescreen-baucua-screen.atlas");
			baucuaAtlas = null;
		}
		// Cleared whether or not the atlas was loaded.
		baucuaLoaded = false;
	}

	/**
	 * Queues the binh game screen.
	 */
	public void loadBinh(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreenbinh, binhScreenListener, runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void startBinh() {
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
	public void loadCaro(ActionCallback runnable) {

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

	public void loadChess(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreencotuong, cotuongScreenListener,
				runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unloadCotuongAtlas() {
		if (cotuongAtlas != null) {
			assets.unload("atlas/gamescreen-cotuong-screen.atlas");
			cotuongAtlas = null;
		}
		cotuongLoaded = false;
	}

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void dispose() {
		if (tuxiAtlas != null) {
			assets.unload("atlas/gamescreen-tuxi-screen.atlas");
			tuxiAtlas = null;
		}
		tuxiLoaded = false;
	}

	public void loadCovua(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreencovua, covuaScreenListener,
				runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void startCovua() {
		if (covuaAtlas != null) {
			assets.unload("atlas/gamescreen-covua-screen.atlas");
			covuaAtlas = null;
		}
		covuaLoaded = false;
	}

	public void loadCuocChau(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreencuocchap, cuocchapScreenListener,
				runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void unload() {
		if (cuocchapAtlas != null) {
			assets.unload("atlas/gamescreen-cuocchap-screen.atlas");
			cuocchapAtlas = null;
		}
		cuocchapLoaded = false;
	}

	public void loadDomino(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreendomino, dominoScreenListener,
				runnable);

	}


	public void loadTuXi(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreentuxi, tuxiScreenListener, runnable);

	}

	private final ActionCallback tuxiScreenListener = new TuxiAtlasLoader(this);

	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	/** The domino screen's return step: releases the domino atlas. */
	public void load() {
		if (dominoAtlas != null) {
			assets.unload("atlas/gamescreen-domino-screen.atlas");
			dominoAtlas = null;
		}
		dominoLoaded = false;
	}

	public void loadPoker(ActionCallback runnable) {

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
		pokerLoaded = false;
	}

	public void loadTetris(ActionCallback runnable) {

		queueScreenLoad(ScreenType.gamescreenteris, tetrisScreenListener,
				runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void clear() {
		if (tetrisAtlas != null) {
			assets.unload("atlas/gamescreen-tetris-screen.atlas");
			tetrisAtlas = null;
		}
		tetrisLoaded = false;
	}

	public void loadCardGame(ActionCallback runnable) {
		queueScreenLoad(ScreenType.gamescreenliengxito, liengxitoScreenListener,
				runnable);

	}


	// ////////////////////
	// /// :: Unload By SCREEN ::
	// ////////////////////

	public void startCardGame() {
		// Releases the cards, tienlen and poker atlases together.
		if (cardsAtlas != null) {
			assets.unload("atlas/gamescreen-Cards.atlas");
			cardsAtlas = null;
		}
		if (tienlenAtlas != null) {
			assets.unload("atlas/gamescreen-tienlen-screen.atlas");
			tienlenAtlas = null;
		}
		if (pokerAtlas != null) {
			assets.unload("atlas/gamescreen-poker-screen.atlas");
			pokerAtlas = null;
		}
		// Only the group flag is cleared. cardsLoaded and pokerLoaded keep their values.
		pokerAndTienlenLoaded = false;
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
    /**
     * These three backgrounds are filled from the phomsl regions at the end of loadTextures, after
     * the tutorial assets.
     */
    public NinePatchDrawable phomSoloAvatarBackground, phomSoloMoneyBackground, phomSoloWinMoneyBackground;

    public TextureRegionDrawable feedbackIcon, moreIcon, languageIcon, receivedGiftIcon, requestedGiftIcon, playerIcon;
    public TextureRegionDrawable betIcon, bettingIcon;
    public TextureRegionDrawable timerIcon, warningIcon, musicIcon, questionIcon;
    public TextureRegionDrawable closeErrorIcon;
    public TextureRegionDrawable pullToUpdateIcon, starIcon, waitIcon, alertIcon;
    public TextureRegionDrawable checkOffIcon;
    public NinePatchDrawable loginFrameBackground;
    public TextureRegionDrawable ggsLoginButton, facebookLoginButton, gameCenterLoginButton, googleLoginButton, guestLoginButton;

    // Set once the main screen atlas starts loading
    public boolean lobbyAssetsLoaded;

    public TextureRegionDrawable clockQuestionIcon, winCoinQuestionIcon;
    public TextureRegionDrawable changePasswordIcon;
    public TextureRegionDrawable inviteToggleIcon, vibrateModeIcon, logoutIcon;
    public TextureRegionDrawable drawIcon;
    public TextureRegionDrawable editCameraIcon, passIcon, editPhotoIcon, editShopIcon, givenUpIcon, winIcon, loseIcon;
    public TextureRegionDrawable giftBoxIcon, callImage;

    public NinePatchDrawable bubbleBackground;
    public TextureRegionDrawable scrollBarBackground;
    public NinePatchDrawable chatFieldBackground;
    public NinePatchDrawable infoBackground;
    public NinePatchDrawable labelBackground, betRubyLabelBackground, sliderBackground, betButtonBackground;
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

    public NinePatchDrawable notificationBoardBackground;

    public TextureRegionDrawable ribbonGameNew, redPopup, grayPopup;
    public NinePatchDrawable threeWaysBackground, threeWaysTextBackground, playerAvatarBackground;
    public NinePatchDrawable buyBackground, changeAvatarBackground, changeAvatarTextBackground;
    public TextureRegionDrawable baseBackground;
    public NinePatchDrawable achievementBackground;
    public NinePatchDrawable achievementTextBackground;


	public TextureRegionDrawable achievementIcon;
	public TextureRegionDrawable ageRating12Icon;
	public TextureRegionDrawable announcementIcon;
	public TextureRegionDrawable archiBackgroundRegion;
	public TextureRegionDrawable avatarFrame;
	public TextureRegionDrawable avatarShopIcon;
	public TextureRegionDrawable blinkImage;
	public TextureRegionDrawable changeAvatarIcon;
	public NinePatchDrawable checkPassHorizontalLayer;
	public NinePatchDrawable checkPassVerticalLayer;
	public NinePatchDrawable defaultWindowBackground2;
	public TextureRegionDrawable domVangIcon;
	public TextureRegionDrawable exchangeRewardTabIcon;
	public TextureRegionDrawable featuresButton;
	public TextureRegionDrawable friendsTabIcon;
	public TextureRegionDrawable decorImage;
	public TextureRegionDrawable gameIcon;
	public TextureRegionDrawable gameIconBackground;
	public TextureRegionDrawable gameIconTotalBackground;
	public TextureRegionDrawable goldBackground;
	public TextureRegionDrawable grayLine;
	public TextureRegionDrawable groupPeopleIcon;
	public TextureRegionDrawable groupRoomIcon;
	public TextureRegionDrawable hotIcon;
	public TextureRegionDrawable infoPanelBackground;
	public NinePatchDrawable infoPanelPatch;
	public NinePatchDrawable infoPanelTextBackground;
	public TextureRegionDrawable iwinIcon1;
	public TextureRegionDrawable iwinIcon2;
	public TextureRegionDrawable iwinIcon3;
	public TextureRegionDrawable leftChoose;
	public TextureRegionDrawable leftChooseHighlight;
	public TextureRegionDrawable leftNoChoose;
	public TextureRegionDrawable mainLine;
	public NinePatchDrawable moneyStatusBackground;
	public TextureRegionDrawable newBackground;
	public TextureRegionDrawable notificationIcon;
	public TextureRegionDrawable peopleIcon;
	public TextureRegionDrawable photoFolderIcon;
	public NinePatchDrawable playerAvatarBorder;
	public TextureRegionDrawable promotionTabIcon;
	public TextureRegionDrawable questionMarkIcon;
	public TextureRegionDrawable rewardExchangeCircle;
	public TextureRegionDrawable rewardTabIcon;
	public TextureRegionDrawable ribbonGameMoi;
	public TextureRegionDrawable rightChoose;
	public TextureRegionDrawable rightChooseHighlight;
	public TextureRegionDrawable rightNoChoose;
	public TextureRegionDrawable roomIcon;
	public TextureRegionDrawable serverIcon;
	public TextureRegionDrawable settingsTabIcon;
	public TextureRegionDrawable sparkleDrawable;
	public TextureRegionDrawable starMarkIcon;
	public TextureRegionDrawable takePhotoIcon;
	public NinePatchDrawable tournamentRoundButton;
	public NinePatchDrawable tournamentRoundButtonBackground;
	public TextureRegionDrawable tutorialArrow;
	public NinePatchDrawable tutorialBackground;
	public TextureRegionDrawable tutorialCancel;
	public TextureRegionDrawable tutorialContinue;
	public TextureRegionDrawable tutorialFullBackground;
	public NinePatchDrawable tutorialImage;
	public NinePatchDrawable tutorialImageU;
	public TextureRegionDrawable whiteDotIcon;
	public TextureRegionDrawable winCoinIcon;
	public TextureRegionDrawable currencyIcon;
    /**
     * Binds every drawable to a named region of mainAtlas. Each call builds new drawable and
     * NinePatch objects. Running it again replaces every field with fresh instances, while widgets
     * built earlier keep the old ones. One instance per field is shared by every widget that reads
     * it, so changing its min size or tint changes it for all of them. The drawables only point
     * into the atlas textures and own none of them, so they must not be drawn once that atlas is
     * disposed.
     */
    private void loadTextures() {
        // The flag is set before getAtlas. It is already true if getAtlas or any lookup below
        // throws, so it does not prove that the fields are filled.
        lobbyAssetsLoaded = true;
        skipTransition = lobbyAssetsLoaded && extraAssetsLoaded && gameCommonLoaded;
        // Every lookup below reads mainAtlas, so this assignment must stay first. Apart from
        // that, the lookups are independent and their order does not matter.
        mainAtlas = getAtlas("atlas/mainscreen.atlas");
        // findRegion matches the whole name, folder prefix included, exactly and case-sensitively.
        // An unknown name gives null rather than an error.
        addFriendIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/addfriend"));
        defaultAvatar = new TextureRegionDrawable(mainAtlas.findRegion("icon/avatar_default"));
        defaultAvatarRegion = new TextureRegionDrawable(mainAtlas.findRegion("icon/avatar_default"));
        defaultAvatarTexture = new TextureRegionDrawable(mainAtlas.findRegion("icon/avatar_default"));
        // The region name, not the field name, decides what is drawn. Here cursorDrawable shows
        // "icon/btnDeny", and checkDrawable on the next line shows "icon/cup".
        cursorDrawable = new TextureRegionDrawable(mainAtlas.findRegion("icon/btnDeny"));
        checkDrawable = new TextureRegionDrawable(mainAtlas.findRegion("icon/cup"));
        clockQuestionIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/dlg_question_ico_dongho"));
        winCoinQuestionIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/dlg_question_ico_dongwin"));
        // This region name contains spaces, and the atlas entry must carry them too.
        changePasswordIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/doi mat khau"));
        inviteToggleIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_bat-chuc-nang-moi-choi"));
        vibrateModeIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_chedorung"));
        logoutIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_dangxuat"));
        giftBoxIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_giftbox"));
        callImage = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_goihotro"));
        feedbackIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_gopy"));
        moreIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_more"));
        languageIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_ngon-ngu"));
        receivedGiftIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_received_gift"));
        requestedGiftIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_requested_gift"));
        playerIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_so-nguoi-choi"));
        betIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_tiencuoc"));
        timerIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_time"));
        timerTexture = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_time"));
        warningIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_warning"));
        closeErrorIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_close_error"));
        musicIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_nhac"));
        questionIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_question"));
        vibrateModeIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_chedorung"));
        logoutIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_dangxuat"));
        winIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_win"));
        loseIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_lose"));
        drawIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_draw"));
        editCameraIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_edit_camera"));
        passIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_edit_pass"));
        passDrawable = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_edit_pass"));
        editPhotoIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_edit_photo"));
        editShopIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_edit_shop"));
        givenUpIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_given_up"));
        giftBoxIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_giftbox"));
        callImage = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_goihotro"));
        feedbackIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_gopy"));
        moreIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_more"));
        languageIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_ngon-ngu"));
        receivedGiftIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_received_gift"));
        requestedGiftIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_requested_gift"));
        playerIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_so-nguoi-choi"));
        betIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_tiencuoc"));
        timerIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_time"));
        warningIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_warning"));
        closeErrorIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_close_error"));
        musicIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_nhac"));
        questionIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_question"));
        playingIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/playing"));
        pullToUpdateIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/pulltoupdate"));
        soundIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/sound"));
        starIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/star"));
        bettingIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/tiencuoc"));
        waitIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/wait"));
        alertIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_canhbao"));
        checkOffIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/ico_check_off"));
        // createPatch needs the atlas entry to have nine-patch split data. A plain region makes it
        // throw IllegalArgumentException, and an unknown name gives null. With splits of 10 pixels
        // on every side, drawing this patch at 200x50 keeps the four 10x10 corners fixed and
        // stretches the centre to 180x30.
        loginFrameBackground = new NinePatchDrawable(mainAtlas.createPatch("logindialog/bkg_khung_login_moi"));
        ggsLoginButton = new TextureRegionDrawable(mainAtlas.findRegion("logindialog/btn_ggs"));
        facebookLoginButton = new TextureRegionDrawable(mainAtlas.findRegion("logindialog/btn_facebook"));
        gameCenterLoginButton = new TextureRegionDrawable(mainAtlas.findRegion("logindialog/btn_gamecenter"));
        googleLoginButton = new TextureRegionDrawable(mainAtlas.findRegion("logindialog/btn_google"));
        guestLoginButton = new TextureRegionDrawable(mainAtlas.findRegion("logindialog/btn_guest"));
        // The lookup key keeps the ".9" suffix, so the atlas entry must be named with it.
        logoFrameBackground = new NinePatchDrawable(mainAtlas.createPatch("logindialog/khung_logo_iwin1.9"));
        // One icon per game, all under the newgui-game-icon prefix. Adding a game means adding
        // both its field and its atlas entry.
        baiCaoIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_baicao"));
        baiCaoSauIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_baicao_sau"));
        bauCuaIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_baucua"));
        baicaoRuaDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_caorua"));
        caroDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_caro"));
        catteDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_catte"));
        chessDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_cotuong"));
        coUpDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_coup"));
        coVuaIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_covua"));
        cuocHapIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_cuochap"));
        dominoDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_domino"));
        defaultGameDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_gamekhac"));
        liengIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_lieng"));
        binhDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_maubinh"));
        phomIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_phom"));
        pokerIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_poker"));
        tienLenMbIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_tlmb"));
        tienLenIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_tlmn"));
        tienLenSoloIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_tlmn_solo"));
        vongQuayIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_vongquay_tailoc"));
        xamIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_xam"));
        tetrisIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_xepgach"));
        blackjackDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_xidach"));
        pokerHkIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_xito"));
        phomSoloIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_phom_solo"));
        // Each of these mainscreen backgrounds is declared as NinePatchDrawable or
        // TextureRegionDrawable to match whether its entry is looked up with createPatch or
        // findRegion. Only the createPatch ones stretch without scaling their borders.
        notificationBoardBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_bangthongbao"));
        bubbleBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_bongmo"));
        scrollBarBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bg_thanhkeo"));
        chatFieldBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_chat_field"));
        infoBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bginfo"));
        labelBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bglbl_tiencuoc"));
        betRubyLabelBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bglbl_tiencuoc_ruby"));
        sliderBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bg_slider"));
        betButtonBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bg_btnbet"));
        // This region is loaded as a plain region and is drawn scaled, not nine-patched.
        sliderValuePixel = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/color_slider_value_pixel"));
        scoresBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bg_scores"));
        chatBubbleBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bkg_bubble_chat"));
        rubyDepositBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_napruby"));
        nameBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bkg_name"));
        depositTicketBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_napve"));
        editBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_edit"));
        winDepositBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_napwin"));
        playerInfoBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_player_info"));
        timerBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_timer"));
        transparentBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bkg_trongsuot"));
        blurBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/blur"));
        bottomBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bottom_bkg"));
        chongameButton = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/btn_chongame_kochon"));
        controlButton = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/btn_dieukhien"));
        depositWinButton = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/btn_napwin"));
        depositWinPromoGlow = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/btn_napwin_km_glow"));
        featuresButton = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/btn_tinhnang"));
        tournamentRoundButton = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/btn_vong_dau"));
        tournamentRoundButtonBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_btn_vong_dau"));
        iwinIcon1 = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/iwin_ico_1"));
        iwinIcon2 = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/iwin_ico_2"));
        iwinIcon3 = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/iwin_ico_3"));
        ageRating12Icon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/icon_12"));
        questionMarkIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_chamhoi"));
        blackDotIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_cham_den"));
        whiteDotIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_cham_trang"));
        checkIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_check"));
        blinkImage = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_chop_xanh"));
        blinkSkin = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_chop_xanh"));
        serverIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_server"));
        starMarkIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_sao"));
        friendsTabIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_tab_banbe"));
        settingsTabIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_tab_caidat"));
        promotionTabIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_tab_khuyenmai"));
        rewardTabIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_tab_thuong"));
        // The trailing comment sits on the line it labels and has no effect.
        exchangeRewardTabIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_tab_doithuong")); //  doi thuong
        domVangIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_domvang"));
        sparkleDrawable = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_laplanh"));
        notificationIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_thongbao"));
        announcementIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ico_thongbao_loa"));
        avatarFrame = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/khung_avatar_mainscreen"));
        avatarFrameTexture = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/khung_avatar_mainscreen"));
        grayLine = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/line_xam"));
        ribbonGameMoi = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ruybang_game_moi"));
        ribbonGameNew = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/ruybang_game_new"));
        // The prefixes differ (new_account, shop-avatar), but all of these entries must be packed
        // into the same atlas file loaded above, since every lookup goes through mainAtlas.
        redPopup = new TextureRegionDrawable(mainAtlas.findRegion("new_account/popupdo"));
        grayPopup = new TextureRegionDrawable(mainAtlas.findRegion("new_account/popupxam"));
        // The shop-avatar backgrounds mix patches and plain regions. Check the method used on each
        // line before changing which widget uses it.
        threeWaysBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_3cachdoi"));
        threeWaysTextBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_3cachdoi_text"));
        playerAvatarBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_avatar_cauthu"));
        buyBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_damua"));
        changeAvatarBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_doiavatar"));
        changeAvatarTextBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_doiavatar_text"));
        baseBackground = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/bkg_donen"));
        achievementBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_thanhtich"));
        achievementTextBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_thanhtich_text"));
        infoPanelBackground = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/bkg_thongtin"));
        infoPanelPatch = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_thongtin1"));
        infoPanelTextBackground = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_thongtin_text"));
        goldBackground = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/bkg_vang"));
        playerAvatarBorder = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/bkg_vien_avatar_cau_thu"));
        defaultWindowBackground2 = new NinePatchDrawable(mainAtlas.createPatch("shop-avatar/default-window2"));
        changeAvatarIcon = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/ico_doiavatar"));
        winCoinIcon = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/ico_dongwin"));
        hotIcon = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/ico_hot"));
        avatarShopIcon = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/ico_shopavatar"));
        achievementIcon = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/ico_thanhtich"));
        photoFolderIcon = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/ico_thumuc_anh"));
        takePhotoIcon = new TextureRegionDrawable(mainAtlas.findRegion("shop-avatar/ico_tuchupanh"));
        // These two are declared at the top of the class but only get their value here, near the
        // end of the method.
        blueCheckIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/dau_check_xanh"));
        docIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/doc"));
        checkPassHorizontalLayer = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/layer_checkpass_ngang"));
        checkPassVerticalLayer = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/layer_checkpass_doc"));
        // This is one of the icon/ entries loaded outside the icon/ block at the top. Moving it
        // does not change behaviour, because every lookup is independent.
        facebookIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_fb"));
        // The newgui-game-icon entries from here on are shared pieces (background, people, room,
        // choose states), not per-game icons.
        gameIconBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/bg"));
        gameIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/icon"));
        peopleIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/people"));
        roomIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/room"));
        tuXiIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_tuxi"));
        groupPeopleIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/group_peoples"));
        groupRoomIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/group_rooms"));
        gameIconTotalBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/bg_tong"));
        backButton = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/back"));
        supportIcon = new TextureRegionDrawable(mainAtlas.findRegion("icon/icon_support"));
        currencyIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_win"));
        rubyIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ruby_don"));
        // Each side comes in three states (choose, choose highlightRegion, no choose), and each state
        // must exist as its own atlas entry.
        leftChoose = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/leftchoose"));
        leftChooseHighlight = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/leftchoosehighlight"));
        leftNoChoose = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/leftnochoose"));
        rightChoose = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/rightchoose"));
        rightChooseHighlight = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/rightchoosehighlight"));
        rightNoChoose = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/rightnochoose"));
        newBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/bgnew"));
        mainLine = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/linemain"));
        // The tutorial entries are looked up with the spelling "tutorial_arow" and
        // "tutorial_continute", which must match the atlas names exactly.
        tutorialArrow = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/tutorial_arow"));
        tutorialBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/tutorial_bkg"));
        tutorialFullBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/tutorial_bkg_full"));
        tutorialCancel = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/tutorial_cancel"));
        // tutorialContinue is the plain region "tutorial_continute". tutorialContinuePatch further
        // down is a separate nine-patch entry, "tutorial_continute2".
        tutorialContinue = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/tutorial_continute"));
        // tutorialImage and tutorialImageU are distinct patch entries ("tutorial_img" and
        // "tutorial_img_u").
        tutorialImage = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/tutorial_img"));
        tutorialImageU = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/tutorial_img_u"));
        boyIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/icon_boy"));
        girlIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/icon_girl"));
        genderAndNameBackground = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bkg_genderandname"));
        moneyStatusBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bkg_moneystt"));
        // archiBackgroundRegion reads the plain region "bkg_archi". archieBackground below reads
        // the separate patch entry "archie_bkg", so the two are not interchangeable.
        archiBackgroundRegion = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bkg_archi"));
        rewardExchangeCircle = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/bg_circle_doithuong"));
        decorImage = new TextureRegionDrawable(mainAtlas.findRegion("newgui-mainscreen/decor_game"));
        // The four archie patches must all carry split data in the atlas, or createPatch throws at
        // this point and the rest of the method is skipped.
        archieBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/archie_bkg"));
        archieExpPatch = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/archie_exp"));
        archieLinePatch = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/archie_line"));
        archieTitlePatch = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/archie_title"));
        // This is the nine-patch counterpart of tutorialContinue, read from a different entry.
        tutorialContinuePatch = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/tutorial_continute2"));
        openPokerIcon = new TextureRegionDrawable(mainAtlas.findRegion("newgui-game-icon/ico_openfacepoker"));
        // The three phomsl backgrounds are patches. The win variant is its own atlas entry, not a
        // tint of the plain money background.
        phomSoloAvatarBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/avatar_bg_phomsl"));
        phomSoloMoneyBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bg_money_phomsl"));
        phomSoloWinMoneyBackground = new NinePatchDrawable(mainAtlas.createPatch("newgui-mainscreen/bg_money_phomsl_win"));
		acceptIcon = new TextureRegionDrawable(mainAtlas.findRegion("acceptIcon"));
		actionButtonTexture = mainAtlas.findRegion("actionButtonTexture");
		adminIcon = new TextureRegionDrawable(mainAtlas.findRegion("adminIcon"));
		altRowBackground = new TextureRegionDrawable(mainAtlas.findRegion("altRowBackground"));
		arrow = new TextureRegionDrawable(mainAtlas.findRegion("arrow"));
		arrowSprite = new TextureRegionDrawable(mainAtlas.findRegion("arrowSprite"));
		arrowTexture = new TextureRegionDrawable(mainAtlas.findRegion("arrowTexture"));
		avatarEditIcon = new TextureRegionDrawable(mainAtlas.findRegion("avatarEditIcon"));
		avatarListIcon = mainAtlas.findRegion("avatarListIcon");
		avatarRegions = mainAtlas.findRegions("avatarRegions").toArray(TextureAtlas.AtlasRegion.class);
		backTexture = new TextureRegionDrawable(mainAtlas.findRegion("backTexture"));
		background = new TextureRegionDrawable(mainAtlas.findRegion("background"));
		backgroundLeft = new TextureRegionDrawable(mainAtlas.findRegion("backgroundLeft"));
		backgroundRight = new TextureRegionDrawable(mainAtlas.findRegion("backgroundRight"));
		backgroundTexture = new TextureRegionDrawable(mainAtlas.findRegion("backgroundTexture"));
		badgeBackground = new TextureRegionDrawable(mainAtlas.findRegion("badgeBackground"));
		badgeIcon = new TextureRegionDrawable(mainAtlas.findRegion("badgeIcon"));
		bannerDrawable = new TextureRegionDrawable(mainAtlas.findRegion("bannerDrawable"));
		barImage = new TextureRegionDrawable(mainAtlas.findRegion("barImage"));
		blankTexture = new TextureRegionDrawable(mainAtlas.findRegion("blankTexture"));
		bluePatch = new NinePatchDrawable(mainAtlas.createPatch("bluePatch"));
		boxBackground = new TextureRegionDrawable(mainAtlas.findRegion("boxBackground"));
		buttonGlow = new TextureRegionDrawable(mainAtlas.findRegion("buttonGlow"));
		buttonIdlePatch = mainAtlas.createPatch("buttonIdlePatch");
		buttonPressedPatch = mainAtlas.createPatch("buttonPressedPatch");
		buttonRegion = new TextureRegionDrawable(mainAtlas.findRegion("buttonRegion"));
		buttonTexture = mainAtlas.findRegion("buttonTexture");
		cameraIcon = mainAtlas.findRegion("cameraIcon");
		cancelIcon = new TextureRegionDrawable(mainAtlas.findRegion("cancelIcon"));
		captchaPlaceholder = new TextureRegionDrawable(mainAtlas.findRegion("captchaPlaceholder"));
		cashIcon = new TextureRegionDrawable(mainAtlas.findRegion("cashIcon"));
		cellRegion = new TextureRegionDrawable(mainAtlas.findRegion("cellRegion"));
		chatBarBackground = new TextureRegionDrawable(mainAtlas.findRegion("chatBarBackground"));
		checkOff = mainAtlas.findRegion("checkOff");
		checkOffRegion = mainAtlas.findRegion("checkOffRegion");
		checkOn = mainAtlas.findRegion("checkOn");
		checkboxChecked = mainAtlas.findRegion("checkboxChecked");
		checkboxUp = mainAtlas.findRegion("checkboxUp");
		checkedRegion = mainAtlas.findRegion("checkedRegion");
		checkedTexture = mainAtlas.findRegion("checkedTexture");
		clearIcon = mainAtlas.findRegion("clearIcon");
		closeTexture = new TextureRegionDrawable(mainAtlas.findRegion("closeTexture"));
		copiedIcon = new TextureRegionDrawable(mainAtlas.findRegion("copiedIcon"));
		countdownButton = new TextureRegionDrawable(mainAtlas.findRegion("countdownButton"));
		countdownCenterIcon = new TextureRegionDrawable(mainAtlas.findRegion("countdownCenterIcon"));
		countdownLeftIcon = new TextureRegionDrawable(mainAtlas.findRegion("countdownLeftIcon"));
		countdownRightIcon = new TextureRegionDrawable(mainAtlas.findRegion("countdownRightIcon"));
		cursorRegion = mainAtlas.findRegion("cursorRegion");
		defaultBackground = new TextureRegionDrawable(mainAtlas.findRegion("defaultBackground"));
		defaultPatch = new NinePatchDrawable(mainAtlas.createPatch("defaultPatch"));
		disabledButton = new TextureRegionDrawable(mainAtlas.findRegion("disabledButton"));
		dividerImage = new TextureRegionDrawable(mainAtlas.findRegion("dividerImage"));
		downArrowPatch = mainAtlas.createPatch("downArrowPatch");
		dropdownArrowPatch = mainAtlas.createPatch("dropdownArrowPatch");
		dropdownPatch = mainAtlas.createPatch("dropdownPatch");
		dropdownScrollBackground = new TextureRegionDrawable(mainAtlas.findRegion("dropdownScrollBackground"));
		dropdownSelection = new TextureRegionDrawable(mainAtlas.findRegion("dropdownSelection"));
		emoticonPanelBackground = new TextureRegionDrawable(mainAtlas.findRegion("emoticonPanelBackground"));
		emptySlot = new TextureRegionDrawable(mainAtlas.findRegion("emptySlot"));
		failDrawable = new TextureRegionDrawable(mainAtlas.findRegion("failDrawable"));
		fameIcon = new TextureRegionDrawable(mainAtlas.findRegion("fameIcon"));
		fillDrawable = new TextureRegionDrawable(mainAtlas.findRegion("fillDrawable"));
		fillRegion = new TextureRegionDrawable(mainAtlas.findRegion("fillRegion"));
		filterButtonDown = new TextureRegionDrawable(mainAtlas.findRegion("filterButtonDown"));
		filterButtonUp = new TextureRegionDrawable(mainAtlas.findRegion("filterButtonUp"));
		footerBackground = new TextureRegionDrawable(mainAtlas.findRegion("footerBackground"));
		galleryIcon = mainAtlas.findRegion("galleryIcon");
		genderFemale = new TextureRegionDrawable(mainAtlas.findRegion("genderFemale"));
		genderMale = new TextureRegionDrawable(mainAtlas.findRegion("genderMale"));
		giftBoxButton = mainAtlas.findRegion("giftBoxButton");
		goldIcon = new TextureRegionDrawable(mainAtlas.findRegion("goldIcon"));
		grayPatch = new NinePatchDrawable(mainAtlas.createPatch("grayPatch"));
		headerIcon = new TextureRegionDrawable(mainAtlas.findRegion("headerIcon"));
		historyBackground = new TextureRegionDrawable(mainAtlas.findRegion("historyBackground"));
		iconDown = new TextureRegionDrawable(mainAtlas.findRegion("iconDown"));
		iconNeutral = new TextureRegionDrawable(mainAtlas.findRegion("iconNeutral"));
		iconUp = new TextureRegionDrawable(mainAtlas.findRegion("iconUp"));
		ignoreIcon = new TextureRegionDrawable(mainAtlas.findRegion("ignoreIcon"));
		imageButtonStyle = new TextureRegionDrawable(mainAtlas.findRegion("imageButtonStyle"));
		infoBarBackground = new TextureRegionDrawable(mainAtlas.findRegion("infoBarBackground"));
		inputBackground = new TextureRegionDrawable(mainAtlas.findRegion("inputBackground"));
		leftIconImage = new TextureRegionDrawable(mainAtlas.findRegion("leftIconImage"));
		levelBadgePatch = mainAtlas.createPatch("levelBadgePatch");
		levelIcon = new TextureRegionDrawable(mainAtlas.findRegion("levelIcon"));
		listArrowIcon = new TextureRegionDrawable(mainAtlas.findRegion("listArrowIcon"));
		listHeaderBackground = new TextureRegionDrawable(mainAtlas.findRegion("listHeaderBackground"));
		listHeaderPatch = mainAtlas.createPatch("listHeaderPatch");
		markerTexture = mainAtlas.findRegion("markerTexture");
		modalBackground = new TextureRegionDrawable(mainAtlas.findRegion("modalBackground"));
		moneyBarBackground = new TextureRegionDrawable(mainAtlas.findRegion("moneyBarBackground"));
		moneyBarDrawable = new TextureRegionDrawable(mainAtlas.findRegion("moneyBarDrawable"));
		musicOffTexture = new TextureRegionDrawable(mainAtlas.findRegion("musicOffTexture"));
		musicOnTexture = new TextureRegionDrawable(mainAtlas.findRegion("musicOnTexture"));
		nameBarBackground = new TextureRegionDrawable(mainAtlas.findRegion("nameBarBackground"));
		ninePatch = new NinePatchDrawable(mainAtlas.createPatch("ninePatch"));
		openIcon = new TextureRegionDrawable(mainAtlas.findRegion("openIcon"));
		orangePatch = new NinePatchDrawable(mainAtlas.createPatch("orangePatch"));
		overlayPatch = mainAtlas.createPatch("overlayPatch");
		panelTexture = new TextureRegionDrawable(mainAtlas.findRegion("panelTexture"));
		pinkPatch = new NinePatchDrawable(mainAtlas.createPatch("pinkPatch"));
		placeholderBackground = new TextureRegionDrawable(mainAtlas.findRegion("placeholderBackground"));
		popupBackground = new TextureRegionDrawable(mainAtlas.findRegion("popupBackground"));
		pressedDrawable = new TextureRegionDrawable(mainAtlas.findRegion("pressedDrawable"));
		primaryButtonUp = new TextureRegionDrawable(mainAtlas.findRegion("primaryButtonUp"));
		primaryIcon = new TextureRegionDrawable(mainAtlas.findRegion("primaryIcon"));
		profileBackground = mainAtlas.findRegion("profileBackground");
		pullIcon = mainAtlas.findRegion("pullIcon");
		pullSecondaryIcon = mainAtlas.findRegion("pullSecondaryIcon");
		radioBackground = mainAtlas.createPatch("radioBackground");
		radioCheckedRegion = mainAtlas.findRegion("radioCheckedRegion");
		recentChatIcon = new TextureRegionDrawable(mainAtlas.findRegion("recentChatIcon"));
		refreshIcon = new TextureRegionDrawable(mainAtlas.findRegion("refreshIcon"));
		rowBackgroundPatch = mainAtlas.createPatch("rowBackgroundPatch");
		rowHighlight = new TextureRegionDrawable(mainAtlas.findRegion("rowHighlight"));
		rowRegion = new TextureRegionDrawable(mainAtlas.findRegion("rowRegion"));
		ruleBackgroundOff = new TextureRegionDrawable(mainAtlas.findRegion("ruleBackgroundOff"));
		ruleBackgroundOn = new TextureRegionDrawable(mainAtlas.findRegion("ruleBackgroundOn"));
		scrollArrow = new TextureRegionDrawable(mainAtlas.findRegion("scrollArrow"));
		scrollPatch = mainAtlas.createPatch("scrollPatch");
		secondaryButtonUp = new TextureRegionDrawable(mainAtlas.findRegion("secondaryButtonUp"));
		selectedRowBackground = new TextureRegionDrawable(mainAtlas.findRegion("selectedRowBackground"));
		shadowRegion = new TextureRegionDrawable(mainAtlas.findRegion("shadowRegion"));
		sideButtonDrawable = new TextureRegionDrawable(mainAtlas.findRegion("sideButtonDrawable"));
		smallButtonRegion = new TextureRegionDrawable(mainAtlas.findRegion("smallButtonRegion"));
		spinnerRegion = mainAtlas.findRegion("spinnerRegion");
		stageBackgroundTexture = mainAtlas.findRegion("stageBackgroundTexture");
		statIcon1 = new TextureRegionDrawable(mainAtlas.findRegion("statIcon1"));
		statIcon2 = new TextureRegionDrawable(mainAtlas.findRegion("statIcon2"));
		statIcon3 = new TextureRegionDrawable(mainAtlas.findRegion("statIcon3"));
		statIcon4 = new TextureRegionDrawable(mainAtlas.findRegion("statIcon4"));
		statIconBottomLeft = new TextureRegionDrawable(mainAtlas.findRegion("statIconBottomLeft"));
		statIconBottomRight = new TextureRegionDrawable(mainAtlas.findRegion("statIconBottomRight"));
		statIconTopLeft = new TextureRegionDrawable(mainAtlas.findRegion("statIconTopLeft"));
		statIconTopRight = new TextureRegionDrawable(mainAtlas.findRegion("statIconTopRight"));
		statsBoxPatch = mainAtlas.createPatch("statsBoxPatch");
		tabCenterActive = new TextureRegionDrawable(mainAtlas.findRegion("tabCenterActive"));
		tabCenterInactive = new TextureRegionDrawable(mainAtlas.findRegion("tabCenterInactive"));
		tabHighlight = new TextureRegionDrawable(mainAtlas.findRegion("tabHighlight"));
		tabLeftActive = new TextureRegionDrawable(mainAtlas.findRegion("tabLeftActive"));
		tabLeftInactive = new TextureRegionDrawable(mainAtlas.findRegion("tabLeftInactive"));
		tabRightActive = new TextureRegionDrawable(mainAtlas.findRegion("tabRightActive"));
		tabRightInactive = new TextureRegionDrawable(mainAtlas.findRegion("tabRightInactive"));
		tangIcon = new TextureRegionDrawable(mainAtlas.findRegion("tangIcon"));
		tangIconAlt = new TextureRegionDrawable(mainAtlas.findRegion("tangIconAlt"));
		tertiaryIcon = new TextureRegionDrawable(mainAtlas.findRegion("tertiaryIcon"));
		timerAltBackground = new TextureRegionDrawable(mainAtlas.findRegion("timerAltBackground"));
		titleBackground = new TextureRegionDrawable(mainAtlas.findRegion("titleBackground"));
		titleTexture = new TextureRegionDrawable(mainAtlas.findRegion("titleTexture"));
		toggleRegion = new TextureRegionDrawable(mainAtlas.findRegion("toggleRegion"));
		toggleUpIcon = mainAtlas.findRegion("toggleUpIcon");
		transactionIcon = new TextureRegionDrawable(mainAtlas.findRegion("transactionIcon"));
		uncheckedRegion = mainAtlas.findRegion("uncheckedRegion");
		uncheckedTexture = mainAtlas.findRegion("uncheckedTexture");
		upArrowPatch = mainAtlas.createPatch("upArrowPatch");
		valueBoxBackground = new TextureRegionDrawable(mainAtlas.findRegion("valueBoxBackground"));
		whitePatch = mainAtlas.createPatch("whitePatch");
		windowBackground = mainAtlas.findRegion("windowBackground");
        countdownEnabled = true;
		backgroundPatch = mainAtlas.createPatch("backgroundPatch");
		iconDrawable = new TextureRegionDrawable(mainAtlas.findRegion("iconDrawable"));
		defaultAvatarIcon = defaultAvatar;
		helpButtonUp = new TextureRegionDrawable(mainAtlas.findRegion("helpButtonUp"));
		inputIcon = new TextureRegionDrawable(mainAtlas.findRegion("inputIcon"));
		listSelection = new NinePatchDrawable(mainAtlas.createPatch("listSelection"));
		placeholderIcon = new TextureRegionDrawable(mainAtlas.findRegion("placeholderIcon"));
		thumb = new TextureRegionDrawable(mainAtlas.findRegion("thumb"));
		topBarBackground = mainAtlas.createPatch("topBarBackground");
		trackRegion = new TextureRegionDrawable(mainAtlas.findRegion("trackRegion"));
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
        extraAssetsLoaded = true;
        extraLoaded = extraAssetsLoaded;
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
        loaded = isLoaded = initialized = gameCommonLoaded && extraAssetsLoaded;
        skipTransition = lobbyAssetsLoaded && extraAssetsLoaded && gameCommonLoaded;
    }
    public TextureRegionDrawable secondaryIcon;
    public NinePatchDrawable topupRedBackground;
    public NinePatchDrawable topupMopayBackground;
    public TextureRegionDrawable topupInAppIcon;
    public TextureRegionDrawable promoBadgeVi;
    public TextureRegionDrawable promoBadgeEn;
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
    public TextureRegionDrawable placeholder;
    public TextureRegionDrawable iconPlaceholder;
    public TextureRegionDrawable diceBackground;
    public NinePatchDrawable diceGlowPatch;
    public TextureRegionDrawable diceStarIcon;
    public TextureRegionDrawable diceScreenBackground;
    public TextureRegionDrawable[] shadowTexture;
    /**
     * Set by loadAssets as its first step, not after the regions are in place.
     */
    public boolean extraAssetsLoaded;
    /**
     * Builds the twelve dice faces plus four dice-screen images. Each call allocates a fresh
     * array, so a reference taken to shadowTexture earlier keeps the previous drawables.
     */
    private void loadDiceRegions(TextureAtlas atlas) {
        // Faces are numbered from 1 in the atlas. shadowTexture[i] holds "dice/dice(i+1)", so
        // shadowTexture[0] is dice1 and shadowTexture[11] is dice12. Indexing by a face value needs value
        // - 1.
        shadowTexture = new TextureRegionDrawable[12];
        shadowTexture[0] = new TextureRegionDrawable(atlas.findRegion("dice/"+"dice1"));
        shadowTexture[1] =new TextureRegionDrawable( atlas.findRegion("dice/"+"dice2"));
        shadowTexture[2] =new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice3"));
        shadowTexture[3] = new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice4"));
        shadowTexture[4] =new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice5"));
        shadowTexture[5] =new TextureRegionDrawable(  atlas.findRegion("dice/"+"dice6"));
        shadowTexture[6] = new TextureRegionDrawable(atlas.findRegion("dice/"+"dice7"));
        shadowTexture[7] = new TextureRegionDrawable( atlas.findRegion("dice/"+"dice8"));
        shadowTexture[8] =  new TextureRegionDrawable(atlas.findRegion("dice/"+"dice9"));
        shadowTexture[9] =  new TextureRegionDrawable(atlas.findRegion("dice/"+"dice10"));
        shadowTexture[10] = new TextureRegionDrawable( atlas.findRegion("dice/"+"dice11"));
        shadowTexture[11] = new TextureRegionDrawable( atlas.findRegion("dice/"+"dice12"));
        diceBackground = new TextureRegionDrawable(atlas.findRegion("dice/"+"mh_xingau_bkg_xanhbong"));
        // createPatch needs a region that carries nine-patch split data in the atlas, and libGDX
        // throws for an unknown name here. findRegion instead returns null for an unknown name.
        diceGlowPatch = new NinePatchDrawable(atlas.createPatch("dice/"+"mh_xingau_bongdo"));
        diceTexture = diceGlowPatch;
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
        promoBadgeVi = new TextureRegionDrawable(atlas.findRegion("topup-screen/ico_khuyenmai"));
        promoBadgeEn = new TextureRegionDrawable(atlas.findRegion("topup-screen/ico_promotion"));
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
        placeholder = new TextureRegionDrawable(atlas.findRegion("topup-screen/loaddefaultlon"));
        iconPlaceholder = new TextureRegionDrawable(atlas.findRegion("topup-screen/loaddefaultnho"));

    }

    public TextureRegionDrawable leftTableBackground;
    public NinePatchDrawable mainBarPatch;
    public TextureRegionDrawable magnifierButton;
    public TextureRegionDrawable occupiedIcon;
    public TextureRegionDrawable surrenderIcon;
    public TextureRegionDrawable emptySeatIcon;
    public TextureRegionDrawable winResultIcon;
    public TextureRegionDrawable bottomLine;
    public TextureRegionDrawable backImage;
    public TextureRegionDrawable pickroomLockIcon;
    public TextureRegionDrawable light1Icon;
    public TextureRegionDrawable light2Icon;
    public TextureRegionDrawable phomSoloMoneyIcon;
    public TextureRegionDrawable phomSoloLapLanhIcon;
    public TextureRegionDrawable backButton;
    public TextureRegionDrawable settingIcon;
    public TextureRegionDrawable phomSoloGroupInfo;
    public TextureRegionDrawable lineImage;
    public TextureRegionDrawable pageIndicatorOn;
    public TextureRegionDrawable pageIndicatorOff;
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
        emptySeatIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "ico_khongnguoi"));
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
        settingIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "btn_setting"));
        phomSoloGroupInfo = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "group_info_phomsolo"));
        lineImage = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "img_line"));
        // The keys "idicator_on" and "idicator_off" must keep this exact spelling to match the
        // atlas entries. Only the field names differ from the keys.
        pageIndicatorOn = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "idicator_on"));
        pageIndicatorOff = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "idicator_off"));
        pickroomAvatarBackground = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/" + "bg_avatar"));
    }
    public TextureRegionDrawable lobbyLineBackground;
    public NinePatchDrawable lobbyChatBg;
    public TextureRegionDrawable emoticonButton;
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
    public NinePatchDrawable headerBackground;
    public TextureRegionDrawable topRichButton;
    public TextureRegionDrawable topStrongButton;
    public TextureRegionDrawable noColorBackground;
    /**
     * Loads the "new-lobby/" group. Six entries are nine-patches (chat, list view, user info, both
     * tab titles and header) and need split data in the atlas. The rest are plain regions.
     */
    private void loadNewLobbyRegions(TextureAtlas atlas) {
        lobbyLineBackground = new TextureRegionDrawable(atlas.findRegion("new-lobby/bkg_lobby_line"));
        emoticonButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_emo"));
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
        headerBackground = new NinePatchDrawable( atlas.createPatch("new-lobby/bg_header"));
        headerDrawable = new NinePatchDrawable( atlas.createPatch("new-lobby/bg_header"));
        headerImage = new NinePatchDrawable( atlas.createPatch("new-lobby/bg_header"));
        lobbyArrow = new TextureRegionDrawable(atlas.findRegion("new-lobby/img_arrow"));
        topRichButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_toprich"));
        topStrongButton = new TextureRegionDrawable(atlas.findRegion("new-lobby/btn_topstrong"));
        noColorBackground = new TextureRegionDrawable(atlas.findRegion("new-lobby/backgroundnocolor"));
		actionIcon = new TextureRegionDrawable(atlas.findRegion("actionIcon"));
		areaIcon = new TextureRegionDrawable(atlas.findRegion("areaIcon"));
		avatarAtlas = new TextureRegionDrawable(atlas.findRegion("avatarAtlas"));
		avatarPlaceholder = new TextureRegionDrawable(atlas.findRegion("avatarPlaceholder"));
		avatarRegion = new TextureRegionDrawable(atlas.findRegion("avatarRegion"));
		avatarShadow = new TextureRegionDrawable(atlas.findRegion("avatarShadow"));
		backIcon = new TextureRegionDrawable(atlas.findRegion("backIcon"));
		background14Texture = new TextureRegionDrawable(atlas.findRegion("background14Texture"));
		background24 = new TextureRegionDrawable(atlas.findRegion("background24"));
		backgroundRuby = new TextureRegionDrawable(atlas.findRegion("backgroundRuby"));
		badgeStyle = new TextureRegionDrawable(atlas.findRegion("badgeStyle"));
		balancePanelBg = new TextureRegionDrawable(atlas.findRegion("balancePanelBg"));
		bankBadge = new TextureRegionDrawable(atlas.findRegion("bankBadge"));
		bankIcon = new TextureRegionDrawable(atlas.findRegion("bankIcon"));
		bannerPatch = atlas.createPatch("bannerPatch");
		barBackground = new TextureRegionDrawable(atlas.findRegion("barBackground"));
		bestSellerTexture = new TextureRegionDrawable(atlas.findRegion("bestSellerTexture"));
		bgNormalPatch = new NinePatchDrawable(atlas.createPatch("bgNormalPatch"));
		bgSelectedPatch = new NinePatchDrawable(atlas.createPatch("bgSelectedPatch"));
		bigBg = new NinePatchDrawable(atlas.createPatch("bigBg"));
		bigIcon = new TextureRegionDrawable(atlas.findRegion("bigIcon"));
		bigPressedBg = new NinePatchDrawable(atlas.createPatch("bigPressedBg"));
		blankImage = new TextureRegionDrawable(atlas.findRegion("blankImage"));
		blankRegion = atlas.findRegion("blankRegion");
		boardItemBackground = new TextureRegionDrawable(atlas.findRegion("boardItemBackground"));
		boardItemDivider = new TextureRegionDrawable(atlas.findRegion("boardItemDivider"));
		boardsWaitingIcon = new TextureRegionDrawable(atlas.findRegion("boardsWaitingIcon"));
		buttonDown = atlas.createPatch("buttonDown");
		buttonDownPatch = atlas.createPatch("buttonDownPatch");
		buttonDownRegion = new TextureRegionDrawable(atlas.findRegion("buttonDownRegion"));
		buttonUpPatch = atlas.createPatch("buttonUpPatch");
		buttonUpRegion = new TextureRegionDrawable(atlas.findRegion("buttonUpRegion"));
		buyButtonTexture = new TextureRegionDrawable(atlas.findRegion("buyButtonTexture"));
		cancelButton = new TextureRegionDrawable(atlas.findRegion("cancelButton"));
		cardPlaceholder = new TextureRegionDrawable(atlas.findRegion("cardPlaceholder"));
		cardTabActiveUp = new TextureRegionDrawable(atlas.findRegion("cardTabActiveUp"));
		cardTabInactiveUp = new TextureRegionDrawable(atlas.findRegion("cardTabInactiveUp"));
		cashIconImage = new TextureRegionDrawable(atlas.findRegion("cashIconImage"));
		catFrameTexture = new TextureRegionDrawable(atlas.findRegion("catFrameTexture"));
		cellBackgroundTexture = new TextureRegionDrawable(atlas.findRegion("cellBackgroundTexture"));
		cellFrame = new NinePatchDrawable(atlas.createPatch("cellFrame"));
		chatDivider = new TextureRegionDrawable(atlas.findRegion("chatDivider"));
		chatListBackground = new TextureRegionDrawable(atlas.findRegion("chatListBackground"));
		checkBoxOff = atlas.findRegion("checkBoxOff");
		checkBoxOn = new TextureRegionDrawable(atlas.findRegion("checkBoxOn"));
		checkboxOffTexture = atlas.findRegion("checkboxOffTexture");
		checkboxOnTexture = atlas.findRegion("checkboxOnTexture");
		checkedIcon = new TextureRegionDrawable(atlas.findRegion("checkedIcon"));
		chipRegion = atlas.findRegion("chipRegion");
		clipBackground = new TextureRegionDrawable(atlas.findRegion("clipBackground"));
		coinBackground = new TextureRegionDrawable(atlas.findRegion("coinBackground"));
		coinTabDecor = new TextureRegionDrawable(atlas.findRegion("coinTabDecor"));
		coinTabIcon = new TextureRegionDrawable(atlas.findRegion("coinTabIcon"));
		coinTabNormal = new TextureRegionDrawable(atlas.findRegion("coinTabNormal"));
		coinTabSelected = new TextureRegionDrawable(atlas.findRegion("coinTabSelected"));
		crownRegion = new TextureRegionDrawable(atlas.findRegion("crownRegion"));
		currencyTabBg = new TextureRegionDrawable(atlas.findRegion("currencyTabBg"));
		defaultDecor = new TextureRegionDrawable(atlas.findRegion("defaultDecor"));
		defaultIconDrawable = new TextureRegionDrawable(atlas.findRegion("defaultIconDrawable"));
		detailButton = new TextureRegionDrawable(atlas.findRegion("detailButton"));
		dialogIcon = new TextureRegionDrawable(atlas.findRegion("dialogIcon"));
		dialogTopBar = new NinePatchDrawable(atlas.createPatch("dialogTopBar"));
		dimBackground = new TextureRegionDrawable(atlas.findRegion("dimBackground"));
		disabledBackground = new TextureRegionDrawable(atlas.findRegion("disabledBackground"));
		divider = new TextureRegionDrawable(atlas.findRegion("divider"));
		edgeDrawable = atlas.findRegion("edgeDrawable");
		enabledButton = new TextureRegionDrawable(atlas.findRegion("enabledButton"));
		favoriteIcon = new TextureRegionDrawable(atlas.findRegion("favoriteIcon"));
		footerPatch = atlas.createPatch("footerPatch");
		footerRuby = new TextureRegionDrawable(atlas.findRegion("footerRuby"));
		frameDrawable = new TextureRegionDrawable(atlas.findRegion("frameDrawable"));
		frameImage = new TextureRegionDrawable(atlas.findRegion("frameImage"));
		frameRegion = new TextureRegionDrawable(atlas.findRegion("frameRegion"));
		headerPlain = new TextureRegionDrawable(atlas.findRegion("headerPlain"));
		headerWin = new TextureRegionDrawable(atlas.findRegion("headerWin"));
		hoverRegion = new TextureRegionDrawable(atlas.findRegion("hoverRegion"));
		icon = new TextureRegionDrawable(atlas.findRegion("icon"));
		iconBug = atlas.findRegion("iconBug");
		iconContact = atlas.findRegion("iconContact");
		iconEmail = new TextureRegionDrawable(atlas.findRegion("iconEmail"));
		iconFacebook = atlas.findRegion("iconFacebook");
		iconInvite = atlas.findRegion("iconInvite");
		iconLanguage = atlas.findRegion("iconLanguage");
		iconLogout = atlas.findRegion("iconLogout");
		iconMusic = atlas.findRegion("iconMusic");
		iconPassword = atlas.findRegion("iconPassword");
		iconRegion = atlas.findRegion("iconRegion");
		iconSound = atlas.findRegion("iconSound");
		iconVibrate = atlas.findRegion("iconVibrate");
		infoButtonIcon = new TextureRegionDrawable(atlas.findRegion("infoButtonIcon"));
		infoIcon1 = new TextureRegionDrawable(atlas.findRegion("infoIcon1"));
		infoIcon2 = new TextureRegionDrawable(atlas.findRegion("infoIcon2"));
		infoIcon3 = new TextureRegionDrawable(atlas.findRegion("infoIcon3"));
		infoIcon4 = new TextureRegionDrawable(atlas.findRegion("infoIcon4"));
		infoRowBg = new TextureRegionDrawable(atlas.findRegion("infoRowBg"));
		inviteBarBackground = new TextureRegionDrawable(atlas.findRegion("inviteBarBackground"));
		inviteButtonBackground = new TextureRegionDrawable(atlas.findRegion("inviteButtonBackground"));
		inviteIcon = atlas.findRegion("inviteIcon");
		leftIcon = new TextureRegionDrawable(atlas.findRegion("leftIcon"));
		lightButton = new TextureRegionDrawable(atlas.findRegion("lightButton"));
		listIcon = new TextureRegionDrawable(atlas.findRegion("listIcon"));
		listRowBackground = atlas.createPatch("listRowBackground");
		listScrollBackground = new TextureRegionDrawable(atlas.findRegion("listScrollBackground"));
		lockClosed = new TextureRegionDrawable(atlas.findRegion("lockClosed"));
		lockIcon = new TextureRegionDrawable(atlas.findRegion("lockIcon"));
		lockOpen = new TextureRegionDrawable(atlas.findRegion("lockOpen"));
		midBg = new NinePatchDrawable(atlas.createPatch("midBg"));
		midIcon = new TextureRegionDrawable(atlas.findRegion("midIcon"));
		midPressedBg = new NinePatchDrawable(atlas.createPatch("midPressedBg"));
		moneyButtonBg = new NinePatchDrawable(atlas.createPatch("moneyButtonBg"));
		moneyFrame = new TextureRegionDrawable(atlas.findRegion("moneyFrame"));
		moneyIcon = new TextureRegionDrawable(atlas.findRegion("moneyIcon"));
		moneyIconImage = new TextureRegionDrawable(atlas.findRegion("moneyIconImage"));
		moneyIconRegion = new TextureRegionDrawable(atlas.findRegion("moneyIconRegion"));
		nameDividerImage = new TextureRegionDrawable(atlas.findRegion("nameDividerImage"));
		nameIconDefault = new TextureRegionDrawable(atlas.findRegion("nameIconDefault"));
		nameIconRuby = new TextureRegionDrawable(atlas.findRegion("nameIconRuby"));
		newBadgeDefault = new TextureRegionDrawable(atlas.findRegion("newBadgeDefault"));
		newBadgeImage = new TextureRegionDrawable(atlas.findRegion("newBadgeImage"));
		newBadgeVi = new TextureRegionDrawable(atlas.findRegion("newBadgeVi"));
		noChipRegion = atlas.findRegion("noChipRegion");
		normalButton = new TextureRegionDrawable(atlas.findRegion("normalButton"));
		onBackground = new TextureRegionDrawable(atlas.findRegion("onBackground"));
		overlayRegion = new TextureRegionDrawable(atlas.findRegion("overlayRegion"));
		ownedIconTexture = new TextureRegionDrawable(atlas.findRegion("ownedIconTexture"));
		panelDrawable = new TextureRegionDrawable(atlas.findRegion("panelDrawable"));
		pickRoomBackground = atlas.findRegion("pickRoomBackground");
		pickRoomTitle = new TextureRegionDrawable(atlas.findRegion("pickRoomTitle"));
		placeholderDrawable = new TextureRegionDrawable(atlas.findRegion("placeholderDrawable"));
		popupBg = new TextureRegionDrawable(atlas.findRegion("popupBg"));
		pressedPatch = atlas.createPatch("pressedPatch");
		priceButtonBackground = new TextureRegionDrawable(atlas.findRegion("priceButtonBackground"));
		progressBarBackground = new TextureRegionDrawable(atlas.findRegion("progressBarBackground"));
		progressFill = new NinePatchDrawable(atlas.createPatch("progressFill"));
		promoBadgeActive = new TextureRegionDrawable(atlas.findRegion("promoBadgeActive"));
		promoBadgeInactive = new TextureRegionDrawable(atlas.findRegion("promoBadgeInactive"));
		pullIndicator = atlas.findRegion("pullIndicator");
		quitDrawable = new TextureRegionDrawable(atlas.findRegion("quitDrawable"));
		radioChecked = atlas.findRegion("radioChecked");
		radioUp = atlas.findRegion("radioUp");
		rankIcon = new TextureRegionDrawable(atlas.findRegion("rankIcon"));
		replayDrawable = new TextureRegionDrawable(atlas.findRegion("replayDrawable"));
		replayRegion = new TextureRegionDrawable(atlas.findRegion("replayRegion"));
		ribbonPlain = new TextureRegionDrawable(atlas.findRegion("ribbonPlain"));
		richestIcon = new TextureRegionDrawable(atlas.findRegion("richestIcon"));
		richestRubyIcon = new TextureRegionDrawable(atlas.findRegion("richestRubyIcon"));
		richestWinIcon = new TextureRegionDrawable(atlas.findRegion("richestWinIcon"));
		rightBg = new NinePatchDrawable(atlas.createPatch("rightBg"));
		rightIcon = new TextureRegionDrawable(atlas.findRegion("rightIcon"));
		rightPressedBg = new NinePatchDrawable(atlas.createPatch("rightPressedBg"));
		rowAltBackground = new TextureRegionDrawable(atlas.findRegion("rowAltBackground"));
		rowBackground = new NinePatchDrawable(atlas.createPatch("rowBackground"));
		rowBackgroundDrawable = new TextureRegionDrawable(atlas.findRegion("rowBackgroundDrawable"));
		rubyBackground = new TextureRegionDrawable(atlas.findRegion("rubyBackground"));
		rubyButtonBg = new NinePatchDrawable(atlas.createPatch("rubyButtonBg"));
		rubyFrame = new TextureRegionDrawable(atlas.findRegion("rubyFrame"));
		rubyTabActiveUp = new TextureRegionDrawable(atlas.findRegion("rubyTabActiveUp"));
		rubyTabDecor = new TextureRegionDrawable(atlas.findRegion("rubyTabDecor"));
		rubyTabIcon = new TextureRegionDrawable(atlas.findRegion("rubyTabIcon"));
		rubyTabInactiveUp = new TextureRegionDrawable(atlas.findRegion("rubyTabInactiveUp"));
		rubyTabNormal = new TextureRegionDrawable(atlas.findRegion("rubyTabNormal"));
		rubyTabSelected = new TextureRegionDrawable(atlas.findRegion("rubyTabSelected"));
		screenBackground = new TextureRegionDrawable(atlas.findRegion("screenBackground"));
		searchBarBackground = atlas.findRegion("searchBarBackground");
		seatDownPatch = atlas.createPatch("seatDownPatch");
		seatUpPatch = atlas.createPatch("seatUpPatch");
		selectBoxArrow = new TextureRegionDrawable(atlas.findRegion("selectBoxArrow"));
		selectBoxItemBackground = atlas.createPatch("selectBoxItemBackground");
		selectBoxPatch = atlas.createPatch("selectBoxPatch");
		selectBoxSelection = new TextureRegionDrawable(atlas.findRegion("selectBoxSelection"));
		selectListSelection = new TextureRegionDrawable(atlas.findRegion("selectListSelection"));
		selectedBackground = new TextureRegionDrawable(atlas.findRegion("selectedBackground"));
		selectedFrame = new TextureRegionDrawable(atlas.findRegion("selectedFrame"));
		selectedMarkIcon = new TextureRegionDrawable(atlas.findRegion("selectedMarkIcon"));
		selectionDrawable = new NinePatchDrawable(atlas.createPatch("selectionDrawable"));
		sendIcon = new TextureRegionDrawable(atlas.findRegion("sendIcon"));
		shopIcon = new TextureRegionDrawable(atlas.findRegion("shopIcon"));
		sidePanelBackground = new TextureRegionDrawable(atlas.findRegion("sidePanelBackground"));
		slotBottomIcon = new TextureRegionDrawable(atlas.findRegion("slotBottomIcon"));
		slotRowBackground = new TextureRegionDrawable(atlas.findRegion("slotRowBackground"));
		slotTopIcon = new TextureRegionDrawable(atlas.findRegion("slotTopIcon"));
		smallBg = new NinePatchDrawable(atlas.createPatch("smallBg"));
		smallButtonBg = new TextureRegionDrawable(atlas.findRegion("smallButtonBg"));
		smallPressedBg = new NinePatchDrawable(atlas.createPatch("smallPressedBg"));
		smileIconPressed = new TextureRegionDrawable(atlas.findRegion("smileIconPressed"));
		statusOneIcon = new TextureRegionDrawable(atlas.findRegion("statusOneIcon"));
		statusThreeIcon = new TextureRegionDrawable(atlas.findRegion("statusThreeIcon"));
		statusTwoIcon = new TextureRegionDrawable(atlas.findRegion("statusTwoIcon"));
		storeIcon = new TextureRegionDrawable(atlas.findRegion("storeIcon"));
		stripeEven = new TextureRegionDrawable(atlas.findRegion("stripeEven"));
		stripeOdd = new TextureRegionDrawable(atlas.findRegion("stripeOdd"));
		strongestIcon = new TextureRegionDrawable(atlas.findRegion("strongestIcon"));
		submitButtonUp = new TextureRegionDrawable(atlas.findRegion("submitButtonUp"));
		tabBarImage = new TextureRegionDrawable(atlas.findRegion("tabBarImage"));
		tabSeparator = new TextureRegionDrawable(atlas.findRegion("tabSeparator"));
		thumbnailFrame = new TextureRegionDrawable(atlas.findRegion("thumbnailFrame"));
		titleBackgroundDrawable = new TextureRegionDrawable(atlas.findRegion("titleBackgroundDrawable"));
		toggleButtonImage = new TextureRegionDrawable(atlas.findRegion("toggleButtonImage"));
		topBarBg = new TextureRegionDrawable(atlas.findRegion("topBarBg"));
		tutorialBarBottom = new TextureRegionDrawable(atlas.findRegion("tutorialBarBottom"));
		tutorialBarTop = new TextureRegionDrawable(atlas.findRegion("tutorialBarTop"));
		tutorialBubble = new TextureRegionDrawable(atlas.findRegion("tutorialBubble"));
		tutorialNextButton = new TextureRegionDrawable(atlas.findRegion("tutorialNextButton"));
		tutorialOverlay = new TextureRegionDrawable(atlas.findRegion("tutorialOverlay"));
		tutorialPointer = new TextureRegionDrawable(atlas.findRegion("tutorialPointer"));
		tutorialSkipButton = new TextureRegionDrawable(atlas.findRegion("tutorialSkipButton"));
		unlockBackground = new TextureRegionDrawable(atlas.findRegion("unlockBackground"));
		usersWaitingIcon = new TextureRegionDrawable(atlas.findRegion("usersWaitingIcon"));
		versionBadgeBg = new TextureRegionDrawable(atlas.findRegion("versionBadgeBg"));
		versionIcon = new TextureRegionDrawable(atlas.findRegion("versionIcon"));
		vipAvatarRegion = new TextureRegionDrawable(atlas.findRegion("vipAvatarRegion"));
		panelPatch = new NinePatchDrawable(atlas.createPatch("panelPatch"));
		secondaryIcon = new TextureRegionDrawable(atlas.findRegion("secondaryIcon"));
		focusBackground = atlas.findRegion("focusBackground");
		openButtonRegion = atlas.findRegion("openButtonRegion");
		packageBackground = new NinePatchDrawable(atlas.createPatch("packageBackground"));
		packageBackgroundWin = new TextureRegionDrawable(atlas.findRegion("packageBackgroundWin"));
		categoryFont = new TextureRegionDrawable(atlas.findRegion("categoryFont"));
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
    public NinePatchDrawable darkButton;
    public NinePatchDrawable blueButton;
    public NinePatchDrawable buttonGray;
    public NinePatchDrawable buttonGreen;
    public NinePatchDrawable buttonRed;
    public TextureRegionDrawable warningLineBackground;
    public TextureRegionDrawable reportIcon;
    public NinePatchDrawable historyItemBackground;
    public NinePatchDrawable historyTitle;
    public TextureRegionDrawable giftWinIcon;
    public BitmapFont fontJ;
    public TiledDrawable trayBackground;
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
    public TextureAtlas.AtlasRegion blockTile0;
    public TextureAtlas.AtlasRegion blockTile1;
    public TextureRegionDrawable dominoTableBackground;
    public TextureRegionDrawable tileBase;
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
    public TextureRegionDrawable blockSuccessEn;
    public TextureRegionDrawable trietco1Sticker;
    public TextureRegionDrawable trietco2Sticker;
    public TextureRegionDrawable trietco3Sticker;
    public TextureRegionDrawable blockSuccessVi;
    public TextureRegionDrawable blockFailVi;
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
    public Array<TextureRegion> blockAnimVi = new Array<TextureRegion>();
    public Array<TextureRegion> blockAnimEn = new Array<TextureRegion>();


    /**
     * Every name carries the friend-screen/ folder prefix used inside the atlas. createPatch needs
     * nine-patch split data on the region and throws if the region lacks it. So each createPatch
     * name below must be packed as a nine-patch, not a plain image.
     */
    private void addFriendRegions(TextureAtlas atlas) {
        avatarBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/avatarbg"));
        darkButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_black"));
        blueButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_blue"));
        buttonGray = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_gray"));
        buttonGreen = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_green"));
        orangeButton = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_orange"));
        buttonRed = new NinePatchDrawable(atlas.createPatch("friend-screen/btn_red"));
        warningLineBackground = new TextureRegionDrawable(atlas.findRegion("friend-screen/congdong_3_canhbao_bkg-line"));
        reportIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/congdong_baoxau"));
        historyItemBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/congdong_history_item_bg"));
        historyTitle = new NinePatchDrawable(atlas.createPatch("friend-screen/congdong_history_title_bg"));
        giftWinIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/congdong_tangwin"));
        contactUserBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/contact_user_bg"));
        locationIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/diadiem"));
        downArrow = new TextureRegionDrawable(atlas.findRegion("friend-screen/down1"));
        giftCheckBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/hopqua_bkg_check"));
        deleteIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/icon_delete"));
        userChatIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/icon_user_chat"));
        listSelectionBackground = new NinePatchDrawable(atlas.createPatch("friend-screen/list_selection_bg"));
        selection = new NinePatchDrawable(atlas.createPatch("friend-screen/list_selection_bg"));
        offlineIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/offline"));
        statusIcon = new TextureRegionDrawable(atlas.findRegion("friend-screen/online"));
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
    public void loadBauCuaScreen() {
        baucuaAtlas = getAtlas("atlas/gamescreen-baucua-screen.atlas");
        addBaucuaRegions(baucuaAtlas);
        baucuaLoaded = true;
    }

    /**
     * Called by loadPoker, loadTienlen and loadBinh before their own atlases. Any of them reloads
     * this atlas and rebuilds its regions.
     */
    public void loadCardsScreen() {
        cardsAtlas = getAtlas("atlas/gamescreen-Cards.atlas");
        addCardsRegions(cardsAtlas);
        cardsLoaded = true;
    }

    public void loadCaroScreen() {
        caroAtlas = getAtlas("atlas/gamescreen-caro-screen.atlas");
        addCaroRegions(caroAtlas);
        caroLoaded = true;
    }

    public void loadCoTuongScreen() {
        cotuongAtlas = getAtlas("atlas/gamescreen-cotuong-screen.atlas");
        addCotuongRegions(cotuongAtlas);
        cotuongLoaded = true;
    }

    public void loadCoVuaScreen() {
        covuaAtlas = getAtlas("atlas/gamescreen-covua-screen.atlas");
        addCovuaRegions(covuaAtlas);
        covuaLoaded = true;
    }

    public void loadCuocChapScreen() {
        cuocchapAtlas = getAtlas("atlas/gamescreen-cuocchap-screen.atlas");
        addCuocchapRegions(cuocchapAtlas);
        cuocchapLoaded = true;
    }

    /**
     * Poker draws cards from the shared cards atlas, so that atlas loads first and cardsLoaded is
     * true before the poker regions exist. loadTienlen and loadBinh follow the same rule.
     */
    public void loadPokerScreen() {
        loadCardsScreen();
        pokerAtlas = getAtlas("atlas/gamescreen-poker-screen.atlas");
        addPokerRegions(pokerAtlas);
        pokerLoaded = true;
    }

    public void loadTetrisScreen() {
        tetrisAtlas = getAtlas("atlas/gamescreen-tetris-screen.atlas");
        addTetrisRegions(tetrisAtlas);
        tetrisLoaded = true;
    }

    public void loadTienLenScreen() {
        loadCardsScreen();
        tienlenAtlas = getAtlas("atlas/gamescreen-tienlen-screen.atlas");
        addTienlenRegions(tienlenAtlas);
        tienlenLoaded = true;
    }

    public void loadDominoScreen() {
        dominoAtlas = getAtlas("atlas/gamescreen-domino-screen.atlas");
        addDominoRegions(dominoAtlas);
        dominoLoaded = true;
    }

    public void loadBinhScreen() {
        loadCardsScreen();
        binhAtlas = getAtlas("atlas/gamescreen-binh-screen.atlas");
        addBinhRegions(binhAtlas);
        binhLoaded = true;
    }

    /**
     * This loads the shared cards atlas twice, once through loadPoker and once through
     * loadTienlen. The combined flag is set only after both finish.
     */
    public void loadCardGroupScreens() {
        loadPokerScreen();
        loadTienLenScreen();
        pokerAndTienlenLoaded = true;
    }

    public void loadTuXiScreen() {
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
    private void loadCommonAtlases() {
        gameCommonLoaded = true;
        gameCommonAtlas = getAtlas("atlas/gamescreen-game-common.atlas");
        newGuiGameCommonAtlas = getAtlas("atlas/gamescreen-newgui-game-common.atlas");
        addGameCommonRegions(gameCommonAtlas);
        addNewGuiGameCommonRegions(newGuiGameCommonAtlas);
        tienlenAtlas = getAtlas("atlas/gamescreen-tienlen-screen.atlas");
        addTienlenRegions(tienlenAtlas);
        initGameCommon();
        loaded = isLoaded = initialized = gameCommonLoaded && extraAssetsLoaded;
        skipTransition = lobbyAssetsLoaded && extraAssetsLoaded && gameCommonLoaded;
    }

    /**
     * Region names here have no folder prefix, unlike the friend-screen atlas. The trietco and
     * blocked stickers are built first so their regions can be appended to the frame arrays at the
     * end.
     */
    private void addDominoRegions(TextureAtlas atlas) {
        dominoTableBackground = new TextureRegionDrawable(atlas.findRegion("bkg_ban_domino"));
        tileBase = new TextureRegionDrawable(atlas.findRegion("bkg_quan_domino"));
        dominoRegion = new TextureRegionDrawable(atlas.findRegion("bkg_quan_domino"));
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
        blockFailEn = new TextureRegionDrawable(atlas.findRegion("sticker_failed"));
        blockSuccessEn = new TextureRegionDrawable(atlas.findRegion("sticker_successful"));
        trietco1Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_1s"));
        trietco2Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_2s"));
        trietco3Sticker = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_3s"));
        blockSuccessVi = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_thanhcong"));
        blockFailVi = new TextureRegionDrawable(atlas.findRegion("sticker_trietco_thatbai"));
        // The wood region is repeated to fill whatever area it is drawn into, not stretched.
        trayBackground = new TiledDrawable(atlas.findRegion("tile_bkg_go_domino"));
        selectionBackground = new NinePatchDrawable(atlas.createPatch("vienxanh_domino"));
        // These arrays must already exist. They are cleared first, so each domino load leaves
        // three entries in each array. The order 1s, 2s, 3s is the playback order.
        blockAnimVi.clear();
        blockAnimEn.clear();
        blockAnimVi.add(trietco1Sticker.getRegion());
        blockAnimVi.add(trietco2Sticker.getRegion());
        blockAnimVi.add(trietco3Sticker.getRegion());
        blockAnimEn.add(blocked1Sticker.getRegion());
        blockAnimEn.add(blocked2Sticker.getRegion());
        blockAnimEn.add(blocked3Sticker.getRegion());
		bottomBarRegion = new TextureRegionDrawable(atlas.findRegion("bottomBarRegion"));
		dimTexture = new TextureRegionDrawable(atlas.findRegion("dimTexture"));
		optionImageOne = new TextureRegionDrawable(atlas.findRegion("optionImageOne"));
		optionImageTwo = new TextureRegionDrawable(atlas.findRegion("optionImageTwo"));
		pip2 = new TextureRegionDrawable(atlas.findRegion("pip2"));
		pip3 = new TextureRegionDrawable(atlas.findRegion("pip3"));
		pip4 = new TextureRegionDrawable(atlas.findRegion("pip4"));
		pip5 = new TextureRegionDrawable(atlas.findRegion("pip5"));
		pip6 = new TextureRegionDrawable(atlas.findRegion("pip6"));
		remainCardsBg = new TextureRegionDrawable(atlas.findRegion("remainCardsBg"));
		seatDrawable = new TextureRegionDrawable(atlas.findRegion("seatDrawable"));
		shadow = new TextureRegionDrawable(atlas.findRegion("shadow"));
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

	public TextureAtlas.AtlasRegion controlBase;
	public TextureAtlas.AtlasRegion controlKnob;
	public TextureAtlas.AtlasRegion blockTile2;
	public TextureAtlas.AtlasRegion blockTile3;
	public TextureAtlas.AtlasRegion blockTile4;
	public TextureAtlas.AtlasRegion blockTile5;
	public TextureAtlas.AtlasRegion blockTile6;
	public TextureAtlas.AtlasRegion garbageTile;
	public TextureAtlas.AtlasRegion fallbackTile;
    /**
     * These are the atlas's own region objects, not copies. Changing one, for example by flipping
     * it, changes it for every user of the atlas. The digit regions are found by the plain names
     * "1" to "9".
     */
    private void addTetrisRegions(TextureAtlas atlas) {
        keyRegion = atlas.findRegion("key");
        downRegion = atlas.findRegion("down");
        rotateRegion = atlas.findRegion("rotate");
        blockTile0 = atlas.findRegion("1");
        blockTile1 = atlas.findRegion("2");
        blockTile2 = atlas.findRegion("3");
        blockTile3 = atlas.findRegion("4");
        blockTile4 = atlas.findRegion("5");
        blockTile5 = atlas.findRegion("6");
        blockTile6 = atlas.findRegion("7");
        garbageTile = atlas.findRegion("8");
        fallbackTile = atlas.findRegion("9");
        controlBase = atlas.findRegion("control-base");
        controlKnob = atlas.findRegion("control-knob");
		boardTexture = new TextureRegionDrawable(atlas.findRegion("boardTexture"));
		leftArrowTexture = new TextureRegionDrawable(atlas.findRegion("leftArrowTexture"));
		rightArrowTexture = new TextureRegionDrawable(atlas.findRegion("rightArrowTexture"));
		scoreTexture = new TextureRegionDrawable(atlas.findRegion("scoreTexture"));
    }

	public TextureAtlas.AtlasRegion bigBlindRegion;
	public TextureAtlas.AtlasRegion[] chipRegions;
	public TextureAtlas.AtlasRegion dealerRegion;
	public TextureAtlas.AtlasRegion smallBlindRegion;
	public TextureRegionDrawable uncheckButtonIcon;
    private void addPokerRegions(TextureAtlas atlas) {
        // The index order is blue 0, green 1, red 2, even though the slots are filled in reverse.
        // Code that picks a chip by index depends on this mapping.
        chipRegions = new TextureAtlas.AtlasRegion[3];
        chipImages = chipRegions;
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
        foldImage = new TextureRegionDrawable(atlas.findRegion("ico_fold"));
        raiseImage = new TextureRegionDrawable(atlas.findRegion("ico_raise"));
        uncheckButtonIcon = new TextureRegionDrawable(atlas.findRegion("ico_uncheck_button"));
		actionIconPrimary = new TextureRegionDrawable(atlas.findRegion("actionIconPrimary"));
		actionIconSecondary = new TextureRegionDrawable(atlas.findRegion("actionIconSecondary"));
		betPanelBackground = new TextureRegionDrawable(atlas.findRegion("betPanelBackground"));
		buttonChecked = atlas.findRegion("buttonChecked");
		buttonCheckedAlt = atlas.findRegion("buttonCheckedAlt");
		buyInBarBackground = new TextureRegionDrawable(atlas.findRegion("buyInBarBackground"));
		checkImage = new TextureRegionDrawable(atlas.findRegion("checkImage"));
		choiceBackground = new TextureRegionDrawable(atlas.findRegion("choiceBackground"));
		decreaseIcon = new TextureRegionDrawable(atlas.findRegion("decreaseIcon"));
		increaseIcon = new TextureRegionDrawable(atlas.findRegion("increaseIcon"));
		indicatorRegion = atlas.findRegion("indicatorRegion");
		labelBgDark = new TextureRegionDrawable(atlas.findRegion("labelBgDark"));
		labelBgLight = new TextureRegionDrawable(atlas.findRegion("labelBgLight"));
		labelPatch = new TextureRegionDrawable(atlas.findRegion("labelPatch"));
		leftMarkerRegion = new TextureRegionDrawable(atlas.findRegion("leftMarkerRegion"));
		rightMarkerRegion = new TextureRegionDrawable(atlas.findRegion("rightMarkerRegion"));
		sitButtonIcon = new TextureRegionDrawable(atlas.findRegion("sitButtonIcon"));
		watchIcon = new TextureRegionDrawable(atlas.findRegion("watchIcon"));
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
	public TextureRegionDrawable closeImage;
	public TextureRegionDrawable wheelBackground;
	public TextureRegionDrawable noImageDrawable;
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
	public TextureRegionDrawable leaveIcon;
	public TextureRegionDrawable yellowClockIcon;
	public TextureRegionDrawable eventPopupFrame;
	public TextureRegionDrawable wheelTexture;
	public TextureRegionDrawable moneyLabelIcon;
	public TextureRegionDrawable usersIcon;
	public NinePatchDrawable taiSliderSkin;
	public TextureRegionDrawable betButtonUp;
	public TextureRegionDrawable taiBetBg;
	public TextureRegionDrawable xiuBetBg;
	public TextureRegionDrawable taiXiuChartButton;
	public TextureRegionDrawable helpButtonWin;
	public TextureRegionDrawable taiXiuLeaderButton;
	public TextureRegionDrawable taiXiuMyHistoryButton;
	public TextureRegionDrawable taiXiuMatchHistoryButton;
	public TextureRegionDrawable taiXiuItemBackground1;
	public TextureRegionDrawable taiXiuItemBackground2;
	public TextureRegionDrawable taiXiuItemLine;
	public TextureRegionDrawable taiXiuMenuBackground;
	public TextureRegionDrawable taiXiuBigBetButton;
	public TextureRegionDrawable taiXiuBigBetButtonDown;
	public TextureRegionDrawable betButtonDown;
	public TextureRegionDrawable taiButtonDownSkin;
	public TextureRegionDrawable taiXiuXiuButtonDown;
	public TextureRegionDrawable taiXiuNewHistory;
	public NinePatchDrawable historyPanelBackground;
	public NinePatchDrawable taiXiuMenuPanel;
	public NinePatchDrawable taiXiuChartMenuPanel;
	public TextureRegionDrawable taiXiuResultTai;
	public TextureRegionDrawable historyNormalIcon;
	public TextureRegionDrawable taiPanelBackground;
	public TextureRegionDrawable xiuPanelBackground;
	public TextureRegionDrawable taiButtonSkin;
	public TextureRegionDrawable tableCenterSkin;
	public TextureRegionDrawable taiXiuCircleShake;
	public TextureRegionDrawable taiXiuCircleTai;
	public TextureRegionDrawable taiXiuCircleWait;
	public TextureRegionDrawable taiXiuCircleXiu;
	public TextureRegionDrawable taiXiuCloseButton;
	public NinePatchDrawable taiXiuHistoryFrame;
	public TextureRegionDrawable taiXiuHistoryTai;


	public TextureRegionDrawable cardCheckIcon;
	public TextureRegionDrawable cardDeckImage;
	public TextureRegionDrawable diamondSmallIcon;
	public TextureAtlas.AtlasRegion hideRegion;
	public TextureRegionDrawable jackpotAutoChecked;
	public TextureRegionDrawable jackpotAutoUnchecked;
	public TextureRegionDrawable jackpotBellIcon;
	public TextureRegionDrawable jackpotBlueBackground;
	public TextureRegionDrawable jackpotCardFrame;
	public TextureRegionDrawable jackpotChooseFrame0;
	public TextureRegionDrawable jackpotChooseFrame1;
	public TextureRegionDrawable jackpotChooseFrame2;
	public TextureRegionDrawable jackpotChooseFrame3;
	public TextureRegionDrawable jackpotChooseFrame4;
	public TextureRegionDrawable jackpotChooseFrame5;
	public TextureRegionDrawable jackpotChooseFrame6;
	public TextureRegionDrawable jackpotChooseFrame7;
	public TextureRegionDrawable jackpotChooseFrame8;
	public Array<TextureRegion> jackpotChooseFrames = new Array<TextureRegion>();
	public TextureRegionDrawable rightBtnIcon;
	public TextureRegionDrawable jackpotDefaultRuby;
	public TextureRegionDrawable normalWinIcon;
	public TextureRegionDrawable jackpotDiamondIcon;
	public TextureRegionDrawable leftBtnIcon;
	public TextureRegionDrawable heartIcon;
	public NinePatchDrawable historyPanel;
	public TextureRegionDrawable bottomLeftIcon;
	public TextureRegionDrawable jackpotImage;
	public TextureRegionDrawable jackpotInfoButton;
	public TextureRegionDrawable jackpotLargeArrow;
	public TextureRegionDrawable leftBgActive;
	public TextureRegionDrawable leftBgIcon;
	public TextureRegionDrawable rod;
	public TextureRegionDrawable jackpotLine;
	public NinePatchDrawable jackpotMenuBackground;
	public TextureRegionDrawable jackpotNameBoard;
	public TextureRegionDrawable jackpotNameLabel;
	public TextureRegionDrawable jackpotRankButton;
	public TextureRegionDrawable jackpotRedBackground;
	public TextureRegionDrawable jackpotReel;
	public TextureRegionDrawable jackpotReelSlot;
	public TextureRegionDrawable rightBgIcon;
	public TextureRegionDrawable jackpotRightArrow;
	public TextureRegionDrawable rightBgIdle;
	public TextureRegionDrawable jackpotRubyBackground;
	public TextureRegionDrawable jackpotSmallArrow;
	public TextureRegionDrawable spadeIcon;
	public TextureRegionDrawable jackpotStarEffect1;
	public TextureRegionDrawable jackpotStarEffect2;
	public TextureRegionDrawable jackpotStart1;
	public TextureRegionDrawable jackpotStart2;
	public TextureRegionDrawable jackpotStart3;
	public Array<TextureRegion> glowFrames = new Array<TextureRegion>();
	public TextureRegionDrawable jackpotUserRewardButton;
	public TextureRegionDrawable jackpotWinBackground;
	public TextureRegionDrawable jackpotWinCloseButton;
	public TextureRegionDrawable taiXiuBetButtonBorder;
	public TextureRegionDrawable taiXiuBetLayerBackground;
	public TextureRegionDrawable taiXiuBetLayerBackgroundRuby;
	public NinePatchDrawable sliderPanelBackgroundAlt;
	public TextureRegionDrawable taiXiuChartNode;
	public TextureRegionDrawable countdownBg;
	public TextureRegionDrawable taiXiuErrorTextBackground;
	public TextureRegionDrawable taiXiuHistoryTaiRuby;
	public TextureRegionDrawable taiXiuHistoryXiu;
	public TextureRegionDrawable taiXiuHistoryXiuRuby;
	public TextureRegionDrawable leftBgSelected;
	public TextureRegionDrawable leftBgNormal;
	public TextureRegionDrawable taiXiuLeftTop1;
	public TextureRegionDrawable taiXiuLeftTop2;
	public TextureRegionDrawable taiXiuMainBackground;
	public TextureRegionDrawable taiXiuMainBackgroundRuby;
	public TextureRegionDrawable taiXiuMyMoneyTai;
	public TextureRegionDrawable taiXiuMyMoneyXiu;
	public TextureRegionDrawable taiXiuNewHistoryRuby;
	public TextureRegionDrawable taiXiuPlusButton;
	public TextureRegionDrawable taiXiuResultXiu;
	public TextureRegionDrawable rightBgSelected;
	public TextureRegionDrawable rightBgNormal;
	public TextureRegionDrawable taiXiuRightTop1;
	public TextureRegionDrawable taiXiuRightTop2;
	public TextureRegionDrawable taiXiuRubyButton;
	public TextureRegionDrawable taiXiuRubyIcon;
	public TextureRegionDrawable taiXiuStatsTai;
	public NinePatchDrawable sumBgTai;
	public NinePatchDrawable taiXiuStatsTotalMoney;
	public TextureRegionDrawable taiXiuStatsXiu;
	public NinePatchDrawable sumBgXiu;
	public TextureRegionDrawable taiXiuSubButton;
	public TextureRegionDrawable taiXiuTaiBetLayerBackground;
	public TextureRegionDrawable taiXiuTaiBetLayerBackgroundRuby;
	public NinePatchDrawable taiXiuTextFieldBackground;
	public NinePatchDrawable taiXiuToolBackground;
	public TextureRegionDrawable taiXiuTop;
	public TextureRegionDrawable taiXiuTopChart;
	public TextureRegionDrawable taiXiuTopHistory;
	public TextureRegionDrawable taiXiuTopRank;
	public TextureRegionDrawable taiXiuTopSessionHistory;
	public TextureRegionDrawable taiXiuTotalMoneySmall;
	public TextureRegionDrawable taiXiuWinButton;
	public TextureRegionDrawable taiWinIcon;
	public TextureRegionDrawable winChipSmallIcon;
	/**
	 * Looks up every region by its exact name in the given atlas and wraps it in a drawable.
	 * TextureAtlas.findRegion returns null for a name the atlas does not contain, so renaming a
	 * region in the pack means changing its string here as well. Apart from the two frame lists,
	 * the assignments can be reordered freely, because each reads only the atlas.
	 */
	private void addNewGuiGameCommonRegions(TextureAtlas atlas) {
		// These names have no folder prefix, so the regions sit at the root of the atlas pack.
		// read at every table and by the lobby's Tai Xiu (caro's zoom slider, the result panels, the arrow)
		sliderFill = atlas.findRegion("sliderFill");
		sliderKnob = atlas.findRegion("sliderKnob");
		resultBgSkin = new TextureRegionDrawable(atlas.findRegion("bg_kq"));
		resultPanelBg = new TextureRegionDrawable(atlas.findRegion("bg_ketqua"));
		arrowDrawable = new TextureRegionDrawable(atlas.findRegion("arrowDrawable"));
		// also read in the lobby (lucky circle, No Hu reward, star dice) and at every table (seat card panel)
		checkboxOffImage = new TextureRegionDrawable(atlas.findRegion("checkboxOffImage"));
		checkboxOnImage = new TextureRegionDrawable(atlas.findRegion("checkboxOnImage"));
		cardBackground = atlas.createPatch("cardBackground");
		starDrawable = new TextureRegionDrawable(atlas.findRegion("sao"));
		chipTexture = new TextureRegionDrawable(atlas.findRegion("chip"));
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
		addBackground = new TextureRegionDrawable(atlas.findRegion("bkg_them_user"));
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
		spinnerTexture = new TextureRegionDrawable(atlas.findRegion("countdown/iwin_loading_new_xoay"));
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
		helpIcon = new TextureRegionDrawable(atlas.findRegion("ico_huongdan"));
		offlineIcon = new TextureRegionDrawable(atlas.findRegion("ico_offline"));
		statusIcon = new TextureRegionDrawable(atlas.findRegion("ico_online"));
		playingIcon = new TextureRegionDrawable(atlas.findRegion("ico_playing"));
		pasteIcon = new TextureRegionDrawable(atlas.findRegion("ico_paste"));
		readyIcon = new TextureRegionDrawable(atlas.findRegion("ico_sansang"));
		addUserIcon = new TextureRegionDrawable(atlas.findRegion("ico_them_user"));
		exitIcon = new TextureRegionDrawable(atlas.findRegion("ico_thoat"));
		leaveIcon = new TextureRegionDrawable(atlas.findRegion("ico_dangkyroiban"));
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
		wheelTexture = new TextureRegionDrawable(atlas.findRegion("vongxoay_default"));

		arrowIcon = new TextureRegionDrawable(atlas.findRegion("ico_mui_ten"));
		spinButton = new TextureRegionDrawable(atlas.findRegion("btn_quay"));
		closeImage = new TextureRegionDrawable(atlas.findRegion("ico_close_vongxoay"));
		wheelBackground = new TextureRegionDrawable(atlas.findRegion("bkg_vongxoay"));

		// The number at the end of each field name is the number at the end of its region name.
		// sector10Texture reads luckycircle_win10.
		sector2Texture = new TextureRegionDrawable(atlas.findRegion("luckycircle_win2"));
		sector4Texture = new TextureRegionDrawable(atlas.findRegion("luckycircle_win4"));
		sector6Texture = new TextureRegionDrawable(atlas.findRegion("luckycircle_win6"));
		sector8Texture = new TextureRegionDrawable(atlas.findRegion("luckycircle_win8"));
		sector10Texture = new TextureRegionDrawable(atlas.findRegion("luckycircle_win10"));
		sector12Texture = new TextureRegionDrawable(atlas.findRegion("luckycircle_win12"));
		noImageDrawable = new TextureRegionDrawable(atlas.findRegion("bkg_no_img"));

		chatRedBubble = new TextureRegionDrawable(atlas.findRegion("chatdo"));
		chatRoundedFrame = new NinePatchDrawable(atlas.createPatch("khungchatbogoc"));
		chatBackgroundPlain = new NinePatchDrawable(atlas.createPatch("nenchat"));

		timerIcon = new TextureRegionDrawable(atlas.findRegion("time"));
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
		tableCenterSkin = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_bg"));
		taiPanelBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgtai"));
		xiuPanelBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgxiu"));

		taiButtonSkin = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btntai"));
		defaultIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnxiu"));
		xiuButtonSkin = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnxiu"));
		tableCenterSkin = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_circle_bg"));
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
		moneyLabelIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_total_money"));
		usersIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_total_user"));
		taiXiuBetLayerBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer"));
		// This slider background is the only nine-patch in this group of bet images, so its region
		// needs split data. The bet layer and bet button regions around it do not.
		taiSliderSkin = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgbetslider"));
		sliderPanelBackground = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgbetslider"));
		xiuSliderSkin = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgbetslider"));
		betButtonUp = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbet"));
		taiBetBg = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgtaibet"));
		xiuBetBg = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgxiubet"));
		taiXiuChartButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnchart"));
		helpButtonWin = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnhelp"));
		taiXiuLeaderButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnleader"));
		taiXiuMyHistoryButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnmyhistory"));
		taiXiuMatchHistoryButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnmatchhistory"));

		// The array is sized to match the twelve assignments below. Raising the count means adding
		// both the size and the extra assignments, or the new slots stay null.
		shadowTexture = new TextureRegionDrawable[12];
		// The stored index is one less than the number in the region name. shadowTexture[4] holds
		// dice5.
		shadowTexture[0] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice1"));
		shadowTexture[1] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice2"));
		shadowTexture[2] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice3"));
		shadowTexture[3] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice4"));
		shadowTexture[4] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice5"));
		shadowTexture[5] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice6"));
		shadowTexture[6] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice7"));
		shadowTexture[7] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice8"));
		shadowTexture[8] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice9"));
		shadowTexture[9] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice10"));
		shadowTexture[10] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice11"));
		shadowTexture[11] = new TextureRegionDrawable(atlas.findRegion("taixiu/dice/dice12"));

		taiXiuItemBackground1 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_itembkg1"));
		taiXiuItemBackground2 = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_itembkg2"));
		taiXiuItemLine = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_itemline"));
		taiXiuMenuBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_menubkg"));
		taiXiuBigBetButton = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbetbig"));
		taiXiuBigBetButtonDown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbetbig_down"));
		betButtonDown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbet_down"));
		taiButtonDownSkin = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btntai_down"));
		taiXiuXiuButtonDown = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnxiu_down"));
		taiXiuNewHistory = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_newhistory"));
		historyPanelBackground = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkghistory"));
		taiXiuMenuPanel = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgmenu"));
		taiXiuChartMenuPanel = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgmenu_chart"));
		taiXiuResultTai = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_resulttai"));
		taiXiuResultXiu = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_resultxiu"));
		taiXiuBetButtonBorder = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_btnbetboder"));
		countdownBg = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_countdown"));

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
		taiWinIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/win"));
		xiuWinIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/win"));
		taiXiuRubyIcon = new TextureRegionDrawable(atlas.findRegion("taixiu/ruby"));

		leftBgSelected = new TextureRegionDrawable(atlas.findRegion("taixiu/left_active"));
		leftBgNormal = new TextureRegionDrawable(atlas.findRegion("taixiu/left_none"));
		rightBgSelected = new TextureRegionDrawable(atlas.findRegion("taixiu/right_active"));
		rightBgNormal = new TextureRegionDrawable(atlas.findRegion("taixiu/right_none"));

		taiXiuTotalMoneySmall = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_total_money_small"));

		taiXiuTaiBetLayerBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer_tai"));
		taiXiuErrorTextBackground = new TextureRegionDrawable(atlas.findRegion("taixiu/bg_text_error"));

		taiXiuMainBackgroundRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_mainbg_ruby"));
		taiXiuNewHistoryRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_newhistory_ruby"));

		taiXiuHistoryXiuRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_history_xiu_ruby"));
		taiXiuHistoryTaiRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_history_tai_ruby"));

		taiXiuTaiBetLayerBackgroundRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer_tai_ruby"));
		taiXiuBetLayerBackgroundRuby = new TextureRegionDrawable(atlas.findRegion("taixiu/taixiu_bkgbetlayer_ruby"));
		// The ruby slider background is a nine-patch just like taiSliderSkin, so it
		// needs split data in the atlas as well.
		sliderPanelBackgroundAlt = new NinePatchDrawable(atlas.createPatch("taixiu/taixiu_bkgbetslider_ruby"));
		taiXiuChartNode = new TextureRegionDrawable(atlas.findRegion("taixiu/chart_node"));
		taiXiuStatsTai = new TextureRegionDrawable(atlas.findRegion("taixiu/thongketai"));
		taiXiuStatsXiu = new TextureRegionDrawable(atlas.findRegion("taixiu/thongketxiu"));
		// These three statistics backgrounds are nine-patches. The thongketai and thongketxiu
		// images just above them are plain regions.
		sumBgTai = new NinePatchDrawable(atlas.createPatch("taixiu/thongketai_money"));
		sumBgXiu = new NinePatchDrawable(atlas.createPatch("taixiu/thongkexiu_money"));
		taiXiuStatsTotalMoney = new NinePatchDrawable(atlas.createPatch("taixiu/thongketotal_money"));

		// All jackpot images come from the nohu folder. The selection animation frames are one
		// level deeper, in nohu/action.
		jackpotNameBoard = new TextureRegionDrawable(atlas.findRegion("nohu/bang_ten"));
		jackpotRubyBackground = new TextureRegionDrawable(atlas.findRegion("nohu/bg_ruby"));
		rightBtnIcon = new TextureRegionDrawable(atlas.findRegion("nohu/close"));
		leftBtnIcon = new TextureRegionDrawable(atlas.findRegion("nohu/huong_dan"));
		jackpotInfoButton = new TextureRegionDrawable(atlas.findRegion("nohu/info"));
		jackpotCardFrame = new TextureRegionDrawable(atlas.findRegion("nohu/khung_bai"));
		rod = new TextureRegionDrawable(atlas.findRegion("nohu/tay_cam"));
		jackpotReel = new TextureRegionDrawable(atlas.findRegion("nohu/truc"));
		jackpotRankButton = new TextureRegionDrawable(atlas.findRegion("nohu/xep_hang"));
		jackpotReelSlot = new TextureRegionDrawable(atlas.findRegion("nohu/otruc"));

		leftBgActive = new TextureRegionDrawable(atlas.findRegion("nohu/left_active"));
		leftBgIcon = new TextureRegionDrawable(atlas.findRegion("nohu/left_none"));

		jackpotNameLabel = new TextureRegionDrawable(atlas.findRegion("nohu/name"));
		rightBgIcon = new TextureRegionDrawable(atlas.findRegion("nohu/right_active"));
		rightBgIdle = new TextureRegionDrawable(atlas.findRegion("nohu/right_none"));
		jackpotAutoChecked = new TextureRegionDrawable(atlas.findRegion("nohu/auto_check"));
		jackpotAutoUnchecked = new TextureRegionDrawable(atlas.findRegion("nohu/auto_noncheck"));
		jackpotDefaultRuby = new TextureRegionDrawable(atlas.findRegion("nohu/default_hu_ruby"));
		normalWinIcon = new TextureRegionDrawable(atlas.findRegion("nohu/default_hu_win"));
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
		jackpotChooseFrames.clear();
		jackpotChooseFrames.add(jackpotChooseFrame0.getRegion());
		// The order of the adds sets the frame order, from nohu_choose_0 at index 0 to
		// nohu_choose_8 at index 8. The list is cleared first, so it always holds nine frames.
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
		historyPanel = new NinePatchDrawable(atlas.createPatch("nohu/nohu_bkghistory"));
		jackpotMenuBackground = new NinePatchDrawable(atlas.createPatch("nohu/nohu_bkgmenu"));
		bottomLeftIcon = new TextureRegionDrawable(atlas.findRegion("nohu/history"));
		jackpotUserRewardButton = new TextureRegionDrawable(atlas.findRegion("nohu/user_reward"));

		// These must be assigned before glowFrames is filled below, because each add reads
		// getRegion from one of them.
		jackpotStart1 = new TextureRegionDrawable(atlas.findRegion("nohu/start1"));
		jackpotStart2 = new TextureRegionDrawable(atlas.findRegion("nohu/start2"));
		jackpotStart3 = new TextureRegionDrawable(atlas.findRegion("nohu/start3"));

		// Appends three frames in the order start1, start2, start3. As with jackpotChooseFrames,
		// the list is cleared first, so it always holds three entries.
		glowFrames.clear();
		glowFrames.add(jackpotStart1.getRegion());
		glowFrames.add(jackpotStart2.getRegion());
		glowFrames.add(jackpotStart3.getRegion());

		jackpotStarEffect1 = new TextureRegionDrawable(atlas.findRegion("nohu/effect_sao1"));
		jackpotStarEffect2 = new TextureRegionDrawable(atlas.findRegion("nohu/effect_sao2"));
		jackpotImage = new TextureRegionDrawable(atlas.findRegion("nohu/img_nohu"));



		// The small and large arrows are separate regions, not a single image drawn at two scales.
		jackpotSmallArrow = new TextureRegionDrawable(atlas.findRegion("nohu/muiten_nho"));
		jackpotLargeArrow = new TextureRegionDrawable(atlas.findRegion("nohu/muiten_lon"));
		jackpotLine = new TextureRegionDrawable(atlas.findRegion("nohu/line"));
		jackpotRedBackground = new TextureRegionDrawable(atlas.findRegion("nohu/bg_do"));
		jackpotBlueBackground = new TextureRegionDrawable(atlas.findRegion("nohu/bg_xanh"));
		spadeIcon = new TextureRegionDrawable(atlas.findRegion("nohu/bich"));
		jackpotBellIcon = new TextureRegionDrawable(atlas.findRegion("nohu/chuong"));
		heartIcon = new TextureRegionDrawable(atlas.findRegion("nohu/co"));
		jackpotDiamondIcon = new TextureRegionDrawable(atlas.findRegion("nohu/ro"));
		// This region name has no folder prefix, so it is read from the root of the atlas rather
		// than from nohu.
		cardDeckImage = new TextureRegionDrawable(atlas.findRegion("coc_bai"));
		actionDrawable = new TextureRegionDrawable(atlas.findRegion("actionDrawable"));
		arrowImage = new TextureRegionDrawable(atlas.findRegion("arrowImage"));
		arrowOuterImage = new TextureRegionDrawable(atlas.findRegion("arrowOuterImage"));
		bankerIcon = new TextureRegionDrawable(atlas.findRegion("bankerIcon"));
		beadTexture = new TextureRegionDrawable(atlas.findRegion("beadTexture"));
		betMarker = new TextureRegionDrawable(atlas.findRegion("betMarker"));
		bgLarge = new TextureRegionDrawable(atlas.findRegion("bgLarge"));
		bgSmall = new TextureRegionDrawable(atlas.findRegion("bgSmall"));
		bgSmallAlt = new TextureRegionDrawable(atlas.findRegion("bgSmallAlt"));
		bigIconTexture = new TextureRegionDrawable(atlas.findRegion("bigIconTexture"));
		boardBgSelected = new TextureRegionDrawable(atlas.findRegion("boardBgSelected"));
		bodyBackground = new TextureRegionDrawable(atlas.findRegion("bodyBackground"));
		bottomBarBackground = new TextureRegionDrawable(atlas.findRegion("bottomBarBackground"));
		bottomBarTexture = new TextureRegionDrawable(atlas.findRegion("bottomBarTexture"));
		bottomFrame = new TextureRegionDrawable(atlas.findRegion("bottomFrame"));
		bowlIcon = new TextureRegionDrawable(atlas.findRegion("bowlIcon"));
		bronzeMedal = new TextureRegionDrawable(atlas.findRegion("bronzeMedal"));
		burstBright = new TextureRegionDrawable(atlas.findRegion("burstBright"));
		burstDim = new TextureRegionDrawable(atlas.findRegion("burstDim"));
		burstLarge = new TextureRegionDrawable(atlas.findRegion("burstLarge"));
		burstSmall = new TextureRegionDrawable(atlas.findRegion("burstSmall"));
		buttonBackground = new NinePatchDrawable(atlas.createPatch("buttonBackground"));
		buttonPatch = new NinePatchDrawable(atlas.createPatch("buttonPatch"));
		cardSelectAnimation = new Array<TextureRegion>(atlas.findRegions("cardSelectAnimation"));
		carouselOverlay = new TextureRegionDrawable(atlas.findRegion("carouselOverlay"));
		centerFrame = new TextureRegionDrawable(atlas.findRegion("centerFrame"));
		checkOnIcon = atlas.findRegion("checkOnIcon");
		checkOnRegion = atlas.findRegion("checkOnRegion");
		checkboxOff = atlas.findRegion("checkboxOff");
		checkboxOffRegion = atlas.findRegion("checkboxOffRegion");
		checkboxOn = atlas.findRegion("checkboxOn");
		checkboxOnRegion = atlas.findRegion("checkboxOnRegion");
		chip1Skin = new TextureRegionDrawable(atlas.findRegion("chip1Skin"));
		chip2Skin = new TextureRegionDrawable(atlas.findRegion("chip2Skin"));
		chip3Skin = new TextureRegionDrawable(atlas.findRegion("chip3Skin"));
		chip4Skin = new TextureRegionDrawable(atlas.findRegion("chip4Skin"));
		chip5Skin = new TextureRegionDrawable(atlas.findRegion("chip5Skin"));
		chipOne = new TextureRegionDrawable(atlas.findRegion("chipOne"));
		chipOneAlt = new TextureRegionDrawable(atlas.findRegion("chipOneAlt"));
		chipZero = new TextureRegionDrawable(atlas.findRegion("chipZero"));
		chipZeroAlt = new TextureRegionDrawable(atlas.findRegion("chipZeroAlt"));
		closeButton = new TextureRegionDrawable(atlas.findRegion("closeButton"));
		closeButtonAlt = new TextureRegionDrawable(atlas.findRegion("closeButtonAlt"));
		closeButtonImage = new TextureRegionDrawable(atlas.findRegion("closeButtonImage"));
		closeDrawable = new TextureRegionDrawable(atlas.findRegion("closeDrawable"));
		closeIconActive = new TextureRegionDrawable(atlas.findRegion("closeIconActive"));
		clubIcon = new TextureRegionDrawable(atlas.findRegion("clubIcon"));
		coinAnimation = new Array<TextureRegion>(atlas.findRegions("coinAnimation"));
		confirmButtonBackground = new TextureRegionDrawable(atlas.findRegion("confirmButtonBackground"));
		confirmButtonDown = new TextureRegionDrawable(atlas.findRegion("confirmButtonDown"));
		contentBackground = new TextureRegionDrawable(atlas.findRegion("contentBackground"));
		controlBarFrames = new Array<TextureRegion>(atlas.findRegions("controlBarFrames"));
		countBadge = new TextureRegionDrawable(atlas.findRegion("countBadge"));
		countdownRingIcon = new TextureRegionDrawable(atlas.findRegion("countdownRingIcon"));
		decorSlideA = new TextureRegionDrawable(atlas.findRegion("decorSlideA"));
		decorSlideB = new TextureRegionDrawable(atlas.findRegion("decorSlideB"));
		decorSlideC = new TextureRegionDrawable(atlas.findRegion("decorSlideC"));
		decorSlideD = new TextureRegionDrawable(atlas.findRegion("decorSlideD"));
		decorSpin = new TextureRegionDrawable(atlas.findRegion("decorSpin"));
		dialogBackground = new NinePatchDrawable(atlas.createPatch("dialogBackground"));
		diceBg = new TextureRegionDrawable(atlas.findRegion("diceBg"));
		diceShadowSkin = drawables(atlas.findRegions("diceShadowSkin"));
		diceSkin = new NinePatchDrawable(atlas.createPatch("diceSkin"));
		dimmedIcon = new TextureRegionDrawable(atlas.findRegion("dimmedIcon"));
		edgeImage = new TextureRegionDrawable(atlas.findRegion("edgeImage"));
		emptySeatRegion = new TextureRegionDrawable(atlas.findRegion("emptySeatRegion"));
		evenRowBackground = new TextureRegionDrawable(atlas.findRegion("evenRowBackground"));
		flashIcon = new TextureRegionDrawable(atlas.findRegion("flashIcon"));
		footerRowBackground = new TextureRegionDrawable(atlas.findRegion("footerRowBackground"));
		giftIcon = new TextureRegionDrawable(atlas.findRegion("giftIcon"));
		glowSkin = new TextureRegionDrawable(atlas.findRegion("glowSkin"));
		goldMedal = new TextureRegionDrawable(atlas.findRegion("goldMedal"));
		haloIcon = new TextureRegionDrawable(atlas.findRegion("haloIcon"));
		headerBarBackground = new TextureRegionDrawable(atlas.findRegion("headerBarBackground"));
		headerPatch = atlas.createPatch("headerPatch");
		headerRowBackground = new TextureRegionDrawable(atlas.findRegion("headerRowBackground"));
		helpButtonRuby = new TextureRegionDrawable(atlas.findRegion("helpButtonRuby"));
		highlightIcon = new TextureRegionDrawable(atlas.findRegion("highlightIcon"));
		historyFooter = new TextureRegionDrawable(atlas.findRegion("historyFooter"));
		historyHeader = new TextureRegionDrawable(atlas.findRegion("historyHeader"));
		historyHeaderBackground = new TextureRegionDrawable(atlas.findRegion("historyHeaderBackground"));
		historyIcon = atlas.findRegion("historyIcon");
		historyRowBackground = new TextureRegionDrawable(atlas.findRegion("historyRowBackground"));
		iconCell0 = atlas.findRegion("iconCell0");
		iconCell1 = atlas.findRegion("iconCell1");
		iconCell2 = atlas.findRegion("iconCell2");
		iconCell3 = atlas.findRegion("iconCell3");
		iconSetting0 = atlas.findRegion("iconSetting0");
		iconSetting1 = atlas.findRegion("iconSetting1");
		iconSetting2 = atlas.findRegion("iconSetting2");
		iconSetting3 = atlas.findRegion("iconSetting3");
		inviteButtonStyle = new TextureRegionDrawable(atlas.findRegion("inviteButtonStyle"));
		itemDivider = new TextureRegionDrawable(atlas.findRegion("itemDivider"));
		itemHighlight = atlas.createPatch("itemHighlight");
		itemIconRegion = atlas.findRegion("itemIconRegion");
		itemPressedBackground = atlas.findRegion("itemPressedBackground");
		knobBlue = new TextureRegionDrawable(atlas.findRegion("knobBlue"));
		knobRed = new TextureRegionDrawable(atlas.findRegion("knobRed"));
		largeHighlight = new TextureRegionDrawable(atlas.findRegion("largeHighlight"));
		lastTabBackground = atlas.createPatch("lastTabBackground");
		leftFrame = new TextureRegionDrawable(atlas.findRegion("leftFrame"));
		leftPanelBackground = new TextureRegionDrawable(atlas.findRegion("leftPanelBackground"));
		listItemBackground = new TextureRegionDrawable(atlas.findRegion("listItemBackground"));
		matchDivider = new TextureRegionDrawable(atlas.findRegion("matchDivider"));
		matchStatusBackground = new TextureRegionDrawable(atlas.findRegion("matchStatusBackground"));
		messageBgSkin = new TextureRegionDrawable(atlas.findRegion("messageBgSkin"));
		middleFrame = new TextureRegionDrawable(atlas.findRegion("middleFrame"));
		moneyButtonBackground = new NinePatchDrawable(atlas.createPatch("moneyButtonBackground"));
		noBorderRegion = new TextureRegionDrawable(atlas.findRegion("noBorderRegion"));
		normalIcon = new TextureRegionDrawable(atlas.findRegion("normalIcon"));
		normalPatch = atlas.createPatch("normalPatch");
		oddRowBackground = new TextureRegionDrawable(atlas.findRegion("oddRowBackground"));
		overlayBackground = new TextureRegionDrawable(atlas.findRegion("overlayBackground"));
		pagerBackground = new TextureRegionDrawable(atlas.findRegion("pagerBackground"));
		pagerIndicatorImage = new TextureRegionDrawable(atlas.findRegion("pagerIndicatorImage"));
		pairHighlightTexture = new TextureRegionDrawable(atlas.findRegion("pairHighlightTexture"));
		phomBanner = new TextureRegionDrawable(atlas.findRegion("phomBanner"));
		phomBannerAlt = new TextureRegionDrawable(atlas.findRegion("phomBannerAlt"));
		phomDecoration = new TextureRegionDrawable(atlas.findRegion("phomDecoration"));
		pointerTexture = new TextureRegionDrawable(atlas.findRegion("pointerTexture"));
		primaryKnob = new TextureRegionDrawable(atlas.findRegion("primaryKnob"));
		pulseGlow = new TextureRegionDrawable(atlas.findRegion("pulseGlow"));
		rayImage = new TextureRegionDrawable(atlas.findRegion("rayImage"));
		rewardBackground = new TextureRegionDrawable(atlas.findRegion("rewardBackground"));
		rewardBackgroundHighlight = new TextureRegionDrawable(atlas.findRegion("rewardBackgroundHighlight"));
		rightBtnSmall = new TextureRegionDrawable(atlas.findRegion("rightBtnSmall"));
		rightFrame = new TextureRegionDrawable(atlas.findRegion("rightFrame"));
		ringRegion = new TextureRegionDrawable(atlas.findRegion("ringRegion"));
		rodFrame = new TextureRegionDrawable(atlas.findRegion("rodFrame"));
		rodKnob = new TextureRegionDrawable(atlas.findRegion("rodKnob"));
		roundHighlight = new TextureRegionDrawable(atlas.findRegion("roundHighlight"));
		roundItemBackground = new TextureRegionDrawable(atlas.findRegion("roundItemBackground"));
		roundItemRedBackground = new TextureRegionDrawable(atlas.findRegion("roundItemRedBackground"));
		rowBgEven = new TextureRegionDrawable(atlas.findRegion("rowBgEven"));
		rowBgOdd = new TextureRegionDrawable(atlas.findRegion("rowBgOdd"));
		rubyButtonBackground = new TextureRegionDrawable(atlas.findRegion("rubyButtonBackground"));
		rubyLarge = new TextureRegionDrawable(atlas.findRegion("rubyLarge"));
		rulesImage = new TextureRegionDrawable(atlas.findRegion("rulesImage"));
		scrollBar = atlas.findRegion("scrollBar");
		scrollKnob = new TextureRegionDrawable(atlas.findRegion("scrollKnob"));
		searchFieldBackground = new TextureRegionDrawable(atlas.findRegion("searchFieldBackground"));
		secondaryAvatar = new TextureRegionDrawable(atlas.findRegion("secondaryAvatar"));
		secondaryKnob = new TextureRegionDrawable(atlas.findRegion("secondaryKnob"));
		sectorTexture = new TextureRegionDrawable(atlas.findRegion("sectorTexture"));
		selectBoxBackground = new NinePatchDrawable(atlas.createPatch("selectBoxBackground"));
		selectedMark = atlas.findRegion("selectedMark");
		separator = new TextureRegionDrawable(atlas.findRegion("separator"));
		separatorAlt = new TextureRegionDrawable(atlas.findRegion("separatorAlt"));
		silverMedal = new TextureRegionDrawable(atlas.findRegion("silverMedal"));
		sliderPanelBg = new TextureRegionDrawable(atlas.findRegion("sliderPanelBg"));
		sliderTrack = new TextureRegionDrawable(atlas.findRegion("sliderTrack"));
		smallHighlight = new TextureRegionDrawable(atlas.findRegion("smallHighlight"));
		smallIconTexture = new TextureRegionDrawable(atlas.findRegion("smallIconTexture"));
		specialHighlightTexture = new TextureRegionDrawable(atlas.findRegion("specialHighlightTexture"));
		specialTexture = atlas.findRegion("specialTexture");
		specialWinIcon = new TextureRegionDrawable(atlas.findRegion("specialWinIcon"));
		spinButtonTexture = atlas.findRegion("spinButtonTexture");
		spinnerIcon = new TextureRegionDrawable(atlas.findRegion("spinnerIcon"));
		starBtnSkin = new TextureRegionDrawable(atlas.findRegion("starBtnSkin"));
		suitIcon0 = new TextureRegionDrawable(atlas.findRegion("suitIcon0"));
		suitIcon1 = new TextureRegionDrawable(atlas.findRegion("suitIcon1"));
		suitIcon2 = new TextureRegionDrawable(atlas.findRegion("suitIcon2"));
		suitIcon3 = new TextureRegionDrawable(atlas.findRegion("suitIcon3"));
		tabBackground = atlas.createPatch("tabBackground");
		tableBg = new TextureRegionDrawable(atlas.findRegion("tableBg"));
		tableBgBottom = new TextureRegionDrawable(atlas.findRegion("tableBgBottom"));
		taiButtonPanelBg = new TextureRegionDrawable(atlas.findRegion("taiButtonPanelBg"));
		taiInputBg = new TextureRegionDrawable(atlas.findRegion("taiInputBg"));
		taiPanelBackgroundAlt = new TextureRegionDrawable(atlas.findRegion("taiPanelBackgroundAlt"));
		taiPotBg = new TextureRegionDrawable(atlas.findRegion("taiPotBg"));
		ticketsImage = new TextureRegionDrawable(atlas.findRegion("ticketsImage"));
		timerBarEndCap = new TextureRegionDrawable(atlas.findRegion("timerBarEndCap"));
		timerBarFill = new TextureRegionDrawable(atlas.findRegion("timerBarFill"));
		timerBarFillPatch = new NinePatchDrawable(atlas.createPatch("timerBarFillPatch"));
		timerBarFrame = new TextureRegionDrawable(atlas.findRegion("timerBarFrame"));
		timerBarTrack = new NinePatchDrawable(atlas.createPatch("timerBarTrack"));
		titleImage = new TextureRegionDrawable(atlas.findRegion("titleImage"));
		topLeftIcon = new TextureRegionDrawable(atlas.findRegion("topLeftIcon"));
		turnTimerBackground = new TextureRegionDrawable(atlas.findRegion("turnTimerBackground"));
		turnTimerCompactBack = new TextureRegionDrawable(atlas.findRegion("turnTimerCompactBack"));
		turnTimerCompactBase = new TextureRegionDrawable(atlas.findRegion("turnTimerCompactBase"));
		turnTimerCompactFront = new TextureRegionDrawable(atlas.findRegion("turnTimerCompactFront"));
		turnTimerFillBottom = new TextureRegionDrawable(atlas.findRegion("turnTimerFillBottom"));
		turnTimerFillLeft = new TextureRegionDrawable(atlas.findRegion("turnTimerFillLeft"));
		turnTimerFillMid = new TextureRegionDrawable(atlas.findRegion("turnTimerFillMid"));
		turnTimerFillRight = new TextureRegionDrawable(atlas.findRegion("turnTimerFillRight"));
		turnTimerFillTop = new TextureRegionDrawable(atlas.findRegion("turnTimerFillTop"));
		turnTimerRing = new TextureRegionDrawable(atlas.findRegion("turnTimerRing"));
		turnTimerSpinner = new TextureRegionDrawable(atlas.findRegion("turnTimerSpinner"));
		unusedBackground = atlas.createPatch("unusedBackground");
		vipIcon = new TextureRegionDrawable(atlas.findRegion("vipIcon"));
		vipIconAlt = new TextureRegionDrawable(atlas.findRegion("vipIconAlt"));
		wheelPanelBackground = new TextureRegionDrawable(atlas.findRegion("wheelPanelBackground"));
		winsImage = new TextureRegionDrawable(atlas.findRegion("winsImage"));
		xiuButtonPanelBg = new TextureRegionDrawable(atlas.findRegion("xiuButtonPanelBg"));
		xiuInputBg = new TextureRegionDrawable(atlas.findRegion("xiuInputBg"));
		xiuPanelBackgroundAlt = new TextureRegionDrawable(atlas.findRegion("xiuPanelBackgroundAlt"));
		xiuPotBg = new TextureRegionDrawable(atlas.findRegion("xiuPotBg"));
		separatorImage = new TextureRegionDrawable(atlas.findRegion("separatorImage"));
		optionsIcon = new TextureRegionDrawable(atlas.findRegion("optionsIcon"));
		soundIconImage = new TextureRegionDrawable(atlas.findRegion("soundIconImage"));
		handleIcon = new TextureRegionDrawable(atlas.findRegion("handleIcon"));
		expandIconImage = new TextureRegionDrawable(atlas.findRegion("expandIconImage"));
		expandBtnIcon = new TextureRegionDrawable(atlas.findRegion("expandBtnIcon"));
		buttonPatchAlt = new NinePatchDrawable(atlas.createPatch("buttonPatchAlt"));
	}



/**
 * Holds regions, patches and drawables looked up by name in a texture atlas. Every field stays
 * null until the load method that assigns it runs. A name missing from the atlas also leaves a
 * null, because findRegion returns null rather than throwing.
 */

	public BitmapFont emoticonFont;



	private void addGameCommonRegions(TextureAtlas atlas) {
		arrowRegion = atlas.findRegion("arrow");
		addUserRegion = atlas.findRegion("add-user");
		tableOwnerDrawable = new TextureRegionDrawable(atlas.findRegion("chu-ban"));
		kickIconRegion = atlas.findRegion("icon_kick");
		addIconRegion = atlas.findRegion("icon_add");
		infoIcon = atlas.findRegion("icon_player_info");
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
	public TextureAtlas.AtlasRegion infoIcon;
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
	private void addCuocchapRegions(TextureAtlas atlas) {

		homeUp = new TextureRegionDrawable(atlas.findRegion("bkg_chu"));
		bkgCuocChapDuoiDrawable = new NinePatchDrawable(atlas.createPatch("bkg_cuocchap_phanloai_giai_duoi"));
		bkgCuocChapTrenDrawable = new NinePatchDrawable(atlas.createPatch("bkg_cuocchap_phanloai_giai_tren"));
		bkgDoiKqDrawable = new NinePatchDrawable(atlas.createPatch("bkg_doikq"));
		bkgGameCuocDrawable = new NinePatchDrawable(atlas.createPatch("bkg_gamecuoc_phanloai"));
		bkgHoaDrawable = new NinePatchDrawable(atlas.createPatch("bkg_hoa"));
		awayUp = new TextureRegionDrawable(atlas.findRegion("bkg_khach"));
		bkgTeamInfoDrawable = new NinePatchDrawable(atlas.createPatch("bkg_team_info"));
		bkgThangDrawable = new NinePatchDrawable(atlas.createPatch("bkg_thang"));
		countdownUp = new NinePatchDrawable(atlas.createPatch("bkg_thoigian"));
		bkgThongTinDrawable = new NinePatchDrawable(atlas.createPatch("bkg_thongtin"));
		bkgThuaDrawable = new NinePatchDrawable(atlas.createPatch("bkg_thua"));
		banhDefaultDrawable = new TextureRegionDrawable(atlas.findRegion("ico_banh_default"));
		clockDrawable = new TextureRegionDrawable(atlas.findRegion("ico_dongho"));
		allCardsDrawable = new TextureRegionDrawable(atlas.findRegion("ico_tatca_cactran"));
		allCardsEnglishDrawable = new TextureRegionDrawable(atlas.findRegion("ico_tatca_cactran_tienganh"));
		winIconDrawable = new TextureRegionDrawable(atlas.findRegion("ico_win"));
		blueBorderDrawable = new NinePatchDrawable(atlas.createPatch("vienxanh_chon"));
		buttonDefault = new TextureRegionDrawable(atlas.findRegion("buttonDefault"));
		defaultLeagueLogo = new TextureRegionDrawable(atlas.findRegion("defaultLeagueLogo"));
		imageUp = new TextureRegionDrawable(atlas.findRegion("imageUp"));
		leagueItemFrame = new TextureRegionDrawable(atlas.findRegion("leagueItemFrame"));
		leagueItemHighlight = new TextureRegionDrawable(atlas.findRegion("leagueItemHighlight"));
		leagueItemOverlay = new TextureRegionDrawable(atlas.findRegion("leagueItemOverlay"));
		leagueLogoOther = new TextureRegionDrawable(atlas.findRegion("leagueLogoOther"));
		leagueLogoVi = new TextureRegionDrawable(atlas.findRegion("leagueLogoVi"));
		leaguePanelBackground = new TextureRegionDrawable(atlas.findRegion("leaguePanelBackground"));
		ninePatchDown = atlas.createPatch("ninePatchDown");
		ninePatchUp = atlas.createPatch("ninePatchUp");
		placeholderRegion = atlas.findRegion("placeholderRegion");
		tabNormal = atlas.findRegion("tabNormal");
		tabSelected = atlas.findRegion("tabSelected");
		trophyRegion = new TextureRegionDrawable(atlas.findRegion("trophyRegion"));
	}

	// Chess piece regions
	public TextureAtlas.AtlasRegion blackKing;
	public TextureAtlas.AtlasRegion redKing;// vua trang
	public TextureAtlas.AtlasRegion blackQueen;
	public TextureAtlas.AtlasRegion redQueen;// hau trang
	public TextureAtlas.AtlasRegion blackPawn;
	public TextureAtlas.AtlasRegion redPawn;// chot trang
	public TextureAtlas.AtlasRegion blackChariot;
	public TextureAtlas.AtlasRegion redChariot;// xe trang
	public TextureAtlas.AtlasRegion blackHorse;
	public TextureAtlas.AtlasRegion redHorse;// ma trang
	public TextureAtlas.AtlasRegion blackElephant;
	public TextureAtlas.AtlasRegion redElephant;// tuong trang

	public TextureAtlas.AtlasRegion selectedIcon;// co duoc chon
	public TextureAtlas.AtlasRegion targetIcon;// nuoc an
	public TextureAtlas.AtlasRegion moveHintIcon;// nuoc di
	public TextureAtlas.AtlasRegion lastMoveIcon;// da danh
	public NinePatchDrawable boardBackground;

	/**
	 * Each chess piece has a plain region and a "trang" region. The move markers and board patch
	 * come from the same atlas, and "nen" must be a nine-patch.
	 */
	private void addCovuaRegions(TextureAtlas atlas) {
		blackKing = atlas.findRegion("vua");
		redKing = atlas.findRegion("vuatrang");
		blackQueen = atlas.findRegion("hau");
		redQueen = atlas.findRegion("hautang");
		blackPawn = atlas.findRegion("chotden");
		redPawn = atlas.findRegion("chottrang");
		blackChariot = atlas.findRegion("xe");
		redChariot = atlas.findRegion("xetrang");
		blackHorse = atlas.findRegion("ma");
		redHorse = atlas.findRegion("matrang");
		blackElephant = atlas.findRegion("tuong");
		redElephant = atlas.findRegion("tuongtrang");
		selectedIcon = atlas.findRegion("co-duoc-chon");
		targetIcon = atlas.findRegion("nuoc-an");
		moveHintIcon = atlas.findRegion("nuoc-di");
		lastMoveIcon = atlas.findRegion("dadanh");
		boardBackground = new NinePatchDrawable(atlas.createPatch("nen"));
		promotionBackground = atlas.createPatch("promotionBackground");
		promotionMarker = atlas.findRegion("promotionMarker");
	}

	public TextureAtlas.AtlasRegion xiangqiSelectRegion, xiangqiMoveRegion;
	public TextureAtlas.AtlasRegion[] pieceRegions;
	public TextureAtlas.AtlasRegion bancoRegion;
	public TextureRegionDrawable starDrawable, rubyTableDrawable;

	public TextureRegionDrawable buttonBgDrawable;
	public TextureRegionDrawable countdownDrawable;

	public NinePatch bgPatch, movePatch, winPatch, linePatch;
	public TextureAtlas.AtlasRegion[] markTextures;
	public TextureAtlas.AtlasRegion cardRegion;
	public TextureAtlas.AtlasRegion cardBack;
	public TextureAtlas.AtlasRegion cardBackRichRegion;
	public TextureAtlas.AtlasRegion cardBackVipRegion;
	public TextureAtlas.AtlasRegion aceOfSpadesRegion;
	public TextureAtlas.AtlasRegion woodTableRegion;
	public TextureAtlas.AtlasRegion bambooTableRegion;
	public TextureAtlas.AtlasRegion plateRegion;
	public TextureRegionDrawable winIconDrawable;
	public NinePatchDrawable bkgTeamInfoDrawable, bkgGameCuocDrawable;
	public NinePatchDrawable bkgCuocChapTrenDrawable, bkgCuocChapDuoiDrawable, bkgHoaDrawable, bkgDoiKqDrawable;
	public NinePatchDrawable countdownUp;
	public NinePatchDrawable bkgThuaDrawable, bkgThangDrawable, bkgThongTinDrawable;
	public TextureRegionDrawable banhDefaultDrawable, clockDrawable;
	public TextureRegionDrawable allCardsDrawable, allCardsEnglishDrawable;
	public TextureRegion[] tenTextures = new TextureRegion[4];
	public TextureRegion[] suitRegions = new TextureRegion[4];
	public TiledDrawable loadingTiledDrawable, slider2TiledDrawable;
	public TextureAtlas.AtlasRegion slider1Region;
	public TextureAtlas.AtlasRegion slider3Region;
	public NinePatch slider0Patch;
	public TextureAtlas.AtlasRegion blueWhiteBorderRegion;

	/**
	 * Besides the xiangqi pieces, this fills the shared effect, play/pause, table and button
	 * drawables from the same atlas.
	 */
	private void addCotuongRegions(TextureAtlas atlas) {
		xiangqiSelectRegion = atlas.findRegion("" + "chon");
		xiangqiMoveRegion = atlas.findRegion("" + "di");
		bancoPatch = atlas.createPatch("" + "banco");
		bancoRegion = atlas.findRegion("" + "banco1");
		// Layout: 0 to 6 hold the "-den" pieces and 7 to 13 hold the same pieces in the same
		// order, so index n and n + 7 are the same piece type. Slots 14 and 15 hold "up" and
		// "upvang".
		pieceRegions = new TextureAtlas.AtlasRegion[16];
		pieceRegions[0] = atlas.findRegion("" + "nguyen-soai-den");
		pieceRegions[1] = atlas.findRegion("" + "si-den");
		pieceRegions[2] = atlas.findRegion("" + "tuong-den");
		pieceRegions[3] = atlas.findRegion("" + "ma-den");
		pieceRegions[4] = atlas.findRegion("" + "xe-den");
		pieceRegions[5] = atlas.findRegion("" + "phao-den");
		pieceRegions[6] = atlas.findRegion("" + "chot-den");
		pieceRegions[7] = atlas.findRegion("" + "nguyen-soai");
		pieceRegions[8] = atlas.findRegion("" + "si");
		pieceRegions[9] = atlas.findRegion("" + "tuong");
		pieceRegions[10] = atlas.findRegion("" + "ma");
		pieceRegions[11] = atlas.findRegion("" + "xe");
		pieceRegions[12] = atlas.findRegion("" + "phao");
		pieceRegions[13] = atlas.findRegion("" + "chot");
		pieceRegions[14] = atlas.findRegion("" + "up");
		pieceRegions[15] = atlas.findRegion("upvang");
		lightDrawable = new TextureRegionDrawable(atlas.findRegion("chieubi"));
		flareDrawable = new TextureRegionDrawable(atlas.findRegion("flare"));
		starDrawable = new TextureRegionDrawable(atlas.findRegion("sao"));
		playRegion = new TextureRegionDrawable(atlas.findRegion("play"));
		playTexture = new TextureRegionDrawable(atlas.findRegion("play"));
		pauseTexture = new TextureRegionDrawable(atlas.findRegion("pause"));
		rubyTableDrawable = new TextureRegionDrawable(atlas.findRegion("ban-ruby"));
		buttonBgDrawable = new TextureRegionDrawable(atlas.findRegion("bg-button"));
		countdownDrawable = new TextureRegionDrawable(atlas.findRegion("countdown"));
		fromSquare = new TextureRegionDrawable(atlas.findRegion("fromSquare"));
		handleTexture = new TextureRegionDrawable(atlas.findRegion("handleTexture"));
		toSquare = new TextureRegionDrawable(atlas.findRegion("toSquare"));
	}

	/**
	 * createPatch needs split data on "bg", "move", "win" and "line". The two mark regions are
	 * stored at indexes 0 and 1 in that order.
	 */
	private void addCaroRegions(TextureAtlas atlas) {
		markTextures = new TextureAtlas.AtlasRegion[2];
		markTextures[0] = atlas.findRegion("" + "a");
		markTextures[1] = atlas.findRegion("" + "b");
		bgPatch = atlas.createPatch("" + "bg");
		movePatch = atlas.createPatch("" + "move");
		winPatch = atlas.createPatch("" + "win");
		linePatch = atlas.createPatch("" + "line");
		cursorTexture = new TextureRegionDrawable(atlas.findRegion("cursorTexture"));
		framePatch = atlas.createPatch("framePatch");
		gridLine = atlas.createPatch("gridLine");
		winMark = new TextureRegionDrawable(atlas.findRegion("winMark"));
		markRegions = markTextures;
		surrenderImage = new TextureRegionDrawable(atlas.findRegion("surrenderImage"));
	}

	/**
	 * Indexes into nineTextures, tenTextures, jackTextures, suitRegions, miniSuitRegions
	 * and rankTextures without creating them. The first five need at least 4 slots and
	 * rankTextures at least 26 before this runs, or the stores throw.
	 */
	private void addCardsRegions(TextureAtlas atlas) {
		// Slots 2 and 3 share one image and slots 0 and 1 share another. The same pairing is used
		// for queens and kings.
		nineTextures[2] = nineTextures[3] = atlas.findRegion("jc");
		nineTextures[1] = nineTextures[0] = atlas.findRegion("jb");
		tenTextures[2] = tenTextures[3] = atlas.findRegion("qc");
		tenTextures[1] = tenTextures[0] = atlas.findRegion("qb");
		jackTextures[2] = jackTextures[3] = atlas.findRegion("kc");
		jackTextures[1] = jackTextures[0] = atlas.findRegion("kb");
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

		// Each strip holds 13 rank images stacked vertically: blackPatch ranks first, then red ones.
		int i = 0;
		TextureRegion tempRegion = atlas.findRegion("sobaiden");
		while (i < 13) {
			// The slice offset multiplies before dividing, so the last slice ends near the bottom
			// of the strip. A 265-pixel strip gives slices 20 tall (265 / 13 truncated) at y = 0,
			// 20, 40, ... 244. Any leftover rows below the last slice are never used.
			rankTextures[i] = new TextureRegion(tempRegion, 0, tempRegion.getRegionHeight() * i / 13, tempRegion.getRegionWidth(),
					tempRegion.getRegionHeight() / 13);
			i++;
		}
		tempRegion = atlas.findRegion("sobaido");
		int j = 0;
		while (j < 13) {
			// i is still 13 from the first loop, so blackPatch ranks fill indexes 0 to 12 and red ranks
			// fill 13 to 25. Resetting i before this loop would overwrite the blackPatch ranks.
			rankTextures[i + j] = new TextureRegion(tempRegion, 0, tempRegion.getRegionHeight() * j / 13, tempRegion.getRegionWidth(),
					tempRegion.getRegionHeight() / 13);
			j++;
		}
		aceOfSpadesRegion = atlas.findRegion("xi_bich");
		cardRegion = atlas.findRegion("card");
		cardFrame = cardRegion;
		cardBack = atlas.findRegion("card_bgbinhdan");
		cardBackRegion = atlas.findRegion("card_bgbinhdan");
		cardBackRichRegion = atlas.findRegion("card_bgdaigia");
		cardBackVipRegion = atlas.findRegion("card_bgvip");
		// Card height is a fifth of the viewport height. Width keeps the normal card back's aspect
		// ratio. For example, a viewport 480 tall gives height 96, and a 70x100 back gives width
		// 70 * 96 / 100 = 67.2, or 67 if these fields are integers. The multiply comes first so
		// integer division does not truncate the ratio to 0.
		Card.tileHeight = AbstractScreen.VIEWPORT_HEIGHT / 5;
		// This dereferences cardBack, and findRegion returns null for a missing name,
		// so "card_bgvip" aside, "card_bgbinhdan" must exist in the atlas.
		Card.tileWidth = cardBack.getRegionWidth() * Card.tileHeight / cardBack.getRegionHeight();

		Card.tileSpacingX = Card.tileWidth / 2;
		Card.tileSpacingY = Card.tileHeight / 2;
		bottomRegions = atlas.findRegions("bottomRegions").toArray(TextureAtlas.AtlasRegion.class);
		buttonFold = atlas.findRegion("buttonFold");
		buttonNormal = atlas.findRegion("buttonNormal");
		buttonSelected = atlas.findRegion("buttonSelected");
		cardFaces = atlas.findRegions("cardFaces").toArray(TextureAtlas.AtlasRegion.class);
		cardRegions = atlas.findRegions("cardRegions").toArray(TextureAtlas.AtlasRegion.class);
		cardTextures = atlas.findRegions("cardTextures").toArray(TextureAtlas.AtlasRegion.class);
		chipBackImage = new TextureRegionDrawable(atlas.findRegion("chipBackImage"));
		chipBottoms = atlas.findRegions("chipBottoms").toArray(TextureAtlas.AtlasRegion.class);
		chipTops = atlas.findRegions("chipTops").toArray(TextureAtlas.AtlasRegion.class);
		dealFrames = new Array<TextureRegion>(atlas.findRegions("dealFrames"));
		handImage = new TextureRegionDrawable(atlas.findRegion("handImage"));
		hintTexture = new TextureRegionDrawable(atlas.findRegion("hintTexture"));
		labelNinePatch = atlas.createPatch("labelNinePatch");
		markTexture = new TextureRegionDrawable(atlas.findRegion("markTexture"));
		negativeBg = new NinePatchDrawable(atlas.createPatch("negativeBg"));
		networkIcon = new TextureRegionDrawable(atlas.findRegion("networkIcon"));
		offOverlay = new TextureRegionDrawable(atlas.findRegion("offOverlay"));
		positiveBg = new NinePatchDrawable(atlas.createPatch("positiveBg"));
		rankRegions = atlas.findRegions("rankRegions").toArray(TextureAtlas.AtlasRegion.class);
		seatBetImage = new TextureRegionDrawable(atlas.findRegion("seatBetImage"));
		seatBetImageAlt = new TextureRegionDrawable(atlas.findRegion("seatBetImageAlt"));
		statusBackgroundNormal = new TextureRegionDrawable(atlas.findRegion("statusBackgroundNormal"));
		statusBackgroundPlain = new TextureRegionDrawable(atlas.findRegion("statusBackgroundPlain"));
		statusBackgroundTurn = new TextureRegionDrawable(atlas.findRegion("statusBackgroundTurn"));
		tienBackground = new TextureRegionDrawable(atlas.findRegion("tienBackground"));
		topRegions = atlas.findRegions("topRegions").toArray(TextureAtlas.AtlasRegion.class);
		turnArrow = new TextureRegionDrawable(atlas.findRegion("turnArrow"));
		turnIconDrawable = new TextureRegionDrawable(atlas.findRegion("turnIconDrawable"));
		turnMarkerRegion = new TextureRegionDrawable(atlas.findRegion("turnMarkerRegion"));
		vibrationIcon = new TextureRegionDrawable(atlas.findRegion("vibrationIcon"));
		suitTextures = suitRegions;
		// Number cards have no picture of their own: their face is the plain card, with rank and
		// suit drawn over it.
		for (int k = 0; k < numberTextures.length; k++) {
			numberTextures[k] = cardRegion;
		}
		countLabelBackground = new TextureRegionDrawable(atlas.findRegion("countLabelBackground"));
		drawButtonRegion = atlas.findRegion("drawButtonRegion");
		drawIconTexture = new TextureRegionDrawable(atlas.findRegion("drawIconTexture"));
		glowTexture = new TextureRegionDrawable(atlas.findRegion("glowTexture"));
		loseBackground = new NinePatchDrawable(atlas.createPatch("loseBackground"));
		menuRegion = atlas.findRegion("menuRegion");
		muteTexture = new TextureRegionDrawable(atlas.findRegion("muteTexture"));
		resultBackground = new NinePatchDrawable(atlas.createPatch("resultBackground"));
		statusLoseBackground = new NinePatchDrawable(atlas.createPatch("statusLoseBackground"));
		timerGlowDrawable = new TextureRegionDrawable(atlas.findRegion("timerGlowDrawable"));
		turnArrowDrawable = new TextureRegionDrawable(atlas.findRegion("turnArrowDrawable"));
		turnGlowDrawable = new TextureRegionDrawable(atlas.findRegion("turnGlowDrawable"));
		waitingTexture = new TextureRegionDrawable(atlas.findRegion("waitingTexture"));
		tipBackground = new NinePatchDrawable(atlas.createPatch("tipBackground"));
		// Runs last, after width, height, both halves and the card textures are set, so any Card
		// sizing and texture it reads is already in place.
		CardDealer.initCards();
	}

	public TextureAtlas.AtlasRegion[] animalHighlightRegions;
	public TextureAtlas.AtlasRegion betMoneyRegion;
	public TextureAtlas.AtlasRegion bowlTexture;
	public TextureAtlas.AtlasRegion diceBodyTexture;
	public TextureAtlas.AtlasRegion moneyBagRegion;
	public TextureAtlas.AtlasRegion shakeRegion;
	private void addBaucuaRegions(TextureAtlas atlas) {

		woodTableRegion = atlas.findRegion("" + "ban go");
		bambooTableRegion = atlas.findRegion("" + "ban tre");
		// the Bau Cua table (BauCuaScreen's board)
		boardTexture = new TextureRegionDrawable(woodTableRegion);

		moneyBagRegion = atlas.findRegion("" + "tui tien");
		plateRegion = atlas.findRegion("" + "dia");

		bowlTexture = atlas.findRegion("" + "chen");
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
		diceBodyTexture = atlas.findRegion("" + "xuc xac");
		// Wraps loadingRegion, which is assigned only in loadIconRegions. That method has to run
		// before this one, or the tiled drawable gets a null region.
		loadingTiledDrawable = new TiledDrawable(loadingRegion);
		slider1Region = atlas.findRegion("" + "slider1");
		slider3Region = atlas.findRegion("" + "slider3");
		slider2TiledDrawable = new TiledDrawable(atlas.findRegion("" + "slider2"));
		slider0Patch = atlas.createPatch("" + "slider0");
		blueWhiteBorderRegion = atlas.findRegion("" + "blue-white-border");
		betSheet = atlas.findRegion("betSheet");
		bettingPatch = atlas.createPatch("bettingPatch");
		centerValueBg = atlas.findRegion("centerValueBg");
		coverTexture = new TextureRegionDrawable(atlas.findRegion("coverTexture"));
		diceFaceRegions = atlas.findRegions("diceFaceRegions").toArray(TextureAtlas.AtlasRegion.class);
		leftValueBg = atlas.findRegion("leftValueBg");
		rightValueBg = atlas.findRegion("rightValueBg");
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
    public NinePatchDrawable priceBackground;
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
    public TextureRegionDrawable ribbonWin;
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
    public TextureRegionDrawable drawBadge;
    public TextureRegionDrawable winBadge;
    public TextureRegionDrawable loseBadge;
    public TextureRegionDrawable maubinhTypeBg;
    public TextureRegionDrawable bainhoBg;
    public TextureRegionDrawable baitoBg;
    public TextureRegionDrawable resultBgSkin;
    public NinePatchDrawable cardSetBg;
    public NinePatchDrawable baiboBg;
    public TextureRegionDrawable resultPanelBg;

    // Tuxi textures
    public TextureRegionDrawable chipMain2;
    public TextureRegionDrawable chipMainAlt2;
    public TextureRegionDrawable goldBg;
    public TextureRegionDrawable blueBg;
    public TextureRegionDrawable chipMain1;
    public TextureRegionDrawable chipMainAlt1;
    public TextureRegionDrawable chipGlow;
    public TextureRegionDrawable goldHiIcon;
    public TextureRegionDrawable blueHiIcon;
    public TextureRegionDrawable chipMain0;
    public TextureRegionDrawable chipMainAlt0;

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
        priceBackground = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_price"));
        exchangeTextFieldBg = new NinePatchDrawable(atlas.createPatch("winfree-screen/bg_textfield_doithuong"));

        redRibbonBg = new TextureRegionDrawable(atlas.findRegion("winfree-screen/bkg_ruybang_do"));
        ribbonWin = new TextureRegionDrawable(atlas.findRegion("winfree-screen/ico_dongwin_ruybang_do"));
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
    private void addBinhRegions(TextureAtlas atlas) {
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
        drawBadge = new TextureRegionDrawable(atlas.findRegion("nen_hoa"));
        winBadge = new TextureRegionDrawable(atlas.findRegion("nen_thang"));
        loseBadge = new TextureRegionDrawable(atlas.findRegion("nen_thua"));
        maubinhTypeBg = new TextureRegionDrawable(atlas.findRegion("bg_loaimaubinh"));
        bainhoBg = new TextureRegionDrawable(atlas.findRegion("bg_bainho"));
        baitoBg = new TextureRegionDrawable(atlas.findRegion("bg_baito"));
        baiboBg = new NinePatchDrawable(atlas.createPatch("bg_baibo"));
        cardSetBg = new NinePatchDrawable(atlas.createPatch("bo"));
        checkMarkIcon = new TextureRegionDrawable(atlas.findRegion("dau_check"));
        arrowIcon = new TextureRegionDrawable(atlas.findRegion("muiten"));
        dealerTexture = new TextureRegionDrawable(atlas.findRegion("icondealer"));
		drawHighlight = new TextureRegionDrawable(atlas.findRegion("drawHighlight"));
		greenFrame = new TextureRegionDrawable(atlas.findRegion("greenFrame"));
		groupOverlay = new TextureRegionDrawable(atlas.findRegion("groupOverlay"));
		highlightFrame = new TextureRegionDrawable(atlas.findRegion("highlightFrame"));
		loseHighlight = new TextureRegionDrawable(atlas.findRegion("loseHighlight"));
		neutralFrame = new TextureRegionDrawable(atlas.findRegion("neutralFrame"));
		redFrame = new TextureRegionDrawable(atlas.findRegion("redFrame"));
		resultFrame = new TextureRegionDrawable(atlas.findRegion("resultFrame"));
		slotBackground = new TextureRegionDrawable(atlas.findRegion("slotBackground"));
		winHighlight = new TextureRegionDrawable(atlas.findRegion("winHighlight"));
    }

    /**
     * Icons and backgrounds come in gold and blue pairs, so both colours of a pair must be
     * present. The diamond and chip regions do not share the tuxi_ prefix and are looked up by
     * bare name.
     */
    private void addTuxiRegions(TextureAtlas atlas) {
        chipMain2 = new TextureRegionDrawable(atlas.findRegion("tuxi_baovang"));
        chipMainAlt2 = new TextureRegionDrawable(atlas.findRegion("tuxi_baoxanh"));
        goldBg = new TextureRegionDrawable(atlas.findRegion("tuxi_bgvang"));
        blueBg = new TextureRegionDrawable(atlas.findRegion("tuxi_bgxanh"));
        chipMain1 = new TextureRegionDrawable(atlas.findRegion("tuxi_buavang"));
        chipMainAlt1 = new TextureRegionDrawable(atlas.findRegion("tuxi_buaxanh"));
        chipGlow = new TextureRegionDrawable(atlas.findRegion("tuxi_haoquang"));
        goldHiIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_hi_vang"));
        blueHiIcon = new TextureRegionDrawable(atlas.findRegion("tuxi_hi_xanh"));
        chipMain0 = new TextureRegionDrawable(atlas.findRegion("tuxi_keovang"));
        chipMainAlt0 = new TextureRegionDrawable(atlas.findRegion("tuxi_keoxanh"));
        diamondIcon = new TextureRegionDrawable(atlas.findRegion("diamond"));
        chipTexture = new TextureRegionDrawable(atlas.findRegion("chip"));
		centerTexture = new TextureRegionDrawable(atlas.findRegion("centerTexture"));
		chipBackTexture = new TextureRegionDrawable(atlas.findRegion("chipBackTexture"));
		chipFrame = new TextureRegionDrawable(atlas.findRegion("chipFrame"));
		chipGlowAlt = new TextureRegionDrawable(atlas.findRegion("chipGlowAlt"));
		chipShadow = new TextureRegionDrawable(atlas.findRegion("chipShadow"));
		chipShadowAlt = new TextureRegionDrawable(atlas.findRegion("chipShadowAlt"));
		overlayEffect = new TextureRegionDrawable(atlas.findRegion("overlayEffect"));
    }
}
