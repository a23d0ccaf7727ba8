/*
 * Shows one team of a user's bet record as a clipped card: avatar, name and "+ rate" score, plus,
 * when this team is the one the user backed, ticket status, a money line, a result button and a
 * trophy. For the other team only a plain result label appears, and only once the match status is
 * 1. setMatch chooses the team by side, requests the avatar with a MatchResultListener, sets texts
 * and visibility, and then calls updateLayout, which stacks whichever labels are visible beside
 * the avatar. matchId is shared with the listener, and ResultCardTouchListener dims the card on
 * press.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.cuocchaua.MyMatch;
import iwin.vn.json.message.cuocchaua.Team;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.VisibilityListener;

public class MatchResultCard extends ClipGroup {
	/**
	 * Fixed width for every result card: a third of the viewport plus four margins when the
	 * viewport is at least 320 high, and plus two margins otherwise.
	 */
	public static final int CARD_WIDTH = (AbstractScreen.VIEWPORT_HEIGHT >= 320 ? AbstractScreen.VIEWPORT_WIDTH
			/ 3 + ScreenMetrics.margin * 4
			: AbstractScreen.VIEWPORT_WIDTH / 3 + ScreenMetrics.margin * 2);
	public enum Side2 {
		OWNER, VISITOR
	}

	private Side2 side;
	private Image avatar;
	private Label teamName;
	private Label scoreLabel;

	private Label statusLabel;
	private Label resultLabel;
	private Label rewardLabel;
	/**
	 * Display only, since touches are disabled in the constructor; its style is created per card,
	 * so applyButtonStyle can change its up drawable in place.
	 */
	private ImageTextButton actionButton;
	private Image trophyImage;
	private NinePatchDrawable frame;

	private final TextureRegionDrawable regionDrawable = new TextureRegionDrawable();
	private final VisibilityListener textureListener = new MatchResultListener(this);
	/**
	 * Holds the record's id while the avatar is still the placeholder, and -1 once a real image
	 * was returned; MatchResultListener checks it before refreshing.
	 */
	int matchId;

	public MatchResultCard(Side2 side) {
		setTouchable(Touchable.enabled);
		addListener(new ResultCardTouchListener(this));

		this.side = side;
		avatar = new Image(ImageService.getPlaceholderRegion());
		avatar.setScaling(Scaling.fit);
		applyRegion(ImageService.getPlaceholderRegion());
		teamName = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "Viet Nam");
		teamName.setEllipsis(true);
		teamName.setAlignment(Align.left);
		scoreLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "+ 0");
		scoreLabel.setTouchable(Touchable.disabled);

		addActor(avatar);
		addActor(teamName);
		addActor(scoreLabel);

		statusLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE,
				MessageText.getText(286));
		ImageTextButtonStyle style = new ImageTextButtonStyle();
		style.up = GameController.game.assets.buttonDefault;
		style.font = GameController.game.assets.font;
		actionButton = new ImageTextButton("Thua", style);
		actionButton.setTouchable(Touchable.disabled);
		rewardLabel = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorYellow,
				"1.200.000 Win");
		resultLabel = UiFactory.createLabel(GameController.game.assets.labelFont, Color.WHITE, "Thua");

		trophyImage = new Image(GameController.game.assets.trophyRegion);

		addActor(trophyImage);
		addActor(statusLabel);
		addActor(actionButton);
		addActor(rewardLabel);
		addActor(resultLabel);
		frame = new NinePatchDrawable(GameController.game.assets.bkgDoiKqDrawable);
	}

	public void setMatch(MyMatch match) {
		setUserObject(match);
		Team team;
		if (side == Side2.OWNER) {
			team = match.getMatch().getOwner();
		} else {
			team = match.getMatch().getVisitor();
		}
		TextureRegion region = ImageService.getWebImage(team.getImgLink(), textureListener);
		// The placeholder means the image is still loading, so the id is kept for the listener; a
		// loaded region sets -1 so later events leave the card alone.
		if (region == ImageService.getPlaceholderRegion())
			matchId = match.getId();
		else
			matchId = -1;
		applyRegion(region);
		teamName.setText(team.getName());
		scoreLabel.setText("+ "
				+ TextUtils2.toFraction(
						(side == Side2.OWNER ? match.getMatch().getOwnerRate() : match.getMatch().getVisitorRate())
								.floatValue(), 2));
		// The card background is set here on every call rather than in the constructor.
		background = new NinePatchDrawable(GameController.game.assets.cardBackground);
		// The bet widgets appear only on the card of the team the user backed; the other card
		// hides them and shows at most resultLabel.
		if (match.getMyTeamID().equals(team.getId())) {
			statusLabel.setVisible(true);
			trophyImage.setVisible(false);
			rewardLabel.setVisible(true);
			actionButton.setVisible(true);

			resultLabel.setVisible(false);
			statusLabel.setText(match.getMyTickets() + " " + MessageText.getText(1007));
			// Thông báo nếu thắng
			if (match.getCanGetWin()) {
				trophyImage.setVisible(true);
				statusLabel.setText(statusLabel.getText() + " " + MessageText.getText(286));

			} else if (match.getMatch().getMatchStatus() == 1
					&& (match.getMatch().getWinTeamID() <= 0 || match.getMatch().getWinTeamID()
							.equals(match.getMyTeamID()))) {
				statusLabel.setText(statusLabel.getText() + " " + MessageText.getText(1011));

			}

			// Shows the win money when this team is the recorded winner and the total bet money
			// otherwise.
			rewardLabel.setText(match.getMatch().getWinTeamID().equals(team.getId()) ? match.getWinMoney() + ""
					: match.getTotalBetMoney() + "");

			// Button: status other than 1 gives the default style with text 1008; at status 1,
			// winner id 0 gives gray with 1010, this team winning gives green with 396, and any
			// other winner gives red with 544.
			if (match.getMatch().getMatchStatus() != 1) {
				applyButtonStyle(3);
				actionButton.setText(MessageText.getText(1008));
			}else{
				
				if(match.getMatch().getWinTeamID() == 0){
					applyButtonStyle(2);
					actionButton.setText(MessageText.getText(1010));
				}else{
					applyButtonStyle(match.getMatch().getWinTeamID().equals(team.getId()) ? 0 : 1);
					actionButton.setText(match.getMatch().getWinTeamID().equals(team.getId()) ? MessageText
							.getText(396) : MessageText.getText(544));
				}
				
			}

		} else {
			trophyImage.setVisible(false);
			statusLabel.setVisible(false);
			rewardLabel.setVisible(false);
			actionButton.setVisible(false);

			// The non-backed card uses the same status-1 texts as the button, but as a plain
			// label.
			if (match.getMatch().getMatchStatus() != 1) {
				resultLabel.setVisible(false);
			} else {
				resultLabel.setVisible(true);
				if(match.getMatch().getWinTeamID() == 0){
					resultLabel.setText(MessageText.getText(1010));
				}else{
					resultLabel.setText(match.getMatch().getWinTeamID().equals(team.getId()) ? MessageText
							.getText(396) : MessageText.getText(544));
				}
			}
		}
		updateLayout();
	}

	/**
	 * Index 0 is green, 1 is red, 2 is gray, and any other value is the default style.
	 */
	private void applyButtonStyle(int index) {
		if (actionButton != null) {
			switch (index) {
			case 0:
				actionButton.getStyle().up = GameController.game.assets.buttonGreen;
				break;
			case 1:
				actionButton.getStyle().up = GameController.game.assets.buttonRed;
				break;
			case 2:
				actionButton.getStyle().up = GameController.game.assets.buttonGray;
				break;
			default:
				actionButton.getStyle().up = GameController.game.assets.buttonDefault;
				break;
			}
		}
	}

	void applyRegion(TextureRegion region) {
		regionDrawable.setRegion(region);
		avatar.setDrawable(regionDrawable);
	}

	public void updateLayout() {
		int DIV2 = 4;
		int pad = ScreenMetrics.margin;
		float avtW = CARD_WIDTH * 0.4f;
		float avtX = side == Side2.OWNER ? pad : CARD_WIDTH - pad - avtW;
		avatar.setWidth(avtW);
		avatar.setHeight(avatar.getWidth() * 2 / 3);
		avatar.invalidate();
		avatar.layout();

		// Height is the padded avatar or the four text rows, whichever is larger; the width is
		// always CARD_WIDTH.
		setSize(CARD_WIDTH, Math.max(avatar.getHeight() + pad
				* 2, scoreLabel.getHeight()
				+ teamName.getHeight()
				+ rewardLabel.getHeight()
				+ statusLabel.getHeight()));

		// The name gets what remains beside the avatar, less three margins.
		teamName.setWidth(CARD_WIDTH - avtW - pad * 3);

		actionButton.setWidth(avatar.getWidth() - pad);

		scoreLabel.pack();
		rewardLabel.pack();
		statusLabel.pack();
		resultLabel.pack();

		avatar.setPosition(avtX, (getHeight() - avatar.getHeight()) / 2);
		float divX = side == Side2.OWNER ? avatar.getX() + avatar.getWidth() + pad / DIV2 : pad;
		// Picks the height of the visible stack (status shown: four rows; else result: three; else
		// reward: three; else two), so the stack is centred: with a card 100 high, a stack 60 high
		// and a 20-high name, the top is (60+100)/2 = 80 and the name sits at 60.
		float divY = ((statusLabel.isVisible() ? scoreLabel.getHeight() + teamName.getHeight()
				+ rewardLabel.getHeight() + statusLabel.getHeight()
				: resultLabel.isVisible() ? scoreLabel.getHeight() + teamName.getHeight() + resultLabel.getHeight()
						: rewardLabel.isVisible() ? scoreLabel.getHeight() + teamName.getHeight()
								+ rewardLabel.getHeight()
								: scoreLabel.getHeight() + teamName.getHeight())
				+ (getHeight())) / 2 - teamName.getHeight();

		teamName.setPosition(divX, divY);
		scoreLabel.setPosition(divX, divY - scoreLabel.getHeight());
		statusLabel.setPosition(divX, scoreLabel.getY() - statusLabel.getHeight());
		// The reward row moves up under the score when the status row is hidden.
		rewardLabel.setPosition(divX, statusLabel.isVisible() ? statusLabel.getY() - rewardLabel.getHeight()
				: scoreLabel.getY() - rewardLabel.getHeight());
		resultLabel.setPosition(divX, scoreLabel.getY() - resultLabel.getHeight());
		// The button hangs under the avatar but is kept at least 3 units above the card's bottom
		// edge.
		actionButton.setPosition(avatar.getX() + pad / 2,
				Math.max(3, avatar.getY() - actionButton.getHeight()));

		// Owner: trophy in the top-right corner; visitor: trophy at the top, just left of the
		// avatar.
		if (side == Side2.OWNER) {
			trophyImage.setPosition(getWidth() - trophyImage.getWidth() - pad, getHeight() - trophyImage.getHeight()
					- pad);
		} else {
			trophyImage.setPosition(avtX - pad - trophyImage.getWidth(), getHeight() - trophyImage.getHeight() - pad);
		}
	}

	@Override
	protected void drawBackground(Batch batch, float parentAlpha) {
		// Super receives a fixed 0.3 instead of the caller's parentAlpha.
		super.drawBackground(batch, .3f);
	}
}
