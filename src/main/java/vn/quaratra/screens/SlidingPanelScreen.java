/*
 * Base for panel screens built from a header at the top, a content group and an optional top bar
 * at the bottom. The constructor sizes these from the screen size and ScreenMetrics, wires the
 * header's close button and invisible left area to back(), and adds content, header and top bar in
 * that order. back() snaps the panel into place, then pops the screen stack or falls back to the
 * main screen. The info-bar methods slide BaseScreen's info bar out from under the header and move
 * the content down to make room, or reverse that.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.Language;

/**
 * BaseScreen implementation for screens that display a (static) content panel.
 */
public abstract class SlidingPanelScreen extends BaseScreen {

    /**
     * Static, so every constructor rewrites both values for all panel screens. titleHeight follows
     * the width of the most recently built screen.
     */
    protected static int marginSize;
    protected static int titleHeight;
    // add topBar
    protected Table topBar;

    // screen content
    protected Table header;
    protected Group content;
    protected ImageButton backButton;
    protected ImageButton closeButton;
    protected Label titleLabel3;
    protected NinePatchDrawable topBackground;


    public SlidingPanelScreen(IWinGame game, String title, boolean needTopbar, AbstractScreen.Orientation orientation) {
        super(game, orientation);

        if (needTopbar) {
            // topbar
            this.topBar = new Table();
            this.topBar.left();
            this.topBackground = new NinePatchDrawable(GameController.game.resourceManager.topBarBackground);
            this.topBar.setBackground(this.topBackground);
            // Height is the larger of minHeaderSize and cellSize plus one margin; for example, 40,
            // 48 and 8 give 56. No y is set, so the bar stays at the bottom edge.
            this.topBar.setSize(this.getWidth(), Math.max(ScreenMetrics.minHeaderSize, ScreenMetrics.cellSize) + ScreenMetrics.margin);
        }

        // header and content
        this.header = new Table();
        this.header.setBackground(new NinePatchDrawable(GameController.game.resourceManager.headerBackground));
        this.content = new Group();

        this.titleLabel3 = UiFactory.createLabel(GameController.game.resourceManager.labelStyle, title);
        // The label is added after both buttons, so without this it would catch taps meant for the
        // buttons beneath it.
        this.titleLabel3.setTouchable(Touchable.disabled);

        // close button
        this.closeButton = UiFactory.createImageButton(GameController.game.resourceManager.closeIcon,
                new ScreenBackListenerA(this));

        // Widened by 10%; invalidate and layout then re-lay out the button's image at the new
        // width.
        this.closeButton.setWidth(this.closeButton.getWidth() * 1.1f);
        this.closeButton.invalidate();
        this.closeButton.layout();

        // invisible back area on the left of the header
        this.backButton = UiFactory.createImageButton(new ScreenBackListenerB(this), null, null, false);
        // A sixth of the screen width at the header's left edge; an 800-wide screen gives about
        // 133.
        this.backButton.setSize(this.getWidth() / 6f, ScreenMetrics.cellSize);
        this.backButton.setPosition(0f, 0f);
        this.backButton.invalidate();
        this.backButton.layout();


        this.header.setSize(this.getWidth(), ScreenMetrics.cellSize);
        // Pins the header to the top edge of the screen.
        this.header.setY(this.getHeight() - this.header.getHeight());

        // layout header and content
        marginSize = ScreenMetrics.margin / 2;
        // For example, an 800-wide screen gives 160.
        titleHeight = (int) (this.getWidth() / 5f);

        // Placed two half-margins from the left and centred vertically in the header.
        this.closeButton.setX(marginSize * 2);
        this.closeButton.setY((this.header.getHeight() - this.closeButton.getHeight()) / 2);

        // Content runs from the top bar's top up under the header's bottom border. With a 480-high
        // screen, a 60-high header, a bottom height of 8 and a 50-high top bar, the height is
        // 480-60+8-50=378 at y 50, so its top is 428, which is the header's y (420) plus 8.
        this.content.setSize((this.getWidth()), this.getHeight() - this.header.getHeight() + GameController.game.resourceManager.headerBackground.getBottomHeight()-(needTopbar ? this.topBar.getHeight() : 0));
        this.content.setY(needTopbar ? this.topBar.getTop() : 0);

        this.titleLabel3.setPosition((this.header.getWidth() - this.titleLabel3.getWidth()) / 2,
                (this.header.getHeight() - this.titleLabel3.getHeight()) / 2);

        this.header.addActor(this.backButton);
        this.header.addActor(closeButton);

        // add header
        this.header.addActor(this.titleLabel3);

        // layout topbar
        if (needTopbar) {
            // Rows added to the top bar fill its width, at its height minus a half-margin above
            // and below.
            this.topBar.defaults().left().fillX().height(this.topBar.getHeight() - marginSize * 2);
        }

        // add all
        this.addContent(this.content);
        this.addContent(this.header);
        // add topbar
        if (this.topBar != null) {
            this.addContent(this.topBar);
        }
    }

    public SlidingPanelScreen(IWinGame game, String title) {
        this(game, title, false, AbstractScreen.Orientation.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public SlidingPanelScreen(IWinGame game, String title, boolean needTopbar) {
        this(game, title, needTopbar, AbstractScreen.Orientation.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * pack sizes the label to the new text, then its height is forced to the header's inner height
     * and it is re-centred. For example, a 200-wide label in an 800-wide header lands at x 300.
     */
    public void setTitle(String title) {
        this.titleLabel3.setText(title);
        this.titleLabel3.invalidate();
        this.titleLabel3.pack();
        this.titleLabel3.setHeight(this.header.getHeight() - this.header.getPadBottom() - this.header.getPadTop());
        this.titleLabel3.layout();
        this.titleLabel3.setPosition((this.header.getWidth() - this.titleLabel3.getWidth()) / 2,
                (this.header.getHeight() - this.titleLabel3.getHeight()) / 2);
    }

    @Override
    public void back() {
        // close panel
        this.hidePanel();

        // show the lobby if there is no screen to pop back to
        if (!GameController.game.popScreen()) {
            // With nothing to pop back to, the main screen opens with a null slide direction.
            GameController.screens.showMainScreen(null);
        }
    }

    public Group getContentGroup2() {
        return this.content;
    }

    protected void hidePanel() {
        // Stops any running slide, then snaps the info bar behind the header and the content to
        // its place above the top bar (0 without one).
        this.infoBar.clearActions();
        // Both actors are cleared before setY. Otherwise an unfinished moveTo would keep pulling
        // them toward its target on later frames.
        this.content.clearActions();

        this.infoBar.setY(this.header.getY());
        // This matches the resting position in the constructor, 0 without a top bar.
        this.content.setY(this.topBar != null ? this.topBar.getTop() : 0);
    }

    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
    }

    @Override
    public void onLoadFinished() {
        // default implementation does nothing
    }


    @Override
    protected void slideInInfoBar() {

        if (!this.infoBar.hasParent()) {
            // add below header
            this.infoBar.setY(this.header.getY() + this.header.getBackground().getBottomHeight());
            // When first added, the bar starts with its bottom at the header's inner bottom edge
            // and is placed ahead of the header, so the header covers it as it begins to slide.
            this.addContentBefore(this.header, this.infoBar);
        } else {
            // move both info bar and header to front
            this.infoBar.toFront();
            // The header is moved to front last so it stays above the info bar.
            this.header.toFront();
        }
        // move below header
        this.infoBar.addAction(Actions.moveTo(this.infoBar.getX(), this.header.getY() + this.header.getBackground().getBottomHeight() - this.infoBar.getHeight(), 0.3f));
        // slide content down to make room for the info bar
        this.content.clearActions();
        // Over 0.3 seconds the info bar drops to sit just under the header and the content moves
        // down by the bar's height. With the header at 420, a bottom height of 8, a 40-high bar
        // and 378-high content, the bar ends at 388 and the content at 10.
        this.content.addAction(Actions.moveTo(0f, this.header.getY() + this.header.getBackground().getBottomHeight() - this.content.getHeight() - this.infoBar.getHeight(), 0.3f));
    }

    @Override
    protected void slideOutInfoBar() {
        // Stops any slide-in still moving the content before it is reset below.
        this.content.clearActions();
        if (this.infoBar.hasParent()) {
            // move both info bar and header to front
            this.infoBar.toFront();
            this.header.toFront();

            // move infoBar out of view below header and remove
            this.infoBar.addAction(Actions.sequence(
                    Actions.moveTo(this.infoBar.getX(), this.header.getY() + this.header.getBackground().getBottomHeight(), 0.3f),
                    Actions.removeActor()));
            // The content returns so its top meets the header's bottom border while the bar rises
            // back under the header and is then removed from the stage.
            this.content.addAction(Actions.moveTo(0f, this.header.getY() + this.header.getBackground().getBottomHeight() - this.content.getHeight(), 0.3f));
        } else {
            this.infoBar.setY(this.header.getY() + this.header.getBackground().getBottomHeight());
            // With no bar attached, both snap into place with no animation. This content y works
            // out to the top bar's height, the same resting position hidePanel uses.
            this.content.setY(this.header.getY() + this.header.getBackground().getBottomHeight() - this.content.getHeight());
        }
    }
}
