package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.Label2;
import vn.quaratra.models.RankItem;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.TabDialog;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.RemoteImage;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

/**
 * Tabbed gift picker. The buttons report through callback; GiftItemView tiles are laid out in a
 * scrolling table.
 */
public class GiftLayer extends TabDialog {

    /**
     * Until a caller replaces it, accept and decline do nothing.
     */
    public ActionCallback callback = new NoOpListener(this);

    public Array<Label2> tabs2;

    public Array<RankItem> gifts;
    public int selectedTab = -1;
    /** User id of the single player a gift goes to; -1 when the gift is for nobody in particular. */
    public int targetUserId = -1;

    RankItem selectedGift;
    GiftItemView selectedView;

    private ScrollPane scrollPane;
    private Group itemGroup;
    private Table table;

    private TextButton acceptButton, declineButton;
    private TextButton closeButton;

    public GiftLayer() {
        super("", true);

        setMovable(false);

        // Tab strip takes 94% of the background's top border height.
        tabHeight = (int) (getStyle().background.getTopHeight() * 0.94f);

        setVerticalPadding(0);
        setHorizontalPadding(0);

        setSize(AbstractScreen.VIEWPORT_WIDTH - ScreenMetrics.cellSize * 2,
                AbstractScreen.VIEWPORT_HEIGHT * 5 / 6);

        setPosition((getWidth() - getWidth()) / 2, (getHeight() - getHeight()) / 2);

        scrollPane = new ScrollPane(null);
        itemGroup = new Group();

        table = new Table();
        table.top().left();

        // Top and right padding of half the mark height leave room for the selection mark, which
        // overhangs each tile's top right corner by half.
        table.padTop(GameController.game.assets.selectedMark.getRegionHeight() / 2 + ScreenMetrics.margin)
                .padRight(GameController.game.assets.selectedMark.getRegionHeight() / 2);


        acceptButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(314), new AcceptButtonListener(this));


        declineButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(637), new DeclineButtonListener(this));

        closeButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(31), new CloseButtonListener(this));

        // All three buttons take the decline button's width.
        acceptButton.setSize(declineButton.getWidth(), ScreenMetrics.cellGap);
        declineButton.setHeight(ScreenMetrics.cellGap);
        closeButton.setSize(declineButton.getWidth(), ScreenMetrics.cellGap);

        final int margin = ScreenMetrics.margin / 2;
        // Places the three buttons so decline is centred. Example with width 800, button width 120
        // and margin 5: accept at 205, decline at 340 (centre 400), close at 475.
        acceptButton.setPosition(
                getWidth() / 2 - acceptButton.getWidth() - margin * 3 - acceptButton.getWidth() / 2,
                margin * 2);

        declineButton.setPosition(acceptButton.getX() + margin * 3 + acceptButton.getWidth(), acceptButton.getY());

        closeButton.setPosition(declineButton.getX() + margin * 3 + declineButton.getWidth(), acceptButton.getY());

        // The list fills the area above the buttons and inside the background borders.
        scrollPane.setSize(getWidth() - getStyle().background.getLeftWidth() - getStyle().background.getRightWidth(),
                           getHeight() - acceptButton.getTop() - getStyle().background.getTopHeight() - margin);

        scrollPane.setPosition(getStyle().background.getLeftWidth(), margin + acceptButton.getTop());
        scrollPane.setWidget(table);

        itemGroup.addActor(scrollPane);
        itemGroup.addActor(acceptButton);
        itemGroup.addActor(declineButton);
        itemGroup.addActor(closeButton);
    }

    /**
     * Builds one tab per label, then selects tab 0 and requests its items. names must not be
     * empty, or get(0) throws.
     */
    public void setTabs(Array<Label2> names) {
        Gdx.app.log("GIFT LAYER", "Add pair controller - view to tab");
        tabs2 = names;
        ImageTextButton.ImageTextButtonStyle btStyle;
        ImageTextButton tab;

        for (int i = 0; i < names.size; i++) {
            btStyle = new ImageTextButton.ImageTextButtonStyle();
            btStyle.font = GameController.game.assets.tabFont;
            btStyle.fontColor = Color.WHITE;

            // The last tab gets its own background.
            if (i == names.size - 1)
                btStyle.disabled = new NinePatchDrawable(GameController.game.assets.lastTabBackground);
            else
                btStyle.disabled = new NinePatchDrawable(GameController.game.assets.tabBackground);

            tab = new ImageTextButton(names.get(i).text, btStyle);

            // Each listener keeps its tab index, which is used to look up the tab id when it is
            // tapped.
            tab.addListener(new ItemTapListener(this, i));
            addTab(tab, itemGroup);
        }

        layoutTabs();

        selectTab(0);

        // 101 sub 15 (int id, byte page): the first tab's gifts; BoardCommands.leaveBoard (15) left the table
        BoardCommands.sendKickPlayer(tabs2.get(0).id, (byte) 0);
    }

    /**
     * Rebuilds the grid from items. The tiles are cleared first, so an empty list leaves an empty
     * grid.
     */
    public void bindGifts(int from, int total, Array<RankItem> items) {
        Gdx.app.log("GIFT LAYER", "Received data .... binding.....");

        gifts = items;

        table.clearChildren();

        if (gifts.size > 0) {
            int columns = 0;
            for (RankItem item : gifts) {
                if (item != null) {
                    final GiftItemView view = createItem(item);
                    // The column count comes from the first non-null item, so all tiles are
                    // assumed to share its width. Example: list width 500, tile width 90 and
                    // margin 10 give 5 columns.
                    if (columns == 0)
                        columns = (int) (scrollPane.getWidth() / (view.getWidth() + ScreenMetrics.margin));

                    // last cell of a row: no right padding, start a new row
                    if (table
                            .add(view)
                            .size(view.getWidth(), view.getHeight())
                            .expandX()
                            .padRight(ScreenMetrics.margin)
                            .padBottom(ScreenMetrics.margin)
                            .getColumn() == columns - 1) {
                        // When a tile is wider than the list, columns is 0 and no cell ever
                        // matches, so every tile stays in one row.
                        table
                                .getCell(view)
                                .padRight(0);
                        table.row();
                    }
                }
            }

            table.layout();
            layout();
        }

        layout();
    }

    /**
     * Button texts are read again on every open.
     */
    @Override
    public void onOpen() {
        super.onOpen();

        declineButton.setText(MessageText.getText(637));
        acceptButton.setText(MessageText.getText(314));
        closeButton.setText(MessageText.getText(31));
    }

    /**
     * Reads the button texts again, after a language change.
     */
    public void refresh() {
        declineButton.setText(MessageText.getText(637));
        acceptButton.setText(MessageText.getText(314));
        closeButton.setText(MessageText.getText(31));
    }

    private GiftItemView createItem(RankItem rankItem) {
        GiftItemView item = new GiftItemView();

        item.onTap = new ItemSelectionListener(this, item);
        item.setGift(rankItem);
        item.setSelected(false);

        return item;
    }

    static class GiftItemView extends ClipGroup {
        /**
         * Square tile size. Example on a viewport taller than 320, with a 60x50 icon,
         * minHeaderSize 40 and cellSize 20: max(60, 40) + 10 = 70, plus 10 gives 80.
         */
        private final static int itemSize = (AbstractScreen.VIEWPORT_HEIGHT <= 320 ? ScreenMetrics.minHeaderSize : Math.max(Math.max(GameController.game.assets.itemIconRegion.getRegionWidth(), GameController.game.assets.itemIconRegion.getRegionHeight()), ScreenMetrics.minHeaderSize) + 10) + ScreenMetrics.cellSize / 2;
        RankItem gift;
        public ActionCallback onTap;

        /**
         * Shared by all tiles and created by the first one.
         */
        private static Drawable highlightDrawable;

        public RemoteImage avatar;
        public Label nameLabel, moneyLabel;
        public Image selectedIcon;

        public GiftItemView() {
            background = GameController.game.assets.itemBackground;

            if (highlightDrawable == null)
                highlightDrawable = new NinePatchDrawable(GameController.game.assets.itemHighlight);

            avatar = new RemoteImage();
            avatar.setShowBackground(false);

            Label.LabelStyle style = new Label.LabelStyle();
            style.font = GameController.game.assets.labelFont;
            style.fontColor = Color.WHITE;

            nameLabel = new Label(" ", style);
            nameLabel.setName("name");
            nameLabel.setAlignment(Align.center);

            style = new Label.LabelStyle();
            style.font = GameController.game.assets.labelFont;
            style.fontColor = Color.YELLOW;

            moneyLabel = new Label(" ", style);
            moneyLabel.setName("money");
            moneyLabel.setAlignment(Align.center);

            selectedIcon = new Image(GameController.game.assets.selectedMark);
            selectedIcon.setVisible(false);

            // The avatar leaves half a cell of the tile size for the labels.
            avatar.setSize(itemSize, itemSize - ScreenMetrics.cellSize / 2);
            moneyLabel.setWidth(itemSize);
            nameLabel.setWidth(itemSize);

            // Only the children's sizes are needed, so layout can run before they are added.
            layoutChildren();

            addActor(avatar);
            addActor(selectedIcon);
            addActor(nameLabel);
            addActor(moneyLabel);

            addListener(new ItemTapGesture(this));
        }

        /**
         * Money label at the bottom, then avatar, then name. The tile is half a mark wider than
         * the avatar so the mark can sit half outside the corner.
         */
        private void layoutChildren() {
            setSize(avatar.getWidth() + selectedIcon.getWidth() / 2,
                    avatar.getHeight() + moneyLabel.getHeight() + Math.max(nameLabel.getHeight(), selectedIcon.getHeight() / 2));

            moneyLabel.setPosition((getWidth() - moneyLabel.getWidth()) / 2, 0);
            avatar.setPosition((getWidth() - avatar.getWidth()) / 2, moneyLabel.getTop());
            nameLabel.setPosition((getWidth() - nameLabel.getWidth()) / 2, avatar.getTop());
            selectedIcon.setPosition(getWidth() - selectedIcon.getWidth() / 2, getHeight() - selectedIcon.getHeight() / 2);
        }

        /**
         * Card sizes are always whole numbers, e.g. 80.7 becomes 80.
         */
        @Override
        public void setWidth(float width) {
            super.setWidth((int) width);
        }

        @Override
        public void setHeight(float height) {
            super.setHeight((int) height);
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize((int) width, (int) height);
        }

        public void setSelected(boolean selected) {
            selectedIcon.setVisible(selected);
        }

        public void setGift(RankItem g) {
            gift = g;

            // A null gift or a negative avatarId stores the gift but leaves the shown content
            // unchanged.
            if (gift != null && gift.avatarId > -1) {
                setSelected(false);
                avatar.loadById(gift.avatarId);
                // The name is cut to fit the avatar width.
                nameLabel.setText(TextUtils2.truncateText(nameLabel.getStyle().font, gift.getTitle(), avatar.getWidth()));
                setMoney(gift.rank);
            }
        }

        public void setMoney(long money) {
            moneyLabel.setText(TextUtils2.formatWithDots(money));
        }

        public boolean isSelected() {
            return selectedIcon.isVisible();
        }

        /**
         * When selected, the highlight is drawn over the background at the parent alpha x, and the
         * batch colour is restored afterwards.
         */
        @Override
        protected void drawBackground(Batch batch, float x) {
            super.drawBackground(batch, x);
            if (selectedIcon.isVisible()) {
                final Color c = getColor();
                batch.setColor(c.r, c.g, c.b, c.a * x);
                highlightDrawable.draw(batch, 0, 0, getWidth(), getHeight());
                batch.setColor(c);
            }
        }
    }
}
