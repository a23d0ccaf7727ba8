/*
 * Handles a RequestFeature. It makes sure game assets are loaded, then hides the wait dialog and
 * opens the feature's screen through a HideLoadingThenAction that wraps a FeatureOpenAction.
 */
package vn.quaratra.network;

import iwin.vn.json.message.smartphone.RequestFeature;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class FeatureRequestAction implements ActionCallback {

 final RequestFeature feature;

 final GlobalLogicHandler parent;

 FeatureRequestAction(GlobalLogicHandler owner, RequestFeature feature) {
        this.parent = owner;
        this.feature = feature;
    }

    @Override
    public void actionPerformed(Object object) {
        FeatureOpenAction screenOpenAction = new FeatureOpenAction(this);
        ActionCallback nextAction = new HideLoadingThenAction(this, screenOpenAction);

        // While assets are unloaded, a wait dialog is shown and the chain runs as the load
        // callback. Otherwise it runs at once with a null argument.
        if (!GameController.game.assets.loaded) {
            DialogUtil.showDefaultWaitDialog();
            GameController.game.assets.load(nextAction);
        } else {
            nextAction.actionPerformed(null);
        }

    }

}
