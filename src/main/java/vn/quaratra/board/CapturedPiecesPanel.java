/*
 * Shows captured pieces in two strips that slide in from the bottom and top edges of this group.
 * Panel 0 holds the bottom side's pieces and panel 1 the other side's. Callers fill the strips
 * with addToPanel and then call layoutPanels, which parks both strips just off-screen. show and
 * hide animate them in and out, and toggle switches between the two. While the panel is open, a
 * click listener on both the stage and the group closes it on any click.
 */
package vn.quaratra.board;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.GridLayoutGroup;
import vn.me.a.screen.ActorAligner;

public class CapturedPiecesPanel extends Group {
	private Stage stage;
    private GridLayoutGroup[] panels;
    boolean open = false;
    Image[] arrows;
    private final ClickListener clickListener = new PanelClickListener(this);

    public CapturedPiecesPanel(Stage stage, Drawable background) {
        // Only children receive touches until the panel opens, so the closed group does not block
        // input to actors beneath it.
        this.setTouchable(Touchable.childrenOnly);
        this.stage = stage;

        panels = new GridLayoutGroup[2];
        panels[0] = new GridLayoutGroup(background);
        panels[0].setLimitColumns(false);
        panels[0].setAlignment(8);
        panels[1] = new GridLayoutGroup(background);
        panels[1].setLimitColumns(false);
        panels[1].setAlignment(8);
        addActor(panels[0]);
        addActor(panels[1]);
        
        arrows = new Image[2];
        for(int i = 0; i < arrows.length; i++) {
        	arrows[i] = new Image(GameController.game.assets.arrowRegion);
        	arrows[i].setSize(GameController.game.assets.arrowDrawable.getMinWidth(),
        			GameController.game.assets.arrowDrawable.getMinWidth());
        	arrows[i].setOrigin(arrows[i].getWidth() / 2, arrows[i].getHeight() / 2);
        	// Each arrow's listener gets its index so it can scale the matching arrow.
        	final int fi = i;
        	arrows[i].addListener(new ArrowGestureListener(this, fi));
        }
    }

    /**
     * Null actors are ignored, and true selects the bottom strip.
     */
    public void addToPanel(boolean bottomSide, Actor actor) {
        if(actor != null) {
            int panelIndex = bottomSide ? 0 : 1;
            panels[panelIndex].addActor(actor);
        }
    }

    /**
     * Emptying the strips also re-runs layout, which closes the panel and parks the now-empty
     * strips.
     */
    public void clearPanels() {
        panels[0].clearChildren();
        panels[1].clearChildren();
        layoutPanels();
    }

    /**
     * Resets the panel to closed with no running animation. Each strip is resized to the group's
     * width, the bottom strip is placed just below y=0 and the top strip just above the group's
     * height. The arrows are centred on the left and right edges at mid-height. Call it after
     * adding pieces or resizing, since show takes the strip heights computed here.
     */
    public void layoutPanels() {
        panels[0].clearActions();
        panels[1].clearActions();
        this.open = false;
        this.disableInput();
        panels[0].setWidth(getWidth());
        panels[1].setWidth(getWidth());
        panels[0].layoutChildren();
        panels[1].layoutChildren();
        panels[0].setY(-panels[0].getHeight());
        panels[1].setY(getHeight());
        ActorAligner.centerOn(arrows[0], 0, getHeight() / 2);
        ActorAligner.centerOn(arrows[1], getWidth(), getHeight() / 2);
    }

    /**
     * With both strips empty there is nothing to show, so it hides instead and the panel stays
     * closed.
     */
    public void show() {
    	if(panels[0].getChildren().size == 0 && panels[1].getChildren().size == 0) {
    		hide();
    		return;
    	}
        open = true;
        panels[0].clearActions();
        panels[1].clearActions();
        
        float[] oldY = new float[] { panels[0].getY(), panels[1].getY() };
        // The target positions let each strip's background border hang past the edge: the bottom
        // strip sits its bottom-border height below y=0, and the top strip rises by its top-border
        // height above the top.
        float[] newY = new float[] {
                -panels[0].background.getBottomHeight(),
                getHeight() - panels[1].getHeight() + panels[1].background.getTopHeight()
        };

        Interpolation in = Interpolation.exp5Out;
        // A move is only queued when the strip is not already at its target, so a repeated show
        // adds no empty animation.
        if(oldY[0] != newY[0]) {
            panels[0].addAction(Actions.moveTo(0, newY[0], 0.4f, in));
        }
        if(oldY[1] != newY[1]) {
            panels[1].addAction(Actions.moveTo(0, newY[1], 0.4f, in));
        }
        // Input is enabled only after open is set, so the first click anywhere goes to
        // PanelClickListener and hides the panel.
        enableInput();
    }

    public void hide() {
        open = false;
        panels[0].clearActions();
        panels[1].clearActions();
        
        float[] oldY = new float[] { panels[0].getY(), panels[1].getY() };
        // These are the same parked positions that layoutPanels uses.
        float[] newY = new float[] {
            -panels[0].getHeight(),
            getHeight()
        };
        Interpolation in = Interpolation.exp5In;
        if(oldY[0] != newY[0]) {
            panels[0].addAction(Actions.moveTo(0, newY[0], 0.4f, in));
        }
        if(oldY[1] != newY[1]) {
            panels[1].addAction(Actions.moveTo(0, newY[1], 0.4f, in));
        }
        disableInput();
    }

    /**
     * The listener is added to the stage as well as the group, so clicks outside the panel also
     * close it.
     */
    private void enableInput() {
        this.setTouchable(Touchable.enabled);
        stage.addListener(clickListener);
        this.addListener(clickListener);
    }

    /**
     * Removes the listener from both places enableInput added it, and returns to children-only
     * touches.
     */
    private void disableInput() {
        this.setTouchable(Touchable.childrenOnly);
        this.removeListener(clickListener);
        this.stage.removeListener(clickListener);
    }
    
    public void setArrowsVisible(boolean visible) {
    	for(int i = 0; i < arrows.length; i++) {
    		arrows[i].setVisible(visible);
    	}
    }
    
    /**
     * Chooses by the open flag, which show and hide set at once rather than when their animation
     * ends.
     */
    public void toggle() {
    	if(open) {
    		hide();
    	} else {
    		show();
    	}
    }
}
