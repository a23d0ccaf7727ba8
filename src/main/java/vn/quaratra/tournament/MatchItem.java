/*
 * A clipped row for one match: home and away panels at the sides, a status badge, a "VS" label and
 * the kick-off time stacked in the centre, and a divider line. The static size set by
 * setDimensions is passed to MatchPanel.setSizes in init, so it must be set before the first row
 * is built. setMatch binds both panels, formats the time, maps the status code to text and colour,
 * then lays everything out again. Rows are reused by the list adapter, so each setMatch call
 * overwrites what is shown; a null match skips binding and leaves the previous text in place.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.cuocchaua.Match;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class MatchItem extends ClipGroup {
	private static int itemWidth;
	private static int itemHeight;

	private MatchPanel homeView;
	private MatchPanel awayView;
	private ImageTextButton statusButton;
	private Label vsLabel;
	private Label timeLabel;
	private ImageButton divider;
	private long lastUpdateTime;

	public static void setDimensions(int headerController, int winw, int winh) {
		itemWidth = winw;
		itemHeight = winh;
	}

	public MatchItem() {
		init();
	}

	private void init() {

		// Panel sizes are static and are read when the panels below are constructed, so this call
		// has to come first.
		MatchPanel.setSizes(itemWidth, itemHeight);

		homeView = new MatchPanel(MatchPanel.Side2.LEFT);
		awayView = new MatchPanel(MatchPanel.Side2.RIGHT);

		ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
		style.font = GameController.game.assets.mainFont;
		style.up = GameController.game.assets.matchStatusBackground;
		statusButton = new ImageTextButton("", style);
		statusButton.setTouchable(Touchable.disabled);

		vsLabel = UiFactory.createLabel(GameController.game.assets.mainFont, Color.WHITE, "VS");
		timeLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE, "00:00 1/1");

		divider = UiFactory.createImageButton(GameController.game.assets.matchDivider, null);
		addActor(homeView);
		addActor(awayView);
		addActor(statusButton);
		addActor(vsLabel);
		addActor(timeLabel);
		addActor(divider);
	}

	public void setMatch(Match match) {
		setUserObject(match);
		if (match != null) {
			homeView.bind(match);
			awayView.bind(match);

			lastUpdateTime = TimeUtils.millis();
			// Formats in the Asia/Saigon zone, so every device shows the same clock time, e.g.
			// "14:05 3/7".
			SimpleDateFormat format = new SimpleDateFormat("HH:mm d/M");
			format.setTimeZone(TimeZone.getTimeZone("Asia/Saigon"));
			String time = format.format(match.getTime());
			timeLabel.setText(time);

			// status codes as sent by the server
			switch (match.getMatchStatus()) {
			// Codes -3, -2 and 1 share text 1145; only code 0 is drawn in red, and any unlisted
			// code shows "No data".
			case -3:
				statusButton.setText(MessageText.getText(1145));
				statusButton.getLabel().setColor(ScreenMetrics.colorWhite);
				break;
			case -2:
				statusButton.setText(MessageText.getText(1145));
				statusButton.getLabel().setColor(ScreenMetrics.colorWhite);
				break;
			case -1:
				statusButton.setText(MessageText.getText(1143));
				statusButton.getLabel().setColor(ScreenMetrics.colorWhite);
				break;
			case 0:
				statusButton.setText(MessageText.getText(1144));
				statusButton.getLabel().setColor(Color.RED);
				break;
			case 1:
				statusButton.setText(MessageText.getText(1145));
				statusButton.getLabel().setColor(ScreenMetrics.colorWhite);
				break;
			case 2:
				statusButton.setText(MessageText.getText(1146));
				statusButton.getLabel().setColor(ScreenMetrics.colorLightGray);
				break;
			default: {
				statusButton.setText("No data");
				statusButton.getLabel().setColor(ScreenMetrics.colorWhite);
			}
			}
			statusButton.setSize(statusButton.getWidth(), statusButton.getHeight());
		}
		layoutChildren();
	}

	private void layoutChildren() {

		// Default spacing is a third of a margin above the bottom and two margins split across
		// both sides; viewports 320 high or less drop the bottom gap and narrow the side gap.
		float vPad = ScreenMetrics.margin / 3;
		float timeLabelVPad = 0;
		int hPad = 2 * ScreenMetrics.margin;
		if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
			timeLabelVPad = 5;
			vPad = 0;
			hPad = ScreenMetrics.margin + 10;
		}
		setSize(itemWidth, itemHeight);

		homeView.setPosition(hPad / 2, vPad);
		// Mirrors the home panel: the away panel's right edge sits hPad / 2 from the row's right
		// edge, with integer division, so an odd hPad such as 21 gives 10.
		awayView.setPosition(itemWidth - hPad / 2 - awayView.getWidth(), vPad);

		statusButton.pack();
		statusButton.setSize(statusButton.getWidth(), statusButton.getHeight());
		// The badge's bottom sits hPad plus 80% of its height below the top, so 20% of it reaches
		// into the top padding.
		statusButton.setPosition((getWidth() - statusButton.getPrefWidth()) / 2, getHeight() - hPad - statusButton.getHeight() * 0.8f);

		vsLabel.pack();
		// The VS label hangs directly under the badge, and the time label below under it, so
		// moving the badge moves the whole centre stack.
		vsLabel.setPosition((getWidth() - vsLabel.getPrefWidth()) / 2, statusButton.getY() - vsLabel.getHeight());

		timeLabel.pack();
		timeLabel.setPosition((getWidth() - timeLabel.getPrefWidth()) / 2, timeLabelVPad + (vsLabel.getY() - timeLabel.getHeight()));

		divider.setWidth(itemWidth);
		divider.setHeight(GameController.game.assets.matchDivider.getMinHeight());
		// The divider spans the full width, half a margin below the panels' bottom edge.
		divider.setPosition(0, homeView.getY() - ScreenMetrics.margin / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
