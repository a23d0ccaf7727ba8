/*
 * Row widget for a match the player holds tickets on, built like MatchView but from a MyMatch,
 * whose getMatch supplies the schedule, score and ticket counts. setMatch binds the data, has both
 * result cards update their layout, then calls layoutChildren, which sizes the row from the card
 * heights and the static cellWidth. draw recomputes the countdown each frame and recentres the
 * button as its text width changes. Taps on either card go to MyMatchTapListener.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.cuocchaua.MyMatch;

import java.text.SimpleDateFormat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class MyMatchView extends ClipGroup {
    /**
     * Shared by every instance and set through setCellWidth; only the width argument is kept.
     */
    private static int cellWidth;

    public static void setCellWidth(int cellHeight, int cellWidth, int numberOfColumns) {
        MyMatchView.cellWidth = cellWidth;
    }

    /**
     * Millis when setMatch ran; draw ages the down time by the time elapsed since then.
     */
    private long startTime;

    public MyMatchView() {
        ownerView = new MatchResultCard(MatchResultCard.Side2.OWNER);
        // gestureListener is initialised as a field before this constructor body runs, so it is
        // non-null here.
        ownerView.addListener(gestureListener);

        visitorView = new MatchResultCard(MatchResultCard.Side2.VISITOR);
        visitorView.addListener(gestureListener);

        logoImage = new Image(GameController.game.assets.placeholderRegion);
        // Hidden, but still added and sized so its bounds can anchor the middle column's layout.
        logoImage.setVisible(false);

        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
        style.font = GameController.game.assets.defaultFont;
        style.imageUp = GameController.game.assets.imageUp;
        style.up = GameController.game.assets.countdownUp;

        countdownButton = new ImageTextButton("0", style);
        countdownButton.setTouchable(Touchable.disabled);

        scoreLabel = UiFactory.createLabel(GameController.game.assets.scoreFont, Color.WHITE, "0 - 0");

        dateLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "00:00 1/1");

        ImageTextButton.ImageTextButtonStyle style1 = new ImageTextButton.ImageTextButtonStyle();
        style1.font = GameController.game.assets.smallFont;
        style1.up = GameController.game.assets.homeUp;
        homeButton = new ImageTextButton("6", style1);
        homeButton.setTouchable(Touchable.disabled);
        homeButton.getLabel().setEllipsis(true);

        ImageTextButton.ImageTextButtonStyle style2 = new ImageTextButton.ImageTextButtonStyle();
        style2.font = GameController.game.assets.smallFont;
        style2.up = GameController.game.assets.awayUp;
        awayButton = new ImageTextButton("6", style2);
        awayButton.setTouchable(Touchable.disabled);

        awayButton.getLabel().setEllipsis(true);

        addActor(ownerView);
        addActor(visitorView);
        addActor(logoImage);
        addActor(countdownButton);
        addActor(scoreLabel);
        addActor(dateLabel);
        addActor(homeButton);
        addActor(awayButton);
    }

    public void setMatch(MyMatch match) {
        setUserObject(match);
        if (match != null) {
            ownerView.setMatch(match);
            visitorView.setMatch(match);

            startTime = TimeUtils.millis();

            // The stored goals are shown only once the down time is zero or below.
            if (match.getMatch().getDownTime() > 0) { // Chua tran dau
                scoreLabel.setText("0 - 0");
            } else {
                scoreLabel.setText(match.getMatch().getOwnerGoals() + " - " + match.getMatch().getVisitorGoals());
            }

            SimpleDateFormat sdf2;
            sdf2 = new SimpleDateFormat("HH:mm:ss");
            // This pattern replaces the one above before any formatting; no time zone is set, so
            // the device default zone applies.
            sdf2 = new SimpleDateFormat("HH:mm d/M");
            dateLabel.setText(sdf2.format(match.getMatch().getTime()));

            // Both counts use message 1004 whatever the number.
            homeButton.setText(TextUtils2.formatWithDots(match.getMatch().getOwnerTickets()) + " " + MessageText.getText(1004));
            awayButton.setText(TextUtils2.formatWithDots(match.getMatch().getVisitorTickets()) + " " + MessageText.getText(1004));

            float homePercent;
            float totalTickets = (float) (match.getMatch().getOwnerTickets() + match.getMatch().getVisitorTickets());
            // Zero total tickets falls back to an even split instead of dividing by zero. Example:
            // 0 home and 40 away give 0, so home gets its preferred width and away the remainder
            // of cellWidth.
            homePercent = totalTickets > 0 ? (float) (match.getMatch().getOwnerTickets()) / totalTickets : 0.5f;

            if (homePercent < 0.5f) {
                homeButton.setWidth(Math.max(homePercent * cellWidth, homeButton.getPrefWidth()));
                awayButton.setWidth(cellWidth - homeButton.getWidth());
            } else {
                awayButton.setWidth(Math.max((1f - homePercent) * cellWidth, awayButton.getPrefWidth()));
                homeButton.setWidth(cellWidth - awayButton.getWidth());
            }
        }
        // Cards must recompute their size before layoutChildren reads their heights; this runs
        // even for a null match.
        ownerView.updateLayout();
        visitorView.updateLayout();

        layoutChildren();
    }

    private void layoutChildren() {
        int margin = ScreenMetrics.margin;

        // Height is the taller card plus a full margin plus the ticket bar.
        setSize(cellWidth, Math.max(ownerView.getHeight(), visitorView.getHeight()) + margin
                + homeButton.getHeight());

        logoImage.setSize(cellWidth / 3 - 3 * margin, Math.max(ownerView.getHeight(), visitorView.getHeight()) + margin);

        dateLabel.pack();
        scoreLabel.pack();
        countdownButton.pack();

        // Scene2d's y axis points up, so the logo is pinned to the row's top; with cellWidth 300
        // and margin 10 it is 70 wide starting at x 115, centred in the middle third.
        logoImage.setPosition(cellWidth / 3 + 1.5f * margin, getHeight() - logoImage.getHeight());

        // Each card is vertically centred within the logo's height rather than bottom-aligned to
        // it.
        ownerView.setPosition(margin / 2, logoImage.getY() + (logoImage.getHeight() - ownerView.getHeight()) / 2);
        visitorView.setPosition(cellWidth - margin / 2 - visitorView.getWidth(), logoImage.getY() + (logoImage.getHeight() - visitorView.getHeight()) / 2);

        if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
            // phones in portrait
        }
        float percentW = 1f;
        countdownButton.setWidth(countdownButton.getWidth() * percentW);
        // Centred using getPrefWidth after pack, so it follows the text's preferred width.
        countdownButton.setPosition((cellWidth - countdownButton.getPrefWidth()) / 2, getHeight() - margin / 2 - countdownButton.getHeight());

        dateLabel.setPosition((cellWidth - dateLabel.getWidth()) / 2, logoImage.getY() + margin / 2);
        scoreLabel.setPosition((cellWidth - scoreLabel.getWidth()) / 2, logoImage.getY() + (logoImage.getHeight() - scoreLabel.getHeight()) / 2 - 7);

        // The bar's top rises half a margin above the logo's bottom edge.
        homeButton.setPosition(0, (logoImage.getY() - homeButton.getHeight()) + margin / 2);
        awayButton.setPosition(homeButton.getX() + homeButton.getWidth(), homeButton.getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (getUserObject() != null) {
            // Remaining time is the down time less the millis since setMatch: down time 90000 with
            // 30000 elapsed leaves 60000.
            long t = ((MyMatch) getUserObject()).getMatch().getDownTime() - TimeUtils.millis() + startTime;

            // Both branches relayout, repack and recentre because the new text changes the
            // button's width; otherwise it would stay centred for the previous text.
            if (t <= 0) {
                countdownButton.setText(MessageText.getText(1005));
                countdownButton.layout();
                countdownButton.pack();
                countdownButton.setPosition((cellWidth - countdownButton.getPrefWidth()) / 2, getHeight() - ScreenMetrics.margin / 2 - countdownButton.getHeight());
            } else {
                countdownButton.setText(TextUtils2.formatDuration(t));
                countdownButton.layout();
                countdownButton.pack();
                countdownButton.setPosition((cellWidth - countdownButton.getPrefWidth()) / 2, getHeight() - ScreenMetrics.margin / 2 - countdownButton.getHeight());

            }
        }
    }

    /**
     * One listener serves both cards; it finds the tapped card through the event's listener actor.
     */
    ActorGestureListener gestureListener = new MyMatchTapListener(this);

    private MatchResultCard ownerView;
    private MatchResultCard visitorView;
    private Image logoImage;
    private ImageTextButton countdownButton;
    private Label scoreLabel;
    private Label dateLabel;
    private ImageTextButton homeButton;
    private ImageTextButton awayButton;
}
