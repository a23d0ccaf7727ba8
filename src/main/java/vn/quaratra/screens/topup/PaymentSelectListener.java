/*
 * Routes a selected Payment to a top-up flow by its charge_type. SMS, card, web and win payments
 * are handed to TopupTabContainer methods. The three store types start a PurchaseSystem purchase
 * here, but only when the running platform matches that store and a purchase system is installed.
 * In that case the wait dialog is shown first, and the payment is recorded with TrackingService
 * afterwards. The last selected payment stays in the payment field.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseSystem;

import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.payment.Payment;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.TrackingService;
import vn.me.a.screen.ActionCallback;

class PaymentSelectListener implements ActionCallback {
	Payment payment;
	final TopupTabContainer container;

	PaymentSelectListener(TopupTabContainer container) {
		this.container = container;
	}

	@Override
	public void actionPerformed(Object sender) {
		// The sender must be a Payment or null; null does nothing.
		payment = (Payment) sender;
		if (payment != null) {
			ChargeType type = ChargeType.fromString(payment.charge_type);
			switch (type) {
			case sms:
				container.topupBySms(payment);
				break;
			case input_2_field:
				container.topupByCard(payment);
				break;
			case apple_app_store: {
				// Neu la iOS thi thuc hien cuoc mua in-app
				if (Gdx.app.getType() == Application.ApplicationType.iOS
						&& PurchaseSystem.installed()) {
					DialogUtil.showDefaultWaitDialog();

					String bundleID = DeviceProvider.getInstance().getBundleID();
					// With currency "ruby" an extra segment is added, so bundle id b and code c
					// give product id b.ruby.c instead of b.c.
					if ("ruby".equals(GameController.currencyName))
						bundleID += ".ruby";
					String productID = bundleID + "." + payment.data.code;
					Gdx.app.log("TopupTabContainer",
							"PurchaseSystem.purchase " + productID);
					PurchaseSystem.purchase(productID);
					TrackingService.trackPayment(payment.data.money	+ " USD", "iOS Inapp");
				}
			}
				break;
			case apple_macos_app_store: {
				// Neu la Mac thi thuc hien cuoc mua in-app
				if (Gdx.app.getType() == Application.ApplicationType.Desktop
						&& PurchaseSystem.installed()) {
					DialogUtil.showDefaultWaitDialog();

					// The Mac store uses the package code as the product id with no bundle prefix.
					String productID = payment.data.code;
					PurchaseSystem.purchase(productID);
					TrackingService.trackPayment(payment.data.money	+ " USD", "Mac Inapp");
				}
			}
				break;
			case google_app_store: {
				// Neu la Android thi thuc hien cuoc mua in-app
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					if (payment != null && payment.data != null) {
						if (PurchaseSystem.installed()) {
							// Hop thoai hien thi truoc khi thuc hien in-app
							// purchase
							DialogUtil.showDefaultWaitDialog();
							// The store purchase takes only the product code.
							PurchaseSystem.purchase(payment.data.code);
							TrackingService.trackPayment(payment.data.money + " VND", "Google Inapp");
						}
					}
				}
			}
				break;
			case web: {
				container.topupByBanking(payment);
			}
				break;
			case win: {
				container.onCardTopup(payment);
			}
				break;
			// Any other charge type does nothing.
			default:
				break;
			}
		}
	}
}
