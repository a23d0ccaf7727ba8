/*
 * Draws one board entry of the room list: an avatar with a lock badge, the owner's name and money,
 * a two-by-two grid of win, lose, draw and leave counts, a row of filled and empty seat icons, and
 * level and bet texts on the right. Sizes are static and shared by every panel, so setSizes has to
 * run before the first panel is built. The constructor creates all children once, then setBoard
 * fills them from a BoardOwner and calls layoutActors, which sizes and places each child. setBoard
 * can run again to reuse the panel for another board.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.game.BoardOwner;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class SeatPanel extends ClipGroup {

	/**
	 * Layout sizes shared by every SeatPanel, read by the constructor and layoutActors.
	 */
	private static int panelWidth;
	private static int panelHeight;
	private static int infoX;
	private static int avatarSize;
	private static int centerWidth;
	private static int sidePadding;
	private static int rightGap;
	private static int rightWidth;
	private static int padding;
	
	/**
	 * Number of filled and of empty seat icons made per panel; larger seat counts are drawn as
	 * this many icons.
	 */
	private static int maxSeats = 7;
	
	/**
	 * Built when the class is first loaded, so the game assets must already be loaded; the down
	 * patch also serves as the checked state.
	 */
	public static final Button.ButtonStyle seatButtonStyle = new Button.ButtonStyle(new NinePatchDrawable(GameController.game.assets.seatUpPatch), new NinePatchDrawable(GameController.game.assets.seatDownPatch), new NinePatchDrawable(GameController.game.assets.seatDownPatch));
	
	private BoardOwner boardOwner;
	
	/**
	 * Stores the shared sizes. Existing panels only pick them up on their next layoutActors, and
	 * seat spacing is fixed when a panel is constructed.
	 */
	public static void setSizes(int padding, int panelWidth, int panelHeight, int infoX, int avatarSize, int centerWidth, int sidePadding, int rightWidth){
		SeatPanel.padding = padding;
		SeatPanel.panelWidth = panelWidth;
		SeatPanel.panelHeight = panelHeight;
		SeatPanel.infoX = infoX;
		SeatPanel.avatarSize = avatarSize;
		SeatPanel.centerWidth = centerWidth;
		SeatPanel.sidePadding = sidePadding;
		SeatPanel.rightWidth = rightWidth;
	}

	private boolean centered;
	private boolean showBet;

	private CircularAvatarActor avatar;

	private ImageButton lockIcon;
	private Label nameLabel;
	private Label moneyLabel;

	private ImageTextButton winButton, loseButton, drawButton, leaveButton;

	/**
	 * Two separate pools, so a row can show filled and empty icons side by side without adding one
	 * Image twice.
	 */
	private ArrayList<Image> playerIcons;
	private ArrayList<Image> emptySeatIcons;
	private HorizontalGroup seatRow;
	
	private Label betLabel;
	private Label levelLabel;
	private ImageButton statusIcon;
	
	/**
	 * The icon cell is as wide as the widest of the four stat icons, so counts in a column start
	 * at the same x. The icon is not scaled, and a viewport 240 high drops the right pad.
	 */
	private static ImageTextButton createStatButton(TextureRegionDrawable texture)
	{
		ImageTextButton statBtn = UiFactory.createImageTextButton(texture, GameController.game.assets.buttonFont, Color.WHITE, "0", null);
		
		float size = Math.max(GameController.game.assets.drawIcon.getMinWidth(), Math.max(GameController.game.assets.winIcon.getMinWidth(), Math.max(GameController.game.assets.loseIcon.getMinWidth(), GameController.game.assets.leaveIcon.getMinWidth())));
		
		statBtn.getImageCell().size(size).padRight(AbstractScreen.VIEWPORT_HEIGHT == 240 ? 0 : 2);
		statBtn.getImage().setScaling(Scaling.none);
		statBtn.layout();
		
		return statBtn;
	}

	public SeatPanel(BoardOwner boardOwner, boolean centered, boolean showBet) {
		super();
		this.centered = centered;
		this.showBet = showBet;
		addListener(new SeatTouchListener(this));
		
		BitmapFont font = GameController.game.assets.font;
		
		avatar = new CircularAvatarActor(GameController.game.assets.defaultAvatar.getRegion()); 
		lockIcon = UiFactory.createImageButton(GameController.game.assets.lockIcon, null);
		nameLabel = UiFactory.createLabel(font, Color.WHITE, MessageText.getText(210), Align.left);
		nameLabel.setEllipsis(true);
		winButton = createStatButton(GameController.game.assets.winIcon);
		loseButton = createStatButton(GameController.game.assets.loseIcon);
		drawButton = createStatButton(GameController.game.assets.drawIcon);
		leaveButton = createStatButton(GameController.game.assets.leaveIcon);
		moneyLabel = UiFactory.createLabel(font, Color.YELLOW, "0", Align.left);
		
		
		this.playerIcons = new ArrayList<Image>();
		this.emptySeatIcons = new ArrayList<Image>();
		
		for(int i=0; i< maxSeats; i++)
		{
			this.playerIcons.add(new Image(GameController.game.assets.playerIcon));
			this.emptySeatIcons.add(new Image(GameController.game.assets.emptySeatIcon));
		}
		
		seatRow = new HorizontalGroup();
		// Reads the shared padding, so setSizes must already have run for the spacing to be right.
		seatRow.space(padding/2);
		
		betLabel = UiFactory.createLabel(font, Color.YELLOW, "0");
		levelLabel = UiFactory.createLabel(font, Color.WHITE, "");
		statusIcon = UiFactory.createImageButton(GameController.game.assets.statusIcon, null);
		
		addActor(avatar);
		addActor(lockIcon);
		addActor(nameLabel);
		addActor(winButton);
		addActor(loseButton);
		addActor(drawButton);
		addActor(leaveButton);
		addActor(moneyLabel);
		addActor(seatRow);
		// First attachment from the constructor flags; setBoard below may attach or detach these
		// labels again.
		if(!this.centered)
			addActor(levelLabel);
		if(this.showBet)
			addActor(betLabel);
		addActor(statusIcon);
		
		TextUtils2.setGroupTouchableOnly(this);
		setBoard(boardOwner, this.showBet);
	}
	
	public void setBoard(BoardOwner owner, boolean showBet) {
		
		// Visibility follows the argument, while whether the label is attached at all follows the
		// showBet given to the constructor.
		this.betLabel.setVisible(showBet);
		
		this.boardOwner = owner;
		
		// Levels 3 and above attach both labels, whatever centered and showBet say.
		if(boardOwner.boardLevel >= 3)
		{
			this.addActor(this.betLabel);
			this.addActor(this.levelLabel);
		}
		else
		{
			if(!this.centered)
				this.addActor(this.levelLabel);
			else
				this.levelLabel.remove();
			
			if(this.showBet)
				this.addActor(this.betLabel);
			else
				this.betLabel.remove();
		}
		
		setUserObject(boardOwner);
		if(owner!= null){
			this.avatar.setAvatarByIndex(owner.avatar);
			
			if(owner.password != null){
				this.lockIcon.setVisible(owner.password);
			} else{
				lockIcon.setVisible(false);
			}
			
			this.nameLabel.setText(owner.formatedUsername);
			
			// win stands for all four counts: with no win value the whole grid is hidden.
			if(owner.win != null){
				winButton.setVisible(true);
				loseButton.setVisible(true);
				drawButton.setVisible(true);
				leaveButton.setVisible(true);
				winButton.setText(String.valueOf(owner.win));
				loseButton.setText(String.valueOf(owner.lose));
				drawButton.setText(String.valueOf(owner.draw));
				leaveButton.setText(String.valueOf(owner.leave));
			} else{
				winButton.setVisible(false);
				loseButton.setVisible(false);
				drawButton.setVisible(false);
				leaveButton.setVisible(false);
			}
			
			this.moneyLabel.setText(owner.formatedMoney);
			
			// Emptied first so a second setBoard does not stack icons from the previous board.
			seatRow.clearChildren();
			
			if(owner.countPlayer != null)
				for(int i=0; i<owner.countPlayer && i<this.emptySeatIcons.size(); i++){
					seatRow.addActor(this.playerIcons.get(i));
				}
			
			if(owner.countMaxPlayer != null)
				for(int i=0; i<owner.countMaxPlayer - owner.countPlayer && i<this.emptySeatIcons.size(); i++){
					seatRow.addActor(this.emptySeatIcons.get(i));
				}
			
			this.betLabel.setText(owner.formatedBetMoney);
			
			if(owner.boardLevel != null)
			{
				// Text id is 291 plus the level, e.g. level 1 gives 292 in orange; levels 3 to 5
				// replace that text with fixed ids.
				levelLabel.setText(MessageText.getText((290+1+owner.boardLevel.byteValue())));
				switch (owner.boardLevel) {
				case 0:
					levelLabel.getStyle().fontColor = Color.WHITE;
					break;
				case 1:
					levelLabel.getStyle().fontColor = Color.ORANGE;
					break;
				case 2:
					levelLabel.getStyle().fontColor = Color.RED;
					break;
				case 3:
					levelLabel.setText(MessageText.getText(193));
					levelLabel.getStyle().fontColor = Color.RED;
					break;
				case 4:
					levelLabel.setText(MessageText.getText(93));
					levelLabel.getStyle().fontColor = Color.GRAY;
					break;
				case 5:
					levelLabel.setText(MessageText.getText(396));
					levelLabel.getStyle().fontColor = Color.WHITE;
					break;
				default:
					break;
				}
			}
			
				
		}

		layoutActors();
	}

	/**
	 * Sizes each child first, then places it, because positions are read from those sizes and from
	 * the panel height set by setSize.
	 */
	public void layoutActors() {

		int padding = SeatPanel.padding;

		this.avatar.setSize(avatarSize, avatarSize);

		// What is left of the info area after the avatar and three paddings, e.g. infoX 200,
		// padding 10, avatar 60 gives 110.
		this.nameLabel.setWidth(infoX - padding * 2 - avatarSize - padding);
		this.nameLabel.invalidate();
		this.nameLabel.layout();
		
		this.moneyLabel.setWidth(nameLabel.getWidth());
		this.moneyLabel.invalidate();
		this.moneyLabel.layout();

		winButton.invalidate();
		winButton.pack();
		
		drawButton.invalidate();
		drawButton.pack();
		
		loseButton.invalidate();
		loseButton.pack();
		
		leaveButton.invalidate();
		leaveButton.pack();
		
		this.seatRow.invalidate();
		this.seatRow.pack();
		
		this.betLabel.setWidth(rightWidth);
		this.betLabel.invalidate();
		this.betLabel.layout();
		
		this.levelLabel.invalidate();
		this.levelLabel.pack();
		// pack resizes betLabel to its preferred size, so the centring below uses the width of its
		// text.
		this.betLabel.pack();
		
		this.statusIcon.setWidth(panelWidth - padding);
		this.statusIcon.setHeight(GameController.game.assets.statusIcon.getMinHeight());
		
		// Set before placing, since the vertical positions below are taken from getHeight.
		this.setSize(panelWidth, panelHeight);

		// layout actors
		float w;
		// A panel 80 high with a 60 avatar gives y 10; the lock badge sits at that same y, half
		// its width to the left.
		this.avatar.setPosition(padding/2 + lockIcon.getWidth() / 2, (this.getHeight() - (avatar.getHeight())) * 0.5f);
		this.avatar.setBorderWidth(3);
		this.lockIcon.setPosition(padding/2, this.avatar.getY());
		this.nameLabel.setPosition(this.avatar.getRight() + padding/2, (this.avatar.getTop()) - this.nameLabel.getHeight() * 1);
		
		// Halfway between the name's bottom and the avatar's bottom, lowered by a quarter of its
		// own height: name y 50, avatar y 10, height 20 gives 25.
		this.moneyLabel.setPosition(nameLabel.getX(), (nameLabel.getY() +  this.avatar.getY()  - moneyLabel.getHeight()/2) * 0.5f);

		// two rows of stat buttons, two columns separated by columnGap
		w = padding + winButton.getHeight() * 2;
		// The gap uses 2 paddings on viewports up to 320 high, else 4, and never goes below 0.
		// E.g. centerWidth 200, sidePadding 20, padding 10 with 4 paddings gives gap 120 and
		// abuttonX = infoX + 20.
		int columnGap = Math.max(0, centerWidth - sidePadding * 2 - (AbstractScreen.VIEWPORT_HEIGHT <= 320 ? 2 : 4) * padding);
		float abuttonX = infoX + (centerWidth - sidePadding * 2 - columnGap) * 0.5f;
		
		// Draw and leave form the bottom row, so both rows plus one padding are centred
		// vertically; the right column starts sidePadding plus the gap further along.
		drawButton.setPosition(abuttonX, (this.getHeight() -  w) * 0.5f);
		leaveButton.setPosition(columnGap + (sidePadding + abuttonX), this.drawButton.getY());
		
		winButton.setPosition(abuttonX, padding + this.drawButton.getTop());
		loseButton.setPosition(this.leaveButton.getX(), this.winButton.getY());
		
		// Bottom y of the level label, chosen so that level, half a padding, then bet above it are
		// centred vertically.
		float localHeight = (this.getHeight() -  betLabel.getHeight() - padding/2 - this.levelLabel.getHeight()) * 0.5f;

		// All three right-hand items are centred in the column rightWidth wide; centered mode
		// lines the seat row's middle up with the avatar's middle.
		if (centered)
			this.seatRow.setPosition(infoX + centerWidth + rightGap + (rightWidth - this.seatRow.getPrefWidth()) * 0.5f, avatar.getY() + avatar.getHeight() / 2 - seatRow.getHeight() / 2);
		else
			this.seatRow.setPosition(infoX + centerWidth + rightGap + (rightWidth - this.seatRow.getPrefWidth()) * 0.5f, betLabel.getTop());
		this.levelLabel.setPosition(infoX + centerWidth + rightGap + (rightWidth - this.levelLabel.getWidth()) * 0.5f, localHeight);
		this.betLabel.setPosition(infoX + centerWidth + rightGap + (rightWidth - betLabel.getWidth()) * 0.5f, padding/2 + this.levelLabel.getTop());
		
		// With the avatar centred, this comes to about 0: panel 80, avatar 60 gives 10 - 10 = 0.
		this.statusIcon.setPosition(this.avatar.getX(), this.avatar.getY() - (int)((panelHeight - this.avatar.getHeight())/2));
	}

	@Override
	public void clear () {
		// The null check lets clear run more than once; the avatar is cleared before the group
		// clears the rest.
		if (this.avatar != null) {
			avatar.clear();
			avatar = null;
		}
		super.clear();
	}
}
