/*
 * Modal settings panel with up to four toggle rows stacked vertically: music volume, effect
 * volume, a third toggle added only on Android and iOS, and a help row that opens the game guide.
 * build sizes a ClipGroup panel by platform, and createButtons stacks each row's picture,
 * off-marker and button inside it. Button clicks come back to actionPerformed, which flips a
 * GameController setting and the matching off-marker. setPosition only records coordinates, which
 * show(true) applies while fading everything in; tryClose fades the rows out and disables touch.
 * show and the first two toggles call the BaseScreen, so they need the constructor that receives
 * one.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Pools;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.GuideService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;

public class SettingsPanel extends ModalLayer implements ActionCallback {
    /**
     * Clipped container holding every row; its children are what show and tryClose fade.
     */
    private ClipGroup panel;
    /**
     * Parallel arrays indexed by row 0 to 3: buttons[i] takes clicks, overlays[i] is the row's
     * picture, and icons[i] is the off-marker drawn over it while that setting is off.
     */
    private ImageButton[] buttons;
    private Image[] icons;
    private Image[] overlays;
    /**
     * Coordinates stored by setPosition. They are 0 until it is called, and they are applied to
     * the panel by layoutPanel during build and again by show(true).
     */
    private float panelX;
    private float panelY;
    /**
     * Extra space added to the panel and button sizes; half of it is used as the offset around
     * each row.
     */
    private float padding = ScreenMetrics.margin;

    /**
     * Null when the no-argument constructor is used.
     */
    private BaseScreen screen;

    public SettingsPanel() {
        enableClose();
        build();
    }

    public SettingsPanel(BaseScreen screen) {
        this.screen = screen;
        enableClose();
        build();
    }

    private void build() {
        this.panel = new ClipGroup();
        this.panel.background = GameController.game.assets.networkIcon;
        addActor(this.panel);
        // Each row is a square as wide as the panel, so the height is rows × width + padding. With
        // a width of 100 and a padding of 10, the height is 410 on mobile (four rows) and 310
        // elsewhere (three rows, the third toggle being left out).
        this.panel.setWidth(GameController.game.assets.panelBackground.getMinWidth() + this.padding);
        if ((Gdx.app.getType() == Application.ApplicationType.Android) || (Gdx.app.getType() == Application.ApplicationType.iOS)) {
            this.panel.setHeight(this.panel.getWidth() * 4.0F + this.padding);
        } else {
            this.panel.setHeight(this.panel.getWidth() * 3.0F + this.padding);
        }
        // layoutPanel must run before createButtons, because every row's x position is computed
        // from panel.getX().
        layoutPanel();
        createButtons();
    }

    private void layoutPanel() {
        this.panel.setPosition(this.panelX, this.panelY);
    }

    private void createButtons() {
        this.buttons = new ImageButton[4];
        this.icons = new Image[4];
        this.overlays = new Image[4];
        for (int i = 0; i < this.buttons.length; i++) {
            this.icons[i] = new Image(GameController.game.assets.offOverlay);
            this.icons[i].setVisible(false);
            // The pooled Vector2 only carries one row's square size, width by width.
            Vector2 buttonSize = Pools.obtain(Vector2.class);
            buttonSize.set(this.panel.getWidth(), this.panel.getWidth());
            this.buttons[i] = UiFactory.createImageButton(this, null, null, true);
            // Each button is widened by padding, so its x offset of -padding/2 centres it on the
            // panel width.
            this.buttons[i].setSize(buttonSize.x + this.padding, buttonSize.y);
            // Every case of the switch below replaces this default picture.
            this.overlays[i] = new Image(GameController.game.assets.soundIcon);
            switch (i) {
                case 0:
                    this.overlays[i] = new Image(GameController.game.assets.soundIcon);
                    // Row 0 sits at the top with its top edge padding/2 below the panel height.
                    // Its marker starts visible when the music volume is 0.
                    this.buttons[i].setPosition(this.panel.getX() - this.padding / 2.0F, this.panel.getHeight() - this.buttons[i].getHeight() - this.padding / 2.0F);
                    if (GameController.getMusicVolume() == 0.0F) {
                        this.icons[0].setVisible(true);
                    } else {
                        this.icons[0].setVisible(false);
                    }
                    break;
                case 1:
                    this.overlays[i] = new Image(GameController.game.assets.musicIcon);
                    // Rows 1 to 3 start at the previous button's bottom edge, stacking downward
                    // with no gap.
                    this.buttons[i].setPosition(this.panel.getX() - this.padding / 2.0F, this.buttons[(i - 1)].getY() - this.buttons[i].getHeight());
                    if (GameController.getEffectVolume() == 0.0F) {
                        this.icons[1].setVisible(true);
                    } else {
                        this.icons[1].setVisible(false);
                    }

                    break;
                case 2:
                    this.overlays[i] = new Image(GameController.game.assets.vibrationIcon);
                    this.buttons[i].setPosition(this.panel.getX() - this.padding / 2.0F, this.buttons[(i - 1)].getY() - this.buttons[i].getHeight());
                    // Unlike the volume rows, this marker is driven by a boolean: it shows when
                    // vibration is disabled.
                    if (GameController.isVibrationEnabled()) {
                        this.icons[i].setVisible(false);
                    } else {
                        this.icons[i].setVisible(true);
                    }
                    break;
                case 3:
                    // The help row has no on/off state, so icons[3] stays hidden.
                    this.overlays[i] = new Image(GameController.game.assets.helpIcon);
                    this.buttons[i].setPosition(this.panel.getX() - this.padding / 2.0F, this.buttons[(i - 1)].getY() - this.buttons[i].getHeight());
                    break;
            }
            // The third row is only shown on mobile platforms
            if (i == 2) {
                if ((Gdx.app.getType() == Application.ApplicationType.Android) || (Gdx.app.getType() == Application.ApplicationType.iOS)) {
                    this.panel.addActor(this.overlays[i]);
                    this.panel.addActor(this.icons[i]);
                    this.panel.addActor(this.buttons[i]);
                }
            } else {
                // The order of addActor matters: the picture goes first, then the marker over it,
                // then the button last, so the button is drawn on top and is hit-tested first.
                this.panel.addActor(this.overlays[i]);
                this.panel.addActor(this.icons[i]);
                this.panel.addActor(this.buttons[i]);
            }
            // On non-mobile platforms the guide row moves up under row 1, closing the gap left by
            // the vibration row.
            if ((i == 3) && (Gdx.app.getType() != Application.ApplicationType.Android) && (Gdx.app.getType() != Application.ApplicationType.iOS)) {
                this.buttons[i].setPosition(this.panel.getX() - this.padding / 2.0F, this.buttons[1].getY() - this.buttons[i].getHeight());
            }
            // Centres the picture on its button. For example, with panel x 0, padding 10, width
            // 100 and a picture 40 wide, the button is at x = -5 and the picture at -5 + 50 - 20 +
            // 5 = 30, which spans 30 to 70.
            this.overlays[i].setPosition(this.buttons[i].getX() + this.panel.getWidth() / 2.0F - this.overlays[i].getWidth() / 2.0F + this.padding / 2.0F, this.buttons[i].getY() + this.buttons[i].getHeight() / 2.0F - this.overlays[i].getHeight() / 2.0F);
            // The marker shares the picture's origin, so it covers the picture exactly.
            this.icons[i].setPosition(this.overlays[i].getX(), this.overlays[i].getY());
        }
    }

    @Override
    public void actionPerformed(Object userData) {
        // Finds the row by comparing userData by reference with each button; any other value is
        // ignored.
        if (this.buttons[0] == userData) {
            // Toggles music between 0 and full volume; unmuting restarts the background music
            // through the screen.
            if (GameController.getMusicVolume() == 0.0F) {
                GameController.setMusicVolume(1.0F);
                this.screen.playBackgroundMusic();
                this.icons[0].setVisible(false);
            } else {
                GameController.setMusicVolume(0.0F);
                this.icons[0].setVisible(true);
            }
        } else if (this.buttons[1] == userData) {
            if (GameController.getEffectVolume() == 0.0F) {
                // Unmuting effects also calls playBackgroundMusic on the screen.
                GameController.setEffectVolume(1.0F);
                this.screen.playBackgroundMusic();
                this.icons[1].setVisible(false);
            } else {
                GameController.setEffectVolume(0.0F);
                this.icons[1].setVisible(true);
            }
        } else if (this.buttons[2] == userData) {
            // This row reads its current state from the marker's visibility, not from
            // GameController. Showing the marker passes false to setSoundEnabled, and hiding it
            // passes true.
            if (!this.icons[2].isVisible()) {
                this.icons[2].setVisible(true);
                GameController.setSoundEnabled(false);
            } else {
                this.icons[2].setVisible(false);
                GameController.setSoundEnabled(true);
            }
        } else if (this.buttons[3] == userData) {
            // The help row only opens the guide for the current game type and changes no marker.
            GuideService.getInstance().showGuideWithGameType();
        }
    }

    public boolean show(boolean immediately) {
        setBackground(true);
        // Only this path re-enables touch on the rows and moves the panel to the stored position.
        // It also resets every child and the panel to alpha 0 and fades them in over 0.4 s.
        if (immediately) {
            Actor child;
            for (int i = 0; i < this.panel.getChildren().size; i++) {
                child = this.panel.getChildren().get(i);
                child.setTouchable(Touchable.enabled);
                child.clearActions();
                child.setColor(1.0F, 1.0F, 1.0F, 0.0F);
                child.addAction(Actions.sequence(new Action[]{Actions.fadeIn(0.4F, Interpolation.fade)}));
            }
            this.panel.setX(this.panelX);
            this.panel.setY(this.panelY);
            this.panel.clearActions();
            this.panel.setColor(1.0F, 1.0F, 1.0F, 0.0F);
            this.panel.addAction(Actions.sequence(new Action[]{Actions.fadeIn(0.4F, Interpolation.fade)}));
        }
        // The markers are re-read from GameController on every show, so they reflect settings
        // changed while the panel was closed.
        if (GameController.getMusicVolume() == 0.0F) {
            this.icons[0].setVisible(true);
        } else {
            this.icons[0].setVisible(false);
        }
        if (GameController.getEffectVolume() == 0.0F) {
            this.icons[1].setVisible(true);
        } else {
            this.icons[1].setVisible(false);
        }
        if (GameController.isVibrationEnabled()) {
            this.icons[2].setVisible(false);
        } else {
            this.icons[2].setVisible(true);
        }
        this.background.setVisible(true);
        // Adds this layer to the screen on each call; the method always returns true.
        this.screen.addLayer(this);
        refresh();
        return true;
    }

    @Override
    public void tryClose() {
        // Touch is disabled at once, so rows can't be clicked during the fade. Children fade over
        // 0.7 s and the panel over 1.4 s.
        this.background.setVisible(false);
        for (int i = 0; i < this.panel.getChildren().size; i++) {
            Actor child = this.panel.getChildren().get(i);
            child.setTouchable(Touchable.disabled);
            child.addAction(Actions.fadeOut(1.4F / 2.0F));
        }
        this.panel.addAction(Actions.fadeOut(1.4F));
        // Drops the panel's background drawable, which show restores through setBackground(true).
        setBackground(false);
        refresh();
    }

    public void refresh() {

    }

    public void setBackground(boolean is) {
        if (is) {
            // The same drawable that build assigns at construction.
            this.panel.background = GameController.game.assets.networkIcon;
        } else {
            this.panel.background = null;
        }
    }

    @Override
    public void setPosition(float x, float y) {
        // Overrides the actor position so the layer itself never moves. Only the panel's target is
        // stored, and it takes effect at the next show(true).
        this.panelX = x;
        this.panelY = y;
    }

    public float getPanelHeight() {
        return this.panel.getHeight();
    }
}
