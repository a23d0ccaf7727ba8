/*
 * Speech bubble shown beside a player's seat for a few seconds. setMessage truncates the text and
 * sizes the label and bubble to it. It then places the bubble relative to the seat's AvatarView
 * according to selectedIndex, clamping it to the screen. showMessage either attaches a new bubble
 * that fades out after three seconds, or animates a text swap when one is still showing. The swap
 * waits extraTime, slides the old text out, brings in the new text through SetMessageAction and
 * restarts the removal timer. The background and arrow region are static and loaded by the first
 * constructor.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.AbstractScreen;
import vn.me.util.Utils;

public class SeatBubble extends FramedTable {
	private static NinePatchDrawable background;
	private static TextureRegion arrowRegion;
	/**
	 * minWidth is the measured width of five characters in the default font.
	 */
	private static final int minWidth = Math.round(TextUtils2.textWidth(GameController.game.assets.defaultFont, "AAAAA"));
	/**
	 * Viewports 320 px high or less get half the padding and half the text length.
	 */
	private static final int padding2 = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? 5 : 10;
	private static final int maxTextLength = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? 35 : 70;
	/**
	 * A seatIndex of -1 means no seat, and the bubble is then placed at the screen centre instead
	 * of beside an avatar.
	 */
	public int seatIndex = -1;
	private EmoticonParser textFormatter = new EmoticonParser();
	Label label;

	public SeatBubble(int seatIndex, int position) {
		super(1.0f, 1.0f, position);
		// Disabled touch lets taps pass through to actors beneath the bubble.
		this.setTouchable(Touchable.disabled);
		this.seatIndex = seatIndex;
		this.setPadding(3);

		if (background == null) {
			background = GameController.game.assets.bubbleBackground;
		}
		if (arrowRegion == null) {
			arrowRegion = GameController.game.assets.arrowSprite.getRegion();
		}
		this.setSkins(background, null, null);

		label = UiFactory.createLabel(GameController.game.assets.defaultFont, "");
		label.setWrap(true);
		addActor(label);
	}

	/**
	 * Lays out the speech bubble for the specified message and places it next to the seat.
	 * @param message can be empty, never be {@code null}
	 */
	public void setMessage(String message) {
		// Blank messages leave the bubble unchanged, and a null message throws on trim().
		if (!Utils.isEmpty(message.trim())) {

			final int textWidth = (int) TextUtils2.textWidth(GameController.game.assets.defaultFont, message);
			// The width is the next power of two of the text width, capped at a third of the
			// viewport and floored at minWidth. It is then trimmed to text + 10 when more than 10
			// px is spare, and this trim comes after the floor. For example, 70 px text gives 128,
			// which leaves 58 spare, so the width becomes 80.
			int bubbleWidth = Math.max(minWidth, Math.min(AbstractScreen.VIEWPORT_WIDTH / 3, MathUtils.nextPowerOfTwo(textWidth)));
			if (bubbleWidth - textWidth > 10) {
				bubbleWidth = textWidth + 10;
			}
			final int length = message.length();
			// 1 = center, 8 = left
			label.setAlignment(textWidth < bubbleWidth ? 1 : 8);
			// Text is centred only when it is narrower than the bubble. When the third-of-viewport
			// cap makes the bubble narrower, the text wraps and is left-aligned.
			label.setWidth(bubbleWidth);
			// GAMEID_TIENLEN_SOLO cuts text at 65 characters, and other games cut at
			// maxTextLength, which is 35 or 70. Cut text gets "..." appended, so an 80-character
			// message at limit 70 shows its first 70 characters plus "...".
			if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
				String firstMessage = message.substring(0, Math.min(65, length));
				if (length > 65) {
					firstMessage += "...";
				}
				label.setText(textFormatter.replaceEmoticons(firstMessage));
			} else {
				String firstMessage = message.substring(0, Math.min(maxTextLength, length));
				if (length > maxTextLength) {
					firstMessage += "...";
				}
				label.setText(textFormatter.replaceEmoticons(firstMessage));
			}
			// layout speech bubble
			label.invalidate();
			label.layout();
			// The label is laid out at its new width first, so getPrefHeight counts the wrapped
			// lines. The bubble is then the label plus padding2 in each dimension.
			label.setHeight(label.getPrefHeight());
			setSize((int) (label.getWidth() + SeatBubble.padding2), (int) (label.getHeight() + SeatBubble.padding2));
			invalidate();
			layout();
			// set origin, align text to center bubble
			label.setPosition((int) (getWidth() - label.getWidth()) / 2, (int) (getHeight() - label.getHeight()) / 2);

			float globalX = 0;
			float globalY = 0;
			// Without a current screen the bubble is resized but keeps its old position.
			if (( GameController.currentScreen != null )) {
				if (seatIndex > -1) {
					AvatarView avatarView = GameController.currentScreen.getSeatByPlayerId(seatIndex);
					//calculate avatar corner coordinates relative speech bubble origin
					final int vpHeight = AbstractScreen.VIEWPORT_HEIGHT;
					if (avatarView != null) {
						// selectedIndex picks the side of the avatar, and values without a case
						// leave both coordinates at 0. On viewports over 320 px high the vertical
						// fraction doubles, so case 2 with a 90 px avatar gives y + 60 instead of
						// y + 30.
						switch (selectedIndex) {
							case 0:
								globalY = avatarView.getY() + (avatarView.getHeight() * (vpHeight <= 320 ? 1 : 2)) / 10;
								globalX = avatarView.getX() + avatarView.getWidth() / 2;
								break;
							case 1:
								globalY = avatarView.getY() + avatarView.getHeight() / 3 - getHeight();
								globalX = avatarView.getX() + (avatarView.getWidth() - getWidth()) / 2;
								break;
							case 2:
							case 7:
								globalY = avatarView.getY() + (avatarView.getHeight() * (vpHeight <= 320 ? 1 : 2)) / 3;
								globalX = avatarView.getX() + avatarView.getWidth() / 2 - getWidth();
								break;
							case 5:
								globalY = avatarView.getY() + (avatarView.getHeight() * (vpHeight <= 320 ? 1 : 2)) / 3;
								globalX = avatarView.getX() + avatarView.getWidth() / 2;
								break;
							case 6:
								globalY = avatarView.getY() + (avatarView.getHeight() * (vpHeight <= 320 ? 1 : 2)) / 3;
								globalX = avatarView.getX() + (avatarView.getWidth() - getWidth()) / 2;
								break;
						}
						// From avatar position, the speech bubble tend to be positioned within visible area
						globalX = Math.min(globalX, GameController.currentScreen.getWidth() - getWidth());
						globalY = Math.min(globalY, GameController.currentScreen.getHeight() - getHeight());
					}
				} else {
					// With no seat, the left edge sits at the screen centre and y is 0.
					globalX = GameController.currentScreen.getWidth() / 2;
				}
				setPosition((int) globalX, (int) globalY);
				// For seat 0 in GAMEID_PHOM_MB, the computed y is replaced by a fixed offset below
				// the avatar's y: two margins on small viewports and one margin otherwise.
				if (GameController.getCurrentGameType() == GameId.GAMEID_PHOM_MB && seatIndex == 0) {
					AvatarView avatarView = GameController.currentScreen.getSeatByPlayerId(0);
					if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
						setY(avatarView.getY() - ScreenMetrics.margin * 2);
					} else {
						setY(avatarView.getY() - ScreenMetrics.margin);
					}
				}
			}
		}
	}

	/**
	 * Attaches a new bubble. It cancels any running fade and restores full opacity.
	 * overrideTopMostLayer puts the bubble on the screen in front of everything, and otherwise in
	 * topLayer. It then schedules a 0.14 s fade and removal after 3 s.
	 */
	private void attachToStage(boolean overrideTopMostLayer) {
		if (( GameController.currentScreen != null )) {
			clearActions();

			getColor().a = 1.0f;
			if (overrideTopMostLayer) {
				GameController.currentScreen.addActor(this);
				this.toFront();
			} else {
				GameController.currentScreen.topLayer.addActor(this);
			}

			addAction(Actions.delay(3.0f, Actions.sequence(Actions.fadeOut(0.14f), Actions.removeActor())));
		}

	}

	public void showMessage(final String message, boolean overrideTopMostLayer) {
		// The animated swap runs only when the bubble is on stage with text. Otherwise, for a
		// first message or after removal, the bubble is laid out and attached afresh.
		if (hasParent() && !Utils.isEmpty(label.getText().toString())) {
			float extraTime = 0f;
			for (final Action action : getActions()) {
				// extraTime becomes the largest getTime() among this bubble's top-level
				// DelayActions. These are the removal timers set by attachToStage or by a previous
				// swap.
				extraTime = action != null && action instanceof DelayAction ? Math.max(extraTime, ((DelayAction) action).getTime()) : extraTime;
			}

			// Clearing actions cancels the pending fade and removal, so the bubble stays up during
			// the swap.
			clearActions();
			getColor().a = 1.0f;

			// Adding the bubble again moves it to the chosen parent and takes it out of its
			// current one.
			if (overrideTopMostLayer) {
				( GameController.currentScreen ).addActor(this);
				this.toFront();
			} else {
				GameController.currentScreen.topLayer.addActor(this);
			}

			// remove current message
			label.addAction(Actions.sequence(Actions.delay(extraTime), Actions.parallel(Actions.fadeOut(0.14f), Actions.moveTo(label.getX(), getHeight(), 0.14f)),
					new SetMessageAction(this, message), Actions.parallel(Actions.alpha(1, 0.14f),
							Actions.moveTo((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2, 0.14f))));

			// After extraTime, the old text fades and slides to the top edge in 0.14 s.
			// SetMessageAction then relays out the bubble and drops the label below it, and the
			// label fades in while sliding to the centre. The bubble is removed 3.42 s after
			// extraTime, which is 3 s plus three 0.14 s steps.
			addAction(Actions.delay(extraTime + 3.42f, Actions.sequence(Actions.parallel(Actions.fadeOut(0.14f)), Actions.removeActor())));
		} else // init message
		{
			// Stops any half-finished swap on the label, which may have left it mid-fade, and
			// makes it opaque again.
			this.label.clearActions();
			this.label.getColor().a = 1.0f;
			setMessage(message);
			attachToStage(overrideTopMostLayer);
		}
	}

}
