/*
 * Draws one leaderboard row for a PlayerModel: rank, circular avatar, name and status, an optional
 * level bar with captions and an optional currency column. The constructor creates the children
 * and picks which currency label goes into the column from the current screen, currency type,
 * LeaderboardScreen2's mode and screen height. setEntry fills the texts, then places everything by
 * hand with layoutWide when bar and column are both shown, or layoutNarrow otherwise. The static
 * width must be set before construction, since table column widths are fixed from it there.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CircularAvatarActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public final class RankItem extends ClipGroup {
	/**
	 * A header size of 60 and a margin of 10 give 60 + 18 = 78.
	 */
	public static final int height = (int) (ScreenMetrics.minHeaderSize + ScreenMetrics.margin * 1.8f);

	/**
	 * Shared by all rows and read both in the constructor, for column widths, and in every layout
	 * pass.
	 */
	public static int width;

	private static final Button.ButtonStyle buttonStyle = new Button.ButtonStyle(new NinePatchDrawable(
			GameController.game.assets.buttonUp), new NinePatchDrawable(GameController.game.assets.buttonDown),
			null);
	private static final Color accentColor = Color.valueOf("0A8EC2");
	private Table infoTable, rightTable;
	private Label rankLabel, nameLabel, detailLabel, valueLabel, percentLabel, coinLabel, rubyLabel;
	private ProgressBar2 progressBar;
	private CircularAvatarActor avatar;
	private ImageButton actionButton;

	private boolean showExtra = true;
	private boolean showBar = true;

	public RankItem(boolean showExtra, boolean showBar) {
		this.showExtra = showExtra;
		this.showBar = showBar;

		rankLabel = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorWhite, "");
		rankLabel.setAlignment(Align.right);
		rankLabel.setWrap(true);

		avatar = new CircularAvatarActor(GameController.game.assets.defaultAvatar.getRegion());

		nameLabel = UiFactory.createLabel(GameController.game.assets.smallFont, ScreenMetrics.colorWhite, "");
		nameLabel.setWrap(true);

		if (GameController.game.getCurrentScreen().getHeight() <= 240) {
			nameLabel.setWidth(120);
		} else {
			nameLabel.setWidth(280);
		}

		nameLabel.setAlignment(Align.left);
		nameLabel.setWrap(true);
		nameLabel.setEllipsis(true);

		detailLabel = UiFactory.createLabel(GameController.game.assets.smallFont, ScreenMetrics.colorYellow, "");
		detailLabel.setWrap(true);

		detailLabel.setWidth(280);

		detailLabel.setAlignment(Align.left);
		detailLabel.setEllipsis(true);

		infoTable = new Table();

		// Short screens get narrower columns: at most 280 high divides width by 5.5 instead of
		// 4.5, so a width of 990 gives 180 instead of 220.
		if (GameController.game.getCurrentScreen().getHeight() <= 280) {
			infoTable.add(nameLabel).padLeft(5).width(width / (5.5f)).left();
			infoTable.row();
			infoTable.add(detailLabel).padLeft(5).width(width / (5.5f)).left();
		} else {
			infoTable.add(nameLabel).padLeft(5).width(width / (4.5f)).left();
			infoTable.row();
			infoTable.add(detailLabel).padLeft(5).width(width / (4.5f)).left();
		}

		valueLabel = UiFactory.createLabel(GameController.game.assets.smallFont, ScreenMetrics.colorWhite, "");
		percentLabel = UiFactory.createLabel(GameController.game.assets.blackFont, Color.BLACK, "");

		progressBar = new ProgressBar2();

		coinLabel = UiFactory.createLabel(GameController.game.assets.font, Color.YELLOW, "");

		rubyLabel = UiFactory.createLabel(GameController.game.assets.font, Color.YELLOW, "");

		actionButton = UiFactory.createImageButton(GameController.game.assets.actionIcon, null);

		addActor(rankLabel);
		addActor(avatar);
		addActor(infoTable);

		if (showBar) {
			addActor(valueLabel);
			addActor(progressBar);
			addActor(percentLabel);

		}

		if (showExtra) {

			rightTable = new Table();

			// In the lobby and register screens, type 2 adds the ruby label only while isFirstLoad
			// is set and any other type adds the coin label; otherwise the column stays empty.
			if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen
					|| GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen
					|| GameController.game.getCurrentScreen() == GameController.screens.registerScreen) {

				if (GameController.currencyType == 2) {
					if (GameController.isFirstLoad) {
						if (GameController.game.getCurrentScreen().getHeight() <= 280) {
							rightTable.add(rubyLabel).padLeft(5).width(width / 5.5f).left();
						} else {
							rightTable.add(rubyLabel).padLeft(5).width(width / (3)).left();
						}
					}
				} else {
					if (GameController.game.getCurrentScreen().getHeight() <= 280) {
						rightTable.add(coinLabel).padLeft(5).width(width / 5.5f).left();
					} else {
						rightTable.add(coinLabel).padLeft(5).width(width / (3)).left();
					}
				}
			} else {

				// Elsewhere LeaderboardScreen2's mode decides: STRONGEST always uses a third of
				// the width, RICHEST_WIN_RUBY shrinks to width / 5.5 on short screens, and any
				// other mode adds no label.
				if (LeaderboardScreen2.getMode() == LeaderboardScreen2.RankType.STRONGEST) {

					if (GameController.game.getCurrentScreen().getHeight() <= 280) {
						if (GameController.currencyType == 2) {
							rightTable.row();
							rightTable.add(rubyLabel).padLeft(5).width(width / (3)).left();
						} else {

							rightTable.add(coinLabel).padLeft(5).width(width / (3)).left();
						}
					} else {

						if (GameController.currencyType == 2) {
							rightTable.row();
							rightTable.add(rubyLabel).padLeft(5).width(width / (3)).left();
						} else {

							rightTable.add(coinLabel).padLeft(5).width(width / (3)).left();
						}

					}

				} else if (LeaderboardScreen2.getMode() == LeaderboardScreen2.RankType.RICHEST_WIN_RUBY) {
					if (GameController.currencyType == 2) {

						if (GameController.game.getCurrentScreen().getHeight() <= 280) {
							rightTable.add(rubyLabel).padLeft(5).width(width / (5.5f)).left();
						} else {

							rightTable.add(rubyLabel).padLeft(5).width(width / (3)).left();

						}
					} else {

						if (GameController.game.getCurrentScreen().getHeight() <= 280) {

							rightTable.add(coinLabel).padLeft(5).width(width / (5.5f)).left();
						} else {

							rightTable.add(coinLabel).padLeft(5).width(width / (3)).left();
						}
					}

				}
			}
			// Added whenever showExtra is set, even with no label in it, so both layouts can size
			// and place it.
			addActor(rightTable);
		}

		// Added last, so it is drawn above the other children.
		addActor(actionButton);

		TextUtils2.setGroupTouchableOnly(this);
		addListener(new ItemListener(this));
	}

	/**
	 * Places the children left to right: rank, avatar, info table, level bar, then the currency
	 * column near the right edge. It runs only when showBar and showExtra are both true, so
	 * rightTable exists here.
	 */
	private void layoutWide() {
		setSize(width, height);

		// Integer division: a margin of 9 gives a gap of 4.
		final int gap = ScreenMetrics.margin / 2;
		UiFactory.packLayout(rankLabel);
		// Width is set to the measured text, so the avatar starts just after the digits however
		// many there are.
		rankLabel.setWidth(TextUtils2.textWidth(rankLabel.getStyle().font, rankLabel.getText().toString()));
		rankLabel.setPosition(ScreenMetrics.margin / 2, (getHeight() - rankLabel.getHeight()) / 2f);

		avatar.setSize(ScreenMetrics.minHeaderSize, ScreenMetrics.minHeaderSize);
		avatar.setPosition(rankLabel.getX() + rankLabel.getWidth() + gap, (getHeight() - avatar.getHeight()) / 2f);
		avatar.setBorderWidth(3f);

		UiFactory.packLayout((Layout) infoTable);
		// The table's top sits a third of a name line below the avatar's top; it is packed first
		// so its height is current.
		infoTable.setPosition(avatar.getRight() + gap, avatar.getTop() - nameLabel.getHeight() / 3 - infoTable.getHeight());

		progressBar.setWidth(ScreenMetrics.buttonHeight);
		progressBar.setHeight(GameController.game.assets.progressBackground.getMinHeight());
		// The bar's top lies half a gap below the row's middle and valueLabel's bottom half a gap
		// above it; height 78, gap 4 and a bar 12 high give bar y 25 and label y 41.
		progressBar.setPosition(infoTable.getRight() + gap, getHeight() / 2f - progressBar.getHeight() - gap / 2);

		UiFactory.packLayout(valueLabel);
		valueLabel.setPosition(progressBar.getX() + (progressBar.getWidth() - valueLabel.getWidth()) / 2f, getHeight()
				/ 2f + gap / 2);

		UiFactory.packLayout(percentLabel);
		percentLabel.setPosition(progressBar.getX() + (progressBar.getWidth() - percentLabel.getWidth()) / 2f,
				progressBar.getY() + progressBar.getHeight() / 2f - percentLabel.getHeight() / 2f);

		// Width is what the other columns leave; invalidate and layout make the table apply it and
		// settle its height before centring it vertically.
		rightTable.setWidth(getWidth() - infoTable.getWidth() - avatar.getWidth() - rankLabel.getWidth()
				- progressBar.getWidth());
		rightTable.invalidate();
		rightTable.layout();
		rightTable.setPosition(getWidth() - rightTable.getWidth() - (gap * 10), getHeight() / 2f
				- rightTable.getHeight() / 2f);

		UiFactory.packLayout((Layout) actionButton);
		// Spans the row less a gap on each side, with its bottom a gap below the avatar's.
		actionButton.setWidth(width - gap * 2);
		actionButton.setHeight(GameController.game.assets.actionIcon.getMinHeight());
		actionButton.setPosition(gap, avatar.getY() - gap);

	}

	/**
	 * Used when the bar or the column is off, so at most one of them is placed. Everything starts
	 * at seven margins from the left, the rank label keeps its packed width, and whichever of the
	 * bar and the column is shown takes the leftover width and is pinned to the right edge.
	 */
	private void layoutNarrow() {
		setSize(width, height);

		final int gap = ScreenMetrics.margin / 2;
		final float infoLeft = ScreenMetrics.margin * 7;
		UiFactory.packLayout(rankLabel);
		rankLabel.setPosition(infoLeft, (getHeight() - rankLabel.getHeight()) / 2f);

		avatar.setSize(ScreenMetrics.minHeaderSize, ScreenMetrics.minHeaderSize);
		avatar.setPosition(rankLabel.getX() + rankLabel.getWidth() + gap, (getHeight() - avatar.getHeight()) / 2f);
		avatar.setBorderWidth(3f);

		UiFactory.packLayout((Layout) infoTable);
		infoTable.setPosition(avatar.getRight() + gap, avatar.getTop() - nameLabel.getHeight() / 3 - infoTable.getHeight());

		if (showBar) {
			// Row 600, table 200, avatar 60, rank 30, infoLeft 70 and gap 5 give 600 - 200 - 60 -
			// 30 - 70 - 15 = 225.
			progressBar
					.setWidth(getWidth() - infoTable.getWidth() - avatar.getWidth() - rankLabel.getWidth() - infoLeft - gap
							* 3);
			progressBar.setHeight(GameController.game.assets.progressBackground.getMinHeight());
			progressBar.setPosition(getWidth() - progressBar.getWidth() - gap, getHeight() / 2f - progressBar.getHeight()
					- gap / 2);

			UiFactory.packLayout(valueLabel);
			valueLabel.setPosition(progressBar.getX() + (progressBar.getWidth() - valueLabel.getWidth()) / 2f, getHeight()
					/ 2f + gap / 2);

			UiFactory.packLayout(percentLabel);
			percentLabel.setPosition(progressBar.getX() + (progressBar.getWidth() - percentLabel.getWidth()) / 2f,
					progressBar.getY() + progressBar.getHeight() / 2f - percentLabel.getHeight() / 2f);
		}

		// Guarded because rightTable is only created when showExtra is set.
		if (showExtra) {

			rightTable.setWidth(getWidth() - infoTable.getWidth() - avatar.getWidth() - rankLabel.getWidth() - infoLeft
					- gap * 3);
			rightTable.invalidate();
			rightTable.layout();
			rightTable.setPosition(getWidth() - rightTable.getWidth() - gap, getHeight() / 2f - rightTable.getHeight()
					/ 2f);
		}

		UiFactory.packLayout((Layout) actionButton);
		// Runs from infoLeft to the row's right edge, with its bottom a full margin below the
		// avatar's.
		actionButton.setWidth(width - infoLeft);
		actionButton.setHeight(GameController.game.assets.actionIcon.getMinHeight());
		actionButton.setPosition(infoLeft, avatar.getY() - ScreenMetrics.margin);

	}

	/**
	 * Binds a player and makes it the row's user object. A recycled row can be bound again because
	 * every text, the bar value and the currency visibility are set anew each time.
	 */
	public void setEntry(PlayerModel user) {
		setUserObject(user);

		// Evaluated left to right, so index + 1 is added numerically before the dot. An index (the
		// place the list's parser counted) of 0 shows "1.".
		rankLabel.setText(user.index + 1 + ".");
		avatar.setAvatar(user.name, user.rank);

		// Viewports under 480 wide keep only the first 12 characters of a longer name, so a
		// 16-character name loses its last 4.
		if (AbstractScreen.VIEWPORT_WIDTH < 480) {

			if (user.name.length() > 12) {
				CharSequence newUserName = user.name.subSequence(0, 12);
				nameLabel.setText(newUserName);
			} else {
				nameLabel.setText(user.name);
			}

		} else {

			nameLabel.setText(user.name);
		}
		detailLabel.setText(user.playerData.statusText);

		percentLabel.setText(user.getLevelPercent() + "%");

		valueLabel.setText(MessageText.getText(185) + " " + user.getLevelNumber());

		// Percent becomes the bar's fraction; 45 gives 0.45.
		progressBar.progress = (float) user.getLevelPercent() / 100f;
		// Lay out once so the currency labels have their column widths before the amount is fitted.
		if (showBar && showExtra) {
			layoutWide();
		} else {
			layoutNarrow();
		}
		if (GameController.game.getCurrentScreen() instanceof LeaderboardScreen2) {

			// Currency type 2 shows the ruby amount and hides the coin label; any other type shows
			// the money amount and hides the ruby label.
			if (GameController.currencyType == 2) {
				// The number is fitted to the label's width as set by the layout above.
				rubyLabel.setText(TextUtils2.formatShortNumberFitting(user.getRuby(), (int) (rubyLabel.getWidth()),
						GameController.game.assets.font));
				rubyLabel.setVisible(true);
				coinLabel.setVisible(false);
			} else {
				coinLabel.setText(TextUtils2.formatShortNumberFitting(user.getMoney(), (int) (coinLabel.getWidth()),
						GameController.game.assets.font));
				coinLabel.setVisible(true);
				rubyLabel.setVisible(false);
			}
		} else {

			if (GameController.currencyType == 2) {
				rubyLabel.setText(TextUtils2.formatShortNumberFitting(user.getRuby(), (int) (rubyLabel.getWidth()),
						GameController.game.assets.font));
				rubyLabel.setVisible(true);
				coinLabel.setVisible(false);
			} else {
				coinLabel.setText(TextUtils2.formatShortNumberFitting(user.getMoney(), (int) (coinLabel.getWidth()),
						GameController.game.assets.font));
				coinLabel.setVisible(true);
				rubyLabel.setVisible(false);
			}
		}

		// Second pass places the children again for the currency text just set.
		if (showBar && showExtra) {
			layoutWide();
		} else {
			layoutNarrow();
		}

	}

	public void setRubyVisible(boolean visible) {
		rubyLabel.setVisible(visible);
	}

	@Override
	public void clear() {
		Gdx.app.log("LeaderboardItem", "clear");
		if (avatar != null) {
			avatar.clear();
			avatar = null;
		}

		super.clear();
	}

	/**
	 * Level bar that draws the background drawable over its full size and the fill drawable over
	 * the progress share of its width.
	 */
	public static final class ProgressBar2 extends Actor {
		public float progress; // [0..1]

		public ProgressBar2() {
			// Skipped by hit tests, so touches over the bar are not taken by it.
			setTouchable(Touchable.disabled);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.setColor(getColor());
			GameController.game.assets.progressBackground.draw(batch, getX(), getY(), getWidth(), getHeight());

			if (progress > 0) {
				// At least the fill's minimum width so a small progress still draws whole: width
				// 200 at 0.02 gives 4, raised to the minimum if that is larger; progress 0 draws
				// no fill.
				final float w = Math.max(GameController.game.assets.progressFill.getMinWidth(), progress * getWidth());
				GameController.game.assets.progressFill.draw(batch, getX(), getY(), w, getHeight());
			}
		}
	}

}
