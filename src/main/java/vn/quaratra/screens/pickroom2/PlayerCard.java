/*
 * Builds a pressable card with a web-loaded highlight image, two overlay layers that pulse against
 * each other, a money row, a crown, a name row and randomly twinkling sparkles. The constructor
 * creates and stacks the actors, and setMoney and setLevel update a label and resize its row.
 * setAvatar starts an image load, and its AvatarLoadListener later resizes the card through
 * buildActors and layoutChildren. layoutChildren stacks upward from the overlay: the money row at
 * 23% of the overlay height, the crown on top of it, the name row above the crown, and the
 * sparkles above the name row. Press states scale the card and change the shadow's spin.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.lobby.LobbyItem;

import java.util.Random;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.PressableButton;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class PlayerCard extends PressableButton {

	/**
	 * Holds the level given to setAvatar when that level is not -1.
	 */
	private int seatIndex;

	/**
	 * Value last passed to setLevel; nameText shows it in shortened form.
	 */
	public int seatNumber;
	public LobbyItem item;

	/**
	 * Horizontal gap between the icon and the text in both rows.
	 */
	private final float spacing = ScreenMetrics.margin;

	/**
	 * Each row groups an icon with its label, so layoutChildren can centre the pair as one unit
	 * under the overlay.
	 */
	private ClipGroup nameRow;
	private ClipGroup moneyRow;
	/**
	 * Sized to frameDrawable and holds no children; its width is the limit for the name text in
	 * setLevel.
	 */
	private ClipGroup frame;

	private Image nameIcon;
	private Image moneyIcon;
	private Label nameText;
	private Label moneyText;
	private Image crownImage;
	public ClipGroup sparkleGroup;

	public PlayerCard() {
		// Uses the large font when the viewport is at least 640 tall, and the default font
		// otherwise.
		super(new PressableButton.PressableButtonStyle(GameController.game.assets.panelDrawable,
				AbstractScreen.VIEWPORT_HEIGHT >= 640 ? GameController.game.assets.largeFont
						: GameController.game.assets.defaultFont, ScreenMetrics.colorAccent,
				ScreenMetrics.margin));

		Label.LabelStyle nameTextStyle = new Label.LabelStyle();
		nameTextStyle.font = GameController.game.assets.cardNameFont;

		Label.LabelStyle moneyTextStyle = new Label.LabelStyle();
		moneyTextStyle.font = GameController.game.assets.cardMoneyFont;

		nameRow = new ClipGroup();
		moneyRow = new ClipGroup();

		frame = new ClipGroup();
		frame.setSize(GameController.game.assets.frameDrawable.getMinWidth(),
				GameController.game.assets.frameDrawable.getMinHeight());

		nameIcon = new Image(GameController.game.assets.nameIconDefault);
		nameIcon.setAlign(Align.left);
		moneyIcon = new Image(GameController.game.assets.moneyIconRegion);
		moneyIcon.setAlign(Align.left);

		// Holds placeholder text until setLevel or setMoney runs.
		nameText = new Label("0", nameTextStyle);
		nameText.setAlignment(Align.left);
		moneyText = new Label("0", moneyTextStyle);
		moneyText.setAlignment(Align.left);

		crownImage = new Image(GameController.game.assets.crownRegion);

		nameRow.addActor(nameIcon);
		nameRow.addActor(nameText);

		moneyRow.addActor(moneyIcon);
		moneyRow.addActor(moneyText);

		overlayImage = new Image(GameController.game.assets.overlayRegion);
		overlayImage.setAlign(Align.center);
		hoverImage = new Image(GameController.game.assets.hoverRegion);
		hoverImage.setAlign(Align.center);
		frameImage = new Image(GameController.game.assets.frameRegion);
		frameImage.setAlign(Align.center);

		helper = new ClipGroup();
		// highlight is the first child, so everything added after it draws on top of it: the
		// helper layers, sparkles, frame, rows and crown.
		addActor(highlight);
		helper.addActor(overlayImage);
		helper.addActor(hoverImage);
		helper.addActor(frameImage);
		helper.setTouchable(Touchable.enabled);

		sparkleGroup = new ClipGroup();
		// The sparkle area is 3/4 of the overlay width and 3/5 of face's height. It must be sized
		// before spawnSparkles, which uses it to place each sparkle.
		sparkleGroup.setSize(overlayImage.getWidth() * (3f / 4f), face.getHeight() * (3f / 5f));

		addActor(helper);

		// Thiết lập số lượng sparkle hiển thị (từ 6 đến 9)
		spawnSparkles(6, 9);
		addActor(sparkleGroup);

		// hoverImage fades out while frameImage fades in, 0.6 s each way, so the two layers pulse
		// in opposite phase forever.
		hoverImage.addAction(Actions.forever(Actions.sequence(
				Actions.fadeOut(0.6f, Interpolation.fade), Actions.fadeIn(0.6f, Interpolation.fade))));
		frameImage.addAction(Actions.forever(Actions.sequence(
				Actions.fadeIn(0.6f, Interpolation.fade), Actions.fadeOut(0.6f, Interpolation.fade))));

		addActor(frame);
		addActor(nameRow);
		addActor(moneyRow);
		addActor(crownImage);

		layoutChildren();
	}

	public void setItem(LobbyItem item) {
		this.item = item;
		setUserObject(item);
	}

	public void setMoney(int money) {

		// Amounts below 99,999,999 show in full with dot grouping, and larger ones in short form.
		if (money < 99999999) {
			moneyText.setText(TextUtils2.formatWithDots((long) money) + "");
		} else {
			moneyText.setText(String.valueOf(TextUtils2.formatShortNumber(money)));
		}

		// The row is sized to icon, gap and text before layoutChildren runs, because
		// layoutChildren centres the row by this width.
		moneyRow.setHeight(Math.max(moneyIcon.getPrefHeight(), moneyText.getPrefHeight()));
		moneyRow.setWidth(moneyIcon.getPrefWidth() + spacing + moneyText.getPrefWidth());

		layoutChildren();
	}

	public void setLevel(int seatNumber) {

		this.seatNumber = seatNumber;

		// Currency type 2 switches the icon to the ruby drawable.
		if (GameController.currencyType == 2) {
			nameIcon.setDrawable(GameController.game.assets.nameIconRuby);
		} else {
			nameIcon.setDrawable(GameController.game.assets.nameIconDefault);
		}
		// The number is shortened so that it fits within the frame's width in the name font.
		nameText.setText(TextUtils2.formatShortNumberFitting(seatNumber, (int) frame.getWidth(),
						nameText.getStyle().font));
		nameRow.setHeight(Math.max(nameIcon.getPrefHeight(), nameText.getPrefHeight()));
		nameRow.setWidth(nameIcon.getPrefWidth() + spacing + nameText.getPrefWidth());

		layoutChildren();
	}

	/**
	 * Sizes the card to the highlight drawable's minimum size; every horizontal centring in
	 * layoutChildren depends on this width.
	 */
	public void buildActors() {

		setWidth(highlight.getDrawable().getMinWidth());
		setHeight(highlight.getDrawable().getMinHeight());
	}

	public void layoutChildren() {

		highlight.setPosition(0, 0);
		overlayImage.setPosition(getWidth() / 2 - overlayImage.getWidth() / 2, 0);
		hoverImage.setPosition(getWidth() / 2 - hoverImage.getWidth() / 2, 0);
		frameImage.setPosition(getWidth() / 2 - frameImage.getWidth() / 2, 0);

		// The icon is centred vertically only when the row is taller than the icon; otherwise it
		// sits on the row's bottom.
		if (moneyIcon.getHeight() < moneyRow.getHeight()) {
			moneyIcon.setPosition(0, moneyRow.getHeight() / 2 - moneyIcon.getHeight() / 2);
		} else {
			moneyIcon.setPosition(0, 0);
		}
		moneyText.setPosition(moneyIcon.getX() + moneyIcon.getPrefWidth() + spacing, moneyRow.getHeight()
				/ 2 - moneyText.getHeight() / 2);
		// Centres the row under the overlay. For example, overlay x 10, overlay width 200 and row
		// width 80 give row x = 10 + (100 - 40) = 70.
		moneyRow.setPosition(overlayImage.getX() + (overlayImage.getWidth() / 2 - moneyRow.getWidth() / 2),
				overlayImage.getHeight() * (0.23f));
		crownImage.setPosition(
				overlayImage.getX() + (overlayImage.getWidth() - crownImage.getWidth()) / 2,
				moneyRow.getY() + moneyRow.getHeight());

		if (nameIcon.getHeight() < nameRow.getHeight()) {
			nameIcon.setPosition(0, (nameRow.getHeight() - nameIcon.getHeight()) / 2);
		} else {
			nameIcon.setPosition(0, 0);
		}
		nameText.setPosition(nameIcon.getX() + nameIcon.getWidth() + spacing, nameRow.getHeight() / 2
				- nameText.getHeight() / 2);
		nameRow.setPosition(overlayImage.getX() + (overlayImage.getWidth() / 2 - nameRow.getWidth() / 2),
				crownImage.getY() + crownImage.getHeight());
		// The shadow is centred horizontally on the card and vertically on the highlight's height.
		shadow.setPosition(getWidth() / 2 - shadow.getWidth() / 2, 0);
		shadow.setY(highlight.getHeight() / 2 - shadow.getHeight() / 2);
		// Sparkles begin at the top edge of the name row.
		sparkleGroup.setPosition(getWidth() / 2 - sparkleGroup.getWidth() / 2, nameRow.getTop());
	}

	/**
	 * A level of -1 hides the highlight and loads nothing. Otherwise the URL joins the effect
	 * image base, the folder and icon number level + 1, so level 0 requests icon1.png. getWebImage
	 * receives the panel region and an AvatarLoadListener that resizes the card later. The sizing
	 * below uses whatever drawable highlight holds at that moment.
	 */
	public void setAvatar(int level, ActionCallback listener) {

		if (level == -1) {
			highlight.setVisible(false);
		} else {
			highlight.setVisible(true);

			seatIndex = level;

			String url = String.format("%s/%s/icon%d.png",
					GameController.effectConfig.imagePhomSolo , GameController.game.assets.phomSoloFolder  , level + 1);
			highlight.setDrawable(new TextureRegionDrawable(ImageService.getWebImage(
					GameController.game.assets.panelDrawable.getRegion(), url, new AvatarLoadListener(this,
							listener))));
		}

		buildActors();

		highlight.setSize(highlight.getDrawable().getMinWidth(), highlight.getDrawable()
				.getMinHeight());
		layoutChildren();
	}

	@Override
	public void centerOrigin(IconButton.ButtonState newState) {
		super.centerOrigin(newState);
		setOrigin(getWidth() / 2, getHeight() / 2);
		switch (newState) {
			case down:
				shadow.clearActions();
				shadow.addAction(ActionEffects.spinForever(8));
				setScale(0.9f);
				break;
			case up:
				shadow.clearActions();
				shadow.addAction(ActionEffects.spinForever(18));
				setScale(1.0f);
				break;
			default:
				shadow.clearActions();
				shadow.addAction(ActionEffects.spinForever(18));
				setScale(1.0f);
				break;
		}
	}

	/**
	 * Puts the card back into the up look: scale 1.0 and shadow spin 18.
	 */
	public void resetState() {
		centerOrigin(IconButton.ButtonState.up);
	}

	/**
	 * Adds between minCount and maxCount sparkles, bounds included; 6 and 9 give nextInt(4) + 6. A
	 * maxCount below minCount makes nextInt throw. Each sparkle gets one of five tints, a peak
	 * scale from 0.1 to 1.0, and an endless loop that grows it and shrinks it while turning it 360
	 * degrees.
	 */
	public void spawnSparkles(int minCount, int maxCount) {
		Random random = new Random();
		int count = random.nextInt(maxCount - minCount + 1) + minCount;
		for (int i = 0; i < count; i++) {
			String[] colorArray = { "#f7f9bd", "#feffd7", "#fffdc6", "#fffa80", "#fffb95" };

			// Chọn ngẫu nhiên một chuỗi mã màu hex từ mảng
			String hexColor = colorArray[new Random().nextInt(colorArray.length)];

			// Tintable màu của từng sparkle để mỗi con có màu khác nhau
			Drawable tintedSparkle = GameController.game.assets.sparkleDrawable
					.tint(Color.valueOf(hexColor));

			Drawable sparkle = tintedSparkle;
			Image sparkleImg = new Image(sparkle);
			sparkleImg.setOrigin(Align.center);
			// Starts at scale 0, so the first cycle grows the sparkle in from nothing.
			sparkleImg.setScale(0);

			// Ngẫu nhiên kích thước
			float randomScale = random.nextFloat() * 0.9f + 0.1f; // Random scale từ 0.1 đến 1.0

			// The cycle length ranges from about 0.85 s to 7.25 s: the first term gives (0.5 to
			// 2.5) × 1.7 = 0.85 to 4.25, plus 0.1 to 3.0 from the second.
			float time = (random.nextFloat() * 2f + 0.5f) * 1.7f + (random.nextFloat() * 2.9f + 0.1f);
			sparkleImg.addAction(Actions.forever(Actions.parallel(
					Actions.sequence(Actions.scaleTo(randomScale, randomScale, time / 2), Actions
							.scaleTo(0, 0, time / 2)), Actions.rotateBy(360, time))));
			sparkleGroup.addActor(sparkleImg);
			// Vùng spawn: 2/3 chiều rộng và toàn bộ chiều cao của sparkleGroup
			float width = sparkleGroup.getWidth() * 2f / 3f;
			float height = sparkleGroup.getHeight();
			float randomX = random.nextFloat() * (width - sparkleImg.getWidth() - 0) + 0; // Trục X
			float randomY = random.nextFloat() * (height - sparkleImg.getHeight() - 0) + 0; // Trục Y
			sparkleImg.setPosition(randomX, randomY);
		}
	}
}
