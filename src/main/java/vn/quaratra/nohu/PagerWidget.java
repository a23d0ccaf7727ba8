/*
 * Pager control: a "current/total" label flanked by an inner and an outer arrow on each side, each
 * arrow backed by a larger touch group. setCurrentPage is the central path. It rewrites the
 * colour-markup label, re-runs layoutButtons because the label width changes, then calls
 * updateVisibility to hide the arrows that have nowhere to go. setPageCount only re-lays out, so
 * the label keeps the old total until setCurrentPage runs again. Every tap listener is built with
 * a reference to this widget.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;

/** an actor made of prev/next arrows and a page count label. */
public class PagerWidget extends ClipGroup {
	public Action action;
	int currentPage;
	int pageCount;
	/**
	 * Half the screen margin; the layout puts six gaps between neighbouring elements.
	 */
	private int gap;
	private Label pageLabel;
	private Array<Label> labels = new Array<Label>();
	private Color activeColor = Color.WHITE;
	private String activeColorHex = "#ffd800";
	private String inactiveColorHex = "#ffffff";
	private Color highlightColor = Color.YELLOW;
	private ClipGroup prevTouch, nextTouch;
	private ClipGroup prevOuterTouch, nextOuterTouch;
	Image prevArrow;
	Image nextArrow;
	Image prevOuterArrow;
	Image nextOuterArrow;
	/**
	 * Seconds for each half of pulse: shrinking to 0.8, then returning to 1.
	 */
	float pulseDuration = 0.1f;

	public PagerWidget() {
		this.gap = ScreenMetrics.margin / 2;
		init();
	}

	/**
	 * builds the arrows, their touch areas and the page label
	 */
	public void init() {
		// The placeholder text only sizes the label until setCurrentPage rewrites it at the end of
		// init.
		pageLabel = UiFactory.createLabel(GameController.game.assets.pageFont, "1/100");
		prevTouch = new ClipGroup();
		nextTouch = new ClipGroup();
		prevOuterTouch = new ClipGroup();
		nextOuterTouch = new ClipGroup();
		// The touch areas are separate empty groups, so their hit regions can be larger than the
		// arrow art.
		prevTouch.setTouchable(Touchable.enabled);
		nextTouch.setTouchable(Touchable.enabled);
		prevOuterTouch.setTouchable(Touchable.enabled);
		nextOuterTouch.setTouchable(Touchable.enabled);
		prevTouch.addListener(new PrevTapListener(this));
		nextTouch.addListener(new NextTapListener(this));
		prevOuterTouch.addListener(new ResetTapListener(this));
		nextOuterTouch.addListener(new PrevSecondTapListener(this));
		nextArrow = new Image(GameController.game.assets.arrowImage);
		prevArrow = new Image(GameController.game.assets.arrowImage);
		prevOuterArrow = new Image(GameController.game.assets.arrowOuterImage);
		nextOuterArrow = new Image(GameController.game.assets.arrowOuterImage);
		// The previous arrows reuse the next-arrow art turned 180 degrees about their centre, so
		// the origin is set before the rotation.
		prevArrow.setOrigin(prevArrow.getWidth() / 2, nextArrow.getHeight() / 2);
		prevArrow.setRotation(-180);
		prevOuterArrow.setOrigin(prevOuterArrow.getWidth() / 2, prevOuterArrow.getHeight() / 2);
		prevOuterArrow.setRotation(-180);
		// The arrows are added after the touch groups and so sit above them. Taps on the arrow
		// image itself reach these listeners.
		nextArrow.addListener(new NextTapAltListener(this));
		prevArrow.addListener(new PrevTapAltListener(this));
		prevOuterArrow.addListener(new TapResetListener(this));
		nextOuterArrow.addListener(new TapAdvanceListener(this));
		addActor(prevTouch);
		addActor(nextTouch);
		addActor(prevOuterTouch);
		addActor(nextOuterTouch);
		addActor(nextArrow);
		addActor(prevArrow);
		addActor(prevOuterArrow);
		addActor(nextOuterArrow);
		addActor(pageLabel);
		// Start on the first page; setCurrentPage also runs layout and the visibility rules.
		currentPage = 0;
		setCurrentPage(currentPage);
		layoutButtons();
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		layoutButtons();
	}

	/**
	 * lays out the positions of the buttons
	 */
	public void layoutButtons() {

		// A fresh label with the same font and text gives the text's preferred height, independent
		// of pageLabel's current size.
		Label sample = UiFactory.createLabel(pageLabel.getStyle().font, pageLabel.getText().toString());
		float totalHeight = Math.max(nextOuterArrow.getHeight(), sample.getHeight());

		// Left to right the order is outer prev, prev, label, next, outer next, each placed six
		// gaps after the previous right edge. The arrows share the outer prev arrow's y, and the
		// group's width ends at the outer next arrow.
		prevOuterArrow.setPosition(0, totalHeight / 2 - prevOuterArrow.getHeight() / 2);
		prevArrow.setPosition(prevOuterArrow.getRight() + gap * 6, prevOuterArrow.getY());
		pageLabel.setPosition(prevArrow.getRight() + gap * 6, totalHeight / 2 - pageLabel.getHeight() / 2);
		nextArrow.setPosition(pageLabel.getRight() + gap * 6, prevOuterArrow.getY());
		nextOuterArrow.setPosition(nextArrow.getRight() + gap * 6, prevOuterArrow.getY());
		setSize(nextOuterArrow.getRight(), totalHeight);

		// Each touch area is 2.5 times its arrow's height, and the inner ones are also 5 times the
		// arrow width. For example, a 20x20 inner arrow gets a 100x50 area.
		prevTouch.setSize(prevArrow.getWidth() * 2.5f * 2, prevArrow.getHeight() * 2.5f);
		nextTouch.setSize(nextArrow.getWidth() * 2.5f * 2, nextArrow.getHeight() * 2.5f);
		prevOuterTouch.setSize(prevOuterArrow.getWidth() * 2.5f, prevOuterArrow.getHeight() * 2.5f);
		nextOuterTouch.setSize(nextOuterArrow.getWidth() * 2.5f, 2.5f * nextOuterArrow.getHeight());

		// Each touch area is centred on its arrow, so it extends past the arrow on every side.
		prevTouch.setPosition(prevArrow.getX() + prevArrow.getWidth() / 2 - prevTouch.getWidth() / 2,
				prevArrow.getY() + prevArrow.getHeight() / 2 - prevTouch.getHeight() / 2);
		nextTouch.setPosition(nextArrow.getX() + nextArrow.getWidth() / 2 - nextTouch.getWidth() / 2,
				nextArrow.getY() + nextArrow.getHeight() / 2 - nextTouch.getHeight() / 2);

		prevOuterTouch.setPosition(prevOuterArrow.getX() + prevOuterArrow.getWidth() / 2 - prevOuterTouch.getWidth() / 2,
				prevOuterArrow.getY() + prevOuterArrow.getHeight() / 2 - prevOuterTouch.getHeight() / 2);
		nextOuterTouch.setPosition(nextOuterArrow.getX() + nextOuterArrow.getWidth() / 2 - nextOuterTouch.getWidth() / 2,
				nextOuterArrow.getY() + nextOuterArrow.getHeight() / 2 - nextOuterTouch.getHeight() / 2);
	}

	/**
	 * update the visibility of the buttons
	 */
	public void updateVisibility() {
		// With zero or one page, all eight arrows and touch areas are hidden. Otherwise the prev
		// side hides on page 0 and the next side on the last page. For example, with pageCount 5,
		// page 0 hides prev, page 4 hides next, and page 2 shows both.
		if (pageCount > 1) {
			if (currentPage == 0) {
				prevArrow.setVisible(false);
				prevOuterArrow.setVisible(false);
				prevTouch.setVisible(false);
				prevOuterTouch.setVisible(false);
			}

			else {
				prevArrow.setVisible(true);
				prevOuterArrow.setVisible(true);
				prevTouch.setVisible(true);
				prevOuterTouch.setVisible(true);
			}
			if (currentPage == pageCount - 1) {
				nextArrow.setVisible(false);
				nextOuterArrow.setVisible(false);
				nextTouch.setVisible(false);
				nextOuterTouch.setVisible(false);
			} else {
				nextArrow.setVisible(true);
				nextOuterArrow.setVisible(true);
				nextTouch.setVisible(true);
				nextOuterTouch.setVisible(true);
			}
		} else {
			prevArrow.setVisible(false);
			nextArrow.setVisible(false);
			prevOuterArrow.setVisible(false);
			nextOuterArrow.setVisible(false);
			prevTouch.setVisible(false);
			nextTouch.setVisible(false);
			prevOuterTouch.setVisible(false);
			nextOuterTouch.setVisible(false);
		}
	}

	/**
	 * updates the change in page
	 * 
	 * @param newPage the page to set to
	 */
	public void setCurrentPage(int newPage) {
		// newPage is zero-based and stored as given, so callers keep it within 0..pageCount-1. For
		// example, index 2 of 7 renders as "[#ffd800]3[#ffffff]/7".
		currentPage = newPage;
		pageLabel.setText(
				"[" + activeColorHex + "]" + (currentPage + 1) + "[" + inactiveColorHex + "]/" + pageCount);
		// Layout is redone because the label width changes with the number of digits.
		layoutButtons();
		updateVisibility();
	}

	/**
	 * switches to the given page
	 * 
	 * @param pageIndex
	 */
	public void goToPage(int pageIndex) {
		setCurrentPage(pageIndex);
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public void pulse(Image image) {
		// Clearing actions and resetting the scale first makes rapid repeated taps restart the
		// pulse from full size instead of compounding.
		image.clearActions();
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(1f, 1f);
		image.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, pulseDuration),
				Actions.scaleTo(1, 1, pulseDuration)));
	}
}
