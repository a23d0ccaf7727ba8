/*
 * Builds a pulsing frame holding a circular progress arc, a centred icon and a timer label. In the
 * GAMEID_GIAI_DAU_CO_UP game type it adds a looping glow badge; in other types it adds a spark
 * particle effect, but only if that asset is loaded. layoutWidgets sizes the group to the frame
 * and centres the arc on the point given by the frame drawable's left width and bottom height.
 * setTimes starts the arc and the timer and then lays everything out again. setListener hands a
 * callback to the arc.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.ArcCountdown;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.ParticleActor2;
import vn.quaratra.screens.ui.TimerLabel;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class CountdownWidget extends ClipGroup {
    private Image frame = new Image(GameController.game.assets.frameDrawable);
    private ArcCountdown progressBar;
    private Image icon;
    private TimerLabel timerLabel;
    private AnimatedActor badge;
    private ParticleActor2 effect;

    public CountdownWidget() {
        // The scale origin is the frame drawable's left/bottom inset point, the same point the arc
        // is centred on, so the pulse grows from there.
        frame.setOrigin(frame.getDrawable().getLeftWidth(), frame.getDrawable().getBottomHeight());
        // The scale goes up by 0.02 and back down by 0.02 in steps of 0.12 s, so it returns to its
        // start every 0.24 s.
        frame.addAction(Actions.forever(Actions.sequence(
                Actions.scaleBy(.02f, .02f, .12f),
                Actions.scaleBy(-.02f, -.02f, .12f)
        )));
        addActor(frame);

        progressBar = new ArcCountdown();
        addActor(progressBar);

        icon = new Image(GameController.game.assets.iconDrawable);
        addActor(icon);

        // Stages 320 units tall or less use the small font.
        if(GameController.game.getStage().getHeight()<=320){
            timerLabel = new TimerLabel(new Label.LabelStyle(GameController.game.assets.smallFont, Color.WHITE));
        }else {
            timerLabel = new TimerLabel(new Label.LabelStyle(GameController.game.assets.font, Color.WHITE));
        }
        addActor(timerLabel);

        // The badge is always built and animated, and its position is always computed, but it is
        // added only in the GAMEID_GIAI_DAU_CO_UP type.
        badge = new AnimatedActor(GameController.game.assets.glowFrames, .2f);
        badge.loop();
        badge.addAction(ActionEffects.wobbleAction(2, 2, .04f));
        if(GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP)
            addActor(badge);

        // effect stays null when sparkEffect is missing. When it exists it is started even in the
        // type where it is not added.
        if (GameController.game.assets.sparkEffect!=null) {
            effect = new ParticleActor2(GameController.game.assets.sparkEffect);
            effect.start();
            if(GameController.getCurrentGameType() != GameId.GAMEID_GIAI_DAU_CO_UP)
                addActor(effect);
        }

        layoutWidgets();
    }

    public TimerLabel getTimerLabel() {
        return timerLabel;
    }

    private void layoutWidgets() {
        float width = frame.getWidth();
        float height = frame.getHeight();

        setSize(width, height);
        float cx = frame.getDrawable().getLeftWidth();
        float cy = frame.getDrawable().getBottomHeight();
        setOrigin(cx, cy);



        // The arc is the icon size plus the border on each side. For example, a 60x60 icon with
        // border 3 gives a 66x66 arc centred on (cx, cy).
        int border = AbstractScreen.VIEWPORT_HEIGHT <= 480 ? 2 : 3;

        progressBar.setSize(icon.getWidth() + 2 * border, icon.getHeight() + 2 * border);
        progressBar.setPosition(cx - progressBar.getWidth() / 2, cy - progressBar.getHeight() / 2);

        // px and py are the arc's centre, which works out to (cx, cy).
        float px = progressBar.getX() + progressBar.getWidth() / 2f;
        float py = progressBar.getY() + progressBar.getHeight() / 2f;

        icon.setPosition(px - icon.getWidth() / 2, py - icon.getHeight() / 2);
        // The label is centred using its width at this moment; the layout call in setTimes centres
        // it again after times are set.
        timerLabel.setPosition(progressBar.getX() + (progressBar.getWidth() - timerLabel.getWidth()) / 2, py - timerLabel.getHeight() / 2);

        float dim = badge.getWidth();
        // The badge hangs off the top-left corner. Three quarters of its width lie left of the
        // frame, shifted right by 6 scaled units, and a quarter of its height rises above the
        // frame.
        badge.setPosition(-dim * 3f / 4f + 6 * ScreenMetrics.scaleFactor, height - badge.getHeight() * 3 / 4f);

        // The effect is placed only when it was built, since sparkEffect may not be loaded.
        if (effect != null)
            effect.setPosition(frame.getX() + 4, frame.getY() + frame.getHeight() - 4);
    }

    public void setTimes(long remaining, long total) {
        // If remaining or total is zero or negative, the arc and timer are left as they are and
        // only the layout runs.
        if (remaining > 0 && total > 0) {
            // The arc gets the values divided by 1000 and truncated, so 90500 becomes 90. The
            // timer label gets the raw values.
            progressBar.start(remaining / 1000, total / 1000);
            // The duration goes first, as setTime keeps the time within the duration already set.
            timerLabel.setDuration(total);
            timerLabel.setTime(remaining);
            timerLabel.start();
        }

        layoutWidgets();
    }

    public void setListener(ActionCallback listener) {
        // The callback is stored on the arc, which decides when to call it.
        progressBar.listener = listener;
    }
}
