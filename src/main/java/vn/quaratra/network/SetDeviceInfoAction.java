/*
 * Fills in the held device info with the device id passed in and adds a SHA-1 hex checksum of its
 * text. It sends the info as SET_CLIENT_DEVICE_INFO on packet 2800, then restores the session.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.game.ClientDeviceInfo;
import vn.me.a.screen.ActionCallback;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

final class SetDeviceInfoAction implements ActionCallback {

  final ClientDeviceInfo info;

  SetDeviceInfoAction(ClientDeviceInfo info) {
    this.info = info;
  }

  @Override
  public void actionPerformed(Object param) {
    String deviceId = "";
    try {
      // A non-String parameter throws ClassCastException, which is caught and leaves the id empty.
      // A null parameter gives a null id.
      deviceId = (String) param;
    } catch (Exception ex) {
    }
    info.setDeviceId(deviceId);
    try {
      // The checksum is computed after the id is set, so it covers the id. If hashing throws, no
      // checksum is set here and the message is still sent.
      info.setChecksum(NetworkService.sha1Hex(info.toString()));
    } catch (NoSuchAlgorithmException e1) {
      e1.printStackTrace();
    } catch (UnsupportedEncodingException e2) {
      e2.printStackTrace();
    }
    JsonMessage jsonMessage = new JsonMessage(IWINCommand.SET_CLIENT_DEVICE_INFO);
    jsonMessage.setData(info);
    NetworkService.sendPacketWithText(
      2800, jsonMessage.serialize());
    Gdx.app.log("NetworkService", "Set client info new: " + jsonMessage.serialize());

    NetworkService.restoreSession();
  }

}
