/*
 * Quantity picker for buying an item. open() fills the labels for the chosen mode, limits the
 * slider to what the user's balance covers and starts loading the item image. The slider and the
 * numeric text field mirror each other through SliderChangeListener and InputSubmitListener, which
 * share the busy flag so that an update from one side is not echoed back. The total label shows
 * the quantity times the unit price stored in amount. ConfirmListener hands the typed quantity to
 * the callback given to open, and CloseListener removes the dialog.
 */
package vn.quaratra.dialog.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.VisibilityListener;
import vn.quaratra.services.ImageService;

/**
 * Dialog for choosing a quantity with a slider and a text field.
 * Shows the item image, unit price, balance, and total.
 */
public class AmountDialog extends CloseableDialog {
	/**
	 * Quantity ladder that computeStep uses to test affordability; its last entry, 100000, is the
	 * bound that setupDialog returns and the slider's initial maximum.
	 */
	private static final int[] AMOUNT_STEPS = {1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000};
	/**
	 * Product id set by open; PreviewListener compares it with regionId.
	 */
	int id;
	/**
	 * Unit price passed to open, not a quantity; every total is quantity times this value,
	 * computed as a long.
	 */
	private long amount;
	/**
	 * Purchase mode set by open; 2 selects its own label texts, and ConfirmListener uses it to
	 * choose the unit word in the limit message.
	 */
	int mode;
	private Label[] valueLabels;
	private Label descLabel;
	FilteredTextField inputField;
	private Image previewImage;
	private TextureRegionDrawable imageDrawable;
	SliderEx slider;
	private Label[] priceLabels;
	private TextButton confirmButton;
	private TextButton cancelButton;
	private Label[] totalLabels;
	private Label[] balanceLabels;
	float padding;
	/**
	 * Callback set by open; ConfirmListener passes it the accepted quantity, boxed as an Integer.
	 */
	ActionCallback listener;
	// 0 idle, 1 while the slider updates the text field, 2 while the text field updates the slider
	byte busy;
	/**
	 * Equals id while the preview is still loading and is -1 once a ready image was returned;
	 * PreviewListener swaps the image only while it equals id.
	 */
	int regionId;
	private final VisibilityListener regionListener;

	public AmountDialog() {
		super(MessageText.getText(984), true);
		this.padding = ScreenMetrics.margin;
		this.busy = 0;
		this.regionListener = new PreviewListener(this);
		buildUi();
	}

	// Largest selectable quantity
	static int setupDialog() {
		return AMOUNT_STEPS[AMOUNT_STEPS.length - 1];
	}

	/**
	 * Walks the ladder and, at the first step whose cost exceeds the balance, returns the exact
	 * number of affordable units, floored and never below 0. If every step is affordable, it
	 * returns the last step. Example: balance 1050 and price 100 pass steps 1, 2, 5 and 10 (cost
	 * 1000), fail at 20 (cost 2000) and return 1050 / 100 = 10. The product is computed in long,
	 * so a large step times a large price does not wrap.
	 */
	private static int computeStep(long balance, long price) {
		int i;
		int max;

		for (i = 0; i < AMOUNT_STEPS.length; i++) {
			if (AMOUNT_STEPS[i] * price > balance) {
				max = Math.max(0, (int) (balance / price));
				return max;
			}
		}

		max = i >= AMOUNT_STEPS.length ? AMOUNT_STEPS[AMOUNT_STEPS.length - 1] : AMOUNT_STEPS[i];
		return max;
	}

	/**
	 * Creates each widget only if it is still null, then builds new layout tables. The constructor
	 * is the only caller, so the layout branch is chosen once from the stage height at that time.
	 */
	private void buildUi() {
		if (valueLabels == null) {
			valueLabels = new Label[2];
			valueLabels[0] = UiFactory.createLabel(GameController.game.assets.labelFont, "");
			valueLabels[1] = UiFactory.createLabel(GameController.game.assets.labelFont, ScreenMetrics.colorAccent, "");
		}

		if (descLabel == null)
			descLabel = UiFactory.createLabel(GameController.game.assets.labelFont, "");

		if (inputField == null) {
			inputField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.labelFont,
					FilteredTextField.InputType.numberanddot, "", "1");
			// Nine digits keep any typed number below Integer.MAX_VALUE (2147483647), so parseInt
			// can fail only on text that is not digits, such as dots, and both listeners catch
			// that.
			inputField.setMaxLength(9);
			inputField.textChangeListener = new InputSubmitListener(this);
		}

		if (priceLabels == null) {
			priceLabels = new Label[2];
			priceLabels[0] = UiFactory.createLabel(GameController.game.assets.labelFont, "");
			priceLabels[1] = UiFactory.createLabel(GameController.game.assets.labelFont, "");
		}

		if (imageDrawable == null)
			imageDrawable = new TextureRegionDrawable(ImageService.getPlaceholderRegion());

		if (previewImage == null) {
			previewImage = new Image(imageDrawable);
			previewImage.setScaling(Scaling.fit);
		}

		if (slider == null) {
			// Starts at 1 to 100000 in steps of 1; open narrows the maximum for each product.
			slider = new SliderEx(1.0F, setupDialog(), 1.0F, false,
					GameController.game.assets.skin.get(SliderEx.SliderStyleEx.class),
					2);
			slider.addListener(new SliderChangeListener(this));
		}

		if (totalLabels == null) {
			totalLabels = new Label[2];
			totalLabels[0] = UiFactory.createLabel(GameController.game.assets.labelFont, MessageText.getText(1130));
			totalLabels[1] = UiFactory.createLabel(GameController.game.assets.labelFont, ScreenMetrics.colorAccent, "");
		}

		if (confirmButton == null)
			confirmButton = UiFactory.createTextButton(GameController.game.assets.skin, "", new ConfirmListener(this));

		if (cancelButton == null)
			cancelButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(567), new CloseListener(this));

		if (balanceLabels == null) {
			balanceLabels = new Label[2];
			balanceLabels[0] = UiFactory.createLabel(GameController.game.assets.labelFont, "");
			balanceLabels[1] = UiFactory.createLabel(GameController.game.assets.labelFont, ScreenMetrics.colorAccent, "");
		}

		Table bottomRow = new Table();
		priceLabels[0].setColor(Color.GRAY);
		priceLabels[1].setColor(Color.GRAY);
		// The formatted price in [1] comes before the unit text in [0], for example the price
		// followed by "/" and the unit word in the default mode.
		bottomRow.add(priceLabels[1]).left();
		bottomRow.add(priceLabels[0]).left();

		Table contentTable = new Table();
		contentTable.defaults();
		contentTable.add(bottomRow).left();

		// Layout depends on screen height
		if (GameController.game.getStage().getHeight() <= 320.0F) {
			// Compact layout
			Table detailTable = new Table();
			detailTable.defaults();
			detailTable.row();
			detailTable.add(valueLabels[0]).left().padTop(padding).padRight(padding);
			detailTable.add(valueLabels[1]).left().padTop(padding).padRight(padding);
			detailTable.row();
			detailTable.add(balanceLabels[0]).left().padTop(padding).padRight(padding);
			detailTable.add(balanceLabels[1]).left().padTop(padding).padRight(padding);
			detailTable.row();
			detailTable.add(descLabel).left().padTop(padding).padRight(padding);
			detailTable.add(inputField).width(getWidth() * 2.0F).left().padTop(padding)
					.padRight(padding).width(getWidth() / 2.0F);
			detailTable.row();
			detailTable.add(totalLabels[0]).left().padTop(padding).padRight(padding);
			detailTable.add(totalLabels[1]).left().padTop(padding).padRight(padding);
			detailTable.row();

			// At heights of 240 or less, the preview gets single rather than double left padding
			// and the slider rows lose their top padding.
			if (GameController.game.getStage().getHeight() <= 240.0F) {
				this.getContentTable().defaults();
				this.getContentTable().padLeft(padding * 2.0F);
				this.getContentTable().add(detailTable).colspan(1);
				this.getContentTable().add(previewImage).colspan(2).padLeft(padding).width(previewImage.getWidth());
				this.getContentTable().row();
				this.getContentTable().add(slider).colspan(5).fill();
				this.getContentTable().row();
				this.getContentTable().add(contentTable).left();
			} else {
				this.getContentTable().defaults();
				this.getContentTable().padLeft(padding * 2.0F);
				this.getContentTable().add(detailTable).colspan(1);
				this.getContentTable().add(previewImage).colspan(2).padLeft(padding * 2.0F).width(previewImage.getWidth());
				this.getContentTable().row();
				this.getContentTable().add(slider).colspan(5).fill().padTop(padding / 2.0F);
				this.getContentTable().row().padTop(padding * 1.5F);
				this.getContentTable().add(contentTable).left();
			}

			if (GameController.game.getStage().getHeight() <= 240.0F) {
				this.getContentTable().add(confirmButton).right().width(confirmButton.getWidth() * 9.0F);
			} else {
				this.getContentTable().add(confirmButton).right().width(confirmButton.getWidth() * 9.0F);
			}

			this.getContentTable().padRight(padding * 2.0F);
		} else {
			this.getContentTable().defaults();

			// Normal layout
			Table detailTable = new Table();
			detailTable.defaults();
			detailTable.row();
			detailTable.add(valueLabels[0]).left().padTop(padding).padRight(padding);
			detailTable.add(valueLabels[1]).left().padTop(padding).padRight(padding);
			detailTable.row();
			detailTable.add(balanceLabels[0]).left().padTop(padding).padRight(padding);
			detailTable.add(balanceLabels[1]).left().padTop(padding).padRight(padding);
			detailTable.row();
			detailTable.add(descLabel).left().padTop(padding).padRight(padding);
			detailTable.add(inputField).width(getWidth() * 1.4F).left().padTop(padding).padRight(padding);
			detailTable.row();
			detailTable.add(totalLabels[0]).left().padTop(padding).padRight(padding);
			detailTable.add(totalLabels[1]).left().padTop(padding).padRight(padding);
			detailTable.row();

			this.getContentTable().padLeft(padding * 2.0F);
			this.getContentTable().add(detailTable).colspan(1);
			// The preview cell width is the image's width when this line runs, which comes from
			// the placeholder drawable, not from images loaded later.
			this.getContentTable().add(previewImage).colspan(2).padLeft(padding * 2.0F).width(previewImage.getWidth());
			this.getContentTable().row();
			this.getContentTable().add(slider).colspan(5).fill().padTop(padding / 2.0F);
			this.getContentTable().row().padTop(padding * 1.5F);
			this.getContentTable().add(contentTable).left();
			this.getContentTable().add(confirmButton).right().width(confirmButton.getWidth() * 9.0F);
			this.getContentTable().padRight(padding * 2.0F);
		}
	}

	/**
	 * Text-to-slider direction: InputSubmitListener calls this with busy set to 2, so
	 * SliderChangeListener ignores the change event the slider fires. Example: value 3 and price
	 * 15000 give a total of 45000 before formatting.
	 */
	void updateAmount(int value) {
		this.slider.setValue(value);
		this.totalLabels[1].setText(TextUtils2.formatWithDots(value * this.amount));
		this.totalLabels[1].pack();
	}

	/**
	 * Slider-to-text direction, called by SliderChangeListener with busy set to 1 and by
	 * ConfirmListener to rewrite the field as the parsed number; the total is computed as a long.
	 */
	final void setAmountText(int value) {
		this.inputField.setText("" + value);
		this.totalLabels[1].setText(TextUtils2.formatWithDots(value * this.amount));
		this.totalLabels[1].pack();
	}

	/**
	 * Must run before the dialog is shown, because it sets the id, price, mode and callback that
	 * every listener reads. The two mode branches differ only in their texts.
	 */
	public void open(int productId, String productName, String imageUrl, long price, int purchaseMode, ActionCallback callback) {
		this.id = productId;
		this.amount = price;
		this.mode = purchaseMode;
		int maxQuantity;

		switch (purchaseMode) {
			case 2:
				valueLabels[0].setText(MessageText.getText(989) + ":");
				descLabel.setText(MessageText.getText(990) + ":");
				this.priceLabels[0].setText("1 " + MessageText.getText(991) + "=");
				inputField.setMessageText(MessageText.getText(990));
				valueLabels[1].setText(productName);
				this.priceLabels[1].setText(TextUtils2.formatCurrency(price));
				confirmButton.setText(MessageText.getText(26));

				long balance = GameController.currentUser.getMoney();
				// A balance below one unit's price still allows a quantity of 1; otherwise
				// computeStep sets the limit. Example: balance 350 and price 100 give a range of 1
				// to 3, with the slider, the field and a total of 100 all reset for quantity 1.
				maxQuantity = balance < price ? 1 : computeStep(balance, price);
				this.slider.setRange(1, maxQuantity);
				this.slider.setValue(1);
				break;

			default:
				valueLabels[0].setText(MessageText.getText(1006));
				descLabel.setText(MessageText.getText(990));
				this.priceLabels[0].setText("/" + MessageText.getText(1007));
				inputField.setMessageText(MessageText.getText(990));
				valueLabels[1].setText(productName);
				this.priceLabels[1].setText(TextUtils2.formatCurrency(price));
				confirmButton.setText(MessageText.getText(318));

				long balance2 = GameController.currentUser.getMoney();
				maxQuantity = balance2 < price ? 1 : computeStep(balance2, price);
				this.slider.setRange(1, maxQuantity);
				this.slider.setValue(1);
				break;
		}

		cancelButton.setText(MessageText.getText(567));
		this.inputField.setText(1 + "");
		this.totalLabels[1].setText(TextUtils2.formatWithDots(1 * price));
		this.totalLabels[1].pack();
		this.listener = callback;

		// A result identical to the placeholder region means the image is not ready yet; regionId
		// then lets PreviewListener swap the image in when the loader calls back.
		TextureRegion preview = ImageService.getWebImage(imageUrl, this.regionListener);

		if (preview == ImageService.getPlaceholderRegion())
			this.regionId = productId;
		else
			this.regionId = -1;

		this.setPreview(preview);

		balanceLabels[0].setText(MessageText.getText(1019));
		balanceLabels[1].setText(TextUtils2.formatWithDots(GameController.currentUser.getMoney()));
		totalLabels[0].setText(MessageText.getText(1130));
		super.setTitle(MessageText.getText(984));
	}

	/**
	 * A null region falls back to the asset's no-image picture.
	 */
	void setPreview(TextureRegion region) {
		if (region == null)
			region = GameController.game.assets.noImageDrawable.getRegion();

		this.imageDrawable.setRegion(region);
		this.previewImage.setDrawable(this.imageDrawable);
	}

	@Override
	public Dialog show(Stage stage) {
		return super.show(stage);
	}
}
