/*
 * Shows an avatar image stacked above a counting value label, with a small time label, all centred
 * horizontally in the group's width. build creates the children and installs a RefreshAction as
 * the value label's progress action, so the layout is recomputed while the value counts. setData
 * fills the time, amount, avatar, selection flag and index in one call. Avatar loading goes
 * through ImageService with an ImageLoadCallback, which later calls setAvatarRegion or
 * resetAvatar. Every setter ends with updateLayout because positions depend on measured text and
 * image sizes.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountingLabel;
import vn.quaratra.services.ImageService;

public class AvatarBadge extends ClipGroup {
	private Image avatar;

	private long amount;

	private long timestamp;

	private CountingLabel valueLabel;

	private Label timeLabel;

	public int index;

	private float gap;

	public boolean selected;

	public AvatarBadge() {
		build();
	}

	public void build() {
		// The default avatar is shown until loadAvatar or the callback replaces it.
		avatar = new Image(GameController.game.assets.defaultAvatar);
		timeLabel = UiFactory.createLabel(GameController.game.assets.badgeFont, "1");
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = GameController.game.assets.mainFont;
		style.fontColor = Color.WHITE;
		valueLabel = new CountingLabel("1", style);
		valueLabel.setOrigin(valueLabel.getWidth() / 2, valueLabel.getHeight() / 2);
		valueLabel.setPlainFormat();
		timeLabel.setAlignment(Align.left);
		valueLabel.setAlignment(Align.left);

		addActor(avatar);
		addActor(timeLabel);
		addActor(valueLabel);
		
		// Vertical space between the top of the value label and the bottom of the avatar.
		gap = ScreenMetrics.margin / 4;
		updateLayout();
		// The label runs this action as it progresses, so it stays centred while its text width
		// changes.
		RefreshAction action = new RefreshAction(this);
		valueLabel.setProgressAction(action);
	}

	/**
	 * Measures the current texts with temporary labels in the same fonts. It then centres the
	 * value label at y 0, puts the avatar one gap above the value label's top, and puts the time
	 * label half a margin above the avatar's bottom edge. Example: group width 200 and a value
	 * text 80 wide put the value label at x 60.
	 */
	public void updateLayout() {
		float margin = ScreenMetrics.margin / 2;
		Label label = UiFactory.createLabel(valueLabel.getStyle().font, valueLabel.getText().toString());
		valueLabel.setPosition(getWidth() / 2 - label.getWidth() / 2, 0);
		avatar.setPosition(getWidth() / 2 - avatar.getWidth() / 2, valueLabel.getTop() + gap);
		Label timeLabel2 = UiFactory.createLabel(timeLabel.getStyle().font, timeLabel.getText().toString());
		timeLabel.setPosition(getWidth() / 2 - timeLabel2.getWidth() / 2, margin + avatar.getY());
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		// The timestamp is shown through formatShortNumber, not as a date.
		timeLabel.setText(TextUtils2.formatShortNumber(timestamp));
		updateLayout();
	}

	public void setAmount(long amount) {
		// Amounts of 10,000,000,000 or more switch to the compact font; 9,999,999,999 keeps the
		// main font.
		if (amount >= 10000000000L) {
			valueLabel.getStyle().font = GameController.game.assets.compactFont;
		} else {
			valueLabel.getStyle().font = GameController.game.assets.mainFont;
		}
		// Re-applies the mutated style so the label picks up the changed font.
		valueLabel.setStyle(valueLabel.getStyle());
		this.amount = amount;
		valueLabel.setValue(amount);
		updateLayout();
	}

	/**
	 * Time and amount are set before the avatar load starts; isHil is stored as selected.
	 */
	public void setData(long timestamp, long amount, String avatUrl, int index, boolean isHil) {
		setTimestamp(timestamp);
		setAmount(amount);
		loadAvatar(avatUrl);
		selected = isHil;
		this.index = index;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setColor(String color) {
		// Parses a hex colour string with Color.valueOf and re-applies the style so it takes
		// effect.
		valueLabel.getStyle().fontColor = Color.valueOf(color);
		valueLabel.setStyle(valueLabel.getStyle());
	}

	public Image getAvatar() {
		return avatar;
	}
	/**
	 * A null url leaves the current drawable unchanged. Otherwise the region returned at once is
	 * shown, with the default avatar region passed as a fallback, and the callback may replace it
	 * later.
	 */
	public void loadAvatar(String url) {
		ImageLoadCallback callback = new ImageLoadCallback(this);
		if (url != null) {
			TextureRegion region = ImageService.getWebImage2(GameController.game.assets.defaultAvatar.getRegion(), url, callback);
			setAvatarRegion(region);
		}
	}
	
	void setAvatarRegion(TextureRegion region) {
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		avatar.setDrawable(drawable);
		// Sizes the image to the drawable's minimum size, then relays out because the avatar's
		// size moves the time label.
		avatar.setSize(avatar.getDrawable().getMinWidth(), avatar.getDrawable().getMinHeight());
		updateLayout();
	}
	final void resetAvatar() {
		// Game mode 1 uses defaultAvatar; any other mode uses secondaryAvatar.
		if(GameController.defaultGameMode == 1){
			avatar.setDrawable(GameController.game.assets.defaultAvatar);
		} else {
			avatar.setDrawable(GameController.game.assets.secondaryAvatar);			
		}
		avatar.setSize(avatar.getDrawable().getMinWidth(), avatar.getDrawable().getMinHeight());
		updateLayout();
	}
	public Image getAvatarImage() {
		return avatar;
	}

}
