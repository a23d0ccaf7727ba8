/*
 * Describes a feature prompt for a game: type, message, OK and cancel labels, and a list of
 * ButtonFeature buttons.
 */
package iwin.vn.json.message.smartphone;

import java.util.ArrayList;
import java.util.List;

public class RequestFeature {
	public Byte gameId;
	public Integer featureId;
	public Integer type;
	public String message;
	public String buttonOk;
	public String buttonCancel;
	public List<ButtonFeature> listButton;
	
	/**
	 * Starts listButton as an empty ArrayList rather than null.
	 */
	public RequestFeature(){
		listButton = new ArrayList<ButtonFeature>();
	}
}
