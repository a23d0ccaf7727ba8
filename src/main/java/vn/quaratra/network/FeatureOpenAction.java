/*
 * Last step of a feature request: opens the screen given by the parent's RequestFeature, sliding
 * in from the right.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class FeatureOpenAction implements ActionCallback {

 final FeatureRequestAction parent;

 FeatureOpenAction(FeatureRequestAction owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        // Without a feature id nothing opens. A missing game id is passed on as -1.
        if (parent.feature.featureId != null) {
            GameController.screens.openScreen(
                    parent.feature.featureId.intValue()
                    , SlideDirection.fromRight
                    , parent.feature.gameId != null ? parent.feature.gameId.byteValue() : (byte) -1);
        }
    }

}
