/*
 * Draws one player row: the avatar at the left, name and money stacked beside it, and a chip icon
 * with a game title at the right edge. Every size comes from static values shared by all seats.
 * The constructor builds the actors and then calls setPlayer, which fills them and lays them out.
 * SeatGestureListener swaps the background between the shared up and down patches.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.RemoteImage;

public class PlayerSeat extends ClipGroup {
	private PlayerModel player;
	private static int padding;
	private static int seatWidth;
	private static int seatHeight;
	private static int avatarSize;
	/**
	 * One style is shared by every seat and by SeatGestureListener; the down patch fills both the
	 * down slot and the third slot.
	 */
	static final Button.ButtonStyle buttonStyle = new Button.ButtonStyle(new NinePatchDrawable(
			GameController.game.assets.buttonUpPatch), new NinePatchDrawable(GameController.game.assets.buttonDownPatch), new NinePatchDrawable(GameController.game.assets.buttonDownPatch));
	private static final TextureRegionDrawable chipDrawable = new TextureRegionDrawable(GameController.game.assets.chipRegion);
	private static final TextureRegionDrawable noChipDrawable = new TextureRegionDrawable(GameController.game.assets.noChipRegion);

	private RemoteImage avatar;
	private Label nameLabel;
	private Label moneyLabel;
	private Image iconImage;
	private Label chipsLabel;

	/**
	 * Must run before any seat is built or laid out, or every size is 0.
	 */
	static void setSizes(int padding, int seatWidth, int seatHeight, int avatarSize) {
		PlayerSeat.padding = padding;
		PlayerSeat.seatWidth = seatWidth;
		PlayerSeat.seatHeight = seatHeight;
		PlayerSeat.avatarSize = avatarSize;
	}

	public PlayerSeat(PlayerModel player) {
		background = buttonStyle.up;
		addListener(new SeatGestureListener(this));

		avatar = new RemoteImage();
		nameLabel = UiFactory
				.createLabel(GameController.game.assets.nameFont, Color.WHITE, MessageText.getText(210), Align.left);
		moneyLabel = UiFactory.createLabel(GameController.game.assets.moneyFont,
				ScreenMetrics.colorAccent, "0", Align.left);
		iconImage = new Image();
		iconImage.setScaling(Scaling.none);
		chipsLabel = UiFactory.createLabel(GameController.game.assets.moneyFont, Color.WHITE, "");

		addActor(avatar);
		addActor(nameLabel);
		addActor(moneyLabel);
		addActor(iconImage);
		addActor(chipsLabel);

		TextUtils2.setGroupTouchableOnly(this);

		setPlayer(player);
	}

	public void setPlayer(PlayerModel player) {
		this.player = player;
		// The user object is the player model and may be null.
		setUserObject(this.player);

		// A null player keeps the previous texts, but the seat is still laid out.
		if (player != null) {
			avatar.loadByKey(player.name, player.rank);
			nameLabel.setText(player.name);
			moneyLabel.setText(TextUtils2.formatCurrency(player.getMoney()));
			// A badge above -1 shows the chip icon and the game title looked up by that badge.
			// Otherwise the no-chip icon shows and the title is blank.
			iconImage.setDrawable(player.badge > -1 ? chipDrawable : noChipDrawable);
			if (player.badge > -1) {
				chipsLabel.setText(GameController.getGameTitle((int) player.badge));
			} else
				chipsLabel.setText("");
		}

		layoutChildren();
	}

	/**
	 * Each label and the icon is packed to its current content before placement, so positions use
	 * fresh sizes. The seat itself is then forced to seatWidth by seatHeight.
	 */
	private void layoutChildren() {
		int padding = PlayerSeat.padding;

		avatar.setSize(avatarSize, avatarSize);
		nameLabel.invalidate();
		nameLabel.layout();
		nameLabel.pack();
		moneyLabel.invalidate();
		moneyLabel.layout();
		moneyLabel.pack();
		iconImage.invalidate();
		iconImage.layout();
		iconImage.pack();
		chipsLabel.invalidate();
		chipsLabel.layout();
		chipsLabel.pack();

		setSize(seatWidth, seatHeight);

		// Integer division, so padding 10 gives 5 and padding 7 gives 3.
		final int space = padding / 2;

		avatar.setPosition(padding, (getHeight() - avatar.getHeight()) * 0.5f);
		nameLabel.setPosition(avatar.getRight() + space, avatar.getTop() - space
				- nameLabel.getHeight());
		// Money sits between the name's bottom and the avatar's bottom. For example, name y 60,
		// avatar y 10 and money height 20 give y = (60 + 10 - 20) / 2 = 25.
		moneyLabel.setPosition(nameLabel.getX(),
				(nameLabel.getY() + avatar.getY() - moneyLabel.getHeight()) * 0.5f);
		iconImage.setPosition(getWidth() - iconImage.getWidth() - padding,
				(getHeight() - iconImage.getHeight()) * 0.5f);
		// The chips label ends one padding to the left of the icon, which is pinned one padding
		// from the right edge.
		chipsLabel.setPosition(iconImage.getX() - padding - chipsLabel.getWidth(),
				(getHeight() - chipsLabel.getHeight()) * 0.5f);
	}
}
