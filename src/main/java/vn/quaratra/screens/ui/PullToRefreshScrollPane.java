/*
 * Adds pull-to-refresh at both ends of a libGDX ScrollPane. The three listeners added in the
 * constructor share its package-private flags: the drag listener sets dragging and readyToRefresh,
 * and on release the touch listener starts loading and calls topListener or bottomListener. While
 * loading, act holds the pane about twice the threshold past the pulled end. drawChildren paints
 * the arrow, spinner and text under the content. onLoadComplete leaves the loading state, and
 * startLoading enters it from code.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class PullToRefreshScrollPane extends ScrollPane{
	boolean readyToRefresh = false;
	boolean released = false;
	boolean loaded = false;
	/**
	 * Base pull distance in pixels for a 640-high viewport; a pull counts as ready at twice this.
	 */
	int threshold = 40;
	/**
	 * True only when the overscroll comes from a drag rather than a fling; drawChildren draws the
	 * indicator only while it is true.
	 */
	private boolean flingOverscroll = false;
	boolean loading = false;
	boolean triggered = false;
	boolean dragging = false;
	
	public ActionCallback topListener = null, bottomListener = null;
	
	private String pullText = "";
	
	/**
	 * Shared by both ends: each drawTopPull call adds 10 degrees, and each drawBottomPull call
	 * subtracts 10.
	 */
	private int spinAngle = 0;
	/**
	 * The top arrow rests at 0 and turns toward -180 when ready; the bottom arrow rests at -180
	 * and turns toward 0.
	 */
	private int topRotation = 0;//Default
	private int bottomRotation = -180;
	
	private Rectangle textBounds = new Rectangle();
	private BitmapFont font = GameController.game.assets.font;
	private Color textColor = Color.GRAY;
	public float scrollOffset = 0;
	private boolean showPercent;
	private String dots = ".";
	private int percent = 0;
	
	public PullToRefreshScrollPane(Actor widget) {
		super(widget);
		// Scales with integer math, so a 480-high viewport gives 480*40/640 = 30.
		threshold = AbstractScreen.VIEWPORT_HEIGHT==640?threshold:(AbstractScreen.VIEWPORT_HEIGHT*threshold/640);
		setSmoothScrolling(true);
		this.setCancelTouchFocus(false);
		
		addListener(new ScrollFocusListener(this));
		addListener(new PullRefreshTouchListener(this));
		addListener(new PullRefreshDragListener(this));
		this.setForceScroll(false, true);
	}
	@Override
	public void act(float delta){
		// With empty content, all pull handling is skipped.
		if(getPrefHeight()<=0){
			super.act(delta);
			return;
		}
		float amountY = getScrollY();
		if(amountY< 0) {
			if(topListener!=null){
				if(!triggered) {
					// A fling gets only 50 px of overscroll and hides the indicator; a drag gets
					// four times the threshold.
					if(isFlinging()){
						setupOverscroll(50, 200, 200);
						flingOverscroll = false;
					}else {
						setupOverscroll(threshold*4, 200, 200);
						flingOverscroll = true;
					}
					if(!loading){//Rotate arrow
						// Turns 10*delta*60 degrees per frame, which is 10 at 60 Hz, truncated to
						// int. A step past -180 or 0 is clamped on the next frame.
						if(topRotation<-180)
							topRotation = -180;
						else if(readyToRefresh && topRotation>-180)
							topRotation -= (10*delta*60);
						else if(topRotation>0)
							topRotation = 0;
						else if(!readyToRefresh && topRotation<0)
							topRotation += (10*delta*60);
					}
					// After a ready release the overscroll shrinks to 2*threshold. super.act,
					// which springs the pane back, runs only while the pane is still beyond
					// -2*threshold, so the pane stays near that point until onLoadComplete resets
					// readyToRefresh.
					if(readyToRefresh && released){
						flingOverscroll = true;
						setupOverscroll(threshold*2, 200, 200);
						if(amountY < -threshold*2) {
							scrollY(amountY-1);
							super.act(delta);
						}
					}
					else{
						super.act(delta);
					}
					
				}
				else{//Triggered 
					// triggered is set by startLoading; it pins the scroll at -2*threshold on
					// every frame.
					setupOverscroll(threshold*2, 200, 200);
					scrollY(-threshold*2);
					super.act(delta);
				}

			}// !if has listener
			else{
				setupOverscroll(50, 200, 200);
				super.act(delta);
			}
		}// if top scroll
		else if(amountY>0) {//bottom scroll
			if(bottomListener!=null){
				if(!triggered){
					if(!loading){
						if(bottomRotation>0)
							bottomRotation = 0;
						else if(readyToRefresh && bottomRotation<0)
							bottomRotation += (10*delta*60);
						else if(bottomRotation<-180)
							bottomRotation = -180; 
						else if(!readyToRefresh && bottomRotation>-180)
							bottomRotation -= (10*delta*60);
					}
					if(isFlinging()){
						setupOverscroll(50, 200, 200);
						flingOverscroll = false;
					}else {
						setupOverscroll(threshold*4, 200, 200);
						flingOverscroll = true;
					}
					
					if(readyToRefresh && released){
						flingOverscroll = true;
						setupOverscroll(threshold*2, 200, 200);
						// This mirrors the top case: past maxY+2*threshold the pane keeps
						// stepping, and otherwise it holds without springing back.
						if(amountY > getMaxY()+threshold*2) {
							scrollY(amountY+1);
							super.act(delta);
						}
					}else{
						super.act(delta);
					}
					
				}
				else {
					setupOverscroll(threshold*2, 200, 200);
					// Pins the bottom loading position at maxY plus twice the threshold.
					scrollY(threshold*2+getMaxY());
					super.act(delta);
				}
			}// !if has listener
			else{
				setupOverscroll(50, 200, 200);
				super.act(delta);
			}
		}else{
			// At rest with triggered set, as startLoading leaves it, this pulls the pane to the
			// top loading position.
			if(triggered) 
			{				
				setupOverscroll(threshold*2, 200, 200);
				scrollY(-threshold*2);
			}
			super.act(delta);
		}
	}
	

	@Override
	protected void scrollY(float pixelsY) {
		super.scrollY(pixelsY);
	}
	/**
	 * loaded stays true until the next drag clears it, and while it is true drawTopPull draws
	 * nothing.
	 */
	public void onLoadComplete() {
		Gdx.app.log("load data completed", "");
		loaded = true;
		
		loading = false;
		triggered = false;
		resetState();
		setProgress(false, 0);
	}
	public void setPullText(String pullingText){
		this.pullText = pullingText;
	}
	public void resetState(){
		released = false;
		readyToRefresh = false;
		topRotation = 0;
		bottomRotation = -180;
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
	
		super.draw(batch, parentAlpha);
	}
	
	public Batch batch;
	public float drawDelta;
	/**
	 * Stores the batch and parentAlpha in the public fields. It draws the indicator before
	 * super.drawChildren so the content paints over it.
	 */
	@Override
	protected void drawChildren (Batch batch, float parentAlpha) {
		
		//drawing the pull refresh here
		this.batch = batch;
		drawDelta = parentAlpha;
		if(getScrollY()<0){
			if(topListener!=null && flingOverscroll)
				drawTopPull(batch, parentAlpha);
		}
		else if(getScrollY()>0){
			if(bottomListener!=null && flingOverscroll)
				drawBottomPull(batch, parentAlpha);
		}
		super.drawChildren(batch, parentAlpha);
	}

	public void drawTopPull(Batch batch, float delta){
		if(loaded) return;//loaded => dosen't draw anything.
		
		float iconHeight = GameController.game.assets.ninePatch.getMinHeight();
		float iconWidth = GameController.game.assets.ninePatch.getMinWidth();
		float posX = getWidth()/2-iconWidth - TextUtils2.textWidth(font, MessageText.getText(920))/2 - ScreenMetrics.margin*2;
		// With threshold 40, scrollY -20 gives H+20, above the top edge. scrollY -100 gives H-60,
		// which the clamp below raises to H-40.
		float posY = (getHeight() + getScrollY()) + threshold;
		if(showPercent){
			// The dots grow only on frames whose millisecond clock is divisible by 20, and they
			// restart after passing five characters.
			if(TimeUtils.millis()%20L==0)
			dots+=".";
			if(dots.length()>5)
				dots = ".";
		}
		// The indicator never sits lower than threshold below the top. It is fixed there while
		// loading without a drag.
		if(posY <= getHeight() - threshold || (loading && !dragging)) posY = getHeight()-threshold;
		// The arrow shows only during an active pull; once released or loading, it gives way to
		// the spinner.
		if(!loading && 
				!released && 
				!loaded){
			GameController.game.assets.ninePatch.draw(batch, 
					posX, posY-iconHeight/2, 
					iconWidth/2, iconHeight/2, 
					iconWidth, iconHeight, 1, 1, topRotation);
		}
		spinAngle+=10;
		if(loading && !loaded){
			// The spinner is 1.5 times the icon height, with its width scaled to keep the region's
			// aspect ratio.
			float scale = iconHeight*1.5f;
			float spinnerWidth = GameController.game.assets.spinnerRegion.getRegionWidth()*scale/GameController.game.assets.spinnerRegion.getRegionHeight();
			batch.draw(GameController.game.assets.spinnerRegion, 
					posX, posY-scale/2, 
					spinnerWidth/2, scale/2, 
					spinnerWidth, scale, 1, 1, spinAngle);
		}
		
		if(!loaded){
			// The font is a shared asset, so its color is copied and restored after drawing.
			Color oldColor = font.getColor().cpy();
			font.setColor(textColor);
			textBounds = TextUtils2.measureText(font, pullText);
			posX = getWidth()/2 - textBounds.width/2;
			// Raising the baseline by half the cap height centres the text vertically on posY.
			posY += font.getCapHeight()/2;
			font.draw(batch, pullText, posX, posY);
			if(showPercent)
				font.draw(batch, " "+percent+" % "+dots, posX+textBounds.width + ScreenMetrics.margin/2, posY);
			font.setColor(oldColor);//reset color
		}
	}
	public void drawBottomPull(Batch batch, float delta){
		float iconHeight = Math.max(font.getCapHeight(), GameController.game.assets.ninePatch.getMinHeight());
		float iconWidth = GameController.game.assets.ninePatch.getMinWidth();
		float textWidth = TextUtils2.textWidth(font, "Pull down to update!");
		float posX = getWidth()/2-iconWidth - textWidth/2 - ScreenMetrics.margin*2;
		// With threshold 40, scrollY maxY+20 gives -20, below the bottom edge. maxY+100 gives 60,
		// which is clamped to 40.
		float posY = (getScrollY()-getMaxY()) - threshold;
		if(posY >= threshold || (loading && !dragging)) posY = threshold;
		if(!loading && 
				!released && 
				!loaded){
		
			GameController.game.assets.ninePatch.draw(batch, 
					posX, posY-iconHeight/2, 
					iconWidth/2, iconHeight/2, 
					iconWidth, iconHeight, 1, 1, bottomRotation);
		}
		spinAngle-=10;
		if(loading && !loaded){
			float scale = iconHeight*1.5f;
			float spinnerWidth = GameController.game.assets.spinnerRegion.getRegionWidth()*scale/GameController.game.assets.spinnerRegion.getRegionHeight();
			batch.draw(GameController.game.assets.spinnerRegion, 
					posX, posY-scale/2, 
					spinnerWidth/2, scale/2, 
					spinnerWidth, scale, 1, 1, spinAngle);
		}
		
		if(!loaded){
			Color oldColor = font.getColor().cpy();
			textBounds = TextUtils2.measureText(font, pullText);
			
			font.setColor(textColor);
			font.draw(batch, pullText, getWidth()/2 - 
					textBounds.width/2, posY+font.getCapHeight()/2);
			font.setColor(oldColor);
		}
	}
	
	/**
	 * Enters the loading state without a pull. act then pins the pane at the top, or at the bottom
	 * if already scrolled there, and the spinner and loading text show.
	 */
	public void startLoading() {
		loaded = false;
		triggered = true;
		readyToRefresh = true;
		loading = true;
		flingOverscroll = true;
		released = true;
		setPullText(MessageText.getText(701));
	}
	/**
	 * onLoadComplete calls this with false, 0 to hide the percent again.
	 */
	public void setProgress(boolean pShowPercent, int pPercent) {
		showPercent = pShowPercent;
		percent = pPercent;
	}

	
	
}
