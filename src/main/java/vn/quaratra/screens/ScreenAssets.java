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
}
