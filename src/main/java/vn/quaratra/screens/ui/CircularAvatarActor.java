/*
 * Circular avatar image whose picture comes from one of three sources: a user name with an avatar
 * index, a web URL, or an item index. Each setter first clears all source fields and then records
 * its own, so the load callbacks can tell which source to retry. Each request passes defaultRegion
 * and a callback to ImageService and shows the region it returns. setRegion picks the scaling:
 * placeholder atlas regions use scaling2 and every other image fills. A separate drawRegion, which
 * starts as the constructor's mask, is drawn on top as an overlay.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.ImageService;
import vn.quaratra.social.android.AndroidGameCenter;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.me.a.screen.VisibilityListener;
import vn.me.sdklib.SdklibService;

public class CircularAvatarActor extends CircularImage {
	
	/**
	 * These fields record the avatar sources and are package-private so the callbacks can read
	 * them. An empty string or -1 means unset. setAvatar sets both userName and avatarIndex, while
	 * the other setters set one field each.
	 */
	String userName;
	int avatarIndex;
	String avatarUrl;
	/**
	 * One instance of each callback is reused for every request. Only the appleId case uses
	 * regionCallback; all other requests use avatarCallback.
	 */
	private final VisibilityListener avatarCallback = new AvatarLoadCallback(this);
	private final VisibilityListener regionCallback = new RegionLoadCallback(this);

	/**
	 * This scaling applies only to the avatar_default and loading_logo placeholders. Scaling.none
	 * keeps them at their natural size.
	 */
	private Scaling	scaling2	= Scaling.none;
	/**
	 * The overlay region is drawn by drawOverlay and is independent of the image set through
	 * setRegion.
	 */
	private TextureRegion drawRegion;
	TextureRegion defaultRegion;

	public CircularAvatarActor(final TextureRegion avatarMask) {
		drawRegion = avatarMask;
		if (avatarMask != null) {
			// With a null mask the size is left unchanged and no overlay is drawn.
			setSize(avatarMask.getRegionWidth(), avatarMask.getRegionHeight());
		}
		defaultRegion = ImageService.getDefaultAvatar();
		setRegion(defaultRegion);
	}

	public void setScaling2(final Scaling scaling) {
		this.scaling2 = scaling;
	}

	private void clearAvatarState() {
		this.userName = "";
		this.avatarIndex = -1;
		this.avatarUrl = "";
	}

	public void setAvatar(final String userName, final int avatarIndex) {
		Gdx.app.log("CircularAvatarActor", "setAvatar for " + userName + " and " + avatarIndex);

		clearAvatarState();
		this.userName = userName;
		this.avatarIndex = avatarIndex;

		// The current user's own avatar comes from their login type, and any other user is fetched
		// by name and index. If the current user has no login type, the shown region is left
		// unchanged.
		if (GameController.currentUser.name.equalsIgnoreCase(userName)) {
			if(GameController.getLoginType() != null ){
			switch (GameController.getLoginType()) {
				case iwin:
					setRegion(ImageService.getAvatar(defaultRegion, userName, avatarIndex, avatarCallback));
					break;
				case google:
					if (AndroidGameCenter.isAndroid()) {
						// A null account picture becomes an empty URL.
						setRegion(ImageService.getWebImage(defaultRegion,
								AndroidGameCenter.getService().getAccount().picture == null ? "" : AndroidGameCenter.getService().getAccount().picture, avatarCallback));
					} else {
						setRegion(ImageService.getWebImage(defaultRegion, GooglePlus.getAvatarUrl(), avatarCallback));
					}
					break;
				case facebook:
					setRegion(ImageService.getWebImage(defaultRegion, FacebookUtils.getPictureUrl("me"), avatarCallback));
					break;
				case sdklib:
					setRegion(ImageService.getWebImage(defaultRegion, SdklibService.sdklibAvatarUrl, avatarCallback));
					break;
				case appleId:
					setRegion(ImageService.getGameCenterAvatar(defaultRegion, userName, regionCallback));
					break;
				default:
					setRegion(defaultRegion);
				}
		}

		} else {
			setRegion(ImageService.getAvatar(defaultRegion, userName, avatarIndex, avatarCallback));
		}
	}

	public void setAvatarByIndex(final int index) {
		// Asking again for the index already recorded does nothing. For example, a second
		// setAvatarByIndex(3) keeps the current region and starts no new request.
		if (index != avatarIndex) {
			clearAvatarState();
			avatarIndex = index;
			
			setRegion(ImageService.getItemImage(defaultRegion, index, avatarCallback));
		}
	}

	/**
	 * Unlike setAvatarByIndex, this method re-requests even when the URL is unchanged.
	 */
	public void setAvatarUrl(final String url) {
		clearAvatarState();
		avatarUrl = url;
		setRegion(ImageService.getWebImage(defaultRegion, url, avatarCallback));
	}

	@Override
	public void drawOverlay(final Batch batch, final float parentAlpha) {
			if (drawRegion != null) {
	
				Color color = getColor();
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	
				// The overlay uses the actor's full transform, with alpha multiplied by
				// parentAlpha.
				batch.draw(drawRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			}
	}

	public void initialize() {
		// Only the picture is reset. The recorded source fields stay as they were.
		setRegion(defaultRegion);
	}

	public void setRegion2(final TextureRegion bgRegion2) {
		// This replaces the overlay, not the avatar image. Passing null stops overlay drawing, and
		// getRegion below returns this overlay.
		this.drawRegion = bgRegion2;
	}

	public TextureRegion getRegion() {
		return drawRegion;
	}

	@Override
	public void setRegion(TextureRegion region) {
		super.setRegion(region);
		// Only atlas regions carry names. A region named with avatar_default or loading_logo gets
		// scaling2, and loaded pictures and non-atlas regions get Scaling.fill.
		if (region instanceof TextureAtlas.AtlasRegion) {
			
			TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion) region;
			if (atlasRegion.name.contains("avatar_default") || atlasRegion.name.contains("loading_logo")) {
				setScaling(scaling2);
				return;
			}
		}
		setScaling(Scaling.fill);
	}
}
