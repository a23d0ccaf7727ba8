package vn.quaratra.social.ios;

/**
 * Marker interface for GameCenter classes.
 */
public interface GameCenterBase {

}
