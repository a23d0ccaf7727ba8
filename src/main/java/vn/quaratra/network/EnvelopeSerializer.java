/*
 * libGDX Json serializer for JsonMessageWrapper envelopes that only reads. It parses the "command"
 * string into an IWINCommand and keeps the "data" node as the payload.
 */
package vn.quaratra.network;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import iwin.vn.json.message.IWINCommand;

class EnvelopeSerializer implements Json.Serializer<JsonMessageWrapper.Envelope> {

  final JsonMessageWrapper parent;

  EnvelopeSerializer(JsonMessageWrapper parent) {
    this.parent = parent;
  }

  @Override
  @SuppressWarnings("rawtypes")
  public void write(Json json, JsonMessageWrapper.Envelope envelope, Class type) {
  }

  @Override
  @SuppressWarnings("rawtypes")
  public JsonMessageWrapper.Envelope read(Json json, JsonValue jsonData, Class msgType) {
    JsonMessageWrapper.Envelope envelope = new JsonMessageWrapper.Envelope();
    envelope.command = IWINCommand.parse(jsonData.getString("command"));
    // The payload stays a raw JsonValue, so the caller can choose its class later, as
    // GameEndNotifier does with readPayload.
    envelope.payload = jsonData.get("data");
    return envelope;
  }

}
