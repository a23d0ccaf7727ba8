package vn.stub.pay;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * Stand-in for the store's billing service (the phone's Google Play billing, the window's store),
 * which cannot be had here. It lists the items it is asked for (by their ids, no price) and
 * answers every purchase unpaid: nothing is charged, no receipt is made, nothing is restored. The
 * starts (MainActivity, DesktopLauncher) install it; only a test's own call sets another store.
 */
public class UnpaidStore implements PurchaseManager {

	private final String storeName;
	private PurchaseObserver observer;
	private PurchaseManagerConfig config;

	public UnpaidStore(String storeName) {
		this.storeName = storeName;
	}

	@Override
	public String storeName() {
		return storeName;
	}

	@Override
	public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		this.config = config;
		observer.handleInstall();
	}

	@Override
	public boolean installed() {
		return observer != null;
	}

	@Override
	public void dispose() {
		observer = null;
		config = null;
	}

	@Override
	public void purchase(String identifier) {
		if (config.getOffer(identifier) == null) {
			observer.handlePurchaseError(new GdxPayException("not listed in the store: " + identifier));
		} else {
			observer.handlePurchaseError(new GdxPayException("unpaid: " + identifier + " (the billing stand-in takes no payment)"));
		}
	}

	@Override
	public void purchaseRestore() {
		observer.handleRestore(new Transaction[0]);
	}

	@Override
	public Information getInformation(String identifier) {
		if (config == null || config.getOffer(identifier) == null) {
			return Information.UNAVAILABLE;
		}
		return Information.newBuilder().localName(identifier).build();
	}
}
