/*
 * Empty GameCenterBase implementation that GameCenter assigns to its fallback field.
 */
package vn.quaratra.social.ios;

final class DefaultGameCenter implements GameCenterBase {
}
