/*
 * Tap handler for MatchView's preview cards: it reads the tapped card's Match user object and
 * opens the buy dialog for the owner side when the card is the row's ownerView, otherwise the
 * visitor side, whatever the tap count.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.cuocchaua.Match;

import vn.quaririx.iwin.GameController;

class OwnerTapListener extends ActorGestureListener {
    final MatchView owner;

    OwnerTapListener(final MatchView owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int pointer, int button) {
        MatchPreviewCard selectedView = (MatchPreviewCard) event.getListenerActor();
        Match selectedMatch = (Match) selectedView.getUserObject();

        GameController.screens.cuocChauScreen.openBuyDialog(selectedMatch, selectedView == owner.ownerView?selectedMatch.getOwner():selectedMatch.getVisitor());
    }
}
