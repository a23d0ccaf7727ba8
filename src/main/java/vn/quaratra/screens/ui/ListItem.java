/*
 * Base row widget for a list: a group holding an avatar icon, title, subtitle, detail and footer
 * labels and a thumbnail, all filled from one DisplayItem. The public constructor builds the
 * children and sizes the icon from the row height. It then copies the item in through setItem and
 * attaches a listener that tracks the pressed state. Player avatars arrive later through an image
 * callback that swaps the icon. draw paints the normal or pressed background under the children,
 * and subclasses decide what refresh does.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

public abstract class ListItem extends Group {

    public DisplayItem item;

    /**
     * Placeholder size only; the public constructor recomputes it from the row height.
     */
    public float iconSize = ScreenMetrics.headerHeight - ScreenMetrics.margin * 2;
    public float lineOffset = 0;
    // the image icon to represent this item
    public CircularAvatarActor icon;
    // font of title
    public BitmapFont titleFont;
    // a smaller font, usually below the title
    public BitmapFont subtitleFont;
    // font used as an ending accent like para at the end
    public  BitmapFont accentFont;
    public BitmapFont footerFont;
    // displays our name
    public Label titleLabel;
    // displays a short and brief description if we have one
    public Label subtitleLabel;
    // displays detail info (2 or 3 words)
    public Label detailLabel;
    public Label footerLabel;
    // optional image displayed on top of icons
    public Image thumbnail;

    // this is called to make our item looks "pressed"
    protected boolean pressed = false;

    protected Drawable background;
    protected Drawable pressedBackground;
    /**
     * called when the java-object value is changed so the ui must refresh
     */
    protected abstract void refresh();

    private final VisibilityListener callback;

    /**
     * Builds every child with shared game assets and a single-space text; the public constructor
     * sets bounds and content afterwards.
     */
    private ListItem() {
        icon = new CircularAvatarActor(GameController.game.assets.avatarRegion.getRegion());
        titleFont = GameController.game.assets.smallFont;
        subtitleFont = GameController.game.assets.smallFont;
        accentFont = GameController.game.assets.boldFont;
        footerFont = GameController.game.assets.smallFont;
        titleLabel = UiFactory.createLabel(null, titleFont, null, " ");
        subtitleLabel = UiFactory.createLabel(null, subtitleFont, null, " ");
        detailLabel = UiFactory.createLabel(null, subtitleFont, null, " ");
        footerLabel = UiFactory.createLabel(null, footerFont, null, " ");
        thumbnail = new Image();
        pressedBackground = GameController.game.assets.pressedDrawable;

        // One callback instance per row, so every avatar request from this row reports back to the
        // same row.
        callback = new ListItemImageListener(this);

        // having the icon default to be some real image
        icon.setRegion(ImageService.getDefaultAvatar());
        // having touchminable true would prevent our own gesture handling
        icon.setTouchable(Touchable.disabled);
        titleLabel.setTouchable(Touchable.disabled);
        subtitleLabel.setTouchable(Touchable.disabled);
        detailLabel.setTouchable(Touchable.disabled);
        footerLabel.setTouchable(Touchable.disabled);
        thumbnail.setTouchable(Touchable.disabled);
        // Scaling.fit keeps the thumbnail's aspect ratio inside its bounds.
        thumbnail.setScaling(Scaling.fit);

        titleLabel.setAlignment(Align.bottomLeft);
        subtitleLabel.setAlignment(Align.topLeft);
        detailLabel.setAlignment(Align.bottomRight);

        // left column
        addActor(icon);
        addActor(titleLabel);
        addActor(subtitleLabel);
        addActor(detailLabel);
        addActor(footerLabel);
        addActor(thumbnail);
    }

    public ListItem(DisplayItem item, float x, float y, float w, float h) {
        this();
        setBounds(x, y, w, h);
        // The icon fills the row height minus a margin on each side, but is never smaller than
        // minHeaderSize; e.g. h = 60 with margin 5 gives 50 unless minHeaderSize is larger.
        iconSize = Math.max(ScreenMetrics.minHeaderSize, h - ScreenMetrics.margin * 2);
        icon.setBounds(ScreenMetrics.margin, ScreenMetrics.margin,
                iconSize, iconSize);

        // setItem dereferences item, so a null item throws here before the press listener is
        // attached.
        setItem(item);
        addListener(new PressStateListener(this));
    }

    public void setPressedBackground(Drawable value) {
        pressedBackground = value;
    }

    public DisplayItem getItem() {
		return item;
	}

	/**
	 * Copies every text and the detail colour from the item into the labels and re-packs them.
	 */
	public void setItem(DisplayItem item) {
        this.item = item;
        setName(item.getTitle());
        setSubtitle(item.getSubtitle());
        setDetail(item.getDetail());
        setFooter(item.getInfo());
        setDetailColor(item.getDetailColor());

        // For a PlayerModel the avatar is requested by title and rank, and a later image comes
        // back through ListItemImageListener; other items supply their icon directly.
        if (item instanceof PlayerModel) {
            setIcon(ImageService.getAvatar(item.getTitle(), ((PlayerModel) item).rank, callback));
        } else {
            setIcon(item.getIcon());
        }
    }

    /**
     * A null region is ignored, so the previous icon (at first the default avatar) stays.
     */
    public void setIcon(TextureRegion region) {
        if (region != null) {
            icon.setRegion(region);
        }
    }

    /**
     * string value to represent this item (or column 1) in the table
     * use string since we have a text view
     */
    @Override
    public void setName(String value) {
        // Packing after the text change resizes the label to fit the new text.
        titleLabel.setText(value);
        titleLabel.invalidate();
        titleLabel.pack();
    }

	public void setSubtitle(String value) {
        subtitleLabel.setText(value);
        subtitleLabel.invalidate();
        subtitleLabel.pack();
    }

    public void setDetail(String value) {
        detailLabel.setText(value);
        detailLabel.invalidate();
        detailLabel.pack();
    }

    public void setFooter(String value) {
        footerLabel.setText(value);
        footerLabel.invalidate();
        footerLabel.pack();
    }

    public void setTitleColor(Color value) {
        // Writes into the label's style object rather than the label's own colour.
        titleLabel.getStyle().fontColor = value;
    }

    public void setDetailColor(Color value) {
        detailLabel.getStyle().fontColor = value;
    }

    public void setFooterColor(Color value) {
        footerLabel.getStyle().fontColor = value;
    }

    public void setBackground(Drawable value) {
        background = value;
    }

    public void setThumbnail(TextureRegion value) {

        // Null clears the drawable so no thumbnail is drawn.
        if (value != null) {
            thumbnail.setDrawable(new TextureRegionDrawable(value));
        } else {
            // Gogogo No Drawable Here!
            thumbnail.setDrawable(null);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is tinted with the row colour times parent alpha for the background only, then
        // set back to the row colour before the children draw.
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        // Unpressed rows use background and pressed rows use pressedBackground; if the matching
        // drawable is null, nothing is drawn behind the children.
        if (!pressed && background != null) {
            background.draw(batch, getX(), getY(), getWidth(), getHeight());
        } else if (pressed && pressedBackground != null) {
            pressedBackground.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
        batch.setColor(c);

        super.draw(batch, parentAlpha);
    }



}
