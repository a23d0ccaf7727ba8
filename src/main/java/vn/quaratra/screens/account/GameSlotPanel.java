/*
 * Builds a game tile button that shows a game's icon and title, a frame while pressed, a badge, an
 * optional web-loaded decoration, and two score rows drawn over the icon. The constructor creates
 * these actors and lays the rows out on a column grid across the button width. setGameId chooses
 * the icon, title and badge, and stores the id as the user object that SelectGameListener later
 * reads back. setDecor and setScores update the decoration and the numbers. applyState and refresh
 * re-place the frame, badge and rows after a state or layout change.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.screens.ui.IconTextButton;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.Language;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

public class GameSlotPanel extends IconTextButton {
    private byte gameId;
    /**
     * Number of grid columns across the button. Rows are (columns - 2) / columns wide and start
     * one column in, so with 8 they fill the middle six eighths: a width of 160 gives rows 120
     * wide at x 20.
     */
    private int columns = 8;
    /**
     * Index of the last decor that was shown, or -1 until setDecor shows one; a later call that
     * hides the decor leaves this value unchanged.
     */
    private int decorIndex = -1;

    private VisibilityListener loadCallback = new ButtonIconCallback(this);
    private Image frame;
    private Image badge;

    Image decor;
    private ClipGroup topRow;
    private ClipGroup bottomRow;
    private Image topIcon;
    private Image bottomIcon;

    private Label topScore;
    private Label bottomScore;

    public GameSlotPanel() {
        // Viewports at least 640 tall use the large font for the title, and shorter ones use the
        // default font.
        super(new IconTextButtonStyle(GameController.game.assets.slotBackground,
                AbstractScreen.VIEWPORT_HEIGHT >= 640 ?
                GameController.game.assets.largeFont : GameController.game.assets.defaultFont,
                ScreenMetrics.colorAccent,
                ScreenMetrics.margin));
        setWrapText(false);
        frame = new Image(GameController.game.assets.selectedFrame);
        this.addActor(frame);
        
        badge = new Image();
        this.addActor(badge);
        
        decor = new Image(GameController.game.assets.defaultDecor);
        this.addActor(decor);
        decor.setAlign(Align.center);
        
        // Keeps the frame behind every other child so that the pressed frame never covers the
        // icon, badge or decor.
        frame.setZIndex(0);
        
        topRow = new ClipGroup();
        bottomRow = new ClipGroup();

        topIcon = new Image(GameController.game.assets.slotTopIcon);
        bottomIcon = new Image(GameController.game.assets.slotBottomIcon);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameController.game.assets.defaultFont;
        style.fontColor = Color.WHITE;
        Label.LabelStyle style1 = new Label.LabelStyle();
        style1.font = GameController.game.assets.defaultFont;
        style1.fontColor = Color.YELLOW;

        topScore = new Label("0", style1);
        bottomScore = new Label("0", style);

        // Row sizes use the width at construction time; refresh later moves the rows horizontally
        // but does not resize them.
        topRow.setSize(getWidth() * (columns - 2) / columns,
                topIcon.getHeight() + ScreenMetrics.margin / 4);
        bottomRow.setSize(getWidth() * (columns - 2) / columns,
                bottomIcon.getHeight() + ScreenMetrics.margin / 4);

        topRow.background = GameController.game.assets.slotRowBackground;
        bottomRow.background = GameController.game.assets.slotRowBackground;

        topRow.addActor(topIcon);
        topRow.addActor(topScore);
        topIcon.setPosition(ScreenMetrics.margin, (topRow.getHeight()
                - topIcon.getHeight()) / 2f);
        topScore.setPosition(getWidth() - topScore.getWidth(),
                (topRow.getHeight() - topScore.getHeight()) / 2f);

        bottomRow.addActor(bottomIcon);
        bottomRow.addActor(bottomScore);
        bottomIcon.setPosition(ScreenMetrics.margin, (bottomRow.getHeight()
                - bottomIcon.getHeight()) / 2f);
        bottomScore.setPosition(getWidth() - bottomScore.getWidth(),
                (bottomRow.getHeight() - bottomScore.getHeight()) / 2f);
        this.addActor(bottomRow);
        this.addActor(topRow);

        // topRow sits half a margin above the icon's bottom edge, and bottomRow a quarter margin
        // above topRow's top, so bottomRow is drawn higher.
        topRow.setPosition(getWidth() / columns, iconImage.getY()
                + ScreenMetrics.margin / 2);
        bottomRow.setPosition(getWidth() / columns, (topRow.getTop()
                + ScreenMetrics.margin / 4));
        
        topScore.setAlignment(Align.left);
        bottomScore.setAlignment(Align.left);
        // Both scores start 1.5 margins right of the top icon; bottomScore reuses topScore's local
        // coordinates inside its own row.
        topScore.setPosition(topIcon.getRight() + ScreenMetrics.margin * 3 / 2,
                topScore.getY());
        bottomScore.setPosition(topScore.getX(), topScore.getY());
    }
    
    public void setDecor(int index) {
        // The decor is shown only for an index other than -1 when a config image base exists.
        // Index 0 loads decor1.png from the folder image base / padding, with the default decor
        // region passed to getWebImage alongside the load callback.
        if (index != -1 && !Utils.isEmpty(GameController.effectConfig.image)) {
            decor.setVisible(true);
            this.decorIndex = index;
            String decorPath = String.format("%s/%s/decor%d.png",
            		GameController.effectConfig.image, 
            		GameController.game.assets.padding, index + 1);
            decor.setDrawable(new TextureRegionDrawable(ImageService
                    .getWebImage(GameController.game.assets.defaultDecor.getRegion(),
                            decorPath,
                            new IconLoadCallback(this))));
        } else {
            decor.setVisible(false);
        }
        // This runs even when the decor is hidden. It centres the decor over style.up's width and
        // lets it straddle the iconImage top by half its height.
        decor.setSize(decor.getDrawable().getMinWidth(), decor.getDrawable().getMinHeight());
        decor.setPosition(iconImage.getX() + (style.up.getMinWidth() - decor.getWidth()) / 2, iconImage.getY() + iconImage.getHeight() - decor.getHeight() / 2);
    }

	public void setScores(int topScoreInput, int bottomScoreInput) {
		// Values below 99999999 use formatWithDots, and larger values use formatShortNumber;
		// 99999999 itself takes the short form because the test is strict.
		if (topScoreInput < 99999999) {
			topScore.setText(TextUtils2.formatWithDots((long) topScoreInput) + "");
		} else {
			topScore.setText(TextUtils2.formatShortNumber(topScoreInput) + "");
		}
		
		if (bottomScoreInput < 99999999) {
			bottomScore.setText(TextUtils2.formatWithDots((long) bottomScoreInput) + "");
		} else {
			bottomScore.setText(TextUtils2.formatShortNumber(bottomScoreInput) + "");
		}
		// After the text changes, the scores are anchored again 1.5 margins right of the top icon,
		// and bottomScore copies that position.
		topScore.setPosition(topIcon.getRight() + ScreenMetrics.margin * 3 / 2,
				topScore.getY());
		bottomScore.setPosition(topScore.getX(), topScore.getY());
	}

    /**
     * Sets the game.
     * 
     * @param gameId
     *            game id
     */
    public void setGameId(byte gameId) {
        this.gameId = gameId;
        // The id is stored as a boxed Byte, which SelectGameListener casts back to join the game.
        this.setUserObject(gameId);

        this.setText(GameController.getGameTitle((int) gameId));
        // The game icon becomes style.up, whose minimum width later centres the decor.
        style.up = GameController.game.assets.getGameIcon(gameId);
        switch (GameId.fromId(gameId)) {
        case GAMEID_TIENLEN:
            this.setText(MessageText.getText(715));
            break;
        case GAMEID_TIENLEN_MB:
            this.setText(MessageText.getText(716));
            break;
        default:
            break;
        }
        this.state = IconButton.ButtonState.up;

        // The badge is hidden first, so only games whose badge is new_ show it, using the
        // Vietnamese image when the language is vi.
        badge.setVisible(false);
        switch (GameController.getGameBadge(gameId)) {
        case new_:
            badge.setVisible(true);
            badge.setDrawable(MessageText.getLanguage() == Language.vi ? 
            		GameController.game.assets.newBadgeVi : GameController.game.assets.newBadgeDefault);
            break;
        default:
            break;
        }
        UiFactory.packLayout(badge);

        // The decor is centred again because style.up has just changed to the new game's icon.
        decor.setPosition(iconImage.getX()
                + (style.up.getMinWidth() - decor.getWidth()) / 2,
                iconImage.getY() + iconImage.getHeight() - decor.getHeight()
                        / 2);
        refresh();
    }

    @Override
    protected void applyState(IconButton.ButtonState buttonState) {
        super.applyState(buttonState);
        // The badge offset defaults to 5 and shrinks to 2 or 3 for the listed padding values.
        int newOffsetX = 5, newOffsetY = 5;
        // When frame has not been assigned yet, the frame step is skipped; the badge step has the
        // same guard.
        if (frame != null) {
            if (buttonState == IconButton.ButtonState.down) {
                frame.setVisible(true);
                float frameLeftWidth = frame.getDrawable().getLeftWidth();
                float frameRightWidth = frame.getDrawable().getRightWidth();
                float frameBottomHeight = frame.getDrawable().getBottomHeight();
                float frameTopHeight = frame.getDrawable().getTopHeight();
                float deltaX = ScreenMetrics.margin * 3 / 4;
                float deltaY = ScreenMetrics.margin * 3 / 4;
                // The frame is visible only while pressed. It wraps iconImage plus the drawable's
                // border widths plus 3/4 margin, centred on the button.
                frame.setSize(frameLeftWidth + iconImage.getWidth()
                        + frameRightWidth + deltaX, iconImage.getHeight()
                        + frameBottomHeight + frameTopHeight + deltaY);
                frame.setPosition(iconImage.getX() + iconImage.getWidth() / 2
                        - frame.getWidth() / 2,
                        iconImage.getY() + iconImage.getHeight() / 2
                                - frame.getHeight() / 2);
            } else {
                frame.setVisible(false);
            }
        }
        if (badge != null) {
        	String padding = GameController.game.assets.padding;
			if (padding.equals("240320") || padding.equals("320480")) {
				newOffsetX = 2;
                newOffsetY = 2;
			} else if (padding.equals("480800")) {
				newOffsetX = 3;
                newOffsetY = 3;
			}
            // An offset of 2 puts the badge's left edge 2 units left of the icon and its top 2
            // units above the icon's top.
            badge.setPosition(iconImage.getX() - newOffsetX, (iconImage.getTop() - badge
                    .getHeight())
                    + newOffsetY);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (topRow != null) {
            // Only x is updated here, to one column in for the current width; each row keeps its
            // y.
            bottomRow.setPosition(getWidth() / columns, bottomRow.getY());
            topRow.setPosition(getWidth() / columns, topRow.getY());
        }
    }
    
    public byte getGameId() {
        return gameId;
    }
}
