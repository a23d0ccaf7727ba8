/*
 * Submits a finished store transaction to the server through the container's sendChargeRequest. It
 * first shows a wait dialog naming the currency, then picks the payload by store name. App Store
 * transactions send only the signature, with code 5. Google Play transactions wrap the signature
 * and the parsed purchase JSON in GoogleCallbackData and send it serialized, with code 9.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.pay.Transaction;

import iwin.vn.json.message.payment.GoogleCallbackData;
import iwin.vn.json.message.payment.GoogleCallbackPurchaseData;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;

/**
 * Task to submit the transaction data to the server.
 */
class TransactionSubmitTask implements Runnable {
	final TopupTabContainer container;
	final Transaction transaction;

	TransactionSubmitTask(TopupTabContainer container, Transaction transaction) {
		this.container = container;
		this.transaction = transaction;
	}

	@Override
	public void run() {
		// Message 42 is used as a format string with the currency name filled in.
		DialogUtil.showWaitDialog(String.format(MessageText.getText(42), GameController.currencyName));

		// Neu la Google Store thi gui thong tin Signature va Data
		if ("AppleiOS".equals(transaction.getStoreName())) {
			container.sendChargeRequest((byte) 5, transaction.getTransactionDataSignature());
		} else if ("GooglePlay".equals(transaction.getStoreName())) {
			GoogleCallbackData google = new GoogleCallbackData();
			google.dataSignature = transaction.getTransactionDataSignature();
			// The transaction data must be JSON matching GoogleCallbackPurchaseData; it is parsed
			// here and serialized again inside the wrapper.
			google.purchaseData = GameController.game.json.fromJson(GoogleCallbackPurchaseData.class, transaction.getTransactionData());
			container.sendChargeRequest((byte) 9, GameController.game.json.toJson(google));
		}
	}
}
