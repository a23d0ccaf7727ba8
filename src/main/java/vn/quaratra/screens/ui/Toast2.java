package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;

/**
 * A short message over the current screen that fades out by itself. setDuration (used by ToastUtil)
 * and show put it on the current screen: for that many seconds, or until tapped when the time is
 * negative. Without setStyle it uses the toast background and the common font; without setBounds
 * it sits centered in the lower part of the screen.
 */
public class Toast2 extends Table {
	private static final float FADE_TIME = 0.3f;

	private final Label label;
	private float right = -1;
	private float bottom = -1;
	private float maxWidth = -1;

	public Toast2() {
		label = new Label("", new LabelStyle(GameController.game.assets.font, Color.WHITE));
		label.setAlignment(Align.center);
		setBackground(GameController.game.assets.toastBackground);
		add(label).pad(ScreenMetrics.margin);
		setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
	}

	public void setText(String text) {
		label.setText(text);
		fit();
	}

	public void setMessage(String message) {
		setText(message);
	}

	public void setStyle(Drawable background, BitmapFont font) {
		setBackground(background);
		LabelStyle style = new LabelStyle(label.getStyle());
		style.font = font;
		label.setStyle(style);
		fit();
	}

	/** Right edge at x, bottom at y, and at most maxWidth wide (longer text wraps). */
	public void setBounds(float x, float y, float maxWidth) {
		this.right = x;
		this.bottom = y;
		this.maxWidth = maxWidth;
		fit();
	}

	/** Shows the toast for the given seconds; a negative time keeps it until it is tapped. */
	public void setDuration(float seconds) {
		show(seconds);
	}

	public void show(float seconds) {
		Stage stage = GameController.game.getStage();
		if (stage == null) {
			return;
		}
		fit();
		clearActions();
		getColor().a = 0;
		stage.addActor(this);
		toFront();
		if (seconds < 0) {
			addAction(Actions.fadeIn(FADE_TIME));
		} else {
			addAction(Actions.sequence(Actions.fadeIn(FADE_TIME), Actions.delay(seconds),
					Actions.fadeOut(FADE_TIME), Actions.removeActor()));
		}
	}

	public void hide() {
		clearActions();
		addAction(Actions.sequence(Actions.fadeOut(FADE_TIME), Actions.removeActor()));
	}

	private void fit() {
		Stage stage = GameController.game.getStage();
		float stageWidth = stage != null ? stage.getWidth() : 0;
		float limit = maxWidth > 0 ? maxWidth : stageWidth * 3 / 4;
		label.setWrap(false);
		// the width a former call fixed goes back to the text's own (fit runs on every setter)
		getCell(label).width(Value.prefWidth);
		invalidateHierarchy();
		pack();
		if (limit > 0 && getWidth() > limit) {
			label.setWrap(true);
			getCell(label).width(limit - getPadLeft() - getPadRight() - ScreenMetrics.margin * 2);
			invalidateHierarchy();
			pack();
			// again, now that the label has its width: its wrapped height
			pack();
		}
		if (right >= 0) {
			setPosition(right - getWidth(), bottom);
		} else if (stage != null) {
			setPosition((stageWidth - getWidth()) / 2, stage.getHeight() / 5);
		}
	}
}
