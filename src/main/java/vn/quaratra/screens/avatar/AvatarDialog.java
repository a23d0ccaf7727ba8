/*
 * Shows a modal confirmation for buying one avatar. A centred panel holds a title, an AvatarItem
 * preview, and buy and cancel buttons. bind stores the avatar as this layer's user object, where
 * the buy listener reads it, fills the preview and re-runs the layout. updateLayout sizes the
 * buttons first, then the panel from its children, then places each child downward from the
 * panel's top bar.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.BaseDialog;
import vn.me.a.screen.ModalLayer;

public class AvatarDialog extends ModalLayer {
	private BaseDialog panel;
	private Label titleLabel;
	private Button buyButton;
	private Button cancelButton;
	private AvatarItem avatarItem;
	
	public AvatarDialog(float width, float height) {
		setBackground(GameController.game.assets.dialogBackground);
		panel = new BaseDialog(MessageText.getText(223), GameController.game.assets.buttonStyle);
		titleLabel = UiFactory.createLabel(GameController.game.assets.labelStyle, MessageText.getText(1015));
		
		buyButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(400), new AvatarDialogBuyListener(this));
		cancelButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(212), new AvatarDialogCloseListener(this));
		// The preview gets no tap callback, so a tap on it only calls GameController.onClick and
		// changes its opacity.
		avatarItem = new AvatarItem(width, height, null);
		
		panel.addActor(titleLabel);
		panel.addActor(avatarItem);
		panel.addActor(buyButton);
		panel.addActor(cancelButton);
		
		addActor(panel);
	}
	
	
	public void bind(Avatar data) {
		setUserObject(data);		
		avatarItem.bind(data);
		updateLayout();
	}
	
	
	public void updateLayout() {
		int m = ScreenMetrics.margin;
		
		float titleOffset = GameController.game.assets.dialogTopBar.getTopHeight();
		
		buyButton.layout();
		cancelButton.layout();
		
		// both buttons share the width of the widest one
		float buttonWidth = Math.max(cancelButton.getPrefWidth(), Math.max(buyButton.getPrefWidth(), ScreenMetrics.sectionHeight));
		// sectionHeight acts as a minimum width. With preferred widths 80 and 120 and
		// sectionHeight 100, both buttons become 120 wide.
		buyButton.setWidth(buttonWidth);
		buyButton.setHeight(ScreenMetrics.cellSize);
		// invalidate makes the following layout re-fit the button's contents to the size just set.
		buyButton.invalidate();
		buyButton.layout();
		cancelButton.setSize(buyButton.getWidth(), buyButton.getHeight());
		cancelButton.invalidate();
		cancelButton.layout();
		
		titleLabel.pack();
		
		// The panel is two thirds of the layer's width, or wider if the title plus two margins per
		// side needs more. For example, a 600-wide layer, a 300-wide title and margin 10 give
		// max(400, 340) = 400.
		panel.setWidth(Math.max(getWidth() * 2 / 3, titleLabel.getWidth() + m * 2 * 2));
		// The height sums the top bar, one cell size of spacing, the title, the preview and one
		// button row.
		panel.setHeight(titleOffset + ScreenMetrics.cellSize + titleLabel.getHeight() + avatarItem.getHeight() + buyButton.getHeight());
		
		panel.setPosition(getWidth() / 2 - panel.getWidth() / 2, getHeight() / 2 - panel.getHeight() / 2);
		
		titleLabel.setPosition(panel.getWidth() / 2 - titleLabel.getWidth() / 2, panel.getHeight() - titleOffset - titleLabel.getHeight() - m / 2);
		avatarItem.setPosition((panel.getWidth() - avatarItem.getWidth()) / 2, titleLabel.getY() - avatarItem.getHeight() - m);
		// The buy button's right edge sits three margins inside the preview's left edge. The
		// cancel button mirrors it on the right at the same y.
		buyButton.setPosition(avatarItem.getX() + m * 3 - buyButton.getWidth(), avatarItem.getY() - m - buyButton.getHeight());
		cancelButton.setPosition(avatarItem.getX() + avatarItem.getWidth() - m * 3, buyButton.getY());
	}
}
