/*
 * Links a game id and a screen id to banner and popup image strings.
 */
package iwin.vn.json.message.game;

public class GameEvent {
	
	public Byte gameId;
	public Integer screenId;
	public String bannerImg;
	public String popupIcoImg;
	public String popupImg;
}
