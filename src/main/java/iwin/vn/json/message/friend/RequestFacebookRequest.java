/*
 * An outgoing request built through setters, holding a request id, an access token, an id list and
 * a type.
 */
package iwin.vn.json.message.friend;

import java.util.ArrayList;
import java.util.List;

public class RequestFacebookRequest {
	String requestId;
	String accessToken;
	ArrayList<String> listFbIdRequest;
	Integer type;

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * The list is cast to ArrayList, so only an ArrayList or null is accepted; any other List type
	 * throws ClassCastException.
	 */
	public void setListFbIdRequest(List<String> listFbIdRequest) {
		this.listFbIdRequest = (ArrayList<String>) listFbIdRequest;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
