/*
 * One row of the tournament ranking list. It holds a table of rank, name, points, wins, losses and
 * draws as wide as the viewport, plus medal images that replace the rank text for places 1 to 3.
 * initViews builds the labels with header texts and lays out the table once. bind then fills the
 * labels from a UserRanking and picks the medal, rank text and colours. Because RankingAdapter
 * reuses rows, bind removes all medals first and applyRowStyle restores the normal colours after a
 * gray row.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.tournament.UserRanking;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class RankingRow extends ClipGroup {
    /**
     * Three margins high. The table is placed at half this height.
     */
    private static final int ROW_HEIGHT = ScreenMetrics.margin * 3;

    private Table table;
    private Label rankLabel;
    private Label nameLabel;
    private Label pointLabel;
    private Label winLabel;
    private Label loseLabel;
    private Label drawLabel;
    private ImageButton goldMedal;
    private ImageButton silverMedal;
    private ImageButton bronzeMedal;

    public RankingRow() {
        initViews();
    }

    private void initViews() {
        BitmapFont font = GameController.game.assets.font;

        rankLabel = UiFactory.createLabel(font, MessageText.getText(270));
        nameLabel = UiFactory.createLabel(font, MessageText.getText(861));
        pointLabel = UiFactory.createLabel(font, MessageText.getText(1127));
        winLabel = UiFactory.createLabel(font, MessageText.getText(396));
        loseLabel = UiFactory.createLabel(font, MessageText.getText(193));
        drawLabel = UiFactory.createLabel(font, MessageText.getText(93));

        goldMedal = UiFactory.createImageButton(GameController.game.assets.goldMedal, null);
        silverMedal = UiFactory.createImageButton(GameController.game.assets.silverMedal, null);
        bronzeMedal = UiFactory.createImageButton(GameController.game.assets.bronzeMedal, null);

        nameLabel.setAlignment(Align.left);
        pointLabel.setAlignment(Align.right);
        winLabel.setAlignment(Align.right);
        loseLabel.setAlignment(Align.right);
        drawLabel.setAlignment(Align.right);

        table = new Table();
        // The row's size is set only later, by applyRowStyle, so the table height is a fraction of
        // whatever height the row has at this point.
        table.setSize(AbstractScreen.VIEWPORT_WIDTH, getHeight() * 0.07f);
        table.setPosition(0, ROW_HEIGHT / 2);
        // Cells align to the left and bottom and stretch to the table height.
        table.left().bottom();
        table.defaults().expandY().fillY();

        nameLabel.setWrap(true);
        nameLabel.setEllipsis(true);

        // Column widths are the table width divided by 7, 5, 7.2, 5.5, 7 and 7.3. Name and points
        // get half a margin of left padding. Example: a width of 700 gives 100 for rank and 140
        // for name.
        table.add(rankLabel).width(table.getWidth() / 7);
        table.add(nameLabel).width(table.getWidth() / 5).padLeft(ScreenMetrics.margin / 2);
        table.add(pointLabel).width(table.getWidth() / 7.2f).padLeft(ScreenMetrics.margin / 2);
        table.add(winLabel).width(table.getWidth() / 5.5f);
        table.add(loseLabel).width(table.getWidth() / 7);
        table.add(drawLabel).width(table.getWidth() / 7.3f);

        addActor(table);

        applyRowStyle();
    }

    public void bind(UserRanking ranking) {
        super.setUserObject(ranking);

        // Removing all three first means a reused row cannot keep the medal from its previous
        // ranking. remove does nothing for a medal that has no parent.
        goldMedal.remove();
        silverMedal.remove();
        bronzeMedal.remove();

        // Places 1 to 3 clear the rank text and centre their medal in the first column at the rank
        // x plus width/7/2 minus half the medal width. With width 700 and a 40-wide medal, that is
        // rank x + 30.
        if(ranking.index == 1 ) {
            applyRowStyle();
            rankLabel.setText(null);
            this.addActor(goldMedal);
            goldMedal.setPosition(rankLabel.getX() + table.getWidth() / 7 / 2 - goldMedal.getWidth() / 2, 0);
        } else if (ranking.index == 2) {
            applyRowStyle();
            rankLabel.setText(null);
            this.addActor(silverMedal);
            silverMedal.setPosition(rankLabel.getX() + table.getWidth() / 7 / 2 - silverMedal.getWidth() / 2, 0);
        } else if (ranking.index == 3) {
            applyRowStyle();
            rankLabel.setText(null);
            this.addActor(bronzeMedal);
            bronzeMedal.setPosition(rankLabel.getX() + table.getWidth() / 7 / 2 - bronzeMedal.getWidth() / 2, 0);
        } else if (ranking.index == 1000) {
            rankLabel.setText("?");
            rankLabel.setColor(Color.GRAY);
            nameLabel.setColor(Color.GRAY);
            pointLabel.setColor(Color.GRAY);
            winLabel.setColor(Color.GRAY);
            loseLabel.setColor(Color.GRAY);
            drawLabel.setColor(Color.GRAY);
        } else if (ranking.index == -1) {
            rankLabel.setText("?");
            rankLabel.setColor(Color.GRAY);
            nameLabel.setColor(Color.GRAY);
            pointLabel.setColor(Color.GRAY);
            winLabel.setColor(Color.GRAY);
            loseLabel.setColor(Color.GRAY);
            drawLabel.setColor(Color.GRAY);
        } else{
            applyRowStyle();
            // toString is called on index and on the counts below, so a null value in the ranking
            // throws.
            rankLabel.setText(ranking.index.toString());
        }
        nameLabel.setText(ranking.username);
        pointLabel.setText(ranking.point.toString());
        winLabel.setText(ranking.won.toString());
        loseLabel.setText(ranking.lose.toString());
        drawLabel.setText(ranking.draw.toString());
    }

    /**
     * Sets the full viewport width and ROW_HEIGHT, makes rank and points yellow and the other
     * labels white.
     */
    private void applyRowStyle() {
        setSize(AbstractScreen.VIEWPORT_WIDTH, ROW_HEIGHT);
        rankLabel.setColor(Color.YELLOW);
        pointLabel.setColor(Color.YELLOW);
        nameLabel.setColor(Color.WHITE);
        winLabel.setColor(Color.WHITE);
        loseLabel.setColor(Color.WHITE);
        drawLabel.setColor(Color.WHITE);
    }
}
