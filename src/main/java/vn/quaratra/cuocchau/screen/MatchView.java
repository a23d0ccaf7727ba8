/*
 * Row widget for one match: owner and visitor preview cards at the sides, countdown, score and
 * kickoff date between them, and a ticket bar below split by each side's share. setMatch binds the
 * data and calls layoutChildren, which sizes the row from the cards and the static cellWidth. draw
 * refreshes the countdown every frame from the time since setMatch. Taps on either card go through
 * OwnerTapListener, which compares against ownerView to tell the sides apart.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.cuocchaua.Match;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class MatchView extends ClipGroup {
    /**
     * Built once at class initialization from GameController.game.assets, so those nine-patches
     * must be loaded before MatchView is first used.
     */
    private static final Button.ButtonStyle buttonStyle =
            new Button.ButtonStyle(new NinePatchDrawable(GameController.game.assets.ninePatchUp),
                                   new NinePatchDrawable(GameController.game.assets.ninePatchDown),
                                   new NinePatchDrawable(GameController.game.assets.ninePatchDown));

    /**
     * Shared by every instance; set it before constructing views, because the constructor sizes
     * the cards from it.
     */
    private static int cellWidth;
    private long startTime;

    /**
     * Only the width is stored; cellHeight and numberOfColumns have no effect here.
     */
    public static void setCellWidth(int cellHeight, int cellWidth, int numberOfColumns) {
        MatchView.cellWidth = cellWidth;
    }

    public MatchView() {
        addListener(new EmptyGestureListener(this));

        ownerView = new MatchPreviewCard(MatchPreviewCard.Side2.OWNER);
        // gestureListener is a field initializer, and Java runs those before the constructor body,
        // so it is already set here.
        ownerView.addListener(gestureListener);
        visitorView = new MatchPreviewCard(MatchPreviewCard.Side2.VISITOR);
        visitorView.addListener(gestureListener);

        ownerView.setCardSize(cellWidth / 3, getHeight());
        visitorView.setCardSize(cellWidth / 3, getHeight());

        logoImage = new Image(GameController.game.assets.placeholderRegion);

        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
        style.font = GameController.game.assets.defaultFont;
        style.imageUp = GameController.game.assets.imageUp;
        style.up = GameController.game.assets.countdownUp;

        countdownButton = new ImageTextButton("0", style);
        countdownButton.setTouchable(Touchable.disabled);

        scoreLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "0 - 0");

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
        awayButton.getStyle().fontColor = Color.BLACK;

        addActor(ownerView);
        addActor(visitorView);
        addActor(countdownButton);
        addActor(scoreLabel);
        addActor(dateLabel);
        addActor(homeButton);
        addActor(awayButton);
    }

    public void setMatch(Match match) {
        setUserObject(match);
        if (match != null) {
            ownerView.setMatch(match);
            visitorView.setMatch(match);

            countdownButton.setText(TextUtils2.formatDuration(match.getDownTime()));

            startTime = TimeUtils.millis();

            // The stored goals are shown only once the down time is zero or below.
            if (match.getDownTime() > 0) { // Chua tran dau
                scoreLabel.setText("0 - 0");
            } else {
                scoreLabel.setText(match.getOwnerGoals() + " - " + match.getVisitorGoals());
            }

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm d/M");
            // Kickoff time is shown in the Asia/Saigon zone whatever the device's zone is.
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Saigon"));
            dateLabel.setText(sdf.format(match.getTime()));

            String x;
            // Message 1007 is used for counts of zero or one, 1004 for anything above one.
            x = MessageText.getText(1007);
            if (match.getOwnerTickets() > 1) {
                x = MessageText.getText(1004);
            }
            homeButton.setText(TextUtils2.formatWithDots(match.getOwnerTickets()) + " " + x);
            x = MessageText.getText(1007);
            if (match.getVisitorTickets() > 1) {
                x = MessageText.getText(1004);
            }
            awayButton.setText(TextUtils2.formatWithDots(match.getVisitorTickets()) + " " + x);

            float homePercent;
            // Both counts zero would make the float division NaN, so the split falls back to half
            // each.
            if (match.getOwnerTickets().equals(match.getVisitorTickets()) && match.getOwnerTickets() == 0) {
                homePercent = 0.5f;
            } else {
                homePercent = (float) (match.getOwnerTickets()) / (float) (match.getOwnerTickets() + match.getVisitorTickets());
            }

            // The smaller side gets its proportional width but never less than its preferred
            // width, and the other side takes the rest, so both always span cellWidth. Example: 30
            // home and 10 away tickets on 300 give 0.75, so away gets max(75, pref) and home the
            // remainder.
            if (homePercent < 0.5f) {
                homeButton.setWidth(Math.max(homePercent * cellWidth, homeButton.getPrefWidth()));
                awayButton.setWidth(cellWidth - homeButton.getWidth());
            } else {
                awayButton.setWidth(Math.max((1f - homePercent) * cellWidth, awayButton.getPrefWidth()));
                homeButton.setWidth(cellWidth - awayButton.getWidth());
            }
        }
        // Runs even for a null match, laying out whatever the children last held.
        layoutChildren();
    }

    private void layoutChildren() {
        int margin = ScreenMetrics.margin;

        // Height is the taller card plus half a margin plus the ticket bar below it.
        setSize(cellWidth,
                Math.max(ownerView.getHeight(), visitorView.getHeight()) + margin / 2
                        + homeButton.getHeight());

        // Width is a third of the cell less three margins, so the logo fits the middle third with
        // 1.5 margins of inset on each side.
        logoImage.setSize(cellWidth / 3 - 3 * margin, Math.max(ownerView.getHeight(), visitorView.getHeight()) + margin / 2);

        dateLabel.pack();
        scoreLabel.pack();
        countdownButton.pack();

        // Scene2d's y axis points up, so this pins the logo to the row's top; with cellWidth 300
        // and margin 10 it is 70 wide at x 115, centred on 150. The cards share its bottom edge.
        logoImage.setPosition(cellWidth / 3 + 1.5f * margin, getHeight() - logoImage.getHeight());
        ownerView.setPosition(margin / 2, logoImage.getY());
        visitorView.setPosition(cellWidth - margin / 2 - visitorView.getWidth(), logoImage.getY());

        float percentH = 0.8f;
        if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
            // phones in portrait
        }
        float percentW = 1f;
        countdownButton.setWidth(countdownButton.getWidth() * percentW);
        // Pack first sets the button to its preferred size; the height is then cut to 80 percent.
        countdownButton.setHeight(countdownButton.getHeight() * percentH);
        countdownButton.setPosition((cellWidth - countdownButton.getWidth()) / 2, getHeight() - countdownButton.getHeight() - margin / 2);

        dateLabel.setPosition((cellWidth - dateLabel.getWidth()) / 2, logoImage.getY() + margin / 2);
        scoreLabel.setPosition((cellWidth - scoreLabel.getWidth()) / 2, logoImage.getY() + (logoImage.getHeight() - scoreLabel.getHeight() - margin / 2) / 2);

        // The ticket bar sits directly under the logo, with the away half starting where the home
        // half ends.
        homeButton.setPosition(0, logoImage.getY() - homeButton.getHeight());
        awayButton.setPosition(homeButton.getX() + homeButton.getWidth(), homeButton.getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (getUserObject() != null) {
            // Remaining time is the down time minus the millis since setMatch: down time 60000
            // with 15000 elapsed leaves 45000.
            long t = ((Match) getUserObject()).getDownTime() - TimeUtils.millis() + startTime;

            // Once time runs out the button shows message 1005 and is repacked to fit the new
            // text.
            if (t <= 0) {
                countdownButton.setText(MessageText.getText(1005));
                countdownButton.pack();
            } else {
                countdownButton.setText(TextUtils2.formatDuration(t));
            }
        }
    }

    ActorGestureListener gestureListener = new OwnerTapListener(this);

    /**
     * Package-private so OwnerTapListener can compare the tapped card against it.
     */
    MatchPreviewCard ownerView;
    private MatchPreviewCard visitorView;

    private Image logoImage;
    private ImageTextButton countdownButton;
    private Label scoreLabel;
    private Label dateLabel;

    private ImageTextButton homeButton;
    private ImageTextButton awayButton;
}
