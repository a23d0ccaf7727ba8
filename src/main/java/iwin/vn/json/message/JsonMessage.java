/*
 * Pairs a command with an optional data payload and turns the pair into JSON text through one
 * static libGDX Json instance that every message shares.
 */
package iwin.vn.json.message;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class JsonMessage {
	public static final Json GSON = new Json(JsonWriter.OutputType.json);
	static { GSON.setTypeName(null); }
	IWINCommand command;
	Object data;

	public JsonMessage() {
		GSON.setTypeName(null);
	}

	public JsonMessage(IWINCommand command) {
		this.command = command;
	}

	public JsonMessage(IWINCommand command, Object data) {
		this.command = command;
		this.data = data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String serialize() {
		return GSON.toJson(this);
	}

}
