/*
 * Forwards a tap on a grid cell to its FolderView, taking the Payment from the tapped actor's user
 * object.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.payment.Payment;

class PaymentTapListener extends ActorGestureListener {

	final FolderView owner;

	/**
	 * The last tapped payment, still held after the tap has been handled.
	 */
	Payment tappedPayment;

	PaymentTapListener(FolderView folderView) {
		super();
		this.owner = folderView;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		tappedPayment = (Payment) event.getTarget().getUserObject();
		owner.handlePayment(tappedPayment);
	}

}
