/*
 * Receives the result of a league logo download for one LeagueItem. Both callbacks act only while
 * the item's recorded leagueId matches the league it now shows, so a logo that arrives after the
 * tile was reused for another league is dropped. A loaded region replaces the logo, and hiding
 * restores the default logo.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.VisibilityListener;

class LeagueImageListener implements VisibilityListener {
	final LeagueItem item;

	LeagueImageListener(final LeagueItem item) {
		this.item = item;
	}

	@Override
	public void onShow(Object data) {
		if ( data instanceof TextureRegion && item.leagueId == ((League) item.getUserObject()).getLeagueId() ) {
			item.setLogoRegion( (TextureRegion) data );
			item.layoutChildren();
		}
	}

	@Override
	public void onHide(Object data) {
		if ( item.leagueId == ((League) item.getUserObject()).getLeagueId() ) {
			item.setLogoRegion( GameController.game.assets.defaultLeagueLogo.getRegion() );
			item.layoutChildren();
		}
	}
}
