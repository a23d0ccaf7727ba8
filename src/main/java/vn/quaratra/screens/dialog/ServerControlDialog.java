/*
 * Builds a dialog from a server-sent description: a background picked by region name, an optional
 * description image, and a row of image buttons. populate chooses sizes from the asset resolution
 * key, sets the background and fills the content table with one button per control, with spacers
 * between them. Each button keeps its control object in data and reports taps back through
 * actionPerformed, which closes the dialog and starts an SMS charge with that control's payment.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.client.ui.ServerControlButtonObject;
import iwin.vn.json.message.client.ui.ServerControlDialogObject;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.AsyncRegionImage;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

public class ServerControlDialog extends CloseableDialog implements ActionCallback {
    private ServerControlDialogObject dialogObject;

    /**
     * Populates before showing, so the dialog is already filled and sized when it reaches the
     * stage.
     */
    public static ServerControlDialog showDialog(ServerControlDialogObject dialogObject) {
        ServerControlDialog serverControlDialog = new ServerControlDialog(dialogObject.ti, true);
        serverControlDialog.populate(dialogObject);
        serverControlDialog.show(GameController.game.getStage());
        return serverControlDialog;
    }

    public ServerControlDialog(String title, boolean isOkButton) {
        super(title, isOkButton);
    }

    public void populate(ServerControlDialogObject dialogObject) {
        this.dialogObject = dialogObject;
        // The defaults are the largest sizes. They are kept only when the resolution key matches
        // none of the three below.
        Vector2 buttonSize = new Vector2(326, 214);
        Vector2 textSize = new Vector2(570, 81);
        float bgHeight, spaceWidth;
        if (GameController.game.assets.resolution.equals("240320")) {
            buttonSize = new Vector2(122, 80);
            textSize = new Vector2(214, 30);
            bgHeight = 25.25f;
            spaceWidth = 31.7f;
        } else if (GameController.game.assets.resolution.equals("320480")) {
            buttonSize = new Vector2(163, 107);
            textSize = new Vector2(285, 41);
            bgHeight = 32.44f;
            spaceWidth = 42.49f;
        } else if (GameController.game.assets.resolution.equals("480800")) {
            buttonSize = new Vector2(245, 161);
            textSize = new Vector2(428, 61);
            bgHeight = 46.38f;
            spaceWidth = 63.83f;
        } else {
            bgHeight = 63.38f;
            spaceWidth = 85.15f;
        }
        // Only a background whose atlas region name equals bgName is applied. If both the left and
        // right regions match, the right one wins because it is set last.
        if (((TextureAtlas.AtlasRegion) GameController.game.assets.backgroundLeft.getRegion()).name.equals(dialogObject.bgName)) {
            GameController.game.assets.backgroundLeft.setTopHeight(bgHeight);
            setBackground(GameController.game.assets.backgroundLeft);
        }
        if (((TextureAtlas.AtlasRegion) GameController.game.assets.backgroundRight.getRegion()).name.equals(dialogObject.bgName)) {
            GameController.game.assets.backgroundRight.setTopHeight(bgHeight);
            setBackground(GameController.game.assets.backgroundRight);
        }
        // With no controls the dialog keeps just its background and title, and nothing is added to
        // the content table.
        if (Utils.isEmpty(dialogObject.ctls)) return;
        pack();
        Table contentTable = getContentTable();
        if (!Utils.isEmpty(dialogObject.imgDes)) {
            AsyncRegionImage textImage = new AsyncRegionImage();
            textImage.setTouchable(Touchable.disabled);
            textImage.drawBackground = false;
            textImage.loadTexture(dialogObject.imgDes);
            // Spans three cells, which is the width of two buttons and the spacer between them,
            // and ends its row so the buttons start below it.
            contentTable.add(textImage).size(textSize.x, textSize.y).colspan(3).padBottom(ScreenMetrics.gridColumns).row();
        }
        int size = dialogObject.ctls.size();
        for (int i = 0; i < size; i++) {
            AsyncRegionImage actor = new AsyncRegionImage();
            actor.loadTexture(dialogObject.ctls.get(i).img);
            actor.setScaling(Scaling.stretch);
            // The control object is kept on the actor, so actionPerformed can find the payment
            // from the sender alone.
            actor.data = dialogObject.ctls.get(i);
            actor.drawBackground = false;
            actor.clickListener = this;
            contentTable.add(actor).size(buttonSize.x, buttonSize.y).expand();
            // A spacer goes between buttons but not after the last one. For example, three
            // controls give five cells: button, spacer, button, spacer, button.
            if (i != size - 1)
                contentTable.add(new Actor()).size(spaceWidth, bgHeight);
        }
    }

    @Override
    public void actionPerformed(Object sender) {
        hide();
        // The sender must be an AsyncRegionImage whose data is a ServerControlButtonObject, as set
        // in populate. Anything else fails the casts.
        GameController.chargeSms(((ServerControlButtonObject) ((AsyncRegionImage) sender).data).payment);
    }
}
