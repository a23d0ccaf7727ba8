/*
 * Shows one team of a match as a clipped card with a web-loaded avatar, the team name, a "+ rate"
 * score line and an info line followed by a payout ratio. setMatch picks the owner or visitor team
 * by the side given to the constructor. It requests the avatar from ImageService with a
 * MatchPreviewListener, fills the labels and then calls updateLayout, which sizes the card from
 * cardWidth and places every child. setMatch and the listener share matchId to decide whether a
 * late image event still belongs to the shown match, and PreviewCardTouchListener dims the card
 * while it is pressed.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.cuocchaua.Match;
import iwin.vn.json.message.cuocchaua.Team;

import java.text.DecimalFormat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.VisibilityListener;

public class MatchPreviewCard extends ClipGroup {
	public enum Side2 {
		OWNER, VISITOR
	}

	private Side2 side;
	private Image avatar;
	private Label teamName;
	private Label scoreLabel;
	private Label infoLabel;
	private Label ratioLabel;
	private float cardWidth = AbstractScreen.VIEWPORT_WIDTH / 3, cardHeight = 50;

	private final TextureRegionDrawable regionDrawable = new TextureRegionDrawable();
	/**
	 * Passed to getWebImage so image show and hide events come back to this card; one listener is
	 * created per card.
	 */
	private final VisibilityListener textureListener = new MatchPreviewListener(this);
	/**
	 * Holds the shown match's id while the avatar is still the placeholder, and -1 once a real
	 * region came back; the listener compares it with the user object's id.
	 */
	int matchId;

	public MatchPreviewCard(Side2 side) {
		setTouchable(Touchable.enabled);
		addListener(new PreviewCardTouchListener(this));
		this.side = side;
		avatar = new Image(ImageService.getPlaceholderRegion());
		avatar.setScaling(Scaling.fit);
		// Routes the placeholder through the shared regionDrawable so later applyRegion calls only
		// swap the region inside it.
		applyRegion(ImageService.getPlaceholderRegion());
		teamName = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "Viet Nam");
		teamName.setEllipsis(true);
		teamName.setAlignment(Align.left);
		scoreLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "+ 0");
		scoreLabel.setTouchable(Touchable.disabled);
		infoLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE,
				"1 " + MessageText.getText(1017) + " ");
		ratioLabel = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorYellow, "1");
		this.background = new NinePatchDrawable(GameController.game.assets.cardBackground);
		addActor(avatar);
		addActor(teamName);
		addActor(scoreLabel);
		addActor(infoLabel);
		addActor(ratioLabel);
	}

	/**
	 * Only stores the size, which takes effect at the next updateLayout, for example the one
	 * setMatch runs.
	 */
	public void setCardSize(float width, float height) {
		this.cardWidth = width;
		this.cardHeight = height;
	}

	public void setMatch(Match match) {
		setUserObject(match);
		Team team;
		if (side == Side2.OWNER) {
			team = match.getOwner();
		} else {
			team = match.getVisitor();
		}
		TextureRegion region = ImageService.getWebImage(team.getImgLink(), textureListener);
		// Getting the placeholder back means the image is not ready, so the id is kept for the
		// listener to refresh this card later; a real region sets -1 so further events are
		// ignored.
		if (region == ImageService.getPlaceholderRegion())
			matchId = match.getId();
		else
			matchId = -1;
		applyRegion(region);
		teamName.setText(team.getName());
		// The ratio is the other side's tickets over this side's tickets plus one, then plus one:
		// an owner with 1 ticket against 4 visitor tickets shows 4/2+1 = 3, and with no tickets
		// anywhere it shows 0/1+1 = 1, since the +1 keeps the divisor from being zero.
		float rate = (side == Side2.OWNER ? match.getVisitorTickets() : match.getOwnerTickets()).intValue();
		float rate2 = (side == Side2.OWNER ? match.getOwnerTickets() : match.getVisitorTickets()).intValue() + 1;
		// "#.##" prints at most two decimals and drops trailing zeros, so 2.5 shows as "2.5".
		DecimalFormat df = new DecimalFormat("#.##");
		ratioLabel.setText(df.format((rate / rate2 + 1)));
		scoreLabel.setText("+ "
				+ TextUtils2.toFraction(
						(side == Side2.OWNER ? match.getOwnerRate() : match.getVisitorRate()).floatValue(), 2));
		updateLayout();
	}

	void applyRegion(TextureRegion region) {
		regionDrawable.setRegion(region);
		avatar.setDrawable(regionDrawable);
	}

	public void updateLayout() {
		int DIV2 = 4;
		int pad = ScreenMetrics.margin;
		float avtW = cardWidth * 0.4f;

		// Adds one margin of spare width on viewports 320 high or less and two margins otherwise.
		setWidth(cardWidth + (AbstractScreen.VIEWPORT_HEIGHT <= 320 ? pad : pad * 2));
		// pad / DIV2 is integer division, so with a margin of 10 the avatar sits 2 units in from
		// the left edge for the owner or the right edge for the visitor.
		float avtX = side == Side2.OWNER ? pad / DIV2 : getWidth() - pad / DIV2 - avtW;
		avatar.setWidth(avtW);
		// Keeps the avatar box at 3:2; invalidate and layout make the Image refit its drawing to
		// the new bounds before its size is read below.
		avatar.setHeight(avatar.getWidth() * 2 / 3);
		avatar.invalidate();
		avatar.layout();

		teamName.setWidth(cardWidth - avtW);
		scoreLabel.pack();
		infoLabel.pack();
		ratioLabel.pack();

		int top = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? pad * 2 - 5 : pad;

		avatar.setPosition(avtX, top);
		float divX = side == Side2.OWNER ? avatar.getX() + avatar.getWidth() + pad : pad;
		// The card is tall enough for the padded avatar or for the three stacked text rows,
		// whichever is larger.
		setHeight(Math.max(avatar.getHeight() + pad * 2,
				scoreLabel.getHeight() + teamName.getHeight() + infoLabel.getHeight()));

		// Places the score row just below the middle, the name on top of it, and the info row
		// under it with the ratio right after the info text.
		scoreLabel.setPosition(divX, (getHeight() - teamName.getHeight()) / 2);
		teamName.setPosition(divX, scoreLabel.getY() + scoreLabel.getHeight());
		infoLabel.setPosition(divX, scoreLabel.getY() - infoLabel.getHeight());
		ratioLabel.setPosition(infoLabel.getX() + infoLabel.getWidth(), infoLabel.getY());

	}

	@Override
	protected void drawBackground(Batch batch, float parentAlpha) {
		// Super receives a fixed 0.3 instead of the caller's parentAlpha.
		super.drawBackground(batch, .3f);
	}
}
