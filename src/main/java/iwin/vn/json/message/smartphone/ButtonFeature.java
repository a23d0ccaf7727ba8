/*
 * Describes one button: its text, an Integer feature id and a Byte game id.
 */
package iwin.vn.json.message.smartphone;

public class ButtonFeature {
	public String text;
	public Integer featureId;
	public Byte gameId;
}
