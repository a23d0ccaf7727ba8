/*
 * Turns the outcomes of the Facebook game-request dialog into calls on the owner's inviteCallback
 * listener. These calls are made directly, not posted to the libGDX thread. A result with
 * recipients goes to onShow with the recipient ids in a FacebookRequestResponse. An empty result,
 * a cancel or an error goes to onHide and clears inviteCallback, so later outcomes are ignored.
 */
package vn.quaririx.iwin;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import iwin.vn.json.message.facebook.FacebookRequestResponse;

import java.util.ArrayList;
import java.util.List;

class GameRequestCallback implements FacebookCallback<GameRequestDialog.Result>
{
    final FacebookSocialNetwork owner;

    GameRequestCallback(final FacebookSocialNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final GameRequestDialog.Result result) {
        this.handleResult(result);
    }

    public void handleResult(final GameRequestDialog.Result result) {
        if (this.owner.inviteCallback != null) {
            final List<String> requestRecipients = result.getRequestRecipients();
            // The to field is cast to ArrayList below so ids can be added, so
            // FacebookRequestResponse must already hold an ArrayList there.
            final FacebookRequestResponse facebookRequestResponse = new FacebookRequestResponse();
            // On success inviteCallback stays set; only the empty, cancel and error paths clear
            // it.
            if (requestRecipients.size() > 0) {
                for (int i = 0; i < requestRecipients.size(); ++i) {
                    ((ArrayList)facebookRequestResponse.to).add(requestRecipients.get(i));
                }
                this.owner.inviteCallback.onShow(facebookRequestResponse);
            }
            else {
                this.owner.inviteCallback.onHide((Object)null);
                this.owner.inviteCallback = null;
            }
        }
    }

    @Override
    public void onError(final FacebookException ex) {
        if (this.owner.inviteCallback != null) {
            // Passes the underlying cause when there is one, otherwise the FacebookException
            // itself.
            this.owner.inviteCallback.onHide(ex.getCause() != null ? ex.getCause() : ex);
            this.owner.inviteCallback = null;
        }
    }

    @Override
    public void onCancel() {
        if (this.owner.inviteCallback != null) {
            this.owner.inviteCallback.onHide((Object)null);
            this.owner.inviteCallback = null;
        }
    }
}
