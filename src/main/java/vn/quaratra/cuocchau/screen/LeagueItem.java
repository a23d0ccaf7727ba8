/*
 * A single tile of the league list: a frame, a top overlay band, a wrapped name label and a logo,
 * sized from the Vietnamese league logo asset plus margins. setLeague stores the League as the
 * user object, starts the logo download through ImageService and lays out the children.
 * LeagueImageListener later swaps in the downloaded logo, using leagueId to check that the tile
 * still shows the same league. A League whose id is -1 is drawn as a placeholder: a logo with no
 * name.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.BackgroundGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.Language;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

public class LeagueItem extends BackgroundGroup {
	
	/**
	 * One logo width, or height, plus two margins on each side; e.g. a 100 px logo with a 5 px
	 * margin gives 120.
	 */
	public static int itemWidth = (int) ( GameController.game.assets.leagueLogoVi.getMinWidth() + ScreenMetrics.margin * 4 );
	public static int itemHeight = (int) (GameController.game.assets.leagueLogoVi.getMinHeight() + ScreenMetrics.margin * 4 );
	
	/**
	 * Must run before the sizes are read if the assets or ScreenMetrics have changed.
	 */
	public static void refreshSizes() {
		itemWidth = (int) ( GameController.game.assets.leagueLogoVi.getMinWidth() + ScreenMetrics.margin * 4 );
		itemHeight = (int) (GameController.game.assets.leagueLogoVi.getMinHeight() + ScreenMetrics.margin * 4 );
	}

	private Label nameLabel;
	private Image logoImage;
	private Image borderImage, overlayImage;

	/**
	 * The league whose logo is still being fetched, or -1 once a ready image was returned;
	 * LeagueImageListener compares it with the user object's id before applying a result.
	 */
	int leagueId;
	
	/**
	 * A reused drawable: setLogoRegion swaps its region rather than creating a new drawable.
	 */
	private TextureRegionDrawable logoDrawable;
	
	public LeagueItem() {

		initChildren();
	}

	private void initChildren() {

		borderImage = new Image( GameController.game.assets.leagueItemFrame );
		overlayImage = new Image( GameController.game.assets.leagueItemOverlay );
		
		nameLabel = UiFactory.createLabel( GameController.game.assets.defaultFont, Color.BLACK, "" );
		nameLabel.setWrap( true );
		logoImage = new Image( logoDrawable = new TextureRegionDrawable( GameController.game.assets.defaultLeagueLogo ) );
		logoImage.setScaling( Scaling.fit);

		addActor( borderImage );
		addActor( overlayImage );
		addActor( nameLabel );
		addActor( logoImage );

		TextUtils2.setGroupTouchableOnly( this );	
	}

	public void setLeague( final League league ) { // set cho lang.
		
		setUserObject( league );
		
		// A league without a name shows the bundled logo for the screen's language instead of a
		// downloaded one, and leagueId keeps its previous value.
		if ( Utils.isEmpty( league.getName() ) ) { // neu ko co tenlang.
			logoImage.setDrawable( GameController.game.getCurrentScreen().getCurrentLanguage() == Language.vi ? GameController.game.assets.leagueLogoVi : GameController.game.assets.leagueLogoOther );
		} else {
			
			// A returned region identical to the default logo is taken to mean the image is not
			// ready, so leagueId is kept for the listener. Any other region is shown at once and
			// leagueId becomes -1, so later callbacks no longer match a real league.
			TextureRegion region = ImageService.getWebImage(GameController.game.assets.defaultLeagueLogo.getRegion(), league.getImgUrl(), imageListener);			
			// remember the league while its logo is still loading
			if( region == GameController.game.assets.defaultLeagueLogo.getRegion() ) 
				leagueId = league.getLeagueId();
			else 
				leagueId = -1;
			
			setLogoRegion( region );
		}
		
		nameLabel.setText( league.getName() );
		
		layoutChildren();
	}

	/**
	 * Sizes the tile and places its children. The frame is inset by half a margin on each side,
	 * and the overlay covers roughly the upper half. E.g. a 120 by 120 tile with a 5 px margin
	 * gets a 115 by 115 frame at 2.5, 2.5 and a 115 by 58.75 overlay at y 58.75. A placeholder
	 * hides the name and lets the logo fill all but one margin per side. Otherwise the name sits
	 * at the top at its wrapped height, and the logo is centred in the space beneath it.
	 */
	public void layoutChildren() {
		final float margin = ScreenMetrics.margin;
	
		setSize( itemWidth, GameController.game.assets.leagueLogoVi.getMinHeight() + 4 * margin );
		
		// frame
		borderImage.setSize(getWidth() - margin, getHeight() - margin);
		borderImage.setPosition(getWidth() / 2 - borderImage.getWidth() / 2, getHeight() / 2 - borderImage.getHeight() / 2 );
		overlayImage.setSize( borderImage.getWidth(), (getHeight() - margin/2) / 2 );
		overlayImage.setPosition( getWidth() / 2 - borderImage.getWidth() / 2, getHeight() - overlayImage.getHeight() - margin/2);
		if ( isPlaceholder() ) {
			nameLabel.setVisible( false );
			
			logoImage.setSize( getWidth() - 2 * margin, getHeight() - 2 * margin );
			logoImage.setPosition( getWidth() / 2 - logoImage.getWidth() / 2, getHeight() / 2 - logoImage.getHeight() / 2 );
		} else {
			nameLabel.setVisible( true );
			
			nameLabel.setWidth( getWidth() - margin );
			// The label must be laid out at its new width before getPrefHeight reflects the
			// wrapped line count.
			nameLabel.invalidate();
			nameLabel.layout();
			nameLabel.setHeight( nameLabel.getPrefHeight() );
			nameLabel.setPosition( getWidth() / 2 - nameLabel.getWidth() / 2, getHeight() - nameLabel.getHeight() - margin/2 );
			
			logoImage.setSize( getWidth() - 2 * margin, getHeight() - 3 * margin /2 - nameLabel.getHeight() );
			// Centres the logo on half the label's y, which is the middle of the space below the
			// name.
			logoImage.setPosition( getWidth() / 2 - logoImage.getWidth() / 2, nameLabel.getY()/2 - logoImage.getHeight() / 2 );
		}
	} 

	/**
	 * Only a League user object with id -1 counts, so a tile with no league yet lays out with its
	 * name shown.
	 */
	private boolean isPlaceholder() {
		return getUserObject() != null && getUserObject() instanceof League && ( (League) getUserObject() ).getLeagueId() == -1;
	}

	/**
	 * Reassigns logoDrawable because setLeague may have put a bundled logo drawable on the image;
	 * the relayout applies the new region under fit scaling.
	 */
	void setLogoRegion(final TextureRegion region) {
		logoDrawable.setRegion( region );
		logoImage.setDrawable( logoDrawable );
		
		logoImage.invalidateHierarchy();
		logoImage.layout();
	}

	public void setHighlighted( final boolean flag ) {
		
		// Passing false clears the background, so no highlight is drawn.
		background = flag ?  GameController.game.assets.leagueItemHighlight : null;
	}

	/**
	 * Declared after the constructor but initialised before its body runs, so setLeague can hand
	 * it to ImageService.
	 */
	private final VisibilityListener imageListener = new LeagueImageListener( this );
}
