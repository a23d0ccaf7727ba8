/*
 * Splits one incoming JSON message into a command and its undecoded payload, which callers later
 * decode into a class they choose. All wrappers share one Json parser, set up when the first
 * wrapper is built.
 */
package vn.quaratra.network;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import iwin.vn.json.message.IWINCommand;

import vn.me.util.AppLog;

public class JsonMessageWrapper {

	static private Json json;

	private Envelope envelope;

	public JsonMessageWrapper(String message) {
		if (json == null) {
			json = new Json();
			json.setIgnoreUnknownFields(true);
			json.setSerializer(Envelope.class, new Json.Serializer<Envelope>() {

				@Override
				public void write(Json json, Envelope object, Class knownType) {
				}

				@Override
				public Envelope read(Json json, JsonValue jsonData, Class type) {
					Envelope env = new Envelope();
					String command = jsonData.getString("cmd");
					env.command = IWINCommand.valueOf(command);
					env.payload = jsonData.get("pay");
					return env;
				}
			});
		}
		try {
			// Any exception while parsing is caught and printed, which leaves envelope null, so
			// getCommand then returns null.
			envelope = json.fromJson(Envelope.class, message);
			AppLog.info("JSONMessageWrapper", "parse succes");
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	public IWINCommand getCommand() {
		return envelope != null ? envelope.command : null;
	}

	/**
	 * Needs a parsed envelope, so check getCommand for null before calling this.
	 */
	public <T> T readPayload(Class<T> t) {
		return json.readValue(t, envelope.payload);
	}

	static class Envelope {
		public IWINCommand command;
		public JsonValue payload;

		public Envelope() {
		}
	}
}
