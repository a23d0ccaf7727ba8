package vn.quaratra.screens.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.payment.Payment;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.platform.Platform;
import vn.me.util.AppLog;
import vn.me.util.Utils;

/**
 * The top-up area right of the shop's option list. Tab 0 is the payment grid (tabsView), tab 1 the
 * card form (topupForm, serial and PIN) and tab 2 the card window opened from a folder of card or
 * SMS actions (cardWindow). Grid taps that are not folders come back through PaymentSelectListener
 * and go to the matching topupBy... method; store items are bought through PurchaseSystem.
 */
public class TopupTabContainer extends ClipGroup {

	final ShopScreen screen;

	FolderView tabsView;

	TopupCardWindow2 topupForm;

	TopupCardWindow2 cardWindow;

	/**
	 * Store product codes found by FolderView.setPayment, with their payments. registerIAPs offers
	 * them to the platform store.
	 */
	final Array<String> iapIds = new Array<String>();
	final Array<Payment> iapPayments = new Array<Payment>();
	final Array<String> googleIds = new Array<String>();
	final Array<Payment> googlePayments = new Array<Payment>();

	/**
	 * Web (banking) payment whose page was opened; openWebTopupIfNeeded reloads the shop when the
	 * game comes back from it.
	 */
	private Payment webPayment;

	private final PurchaseObserver purchaseObserver = new StoreObserver(this);

	public TopupTabContainer(ShopScreen screen, float width, float height, PaymentAdapter adapter, float padding, ClipGroup bound) {
		this.screen = screen;
		setSize(width, height);

		tabsView = new FolderView(this, adapter, padding);
		tabsView.setSize(width, height);
		tabsView.actionListener = new PaymentSelectListener(this);

		topupForm = new TopupCardWindow2(this, bound);
		cardWindow = new TopupCardWindow2(this, bound);

		addActor(tabsView);
		addActor(topupForm);
		addActor(cardWindow);
		showTab(0);
	}

	/**
	 * 0 shows the grid, 1 the card form, 2 the card window; any other value hides all three.
	 */
	public void showTab(int tab) {
		tabsView.setVisible(tab == 0);
		topupForm.setVisible(tab == 1);
		cardWindow.setVisible(tab == 2);
	}

	/**
	 * A new payment tree from the server: back to the grid, store codes of the previous tree
	 * dropped, and the card form's card list rebuilt from every card action in the tree.
	 */
	public void showPayment(Payment payment) {
		showTab(0);
		tabsView.clearPending();
		clearStoreItems();
		if (payment != null) {
			topupForm.populateCards(payment);
		}
	}

	/**
	 * Empties the area while the shop waits for a new reply.
	 */
	public void resetTab() {
		showTab(0);
		tabsView.clearPending();
		clearStoreItems();
		webPayment = null;
	}

	private void clearStoreItems() {
		iapIds.clear();
		iapPayments.clear();
		googleIds.clear();
		googlePayments.clear();
	}

	/**
	 * Re-applies the localized texts of both card windows.
	 */
	public void refreshForm() {
		topupForm.refreshLabels();
		cardWindow.refreshLabels();
	}

	/**
	 * Shows the tab that handles a charge type: the card form for two-field cards, the card window
	 * for SMS, the grid for every other type.
	 */
	public void onChargeType(ChargeType charge) {
		switch (charge) {
		case input_2_field:
			showTab(1);
			break;
		case sms:
			showTab(2);
			break;
		default:
			showTab(0);
			break;
		}
	}

	/**
	 * SMS top-up: the player confirms the message first, then SmsSendAction hands it to the phone.
	 */
	void topupBySms(Payment payment) {
		if (payment.data == null)
			return;
		// The server's confirm text when present, otherwise text 548 (as GameController.chargeSms).
		String message = !Utils.isEmpty(payment.data.confirmSMS) ? payment.data.confirmSMS : MessageText.getText(548);
		DialogUtil.showConfirm(message, new SmsSendAction(this, payment), null);
	}

	/**
	 * Card top-up: the card form opens with the payment's own field names.
	 */
	void topupByCard(Payment payment) {
		showTab(1);
		topupForm.showPayment(payment);
	}

	/**
	 * Web (banking) top-up: the payment's page opens outside the game.
	 */
	void topupByBanking(Payment payment) {
		String link = payment.data != null && !Utils.isEmpty(payment.data.link) ? payment.data.link : payment.link;
		if (!Utils.isEmpty(link)) {
			webPayment = payment;
			Platform.instance.openLink(link, payment.title);
		}
	}

	/**
	 * Called when the game resumes: after a web top-up page the shop asks for the payment info
	 * again, so balances and options are current.
	 */
	public void openWebTopupIfNeeded() {
		if (webPayment != null) {
			AppLog.info("TopupTabContainer", "back from web top-up: " + webPayment.title);
			webPayment = null;
			NetworkService.requestPaymentInfo(ShopScreen.currentUnit);
		}
	}

	/**
	 * Top-up paid with the game currency: one request with the payment's charge ids and code.
	 */
	void onCardTopup(Payment payment) {
		if (payment.data != null && payment.data.charge_by_id != null && payment.data.charge_by_subid != null) {
			DialogUtil.showWaitDialog(String.format(MessageText.getText(42), ShopScreen.currentUnit));
			NetworkService.sendPaymentRequest(payment.data.charge_by_id, payment.data.charge_by_subid, payment.data.code, null, null,
					ShopScreen.currentUnit);
		}
	}

	/**
	 * Sends a filled-in card (serial, PIN and the captcha text) to the server.
	 */
	void chargeByCard(byte chargeById, byte chargeBySubId, String serial, String pin, String captcha, String unit) {
		NetworkService.sendPaymentRequest(chargeById, chargeBySubId, serial, pin, captcha, unit);
	}

	/**
	 * Tells the server which SMS the phone has just sent (content and number): command 57, the
	 * pair GameController.sendSmsPayment's PaymentResultCallback sends for the same SMS.
	 */
	void sendRequest(String content, String phone) {
		NetworkService.reportSmsSent(content, phone);
	}

	/**
	 * Sends a store receipt: chargeById 5 for the App Store (signature), 9 for Google Play (JSON of
	 * purchase data and signature), through the in-app form of command 71 (type, data, unit).
	 */
	void sendChargeRequest(byte chargeById, String data) {
		NetworkService.sendChargeInApp(chargeById, data, ShopScreen.currentUnit);
	}

	/**
	 * Offers the store items found in the current folder to the platform store. Without a store
	 * manager nothing can be bought and the wait ends as a failed fetch.
	 */
	void registerIAPs() {
		if (!PurchaseSystem.hasManager()) {
			Gdx.app.postRunnable(new FetchPurchaseFailedTask(this));
			return;
		}
		// iOS product ids are the bundle id (plus ".ruby" for ruby) and the code, as
		// PaymentSelectListener buys them.
		String prefix = "";
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			prefix = DeviceProvider.getInstance().getBundleID();
			if ("ruby".equals(GameController.currencyName))
				prefix += ".ruby";
			prefix += ".";
		}
		PurchaseManagerConfig config = new PurchaseManagerConfig();
		for (int i = 0; i < iapIds.size; i++) {
			config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(prefix + iapIds.get(i)));
		}
		for (int i = 0; i < googleIds.size; i++) {
			config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(googleIds.get(i)));
		}
		DialogUtil.showDefaultWaitDialog();
		PurchaseSystem.install(purchaseObserver, config, true);
	}

	/**
	 * Store callbacks arrive off the render thread; each result is posted as one of the small
	 * tasks of this package.
	 */
	static final class StoreObserver implements PurchaseObserver {
		final TopupTabContainer container;

		StoreObserver(TopupTabContainer container) {
			this.container = container;
		}

		@Override
		public void handleInstall() {
			Gdx.app.postRunnable(new PurchaseSuccessTask(container));
		}

		@Override
		public void handleInstallError(Throwable e) {
			AppLog.error("TopupTabContainer", "store install: " + e);
			Gdx.app.postRunnable(new FetchPurchaseFailedTask(container));
		}

		@Override
		public void handleRestore(Transaction[] transactions) {
			// Purchases the store still holds unconsumed are sent like new ones.
			if (transactions != null) {
				for (Transaction transaction : transactions) {
					Gdx.app.postRunnable(new TransactionSubmitTask(container, transaction));
				}
			}
		}

		@Override
		public void handleRestoreError(Throwable e) {
			AppLog.error("TopupTabContainer", "store restore: " + e);
		}

		@Override
		public void handlePurchase(Transaction transaction) {
			Gdx.app.postRunnable(new TransactionSubmitTask(container, transaction));
		}

		@Override
		public void handlePurchaseError(Throwable e) {
			AppLog.error("TopupTabContainer", "store purchase: " + e);
			// the wait dialog shown before the purchase goes, as on a cancel; then the failure's text
			Gdx.app.postRunnable(new HideLoadingTask(container));
			Gdx.app.postRunnable(new PurchaseFailureTask(container));
		}

		@Override
		public void handlePurchaseCanceled() {
			Gdx.app.postRunnable(new HideLoadingTask(container));
		}
	}
}
