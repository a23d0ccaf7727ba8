// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject jsonObject;
	private final FacebookRequestError error;

	GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
		this.jsonObject = jsonObject;
		this.error = error;
	}

	public JSONObject getJSONObject() {
		return jsonObject;
	}

	public FacebookRequestError getError() {
		return error;
	}

	public String getRawResponse() {
		return jsonObject != null ? jsonObject.toString() : null;
	}

	@Override
	public String toString() {
		return "{Response: error: " + error + "}";
	}
}
