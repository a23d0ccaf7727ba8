/*
 * A clipped panel that shows one side of a tournament match. It has an avatar, team name, score
 * and draw label, or a centred message label when that side has no team. The constructor builds
 * the actors and lays them out once from the static panelWidth and unit. setSizes therefore
 * affects only panels created after it is called. bind fills the actors from a Match and sets what
 * is visible from the side, the team and the match status. Tapping the avatar requests that team's
 * profile through teamId.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.cuocchaua.Match;
import iwin.vn.json.message.cuocchaua.Team;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.AbstractScreen;

public class MatchPanel extends ClipGroup {
    /**
     * The default is a third of the viewport width minus a third of the button height.
     * layoutActors uses a third of this value, plus padding, as the panel width.
     */
    public static int panelWidth = AbstractScreen.VIEWPORT_WIDTH / 3 - ScreenMetrics.buttonHeight / 3;
    /**
     * 0 until setSizes runs, which would give the panel and avatar zero height.
     */
    public static int unit = 0;
    public enum Side2 {
        LEFT,
        RIGHT
    }
    /**
     * Panels that already exist keep their layout, because layoutActors runs only in the
     * constructor.
     */
    public static void setSizes( int width, int unitt ) {
        panelWidth = width;
        unit = unitt;
    }

    /**
     * Set by bind from the team shown and read by the avatar's click callback. When bind finds no
     * team, it keeps its previous value.
     */
    int teamId;
    private final ActionCallback clickListener = new MatchClickListener(this);

    /**
     * bind sets this to true for statuses 1, -2, -3 and -1, and nothing here sets it back to
     * false.
     */
    private boolean hasResult = false;

    private Side2 side;
    private CircularAvatarActor avatar;
    private Label nameLabel;
    public Label messageLabel;
    public Label drawLabel;
    private Label scoreLabel;

    public MatchPanel(Side2 side) {
        setTouchable(Touchable.enabled);

        this.side = side;

        background = new NinePatchDrawable(GameController.game.assets.backgroundPatch);

        avatar = new CircularAvatarActor(GameController.game.assets.avatarFrame.getRegion());
        // The callback is attached only to the avatar, so only taps on the avatar request a
        // profile.
        avatar.clickListener = clickListener;

        nameLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, side == Side2.LEFT ? "User Name 1" : "User Name 2");
        nameLabel.setEllipsis(true);
        nameLabel.setAlignment(Align.left);
        nameLabel.setTouchable(Touchable.disabled);

        messageLabel = UiFactory.createLabel(GameController.game.assets.font, Color.RED, MessageText.getText(1147));
        messageLabel.setAlignment(Align.center);
        messageLabel.setTouchable(Touchable.disabled);
        messageLabel.setWrap(true);
        messageLabel.setEllipsis(true);
        // Stays hidden until bind finds no team for this side.
        messageLabel.setVisible(false);

        drawLabel = UiFactory.createLabel(GameController.game.assets.font, Color.YELLOW, MessageText.getText(1149));
        drawLabel.setAlignment(Align.left);
        drawLabel.setVisible(false);
        drawLabel.setTouchable(Touchable.disabled);

        scoreLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "0");
        scoreLabel.setTouchable(Touchable.disabled);
        scoreLabel.setAlignment(Align.left);
        scoreLabel.setColor(Color.YELLOW);

        addActor(avatar);
        addActor(nameLabel);
        addActor(scoreLabel);
        addActor(messageLabel);
        addActor(drawLabel);
        layoutActors();
    }

    public void bind(Match match) {
        setUserObject(match);

        int status = match.getMatchStatus();
        // The LEFT panel shows the owner team and the RIGHT panel shows the visitor.
        Team team = side == Side2.LEFT ? match.getOwner() : match.getVisitor();
        // With no team, the name, avatar, score and draw label are hidden and only the message
        // label shows.
        boolean visible = team != null;
        nameLabel.setVisible(visible);
        avatar.setVisible(visible);
        scoreLabel.setVisible(visible);
        drawLabel.setVisible(visible);
        messageLabel.setVisible(!visible);

        // Statuses 1 and -2 show text 1147, -3 shows 1153 and -1 shows 1148. Status 0 and any
        // other value keep the previous message text.
        if(status == 1) {
            messageLabel.setText(MessageText.getText(1147));
            hasResult = true;
        }else if(status == -2) {
            messageLabel.setText(MessageText.getText(1147));
            hasResult = true;
        }else if(status == -3) {
            messageLabel.setText(MessageText.getText(1153));
            hasResult = true;
        }else if(status == -1) {
            messageLabel.setText(MessageText.getText(1148));
            hasResult = true;
        }

        if(visible) {
            nameLabel.setText(team.getName());
            avatar.setAvatar(team.getName(), -1);
            teamId = team.getId();
            // Integer.toString unboxes the goal count, so a null count throws here.
            Integer score = side == Side2.LEFT ? match.getOwnerGoals() : match.getVisitorGoals();
            String content = Integer.toString(score);
            scoreLabel.setText(content);
            // A score of 0 or less is red and a positive score is yellow. Both branches hide the
            // draw label, which the check below may show again.
            if(score <= 0) {
                scoreLabel.setColor(Color.RED);
                drawLabel.setVisible(false);
            } else {
                scoreLabel.setColor(Color.YELLOW);
                drawLabel.setVisible(false);
            }
            // && binds tighter than ||, so this matches the owner side with no visitor in any
            // status, or the visitor side with no owner and status -2. Either case shows text 1149
            // in yellow.
            if ((team == match.getOwner()) && match.getVisitor() == null || ((team == match.getVisitor()) && match.getOwner() == null && status == -2)) {
                drawLabel.setColor(Color.YELLOW);
                drawLabel.setText(MessageText.getText(1149));
                drawLabel.setVisible(true);
            } else if((team == match.getOwner()) && match.getVisitor() == null || ((team == match.getVisitor()) && match.getOwner() == null && status == -1)){
                drawLabel.setVisible(false);
            }
        }
        // Status -3 always ends with the draw label hidden, overriding the checks above.
        if (status == -3) {
            drawLabel.setVisible(false);
        }
        // Status -1 hides both the draw label and the score.
        if (status == -1) {
            drawLabel.setVisible(false);
            scoreLabel.setVisible(false);
        }
        // Status 0 hides the message and the score. A side with no team then shows nothing, and a
        // side with a team keeps its name, avatar and draw label.
        if (status == 0) {
            messageLabel.setVisible(false);
            scoreLabel.setVisible(false);
        }
    }

    private void layoutActors() {
        // Offsets come from the shared margin. The width padding is three margins, or two when the
        // viewport is 320 or less high.
        int t = ScreenMetrics.margin;
        int x = t * 3;
        if(AbstractScreen.VIEWPORT_HEIGHT<=320){
            x = t*2;
        }
        // Both branches set the same size: the padding plus a third of panelWidth wide and 0.85
        // unit high. Example: margin 10, panelWidth 300 and unit 100 give 130 by 85.
        if(GameController.game.getStage().getHeight()<=320){
            setSize(x+panelWidth/3, unit*0.85f);
        }else{
            setSize(x+panelWidth/3, unit*0.85f);
        }
        // Stages 320 or less high get a 0.5-unit avatar with a 1 px border; taller stages get 0.7
        // unit with a 3 px border.
        if(GameController.game.getStage().getHeight()<=320){
            avatar.setSize(unit*0.5f,unit*0.5f);
            avatar.setBorderWidth(1f);
        }else{
            avatar.setSize(unit*0.7f, unit*0.7f);
            avatar.setBorderWidth(3f);
        }

        // On the LEFT the avatar sits one margin from the left edge; on the RIGHT it sits one
        // margin from the right edge of the width just set.
        float avatarX = side == Side2.LEFT ? t : getWidth() - avatar.getWidth() - t;
        if(GameController.game.getStage().getHeight()<=320){
            avatar.setPosition(avatarX, unit * 0.2f);
        }else{
            avatar.setPosition(avatarX, unit * 0.08f);
        }


        // The width is a third of panelWidth minus a margin and the avatar width. With 300, 10 and
        // 70 that leaves 20.
        nameLabel.setWidth( panelWidth/ 3 - t - avatar.getWidth());

        // On the LEFT the name starts one margin right of the avatar. On the RIGHT it starts at
        // the panel's x at layout time plus 10.
        float nameX = side == Side2.LEFT ? avatar.getRight() + t : getX() + 10;
        if(GameController.game.getStage().getHeight()<=320){
            // Short stages raise the name by 1.2 margins above its top-aligned position beside the
            // avatar.
            nameLabel.setPosition(nameX, avatar.getTop() - nameLabel.getHeight() + ScreenMetrics.margin * 1.2f);
        }else{
            nameLabel.setPosition(nameX, avatar.getTop() - nameLabel.getHeight());
        }

        // The message label covers the whole panel, so its centred, wrapped text sits in the
        // middle.
        messageLabel.setSize(getWidth(), getHeight());
        messageLabel.setPosition( 0, 0);
        // The score sits directly under the name and the draw label directly under the score, both
        // at nameX.
        scoreLabel.setPosition(nameX, nameLabel.getY() - scoreLabel.getHeight());
        drawLabel.setPosition(nameX, nameLabel.getY() - scoreLabel.getHeight() - drawLabel.getHeight());
        drawLabel.setWrap(true);
        drawLabel.setWidth( panelWidth/ 3 - t - avatar.getWidth());
        drawLabel.setEllipsis(true);
    }

    @Override
    protected void drawBackground(Batch batch, float parentAlpha) {
        // The background is always drawn at half alpha, whatever alpha the parent passes in.
        super.drawBackground(batch, 0.5f);
    }
}
