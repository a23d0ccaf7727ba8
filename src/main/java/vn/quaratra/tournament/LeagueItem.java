/*
 * A touchable, clipped tile that shows one league's name as a centred button label, with a
 * highlight banner for the selected state. The constructor builds the button and sizes everything
 * from the static itemWidth and itemHeight, so setDimensions must run before any tile is created
 * for new sizes to apply. setLeague stores the league as the user object and shows its name.
 * updateStyle then recolours the label and swaps the background, and the red state is applied last
 * so it overrides the selected colours.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class LeagueItem extends ClipGroup {

	public static int itemWidth = ScreenMetrics.sectionHeight;
	public static int itemHeight = ScreenMetrics.rowHeight * 4;

	private ImageTextButton roundButton;
	private DecorBanner highlight;

	public static void setDimensions(int icolWid, int itemW, int itemH) {
		itemWidth = itemW;
		itemHeight = itemH;
	}

	public LeagueItem() {
		init();
	}

	private void init() {
		float hPad = ScreenMetrics.margin;
		float imageSpace = 0;
		if (AbstractScreen.VIEWPORT_HEIGHT > 240 && AbstractScreen.VIEWPORT_HEIGHT <= 320)
			imageSpace = ScreenMetrics.margin / 2 + 5;
		roundButton = UiFactory.createImageTextButton(null, null,
				null, GameController.game.assets.mainFont, ScreenMetrics.colorWhite,
				"Vong 1", null);
		roundButton.center();
		roundButton.pad(0, 0, 0, 0);
		roundButton.getLabel().setAlignment(Align.center);
		if (AbstractScreen.VIEWPORT_HEIGHT <= 240)
			roundButton.getImage().setScale(1.0f);
		roundButton.invalidate();
		roundButton.layout();
		addActor(roundButton);
		TextUtils2.setGroupTouchableOnly(this);
		layoutItem();
	}

	public void setLeague(League league) {
		setUserObject(league);
		roundButton.setText(league.getName());
	}

	private void layoutItem() {
		// On viewports 240 high or less the group is 5 units shorter than the button, so the
		// button overhangs both edges by 2.5 after centring.
		if (AbstractScreen.VIEWPORT_HEIGHT <= 240)
			setSize(itemWidth, itemHeight - 5);
		else
			setSize(itemWidth, itemHeight);
		roundButton.setSize(itemWidth, itemHeight);
		roundButton.setClip(true);
		roundButton.getLabelCell().maxWidth(itemWidth);
		roundButton.getLabel().setEllipsis(true);
		roundButton.setX(0);
		// Centres the button vertically in the group: with itemHeight 100 on a short viewport the
		// group is 95 high, so y = (95 - 100) / 2 = -2.5.
		roundButton.setY((getHeight() - roundButton.getHeight()) / 2);
		// The banner is built once, from the button's bounds at first layout; later layouts only
		// detach it, and updateStyle attaches it again.
		if (highlight != null) {
			highlight.remove();
		} else {
			highlight = new DecorBanner(GameController.game.assets.roundHighlight, new Rectangle(roundButton.getX(), roundButton.getY(), 
					roundButton.getWidth(), roundButton.getHeight()), false, 1);
		}
	}

	public void updateStyle(boolean redItemOnTop, boolean selected) {
		// Detaching first keeps the banner attached at most once and removes it when the tile is
		// no longer selected.
		highlight.remove();
		if (selected) {
			this.background = GameController.game.assets.roundItemBackground;
			roundButton.getLabel().setColor(Color.YELLOW);
			roundButton.addActor(highlight);
		} else {
			this.background = GameController.game.assets.roundItemBackground;
			roundButton.getLabel().setColor(Color.WHITE);
		}
		// Because this runs after the selection branch, red wins over yellow, but a selected tile
		// keeps its banner.
		if (redItemOnTop) {
			this.background = GameController.game.assets.roundItemRedBackground;
			roundButton.getLabel().setColor(Color.RED);
		}
	}
}
