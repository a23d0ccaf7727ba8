/*
 * Runs a five-step tutorial over the current screen as a singleton modal layer. show attaches the
 * shared instance, disables the main screen's top controls, dims the countdown widget and starts
 * at step 1. Each Continue click (TutorialNextListener) raises step and calls showStep, which
 * moves that step's main-screen widget into this layer's group and sets the bubble text;
 * positionForStep then places the bubble, bar and pointer beside that widget. Going past step 5,
 * or a Skip click, removes the layer, and remove restores the controls and the countdown widget.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountdownPanel;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

public class TutorialLayer extends ModalLayer {

    /**
     * Lazily created by getInstance; show always attaches this shared instance.
     */
    static TutorialLayer instance;
    private ClipGroup stepGroup;
    private ClipGroup highlightPanel;
    private Image overlayImage;
    private Image rotateLeft;
    private Image arrow;
    private Label step1Label;
    private Label currentLabel;
    /**
     * Integer half of ScreenMetrics.margin, e.g. a margin of 9 gives 4; it spaces the buttons from
     * the edges and pads the bubble.
     */
    private static final int padding = ScreenMetrics.margin / 2;
    /**
     * Current step, package-visible so TutorialNextListener can advance it; 0 until show sets it
     * to 1.
     */
    int step = 0;

    public static TutorialLayer getInstance() {
        if (instance == null)
            instance = new TutorialLayer();
        return instance;
    }

    public TutorialLayer() {
        initLayout();
    }

    @Override
    public boolean remove() {
        // Undoes show on every removal path, Skip or past the last step: re-enables the main
        // screen's top controls and gives the countdown widget back its touch and full alpha.
        GameController.screens.mainScreen.enableTopControls();
        CountdownPanel.getInstance().asWidget().setTouchable(Touchable.enabled);
        CountdownPanel.getInstance().asWidget().getColor().a = 1f;
        return super.remove();
    }

    private void initLayout() {
        // Layer and group cover the whole viewport; stepGroup draws children in insertion order,
        // so the overlay image lies under everything added after it.
        setSize(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT);

        stepGroup = new ClipGroup();
        stepGroup.setSize(getWidth(), getHeight());
        addActor(stepGroup);

        overlayImage = new Image(GameController.game.assets.tutorialOverlay);
        overlayImage.setSize(getWidth(), getHeight());

        // This starting text is replaced by updateButtonLabels and showStep when show runs.
        nextButton = UiFactory.createImageTextButton(GameController.game.assets.tutorialNextButton, " Continue  (1/5) ", font, true, new TutorialNextListener(this));
        nextButton.setPosition(getWidth() - nextButton.getWidth() - padding, padding);

        skipButton = UiFactory.createImageTextButton(GameController.game.assets.tutorialSkipButton, MessageText.getText(1295), font, true, new TutorialCloseListener(this));
        skipButton.setPosition(padding, padding);

        // The bubble starts a third of the layer in each dimension and centered; positionForStep
        // resizes it to its text.
        highlightPanel = new ClipGroup();
        highlightPanel.setSize(getWidth() / 3, getHeight() / 3);
        highlightPanel.background = GameController.game.assets.tutorialBubble;
        highlightPanel.setPosition(getWidth() / 2 - highlightPanel.getWidth() / 2, getHeight() / 2 - highlightPanel.getHeight() / 2);

        // Starting text, replaced in showStep with a translated step text while the main screen is
        // current.
        step1Label = UiFactory.createLabel(font, "Bấm vào đây để nạp win nè!", Align.center);
        step1Label.setPosition(highlightPanel.getWidth() / 2 - step1Label.getWidth() / 2, highlightPanel.getHeight() / 2 - step1Label.getHeight() / 2);
        highlightPanel.addActor(step1Label);

        // The bar spans the bubble's width along its top edge, and the pointer sits centered on
        // top of the bar.
        arrow = new Image(GameController.game.assets.tutorialBarTop);
        arrow.setWidth(highlightPanel.getWidth());
        arrow.setPosition(highlightPanel.getX(), highlightPanel.getTop());

        rotateLeft = new Image(GameController.game.assets.tutorialPointer);
        rotateLeft.setPosition(highlightPanel.getX() + (highlightPanel.getWidth() / 2 - rotateLeft.getWidth() / 2), arrow.getTop());

        // Starts as "1/3", but positionForStep rewrites it as step/5.
        currentLabel = UiFactory.createLabel(font, "1/3", Align.center);
        currentLabel.setPosition(getWidth() / 2 - currentLabel.getWidth() / 2, padding);

        stepGroup.addActor(overlayImage);
        stepGroup.addActor(highlightPanel);
        stepGroup.addActor(arrow);
        stepGroup.addActor(rotateLeft);
        stepGroup.addActor(nextButton);
        stepGroup.addActor(skipButton);
        stepGroup.addActor(currentLabel);
    }

    // places the text bubble and its pointer next to the actor highlighted in the given step
    private void positionForStep(int step) {
        // The bubble is sized to the measured text plus padding on each side, e.g. text 200 by 30
        // with padding 4 gives 208 by 38, and the label is recentered in it. The defaults below
        // center the bubble in the layer; a step outside 1 to 5 keeps them.
        highlightPanel.setSize(TextUtils2.textWidth(font, step1Label.getText().toString()) + padding * 2, TextUtils2.textHeight(font, step1Label.getText().toString()) + padding * 2);
        arrow.setWidth(highlightPanel.getWidth());
        step1Label.setPosition(highlightPanel.getWidth() / 2 - step1Label.getWidth() / 2, highlightPanel.getHeight() / 2 - step1Label.getHeight() / 2);
        float centerX = getWidth() / 2 - highlightPanel.getWidth() / 2;
        float centerY = getHeight() / 2 - highlightPanel.getHeight() / 2;
        float arrowY = highlightPanel.getTop();
        float arrowRotateY = arrow.getTop();
        float arrowRotateX = 0;

        switch (step) {
        // Bubble below rightGroup: its y leaves room under rightGroup's bottom for the bubble,
        // bar, pointer and padding. The top bar sits on the bubble's upper edge, and the unrotated
        // pointer sits half a padding above the bar, centered.
        case 1:
            centerX = getWidth() / 2 - highlightPanel.getWidth() / 2;
            centerY = GameController.screens.mainScreen.rightGroup.getY() - highlightPanel.getHeight() - rotateLeft.getHeight() - arrow.getHeight() - padding;
            arrowY = centerY + highlightPanel.getHeight();
            arrowRotateX = centerX + (highlightPanel.getWidth() / 2 - rotateLeft.getWidth() / 2);
            arrowRotateY = arrow.getHeight() + arrowY + padding / 2;
            arrow.setDrawable(GameController.game.assets.tutorialBarTop);
            rotateLeft.setRotation(0);
            break;
        case 2:
            // Bubble above moneyGroup at the left padding; its y clears moneyGroup's top by the
            // pointer, bar and padding heights. The bottom bar starts at the bubble's bottom, and
            // the pointer, a quarter across moneyGroup plus padding, is turned 180 degrees about
            // its bottom-left origin, so it draws down and left from its set point.
            centerX = padding;
            centerY = GameController.screens.mainScreen.moneyGroup.getTop() + rotateLeft.getHeight() + arrow.getHeight() + padding;
            arrowY = centerY;
            arrowRotateX = GameController.screens.mainScreen.moneyGroup.getX() + GameController.screens.mainScreen.moneyGroup.getWidth() / 4;
            arrowRotateX += padding;
            arrowRotateY = arrowY - padding / 2;
            arrow.setDrawable(GameController.game.assets.tutorialBarBottom);
            rotateLeft.setRotation(180);

            break;
        case 3:
            // Steps 3 and 4 repeat step 2's layout with the bubble right-aligned and the pointer
            // at half the width of bank (step 3) or shopButton (step 4).
            centerX = getWidth() - highlightPanel.getWidth() - padding;
            centerY = GameController.screens.mainScreen.bank.getTop() + rotateLeft.getHeight() + arrow.getHeight() + padding;
            arrowY = centerY;
            arrowRotateX = GameController.screens.mainScreen.bank.getX() + GameController.screens.mainScreen.bank.getWidth() / 2;
            arrowRotateX += padding;
            arrowRotateY = arrowY - padding / 2;
            arrow.setDrawable(GameController.game.assets.tutorialBarBottom);
            rotateLeft.setRotation(180);
            break;
        case 4:
            centerX = getWidth() - highlightPanel.getWidth() - padding;
            centerY = GameController.screens.mainScreen.shopButton.getTop() + rotateLeft.getHeight() + arrow.getHeight() + padding;
            arrowY = centerY;
            arrowRotateX = GameController.screens.mainScreen.shopButton.getX() + GameController.screens.mainScreen.shopButton.getWidth() / 2;
            arrowRotateX += padding;
            arrowRotateY = arrowY - padding / 2;
            arrow.setDrawable(GameController.game.assets.tutorialBarBottom);
            rotateLeft.setRotation(180);
            break;
        case 5:
            // Like step 1 but under the countdown container: the bubble at x 0, the pointer a
            // quarter across the container plus padding, and no extra half-padding gap above the
            // bar.
            centerY = CountdownPanel.getInstance().container.getY() - highlightPanel.getHeight() - rotateLeft.getHeight() - arrow.getHeight() - padding;
            arrowY = centerY + highlightPanel.getHeight();
            centerX = 0;
            arrowRotateX = CountdownPanel.getInstance().container.getX() + CountdownPanel.getInstance().container.getWidth() / 4;
            arrowRotateX += padding;
            arrowRotateY = arrow.getHeight() + arrowY;
            arrow.setDrawable(GameController.game.assets.tutorialBarTop);
            rotateLeft.setRotation(0);
            break;
        default:
            break;
        }

        // Applied after the switch, so the default case also commits the centered layout; the
        // counter then reads e.g. "3/5".
        highlightPanel.setPosition(centerX, centerY);
        arrow.setPosition(highlightPanel.getX(), arrowY);
        rotateLeft.setPosition(arrowRotateX, arrowRotateY);
        currentLabel.setText(step + "/5");
    }

    final void showStep(int step) {
        // E.g. step 2 gives message 1296 followed by " (2/5)".
        String next = MessageText.getText(1296) + " (" + step + "/5)";
        switch (step) {
        case 1:
            // Content changes only while the main screen is current. Adding its widget to
            // stepGroup detaches it from its old scene2d parent, so it draws above the overlay.
            if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
                stepGroup.addActor(GameController.screens.mainScreen.rightGroup);
                stepGroup.addActor(GameController.screens.mainScreen.leftGroup);
                step1Label.setText(MessageText.getText(1291));
                nextButton.setText(next);
            }
            break;
        case 2:
            if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
                stepGroup.addActor(GameController.screens.mainScreen.moneyGroup);
                step1Label.setText(MessageText.getText(1292));
                nextButton.setText(next);
            }
            break;
        case 3:
            if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
                stepGroup.addActor(GameController.screens.mainScreen.bank);
                step1Label.setText(MessageText.getText(1330));
                nextButton.setText(next);
            }
            break;
        case 4:
            if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
                stepGroup.addActor(GameController.screens.mainScreen.shopButton);
                step1Label.setText(MessageText.getText(1293));
                nextButton.setText(next);
            }
            break;
        case 5:
            if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
                stepGroup.addActor(CountdownPanel.getInstance().container);
                step1Label.setText(MessageText.getText(1329));
                nextButton.setText(next);
            }
            break;
        default:
            // Any step outside 1 to 5, such as 6 after the last Continue, removes the layer;
            // positionForStep still runs afterwards.
            remove();
            break;
        }

        positionForStep(step);
    }

    public void show() {
        // Attaches the shared instance to whichever screen is current. Top controls are disabled
        // only on the main screen, while the countdown widget is dimmed to half alpha and made
        // untouchable on any screen; remove undoes both.
        AppLog.info("TutorialLayer", "show TutorialLayer");
        GameController.game.getCurrentScreen().addLayer(getInstance());
        // Runs while step still holds the last run's value, before the reset to 1.
        updateButtonLabels();
        if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
            GameController.screens.mainScreen.disableTopControls();
        }

        CountdownPanel.getInstance().asWidget().setTouchable(Touchable.disabled);
        CountdownPanel.getInstance().asWidget().getColor().a = 0.5f;
        step = 1;
        showStep(step);
    }

    private void updateButtonLabels() {
        // Sets the translated Skip and Continue texts; at step 5 Continue gets message 1294
        // instead, the same text TutorialNextListener applies on the last step.
        skipButton.setText(MessageText.getText(1295));
        nextButton.setText(MessageText.getText(1296));
        if (step == 5) {
            nextButton.setText(MessageText.getText(1294));
        }
    }

    /**
     * Package-visible so TutorialNextListener can change its text on the last step.
     */
    ImageTextButton nextButton;
    private ImageTextButton skipButton;

    /**
     * Read during class initialization, so GameController.game.assets must be loaded before
     * TutorialLayer is first used; every label and button here uses it.
     */
    private static final BitmapFont font = GameController.game.assets.font;

}
