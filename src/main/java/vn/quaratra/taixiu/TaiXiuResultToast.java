/*
 * Floating toast that shows a winner's name and a "+amount" win, animates it up the screen and
 * then flies it to a given slot. Successive toasts are staggered across the left or the right side
 * using static slot offsets shared by every instance. show() positions the toast, sets its texts
 * and colours, then runs one action sequence: fade in while rising, rise further while the labels
 * fade out, fly to the slot, then hide and notify the callback.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class TaiXiuResultToast extends ClipGroup 
{
	/**
	 * -1 marks a side that has not been used yet; the first toast on that side starts from a
	 * random slot.
	 */
	private static float slotXLeft = -1;
	private static float slotYLeft = -1;
	private static float slotXRight = -1;
	private static float slotYRight = -1;

	
	private Image normalIcon = new Image(GameController.game.assets.normalIcon);
	private Image highlightIcon;
	Label titleLabel;
	Label amountLabel;
	
	public TaiXiuResultToast()
	{
		normalIcon.setScale(0.8f);
		addActor(normalIcon);
		highlightIcon = new Image(GameController.game.assets.highlightIcon);
		addActor(highlightIcon);
		titleLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE, "00:00", Align.right);
		titleLabel.setColor(new Color(0xFFC700FF));
		titleLabel.setFontScale(0.8f);
		titleLabel.setEllipsis(true);
		titleLabel.setWidth(AbstractScreen.VIEWPORT_WIDTH / 8);
		
		amountLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE, "00:00", Align.right);
		amountLabel.setFontScale(0.8f);
		
		titleLabel.setPosition(0, highlightIcon.getHeight());
		amountLabel.setPosition(highlightIcon.getWidth(), 0);
		
		addActor(titleLabel);
		addActor(amountLabel);
	}
	
	public void show(Vector2 slot, final float hideToY, String username, long amount, int isFast, int type, final ActionCallback callback)
	{
		// Only isFast == 1 shows the highlight icon; every other value shows the normal one.
		highlightIcon.setVisible(isFast == 1);
		normalIcon.setVisible(isFast != 1);
		float availableHeight = hideToY - titleLabel.getHeight() - amountLabel.getHeight();
		
		// successive toasts are spread over the left or the right side
		float targetX, targetY;
		if(type == 0)
		{
			int baseX = AbstractScreen.VIEWPORT_WIDTH/8;
			if (slotXLeft == -1)
			{
				slotXLeft = MathUtils.random(AbstractScreen.VIEWPORT_WIDTH/4);
				slotYLeft = MathUtils.random(AbstractScreen.VIEWPORT_HEIGHT/20);
			}
			else
			{
				// Steps right by a tenth of the width, wrapping within three eighths; e.g. width
				// 800 gives a step of 80 and a wrap at 300, so 250 becomes 30 and targetX becomes
				// 100 + 30.
				slotXLeft += AbstractScreen.VIEWPORT_WIDTH/10;
				slotXLeft %= AbstractScreen.VIEWPORT_WIDTH*3/8;
				// The left side steps y by a fortieth of the height and wraps at a twentieth, so
				// with a height of 480 y cycles between offsets 12 apart.
				slotYLeft += AbstractScreen.VIEWPORT_HEIGHT/40;
				slotYLeft %= AbstractScreen.VIEWPORT_HEIGHT/20;
			}
			targetY = slotYLeft - AbstractScreen.VIEWPORT_HEIGHT/30;
			targetX = (int)(baseX + slotXLeft);
		}
		else
		{
			int baseX = AbstractScreen.VIEWPORT_WIDTH*5/8;
			if (slotXRight == -1)
			{
				slotXRight = MathUtils.random(AbstractScreen.VIEWPORT_WIDTH/4);
				slotYRight = MathUtils.random(AbstractScreen.VIEWPORT_HEIGHT/10);
			}
			else
			{
				slotXRight += AbstractScreen.VIEWPORT_WIDTH/10;
				slotXRight %= AbstractScreen.VIEWPORT_WIDTH*3/8;
				// The right side uses a larger vertical band than the left: it steps by a
				// thirtieth of the height and wraps at a tenth.
				slotYRight += AbstractScreen.VIEWPORT_HEIGHT/30;
				slotYRight %= AbstractScreen.VIEWPORT_HEIGHT/10;
			}
			targetY = slotYRight - AbstractScreen.VIEWPORT_HEIGHT/30;
			targetX = (int)(baseX + slotXRight);
		}

		setPosition(targetX,targetY);
		
		titleLabel.clearActions();
		amountLabel.clearActions();
		
		titleLabel.setText(username);
		amountLabel.setText("+" + TextUtils2.formatWithDots(amount));
		
		titleLabel.pack();
		amountLabel.pack();
		
		// Both labels are right-aligned against the icon: the amount ends at the toast's origin,
		// and the title ends at the icon's right edge, sitting just above it.
		titleLabel.setPosition(-titleLabel.getWidth() + highlightIcon.getWidth(), highlightIcon.getHeight());
		amountLabel.setPosition(-amountLabel.getWidth(), 0);
		
		if (type == 0)
		{
			amountLabel.setColor(RoadmapWidget.bigResultColor);
		}
		else
		{
			amountLabel.setColor(RoadmapWidget.smallResultColor);
		}
		
		titleLabel.getColor().a = 1;
		amountLabel.getColor().a = 1;
		highlightIcon.getColor().a = 1;
		normalIcon.getColor().a = 1;
		setVisible(true);
		
		ResultHideAction resultHideAction = new ResultHideAction(this, callback);
		FadeOutAction fadeOutAction = new FadeOutAction(this);
		
		// Total run is 3.5 s: 1 s rising to targetY plus half of availableHeight while fading in,
		// then 1.5 s moving to y = availableHeight while the labels finish fading, then 1 s flying
		// to the slot before the toast is hidden and the callback fires.
		getColor().a = 0;
		ParallelAction moveUpAction = new ParallelAction(Actions.moveTo(targetX,targetY + availableHeight/2f,1), Actions.fadeIn(1f));
		ParallelAction fadeOutHugeAction = new ParallelAction(Actions.moveTo(targetX ,availableHeight,1.5f), fadeOutAction);
		addAction(new SequenceAction(moveUpAction, fadeOutHugeAction, Actions.moveTo(slot.x, slot.y, 1f, Interpolation.pow4Out), resultHideAction));
	}
}
