/*
 * Tabbed dialog with a fixed-size tab bar above a content area. Each tab button is paired with a
 * content actor kept at the same index in tabs and tabContents. The width and height getters and
 * setters are overridden to use dialogWidth and dialogHeight, and every setter rebuilds the two
 * table cells through setupDialog. buildLayout spreads the tab buttons evenly across the bar.
 * Tapping a tab, through TabTapListener, or calling selectTab disables the chosen button and shows
 * its content.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.CloseableDialog;

public class TabDialog extends CloseableDialog {
    /**
     * Base sizes scaled by the controller's horizontal and vertical factors. For example, a posX
     * of 1 gives a width of 727.
     */
    protected int dialogWidth = (int) (727 * GameController.posX);
    protected int dialogHeight = (int) (423 * GameController.posY);
    protected int tabHeight = Math.max(ScreenMetrics.cellSize, ScreenMetrics.minHeaderSize + ScreenMetrics.margin);
    /**
     * The result is truncated to a whole number before being stored as a float.
     */
    protected float horizontalPadding = (int) (11 * GameController.posX);
    protected float verticalPadding = (int) (5 * GameController.posY);
    /**
     * Set only by TabTapListener when a tab is tapped. selectTab leaves it unchanged.
     */
    protected int selectedIndex;
    protected Group tabBar;
    protected Group contentArea;
    protected Image spinner;

    protected Array<Actor> tabs;
    protected Array<Actor> tabContents;

    public TabDialog(String title, boolean isOkButton) {
        super(title, isOkButton);
        tabs = new Array<Actor>();
        tabContents = new Array<Actor>();
        spinner = new Image(GameController.game.assets.spinnerTexture);
        spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
        // A zero-length rotate repeated forever turns the spinner 10 degrees each time it is
        // acted, so it keeps spinning.
        spinner.addAction(Actions.forever(Actions.rotateBy(10)));
        getStyle().stageBackground = new TextureRegionDrawable(GameController.game.assets.stageBackgroundTexture);
        reset();


        // Setup the group that will contain the tab buttons and
        // another for the content actors.
        tabBar = new Group();
        contentArea = new Group();
        setupDialog();
    }

    /* Override size queries to report the dialog's own dimensions */

    @Override
    public void reset() {
        // Padding is cleared after the parent's reset, so the tab bar and content area fill the
        // dialog's cells edge to edge.
        super.reset();
        this.pad(0);
    }

    @Override
    public float getWidth() {
        return dialogWidth;
    }

    @Override
    public float getHeight() {
        return dialogHeight;
    }

    @Override
    public float getRight() {
        // Reports dialogWidth plus three margins rather than x plus width, so the result does not
        // depend on where the dialog is placed.
        return dialogWidth + 3 * ScreenMetrics.margin;
    }

    @Override
    public float getTop() {
        return dialogHeight + ScreenMetrics.margin / 2;
    }

    /* Override resize methods to force preferred sizes */

    @Override
    public void setWidth(float dialogWidth) {
        // Only dialogWidth changes; the parent's width is not set. The cells are rebuilt so the
        // new width takes effect.
        this.dialogWidth = (int) dialogWidth;
        setupDialog();
    }

    @Override
    public void setHeight(float dialogHeight) {
        this.dialogHeight = (int) dialogHeight;
        setupDialog();
    }

    @Override
    public void setSize(float dialogWidth, float dialogHeight) {
        this.dialogWidth = (int) dialogWidth;
        this.dialogHeight = (int) dialogHeight;
        setupDialog();

    }

    public void setHorizontalPadding(float horizontalPadding) {
        // Takes effect only at the next layoutTabs call.
        this.horizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        setX(x);
        setY(y);
        // setWidth and setHeight each call setupDialog, so the cells are rebuilt three times here.
        // The last rebuild uses both new values.
        setWidth(width);
        setHeight(height);
        setupDialog();

    }

    public void setupDialog() {
        // Removes both cells before adding them again, so repeated calls never stack extra rows.
        // For example, dialogHeight 423 with tabHeight 50 leaves a 373-high content area.
        clearChildren();
        add(tabBar).width(dialogWidth).height(tabHeight);
        row();
        add(contentArea).width(dialogWidth).height(dialogHeight - tabHeight);
    }

    /**
     * Adds a new tab
     *
     * @param tab     The tab button
     * @param content An actor containing content that expands to fill the interior of the dialog.
     */
    public void addTab(final Actor tab, Actor content) {
        // The tab and its content are added at the same index, which selectTab relies on when it
        // uses an index into both arrays.
        tabs.add(tab);
        tabContents.add(content);
        tab.addListener(new TabTapListener(this, tab, content));
    }

    public void selectTab(int index) {
        for (int i = 0; i < tabs.size; i++) {
            // Tabs that are not Buttons are left unchanged. The selected Button is disabled so it
            // cannot be tapped again, and its text turns black, while all other Buttons are
            // enabled with white text.
            if (tabs.get(i) instanceof Button) {
                if (i != index) {
                    ((Button) tabs.get(i)).setDisabled(false);
                    if (tabs.get(i) instanceof ImageTextButton) {
                        ((ImageTextButton) tabs.get(i)).getStyle().fontColor = Color.WHITE;
                    }
                } else {
                    ((Button) tabs.get(i)).setDisabled(true);
                    if (tabs.get(i) instanceof ImageTextButton) {
                        ((ImageTextButton) tabs.get(i)).getStyle().fontColor = Color.BLACK;
                    }
                }
            }
        }
        // Update the contents
        contentArea.clearChildren();
        // index must be within tabContents, or get fails after the tab states have already
        // changed.
        contentArea.addActor(tabContents.get(index));
    }

    /**
     * Positions the tab buttons in the dialog
     */
    public void layoutTabs() {
        tabBar.clearChildren();

        // Set button sizes and positions
        final int buttonWidth = MathUtils.round((dialogWidth - (horizontalPadding * 2)) / tabs.size);
        final int BUTTON_HEIGHT = MathUtils.round(tabHeight - (verticalPadding * 2));

        for (int i = 0; i < tabs.size; i++) {
            final Actor _tab = tabs.get(i);
            // Tabs sit side by side from the left padding, inset vertically by verticalPadding on
            // both sides of the bar.
            _tab.setBounds(buttonWidth * i + horizontalPadding, verticalPadding, buttonWidth, BUTTON_HEIGHT);
            tabBar.addActor(_tab);
        }
        layout();
    }

    @Override
    public void buildLayout() {
        // The tabs are laid out after reset, then setupDialog puts the freshly filled tab bar back
        // into its cell.
        super.buildLayout();
        reset();
        layoutTabs();
        setupDialog();
    }

}
