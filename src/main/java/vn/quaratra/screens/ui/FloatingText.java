/*
 * Pooled labels show a signed, dot-grouped money amount that floats away from a screen point.
 * obtain reuses a text from freeTexts when it can and otherwise builds a new one. showAt adds the
 * text to a group and delays its start by the number of same-kind texts still in flight. A gain
 * rises, then flies into the centre point while shrinking; a loss starts raised and drops back to
 * its start point. A RecycleAction near the end of each sequence moves the text from activeTexts
 * to freeTexts before the text is removed from the group.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.me.util.AppLog;

public class FloatingText extends CountingLabel {
	private static final String LOG_TAG = FloatingText.class.getSimpleName();

	/**
	 * activeTexts holds texts between showAt and their RecycleAction, and is used only to count
	 * the stagger. freeTexts holds texts that are ready for obtain.
	 */
	static Array<FloatingText>	activeTexts = new Array<FloatingText>();
	static Array<FloatingText>	freeTexts = new Array<FloatingText>();

	public static FloatingText obtain(int kind, long amount) {
		AppLog.info(LOG_TAG, "obtain: free size " + freeTexts.size); 
		FloatingText result = null;

		if (freeTexts.size > 0) {
			result = freeTexts.pop();
			result.kind = kind;
			result.setAmount(amount);
			// A reused text may still carry its previous animation sequence, so that sequence is
			// dropped.
			result.clearActions();
		} else {
			result = new FloatingText(kind, amount);
			AppLog.info(LOG_TAG, "obtain: new"); 
		}

		return result;
	}

	private int			kind = -1;
	private long 		amount;

	private FloatingText(int kind, long amount) {
		super("", new Label.LabelStyle(GameController.game.assets.defaultFont, Color.WHITE));
		setBlinkEnabled(false);
		setAmount(amount);
		this.kind = kind;
	}

	public void setAmount(long amount) {
		this.amount = amount;
		// A zero amount counts as a loss: it gets lossFont and no "+", while 5 gives gainFont and
		// "+5". The style is set again so the font change takes effect.
		getStyle().font = amount <= 0 ? GameController.game.assets.lossFont : GameController.game.assets.gainFont;
		setStyle(getStyle());
		setText((amount > 0? "+":"") + TextUtils2.formatWithDots(amount));
	}

	public void showAt(Group stage, float screenX, float screenY, float centerX, float centerY) {
		// The label is re-measured for its current text before the origin is taken from its size.
		invalidate();
		layout();
		pack();
		clearActions();

		stage.addActor(this);

		setTouchable(Touchable.disabled);
		setOrigin(getWidth() / 2, getHeight() / 2);
		// The label is centred on the given screen point.
		setPosition(screenX - getOriginX(), screenY - getOriginY());
		getColor().a = 0;
		setScale(1);

		AlphaAction	fadeIn = Actions.fadeIn(0.1f);
		// The target is one header height higher, clamped inside the group. For example, with
		// group height 480, label height 40, y 400 and header 100, the target y is min(440, 500) =
		// 440.
		MoveToAction moveUp = Actions.moveTo(
				Math.max(0, Math.min(stage.getWidth() - getWidth(), getX())), 
				Math.max(0, Math.min(stage.getHeight() - getHeight(), getY() + ScreenMetrics.headerHeight)),
				1.7f,
				Interpolation.exp5Out
		);
		AlphaAction fadeOut = Actions.fadeOut(0.5f);
		RecycleAction recycler = new RecycleAction(this);

		// count texts of the same kind still in flight to stagger this one
		int number = 0;
		for (FloatingText t : activeTexts) {
			if (t != null && t.kind == kind) {
				number++;
			}
		}

		AppLog.info(LOG_TAG, "có " + number + " thẳng đang bay");

		// Each earlier text of the same kind adds 2/3 s of wait. For example, three in flight give
		// a 2 s delay.
		float delayBeforeStart = number * (1.2f / 1.8f);

		if (this.amount > 0) {
			// gains fly into the target point while shrinking
			MoveToAction moveAction = Actions.moveTo(centerX - getOriginX(), centerY - getOriginY(), 0.5f, Interpolation.exp5In);
			ScaleToAction scaleAction = Actions.scaleTo(0, 0, 0.5f);
			addAction(Actions.sequence(
					Actions.delay(delayBeforeStart), 
					Actions.parallel(fadeIn, moveUp), 
					Actions.delay(0.7f), 
					Actions.parallel(fadeOut, moveAction, scaleAction),
					recycler,
					Actions.removeActor()
			));
		} else {
			// losses start raised and drop back to the start point
			setPosition(Math.max(0, Math.min(stage.getWidth() - getWidth(), getX())),
					Math.max(0, Math.min(stage.getHeight() - getHeight(), getY() + ScreenMetrics.headerHeight)));
			MoveToAction moveAction = Actions.moveTo(
					Math.max(0, Math.min(stage.getWidth() - getWidth(), getX())), 
					screenY - getOriginY(),
					1.7f, 
					Interpolation.exp5Out
			);
			addAction(Actions.sequence(
					Actions.delay(delayBeforeStart), 					
					Actions.parallel(fadeIn, moveAction),
					Actions.delay(0.7f), 
					fadeOut,
					recycler,
					Actions.removeActor()
			));
		}


		// The text starts at "0" before the amount is handed to the inherited setValue.
		setText("0");
		setValue(this.amount);

		// Removing before adding keeps a single entry per text, so calling showAt again does not
		// count it twice.
		activeTexts.removeValue(this, false);
		activeTexts.add(this);
	}

	@Override
	protected void updateText(long value) {
		setText((amount > 0? "+":"") + TextUtils2.formatWithDots(value));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// While the inherited animator runs, the text is rewritten from targetValue on each frame.
		if (animator.isRunning()) {
			updateText(targetValue);
		}
	}
}
