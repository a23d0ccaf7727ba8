package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;

/**
 * Scroll pane base of the lists (ListView, ListView2, RecyclingScrollList): it scrolls one content
 * actor by dragging, flinging or the scroll bars, springs back from an overscroll of up to
 * bounceLimit, and can refresh by pulling. A list pulled down to the limit at its top (or up at its
 * bottom, with REFRESHABLE_BOTH) and released calls the PullListener's onRefresh (onLoadMore) and
 * stays open with the loading text until finishLoading. Scroll amounts count from the top (y) and
 * the left (x): scrollY 0 shows the top of the content and maxScrollY its bottom.
 */
public class ListRefreshOptions extends WidgetGroup {

	public enum RefreshMode {
		REFRESHABLE_NONE, REFRESHABLE_TOP, REFRESHABLE_BOTH
	}

	/** Told when the list is pulled past its top (onRefresh) or its bottom (onLoadMore) and released. */
	public interface PullListener {
		void onRefresh(ListRefreshOptions list);

		void onLoadMore(ListRefreshOptions list);
	}

	/** Looks of the rows, kept with the list style for the rows' builders. */
	public static class ItemStyle {
		public Drawable background, selectedBackground, pressedBackground;
		public Drawable divider, edge;
		public BitmapFont font;
		public Color fontColor;
		public float padding, spacing;
	}

	/** Looks of the pulled-open gap: icon while pulling, secondaryIcon while loading, then the text. */
	public static class RefreshStyle {
		public Drawable icon, secondaryIcon;
		public BitmapFont font;
		public Color color;
		public float spacing;
	}

	public static class ScrollStyle {
		public Drawable background;
		public Drawable hScroll, hScrollKnob;
		public Drawable vScroll, vScrollKnob;
		public ItemStyle itemStyle = new ItemStyle();
		public RefreshStyle refreshStyle = new RefreshStyle();
	}

	protected ScrollStyle style;
	protected String logTag = "ListRefreshOptions";

	private Actor widget;
	private final ListGestureListener gestureListener;
	/** Gets the content's gestures after the list has used them. */
	ActorGestureListener delegate;

	final Rectangle area = new Rectangle();
	final Rectangle horizontalTrack = new Rectangle(), horizontalKnob = new Rectangle();
	final Rectangle verticalTrack = new Rectangle(), verticalKnob = new Rectangle();
	boolean horizontalEnabled, verticalEnabled;
	boolean horizontalDragging, verticalDragging;
	final Vector2 dragStart = new Vector2();
	int activePointer = -1;
	float horizontalStep, verticalStep;

	/** Scroll amounts: settling is x, scrollY is y. */
	float settling, scrollY;
	float visualX, visualY;
	protected float maxScrollX, maxScrollY;

	float flingTimer, flingDuration = 1f;
	float flingVelocityX, flingVelocityY;
	float bounceLimit = 50;
	private static final float BOUNCE_SPEED_MIN = 30, BOUNCE_SPEED_MAX = 200;

	/** Scroll bar opacity, 1 after a scroll, fading to 0. */
	float scrollRange;
	/**
	 * Flick scrolling: the bars show only while the content scrolls, not on a touch or a mouse over
	 * the list, so a press at the list's edge reaches the row under it.
	 */
	boolean scrollbarsVisible = true;
	private float fadeDelay;
	private static final float FADE_SECONDS = 1, FADE_DELAY_SECONDS = 1;

	private RefreshMode refreshMode = RefreshMode.REFRESHABLE_NONE;
	private PullListener pullListener;
	private boolean refreshingTop, refreshingBottom;
	private String[] headers = { MessageText.getText(920), MessageText.getText(675), MessageText.getText(188),
			MessageText.getText(921), MessageText.getText(930), MessageText.getText(188) };

	public ListRefreshOptions(Actor widget, ScrollStyle style) {
		this.style = style;
		this.widget = widget;
		if (widget != null) {
			addActor(widget);
		}
		setTouchable(Touchable.enabled);
		gestureListener = new ListGestureListener(this);
		addCaptureListener(new ScrollbarTouchListener(this));
		addListener(gestureListener);
	}

	public Actor getContent() {
		return widget;
	}

	protected void log(String message) {
		Gdx.app.debug(logTag, message);
	}

	// ---- refreshing -------------------------------------------------------------------------

	public void setRefreshMode(RefreshMode mode) {
		this.refreshMode = mode;
	}

	public RefreshMode getRefreshMode() {
		return refreshMode;
	}

	public void setPullListener(PullListener listener) {
		this.pullListener = listener;
	}

	/**
	 * Texts shown in the pulled-open gap: at the top while pulling, when far enough to release and
	 * while loading, then the same three for the bottom. Fewer texts leave the others as they were.
	 */
	public void setHeaders(String... texts) {
		for (int i = 0; i < texts.length && i < headers.length; i++) {
			headers[i] = texts[i];
		}
	}

	public void setFlingListener(ActorGestureListener listener) {
		this.delegate = listener;
	}

	public boolean isRefreshing() {
		return refreshingTop || refreshingBottom;
	}

	/** Opens the top as if it had been pulled, showing the loading text, without telling the listener. */
	public void startLoading() {
		refreshingTop = true;
		scrollY = -bounceLimit;
	}

	/** Asks the listener for the top's items, as a pull at the top would, without opening the gap. */
	public void refresh() {
		if (pullListener != null) {
			pullListener.onRefresh(this);
		}
	}

	/** Ends a refresh: the opened gap springs shut. */
	public void finishLoading() {
		refreshingTop = false;
		refreshingBottom = false;
	}

	/** Released at the top limit. */
	void bounceTop() {
		if (refreshMode != RefreshMode.REFRESHABLE_NONE && !isRefreshing()) {
			refreshingTop = true;
			if (pullListener != null) {
				pullListener.onRefresh(this);
			}
		}
	}

	/** Released at the bottom limit. */
	void bounceBottom() {
		if (refreshMode == RefreshMode.REFRESHABLE_BOTH && !isRefreshing()) {
			refreshingBottom = true;
			if (pullListener != null) {
				pullListener.onLoadMore(this);
			}
		}
	}

	// ---- scrolling ---------------------------------------------------------------------------

	public float getScrollX() {
		return settling;
	}

	public float getScrollY() {
		return scrollY;
	}

	/** How far the content reaches past the visible area: the largest scroll position. */
	public float getHiddenHeight() {
		return maxScrollY;
	}

	public void setScrollX(float x) {
		scrollToX(x);
	}

	public void setScrollY(float y) {
		scrollToY(y);
	}

	void scrollToX(float x) {
		settling = MathUtils.clamp(x, 0, maxScrollX);
	}

	void scrollToY(float y) {
		scrollY = MathUtils.clamp(y, 0, maxScrollY);
	}

	void setHorizontalFraction(float fraction) {
		scrollToX(maxScrollX * MathUtils.clamp(fraction, 0, 1));
	}

	void setVerticalFraction(float fraction) {
		scrollToY(maxScrollY * MathUtils.clamp(fraction, 0, 1));
	}

	public void scrollToTop() {
		setScrollY(0);
	}

	public void scrollToBottom() {
		setScrollY(maxScrollY);
	}

	public void scrollToStart() {
		setScrollX(0);
	}

	public void scrollToEnd() {
		setScrollX(maxScrollX);
	}

	/** Keeps the amounts inside the content plus the overscroll allowance. */
	void clampPosition() {
		settling = horizontalEnabled ? MathUtils.clamp(settling, -bounceLimit, maxScrollX + bounceLimit) : 0;
		scrollY = verticalEnabled ? MathUtils.clamp(scrollY, -bounceLimit, maxScrollY + bounceLimit) : 0;
	}

	void showScrollbars() {
		scrollRange = FADE_SECONDS;
		fadeDelay = FADE_DELAY_SECONDS;
	}

	void endDrag() {
		activePointer = -1;
		horizontalDragging = false;
		verticalDragging = false;
	}

	/** Scrolling has started: children that were pressed lose the touch, so it is no tap. */
	void notifyScrolled(InputEvent event) {
		Stage stage = getStage();
		if (stage != null) {
			stage.cancelTouchFocusExcept(gestureListener, this);
		}
	}

	/** The drawn position and the scroll bars jump to the current amounts. */
	public void updateScrollbars() {
		boolean changed = visualX != settling || visualY != scrollY;
		visualX = settling;
		visualY = scrollY;
		updateKnobs();
		if (changed) {
			onScrolled(visualX, visualY);
		}
	}

	/** Called when the drawn scroll position changes, with the amounts from the left and the top. */
	protected void onScrolled(float x, float y) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		boolean panning = gestureListener.getGestureDetector().isPanning();

		if (scrollRange > 0 && !panning && !horizontalDragging && !verticalDragging) {
			fadeDelay -= delta;
			if (fadeDelay <= 0) {
				scrollRange = Math.max(0, scrollRange - delta);
			}
		}

		if (flingTimer > 0) {
			showScrollbars();
			float alpha = flingTimer / flingDuration;
			settling -= flingVelocityX * alpha * delta;
			scrollY -= flingVelocityY * alpha * delta;
			clampPosition();
			if (settling == -bounceLimit || settling == maxScrollX + bounceLimit) {
				flingVelocityX = 0;
			}
			if (scrollY == -bounceLimit || scrollY == maxScrollY + bounceLimit) {
				flingVelocityY = 0;
			}
			flingTimer -= delta;
			if (flingTimer <= 0) {
				flingVelocityX = 0;
				flingVelocityY = 0;
			}
		}

		float oldX = visualX, oldY = visualY;
		if (flingTimer <= 0 && !panning && !horizontalDragging && !verticalDragging) {
			visualX = approach(visualX, settling, delta);
			visualY = approach(visualY, scrollY, delta);
		} else {
			visualX = settling;
			visualY = scrollY;
		}

		if (!panning) {
			// Spring back from an overscroll; an open refresh holds the gap at the limit.
			float topRest = refreshingTop ? -bounceLimit : 0;
			float bottomRest = refreshingBottom ? maxScrollY + bounceLimit : maxScrollY;
			if (horizontalEnabled) {
				if (settling < 0) {
					settling = Math.min(0, settling + bounceSpeed(-settling) * delta);
				} else if (settling > maxScrollX) {
					settling = Math.max(maxScrollX, settling - bounceSpeed(settling - maxScrollX) * delta);
				}
			}
			if (verticalEnabled) {
				if (scrollY < topRest) {
					scrollY = Math.min(topRest, scrollY + bounceSpeed(topRest - scrollY) * delta);
				} else if (scrollY > bottomRest) {
					scrollY = Math.max(bottomRest, scrollY - bounceSpeed(scrollY - bottomRest) * delta);
				}
			}
		}

		if (oldX != visualX || oldY != visualY) {
			updateKnobs();
			onScrolled(visualX, visualY);
		}
	}

	private float bounceSpeed(float over) {
		return BOUNCE_SPEED_MIN + (BOUNCE_SPEED_MAX - BOUNCE_SPEED_MIN) * Math.min(1, over / bounceLimit);
	}

	private float approach(float visual, float target, float delta) {
		if (visual < target) {
			return Math.min(target, visual + Math.max(200 * delta, (target - visual) * 7 * delta));
		} else if (visual > target) {
			return Math.max(target, visual - Math.max(200 * delta, (visual - target) * 7 * delta));
		}
		return visual;
	}

	// ---- layout and drawing -------------------------------------------------------------------

	@Override
	public void layout() {
		Drawable bg = style != null ? style.background : null;
		float left = bg != null ? bg.getLeftWidth() : 0, right = bg != null ? bg.getRightWidth() : 0;
		float top = bg != null ? bg.getTopHeight() : 0, bottom = bg != null ? bg.getBottomHeight() : 0;
		float areaWidth = getWidth() - left - right;
		float areaHeight = getHeight() - top - bottom;
		area.set(left, bottom, areaWidth, areaHeight);
		horizontalStep = areaWidth;
		verticalStep = areaHeight;
		if (widget == null) {
			return;
		}

		float widgetWidth = widget instanceof Layout ? ((Layout) widget).getPrefWidth() : widget.getWidth();
		float widgetHeight = widget instanceof Layout ? ((Layout) widget).getPrefHeight() : widget.getHeight();
		horizontalEnabled = widgetWidth > areaWidth;
		verticalEnabled = widgetHeight > areaHeight;
		widgetWidth = Math.max(areaWidth, widgetWidth);
		widgetHeight = Math.max(areaHeight, widgetHeight);
		maxScrollX = widgetWidth - areaWidth;
		maxScrollY = widgetHeight - areaHeight;
		settling = MathUtils.clamp(settling, 0, maxScrollX);
		scrollY = MathUtils.clamp(scrollY, refreshingTop ? -bounceLimit : 0,
				refreshingBottom ? maxScrollY + bounceLimit : maxScrollY);

		if (style != null && style.vScrollKnob != null) {
			float barWidth = style.vScrollKnob.getMinWidth();
			if (style.vScroll != null) {
				barWidth = Math.max(barWidth, style.vScroll.getMinWidth());
			}
			verticalTrack.set(left + areaWidth - barWidth, bottom, barWidth, areaHeight);
			verticalKnob.width = style.vScrollKnob.getMinWidth();
			verticalKnob.height = Math.max(style.vScrollKnob.getMinHeight(), (int) (areaHeight * areaHeight / widgetHeight));
			verticalKnob.x = verticalTrack.x + (barWidth - verticalKnob.width) / 2;
		}
		if (style != null && style.hScrollKnob != null) {
			float barHeight = style.hScrollKnob.getMinHeight();
			if (style.hScroll != null) {
				barHeight = Math.max(barHeight, style.hScroll.getMinHeight());
			}
			horizontalTrack.set(left, bottom, areaWidth, barHeight);
			horizontalKnob.height = style.hScrollKnob.getMinHeight();
			horizontalKnob.width = Math.max(style.hScrollKnob.getMinWidth(), (int) (areaWidth * areaWidth / widgetWidth));
			horizontalKnob.y = horizontalTrack.y + (barHeight - horizontalKnob.height) / 2;
		}

		widget.setSize(widgetWidth, widgetHeight);
		if (widget instanceof Layout) {
			((Layout) widget).validate();
		}
		updateKnobs();
	}

	private void updateKnobs() {
		if (maxScrollY > 0) {
			float percent = MathUtils.clamp(visualY / maxScrollY, 0, 1);
			verticalKnob.y = verticalTrack.y + (int) ((verticalTrack.height - verticalKnob.height) * (1 - percent));
		}
		if (maxScrollX > 0) {
			float percent = MathUtils.clamp(visualX / maxScrollX, 0, 1);
			horizontalKnob.x = horizontalTrack.x + (int) ((horizontalTrack.width - horizontalKnob.width) * percent);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (widget == null) {
			return;
		}
		validate();
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		float x = isTransform() ? 0 : getX();
		float y = isTransform() ? 0 : getY();

		widget.setPosition(area.x - (horizontalEnabled ? visualX : 0),
				area.y - (verticalEnabled ? maxScrollY - visualY : maxScrollY));

		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (style != null && style.background != null) {
			style.background.draw(batch, x, y, getWidth(), getHeight());
		}

		batch.flush();
		if (clipBegin(x + area.x, y + area.y, area.width, area.height)) {
			drawChildren(batch, parentAlpha);
			drawPullTexts(batch, x, y);
			batch.flush();
			clipEnd();
		}

		if (scrollRange > 0 && style != null) {
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * Interpolation.fade.apply(MathUtils.clamp(scrollRange / FADE_SECONDS, 0, 1)));
			if (verticalEnabled && style.vScrollKnob != null) {
				if (style.vScroll != null) {
					style.vScroll.draw(batch, x + verticalTrack.x, y + verticalTrack.y, verticalTrack.width, verticalTrack.height);
				}
				style.vScrollKnob.draw(batch, x + verticalKnob.x, y + verticalKnob.y, verticalKnob.width, verticalKnob.height);
			}
			if (horizontalEnabled && style.hScrollKnob != null) {
				if (style.hScroll != null) {
					style.hScroll.draw(batch, x + horizontalTrack.x, y + horizontalTrack.y, horizontalTrack.width, horizontalTrack.height);
				}
				style.hScrollKnob.draw(batch, x + horizontalKnob.x, y + horizontalKnob.y, horizontalKnob.width, horizontalKnob.height);
			}
		}

		if (isTransform()) {
			resetTransform(batch);
		}
	}

	/** The pull, release or loading text in the gap opened above or below the content. */
	private void drawPullTexts(Batch batch, float x, float y) {
		if (refreshMode == RefreshMode.REFRESHABLE_NONE || !verticalEnabled || style == null) {
			return;
		}
		RefreshStyle look = style.refreshStyle;
		BitmapFont font = look != null && look.font != null ? look.font
				: style.itemStyle != null && style.itemStyle.font != null ? style.itemStyle.font : GameController.game.assets.font;
		if (font == null) {
			return;
		}
		String text = null;
		boolean loading = false;
		float centerY = 0;
		if (visualY < 0) {
			loading = refreshingTop;
			text = refreshingTop ? headers[2] : scrollY <= -bounceLimit ? headers[1] : headers[0];
			centerY = area.y + area.height + visualY / 2;
		} else if (visualY > maxScrollY && refreshMode == RefreshMode.REFRESHABLE_BOTH) {
			loading = refreshingBottom;
			text = refreshingBottom ? headers[5] : scrollY >= maxScrollY + bounceLimit ? headers[4] : headers[3];
			centerY = area.y + (visualY - maxScrollY) / 2;
		}
		if (text == null || text.length() == 0) {
			return;
		}
		Color color = look != null && look.color != null ? look.color
				: style.itemStyle != null ? style.itemStyle.fontColor : null;
		Drawable icon = look == null ? null : loading ? look.secondaryIcon : look.icon;
		float textLeft = x + area.x;
		float textWidth = area.width;
		if (icon != null) {
			float spacing = look.spacing;
			float iconX = textLeft + area.width / 2 - icon.getMinWidth() - spacing - area.width / 6;
			icon.draw(batch, iconX, y + centerY - icon.getMinHeight() / 2, icon.getMinWidth(), icon.getMinHeight());
		}
		Color old = font.getColor().cpy();
		if (color != null) {
			font.setColor(color);
		}
		font.draw(batch, text, textLeft, y + centerY + font.getCapHeight() / 2, textWidth, Align.center, false);
		font.setColor(old);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (x < 0 || x >= getWidth() || y < 0 || y >= getHeight() || !isVisible()) {
			return null;
		}
		if (touchable && getTouchable() == Touchable.enabled) {
			if (horizontalEnabled && scrollRange > 0 && horizontalTrack.contains(x, y)) {
				return this;
			}
			if (verticalEnabled && scrollRange > 0 && verticalTrack.contains(x, y)) {
				return this;
			}
		}
		Actor hit = super.hit(x, y, touchable);
		return hit != null ? hit : (touchable && getTouchable() != Touchable.enabled ? null : this);
	}

	@Override
	public float getPrefWidth() {
		return getWidth();
	}

	@Override
	public float getPrefHeight() {
		return getHeight();
	}
}
