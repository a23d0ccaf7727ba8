/*
 * Shows the payment options of one folder as a paged grid inside a top-up tab. setPayment filters
 * the folder's child payments into the adapter, adds Apple and Google in-app entries to the
 * parent's id and payment lists, then lays out the grid again. Taps come back through
 * PaymentTapListener to handlePayment. A folder whose children are actions is handed to the
 * parent's card window on tab 2. Any other folder replaces this view's content. Payments that are
 * not lists go to actionListener.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.payment.Type;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListView;
import vn.quaratra.services.ReviewService;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

public class FolderView extends ClipGroup {

	public interface PaymentCallback {

		void onPaymentSelected(Payment payment);

	}

	/**
	 * Receives every payment whose type is not list, from both showPayment and handlePayment.
	 */
	public ActionCallback actionListener;

	private ListView grid;

	/**
	 * Overlay the same size as the grid; it holds the grid's page buttons, so it is resized and
	 * shown or hidden together with the grid.
	 */
	private ClipGroup pageContainer;

	private float padding;

	private TopupTabContainer parent;

	/**
	 * Holds at most one entry, the folder shown before showPayment opened a new one, because the
	 * list is cleared before each add.
	 */
	private Array<Payment> pendingPayments = new Array<Payment>();

	private String description;

	private Payment current;

	private PaymentAdapter adapter;

	private PaymentCallback callback;

	public FolderView(TopupTabContainer parent, PaymentAdapter adapter, float padding) {
		this.parent = parent;
		this.adapter = adapter;
		this.padding = padding;
		init();
	}

	private void init() {
		ListView.Style style = new ListView.Style();
		int rows = 3;
		float cellS = ScreenMetrics.margin / 2;
		// The size set here is the group's size at construction; layoutGrid gives the grid and the
		// overlay the real size each time setPayment runs.
		grid = new ListView(style, 20, AbstractScreen.VIEWPORT_WIDTH / 5, true, rows, PaymentItem.itemWidth, cellS);
		grid.setHeight(getHeight());
		grid.setWidth(getWidth());
		grid.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_NONE);
		grid.setEdgeImages(true, true, true);
		grid.setAdapter(adapter);
		grid.setItemListener(new PaymentTapListener(this));
		grid.setPosition(0, 0);
		pageContainer = new ClipGroup();
		pageContainer.setSize(grid.getWidth(), grid.getHeight());
		pageContainer.setPosition(0, 0);
		grid.createButtons(pageContainer);
		addActor(grid);
		addActor(pageContainer);
	}

	/**
	 * Opening a list keeps the folder being left as the pending entry; for any other type, nothing
	 * changes here unless actionListener is set.
	 */
	public void showPayment(Payment payment) {
		if (payment != null) {
			if (Type.list == Type.fromString(payment.type)) {
				if (pendingPayments != null) {
					pendingPayments.clear();
				}
				pendingPayments.add(current);
				setPayment(payment);
			} else if (actionListener != null) {
				actionListener.actionPerformed(payment);
			}
		}
	}

	public void handlePayment(Payment payment) {
		if (payment != null) {
			if (Type.list == Type.fromString(payment.type)) {
				if (payment.data != null && payment.data.list != null && payment.data.list.size() > 0) {
					// Only the first child's type is checked. If it is an action, the folder is
					// shown as cards in the card window and current is left unchanged.
					boolean action = payment.data.list.get(0).type.toLowerCase().equalsIgnoreCase("action");
					if (action) {
						parent.showTab(2);
						parent.cardWindow.showPayment(current);
						parent.cardWindow.populateCards(payment);
						parent.cardWindow.showBanner(payment);
					} else {
						setPayment(payment);
					}
				} else {
					setPayment(payment);
				}
			} else if (actionListener != null) {
				actionListener.actionPerformed(payment);
			}
		}
	}

	private void layoutGrid() {
		grid.setSize(getWidth(), getHeight());
		pageContainer.setSize(grid.getWidth(), grid.getHeight());
		grid.layoutButtons(pageContainer);
		// Column count is the width minus two margins, divided by icon width plus one margin.
		// Example: width 800, margin 20, icon 120 gives 760 / 140 = 5.
		int column = (int) ((grid.getWidth() - 2 * ScreenMetrics.margin) / (GameController.game.assets.icon.getMinWidth() + ScreenMetrics.margin));
		grid.setColumns(column);
		// Spare width is split evenly over column + 1 gaps. Example: width 800, 5 items of 140
		// gives (800 - 700) / 6 ≈ 16.7.
		float pX = (getWidth() - PaymentItem.itemWidth * column) / (column + 1);
		grid.setPaddingX(pX);
		grid.setPaddingY((float) ScreenMetrics.margin);
		if (grid.getAdapter() != null) {
			// Notifying the listeners makes the grid rebuild its cells with the new columns and
			// padding.
			grid.getAdapter().notifyListeners();
		}

	}

	public void setPayment(Payment payment) {
		current = payment;
		Array<Payment> items = new Array<Payment>();
		boolean hasApple = false;
		if (current != null && Type.list == Type.fromString(current.type)) {
			description = current.desc;
			if (current.data != null && current.data.list != null && current.data.list.size() > 0) {
				for (Payment p : current.data.list) {
					if (p != null) {
						// During review, only google_app_store and apple_macos_app_store entries
						// reach the grid.
						if (ReviewService.getInstance().isUnderReview()) {
							if (ChargeType.google_app_store == ChargeType.fromString(p.charge_type) || ChargeType.apple_macos_app_store == ChargeType.fromString(p.charge_type)) {
								items.add(p);
							}
						} else {
							items.add(p);
						}
						// In-app entries are collected even when the review filter keeps them out
						// of the grid. Apple ones also set hasApple, which hides the grid.
						if (Type.action == Type.fromString(p.type)) {
							if (ChargeType.apple_app_store == ChargeType.fromString(p.charge_type) || ChargeType.apple_macos_app_store == ChargeType.fromString(p.charge_type)) {
								if (p.data != null) {
									AppLog.info("TopupFolderView", "tìm thấy charge Inapp APPLE: " + p);
									parent.iapIds.add(p.data.code);
									parent.iapPayments.add(p);
									hasApple = true;
								}
							} else if (ChargeType.google_app_store == ChargeType.fromString(p.charge_type)) {
								if (p.data != null) {
									AppLog.info("TopupFolderView", "tìm thấy charge Inapp GOOGLE: " + p);
									parent.googleIds.add(p.data.code);
									parent.googlePayments.add(p);
								}

							}
						}
					}
				}

			}
			adapter.setItems(items);
			// The callback fires only for a list payment, after the adapter has its new items.
			if (callback != null) {
				callback.onPaymentSelected(current);
			}
		} else {
			// A null or non-list payment empties the grid and the description.
			description = "";
			adapter.clear();
		}
		applyPadding(padding);
		layoutGrid();
		// store folders and Apple in-app items are bought through the platform store, not the grid
		if (Gdx.app.getType() != Application.ApplicationType.Desktop && isStoreCharge()) {
			grid.setVisible(false);
			pageContainer.setVisible(false);
			parent.registerIAPs();
		} else if (hasApple) {
			grid.setVisible(false);
			pageContainer.setVisible(false);
			parent.registerIAPs();
		} else {
			grid.setVisible(true);
			pageContainer.setVisible(true);
		}
	}

	public void setContentVisible(boolean visible) {
		grid.setVisible(visible);
		pageContainer.setVisible(visible);
	}

	public void clearPending() {
		pendingPayments.clear();
	}

	private final void applyPadding(float padding) {

	}

	public void setCallback(PaymentCallback callback) {
		this.callback = callback;
	}

	public ChargeType getChargeType() {
		// With no current payment this is none, so isStoreCharge returns false.
		return current != null ? ChargeType.fromString(current.charge_type) : ChargeType.none;
	}

	/**
	 * Tests the charge type of the current folder itself, not the charge types of its children.
	 */
	public boolean isStoreCharge() {
		switch (getChargeType()) {
		case google_app_store:
		case apple_macos_app_store:
		case apple_app_store:
			return true;
		default:
			break;
		}
		return false;
	}

	public ListView getGrid() {
		return grid;
	}

}
