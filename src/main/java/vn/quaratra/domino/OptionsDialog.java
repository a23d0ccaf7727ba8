/*
 * Shows one reused options dialog with three wrapped texts, two images and a check box bound to
 * the notification setting in FileImageCache. getInstance creates the dialog on first use; later
 * calls rebuild the base layout, refresh the localized texts through onOpen, and then rebuild the
 * content. buildLayout2 creates the widgets only once but re-adds them to a cleared table on every
 * call, and reads the saved setting into the box. Toggling the box saves the setting through
 * OptionsActionListener and moves its label through setupDialog.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class OptionsDialog extends CloseableDialog {

    /**
     * The instance is held statically so the dialog and its widgets are built once and reused.
     */
    private static OptionsDialog instance;
    private Table table;

    private Label[] labels;
    CheckBox checkBox;
    private Label checkLabel;
    private Image[] images;
    
    final ActionCallback actionListener;
    
    public OptionsDialog() {
        super(MessageText.getText(1086), true);
        actionListener = new OptionsActionListener(this);
        buildLayout2();
    }
    
    public static OptionsDialog getInstance() {
        if (instance == null) {
            instance = new OptionsDialog();
        } else {
            // This branch runs only after the constructor has built the widgets, which the setText
            // calls in onOpen need.
            instance.buildLayout();
            instance.onOpen();
            instance.buildLayout2();
        }
        return instance;
    }

    public final void buildLayout2() {
        // Widgets are created only on the first call; later calls go straight to refreshing state
        // and layout.
        if (table == null) {
            table = new Table();
            labels = new Label[3];
            labels[0] = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1082), Align.left);
            labels[0].setWrap(true);
            labels[1] = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1083), Align.left);
            labels[1].setWrap(true);
            labels[2] = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1084), Align.left);
            labels[2].setWrap(true);

            images = new Image[2];
            images[0] = new Image(GameController.game.assets.optionImageOne);
            images[0].setScaling(Scaling.none);

            images[1] = new Image(GameController.game.assets.optionImageTwo);
            images[1].setScaling(Scaling.none);

            // The skin's style is copied so that changing the font and colour leaves the shared
            // skin style untouched.
            CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle(
                    GameController.game.assets.skin.get(CheckBox.CheckBoxStyle.class));
            style.font = GameController.game.assets.font;
            style.fontColor = Color.WHITE;
            
            checkBox = new CheckBox("", style);
            checkBox.addListener(new OptionsCheckListener(this));

            // The width is the larger left and right padding of the on and off drawables plus the
            // label width, so the box fits in either state.
            float w = Math.max(checkBox.getStyle().checkboxOff.getRightWidth(),
                    checkBox.getStyle().checkboxOn.getRightWidth())
                    + Math.max(checkBox.getStyle().checkboxOff.getLeftWidth(),
                    checkBox.getStyle().checkboxOn.getLeftWidth())
                    + checkBox.getLabel().getWidth();
            // The box is rebuilt with its image as the only cell and the label as a free actor
            // that fills it, so setupDialog can position the label by x over the image.
            checkBox.clearChildren();
            checkBox.add(checkBox.getImage());
            checkBox.getLabel().setFillParent(true);
            checkBox.getLabel().setAlignment(Align.center);
            checkBox.setWidth(w);
            checkBox.invalidate();
            checkBox.addActor(checkBox.getLabel());
            checkLabel = UiFactory.createLabel(GameController.game.assets.font, MessageText.getText(1085), Align.left);
        }

        FileImageCache cache = FileImageCache.getInstance();
        // Checked means notifications are on, the inverse of the stored flag.
        checkBox.setChecked(!cache.isNotificationsOff());

        getButtonTable().reset();

        // The table is emptied so repeated calls add each widget only once.
        table.clearChildren();
        table.reset();

        // The minimum width is four fifths of a 320 viewport (256), or two thirds of any other
        // width (480 gives 320).
        float min = AbstractScreen.VIEWPORT_WIDTH == 320 ? 4 * AbstractScreen.VIEWPORT_WIDTH / 5
                : 2 * AbstractScreen.VIEWPORT_WIDTH / 3;
        // The width is the larger of that minimum and the wider image, capped at the viewport
        // width less two cells.
        float width = Math.min(AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.cellSize * 2, Math.max(min,
                Math.max(images[0].getWidth(), images[1].getWidth())));

        // By default each row spans both columns; only the last row splits into the check box and
        // its text.
        table.defaults().fillX().expandX().colspan(2)
                .padBottom(ScreenMetrics.margin / 2);

        table.add(labels[0]).width(width).left();
        table.row();

        table.add(images[0]).width(width);
        table.row();

        table.add(labels[1]).width(width).left();
        table.row();

        table.add(images[1]).width(width);
        table.row();

        table.add(labels[2]).width(width).left().padBottom(ScreenMetrics.margin);
        table.row();

        // expand(false,false) keeps the box at its own width, and the bottom padding is removed on
        // the final row.
        table.add(checkBox).colspan(1).left().expand(false, false).padBottom(0f);
        table.add(checkLabel).colspan(1).padLeft(ScreenMetrics.margin).fillX().left().padBottom(0f);
        
        getContentTable().add(table).fill().expand();
        invalidate();
        layout();
        pack();
        // The box is laid out now so that its width and its label width are current before
        // setupDialog uses them.
        UiFactory.layoutNow(checkBox.getLabel());
        UiFactory.layoutNow(checkBox);
        setupDialog();
    }

    /** Positions the check box label according to the checked state. */
    final void setupDialog() {
        // The label is centred over the on or off drawable as left padding + box width / 2 - right
        // padding / 2 - label width / 2. With left 4, box 60, right 8 and label 20, that gives 4 +
        // 30 - 4 - 10 = 20.
        if (checkBox.isChecked()) {
            checkBox.getLabel().setX(checkBox.getStyle().checkboxOn.getLeftWidth()
                + checkBox.getWidth() / 2 - checkBox.getStyle().checkboxOn.getRightWidth() / 2 - checkBox.getLabel().getWidth() / 2);
        } else {
            checkBox.getLabel().setX(checkBox.getStyle().checkboxOff.getLeftWidth()
                + checkBox.getWidth() / 2 - checkBox.getStyle().checkboxOff.getRightWidth() / 2 - checkBox.getLabel().getWidth() / 2);
        }
    }
    
    @Override
    public void onOpen() {
        // Every text is reloaded from MessageText, so a language change shows the next time
        // getInstance is called.
        labels[0].setText(MessageText.getText(1082));
        labels[1].setText(MessageText.getText(1083));
        labels[2].setText(MessageText.getText(1084));
        checkLabel.setText(MessageText.getText(1085));
        setTitle(MessageText.getText(1086));
    }
}
